/*
 * Holds a fixed snapshot of favourite articles, each paired with the last path segment of its
 * issue URL, and answers membership queries from two sets derived from that list. The constructor
 * builds both sets once. add and remove never change the current object: they return a new
 * DefaultFavorites built from a longer or shorter list, or this same object when nothing changes.
 * writeTo serializes a copy of the list. Equality and hashing depend only on the list, so two
 * instances holding the same entries in the same order are equal.
 */
package app.favorites;

import app.covers.RefreshCallback;

import favorites.Favorites;

import app.issue.refs.Article;
import app.issue.refs.IssueReferenceKt;
import app.issue.refs.Source;
import app.issue.refs.ValidIssueReference;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import ch.woz.app.models.Favourite;

import java.net.URI;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DefaultFavorites implements Favorites {
    /**
     * Typed as Object but always holds a list of Favourite; each method that reads it casts it
     * back.
     */
    public final Object favorites;
    public final Set<String> ids;
    public final Set<String> paths;

    public DefaultFavorites(List<Favourite> list) {
        this.favorites = list;
        List<Favourite> list2 = list;
        // Despite the field names, paths collects issue ids and ids collects article ids;
        // duplicate values collapse in the sets while the list keeps every entry.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        for (Favourite path : list2) {
            arrayList.add(path.getIssueId());
        }
        this.paths = CollectionsKt.toSet(arrayList);
        Iterable<Favourite> iterable = (Iterable<Favourite>) this.favorites;
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Favourite articleId : iterable) {
            arrayList2.add(articleId.getArticleId());
        }
        this.ids = CollectionsKt.toSet(arrayList2);
    }

    @Override
    public boolean containsReference(Source source) {
        String id;
        Intrinsics.checkNotNullParameter(source, "reference");
        Article extractReference = IssueReferenceKt.extractReference(source);
        // Only a source that yields an Article can match; a source with no extractable article
        // returns false instead of throwing.
        if (extractReference == null) {
            return false;
        }
        id = extractReference.getId();
        return this.ids.contains(id);
    }

    @Override
    public boolean containsPath(ValidIssueReference validIssueReference) {
        Intrinsics.checkNotNullParameter(validIssueReference, "issue");
        // Matches on the final segment of the issue URL's path, the same value add stores as the
        // issue id: the path /issue/abc/42 splits into "", "issue", "abc", "42" and "42" is looked
        // up. A path ending in a slash gives an empty last segment.
        return this.paths.contains((String) CollectionsKt.last(StringsKt.split(URI.create(validIssueReference.url.value).getPath(), new String[]{"/"}, false, 0)));
    }

    @Override
    public DefaultFavorites add(ValidIssueReference validIssueReference, Article article) {
        Intrinsics.checkNotNullParameter(validIssueReference, "issue");
        // An article whose id is already in ids makes add return this, so add never appends a
        // second entry for that id.
        if (containsReference(article)) {
            return this;
        }
        Favourite favourite = new Favourite(article.getId(), (String) CollectionsKt.last(StringsKt.split(URI.create(validIssueReference.url.value).getPath(), new String[]{"/"}, false, 0)));
        // Builds a new instance from the list plus the new entry, so both sets are recomputed.
        return new DefaultFavorites(CollectionsKt.plus((Collection) this.favorites, favourite));
    }

    @Override
    public DefaultFavorites remove(Article article) {
        Favourite obj;
        String id = article.getId();
        Iterator<Favourite> it = ((Iterable<Favourite>) this.favorites).iterator();
        // Linear scan for the first favourite whose article id equals the given article's id; if
        // none matches, this is returned unchanged.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (id.equals(obj.getArticleId())) {
                break;
            }
        }
        Favourite favourite = obj;
        if (favourite == null) {
            return this;
        }
        Iterable<Favourite> list = (Iterable<Favourite>) this.favorites;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        // z records that the matched entry has already been skipped once, so only its first equal
        // occurrence is dropped and later duplicates are kept.
        boolean z = false;
        for (Favourite t : list) {
            if (z || !Intrinsics.areEqual(t, favourite)) {
                arrayList.add(t);
            } else {
                z = true;
            }
        }
        return new DefaultFavorites(arrayList);
    }

    @Override
    public void writeTo(ObjectOutputStream output) throws IOException {
        // Writes a new ArrayList holding the entries, so the stream always receives an ArrayList
        // whatever list type the constructor was given.
        output.writeObject(new ArrayList<>((Collection) this.favorites));
    }

    @Override
    public Set<String> getPaths() {
        return this.paths;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultFavorites) || !this.favorites.equals(((DefaultFavorites) obj).favorites)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.favorites.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "DefaultFavorites(favorites=" + this.favorites + ")";
    }
}

package app.favorites;

import app.covers.RefreshCallback;

import app.favorites.api.Favorites;

import app.issue.refs.Article;
import app.issue.refs.IssueReferenceKt;
import app.issue.refs.Source;
import app.issue.refs.ValidIssueReference;

import J3.m_2;
import J3.q_2;

import X3.h_2;

import ch.woz.app.models.Favourite;

import e4.p_2;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Immutable favourites: add and remove return a new instance, or this one when nothing changes.
 * Equality and hash depend only on the favourites list.
 */
public final class DefaultFavorites implements Favorites {
    public final Object favorites;
    public final Set<String> ids;
    public final Set<String> paths;

    /**
     * The list is kept as given. paths holds each favourite's issue id and ids each article id,
     * both rebuilt from the list on every construction.
     */
    public DefaultFavorites(List<Favourite> list) {
        this.favorites = list;
        List<Favourite> list2 = list;
        ArrayList arrayList = new ArrayList(m_2.j(list2, 10));
        for (Favourite path : list2) {
            arrayList.add(path.getIssueId());
        }
        this.paths = q_2.B(arrayList);
        Iterable<Favourite> iterable = (Iterable<Favourite>) this.favorites;
        ArrayList arrayList2 = new ArrayList(m_2.j(iterable, 10));
        for (Favourite articleId : iterable) {
            arrayList2.add(articleId.getArticleId());
        }
        this.ids = q_2.B(arrayList2);
    }

    @Override
    public boolean containsReference(Source source) {
        String id;
        h_2.e(source, "reference");
        Article extractReference = IssueReferenceKt.extractReference(source);
        if (extractReference == null) {
            return false;
        }
        id = extractReference.getId();
        return this.ids.contains(id);
    }

    @Override
    public boolean containsPath(ValidIssueReference validIssueReference) {
        h_2.e(validIssueReference, "issue");
        return this.paths.contains((String) q_2.r(p_2.A(validIssueReference.url.path, new String[]{"/"})));
    }

    @Override
    public DefaultFavorites add(ValidIssueReference validIssueReference, Article article) {
        h_2.e(validIssueReference, "issue");
        if (containsReference(article)) {
            return this;
        }
        Favourite favourite = new Favourite(article.getId(), (String) q_2.r(p_2.A(validIssueReference.url.path, new String[]{"/"})));
        return new DefaultFavorites(q_2.t((Collection) this.favorites, favourite));
    }

    @Override
    public DefaultFavorites remove(Article article) {
        Favourite obj;
        String id = article.getId();
        Iterator<Favourite> it = ((Iterable<Favourite>) this.favorites).iterator();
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
        ArrayList arrayList = new ArrayList(m_2.j(list, 10));
        boolean z = false;
        // z ensures that only one element equal to the match is dropped and that later equal
        // elements are kept.
        for (Favourite t : list) {
            if (z || !h_2.a(t, favourite)) {
                arrayList.add(t);
            } else {
                z = true;
            }
        }
        return new DefaultFavorites(arrayList);
    }

    @Override
    public void writeTo(RefreshCallback refreshCallback) throws IOException {
        ((ObjectOutputStream) refreshCallback.$onCacheUpdate).writeObject(new ArrayList<>((Collection) this.favorites));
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

/*
 * Fully loaded cover, keyed by its URL, holding the issue's text fields, publication date, cover
 * and background image addresses, teasers and supplements. renderTo fills a detail view inside a
 * coroutine scope, so the call returns only after the display job and all its children finish.
 * withReplacement keeps this object unless the replacement is another DefaultCover with the same
 * id. Value equality covers every field except holder.
 */
package app.cover;

import app.hash.HashCombiner;
import app.issue.refs.ValidIssueReference;
import bom.cache.IssueUrl;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DefaultCover implements Cover {
    public final String url;
    public final String name;
    public final String alternateName;
    public final String description;
    public final Date datePublished;
    public final CoverImageAddress coverImage;
    public final CoverImageAddress backgroundImage;
    public final String caption;
    /**
     * Declared as Object although the constructor takes a List. equals, hashCode and toString use
     * it only through Object methods.
     */
    public final Object teasers;
    public final ArrayList supplements;
    /**
     * Derived from url in the constructor, and left out of equals, hashCode and toString.
     */
    public final ValidIssueReference holder;

    public DefaultCover(String url, String name, String alternateName, String description, Date datePublished, CoverImageAddress coverImage, CoverImageAddress backgroundImage, String caption, List teasers, ArrayList supplements) {
        this.url = url;
        this.name = name;
        this.alternateName = alternateName;
        this.description = description;
        this.datePublished = datePublished;
        this.coverImage = coverImage;
        this.backgroundImage = backgroundImage;
        this.caption = caption;
        this.teasers = teasers;
        this.supplements = supplements;
        this.holder = new ValidIssueReference(new IssueUrl(url));
    }

    @Override
    public final DefaultCoverAddress getAddress() {
        return new DefaultCoverAddress(this.url);
    }

    @Override
    public final ValidIssueReference getHolder() {
        return this.holder;
    }

    @Override
    public final String getId() {
        return this.url;
    }

    @Override
    public final Object renderTo(CoverDetailView coverDetailView, kotlin.coroutines.Continuation continuation) {
        // coroutineScope waits for the DefaultCoverDisplayJob and every coroutine it starts. A
        // failure in any of them cancels the rest and is rethrown here.
        Object result = kotlinx.coroutines.CoroutineScopeKt.coroutineScope(new DefaultCoverDisplayJob(coverDetailView, this, null), continuation);
        // The scope's own result is dropped: callers get Unit, or the suspension marker while the
        // scope is suspended.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Cover withReplacement(Cover replacement) {
        // A different id means a different cover. For example, url "x" with replacement id "y"
        // throws "Got unmatching replacement x != y".
        if (!kotlin.jvm.internal.Intrinsics.areEqual(replacement.getId(), this.url)) {
            throw new IllegalStateException(("Got unmatching replacement " + this.url + " != " + replacement.getId()).toString());
        } else if (!(replacement instanceof DefaultCover)) {
            // A matching replacement that is not a DefaultCover, such as a
            // DefaultCoverPlaceholder, is ignored, so this cover is only ever replaced by another
            // DefaultCover.
            return this;
        } else {
            return replacement;
        }
    }

    @Override
    public final boolean isLoaded() {
        // Always true here, while the placeholder reports false.
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultCover)) {
            return false;
        }
        // Each field is compared with its own equals and no null checks, so all fields are
        // expected to be non-null. holder is not compared.
        if (!this.url.equals(((DefaultCover) obj).url) || !this.name.equals(((DefaultCover) obj).name) || !this.alternateName.equals(((DefaultCover) obj).alternateName) || !this.description.equals(((DefaultCover) obj).description) || !this.datePublished.equals(((DefaultCover) obj).datePublished) || !this.coverImage.equals(((DefaultCover) obj).coverImage) || !this.backgroundImage.equals(((DefaultCover) obj).backgroundImage) || !this.caption.equals(((DefaultCover) obj).caption) || !this.teasers.equals(((DefaultCover) obj).teasers) || !this.supplements.equals(((DefaultCover) obj).supplements)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Folds url, name, alternateName and description first, then the date, both images,
        // caption, teasers and supplements, in the same order as equals and with a multiplier of
        // 31 between steps.
        int hash = HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(this.url.hashCode() * 31, 31, this.name), 31, this.alternateName), 31, this.description);
        Date date = this.datePublished;
        return this.supplements.hashCode() + ((this.teasers.hashCode() + HashCombiner.combine((this.backgroundImage.hashCode() + ((this.coverImage.hashCode() + ((date.hashCode() + hash) * 31)) * 31)) * 31, 31, this.caption)) * 31);
    }

    @Override
    public final String toString() {
        String str = this.url;
        String str2 = this.name;
        String str3 = this.alternateName;
        String str4 = this.description;
        Date date = this.datePublished;
        CoverImageAddress coverImageAddress = this.coverImage;
        CoverImageAddress coverImageAddress2 = this.backgroundImage;
        String str5 = this.caption;
        Object list = this.teasers;
        ArrayList arrayList = this.supplements;
        StringBuilder sb = new StringBuilder("DefaultCover(url=");
        sb.append(str);
        sb.append(", name=");
        sb.append(str2);
        sb.append(", alternateName=");
        sb.append(str3);
        sb.append(", description=");
        sb.append(str4);
        sb.append(", datePublished=");
        sb.append(date);
        sb.append(", coverImage=");
        sb.append(coverImageAddress);
        sb.append(", backgroundImage=");
        sb.append(coverImageAddress2);
        sb.append(", caption=");
        sb.append(str5);
        sb.append(", teasers=");
        sb.append(list);
        sb.append(", supplements=");
        sb.append(arrayList);
        sb.append(")");
        return sb.toString();
    }
}

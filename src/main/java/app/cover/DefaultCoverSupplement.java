/*
 * Supplement of a cover with its own name, alternate name, description, date, cover image and
 * link. bindTo writes the text fields and the date into a SupplementView synchronously, then
 * suspends until the view has shown the cover image. getLink turns href into an Article each time
 * it is called. Equality and hash are by value over all six fields.
 */
package app.cover;

import app.hash.HashCombiner;
import app.issue.refs.Article;
import java.util.Date;

public final class DefaultCoverSupplement implements CoverSupplement {
    public final String name;
    public final String alternateName;
    public final String description;
    public final Date datePublished;
    public final CoverImageAddress coverImage;
    public final String href;

    public DefaultCoverSupplement(String name, String alternateName, String description, Date datePublished, CoverImageAddress coverImage, String href) {
        this.name = name;
        this.alternateName = alternateName;
        this.description = description;
        this.datePublished = datePublished;
        this.coverImage = coverImage;
        this.href = href;
    }

    @Override
    public final Object bindTo(SupplementView supplementView, kotlin.coroutines.Continuation continuation) {
        // The text and the date are set before the image call, so they are already in place while
        // that call is pending.
        supplementView.setName(this.name);
        supplementView.setAlternateName(this.alternateName);
        supplementView.setDatePublished(this.datePublished);
        supplementView.setDescription(this.description);
        Object showCoverImage = supplementView.showCoverImage(this.coverImage, continuation);
        // Passes the suspension marker back so the caller suspends too. Otherwise the image call
        // has finished and Unit is returned.
        if (showCoverImage == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return showCoverImage;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Article getLink() {
        // Calls fromHref on every call; nothing is cached here.
        return Article.Companion.fromHref(this.href);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultCoverSupplement)) {
            return false;
        }
        // Fields are compared with their own equals and no null checks, so each one must be
        // non-null.
        if (!this.name.equals(((DefaultCoverSupplement) obj).name) || !this.alternateName.equals(((DefaultCoverSupplement) obj).alternateName) || !this.description.equals(((DefaultCoverSupplement) obj).description) || !this.datePublished.equals(((DefaultCoverSupplement) obj).datePublished) || !this.coverImage.equals(((DefaultCoverSupplement) obj).coverImage) || !this.href.equals(((DefaultCoverSupplement) obj).href)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = HashCombiner.combine(HashCombiner.combine(this.name.hashCode() * 31, 31, this.alternateName), 31, this.description);
        Date date = this.datePublished;
        // With a folded hash of 1, a date hash of 2, an image hash of 3 and an href hash of 4: (2
        // + 1) * 31 = 93, then (3 + 93) * 31 = 2976, plus 4 gives 2980.
        return this.href.hashCode() + ((this.coverImage.hashCode() + ((date.hashCode() + hash) * 31)) * 31);
    }

    @Override
    public final String toString() {
        String str = this.name;
        String str2 = this.alternateName;
        String str3 = this.description;
        Date date = this.datePublished;
        CoverImageAddress coverImageAddress = this.coverImage;
        String str4 = this.href;
        StringBuilder sb = new StringBuilder("DefaultCoverSupplement(name=");
        sb.append(str);
        sb.append(", alternateName=");
        sb.append(str2);
        sb.append(", description=");
        sb.append(str3);
        sb.append(", datePublished=");
        sb.append(date);
        sb.append(", coverImage=");
        sb.append(coverImageAddress);
        sb.append(", href=");
        sb.append(str4);
        sb.append(")");
        return sb.toString();
    }
}

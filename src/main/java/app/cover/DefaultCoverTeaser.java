/*
 * Teaser line for a cover, holding a dateline, a title and a link. bindTo copies the dateline and
 * title into the item's SupplementBinder, while href is used only by getLink to build an Article.
 */
package app.cover;

import app.cover2.SupplementBinder;
import app.hash.HashCombiner;
import app.issue.refs.Article;

public final class DefaultCoverTeaser implements CoverTeaser {
    public final String dateline;
    public final String title;
    public final String href;

    public DefaultCoverTeaser(String dateline, String title, String href) {
        this.dateline = dateline;
        this.title = title;
        this.href = href;
    }

    @Override
    public final void bindTo(DefaultCoverViewModel.TeaserItem item) {
        SupplementBinder binder = item.binder;
        binder.setDateline(this.dateline);
        binder.setTitle(this.title);
    }

    @Override
    public final Article getLink() {
        return Article.Companion.fromHref(this.href);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DefaultCoverTeaser) {
            DefaultCoverTeaser defaultCoverTeaser = (DefaultCoverTeaser) obj;
            // All three fields are compared null-safely, but hashCode below calls hashCode on
            // dateline and href directly, so those two must be non-null for hashing.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.dateline, defaultCoverTeaser.dateline) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, defaultCoverTeaser.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.href, defaultCoverTeaser.href)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds dateline and then title with 31, and adds href last without a further multiply.
        return this.href.hashCode() + HashCombiner.combine(this.dateline.hashCode() * 31, 31, this.title);
    }

    @Override
    public final String toString() {
        String str = this.dateline;
        String str2 = this.title;
        StringBuilder sb = new StringBuilder("DefaultCoverTeaser(dateline=");
        sb.append(str);
        sb.append(", title=");
        sb.append(str2);
        sb.append(", href=");
        return sb.append(this.href).append(")").toString();
    }
}

/*
 * Identifies what a contents screen shows: an issue URL, the selected source and the source to
 * scroll to. It carries these across Android parcels. Equality and hashing cover all three fields.
 * Writing stores the URL as a parcelable and each source as the string extractUrl gives for it.
 * Reading restores them in the same order, turning a present string into a parsed Article and a
 * null string into an EmptySource, so a source comes back as one of those two types whatever it
 * was before.
 */
package app.contents.transport;

import android.os.Parcel;
import android.os.Parcelable;
import app.issue.refs.Article;
import app.issue.refs.EmptySource;
import app.issue.refs.IssueReferenceKt;
import app.issue.refs.Source;
import bom.cache.IssueUrl;
import kotlin.jvm.internal.Intrinsics;

public final class ContentsAddress implements Parcelable {

    /**
     * Parcel creator, which Android looks up through this exact public static field name.
     */
    public static final AddressCreator CREATOR = new AddressCreator();

    public final IssueUrl url;

    public final Source selected;

    public final Source scrollTarget;

    /**
     * url and selected must be non-null; scrollTarget is not checked here.
     */
    public ContentsAddress(IssueUrl url, Source selected, Source scrollTarget) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(selected, "selected");
        this.url = url;
        this.selected = selected;
        this.scrollTarget = scrollTarget;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentsAddress)) {
            return false;
        }
        ContentsAddress other2 = (ContentsAddress) other;
        if (!Intrinsics.areEqual(this.url, other2.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selected, other2.selected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scrollTarget, other2.scrollTarget)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the URL's value, selected and scrollTarget with the usual 31 multiplier,
        // covering the fields equals compares.
        int hashCode = this.url.value.hashCode();
        return this.scrollTarget.hashCode() + ((this.selected.hashCode() + (hashCode * 31)) * 31);
    }

    @Override
    public String toString() {
        return "ContentsViewModelAddress(url=" + this.url + ", selected=" + this.selected + ", scrollTarget=" + this.scrollTarget + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order here must match the read order in createFromParcel: URL first, then
        // selected, then scrollTarget.
        parcel.writeParcelable(this.url, flags);
        parcel.writeString(IssueReferenceKt.extractUrl(this.selected));
        parcel.writeString(IssueReferenceKt.extractUrl(this.scrollTarget));
    }

    public static final class AddressCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Parcelable readParcelable = parcel.readParcelable(IssueUrl.class.getClassLoader());
            // A parcel without a URL fails here rather than producing an address without one.
            Intrinsics.checkNotNull(readParcelable);
            IssueUrl readParcelable2 = (IssueUrl) readParcelable;
            Source selected;
            String readString = parcel.readString();
            // A null string becomes an EmptySource; any other string is parsed into an Article,
            // whatever source type was written.
            if (readString != null) {
                Article.CREATOR.getClass();
                selected = Article.Creator.parse(readString);
            } else {
                selected = new EmptySource();
            }
            Source scrollTarget;
            String readString2 = parcel.readString();
            if (readString2 != null) {
                Article.CREATOR.getClass();
                scrollTarget = Article.Creator.parse(readString2);
            } else {
                scrollTarget = new EmptySource();
            }
            return new ContentsAddress(readParcelable2, selected, scrollTarget);
        }

        @Override
        public Object[] newArray(int size) {
            return new ContentsAddress[size];
        }
    }
}

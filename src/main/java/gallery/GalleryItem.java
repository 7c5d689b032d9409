/*
 * A gallery image that can travel between components as a Parcelable. writeToParcel writes the
 * caption and then the asset, and CREATOR reads them back in that same order. Equality and hashing
 * use both fields.
 */
package gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** One gallery image of an article: its caption and the asset path of the image among the downloaded files. */
public final class GalleryItem implements Parcelable {
    public final String caption;
    public final String asset;

    public GalleryItem(String caption, String asset) {
        this.caption = caption;
        this.asset = asset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(caption);
        dest.writeString(asset);
    }

    public static final Creator<GalleryItem> CREATOR = new Creator<GalleryItem>() {
        @Override
        public GalleryItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString yields the caption,
            // matching the write order.
            return new GalleryItem(in.readString(), in.readString());
        }

        @Override
        public GalleryItem[] newArray(int size) {
            return new GalleryItem[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Objects.equals lets either field be null, which readString can return.
        return o instanceof GalleryItem && Objects.equals(caption, ((GalleryItem) o).caption) && Objects.equals(asset, ((GalleryItem) o).asset);
    }

    @Override
    public int hashCode() {
        return Objects.hash(caption, asset);
    }

    @Override
    public String toString() {
        return "GalleryItem(caption=" + caption + ", asset=" + asset + ")";
    }
}

package bom.cache;

import android.os.Parcel;
import android.os.Parcelable;

/** An issue (BOM) URL; it travels in bundles under "buri". */
public final class IssueUrl implements Parcelable {
    public final String value;
    /** The path part of the URL (the whole value when it does not parse); its last segment is the issue id. */
    public final String path;

    public IssueUrl(String value) {
        this.value = value;
        String urlPath = null;
        try {
            urlPath = java.net.URI.create(value).getPath();
        } catch (IllegalArgumentException e) {
            // not a URI: the value itself stands for the path
        }
        this.path = urlPath != null ? urlPath : value;
    }

    public static final Creator<IssueUrl> CREATOR = new Creator<IssueUrl>() {
        @Override
        public IssueUrl createFromParcel(Parcel in) {
            return new IssueUrl(in.readString());
        }

        @Override
        public IssueUrl[] newArray(int size) {
            return new IssueUrl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IssueUrl && value.equals(((IssueUrl) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "IssueUrl(value=" + value + ")";
    }
}

package bom.cache;

import android.os.Parcel;

/** An issue (BOM) URL; it travels in bundles under "buri". */
public final class IssueUrl extends ParcelableValue {
    /** The path part of the URL (the whole value when it does not parse); its last segment is the issue id. */
    public final String path;

    public IssueUrl(String value) {
        super(value);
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
}

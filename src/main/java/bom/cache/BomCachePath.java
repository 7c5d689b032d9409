package bom.cache;

import android.os.Parcel;
import android.os.Parcelable;

/** Absolute path of a cached issue document (BOM). */
public final class BomCachePath implements Parcelable {
    public final String value;

    public BomCachePath(String value) {
        this.value = value;
    }

    public static final Creator<BomCachePath> CREATOR = new Creator<BomCachePath>() {
        @Override
        public BomCachePath createFromParcel(Parcel in) {
            return new BomCachePath(in.readString());
        }

        @Override
        public BomCachePath[] newArray(int size) {
            return new BomCachePath[size];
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
        return other instanceof BomCachePath && value.equals(((BomCachePath) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "BomCachePath(value=" + value + ")";
    }
}

/*
 * A parcelable wrapper for the absolute path of a cached BOM file.
 */
package bom.cache;

import android.os.Parcel;

/** Absolute path of a cached issue document (BOM). */
public final class BomCachePath extends ParcelableValue {
    public BomCachePath(String value) {
        super(value);
    }

    public static final Creator<BomCachePath> CREATOR = new Creator<BomCachePath>() {
        @Override
        public BomCachePath createFromParcel(Parcel in) {
            // The path is read back as the parcel's first string, so the writing side must put it
            // there.
            return new BomCachePath(in.readString());
        }

        @Override
        public BomCachePath[] newArray(int size) {
            return new BomCachePath[size];
        }
    };
}

package bom.cache;

import android.os.Parcel;
import android.os.Parcelable;

/** A string value that travels in bundles; two values are equal when they have the same class and string. */
public abstract class ParcelableValue implements Parcelable {
    public final String value;

    protected ParcelableValue(String value) {
        this.value = value;
    }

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
        return other != null && other.getClass() == getClass() && value.equals(((ParcelableValue) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(value=" + value + ")";
    }
}

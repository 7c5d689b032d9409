/*
 * View saved state that carries a map from string keys to Bundles alongside the superclass state.
 * writeToParcel writes the superclass state, then the entry count, the key array and the Bundle
 * array. The constructor reads them back in that same order and pairs keys with Bundles by index.
 * Any change to one side must be matched on the other, or the parcel is misread.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import androidx.collection.SimpleArrayMap;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        @Override
        public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ExtendableSavedState[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Without a class loader, null is passed to AbsSavedState.
            return new ExtendableSavedState(parcel, null);
        }
    };
    public final SimpleArrayMap<String, Bundle> childStates;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count sizes both arrays before they are filled.
        int readInt = parcel.readInt();
        String[] names = new String[readInt];
        parcel.readStringArray(names);
        Bundle[] values = new Bundle[readInt];
        parcel.readTypedArray(values, Bundle.CREATOR);
        this.childStates = new SimpleArrayMap<>(readInt);
        // Keys are put in array order, so a repeated key keeps its later Bundle.
        for (int i = 0; i < readInt; i++) {
            this.childStates.put(names[i], values[i]);
        }
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ExtendableSavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        sb.append(this.childStates);
        sb.append("}");
        return sb.toString();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        SimpleArrayMap<String, Bundle> childState = this.childStates;
        int size = childState.size();
        parcel.writeInt(size);
        // Keys and values are copied in the map's index order, so names[i] and values[i] stay a
        // matching pair when read back.
        String[] names = new String[size];
        Bundle[] values = new Bundle[size];
        for (int index = 0; index < size; index++) {
            names[index] = childState.keyAt(index);
            values[index] = childState.valueAt(index);
        }
        parcel.writeStringArray(names);
        // Each Bundle is written with flags 0, whatever flags this call received.
        parcel.writeTypedArray(values, 0);
    }
}

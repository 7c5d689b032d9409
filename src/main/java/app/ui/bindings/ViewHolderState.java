/*
 * Four Object fields that hold either four views or four empty collections, depending on which
 * constructor ran.
 */
package app.ui.bindings;

import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewHolderState {

    /**
     * Fields are typed Object, so readers must cast to the type the chosen constructor stored.
     */
    public final Object parentView;
    public final Object titleView;
    public final Object subtitleView;
    public final Object imageView;

    public ViewHolderState(ImageView imageView, TextView titleView, TextView subtitleView, ConstraintLayout parentView) {

        super();
        this.parentView = parentView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
    }

    public ViewHolderState() {
        super();
        // The no-argument form fills the fields with ArrayMap, SparseArray, LongSparseArray and
        // ArrayMap instead of views.
        this.parentView = new ArrayMap();
        this.titleView = new SparseArray();
        this.subtitleView = new LongSparseArray();
        this.imageView = new ArrayMap();
    }
}

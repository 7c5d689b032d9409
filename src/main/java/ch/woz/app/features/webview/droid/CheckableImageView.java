/*
 * Image view that keeps a checked flag and a checkable flag and exposes both to drawables and
 * accessibility. setChecked changes the flag only when checkable allows it and the value differs.
 * It then rebuilds the drawable state, in which onCreateDrawableState adds state_checked, and
 * sends an accessibility event. The delegate installed in the constructor reads both flags each
 * time an event or node info is filled, so services see the current values.
 */
package ch.woz.app.features.webview.droid;

import androidx.core.view.ViewCompat;
import androidx.core.view.AccessibilityDelegateCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Works like a {@link android.widget.ImageView} but implements {@link Checkable} so it can be used
 * in places where toggling actions occur
 *
 */
public final class CheckableImageView extends AppCompatImageView implements Checkable {

    /**
     * When false, setChecked and toggle leave checked unchanged; it starts as true.
     */
    public boolean checkable = true;

    /** Visual feedback for this view */
    public boolean checked;

    /**
     * Merged into the drawable state so that selectors keyed on state_checked match while the view
     * is checked.
     */
    public static final int[] CHECKED_STATE = new int[] {android.R.attr.state_checked};

    // // // Lifecyle

    public CheckableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        // The delegate reads the fields at the moment each event or node is filled, so it needs no
        // update when they change.
        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public final void onInitializeAccessibilityEvent(final View host, final AccessibilityEvent event) {
                Intrinsics.checkNotNullParameter(host, "host");
                Intrinsics.checkNotNullParameter(event, "event");
                super.onInitializeAccessibilityEvent(host, event);
                event.setChecked(checked);
            }

            @Override
            public final void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info) {
                Intrinsics.checkNotNullParameter(host, "host");
                // The flags are set after the superclass fills in its defaults, so these values
                // are the ones that remain on the node.
                AccessibilityNodeInfo unwrap = info.unwrap();
                super.onInitializeAccessibilityNodeInfo(host, info);
                unwrap.setCheckable(checkable);
                unwrap.setChecked(checked);
            }
        });
    }

    // // // Checkable

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final int[] onCreateDrawableState(final int extraSpace) {
        if (checked) {
            // One extra slot is reserved so that mergeDrawableStates has room for the single
            // checked state.
            int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            View.mergeDrawableStates(drawableState, CHECKED_STATE);
            return drawableState;
        }
        return super.onCreateDrawableState(extraSpace);
    }

    public final void setCheckable(final boolean set) {
        // A call with the current value sends no event.
        if (checkable != set) {
            checkable = set;
            sendAccessibilityEvent(0);
        }
    }

    @Override
    public void setChecked(final boolean checked) {
        // A non-checkable view ignores the call, so toggle does nothing either. Setting the
        // current value again neither redraws nor sends an event.
        if (checkable && this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            sendAccessibilityEvent(2048);
        }
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }
}

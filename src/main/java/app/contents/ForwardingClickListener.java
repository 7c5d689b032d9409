/*
 * Routes a view click to a stored function chosen by kind. Kind 0 invokes an ActionRunnable. Any
 * other kind passes the clicked view to a CoverClickListener. The cast follows kind, so the
 * target's type must match it.
 */
package app.contents;

import android.view.View;

import app.covers.CoverClickListener;

import kotlin.Function;

public final class ForwardingClickListener implements View.OnClickListener {
    public final int kind;
    public final Function target;

    public ForwardingClickListener(Function obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((ActionRunnable) this.target).invoke();
                return;
            default:
                ((CoverClickListener) this.target).onClick(v);
                return;
        }
    }
}

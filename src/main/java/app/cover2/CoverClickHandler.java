/*
 * A click callback that hands the view holder's delegate to a CoverEventSink through register. It
 * returns the shared unit value, and it throws if the clicked view is null.
 */
package app.cover2;

import android.view.View;

import app.cover.CoverEventListener;
import app.cover.CoverEventSink;
import app.functions.SingleArgFunction;

import base.UnitValue;
import runtime.Checks;

public final class CoverClickHandler implements SingleArgFunction {
    public final CoverEventSink viewModel;
    public final ActionViewHolder item;

    public CoverClickHandler(CoverEventSink sink, ActionViewHolder actionViewHolder) {
        this.viewModel = sink;
        this.item = actionViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Checks.checkNotNullParameter((View) obj, "it");
        // The delegate is read at click time, not at construction, so a delegate changed on the
        // holder later is the one that gets registered.
        CoverEventListener coverEventListener = this.item.delegate;
        this.viewModel.register(coverEventListener);
        return UnitValue.INSTANCE;
    }
}

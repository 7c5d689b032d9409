/*
 * Handles the holder-level click for one cover by removing the adapter's host fragment from that
 * cover's observers, the reverse of what kind 0 in CoverActionDispatcher does. onClick and
 * handleClick both forward to invoke, which rejects a null View.
 */
package app.covers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.view.View;

import app.cover.CoverPresenter;

public final class CoverClickListener implements Function1 {
    public final CoverPresenter cover;
    public final CoversAdapter adapter;

    public CoverClickListener(CoverPresenter coverPresenter, CoversAdapter coversAdapter) {
        this.cover = coverPresenter;
        this.adapter = coversAdapter;
    }

    public final void onClick(View view) {
        invoke(view);
    }

    public final void handleClick(View view) {
        invoke(view);
    }

    @Override
    public final Object invoke(Object arg) {
        View view = (View) arg;
        Intrinsics.checkNotNullParameter(view, "it");
        // The host is read from the adapter at click time, not captured when the listener is
        // built.
        CoversFragment coversFragment = this.adapter.host;
        CoverPresenter coverPresenter = this.cover;
        coverPresenter.removeObserver(coversFragment);
        return Unit.INSTANCE;
    }
}

/*
 * Packs two unrelated callbacks into one Function1 and picks the behaviour from the kind code
 * fixed at construction. Kind 0, which CoversAdapter wires to each item view's click, registers
 * the adapter's host fragment as an observer of the bound cover. Every other kind expects a
 * Handler as receiver and a Runnable as payload, and takes the argument as a Throwable.
 * onViewClicked simply routes a View into invoke.
 */
package app.covers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.view.View;

import android.os.Handler;

import app.cover.CoverPresenter;


public final class CoverActionDispatcher implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object payload;

    public CoverActionDispatcher(Object receiver, int kind, Object payload) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    public final void onViewClicked(View view) {
        invoke(view);
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                CoverPresenter coverPresenter = (CoverPresenter) this.receiver;
                CoversAdapter coversAdapter = (CoversAdapter) this.payload;
                // A null click argument makes this throw before the observer is registered.
                Intrinsics.checkNotNullParameter((View) arg, "it");
                CoversFragment coversFragment = coversAdapter.host;
                coverPresenter.addObserver(coversFragment);
                return Unit.INSTANCE;
            }
            // Any other kind casts receiver to a Handler and payload to a Runnable.
            default: {
                Handler dispatcher = (Handler) this.receiver;
                Runnable callback = (Runnable) this.payload;
                // A non-Throwable argument fails this cast with ClassCastException before the
                // handler is touched.
                Throwable cause = (Throwable) arg;
                dispatcher.removeCallbacks(callback);
                return Unit.INSTANCE;
            }
        }
    }
}

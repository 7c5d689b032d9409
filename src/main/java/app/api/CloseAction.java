package app.api;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class CloseAction implements Function1 {
    public final okhttp3.Call resource;

    public CloseAction(okhttp3.Call resource) {
        this.resource = resource;
    }

    /**
     * Runs cancel() on the resource whatever Throwable is passed in, and always returns the unit value.
     */
    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        try {
            this.resource.cancel();
        } catch (Throwable unused) {
            // Failures here are ignored.
        }
        return Unit.INSTANCE;
    }
}

package app.api;

import I3.w_2;

import W3.l_2;

public final class CloseAction implements l_2 {
    public final u4.l_2 resource;

    public CloseAction(u4.l_2 resource) {
        this.resource = resource;
    }

    /**
     * Runs c() on the resource whatever Throwable is passed in, and always returns the unit value.
     */
    @Override
    public final Object k(Object obj) {
        Throwable th = (Throwable) obj;
        try {
            this.resource.c();
        } catch (Throwable unused) {
            // Failures here are ignored.
        }
        return w_2.a;
    }
}

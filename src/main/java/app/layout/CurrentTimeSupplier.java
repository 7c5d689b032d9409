/*
 * Function that returns the current wall-clock time in milliseconds as a boxed Long.
 */
package app.layout;

import java.util.Date;

public final class CurrentTimeSupplier implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {
        return new Date().getTime();
    }
}

package app.layout;

import java.util.Date;

public final class CurrentTimeSupplier implements W3.a_2 {

    @Override
    public final Object a() {
        // Milliseconds since the Unix epoch, boxed as a Long.
        return new Date().getTime();
    }
}

/*
 * Suppressor for Android that picks how to add a suppressed exception from the platform SDK level.
 * The level is read once by reflection, so the class also loads off Android.
 */
package app.suppress.android;

import app.suppress.ThrowableSuppressor;

import kotlin.jvm.internal.Intrinsics;

public class AndroidSuppressStrategy extends ThrowableSuppressor {
    // Below API 19 the reflective lookup is used instead of calling addSuppressed directly.
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Integer version = SdkVersion.sdkInt;
        // A null level, meaning not Android or not readable, leads to the direct call.
        if (version != null && version.intValue() < 19) {
            super.addSuppressed(cause, exception);
        } else {
            cause.addSuppressed(exception);
        }
    }

    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer version;
            try {
                // Reflection avoids a compile-time link to android.os.Build. Any failure, such as
                // a missing class, leaves the level null.
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    version = (Integer) value;
                } else {
                    version = null;
                }
            } catch (Throwable e) {
                version = null;
            }
            // A zero or negative level counts as unknown.
            sdkInt = version != null && version.intValue() > 0 ? version : null;
        }
    }
}

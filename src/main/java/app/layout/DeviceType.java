/*
 * Sorts the running device into tablet or smartphone from its screen size. The static detect
 * method and Companion.detect both pass straight to Detector.detect, so all callers get the same
 * result. toString gives the lowercase label.
 */
package app.layout;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Configuration;

public enum DeviceType {
    TABLET("tablet"),
    SMARTPHONE("smartphone");

    public static final Detector detector = new Detector();
    public static final Companion Companion = new Companion();
    public final String label;

    DeviceType(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    public static DeviceType detect(Context context) {
        return Detector.detect(context);
    }

    public static final class Companion {
        public DeviceType detect(Context context) {
            return Detector.detect(context);
        }
    }

    public static final class Detector {
        public static DeviceType detect(Context context) {
            Configuration configuration = context.getResources().getConfiguration();
            Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");

            // Keeps the low four bits of screenLayout. A value of 3 or more counts as a tablet, so
            // 2 gives SMARTPHONE and 4 gives TABLET.
            return (configuration.screenLayout & 15) >= 3 ? DeviceType.TABLET : SMARTPHONE;
        }
    }
}

package app.layout;

import X3.h_2;

import android.content.Context;
import android.content.res.Configuration;

public enum DeviceType {
    TABLET("tablet"),
    SMARTPHONE("smartphone");

    public static final Detector detector = new Detector();
    public final String label;

    DeviceType(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    public static final class Detector {
        public static DeviceType detect(Context context) {
            Configuration configuration = context.getResources().getConfiguration();
            h_2.d(configuration, "getConfiguration(...)");

            // The low four bits of screenLayout hold the size class; large (3) and extra large (4)
            // count as tablet.
            return (configuration.screenLayout & 15) >= 3 ? DeviceType.TABLET : SMARTPHONE;
        }
    }
}

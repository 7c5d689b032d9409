/*
 * Holds a User-Agent string. Factory.create builds it from the OS name, Android release, default
 * locale and detected device type, passing each text part through HeaderValues.sanitize.
 */
package app.api;

import android.content.Context;
import android.os.Build;

import app.layout.DeviceType;

import app.util.HeaderValues;

import java.util.Locale;

public final class UserAgent {
    public final String value;

    public UserAgent(String userAgent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        this.value = userAgent;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static final class Factory {
        public static UserAgent create(Context context) {
            DeviceType.detector.getClass();
            DeviceType type = DeviceType.Detector.detect(context);
            String osName = HeaderValues.sanitize(System.getProperty("os.name"));
            String locale = HeaderValues.sanitize(Locale.getDefault().toString());
            String release = HeaderValues.sanitize(Build.VERSION.RELEASE);
            // The device type is the only part not passed through sanitize; it enters the string
            // through its toString().
            return new UserAgent("Publisher/1.5.5-g-67 (" + osName + "; Android " + release + "; " + locale + "; " + type + ")");
        }
    }
}

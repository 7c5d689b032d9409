/*
 * Picks one RandomSource for the whole process, once, when the class loads, based on the Android
 * SDK level. It also exposes a serializable selector instance.
 */
package app.random;

import app.suppress.android.AndroidSuppressStrategy;
import app.random.platform.PlatformRandomSource;
import java.io.Serializable;

public abstract class RandomSourceSelector {
    public static final RandomSource instance;
    public static final SerializableRandomSource legacy = new SerializableRandomSource();

    public static final class SerializableRandomSource extends RandomSourceSelector implements Serializable {
    }

    static {
        RandomSource randomSource;
        // A null SDK value skips the first branch and selects the platform source.
        Integer sdkVersion = AndroidSuppressStrategy.SdkVersion.sdkInt;
        // Below API level 34 a thread-local source is used
        if (sdkVersion != null && sdkVersion.intValue() < 34) {
            randomSource = new ThreadLocalRandomSource();
        } else {
            randomSource = new PlatformRandomSource();
        }
        instance = randomSource;
    }
}

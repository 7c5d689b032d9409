/*
 * Converts a long between Kotlin DurationUnit values by mapping each to its
 * java.util.concurrent.TimeUnit and calling convert. Both methods are identical. Like TimeUnit,
 * they truncate, so 1500 milliseconds gives 1 second, and results that overflow saturate at
 * Long.MAX_VALUE or Long.MIN_VALUE.
 */
package app.progression;

import kotlin.jvm.internal.Intrinsics;

public class TimeUnitConverter {
    public static final long convertTime(long value, kotlin.time.DurationUnit sourceUnit, kotlin.time.DurationUnit targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return targetUnit.getTimeUnit$kotlin_stdlib().convert(value, sourceUnit.getTimeUnit$kotlin_stdlib());
    }

    public static final long convertDuration(long value, kotlin.time.DurationUnit sourceUnit, kotlin.time.DurationUnit targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return targetUnit.getTimeUnit$kotlin_stdlib().convert(value, sourceUnit.getTimeUnit$kotlin_stdlib());
    }
}

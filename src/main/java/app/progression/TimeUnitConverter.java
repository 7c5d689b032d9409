package app.progression;

import kotlin.jvm.internal.Intrinsics;

public class TimeUnitConverter {
    /**
     * Delegates to the target's b.convert with the source's b. Null units throw
     * NullPointerException.
     */
    public static final long convertTime(long value, f4.c_2 sourceUnit, f4.c_2 targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return targetUnit.b.convert(value, sourceUnit.b);
    }

    /**
     * Same computation as convertTime.
     */
    public static final long convertDuration(long value, f4.c_2 sourceUnit, f4.c_2 targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return targetUnit.b.convert(value, sourceUnit.b);
    }
}

/*
 * Builds one German date formatter in the static initializer and formats every Date through that
 * shared instance.
 */
package app.covers;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates in the long date style with German month names.
 * */
public final class GermanDates {
    public static final DateFormat dateFormat;

    static {
        // Style 1 is DateFormat.LONG; a null result would fail class initialization through the
        // non-null check.
        DateFormat dateInstance = DateFormat.getDateInstance(1, Locale.GERMAN);
        Intrinsics.checkNotNullExpressionValue(dateInstance, "getDateInstance(...)");
        dateFormat = dateInstance;
    }

    public static String formatDate(final Date date) {
        String format = dateFormat.format(date);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }
}

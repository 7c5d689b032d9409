/*
 * Formats a date as text by delegating to GermanDates.formatDate.
 */
package app.covers

import java.util.Date

fun Date.formatDate(): String = GermanDates.formatDate(this)

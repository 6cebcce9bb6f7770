/*
 * Supplies the formatter for day strings: four-digit year, month and day, joined by hyphens.
 */
package formatting

import java.time.format.DateTimeFormatter
import java.util.Locale

/** The date format of the EPG days (app.util.DisplayUtils.buildWeekDates): yyyy-MM-dd. */
object DateFormats {
    /**
     * A new formatter is built on every call, using the device's default locale.
     */
    fun dateTimeFormatter(): DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
}

/*
 * Builds seven day entries, newest first, each with a label and a yyyy-MM-dd date.
 */
package dates

import com.cyvoro.vod.domain.models.DateTimeModel
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/** The catch-up screen's days (app/ui/CatchupPageState): what was recorded, today and the six days before it. */
object SwitchComposables {
    @JvmStatic
    fun getDateTimes(nowMillis: Long): ArrayList<DateTimeModel> {
        // Today is taken in the device's time zone, so one instant can give a different first date
        // in another zone.
        val today = Instant.ofEpochMilli(nowMillis).atZone(ZoneId.systemDefault()).toLocalDate()
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
        return (0..6).mapTo(ArrayList()) { i ->
            val day = today.minusDays(i.toLong())
            // Index 0 is labelled "Today" and the rest get full weekday names in the default
            // locale; a Wednesday start runs back to the previous Thursday.
            DateTimeModel(if (i == 0) "Today" else day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()), day.format(format))
        }
    }
}

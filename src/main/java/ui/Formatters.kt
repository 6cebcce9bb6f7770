/*
 * Turns durations and date texts into display text; both functions fix Locale.US, so the output
 * does not change with the device's locale.
 */
package ui

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Milliseconds as mm:ss, or hh:mm:ss from an hour on (as PlayerUtils.formatDuration of the player
 * screens does).
 */
fun Long.formatDuration(): String {
    // Integer division drops leftover milliseconds, so 1999 ms shows as one second.
    val seconds = this / 1000
    val hours = seconds / TimeUnit.HOURS.toSeconds(1)
    val minutes = seconds % TimeUnit.HOURS.toSeconds(1) / 60
    // For 3725000 ms: 3725 s, 1 hour, 3725 % 3600 / 60 = 2 minutes and 5 seconds, giving 01:02:05;
    // 65000 ms has no hour and gives 01:05.
    return if (hours == 0L) String.format(Locale.US, "%02d:%02d", minutes, seconds % 60)
    else String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds % 60)
}

/** Re-reads a date text written in [from] as [to]; text that does not parse is returned as it is. */
fun String.changeDateFormat(from: String, to: String): String =
    runCatching { SimpleDateFormat(from, Locale.US).parse(this) }.getOrNull()
        ?.let { SimpleDateFormat(to, Locale.US).format(it) } ?: this

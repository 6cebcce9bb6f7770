/*
 * Helpers for video navigation and server times. parseTimeMillis reads a "yyyy-MM-dd HH:mm:ss"
 * text as UTC. currentMillis adds the given zone's offset at this instant to the current UTC time;
 * for a zone at +2h it returns now plus 7,200,000 ms, and the default UTC adds nothing.
 */
package composables

import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.VideoModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Own functions R8 merged into one class, as the decompiled callers name them. */
object SwitchComposables {
    /** Opens a video's player page (route `FullVideoScreen/{videoID}`). */
    @JvmStatic
    fun navigateToVideo(navController: NavController?, video: VideoModel) {
        // A null navController makes this call do nothing.
        navController?.navigate("FullVideoScreen/" + video.id)
    }

    /** A server time ("yyyy-MM-dd HH:mm:ss", UTC) in milliseconds; 0 for a text that is no such time (an event without one). */
    @JvmStatic
    fun parseTimeMillis(serverTime: String): Long = runCatching {
        // The format is rebuilt on every call because SimpleDateFormat is not thread-safe. A parse
        // error is caught by runCatching, and a null result falls back to 0.
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(serverTime)?.time
    }.getOrNull() ?: 0L

    /** The clock of [timeZoneId] now, read as [parseTimeMillis] reads a time: the same scale as the server's times in UTC. */
    @JvmStatic
    fun currentMillis(timeZoneId: String = "UTC"): Long =
        System.currentTimeMillis().let { it + TimeZone.getTimeZone(timeZoneId).getOffset(it) }
}

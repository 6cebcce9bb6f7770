/*
 * Turns track heights and media formats into display strings; each method is stateless and
 * independent of the others.
 */
package f8

import androidx.media3.common.Format
import java.util.Locale

/**
 * The player's track labels as PlayerUtils.getTrackOptions names them (own members R8 merged into
 * this holder): a video track by its height, an audio or text track by its label or language;
 * "unknown" where the format tells neither (the caller leaves those out).
 */
object SwitchComposables {
    @JvmStatic
    fun getResolutionName(height: Int): String = if (height > 0) "${height}p" else "unknown"

    @JvmStatic
    fun getResolutionSubName(height: Int): String = when {
        height >= 2160 -> "4K"
        height >= 1080 -> "Full HD"
        height >= 720 -> "HD"
        else -> "SD"
    }

    /**
     * The label wins. Otherwise the language code's display name in the default locale is used,
     * and an empty display name falls through to "unknown".
     */
    @JvmStatic
    fun getFormatName(format: Format): String =
        format.label ?: format.language?.let { Locale(it).displayLanguage.ifEmpty { null } } ?: "unknown"

    /** painterResource(id) with the composer R8 passed explicitly (painting.PainterResources). */
    @JvmStatic
    fun painterResource(id: Int, composer: androidx.compose.runtime.Composer) = painting.painterResource(id, composer)
}

/*
 * Holds the settings page values, which default to not loading, Wi-Fi only, and no qualities or
 * percentage. The mask constructor keeps the default for each set bit: mask 6 (2 + 4) forces
 * wifiOnly to true and downloadQuality to null, while the other three fields come from its
 * arguments. DownloadQualities converts between the stored high-quality flag and the two offered
 * qualities.
 */
package app.settings

import com.cyvoro.vod.domain.models.VideoQualityModel

/**
 * The settings screen's page state (route `SettingsScreen`; ProfileSettingsViewModel's state, which
 * SettingsScreen.java reads as SettingsState and RouteContent as SettingsPageState): downloads on Wi-Fi
 * only, the download quality, the open profile's playback quality ("Auto" leaves it to the player) and
 * the next-episode percentage the server's settings gave.
 */
data class SettingsPageState(
    val isLoading: Boolean = false,
    @JvmField val wifiOnly: Boolean = true,
    @JvmField val downloadQuality: VideoQualityModel? = null,
    @JvmField val playbackQuality: String? = null,
    @JvmField val nextEpisodePercent: String? = null,
) {
    /** The view model's form: each bit of [mask] set keeps a field's default (bit 1 isLoading, 2 wifiOnly, 4 downloadQuality, 8 playbackQuality, 16 nextEpisodePercent). */
    constructor(isLoading: Boolean, wifiOnly: Boolean, downloadQuality: VideoQualityModel?, playbackQuality: String?, nextEpisodePercent: String?, mask: Int) : this(
        if (mask and 1 != 0) false else isLoading,
        if (mask and 2 != 0) true else wifiOnly,
        if (mask and 4 != 0) null else downloadQuality,
        if (mask and 8 != 0) null else playbackQuality,
        if (mask and 16 != 0) null else nextEpisodePercent,
    )
}

/** The two download qualities the settings offer (VideoQualityModel holds string ids). */
object DownloadQualities {
    /**
     * Each quality carries its main and sub string ids, which the quality sheet joins into one
     * label.
     */
    @JvmField val STANDARD = VideoQualityModel(0, tv.cyvoro.vod.R.string.video_quality_standard, tv.cyvoro.vod.R.string.video_quality_standard_sub)
    @JvmField val HIGH = VideoQualityModel(1, tv.cyvoro.vod.R.string.video_quality_high, tv.cyvoro.vod.R.string.video_quality_high_sub)

    /**
     * Maps the stored flag back: true gives HIGH and false gives STANDARD.
     */
    @JvmStatic fun of(high: Boolean): VideoQualityModel = if (high) HIGH else STANDARD
}

/** The playback qualities the settings offer. */
val playbackQualities = listOf("Auto", "1080p", "720p", "480p", "360p")

package app.settings

import com.cyvoro.vod.domain.models.VideoQualityModel

/** The settings screen's events; ProfileSettingsViewModel.onEvent stores each choice and shows it. */
sealed class SettingsEvent

/** Downloads over Wi-Fi only, or on any network. */
data class OnWifiOnlyChanged(val wifiOnly: Boolean) : SettingsEvent()

/** The download quality chosen in the quality sheet. */
data class OnDownloadQualityChanged(val quality: VideoQualityModel) : SettingsEvent()

/** The open profile's playback quality chosen in the quality sheet ("Auto", "720p" ...). */
data class OnPlaybackQualityChanged(val quality: String) : SettingsEvent()

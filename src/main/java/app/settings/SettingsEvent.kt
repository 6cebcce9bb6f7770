package app.settings

import com.cyvoro.vod.domain.models.VideoQualityModel

/** The settings screen's events; ProfileSettingsViewModel.onEvent stores each choice and shows it. */
sealed class SettingsEvent

/** Downloads over Wi-Fi only ([checked]), or on any network (the Wi-Fi-only switch). */
data class OnSwitchToggled(val checked: Boolean) : SettingsEvent()

/** The download quality chosen in the quality sheet. */
data class OnVideoQualitySelected(val quality: VideoQualityModel) : SettingsEvent()

/** The open profile's playback quality chosen in the quality sheet ("Auto", "720p" ...). */
data class OnTextChanged(val text: String) : SettingsEvent()

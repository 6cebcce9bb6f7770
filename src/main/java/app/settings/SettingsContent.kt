package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.action.ScreenNavigationAction
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The settings screen (route `SettingsScreen`, RouteContent's `ContextFactory.settingsScreen`): the
 * download quality and the playback quality, each choosing from its list, downloads on Wi-Fi only, the
 * next-episode percentage (read-only), and
 * the about pages (privacy policy, FAQ, terms) opened in the web page route through ScreenNavigationAction.
 */
@Composable
fun settingsScreen(navController: NavController, state: SettingsPageState?, onEvent: ((SettingsEvent) -> Unit)? = null) {
    var choosing by remember { mutableStateOf<String?>(null) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.profile_app_settings))
        if (state == null || state.isLoading) {
            LoadingIndicator()
            return@Column
        }
        Text(stringResource(R.string.setting_downloads), Modifier.padding(top = 16.dp))
        val download = state.downloadQuality ?: DownloadQualities.STANDARD
        ValueRow(stringResource(R.string.setting_video_quality), stringResource(download.mainTextID)) { choosing = "download" }
        if (choosing == "download") {
            for (quality in listOf(DownloadQualities.STANDARD, DownloadQualities.HIGH)) {
                Choice(stringResource(quality.mainTextID) + " - " + stringResource(quality.subTextID)) {
                    choosing = null
                    onEvent?.invoke(OnDownloadQualityChanged(quality))
                }
            }
        }
        Row(Modifier.fillMaxWidth().clickable { onEvent?.invoke(OnWifiOnlyChanged(!state.wifiOnly)) }.padding(vertical = 8.dp)) {
            Text(stringResource(R.string.setting_wifi_only), Modifier.weight(1f))
            Switch(checked = state.wifiOnly, onCheckedChange = { onEvent?.invoke(OnWifiOnlyChanged(it)) })
        }
        ValueRow(stringResource(R.string.setting_playback_quality), state.playbackQuality ?: "Auto") { choosing = "playback" }
        if (choosing == "playback") {
            for (quality in playbackQualities) {
                Choice(quality) {
                    choosing = null
                    onEvent?.invoke(OnPlaybackQualityChanged(quality))
                }
            }
        }
        state.nextEpisodePercent?.let { ValueRow(stringResource(R.string.setting_next_episode), "$it%") {} }
        Text(stringResource(R.string.setting_about), Modifier.padding(top = 16.dp))
        Choice(stringResource(R.string.setting_privacy_policy), ScreenNavigationAction(navController, 2)::invoke)
        Choice(stringResource(R.string.setting_faq), ScreenNavigationAction(navController, 3)::invoke)
        Choice(stringResource(R.string.setting_terms_condition), ScreenNavigationAction(navController, 4)::invoke)
    }
}

@Composable
private fun ValueRow(name: String, value: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
        Text(name, Modifier.weight(1f))
        Text(value)
    }
}

@Composable
private fun Choice(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp, horizontal = 16.dp))
}

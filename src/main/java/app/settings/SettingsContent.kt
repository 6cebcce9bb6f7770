/*
 * Builds the settings page: a loading indicator until state has loaded, then SettingsScreen inside
 * the page's scaffold, with a quality sheet. The sheet reads page.selected to decide which list to
 * show, and every choice reaches onEvent through page.close. The page parts and the dialog flag
 * are remembered, so they survive recomposition.
 */
package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.history.ui.PageParts
import app.history.ui.rememberPageParts
import ui.theme.ChannelListColors
import ui.theme.Dimens
import widgets.LoadingIndicator

/**
 * The settings screen (route `SettingsScreen`, RouteContent's `ContextFactory.settingsScreen`): the tree's
 * [SettingsScreen] in a bottom-sheet scaffold (downloads: the download quality, Wi-Fi only, the playback
 * quality; about, reach us and socials, the version). Its quality rows ([QualitySelectAction]) put the list's
 * key into the sheet's state and open the sheet, which lists the download or the playback qualities; a choice
 * goes to [onEvent] and closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun settingsScreen(navController: NavController, state: SettingsPageState?, onEvent: ((SettingsEvent) -> Unit)? = null) {
    // Returns before any remember call, so the page parts are created only once loading ends.
    if (state == null || state.isLoading) {
        LoadingIndicator()
        return
    }
    val page = rememberPageParts()
    // Passed to SettingsScreen as its dialog flag; it starts hidden.
    val dialog = remember { mutableStateOf(false) }
    val content = SettingsScreen(page.sheet, ChannelListColors(), navController, Dimens(0f, 0f, -1), true, state, onEvent, page.scope, page.selected,
        LocalContext.current, dialog)
    // The sheet's content is the quality list below.
    page.Scaffold(content) { QualitySheet(page, page.selected, onEvent) }
}

/** The quality sheet: the list whose key [selected] holds ("download_quality" or "playback_quality"). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ColumnScope.QualitySheet(page: PageParts, selected: MutableState<Any?>, onEvent: ((SettingsEvent) -> Unit)?) {
    // Any other key, null included, leaves the sheet empty.
    when (selected.value) {
        "download_quality" -> for (quality in listOf(DownloadQualities.STANDARD, DownloadQualities.HIGH)) {
            // Each row reads as the main label, a dash and the sub label; the event carrying the
            // chosen quality goes to page.close.
            Choice(stringResource(quality.mainTextID) + " - " + stringResource(quality.subTextID)) { page.close { onEvent?.invoke(OnVideoQualitySelected(quality)) } }
        }
        "playback_quality" -> for (quality in playbackQualities) {
            // The string itself, for example "720p", becomes the profile's playback quality.
            Choice(quality) { page.close { onEvent?.invoke(OnTextChanged(quality)) } }
        }
    }
}

@Composable
private fun Choice(text: String, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area also reacts to taps.
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp, horizontal = 16.dp))
}

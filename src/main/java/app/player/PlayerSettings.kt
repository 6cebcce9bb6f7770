package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.player.model.TrackModel
import components.PlayerIconButton
import tv.cyvoro.vod.R

/**
 * The player's settings button, which PlayerControls composes (R8 merged it as
 * com.android.manifmerger.a_2.t; no file of the tree holds it): its menu, open while [menuShown]
 * or after a click, lists the video tracks ([options], PlayerUtils' track models, the chosen one
 * marked; one goes to [onOption]), then speed ([onSpeed]) and subtitles ([onSubtitles]).
 */
@Composable
fun PlayerSettingsButton(
    modifier: Modifier?, menuShown: Boolean, iconRes: Int, descriptionRes: Int, options: List<*>,
    onOption: ((Any?) -> Unit)?, onSpeed: (() -> Unit)?, onSubtitles: (() -> Unit)?,
) {
    val open = remember { mutableStateOf(false) }
    Column {
        PlayerIconButton(modifier, iconRes, descriptionRes, { open.value = !open.value })
        if (menuShown || open.value) {
            Column(Modifier.background(Color(0xCC000000)).padding(4.dp)) {
                for (track in options.filterIsInstance<TrackModel>()) {
                    Text((if (track.selected) "• " else "") + track.name, Modifier.padding(4.dp).clickable { open.value = false; onOption?.invoke(track) }, color = Color.White)
                }
                Text(stringResource(R.string.player_speed), Modifier.padding(4.dp).clickable { open.value = false; onSpeed?.invoke() }, color = Color.White)
                Text(stringResource(R.string.player_subtitles), Modifier.padding(4.dp).clickable { open.value = false; onSubtitles?.invoke() }, color = Color.White)
            }
        }
    }
}

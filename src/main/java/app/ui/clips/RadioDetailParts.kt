package app.ui.clips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyvoro.vod.domain.models.OmnyClipModel
import components.Button
import tv.cyvoro.vod.R

/*
 * The radio show page's parts that its first-commit content (ClipListItem) calls under R8's merged
 * names (x7.g0_2.F, ag.f0_2.w) and no file of the tree holds.
 */

/** The show's title, its favourite ([onEvent] gets FavoriteClicked) and the clips' heading; [focus] marks the title. */
@Composable
fun RadioDetailHeader(state: RadioDetailPageState?, onEvent: ((Any?) -> Unit)?, focus: FocusRequester?) {
    val show = state?.showModel ?: return
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(show.cat?.titleEn.orEmpty(), Modifier.let { m -> focus?.let { m.focusRequester(it) } ?: m }, style = MaterialTheme.typography.titleLarge)
        val favourite = show.cat?.favID.orEmpty().isNotEmpty()
        Button(
            text = stringResource(if (favourite) R.string.show_detail_favourite_remove else R.string.show_detail_favourite_add),
            onClick = { onEvent?.invoke(FavoriteClicked(show)) },
        )
        Text(stringResource(R.string.radio_detail_clips), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium)
    }
}

/** A clip: its title plays it ([onClick]), the one playing marked; its menu ([onSelected]) opens its sheet. */
@Composable
fun RadioClipRow(clip: OmnyClipModel, onClick: ((Any?) -> Unit)?, onSelected: ((Any?) -> Unit)?, playing: Boolean) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text((if (playing) "▶ " else "") + clip.title, Modifier.weight(1f).clickable { onClick?.invoke(clip) })
        Text(stringResource(R.string.episode_more), Modifier.padding(8.dp).clickable { onSelected?.invoke(clip) })
    }
}

/*
 * Shows the option sheet for one playlist video using the shared Sheet and Option blocks. It hands
 * playing the video to VideoActionRunner and removing it to VideoEventLambda.
 */
package com.android.manifmerger

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.VideoModel
import tv.cyvoro.vod.R

/** The option sheet of a playlist's video (own composable R8 merged into one class). */
object VideoSheets {
    /** A playlist's video: play it (the tree's VideoActionRunner), or remove it from the playlist (its VideoEventLambda); then the sheet closes. */
    @JvmStatic @Composable
    fun VideoActionsSheet(modifier: Modifier = Modifier, navController: NavController, video: VideoModel?, onEvent: ((Any?) -> Unit)?, onDismiss: () -> Unit) =
        Sheet(modifier, video?.titleEn) {
            // No video means no title and no options.
            if (video == null) return@Sheet
            // Both runners get onDismiss along with the video and 1 as their last argument; the
            // sheet itself never calls onDismiss.
            Option(stringResource(R.string.item_play), app.video.VideoActionRunner(navController, video, onDismiss, 1)::invoke)
            // Removal goes through onEvent, so the playlist only changes when its handler acts on
            // the event.
            Option(stringResource(R.string.my_favorites_remove), app.video.VideoEventLambda(onEvent, video, onDismiss, 1)::invoke)
        }
}

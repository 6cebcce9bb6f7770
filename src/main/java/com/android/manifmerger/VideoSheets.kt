package com.android.manifmerger

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.VideoModel
import tv.cyvoro.vod.R

/** The option sheet of a playlist's video (own composable R8 merged into one class). */
object VideoSheets {
    /** A playlist's video: play it, or remove it from the playlist (then the sheet closes). */
    @JvmStatic @Composable
    fun VideoActionsSheet(modifier: Modifier = Modifier, navController: NavController, video: VideoModel?, onEvent: ((Any?) -> Unit)?, onDismiss: () -> Unit) =
        Sheet(modifier, video?.titleEn) {
            if (video == null) return@Sheet
            Option(stringResource(R.string.item_play)) { onDismiss(); composables.SwitchComposables.navigateToVideo(navController, video) }
            Option(stringResource(R.string.my_favorites_remove)) { onEvent?.invoke(app.playlist.video.OnDeletePlaylistClicked(video)); onDismiss() }
        }
}

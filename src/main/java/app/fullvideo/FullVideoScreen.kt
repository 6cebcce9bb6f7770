package app.fullvideo

import android.view.SurfaceView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.navigation.NavController
import app.ui2.ErrorDialogContent
import components.Button
import kotlinx.coroutines.delay
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens
import widgets.LoadingIndicator

/** The qualities offered besides automatic: the highest video height. */
private val QUALITIES = listOf(1080, 720, 480)

/**
 * The full video screen (route `FullVideoScreen/{videoID}`): once the server's rules let the video
 * play, its Media3 player (prepared by FullVideoViewModel with the media URL, from the resume
 * position) on a video surface, the watermark where the settings put it, skip-intro and next
 * episode when their time has come, the quality choice and the show's other episodes. A geo-blocked
 * video shows the not-available message, a VIP one without a profile the upgrade message.
 */
@Composable
fun showFullVideoScreen(navController: NavController, state: PageState?, onEvent: ((ShowEvent) -> Unit)? = null) {
    Box(Modifier.fillMaxSize()) {
        val video = state?.videoModel
        val error = state?.error
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.align(Alignment.Center))
            state.showGeoBlockedDialog -> Dialog(stringResource(R.string.str_no_allow_in_your_country_live)) { navController.popBackStack() }
            state.showUpgradeDialog -> Dialog(stringResource(R.string.full_video_upgrade)) {
                onEvent?.invoke(OnNotLoggedInDialogClicked.INSTANCE)
                navController.popBackStack()
            }
            state.showCompleteAccountDialog -> Dialog(stringResource(R.string.full_video_complete_account)) { navController.popBackStack() }
            error != null || video == null -> Column(Modifier.align(Alignment.Center).padding(16.dp)) {
                Text(error?.let { if (it.code != 0) stringResource(it.code) else it.message } ?: "")
                Button(text = stringResource(R.string.show_detail_retry), onClick = { onEvent?.invoke(OnRetryClick.INSTANCE) })
            }
            else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
                    state.player?.let { VideoSurface(it, onEvent) }
                    val watermark = state.watermarkImage.orEmpty()
                    if (watermark.isNotEmpty()) {
                        Box(Modifier.align(watermarkAlignment(state.watermarkPosition)).padding(8.dp).size(48.dp)
                            .semantics { contentDescription = watermark })
                    }
                }
                Text(video.titleEn, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
                Row {
                    if (state.showSkipIntro) Button(text = stringResource(R.string.full_video_skip_intro), onClick = { onEvent?.invoke(OnSkipIntroClicked) })
                    if (state.showNextEpisode) Button(text = stringResource(R.string.full_video_next_episode), onClick = { onEvent?.invoke(OnNextMediaPlay.INSTANCE) })
                }
                Row {
                    val auto = stringResource(R.string.full_video_quality_auto)
                    Quality(auto, state.playbackQuality == null) { onEvent?.invoke(OnQualityChanged(null)) }
                    for (height in QUALITIES) Quality("${height}p", state.playbackQuality == height) { onEvent?.invoke(OnQualityChanged(height)) }
                }
                val episodes = state.showModel?.videos.orEmpty()
                if (episodes.isNotEmpty()) Text(stringResource(R.string.full_video_episodes), Modifier.padding(16.dp))
                for (episode in episodes) {
                    Text(
                        (if (episode.id == video.id) "• " else "") + episode.titleEn,
                        Modifier.padding(horizontal = 16.dp, vertical = 8.dp).clickable { onEvent?.invoke(OnEpisodeClick(episode)) },
                    )
                }
            }
        }
    }
}

/** The player's picture (a plain SurfaceView), and its position sent each second while it plays, for skip-intro and next episode. */
@Composable
private fun VideoSurface(player: Player, onEvent: ((ShowEvent) -> Unit)?) {
    AndroidView(modifier = Modifier.fillMaxSize(), factory = { SurfaceView(it) }, update = { player.setVideoSurfaceView(it) })
    LaunchedEffect(player) {
        while (true) {
            delay(1000)
            if (player.isPlaying) onEvent?.invoke(OnPlayerPositionUpdate(player.currentPosition, player.duration))
        }
    }
    DisposableEffect(player) {
        onDispose { onEvent?.invoke(OnActivityPause.INSTANCE) }
    }
}

@Composable
private fun Quality(label: String, selected: Boolean, onClick: () -> Unit) {
    Text((if (selected) "• " else "") + label, Modifier.padding(8.dp).clickable(onClick = onClick))
}

/** Where the watermark goes: "top-left", "bottom-right" ... (top right when unset). */
private fun watermarkAlignment(position: String?): Alignment = when (position.orEmpty().lowercase()) {
    "top-left" -> Alignment.TopStart
    "bottom-left" -> Alignment.BottomStart
    "bottom-right" -> Alignment.BottomEnd
    else -> Alignment.TopEnd
}

/** The program's titled error dialog (app/ui2/ErrorDialogContent) with [message]; OK and close both call [onOk]. */
@Composable
private fun Dialog(message: String, onOk: () -> Unit) {
    ErrorDialogContent(Dimens(0f, 0f, -1), ChannelListColors(), onOk, message, onOk).invoke(currentComposer, 0)
}

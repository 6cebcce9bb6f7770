package com.android.manifmerger

import android.view.SurfaceView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import app.player.model.PlayerMetaData
import app.player3.VolumeSyncCoroutine
import app.cast.ui2.CastModelCallback
import app.cast.ui2.ShowDetailCallback
import app.showdetail.OnActivityPaused
import app.showdetail.OnActivityResumed
import app.showdetail.OnLoadMoreClicked
import app.showdetail.OnPreparedPlayer
import app.showdetail.OnSeasonChanged
import app.showdetail.OnStopMedia
import app.showdetail.OnVolumeClicked
import app.showdetail.ShowDetailAction
import app.showdetail.ShowDetailPageState
import app.showdetail.mediaUrl
import com.cyvoro.vod.domain.models.CastModel
import com.cyvoro.vod.domain.models.ShowDetailModel
import com.cyvoro.vod.domain.models.TrailerModel
import com.cyvoro.vod.domain.models.VideoModel
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The show detail list's sections, which the first commit's VideoListItemContent composes (R8 merged
 * them into this class; no file of the tree holds them): the header with the trailer, the episode list
 * and, behind the "Cast" toggle, the show's cast.
 */
object ShowDetailSections {
    /**
     * The show's trailer (muted or not by the page's volume flag, the top bar hidden once it plays) or
     * nothing without one, its title and season count, favourite and share (the tree's ShowDetailCallback), and the seasons (another
     * one reloads the episodes). [backFocus] and [playFocus] are the screen's focus requesters.
     */
    @Composable
    @JvmStatic
    fun ShowDetailHeader(
        navController: NavController?,
        state: ShowDetailPageState?,
        onEvent: ((ShowDetailAction) -> Unit)?,
        backFocus: FocusRequester?,
        playFocus: FocusRequester? = null,
    ) {
        val show = state?.showModel ?: return
        Column(Modifier.fillMaxWidth()) {
            show.trailer?.takeIf { it.playbackUrl.isNotEmpty() }?.let { Trailer(it, state, onEvent, playFocus) }
            Text(show.cat?.titleEn.orEmpty(), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
            if (show.seasonCountText.isNotEmpty()) Text(show.getTotalSeasonEpisode(), Modifier.padding(horizontal = 16.dp))
            Row(Modifier.padding(horizontal = 8.dp)) {
                val favourite = show.cat?.favID.orEmpty().isNotEmpty()
                Button(
                    text = stringResource(if (favourite) R.string.show_detail_favourite_remove else R.string.show_detail_favourite_add),
                    onClick = ShowDetailCallback(state, onEvent)::invoke,
                )
                Button(text = stringResource(R.string.show_detail_share), onClick = ShowDetailCallback(onEvent, state)::invoke)
            }
            state.shareModel?.let { Text(it.fullShortenLink.ifEmpty { it.fullUrl }, Modifier.padding(horizontal = 16.dp)) }
            Row(Modifier.padding(horizontal = 8.dp)) {
                for (season in show.seasons) {
                    val selected = season.id == state.selectedSeasonModel?.id
                    Text(
                        (if (selected) "• " else "") + season.titleEn,
                        Modifier.padding(8.dp).clickable { onEvent?.invoke(OnSeasonChanged(season)) },
                    )
                }
            }
            if (state.isSeasonChangeLoading) LoadingIndicator(Modifier.align(Alignment.CenterHorizontally))
        }
    }

    /**
     * The trailer on a Media3 player: it starts when the page says it should play, its volume follows
     * the page's flag (the first commit's VolumeSyncCoroutine), the volume button flips it, and it
     * stops with the screen (OnStopMedia) and pauses and resumes with it.
     */
    @Composable
    private fun Trailer(trailer: TrailerModel, state: ShowDetailPageState, onEvent: ((ShowDetailAction) -> Unit)?, playFocus: FocusRequester?) {
        val context = LocalContext.current
        val url = mediaUrl(trailer.playbackUrl)
        val player = remember(url) { ExoPlayer.Builder(context).build() }
        val metaData = remember(url) {
            PlayerMetaData(trailer.id, trailer.channelID, url, trailer.titleEN, "", trailer.img, false, false, "", url, null, null, null,
                null, null, null, 0L, null, 0L, null, 0L, emptyList(), emptyList<Any>())
        }
        val volumeOn = remember { mutableStateOf(state.isVolumeOn) }
        volumeOn.value = state.isVolumeOn
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(state.isVolumeOn, player, VolumeSyncCoroutine(player, volumeOn, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(state.shouldTrailerPlay, player) {
            if (!state.shouldTrailerPlay) {
                player.pause()
                return@LaunchedEffect
            }
            if (player.currentMediaItem != null) {
                player.playWhenReady = true
                return@LaunchedEffect
            }
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) onEvent?.invoke(OnPreparedPlayer(metaData))
                }
            })
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            player.playWhenReady = true
        }
        DisposableEffect(player) {
            onDispose {
                onEvent?.invoke(OnStopMedia(metaData))
                player.release()
            }
        }
        val lifecycle = androidx.lifecycle.compose.LocalLifecycleOwner.current.lifecycle
        DisposableEffect(lifecycle, player) {
            val observer = androidx.lifecycle.LifecycleEventObserver { _, event ->
                if (event == androidx.lifecycle.Lifecycle.Event.ON_PAUSE) onEvent?.invoke(OnActivityPaused.INSTANCE)
                if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) onEvent?.invoke(OnActivityResumed.INSTANCE)
            }
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
            // the picture on a plain SurfaceView (Media3's PlayerView needs media3-ui's layouts, which this build's
            // resources take from ExoPlayer 2); the view keeps its player as its tag, as PlayerView keeps it
            AndroidView(modifier = Modifier.fillMaxWidth(), factory = { SurfaceView(it) }, update = {
                it.tag = player
                player.setVideoSurfaceView(it)
            })
            val volume = stringResource(if (state.isVolumeOn) R.string.trailer_volume_mute else R.string.trailer_volume_unmute)
            Text(
                volume,
                Modifier.align(Alignment.BottomEnd).padding(8.dp).let { m -> playFocus?.let { m.focusRequester(it) } ?: m }
                    .clickable { onEvent?.invoke(OnVolumeClicked.INSTANCE) },
            )
        }
    }

    /**
     * The season's episodes: each title opens its full video, its menu ([onVideoSelected], the first
     * commit's VideoSelectionHandler) opens the episode's sheet; load more while the server has more.
     */
    @Composable
    @JvmStatic
    fun VideoList(
        navController: NavController?,
        state: ShowDetailPageState?,
        onEvent: ((ShowDetailAction) -> Unit)?,
        onVideoSelected: ((VideoModel) -> Unit)? = null,
    ) {
        val show: ShowDetailModel = state?.showModel ?: return
        Column(Modifier.fillMaxWidth()) {
            for (video in show.videos) {
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(video.titleEn, Modifier.weight(1f).clickable { navController?.navigate("FullVideoScreen/" + video.id) })
                    Text(stringResource(R.string.episode_more), Modifier.padding(8.dp).clickable { onVideoSelected?.invoke(video) })
                }
            }
            if (state.isLoadMoreLoading) LoadingIndicator(Modifier.align(Alignment.CenterHorizontally))
            if (show.videoNextPage) {
                Button(text = stringResource(R.string.show_detail_load_more), onClick = { onEvent?.invoke(OnLoadMoreClicked.INSTANCE) })
            }
        }
    }

    /** The show's cast: each member opens their page (CastDetailScreen/{castID}) through the tree's CastModelCallback. */
    @Composable
    @JvmStatic
    fun ToggledVideoList(
        navController: NavController?,
        state: ShowDetailPageState?,
        onEvent: ((ShowDetailAction) -> Unit)? = null,
    ) {
        val cast = state?.showModel?.cast.orEmpty()
        val onCastClick = { member: Any? -> navController?.navigate("CastDetailScreen/" + (member as CastModel).id); Unit }
        Column(Modifier.fillMaxWidth()) {
            for (member in cast) {
                Text(
                    member.fullNameEn.ifEmpty { member.fullName },
                    Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable(onClick = CastModelCallback(onCastClick, member, 0)::invoke),
                )
            }
        }
    }
}

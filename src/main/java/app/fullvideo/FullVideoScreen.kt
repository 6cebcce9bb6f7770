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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import android.widget.Toast
import app.account2.AccountDeleteEventLambda
import app.browse.LoadMoreItemContent
import app.player.PlayerControls
import com.cyvoro.vod.domain.models.PlaylistModel
import ui.theme.Dimens
import app.player.model.PlayerMetaData
import app.player.model.TrackModel
import app.player3.AdErrorHandler
import app.player3.AdStateListener
import app.player3.PlayPauseAction
import app.download.ui.OrientationEffect
import app.player3.PlayerLifecycleObserver
import app.player3.PlayerOrientationAction
import app.player3.PlayerUtils
import app.player3.SeekOrSubtitleAction
import app.player3.SpeedAction
import app.player3.VolumeSyncCoroutine
import app.player3.accessibilityCheck
import app.player3.controlsAutoHide
import app.player3.playbackProgress
import app.player3.runCountdown
import app.showdetail.ShowDetailErrorView
import app.showdetail.ShowDetailMessage
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import components.Button
import kotlinx.coroutines.CoroutineScope
import playback.PlaybackManager
import theme.localAudioController
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/** The speeds the speed menu offers, as the first commit's SpeedAction reads them. */
private val SPEEDS = listOf("0.5x", "1x", "1.5x", "2x")

/**
 * The full video screen (route `FullVideoScreen/{videoID}`), as the router calls it: once the
 * server's rules let the video play (FullVideoViewModel: geo, VIP, account completion), its
 * Media3 player from the resume position, under the watermark, with the first commit's player
 * pieces: the controls (PlayerControls: play and pause, volume, the Cast button while a Cast
 * device is found, picture-in-picture, the settings menu with the video's tracks, speed and
 * subtitles), the controls hiding by themselves (controlsAutoHide), skip intro and the next
 * episode shown by playbackProgress, the next episode after its countdown (runCountdown), the
 * player paused when the screen stops (PlayerLifecycleObserver), and the video's ad tag asked of
 * the ad service (AdErrorHandler, AdStateListener). Then the title, back (which leaves through
 * EnterFullscreenHandler), share (its short link offered by ShareVideoAction), the playlists (the
 * show detail's list, to add the video to one or to a new one), the show's seasons and episodes with
 * "load more" (LoadMoreItemContent); the clicks that have one go through AccountDeleteEventLambda's
 * kinds. As the screen opens, the tree's ClosePlayerHandler stops the audio player and
 * ExitFullscreenHandler turns it full screen in landscape, until it is left (app/download/ui's
 * OrientationEffect, its second kind); the controls' expand button turns it (PlayerOrientationAction).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showFullVideoScreen(navController: NavController, state: FullVideoPageState?, onEvent: ((ShowEvent) -> Unit)? = null) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(Unit, ClosePlayerHandler(localAudioController.current, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(Unit, ExitFullscreenHandler(context, null) as suspend CoroutineScope.() -> Unit)
    DisposableEffect(lifecycleOwner, OrientationEffect(lifecycleOwner, context, 1) as DisposableEffectScope.() -> DisposableEffectResult)
    LaunchedEffect(state?.shouldExitScreen, EnterFullscreenHandler(state, context, navController, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(state?.shareModel, ShareVideoAction(state, context, null) as suspend CoroutineScope.() -> Unit)
    val toast = state?.toastMessage
    LaunchedEffect(toast) { if (toast != null) Toast.makeText(context, if (toast is Int) context.getString(toast) else toast.toString(), Toast.LENGTH_SHORT).show() }
    // the screen's clicks that the first commit's AccountDeleteEventLambda sends (17 close the playlists, 18 retry,
    // 19-22 and 24 the not-logged-in answers, 23 account completion cancel, 25 back, 26 playlists, 27 load more)
    val click = { kind: Int -> { AccountDeleteEventLambda(kind, onEvent as Function1<Any?, Any?>?).dispatch() } }
    val dimens = remember { Dimens(0f, 0f, -1) }
    Box(Modifier.fillMaxSize()) {
        val video = state?.videoModel
        val error = state?.error
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.align(Alignment.Center))
            state.hasGeoError -> Message(stringResource(R.string.str_no_allow_in_your_country_live)) { navController.popBackStack() }
            state.showNotLoggedInDialog && video == null -> Message(stringResource(R.string.full_video_upgrade)) {
                click(24)()
                navController.popBackStack()
            }
            state.showProfileNotCompleteDialog -> Message(stringResource(R.string.full_video_complete_account)) {
                click(23)()
                navController.popBackStack()
            }
            error != null || video == null -> ShowDetailErrorView(Modifier.align(Alignment.Center), error?.code ?: 0, click(18))
            else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                val player = state.player
                val meta = state.playerMetaData
                if (player != null && meta != null) Player(player, meta, state, onEvent)
                Text(video.titleEn, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
                Row {
                    Text(stringResource(R.string.str_back), Modifier.padding(8.dp).clickable(onClick = click(25)))
                    Text(stringResource(R.string.show_detail_share), Modifier.padding(8.dp).clickable { onEvent?.invoke(OnShareButtonClick("")) })
                    Text(stringResource(R.string.show_detail_add_to_playlist), Modifier.padding(8.dp).clickable(onClick = click(26)))
                }
                // the profile's playlists (show detail's list)
                if (state.showPlaylistDialog) x7.g0_2.a(state.playlistItems.orEmpty(), { onEvent?.invoke(OnPlaylistItemClicked(it as PlaylistModel)) },
                    { onEvent?.invoke(OnCreatePlaylistClicked(it as String)) }, null, state.isSavePlaylistLoading, click(17))
                val seasons = state.showModel?.seasons.orEmpty()
                if (seasons.size > 1) Row {
                    for (season in seasons) Text((if (season.id == state.selectedSeasonModel?.id) "• " else "") + season.titleEn,
                        Modifier.padding(8.dp).clickable { onEvent?.invoke(OnSeasonChanged(season)) })
                }
                val episodes = state.showModel?.videos.orEmpty()
                if (episodes.isNotEmpty()) Text(stringResource(R.string.full_video_episodes), Modifier.padding(16.dp))
                // the episodes, then the first commit's "load more" item of the full video (kind 0); bounded, in the scrolling page
                LazyColumn(Modifier.heightIn(max = 2000.dp)) {
                    items(episodes.toList()) { episode ->
                        Text(
                            (if (episode.id == video.id) "• " else "") + episode.titleEn,
                            Modifier.padding(horizontal = 16.dp, vertical = 8.dp).clickable { onEvent?.invoke(OnEpisodeClick(episode)) },
                        )
                    }
                    item { LoadMoreItemContent(state, dimens, onEvent, 0).invoke(this, currentComposer, 0) }
                }
            }
        }
        // a guest's playlists: the sign-in prompt over the page (the first commit's LoginScreenContent)
        if (state?.showNotLoggedInDialog == true && video != null) x7.g0_2.C(click(19), click(20), click(21), click(22), navController)
    }
}

/** The player and its first-commit controls, effects and actions. */
@Composable
private fun Player(player: ExoPlayer, meta: PlayerMetaData, state: FullVideoPageState, onEvent: ((ShowEvent) -> Unit)?) {
    val context = LocalContext.current
    val shouldShowControls = remember { mutableStateOf(true) }
    val showWaterMark = remember { mutableStateOf(true) }
    val skipOutroForcedHide = remember { mutableStateOf(false) }
    val showRemainingTimer = remember { mutableStateOf(true) }
    val adPlaying = remember { mutableStateOf(false) }
    val skipIntroVisible = remember { mutableStateOf(false) }
    val nextEpisodeVisible = remember { mutableStateOf(false) }
    val position = remember { mutableLongStateOf(0L) }
    val duration = remember { mutableLongStateOf(0L) }
    val countdown = remember { mutableIntStateOf(7) }
    val playing = remember(player) { mutableStateOf<Any?>(player.playWhenReady) }
    val volumeOn = remember { mutableStateOf<Any?>(true) }
    val lifecycleEvent = remember { mutableStateOf<Any?>(null) }
    val speedMenu = remember { mutableStateOf(false) }
    val subtitleMenu = remember { mutableStateOf(false) }

    // the player the first commit's PlayerUtils and SpeedAction work on; the Cast devices looked for
    DisposableEffect(player) {
        PlayerUtils.player = player
        PlaybackManager.discover(context)
        onDispose { if (PlayerUtils.player === player) PlayerUtils.player = null }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, player) {
        val observer = PlayerLifecycleObserver(player, lifecycleEvent, shouldShowControls)
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    AdRequest(meta, shouldShowControls, showWaterMark, skipOutroForcedHide, adPlaying)
    accessibilityCheck(context, shouldShowControls)
    controlsAutoHide(false, context, shouldShowControls, showWaterMark, skipOutroForcedHide)
    playbackProgress(player, meta, showRemainingTimer, { at, of -> onEvent?.invoke(OnPlayerPositionUpdate(at, of)) }, position,
        shouldShowControls, duration, adPlaying, skipIntroVisible, nextEpisodeVisible, skipOutroForcedHide)
    runCountdown({ onEvent?.invoke(OnNextMediaPlay.INSTANCE) }, meta, nextEpisodeVisible, skipOutroForcedHide, countdown)
    @Suppress("UNCHECKED_CAST")
    androidx.compose.runtime.LaunchedEffect(volumeOn.value, VolumeSyncCoroutine(player, volumeOn, null) as suspend CoroutineScope.() -> Unit)

    Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
        // the picture on a SurfaceView, which keeps its player as its tag; a tap shows or hides the controls
        AndroidView(
            modifier = Modifier.fillMaxSize().clickable { shouldShowControls.value = !shouldShowControls.value },
            factory = { SurfaceView(it) },
            update = {
                it.tag = player
                player.setVideoSurfaceView(it)
            },
        )
        val watermark = state.watermarkImageUrl.orEmpty()
        if (watermark.isNotEmpty() && showWaterMark.value) {
            Box(Modifier.align(watermarkAlignment(state.watermarkImagePosition)).padding(8.dp).size(48.dp).semantics { contentDescription = watermark })
        }
        Column(Modifier.align(Alignment.TopStart)) {
            if (skipIntroVisible.value) {
                Button(text = stringResource(R.string.full_video_skip_intro), onClick = { SeekOrSubtitleAction(player, 0).invoke(meta.skipIntroTime ?: 0L) })
            }
            if (nextEpisodeVisible.value) {
                Text(stringResource(R.string.player_next_episode_in, countdown.intValue), color = Color.White)
                Button(text = stringResource(R.string.full_video_next_episode), onClick = { onEvent?.invoke(OnNextMediaPlay.INSTANCE) })
            }
        }
        PlayerControls(
            !shouldShowControls.value, playing.value as Boolean, PlayPauseAction(player, playing, 0), volumeOn.value as Boolean,
            { volumeOn.value = !(volumeOn.value as Boolean) }, {}, PlayerOrientationAction(null, context, LocalConfiguration.current.orientation), context, false,
            { track -> (track as? TrackModel)?.let { selectQuality(context, it) } },
            { speedMenu.value = !speedMenu.value }, { subtitleMenu.value = !subtitleMenu.value },
        ).invoke(currentComposer, 0)
    }
    if (shouldShowControls.value) {
        // seeking back and forward, as the player's seek bar does (SeekOrSubtitleAction)
        Row(Modifier.padding(horizontal = 8.dp)) {
            Text(stringResource(R.string.player_seek_back), Modifier.padding(8.dp).clickable {
                SeekOrSubtitleAction(player, 0).invoke((player.currentPosition - 10_000).coerceAtLeast(0))
            })
            Text(stringResource(R.string.player_seek_forward), Modifier.padding(8.dp).clickable {
                SeekOrSubtitleAction(player, 0).invoke(player.currentPosition + 10_000)
            })
            Text(PlayerUtils.playbackSpeedLabel(), Modifier.padding(8.dp))
        }
    }
    if (speedMenu.value) {
        Row(Modifier.padding(horizontal = 8.dp)) {
            for (speed in SPEEDS) Text(speed, Modifier.padding(8.dp).clickable { SpeedAction(0).invoke(speed); speedMenu.value = false })
        }
    }
    if (subtitleMenu.value) {
        Column(Modifier.padding(horizontal = 8.dp)) {
            for (track in PlayerUtils.getTrackOptions(context, C.TRACK_TYPE_TEXT).orEmpty().filterIsInstance<TrackModel>()) {
                Text((if (track.selected) "• " else "") + track.name, Modifier.padding(8.dp).clickable {
                    selectSubtitles(player, track)
                    subtitleMenu.value = false
                })
            }
        }
    }
}

/** A video track from the settings menu: PlayerUtils pins its height; the "auto" entry lets the player choose. */
private fun selectQuality(context: android.content.Context, track: TrackModel) {
    val group = track.trackGroup
    if (group == null) PlayerUtils.player?.let { it.trackSelectionParameters = it.trackSelectionParameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_VIDEO).build() }
    else PlayerUtils.selectTrack(context, group.getFormat(track.trackIndex).height)
}

/** A subtitle track from the subtitles menu (PlayerUtils' track models): that one shown, or none for "Disable". */
private fun selectSubtitles(player: ExoPlayer, track: TrackModel) {
    val group = track.trackGroup
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().apply {
        if (group == null) setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
        else setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).setOverrideForType(TrackSelectionOverride(group, track.trackIndex))
    }.build()
}

/**
 * The video's ad tag asked of the ad service (the IMA SDK's ads loader, as Media3's IMA ads loader
 * asks it): an error goes to the first commit's AdErrorHandler, and a loaded ad's events to its
 * AdStateListener, which hides the controls and the watermark while the ad plays.
 */
@Composable
private fun AdRequest(
    meta: PlayerMetaData, shouldShowControls: MutableState<Boolean>, showWaterMark: MutableState<Boolean>,
    skipOutroForcedHide: MutableState<Boolean>, adPlaying: MutableState<Boolean>,
) {
    val context = LocalContext.current
    DisposableEffect(meta.adUrl) {
        val tag = meta.adUrl
        var adsLoader: AdsLoader? = null
        var adsManager: AdsManager? = null
        if (!tag.isNullOrEmpty()) {
            val ima = ImaSdkFactory.getInstance()
            val loader = ima.createAdsLoader(context, ima.createImaSdkSettings(), ima.createAdDisplayContainer())
            adsLoader = loader
            loader.addAdErrorListener(AdErrorHandler())
            loader.addAdsLoadedListener { loaded ->
                adsManager = loaded.adsManager
                loaded.adsManager.addAdEventListener(AdStateListener(context, { adPlaying.value = it }, shouldShowControls, showWaterMark, skipOutroForcedHide))
                loaded.adsManager.init(ima.createAdsRenderingSettings())
            }
            loader.requestAds(ima.createAdsRequest().apply { adTagUrl = tag })
        }
        onDispose {
            adsManager?.destroy()
            adsLoader?.release()
        }
    }
}

/** Where the watermark goes: "top-left", "bottom-right" ... (top right when unset). */
private fun watermarkAlignment(position: String?): Alignment = when (position.orEmpty().lowercase()) {
    "top-left" -> Alignment.TopStart
    "bottom-left" -> Alignment.BottomStart
    "bottom-right" -> Alignment.BottomEnd
    else -> Alignment.TopEnd
}

/** The program's message box over the page; OK and close both call [onOk]. */
@Composable
private fun Message(message: String, onOk: () -> Unit) = ShowDetailMessage(message, onOk, onOk)

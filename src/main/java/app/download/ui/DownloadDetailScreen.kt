/*
 * Composes the offline playback screen from a FullDownloadedVideoPageState. The side effects are
 * registered first. A column then shows a spinner while loading, and once a model is present it
 * shows the row's names and a player. OfflinePlayback owns one ExoPlayer per download id: it
 * publishes the player in OfflinePlayers while it lives and releases it when the id changes or the
 * composable leaves. A state that is neither loading nor carrying a model leaves the column empty.
 */
package app.download.ui

import androidx.annotation.OptIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.util.UnstableApi
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.DownloadModel
import kotlinx.coroutines.CoroutineScope
import theme.localAudioController
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * A downloaded video played offline (route `FullDownloadedVideoScreen/{downloadID}`): the video's
 * and show's names, and a Media3 player of the local file ([buildOfflinePlayer]), released when the
 * screen goes. The tree's effects: the audio player stops ([DispatchEventCoroutine]), the screen goes
 * full screen in landscape ([UnlockOrientationCoroutine]) until it is left ([OrientationEffect]), and a
 * download that is gone closes it ([ApplyOrientationCoroutine]).
 */
@Suppress("UNCHECKED_CAST")
@OptIn(UnstableApi::class)
@Composable
fun showDownloadDetailContent(navController: NavController, state: FullDownloadedVideoPageState?, onEvent: ((Any) -> Unit)? = null) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Both Unit-keyed effects run once when the screen enters composition and are cancelled when
    // it leaves, not on every state change.
    LaunchedEffect(Unit, DispatchEventCoroutine(localAudioController.current, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(Unit, UnlockOrientationCoroutine(context, null) as suspend CoroutineScope.() -> Unit)
    // Keyed on the lifecycle owner, so a new owner disposes the old effect before registering
    // again. The last argument selects OrientationEffect's case; the full video screen passes 1.
    DisposableEffect(lifecycleOwner, OrientationEffect(lifecycleOwner, context, 0) as DisposableEffectScope.() -> DisposableEffectResult)
    // Keyed on shouldExitScreen, so the effect restarts whenever the flag changes. A null state
    // gives a null key, and the effect still runs once with that null state.
    LaunchedEffect(state?.shouldExitScreen, ApplyOrientationCoroutine(state, context, navController, null) as suspend CoroutineScope.() -> Unit)
    Column(Modifier.fillMaxSize()) {
        val model = state?.downloadModel
        when {
            // A null state counts as loading, so the frames before the view model publishes show
            // the spinner.
            state == null || state.isLoading -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            model != null -> {
                Text(model.videoName, Modifier.padding(16.dp))
                Text(model.showName, Modifier.padding(horizontal = 16.dp))
                OfflinePlayback(model)
            }
        }
    }
}

@OptIn(UnstableApi::class)
@Composable
private fun OfflinePlayback(model: DownloadModel) {
    val context = LocalContext.current
    // Keyed on downloadID. Another download's row disposes the old player before the next one is
    // built, while recompositions with the same id keep the player.
    DisposableEffect(model.downloadID) {
        val player = buildOfflinePlayer(context, model)
        OfflinePlayers.current = player
        player.prepare()
        // With playWhenReady set, playback starts as soon as prepare has buffered enough, with no
        // user action.
        player.playWhenReady = true
        onDispose {
            // The slot is cleared only while it still holds this player, so a player registered by
            // another OfflinePlayback is left in place.
            if (OfflinePlayers.current === player) OfflinePlayers.current = null
            // After release the player frees its decoders and data source and must not be used
            // again.
            player.release()
        }
    }
    Text(stringResource(R.string.my_downloads_playing_offline), Modifier.padding(16.dp))
}

/** The offline player on screen, if any (the screen has one at a time). */
object OfflinePlayers {
    /**
     * A single process-wide slot with a static getter and setter for Java callers. Here it is
     * written only from the effect and its dispose, both on the main thread.
     */
    @JvmStatic var current: androidx.media3.exoplayer.ExoPlayer? = null
}

/*
 * Keeps three Compose states that describe one audio playback and changes them on play and stop
 * events. The same state objects are also exposed under two further sets of names, so a write
 * through any name is seen through all of them. Play records the model, resets both flags and
 * starts playback with a listener that marks the player prepared on ready unless a stop came
 * first. Stop clears prepared, sets stopped, and stops the player only if this object has played
 * something before.
 */
package channel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.media3.common.Player
import app.music.controller.MusicControllerAccess
import app.music.controller.MusicControllerBinding
import app.music.controller.MusicControllerBridge
import app.music.controller.MusicControllerConnector
import app.music.controller.MusicControllerHandle
import app.music.controller.MusicControllerHolder
import app.music.controller.MusicControllerLink
import app.music.controller.MusicControllerProvider
import app.music.controller.MusicControllerRef
import app.music.controller.MusicControllerScope
import app.music.controller.MusicControllerSource
import app.music.controller.MusicControllerWrapper
import app.player2.AudioModel
import app.profile.di.ServiceLocator
import com.pelmebex.audioplayer.data.services.AudioPlayback
import injection.AppComponent
import player.MusicController
import player.PlaybackHolder

/**
 * The activity's audio controller (MainActivity.audioController, built by app.main.MainViewModelProvider
 * with the music controller in each of its twelve holders): the one class that the tree names
 * channel.ChannelViewModel, ue.ChannelViewModel, app.channel.ChannelViewModel and
 * app.viewmodel.ChannelViewModel. [ChannelSelectAction] plays an [AudioModel] (a radio channel)
 * through the app's MediaController in the audio service's player, whose session posts the media
 * notification; [ChannelRefreshAction] stops it. [isPlayerPrepared] turns true when that player is
 * ready, [isMediaStopped] when the media was stopped; [playerMetaData] holds the model played last,
 * which the prepared and stopped observers report.
 */
@Suppress("UNUSED_PARAMETER")
class ChannelViewModel private constructor(private val controller: () -> MusicController) : ViewModel() {
    /**
     * The controller comes from provider.musicController, read anew each time musicController is
     * accessed rather than once at construction.
     */
    constructor(
        provider: MusicControllerProvider, link: MusicControllerLink, bridge: MusicControllerBridge,
        access: MusicControllerAccess, connector: MusicControllerConnector, scope: MusicControllerScope,
        source: MusicControllerSource, handle: MusicControllerHandle, binding: MusicControllerBinding,
        component: AppComponent, holder: MusicControllerHolder, wrapper: MusicControllerWrapper, ref: MusicControllerRef,
    ) : this({ provider.musicController })

    /** The controller from the app's service locator, asked for (and so connected) on first use. */
    constructor(serviceLocator: ServiceLocator) : this({ serviceLocator.getService() })

    /** The audio player's controller: the app's MediaController to the audio service. */
    val musicController: MusicController get() = controller()

    /** Whether this controller has played anything: only then is there something to stop. */
    private var played = false

    /**
     * Reset to false on every play and set to true only by the readiness listener.
     */
    @JvmField val isPlayerPrepared: MutableState<Boolean> = mutableStateOf(false)
    /**
     * True from a stop until the next play; while it is true, a late ready callback can't mark the
     * player prepared.
     */
    @JvmField val isMediaStopped: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Not cleared by stop, so observers still see the last model after playback ends.
     */
    @JvmField val playerMetaData: MutableState<AudioModel?> = mutableStateOf(null)

    // the same states under the names the live screen's effects (app/channels) read
    @JvmField val playerPrepared: MutableState<Boolean> = isPlayerPrepared
    @JvmField val mediaStopped: MutableState<Boolean> = isMediaStopped
    @JvmField val selectedChannel: MutableState<AudioModel?> = playerMetaData
    // and under the names the radio show's effects (app/ui/clips) read
    @JvmField val showPlayerState: MutableState<Boolean> = isPlayerPrepared
    @JvmField val showDetailsState: MutableState<Boolean> = isMediaStopped
    @JvmField val selectedAudioState: MutableState<AudioModel?> = playerMetaData

    /**
     * One listener instance is reused for every play call.
     */
    private val readiness = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // E.g. play, then stop before the stream is ready: isMediaStopped is true when READY
            // arrives, so prepared stays false.
            if (playbackState == Player.STATE_READY && !isMediaStopped.value) isPlayerPrepared.value = true
        }
    }

    fun onEvent(event: AudioPlayerEvent) {
        when (event) {
            is ChannelSelectAction -> {
                // If the controller is not a PlaybackHolder, the states still change but nothing
                // plays.
                val audio = musicController as? PlaybackHolder
                val model = event.audioModel
                // The states are written before playback starts, so observers see the new model
                // with prepared false while it loads.
                playerMetaData.value = model
                isMediaStopped.value = false
                isPlayerPrepared.value = false
                // Set even when nothing could be played, and never reset, so every later stop
                // reaches the player whenever the controller is a holder.
                played = true
                if (audio != null) AudioPlayback.play(audio, model.channelID, model.mediaUrl, model.title, readiness)
            }
            // The order is prepared false, then stopped true, then the player; before any play,
            // only the flags change.
            ChannelRefreshAction -> {
                isPlayerPrepared.value = false
                isMediaStopped.value = true
                if (played) (musicController as? PlaybackHolder)?.let { AudioPlayback.stop(it) }
            }
        }
    }

    /**
     * Same as onEvent, for callers that use this name.
     */
    fun dispatch(event: AudioPlayerEvent) = onEvent(event)

    /**
     * Same as onEvent, for callers that use this name.
     */
    fun onAction(event: AudioPlayerEvent) = onEvent(event)
}

/** The audio controller's events. */
abstract class AudioPlayerEvent

/** Play this model (a live radio channel's stream). */
class ChannelSelectAction(@JvmField val audioModel: AudioModel) : AudioPlayerEvent()

/** Stop what plays: the activity sends it as it is destroyed, the screens when a channel has ended or closes. */
object ChannelRefreshAction : AudioPlayerEvent()

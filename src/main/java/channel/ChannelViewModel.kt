package channel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.profile.di.ServiceLocator
import player.MusicController

/**
 * The activity's audio controller (MainActivity.audioController): whether the audio player is
 * prepared, what it plays, and whether the media was stopped. The refresh event, which the activity
 * sends as it is destroyed and the main screen sends when a channel has ended, stops the media.
 */
class ChannelViewModel(private val serviceLocator: ServiceLocator) : ViewModel() {
    /** The audio player's controller, connected to the audio service on first use. */
    val musicController: MusicController get() = serviceLocator.getService()

    @JvmField val isPlayerPrepared: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val isMediaStopped: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val playerMetaData: MutableState<Any?> = mutableStateOf(null)

    fun onEvent(event: ChannelRefreshAction) {
        isPlayerPrepared.value = false
        playerMetaData.value = null
        isMediaStopped.value = true
    }
}

/** The audio controller's refresh event: stop what plays. */
object ChannelRefreshAction

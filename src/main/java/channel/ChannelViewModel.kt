package channel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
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
import injection.AppComponent
import player.MusicController

/**
 * The activity's audio controller (MainActivity.audioController), built by MainViewModelProvider with
 * the music controller's wrappers: whether the audio player is prepared, what it plays, and whether
 * the media was stopped. The refresh event, which the activity sends as it is destroyed and the main
 * screen sends when a channel has ended, stops the media.
 */
@Suppress("UNUSED_PARAMETER")
class ChannelViewModel(
    provider: MusicControllerProvider,
    link: MusicControllerLink,
    bridge: MusicControllerBridge,
    access: MusicControllerAccess,
    connector: MusicControllerConnector,
    scope: MusicControllerScope,
    source: MusicControllerSource,
    handle: MusicControllerHandle,
    binding: MusicControllerBinding,
    appComponent: AppComponent,
    holder: MusicControllerHolder,
    wrapper: MusicControllerWrapper,
    ref: MusicControllerRef,
) : ViewModel() {
    /** The audio player's controller. */
    val musicController: MusicController = provider.musicController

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

/*
 * Ties a player's lifetime to a Compose disposable effect: invoking it wires a listener and loads
 * and starts the item, and the returned result undoes both. A normal end and an error call the
 * same callback, always with true, so the caller cannot tell them apart.
 */
package c

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * The splash video's effect (variant 28), keyed on the player: sets the media item, prepares and plays it, and calls
 * finishedPlayingSplash(true) once playback has ended (or can't go on: an unplayable video ends the splash too).
 * Disposing it releases the player.
 */
class c_2(
    private val player: ExoPlayer,
    private val mediaItem: MediaItem,
    private val finishedPlayingSplash: Function1<Boolean, Unit>,
    private val variant: Int,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A local object, so that dispose removes the very instance that was added.
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) finishedPlayingSplash.invoke(true)
            }

            override fun onPlayerError(error: PlaybackException) = finishedPlayingSplash.invoke(true)
        }
        // Attached before prepare, so an end or error raised while preparing is not missed.
        player.addListener(listener)
        player.setMediaItem(mediaItem)
        player.prepare()
        // Playback begins by itself as soon as preparation reaches the ready state.
        player.playWhenReady = true
        return object : DisposableEffectResult {
            override fun dispose() {
                player.removeListener(listener)
                // A released player can't be used again, so whoever recreates this effect must
                // pass in a new player.
                player.release()
            }
        }
    }
}

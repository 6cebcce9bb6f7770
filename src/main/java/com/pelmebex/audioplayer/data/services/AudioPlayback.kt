/*
 * Plays or stops a radio stream through a Media3 MediaController that a PlaybackHolder provides.
 * play builds a MediaItem carrying the stream URI twice: once as its local configuration and once
 * in its request metadata. Both play and stop go through whenConnected, which defers the action
 * until the holder's controller future completes and then runs it on the main thread. On the
 * service side, AudioSessionCallback rebuilds each incoming item's URI from its request metadata
 * before the session accepts it.
 */
package com.pelmebex.audioplayer.data.services

import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import player.PlaybackHolder

/**
 * Radio through the audio service, as the app's audio controller (channel.ChannelViewModel) asks for
 * it: the music controller (player.PlaybackHolder, which MyApplication.serviceLocator hands out)
 * holds a Media3 MediaController connected to [AudioService]; a stream given here plays in the
 * service's player, whose session shows the media notification, and [stop] ends it. A request made
 * before the controller has connected runs once it has, on the main thread.
 */
object AudioPlayback {
    @JvmStatic
    fun play(holder: PlaybackHolder, mediaId: String, url: String, title: String, listener: Player.Listener? = null) {
        // The URI is also put into the request metadata because that is the copy
        // AudioSessionCallback uses to restore the item's URI on the session side.
        val item = MediaItem.Builder().setMediaId(mediaId).setUri(url)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(title).setIsPlayable(true).build())
            .setRequestMetadata(MediaItem.RequestMetadata.Builder().setMediaUri(android.net.Uri.parse(url)).build()).build()
        whenConnected(holder) { controller ->
            listener?.let { controller.removeListener(it); controller.addListener(it) }
            // setMediaItem replaces whatever was queued, so each play call leaves exactly one
            // stream in the player before it prepares and starts.
            controller.setMediaItem(item)
            controller.prepare()
            controller.play()
        }
    }

    @JvmStatic
    fun stop(holder: PlaybackHolder) {
        whenConnected(holder) { controller ->
            controller.stop()
            controller.clearMediaItems()
        }
    }

    private fun whenConnected(holder: PlaybackHolder, action: (androidx.media3.session.MediaController) -> Unit) {
        // When the holder has no future, the request is dropped without any error.
        val future = holder.controllerFuture ?: return
        val main = Handler(Looper.getMainLooper())
        // The listener runs as soon as the future completes, or at once if it already has, and is
        // posted to the main looper. If resultOrNull gives null, the action is skipped.
        future.addListener({ holder.resultOrNull()?.let(action) }, main::post)
    }
}

/**
 * The audio service's session callback: Media3 drops a media item's URI (its local configuration)
 * on its way from a controller to the session, and keeps the request metadata, so each item added
 * gets its URI back from [MediaItem.RequestMetadata.mediaUri]; an item without one is refused.
 */
class AudioSessionCallback : MediaSession.Callback {
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> {
        // The return inside the inline map is a non-local return from onAddMediaItems. A single
        // item with neither a local configuration nor a request URI therefore fails the whole
        // batch with UnsupportedOperationException.
        val items = mediaItems.map { item ->
            if (item.localConfiguration != null) item
            else item.buildUpon().setUri(item.requestMetadata.mediaUri ?: return Futures.immediateFailedFuture(UnsupportedOperationException())).build()
        }
        // The rebuilt items are returned as an already completed future, because no loading is
        // needed.
        return Futures.immediateFuture(items.toMutableList())
    }
}

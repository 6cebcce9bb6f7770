package com.pelmebex.audioplayer.data.services

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import player.PlaybackHolder

/**
 * Radio through the audio service: the app's audio controller (player.PlaybackHolder, which
 * MyApplication.serviceLocator hands out) holds a Media3 MediaController connected to
 * [AudioService]; a stream given here plays in the service's player, whose session shows the
 * media notification, and [stop] ends it. A request made before the controller has connected
 * runs once it has.
 */
object AudioPlayback {
    @JvmStatic
    fun play(context: Context, holder: PlaybackHolder, mediaId: String, url: String, title: String) {
        val item = MediaItem.Builder().setMediaId(mediaId).setUri(url)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(title).setIsPlayable(true).build())
            .setRequestMetadata(MediaItem.RequestMetadata.Builder().setMediaUri(android.net.Uri.parse(url)).build()).build()
        whenConnected(context, holder) { controller ->
            controller.setMediaItem(item)
            controller.prepare()
            controller.play()
        }
    }

    @JvmStatic
    fun stop(context: Context, holder: PlaybackHolder) {
        whenConnected(context, holder) { controller ->
            controller.stop()
            controller.clearMediaItems()
        }
    }

    private fun whenConnected(context: Context, holder: PlaybackHolder, action: (androidx.media3.session.MediaController) -> Unit) {
        val future = holder.controllerFuture ?: return
        future.addListener({ holder.resultOrNull()?.let(action) }, ContextCompat.getMainExecutor(context))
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
        val items = mediaItems.map { item ->
            if (item.localConfiguration != null) item
            else item.buildUpon().setUri(item.requestMetadata.mediaUri ?: return Futures.immediateFailedFuture(UnsupportedOperationException())).build()
        }
        return Futures.immediateFuture(items.toMutableList())
    }
}

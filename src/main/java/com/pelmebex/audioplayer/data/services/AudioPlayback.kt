package com.pelmebex.audioplayer.data.services

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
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
            .setMediaMetadata(MediaMetadata.Builder().setTitle(title).setIsPlayable(true).build()).build()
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

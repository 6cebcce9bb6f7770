/*
 * Simulates a Media3 player in tests. The handle methods record the playlist, play-when-ready,
 * volume and playback state in fields, and getState rebuilds the whole state from those fields
 * each time SimpleBasePlayer asks. Each handler returns a finished future, so the base class
 * applies the change at once. end changes the state outside any command, so it calls
 * invalidateState itself.
 */
package com.cyvoro.vod.ui

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * A player for the screens' players on the test host, which plays no stream: ready as soon as it is prepared with a
 * media item ([readies] false: never), idle when stopped or emptied, ended when [end] is called.
 */
class ReadyPlayer(private val readies: Boolean = true) : SimpleBasePlayer(Looper.getMainLooper()) {
    private var items = listOf<MediaItemData>()
    private var state = Player.STATE_IDLE
    private var playWhenReady = false
    private var volume = 1f

    override fun getState(): State = State.Builder()
        .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
        .setPlaylist(items)
        .setPlaybackState(if (items.isEmpty()) Player.STATE_IDLE else state)
        .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
        .setVolume(volume)
        .build()

    /** The stream played to its end. */
    fun end() {
        state = Player.STATE_ENDED
        invalidateState()
    }

    private fun done(): ListenableFuture<*> = Futures.immediateVoidFuture()

    override fun handleSetMediaItems(mediaItems: List<MediaItem>, startIndex: Int, startPositionMs: Long): ListenableFuture<*> {
        // The index in the uid keeps it distinct within one playlist even when two items are
        // equal.
        items = mediaItems.mapIndexed { i, item -> MediaItemData.Builder("item$i" + item.hashCode()).setMediaItem(item).build() }
        return done()
    }

    override fun handleRemoveMediaItems(fromIndex: Int, toIndex: Int): ListenableFuture<*> {
        // This keeps the items outside fromIndex to toIndex, with toIndex excluded. For example,
        // removing 1 to 3 from five items leaves items 0, 3 and 4.
        items = items.filterIndexed { i, _ -> i < fromIndex || i >= toIndex }
        return done()
    }

    /**
     * Prepare sets the player to ready, or to buffering when readies is false, so a screen can be
     * held in its loading state.
     */
    override fun handlePrepare(): ListenableFuture<*> = done().also { state = if (readies) Player.STATE_READY else Player.STATE_BUFFERING }
    override fun handleStop(): ListenableFuture<*> = done().also { state = Player.STATE_IDLE }
    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> = done().also { this.playWhenReady = playWhenReady }
    override fun handleSetVolume(volume: Float): ListenableFuture<*> = done().also { this.volume = volume }
    override fun handleRelease(): ListenableFuture<*> = done()
}

/*
 * Releases a player and its download tracking when the composition forgets this object.
 * onForgotten clears two flags, calls the optional onStop callback with the player and media item,
 * then stops the player, removes the listener and releases it, and finally shuts down the tracker
 * held in downloadHolder. onRemembered and onAbandoned do nothing, so cleanup happens only through
 * onForgotten.
 */
package app.player3;

import java.util.Objects;

import app.player.model.PlayerMetaData;

import download.DownloadManager;

import functions.ComposableTwoArgContent;

import lang.DownloadHolder;

import playback.PlaybackSession;

import androidx.compose.runtime.RememberObserver;
import androidx.compose.runtime.MutableState;

import tracker.DownloadTask;
import tracker.DownloadTracker;

import v4.PlayerBase;
import v4.PlayerControl;

public final class PlayerReleaseHandler implements RememberObserver {
    public final PlayerMetaData mediaItem;
    public final ComposableTwoArgContent onStop;
    public final PlayerBase player;
    public final AdPlayerListener listener;
    /**
     * A mutable holder whose value is a DownloadManager or null; onForgotten reads it and leaves
     * it null.
     */
    public final DownloadHolder downloadHolder;
    public final MutableState isLoading;
    public final MutableState isStarted;

    public PlayerReleaseHandler(PlayerMetaData mediaItem, ComposableTwoArgContent onStop, PlayerBase player, AdPlayerListener listener, DownloadHolder downloadHolder, MutableState isLoading, MutableState isStarted) {
        this.mediaItem = mediaItem;
        this.onStop = onStop;
        this.player = player;
        this.listener = listener;
        this.downloadHolder = downloadHolder;
        this.isLoading = isLoading;
        this.isStarted = isStarted;
    }

    @Override
    public final void onRemembered() {
    }

    @Override
    public final void onAbandoned() {
    }

    @Override
    public final void onForgotten() {
        PlayerMetaData playerMetaData = this.mediaItem;
        Objects.toString(playerMetaData);
        ScreenContent.setFlag(this.isLoading, false);
        Boolean bool = Boolean.FALSE;
        this.isStarted.setValue(bool);

        PlayerBase playerBase = this.player;
        ComposableTwoArgContent onStopValue = this.onStop;
        // onStop runs before stop and release, so it is handed a player that has not been released
        // yet; a null onStop is skipped.
        if (onStopValue != null) {
            onStopValue.invoke(playerBase, playerMetaData);
        }

        // The player must also be a PlayerControl, or the cast throws; stop, removeListener and
        // release run in that order.
        PlayerControl playerControl = (PlayerControl) playerBase;
        playerControl.stop();
        playerControl.removeListener(this.listener);
        playerControl.release();
        DownloadHolder downloadHolderState = this.downloadHolder;
        DownloadManager downloadManager = (DownloadManager) downloadHolderState.value;
        if (downloadManager != null) {
            DownloadTracker tracker = (DownloadTracker) downloadManager;
            PlaybackSession session = tracker.session;
            // With a session present, the tracker's listener is removed from it and the reference
            // cleared before release; without one, release is not called.
            if (session != null) {
                session.removeListener(tracker.listener);
                tracker.session = null;
                tracker.release();
            }
            tracker.pending = null;
            // Every active and queued task is cancelled before its map is cleared, so no task
            // leaves the maps without being cancelled.
            for (DownloadTask task : tracker.activeTasks.values()) {
                task.cancel();
            }
            tracker.activeTasks.clear();
            for (DownloadTask task2 : tracker.queuedTasks.values()) {
                task2.cancel();
            }
            tracker.queuedTasks.clear();
        }
        // Runs even when no manager was held, leaving the holder empty either way.
        downloadHolderState.value = null;
    }
}

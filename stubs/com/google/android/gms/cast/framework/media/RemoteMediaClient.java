/*
 * Stand-in for Google Cast (play-services-cast / play-services-cast-framework), which is not served
 * here: only the members this tree calls. There is no cast device to find, so no session starts.
 */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the media status of the session's receiver: what was loaded, whether it plays, and where;
 * each change is told to the registered callbacks and progress listeners.
 */
public class RemoteMediaClient {

    private final List<Callback> callbacks = new ArrayList<>();
    private final List<ProgressListener> progressListeners = new ArrayList<>();
    private MediaStatus mediaStatus;

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }

        public void onQueueStatusUpdated() {
        }

        public void onPreloadStatusUpdated() {
        }

        public void onSendingRemoteMediaRequest() {
        }

        public void onAdBreakStatusUpdated() {
        }
    }

    /**
     * Takes effect at once and tells listeners before returning; the library sends the request to
     * the receiver and returns a PendingResult that completes later.
     */
    public void load(MediaLoadRequestData request) {
        update(new MediaStatus(request.getMediaInfo(), MediaStatus.PLAYER_STATE_PLAYING, request.getCurrentTime()));
    }

    public void load(MediaInfo mediaInfo, MediaLoadOptions options) {
        update(new MediaStatus(mediaInfo, options.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED,
                options.getPlayPosition()));
    }

    public void play() {
        if (mediaStatus != null) {
            update(new MediaStatus(mediaStatus.getMediaInfo(), MediaStatus.PLAYER_STATE_PLAYING, mediaStatus.getStreamPosition()));
        }
    }

    public void pause() {
        if (mediaStatus != null) {
            update(new MediaStatus(mediaStatus.getMediaInfo(), MediaStatus.PLAYER_STATE_PAUSED, mediaStatus.getStreamPosition()));
        }
    }

    public void seek(MediaSeekOptions options) {
        if (mediaStatus != null) {
            update(new MediaStatus(mediaStatus.getMediaInfo(), mediaStatus.getPlayerState(), options.getPosition()));
        }
    }

    public boolean hasMediaSession() {
        return mediaStatus != null;
    }

    public MediaInfo getMediaInfo() {
        return mediaStatus == null ? null : mediaStatus.getMediaInfo();
    }

    /**
     * The position last set by load, seek, play or pause; the library's estimate advances with
     * time while playing.
     */
    public long getApproximateStreamPosition() {
        return mediaStatus == null ? 0 : mediaStatus.getStreamPosition();
    }

    public long getStreamDuration() {
        return getMediaInfo() == null ? 0 : getMediaInfo().getStreamDuration();
    }

    public boolean isLiveStream() {
        return getMediaInfo() != null && getMediaInfo().getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
    }

    /** A live stream's seekable range: all of it that has been played, in this stand-in. */
    public long getApproximateLiveSeekableRangeStart() {
        return 0;
    }

    public long getApproximateLiveSeekableRangeEnd() {
        return getApproximateStreamPosition();
    }

    /** Why the player is idle: the media played to its end, or nothing was loaded. */
    public int getIdleReason() {
        return mediaStatus != null && getPlayerState() == MediaStatus.PLAYER_STATE_IDLE
                ? MediaStatus.IDLE_REASON_FINISHED : MediaStatus.IDLE_REASON_NONE;
    }

    public void seek(long position) {
        if (mediaStatus != null) {
            update(new MediaStatus(mediaStatus.getMediaInfo(), mediaStatus.getPlayerState(), position));
        }
    }

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    public int getPlayerState() {
        return mediaStatus == null ? MediaStatus.PLAYER_STATE_IDLE : mediaStatus.getPlayerState();
    }

    public boolean isPlaying() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    /**
     * periodMs is ignored: listeners hear only on status changes, not every periodMs while playing
     * as with the library.
     */
    public boolean addProgressListener(ProgressListener listener, long periodMs) {
        return progressListeners.add(listener);
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    private void update(MediaStatus status) {
        mediaStatus = status;
        long duration = status.getMediaInfo() == null ? 0 : status.getMediaInfo().getStreamDuration();
        for (ProgressListener listener : new ArrayList<>(progressListeners)) {
            listener.onProgressUpdated(status.getStreamPosition(), duration);
        }
        // Only onStatusUpdated is called, never onMetadataUpdated, even when load changes the
        // media, unlike the library.
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
        }
    }
}

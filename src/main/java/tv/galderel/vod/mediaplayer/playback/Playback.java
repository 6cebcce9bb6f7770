/*
 * Defines the contract that playback engines share, so callers drive local or remote playback the
 * same way. It covers playing a queue item, pausing, stopping, seeking, querying state and
 * position, and reading tracks, markers and ad info. Engines report back through Callback, set
 * with setCallback.
 */
package tv.galderel.vod.mediaplayer.playback;

import android.support.v4.media.session.MediaSessionCompat;
import android.widget.FrameLayout;

import java.util.ArrayList;

public interface Playback {

    void play(MediaSessionCompat.QueueItem item);
    void pause();
    void stop(boolean notifyListeners);
    void seekTo(long position);
    /**
     * In CastPlayback, a pending seek sets the start position of the next load, whereas seekTo
     * moves the current playback.
     */
    void setPendingSeek(long position);
    /**
     * CastPlayback returns PlaybackStateCompat constants here and passes the same values to
     * onPlaybackStateChanged.
     */
    int getState();
    PlaybackSourceType getSourceType();
    void setVideoContainer(FrameLayout videoContainer);
    boolean isConnected();
    boolean isPlaying();
    double getPlaybackSpeed();
    void setMediaId(String mediaId);
    PlaybackMediaType getMediaType();
    long getPlaybackPosition();
    void updatePosition();
    String getCurrentMediaId();
    void setCallback(Callback callback);
    ArrayList<MarkerInfo> getMarkers();
    ArrayList<Track> getTracks();
    boolean selectTrack(Track.TrackType type, int id);
    AdInfo getAdInfo();
    void start();
    enum PlaybackSourceType {
        LOCAL,
        REMOTE
    }
    enum PlaybackMediaType {
        UNKNOWN,
        AUDIO,
        VIDEO
    }

    class Track {
        public String name;
        public int index;
        public String language;
        public TrackType type;
        /**
         * The argument order is type, name, index, language.
         */
        public Track (TrackType type,String name,int index,String language){
            this.type = type;
            this.name = name;
            this.index = index;
            this.language = language;
        }
        public enum TrackType {
            AUDIO,
            DATA,
            SUBTITLE,
            VIDEO
        }
    }
    interface Callback {
        void onPlaybackStateChanged(int newState);
        void onIdle();
        void onPlaybackCompleted();
        void onDurationUpdated();
        void onMediaIdChanged(String newId);
        void onError(String error);
        void onAdBreakStarted();
    }
    class AdInfo {
        public String adId;
        public String adTitle;
        public String clickThrough;
    }
    class MarkerInfo {
        public String type;
        public long position;

        /**
         * The label is stored as type and the time as position.
         */
        public MarkerInfo(String label, long time) {
            this.type = label;
            this.position = time;
        }
    }
}

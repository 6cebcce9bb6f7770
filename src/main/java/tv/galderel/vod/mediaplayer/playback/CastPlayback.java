/*
 * Plays queue items on a Cast receiver through the current session's RemoteMediaClient. play and
 * pause either resume the receiver or call loadMedia. loadMedia fetches session info from AuthMgr
 * asynchronously, writes stream details back into the shared MediaProvider metadata, then sends a
 * load whose custom data carries the media id and license data. Receiver updates arrive only while
 * CastMediaClientCallback is registered, either by start or by play after a stop. They map
 * receiver player states to PlaybackStateCompat states, store the duration once per load and pick
 * up media changed on the receiver. The position field caches the last known position for use
 * while disconnected.
 */
package tv.galderel.vod.mediaplayer.playback;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.data.models.api.Video;
import tv.galderel.vod.mediaplayer.model.MediaProvider;
import tv.galderel.vod.mediaplayer.model.MutableMediaMetadata;
import tv.galderel.vod.mediaplayer.utils.LogHelper;
import tv.galderel.vod.mediaplayer.utils.MediaIdHelper;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;

public class CastPlayback implements Playback {

    private static final String TAG = LogHelper.makeLogTag(CastPlayback.class);

    /**
     * MediaProvider.initialize must have run before construction, or getInstance throws
     * NullPointerException here.
     */
    private final MediaProvider mediaProvider = MediaProvider.getInstance();
    private Callback callback;
    /**
     * Cleared by each loadMedia, so onRemoteStatusUpdated stores the duration only once per load.
     */
    private boolean durationSet;
    private final Context context;
    /**
     * Held in milliseconds, as sent to the receiver, and returned by getPlaybackPosition while
     * disconnected.
     */
    private long position;
    private String mediaId;
    /**
     * Holds PlaybackStateCompat constants. It starts at 0 (STATE_NONE) until play, stop or a
     * receiver status sets it.
     */
    private int state;
    private final CastSession session;
    private final RemoteMediaClient remoteMediaClient;
    private PlaybackMediaType mediaType = PlaybackMediaType.UNKNOWN;
    private final RemoteMediaClient.Callback remoteCallback;
    /**
     * Start position for the next load. The load's session-info callback consumes it, and stop
     * clears it.
     */
    private Long pendingSeek = null;

    public CastPlayback(Context context) {
        this.context = context.getApplicationContext();
        // A current Cast session is required: with none, session is null and the next line throws
        // NullPointerException.
        session = CastContext.getSharedInstance(this.context).getSessionManager().getCurrentCastSession();
        remoteMediaClient = session.getRemoteMediaClient();
        remoteCallback = new CastMediaClientCallback();
    }

    @Override
    public void start() {
        // remoteCallback is passed to the client here, and again by play after a stop. Without it
        // the remote update handlers never run.
        remoteMediaClient.registerCallback(remoteCallback);

    }

    @Override
    public void stop(boolean notifyListeners) {
        // Only local bookkeeping happens here, with no request sent to the receiver, and while the
        // callback is off no receiver updates are seen.
        remoteMediaClient.unregisterCallback(remoteCallback);
        state = PlaybackStateCompat.STATE_STOPPED;

        if (notifyListeners && callback != null) {
            callback.onPlaybackStateChanged(state);
        }
        // Cleared so that a seek set before stopping does not apply to a later load.
        pendingSeek = null;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public PlaybackSourceType getSourceType() {
        return PlaybackSourceType.REMOTE;
    }

    @Override
    public void setVideoContainer(FrameLayout videoContainer) {
    }

    @Override
    public long getPlaybackPosition() {
        // When disconnected, returns the cached value last set by seekTo, pause, updatePosition or
        // a load.
        if (!isConnected()) {
            return position;
        }
        return (int) remoteMediaClient.getApproximateStreamPosition();
    }

    @Override
    public boolean isConnected() {
        return session != null && session.isConnected();
    }

    @Override
    public boolean isPlaying() {
        return isConnected() && remoteMediaClient.isPlaying();
    }

    @Override
    public double getPlaybackSpeed() {
        return 1;
    }

    @Override
    public void setMediaId(String mediaId) {
        // Sets the id without loading. play compares the item's id with this field, so setting it
        // first makes play resume the receiver instead of loading, provided the receiver has a
        // media session.
        this.mediaId = mediaId;
    }

    @Override
    public PlaybackMediaType getMediaType() {
        return mediaType;
    }

    @Override
    public void setPendingSeek(long pos) {
        pendingSeek = pos;
    }

    @Override
    public void updatePosition() {
        // Caches the live position, so getPlaybackPosition can still return it after the session
        // disconnects.
        this.position = getPlaybackPosition();
    }

    @Override
    public String getCurrentMediaId() {
        return mediaId;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public ArrayList<MarkerInfo> getMarkers() {
        // Cast playback offers no markers, tracks, ads or track selection, and selectTrack always
        // reports false.
        return new ArrayList<>();
    }

    @Override
    public ArrayList<Track> getTracks() {
        return new ArrayList<>();
    }

    @Override
    public AdInfo getAdInfo() {
        return null;
    }

    @Override
    public boolean selectTrack(Track.TrackType type, int id) {
        return false;
    }


    @Override
    public void play(final MediaSessionCompat.QueueItem item) {
        // stop unregistered the remote callback; playing again needs the remote updates. It is
        // removed first so that a load that failed after a stop does not leave it twice.
        if (state == PlaybackStateCompat.STATE_STOPPED) {
            remoteMediaClient.unregisterCallback(remoteCallback);
            remoteMediaClient.registerCallback(remoteCallback);
        }
        try {
            String mediaId = item.getDescription().getMediaId();
            boolean mediaHasChanged = !TextUtils.equals(mediaId, this.mediaId);
            // Example: with this.mediaId "a" and a receiver session, item "b" calls loadMedia and
            // item "a" calls remoteMediaClient.play(). With no receiver session, play always calls
            // loadMedia.
            if (remoteMediaClient.hasMediaSession()) {
                if (mediaHasChanged) {
                    loadMedia(mediaId, true);
                } else {
                    remoteMediaClient.play();
                }
            } else {
                loadMedia(mediaId, true);
            }
            // Buffering is reported at once even though loadMedia finishes asynchronously, and the
            // receiver's next status update replaces it.
            state = PlaybackStateCompat.STATE_BUFFERING;
            if (callback != null) {
                callback.onPlaybackStateChanged(state);
            }
        } catch (JSONException e) {
            LogHelper.error(TAG, "Exception loading media ", e, null);
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
    }

    @Override
    public void pause() {
        try {
            if (remoteMediaClient.hasMediaSession()) {
                remoteMediaClient.pause();
                // Caches the position reached at the pause.
                position = (int) remoteMediaClient.getApproximateStreamPosition();
            } else {
                // With nothing loaded on the receiver, pausing loads the current media without
                // autoplay, at the position from the session info or a pending seek.
                loadMedia(mediaId, false);
            }
        } catch (JSONException e) {
            LogHelper.errorWithException(TAG, e, "Exception pausing cast playback");
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
    }

    @Override
    public void seekTo(long position) {
        // The remote seek happens only with a media id and a receiver session; otherwise only the
        // cache changes. A load ignores the cache, so setPendingSeek is the way to start the next
        // load elsewhere.
        if (mediaId != null) {
            if (remoteMediaClient.hasMediaSession()) {
                remoteMediaClient.seek(position);
            }
        }
        this.position = position;
    }

    private void loadMedia(String mediaId, boolean autoPlay) throws JSONException {
        // Metadata for the leaf id must already be in MediaProvider, or track is null and the
        // reads below throw NullPointerException.
        MediaMetadataCompat track = mediaProvider.getMetadata(MediaIdHelper.getLeafId(mediaId));
        boolean mediaHasChanged = !TextUtils.equals(mediaId, this.mediaId);
        if (mediaHasChanged) {
            this.mediaId = mediaId;
            // A new id restarts from 0. Reloading the same id keeps the cached position until the
            // session-info callback replaces it.
            position = 0;
        }
        durationSet = false;
        int assetId = (int) track.getLong("__ASSET_ID__");
        final String videoRole = track.getString("__VIDEO_ROLE__");
        int eventId = (int) track.getLong("__EVENT_ID__");
        // An event id of 0 is sent as null, and everything below runs later inside the AuthMgr
        // callback.
        AuthMgr.getInstance().getSessionInfoExtended(assetId, videoRole, eventId == 0 ? null : eventId,
                new AuthMgr.OnTaskCompleted() {
                    @Override
                    public void onSessionInfo(SessionInfo info) {
                        // When the session info says not to continue, the localized reason goes to
                        // onError and nothing loads.
                        if (info.continuee) {
                            Video video = Helper.findVideo(info.videos, videoRole, "stream", null);
                            if (video == null) {
                                if (callback != null) {
                                    callback.onError(DataStore.getInstance().getLocalizedString("_msg_video_not_found_"));
                                }
                                return;
                            }
                            JSONObject customData = null;
                            try {
                                customData = new JSONObject();
                                // itemId carries the full media id to the receiver, and
                                // onRemoteMetadataUpdated reads it back to detect media changed on
                                // the receiver.
                                customData.put("itemId", mediaId);
                                customData.put("description", "Streamly");
                                customData.put("licenseUrl", "https://wv-keyos." + "licensekeyserver" + ".com");
                                customData.put("licenseCustomData", info.encodedAuthXml);
                                customData.put("heartbeatTimeout", DisplayMgr.getInstance().getChromecastTimeout());
                            } catch (JSONException e) {
                                // A failed put is only logged, and the partly filled object is
                                // still sent.
                                Log.e(TAG, "Failed to add description to the json object", e);
                            }
                            mediaType = video.isAudio ? PlaybackMediaType.AUDIO : PlaybackMediaType.VIDEO;
                            // Read again through the field, enriched with session and stream
                            // fields, and stored back, so createMediaInfo and later lookups see
                            // them.
                            MediaMetadataCompat track = mediaProvider.getMetadata(MediaIdHelper.getLeafId(CastPlayback.this.mediaId));
                            track = new MediaMetadataCompat.Builder(track)
                                    .putString("__SESSION_ID__", info.sessionId)
                                    .putString("__SERVICE_TYPE__", info.serviceType)
                                    .putString("__SOURCE__", video.url)
                                    .putLong("__IS_AUDIO__", video.isAudio ? 1 : 0)
                                    .putString("__MIME_TYPE__", video.mediaType)
                                    .putLong("__ENTITLEMENT_ID__", info.entitlementId != null ? info.entitlementId : 0)
                                    .build();
                            mediaProvider.updateMetadata(new MutableMediaMetadata(CastPlayback.this.mediaId, track));
                            if (pendingSeek == null) {
                                // A pending seek wins; otherwise the server's seekTime is in
                                // seconds, so 90 becomes 90000 ms.
                                position = ((long) info.seekTime) * 1000;
                            } else {
                                position = pendingSeek;
                            }
                            pendingSeek = null;
                            MediaInfo media = createMediaInfo(track, customData);
                            MediaLoadOptions.Builder builder = new MediaLoadOptions.Builder();
                            builder.setAutoplay(autoPlay);
                            boolean isLive = track.getLong("__IS_LIVE__") == 1;
                            // Live streams get no start position, so the receiver picks where to
                            // join.
                            if (!isLive)
                                builder.setPlayPosition(position);
                            builder.setCustomData(customData);
                            // The outcome is not awaited here and arrives later as receiver status
                            // updates.
                            remoteMediaClient.load(media, builder.build());
                        } else {
                            if (callback != null)
                                callback.onError(DataStore.getInstance().getLocalizedString(info.reason.key));
                        }
                    }
                });
    }

    private static MediaInfo createMediaInfo(MediaMetadataCompat track, JSONObject customData) {
        // Non-audio tracks must carry __ASSET_TYPE__, since a switch on a null String throws
        // NullPointerException.
        String assetType = track.getString("__ASSET_TYPE__");
        int castMediaType;
        boolean isAudio = track.getLong("__IS_AUDIO__") == 1;
        // Example: an audio track becomes MUSIC_TRACK whatever its asset type. A video "race" maps
        // to TV_SHOW, "movie" to MOVIE, and "clip" to GENERIC.
        if (isAudio)
            castMediaType = MediaMetadata.MEDIA_TYPE_MUSIC_TRACK;
        else
            switch (assetType) {
                case "episode":
                case "race":
                    castMediaType = MediaMetadata.MEDIA_TYPE_TV_SHOW;
                    break;
                case "movie":
                    castMediaType = MediaMetadata.MEDIA_TYPE_MOVIE;
                    break;
                default:
                    castMediaType = MediaMetadata.MEDIA_TYPE_GENERIC;
                    break;
            }
        final MediaMetadata movieMetadata = new MediaMetadata(castMediaType);

        // A missing title or subtitle is sent as an empty string.
        movieMetadata.putString(MediaMetadata.KEY_TITLE, track.getDescription().getTitle() == null ?
                "" : track.getDescription().getTitle().toString());
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, track.getDescription().getSubtitle() == null ?
                "" : track.getDescription().getSubtitle().toString());

        String albumArtist = track.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST);
        if (albumArtist != null)
            movieMetadata.putString(MediaMetadata.KEY_ALBUM_ARTIST, albumArtist);

        String albumTitle = track.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
        if (albumTitle != null) {
            movieMetadata.putString(MediaMetadata.KEY_ALBUM_TITLE, albumTitle);
        }

        String posterUrl = track.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
        if (posterUrl != null) {
            WebImage image = new WebImage(
                    new Uri.Builder().encodedPath(posterUrl).build());

            movieMetadata.addImage(image);
            movieMetadata.addImage(image);
        }
        String videoUrl = track.getString("__SOURCE__");
        String mediaType = track.getString("__MIME_TYPE__");
        // getLong yields 0 for an absent key, so tracks without __IS_LIVE__ are sent as buffered.
        boolean isLive = track.getLong("__IS_LIVE__") == 1;

        return new MediaInfo.Builder(videoUrl)
                .setContentType(mediaType)
                .setStreamType(isLive ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(movieMetadata)
                .setCustomData(customData)
                .build();
    }

    /**
     * Compares the itemId in the receiver's custom data with the local id. On a difference it
     * adopts the receiver's id, notifies onMediaIdChanged and re-caches the position. Media
     * without custom data or without an itemId is ignored.
     */
    private void onRemoteMetadataUpdated() {
        try {
            MediaInfo media = remoteMediaClient.getMediaInfo();
            if (media == null) {
                return;
            }
            JSONObject customData = media.getCustomData();
            if (customData == null || !customData.has("itemId")) {
                return;
            }
            String remoteMediaId = customData.getString("itemId");
            if (!TextUtils.equals(mediaId, remoteMediaId)) {
                mediaId = remoteMediaId;
                if (callback != null) {
                    callback.onMediaIdChanged(mediaId);
                }
                updatePosition();
            }
        } catch (JSONException e) {
            LogHelper.errorWithException(TAG, e, "Exception processing update metadata");
        }
    }

    private void onRemoteStatusUpdated() {
        int status = remoteMediaClient.getPlayerState();
        int idleReason = remoteMediaClient.getIdleReason();
        // live streams report their duration as the seekable range
        long duration = remoteMediaClient.isLiveStream() ? (remoteMediaClient.getApproximateLiveSeekableRangeEnd() - remoteMediaClient.getApproximateLiveSeekableRangeStart()) : remoteMediaClient.getStreamDuration();
        // The duration is stored only once per load and only when positive. For example, a live
        // seekable range from 60000 to 3660000 stores 3600000.
        if (duration > 0 && !durationSet) {
            MediaMetadataCompat item = mediaProvider.getMetadata(MediaIdHelper.getLeafId(mediaId));
            item = new MediaMetadataCompat.Builder(item)
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                    .build();
            mediaProvider.updateMetadata(new MutableMediaMetadata(mediaId, item));
            if (callback != null) {
                callback.onDurationUpdated();
            }
            durationSet = true;
        }

        switch (status) {
            case MediaStatus.PLAYER_STATE_PLAYING:
                state = PlaybackStateCompat.STATE_PLAYING;
                // Playing and paused statuses also check for media changed on the receiver before
                // notifying listeners.
                onRemoteMetadataUpdated();
                if (callback != null) {
                    callback.onPlaybackStateChanged(state);
                }
                break;
            case MediaStatus.PLAYER_STATE_PAUSED:
                state = PlaybackStateCompat.STATE_PAUSED;
                onRemoteMetadataUpdated();
                if (callback != null) {
                    callback.onPlaybackStateChanged(state);
                }
                break;
            case MediaStatus.PLAYER_STATE_IDLE:
                // Only a finished idle reports completion. Other idle reasons report nothing, and
                // state keeps its previous value.
                if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                    if (callback != null)
                        callback.onPlaybackCompleted();
                }
                break;
            case MediaStatus.PLAYER_STATE_BUFFERING:
                state = PlaybackStateCompat.STATE_BUFFERING;
                if (callback != null) {
                    callback.onPlaybackStateChanged(state);
                }
                break;
            default:
                // Player states not handled above are only logged and leave state unchanged.
                LogHelper.debug(TAG, "State default : ", status);
                break;
        }
    }

    /**
     * Only onMetadataUpdated and onStatusUpdated forward to the handlers, and the other overrides do nothing.
     */
    private class CastMediaClientCallback extends RemoteMediaClient.Callback {
        @Override
        public void onAdBreakStatusUpdated() {
            //Do nothing by default
        }

        @Override
        public void onMetadataUpdated() {
            LogHelper.debug(TAG, "RemoteMediaClient.onMetadataUpdated");
            // Playing and paused status updates run the same check, so media changed on the
            // receiver is caught by either route.
            onRemoteMetadataUpdated();
        }

        @Override
        public void onQueueStatusUpdated() {
            //Do nothing by default
        }

        @Override
        public void onPreloadStatusUpdated() {
            //Do nothing by default
        }

        @Override
        public void onSendingRemoteMediaRequest() {
            //Do nothing by default
        }

        @Override
        public void onStatusUpdated() {
            LogHelper.debug(TAG, "RemoteMediaClient.onStatusUpdated");
            onRemoteStatusUpdated();
        }
    }
}

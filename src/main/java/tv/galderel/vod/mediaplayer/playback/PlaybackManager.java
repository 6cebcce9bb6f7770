/*
 * Coordinates playback between the media session, the shared queue and the active Playback, and
 * reports playback activity to a remote API. Session commands arrive through the inner
 * MediaSessionCallback, which moves the QueueManager index and then calls handlePlay, handlePause
 * or handleStop on the active Playback. The Playback reports back through the Playback.Callback
 * methods, which rebuild the session state in updatePlaybackState and forward it to the
 * PlaybackServiceCallback. A self-rescheduling per-second runnable sends periodic progress
 * bookmarks and keep-alive requests. QueueManager.initialize must run before initialize here,
 * because the constructor fetches its instance, and setServiceCallback must be called before any
 * play, stop or state change reaches the service.
 */
package tv.galderel.vod.mediaplayer.playback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.PlayerEvent;
import tv.galderel.vod.mediaplayer.model.MediaProvider;
import tv.galderel.vod.mediaplayer.utils.LogHelper;
import tv.galderel.vod.mediaplayer.utils.MediaIdHelper;

/**
 * Singleton that registers itself as the Playback's callback, so events from the active Playback
 * and commands from the session both end up here.
 */
public class PlaybackManager implements Playback.Callback {

    private static final String LOG_TAG = LogHelper.makeLogTag(PlaybackManager.class);


    /**
     * Turns session transport commands into queue moves followed by handlePlay, handlePause or
     * handleStop.
     */
    private class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            LogHelper.debug(LOG_TAG, "MediaSessionCallback.onPlay()");

            handlePlay();
        }

        @Override
        public void onSkipToQueueItem(long queueId) {
            LogHelper.debug(LOG_TAG, "MediaSessionCallback.onSkipToQueueItem() queueId: " + queueId);
            // An unknown queueId leaves the index where it was, because setCurrentIndex ignores
            // out-of-range values; playback of the newly selected item is not started here.
            queueManager.skipToQueueItem(queueId);
            queueManager.updateMetadata();
        }

        @Override
        public void onSeekTo(long position) {
            LogHelper.debug(LOG_TAG, "MediaSessionCallback.onSeekTo() position: ", position);

            // Playback is paused before the seek and resumed afterwards through handlePlay, which
            // calls playback.play with the current queue item; if it was paused, it stays paused
            // at the new position.
            final boolean wasPlaying = playback.isPlaying();
            if (wasPlaying) {
                playback.pause();
            }

            // The seek is posted to the main looper, so it runs after this callback has returned
            // and the pause has been issued.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    playback.seekTo((int) position);
                    if (wasPlaying) {
                        handlePlay();
                    }
                }
            });
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            LogHelper.debug(LOG_TAG, "MediaSessionCallback.onPlayFromMediaId() mediaId: ",
                    mediaId, "  extras: ", extras);

            // Rebuilds the queue around mediaId and makes that item current, so the handlePlay
            // that follows plays it.
            queueManager.setQueueFromMusic(mediaId);
            handlePlay();
        }

        @Override
        public void onPause() {
            LogHelper.debug(LOG_TAG, "MediaSessionCallback.onPause() playback state: "
                    + playback.getState());

            handlePause();
        }

        @Override
        public void onStop() {
            LogHelper.debug(LOG_TAG, "MediaSessionCallback.onStop() playback state: "
                    + playback.getState());

            // Passing null marks a normal stop; the error text is only written to the log by
            // handleStop.
            handleStop(null);
        }

        @Override
        public void onSkipToNext() {
            LogHelper.debug(LOG_TAG, "MediaSessionCallback.onSkipToNext()");

            // Playback is paused first and the queue move is posted afterwards, so the old item
            // does not keep playing while the index changes.
            handlePause();

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // If the next index is not playable, the index stays put and playback is
                    // stopped, which also tells the service to stop.
                    if (queueManager.skipQueuePosition(+1)) {
                        handlePlay();
                    } else {
                        handleStop("Cannot skip to next");
                    }

                    // This runs in both branches, so after a failed skip it republishes the
                    // unchanged item's metadata, or sends onQueueEmpty when there is no current
                    // item.
                    queueManager.updateMetadata();
                }
            });
        }

        @Override
        public void onSkipToPrevious() {

            handlePause();

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // At index 0 the target of -1 is clamped to 0, so this succeeds and handlePlay
                    // plays the first item again instead of stopping.
                    if (queueManager.skipQueuePosition(-1)) {
                        handlePlay();
                    } else {
                        handleStop("Cannot skip to previous");
                    }
                    queueManager.updateMetadata();
                }
            });
        }
    }

    /**
     * The active Playback. switchToPlayback replaces it, and every handler and the per-second
     * runnable read it.
     */
    private Playback playback;
    private MediaSessionCallback mediaSessionCallback;
    private QueueManager queueManager;
    private PlaybackServiceCallback serviceCallback;
    /**
     * Set once by initialize; getInstance throws until then.
     */
    private static PlaybackManager instance;
    /**
     * Kept so that switchToPlayback can hand the same container to the new Playback.
     */
    private FrameLayout videoContainer;
    /**
     * Bound to the main looper whatever thread creates it; used to run queue changes and service
     * callbacks there.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds since the last time-changed check. It is reset at 15 even when no event was sent.
     */
    private int timeChangedTicks = 0;
    /**
     * Seconds since the last keep-alive check. It is reset at 10 even when nothing was sent.
     */
    private int keepAliveTicks = 0;
    /**
     * Created without a looper argument, so it is bound to the looper of the thread that
     * constructs the PlaybackManager; it drives perSecondRunnable.
     */
    Handler handler = new Handler();

    /**
     * Reschedules itself every 1000 ms, starting from the constructor. Each run counts one tick
     * and, while the playback is connected, checks whether a report is due.
     */
    Runnable perSecondRunnable = new Runnable() {
        @Override
        public void run() {
            // Ticks keep counting while the playback is disconnected, so the first report after
            // reconnecting can come before a full interval has passed.
            timeChangedTicks++;
            keepAliveTicks++;

            if (playback != null && playback.isConnected()) {
                String mediaId = playback.getCurrentMediaId();
                int state = playback.getState();
                boolean adInfoAvailable = playback.getAdInfo() != null;
                long position = playback.getPlaybackPosition();
                LogHelper.debug(LOG_TAG, "Per second runnable called for mediaId: " + mediaId + " state: " + state);

                //Do time changed report event every 15 seconds
                if (timeChangedTicks >= 15) {
                    // A progress bookmark goes out only when no ad info is present and the state
                    // is playing or paused. For example, at tick 15 in STATE_BUFFERING nothing is
                    // sent, but the counter still resets.
                    if (!adInfoAvailable && (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED)) {
                        sendActionEvent("time-changed", position);
                    }
                    timeChangedTicks = 0;
                }

                // Send keepAlive every 10 seconds
                if (keepAliveTicks >= 10) {
                    // A keep-alive is sent while ad info is present or while paused, but not
                    // during normal playing.
                    if (adInfoAvailable || state == PlaybackStateCompat.STATE_PAUSED) {
                        sendKeepAlive();
                    }
                    keepAliveTicks = 0;
                }
            }

            // Rescheduled outside the connected check, so the timer keeps running while nothing is
            // playing.
            handler.postDelayed(perSecondRunnable, 1000);
        }
    };

    /**
     * Registers this object as the callback of the LocalPlayback instance and starts the
     * per-second timer immediately.
     */
    private PlaybackManager(Context context) {
        this.queueManager = QueueManager.getInstance();
        this.mediaSessionCallback = new MediaSessionCallback();
        this.playback = LocalPlayback.getInstance();
        this.playback.setCallback(this);
        handler.postDelayed(perSecondRunnable, 0);
    }

    /**
     * Creates the singleton on the first call; later calls only repeat the null check.
     * QueueManager must already be initialized, because the constructor fetches its instance.
     */
    public static synchronized void initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Provided application context is null");
        }
        if (instance == null) {
            instance = new PlaybackManager(context);
        }
    }

    /**
     * Throws NullPointerException instead of returning null when initialize has not run.
     */
    public static PlaybackManager getInstance() {
        PlaybackManager manager = instance;
        if (manager == null) {
            throw new NullPointerException("Please call initialize() before getting the instance.");
        }
        return manager;
    }


    public boolean isSeekable() {
        return true;
    }

    public void setServiceCallback(PlaybackServiceCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    /**
     * Plays the queue's current item. When there is no current item, nothing happens and the
     * service is not notified. The service is notified before playback.play is called, so
     * serviceCallback must already be set.
     */
    public void handlePlay() {
        LogHelper.debug(LOG_TAG, "handlePlayRequest() playback state: " + playback.getState());

        MediaSessionCompat.QueueItem queueItem = this.queueManager.getCurrentItem();

        if (queueItem != null) {
            serviceCallback.onPlayRequested();
            playback.play(queueItem);
        }
    }

    /**
     * Pauses only while playing; in other states, such as buffering, the call does nothing.
     */
    public void handlePause() {
        LogHelper.debug(LOG_TAG, "handlePauseRequest() playback state: " + playback.getState());

        if (playback.isPlaying()) {
            playback.pause();
        }
    }

    /**
     * Stops the Playback with stop(true) and then tells the service. The error string reaches only
     * the log, not the session state; updatePlaybackState is the path that reports errors.
     */
    public void handleStop(String error) {
        LogHelper.debug(LOG_TAG, "handleStopRequest() playback state: " + playback.getState() + " error: ", error);

        playback.stop(true);
        serviceCallback.onStopRequested();
    }

    /**
     * Stored so that a later switchToPlayback can pass the same container on.
     */
    public void setVideoContainer(FrameLayout container) {
        this.videoContainer = container;
        this.playback.setVideoContainer(container);
    }

    /**
     * Hands playback from the active Playback to another one. The old one's state, position and
     * media id are captured, then it is stopped and detached. The new one gets the callback,
     * container, media id and pending seek, is started and becomes active. The old state decides
     * the next step: buffering, connecting or paused lead to a pause. Playing leads to play when
     * resumePlaying is true and there is a current item, to a pause when resumePlaying is false,
     * and to a stop when resumePlaying is true with no current item.
     */
    public void switchToPlayback(Playback playback, boolean resumePlaying) {
        if (playback == null) {
            throw new IllegalArgumentException("Playback cannot be null");
        }
        // These are read before the old playback is stopped and detached, while they still
        // describe what was playing.
        int oldState = this.playback.getState();
        long pos = this.playback.getPlaybackPosition();
        String currentMediaId = this.playback.getCurrentMediaId();

        this.playback.stop(false);
        // Detaching the old playback from the container leaves the container for the new one.
        this.playback.setVideoContainer(null);
        playback.setCallback(this);
        playback.setVideoContainer(this.videoContainer);
        playback.setMediaId(currentMediaId);
        // A negative position, such as PLAYBACK_POSITION_UNKNOWN (-1), becomes a seek to 0.
        playback.setPendingSeek(pos < 0 ? 0 : pos);
        playback.start();
        // Assigned after start(), so from here on the switch below refers to the new playback
        // through both this.playback and the parameter.
        this.playback = playback;

        switch (oldState) {
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_CONNECTING:
            case PlaybackStateCompat.STATE_PAUSED:
                playback.pause();
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                MediaSessionCompat.QueueItem currentMusic = this.queueManager.getCurrentItem();
                if (resumePlaying && currentMusic != null) {
                    this.playback.play(currentMusic);
                } else if (!resumePlaying) {
                    this.playback.pause();
                } else {
                    this.playback.stop(true);
                }
                break;
            case PlaybackStateCompat.STATE_NONE:
                break;
            default:
                LogHelper.debug(LOG_TAG, "Default called. Old state is ", oldState);
        }
    }

    /**
     * Returns the item after the current one without moving the index; returns null when that
     * index is not playable.
     */
    public MediaSessionCompat.QueueItem getNextQueueItem() {
        return this.queueManager.getNextItem();
    }

    /**
     * Audio goes on when the player screen is left; video stops with it.
     */
    public boolean keepsPlayingInBackground() {
        return playback.getMediaType() == Playback.PlaybackMediaType.AUDIO;
    }

    public Playback getActivePlayback() {
        return playback;
    }

    @Override
    public void onPlaybackCompleted() {
        // Completion is reported only as an ad-break-finished event; moving on through the queue
        // happens in onIdle.
        adBreakFinished();
    }

    @Override
    public void onMediaIdChanged(String mediaId) {
        LogHelper.debug(LOG_TAG, "setCurrentMediaId() mediaId: ", mediaId);
        // Posted to the main looper so the queue is rebuilt there, whatever thread the Playback
        // calls from.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                queueManager.setQueueFromMusic(mediaId);
            }
        });
    }

    @Override
    public void onIdle() {

        // Advances the queue and plays the next item. At the end of the queue it stops playback
        // and tells the service.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (queueManager.skipQueuePosition(1)) {
                    handlePlay();
                    queueManager.updateMetadata();
                 } else {
                    handleStop(null);
                }
            }
        });
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // The state argument is not passed on; updatePlaybackState reads the state from the
        // Playback itself.
        updatePlaybackState(null);
    }

    @Override
    public void onDurationUpdated() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                queueManager.updateMetadata();
            }
        });
    }

    @Override
    public void onError(String error) {
        // A non-null error makes updatePlaybackState report STATE_ERROR with the message attached.
        updatePlaybackState(error);
    }

    @Override
    public void onAdBreakStarted() {
        adBreakStarted();
    }

    // Reports play and pause transitions as action events.
    public void reportStateChange(int state, long position) {
        String action = null;
        // STOPPED is also sent as pause. Other states, including buffering and error, send
        // nothing.
        switch (state) {
            case PlaybackStateCompat.STATE_PLAYING:
                action = "play";
                break;
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_STOPPED:
                action = "pause";
                break;
        }

        if (action != null) {
            sendActionEvent(action, position);
        }
    }

    public MediaSessionCompat.Callback getMediaSessionCallback() {
        return mediaSessionCallback;
    }

    /**
     * Posts a bookmark for the current queue item. The ids come from the item's metadata, and the
     * position is converted from milliseconds to seconds; for example, 90500 ms is sent as 90.5.
     * Returns without sending when the queue has no current item.
     */
    public void sendActionEvent(String action, long position) {
        MediaSessionCompat.QueueItem queueItem = this.queueManager.getCurrentItem();

        if (queueItem == null) {
            return;
        }

        String mediaId = queueItem.getDescription().getMediaId();
        // Metadata is looked up by the leaf part of the queue item's media id.
        MediaMetadataCompat metadata = MediaProvider.getInstance().getMetadata(MediaIdHelper.getLeafId(mediaId));

        final String sessionId = metadata.getString("__SESSION_ID__");
        // getLong returns 0 for a missing key, and the long is narrowed to int.
        final int assetId = (int) metadata.getLong("__ASSET_ID__");
        final String videoRole = metadata.getString("__VIDEO_ROLE__");
        final String serviceType = metadata.getString("__SERVICE_TYPE__");

        // The request runs on the io scheduler. Its result and any error are delivered on the main
        // thread and discarded.
        DeodApiClient
                .getApi()
                .addBookmark(assetId, videoRole, action, serviceType, sessionId, position / 1000d, 0.0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Requests the item's source URL with /keepalive appended. Nothing is sent when DataStore
     * reports the smart lib enabled or when the queue has no current item.
     */
    public void sendKeepAlive() {

        if (DataStore.getInstance().isSmartLibEnabled()) {
            return;
        }

        MediaSessionCompat.QueueItem queueItem = this.queueManager.getCurrentItem();

        if (queueItem == null) {
            return;
        }

        String mediaId = queueItem.getDescription().getMediaId();
        MediaMetadataCompat metadata = MediaProvider.getInstance().getMetadata(MediaIdHelper.getLeafId(mediaId));

        String sourceUrl = metadata.getString("__SOURCE__");

        try {
            // A new client is built for each keep-alive, with a 15 s connect timeout and a 10 s
            // read timeout.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .build();

            Request request = new Request.Builder()
                    .url(sourceUrl + "/keepalive")
                    .get()
                    .build();

            // enqueue runs the request on OkHttp's own threads; both callbacks only log.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    LogHelper.debug(LOG_TAG, "SendKeepAlive onResponse(): " + response.toString());
                    // Closing the body releases the response's connection.
                    response.body().close();
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    LogHelper.warn(LOG_TAG, "SendKeepAlive onFailure(): " + e.toString());
                }
            });
        } catch (Exception ex) {
            // Catches exceptions thrown before or during enqueue, such as an invalid URL rejected
            // by Request.Builder.
            LogHelper.error(LOG_TAG, "SendKeepAlive(): " + ex.toString());
        }
    }


    /**
     * Builds the bit mask of transport actions the session advertises. Play/pause and
     * play-from-media-id are always included. Skip next or previous is added only when the queue
     * has a playable neighbour, plus pause while playing or play otherwise.
     */
    private long getAvailableActions() {
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE |
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID;
        if (this.queueManager.hasNext()) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }
        if (this.queueManager.hasPrevious()) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }
        actions |= this.playback.isPlaying() ?
                PlaybackStateCompat.ACTION_PAUSE : PlaybackStateCompat.ACTION_PLAY;
        return actions;
    }

    // Builds the session playback state, reports it and notifies the service callback.
    public void updatePlaybackState(String error) {
        LogHelper.debug(LOG_TAG, "updatePlaybackState() playback state: " + playback.getState() + " error: ", error);
        // Stays PLAYBACK_POSITION_UNKNOWN unless the playback is connected.
        long position = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        if (playback != null && playback.isConnected()) {
            position = playback.getPlaybackPosition();
        }

        final PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setActions(getAvailableActions());

        int state = playback.getState();
        float playBackSpeed = (float) playback.getPlaybackSpeed();

        // If there is an error message, send it to the playback state:
        if (error != null) {
            stateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error);
            state = PlaybackStateCompat.STATE_ERROR;
        }
        // The elapsedRealtime timestamp is the update time from which the session extrapolates the
        // position during playback.
        stateBuilder.setState(state,
                position,
                playBackSpeed,
                SystemClock.elapsedRealtime());

        // The source tag is android, android-local or android-remote depending on the playback's
        // source type; the ad-break methods below repeat the same rule.
        String source = "android";
        if (playback.getSourceType() == Playback.PlaybackSourceType.LOCAL) {
            source = source + "-local";
        } else if (playback.getSourceType() == Playback.PlaybackSourceType.REMOTE) {
            source = source + "-remote";
        }

        // The state event, and for play, pause or stop also a bookmark, go to the API before the
        // session state is posted.
        sendStateEvent(source, state, position, null, null, error);

        reportStateChange(state, position);

        // Set the activeQueueItemId if the current index is valid.
        MediaSessionCompat.QueueItem currentMusic = queueManager.getCurrentItem();
        if (currentMusic != null) {
            stateBuilder.setActiveQueueItemId(currentMusic.getQueueId());
        }

        // Only playing and paused count as active, so buffering or error states do not trigger
        // onPlaybackActive.
        final boolean isActive = (state == PlaybackStateCompat.STATE_PLAYING
                || state == PlaybackStateCompat.STATE_PAUSED);

        // The builder is finished and delivered on the main looper, after the reporting calls
        // above.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                serviceCallback.onPlaybackStateChanged(stateBuilder.build());
                if (isActive) {
                    serviceCallback.onPlaybackActive();
                }
            }
        });
    }

    /**
     * Sends a player event for the current queue item and maps the session state to an API state
     * string. Nothing is sent when there is no current item, or when the state has no mapping
     * (fast forward, rewind, skipping). Nothing is sent either when the metadata lacks a session
     * id or has asset id 0.
     */
    public void sendStateEvent(String source, int state, long time, Integer progressIndex, String description, String errorMessage) {

        MediaSessionCompat.QueueItem queueItem = this.queueManager.getCurrentItem();

        if (queueItem == null) {
            return;
        }

        String mediaId = queueItem.getDescription().getMediaId();
        MediaMetadataCompat metadata = MediaProvider.getInstance().getMetadata(MediaIdHelper.getLeafId(mediaId));

        final String sessionId = metadata.getString("__SESSION_ID__");
        final int assetId = (int) metadata.getLong("__ASSET_ID__");
        final String videoRole = metadata.getString("__VIDEO_ROLE__");
        // A missing entitlement id reads as 0, which is sent as a null type id.
        final long entitlementId = metadata.getLong("__ENTITLEMENT_ID__");

        String playerState = null;

        // CONNECTING is reported as buffering, the same as BUFFERING. States 101 and 102 come only
        // from adBreakStarted and adBreakFinished.
        switch (state) {
            case PlaybackStateCompat.STATE_NONE:
                LogHelper.debug(LOG_TAG, "STATE_NONE " + sessionId);
                playerState = "idle";
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                LogHelper.debug(LOG_TAG, "STATE_PLAYING " + sessionId);
                playerState = "play";
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                LogHelper.debug(LOG_TAG, "STATE_PAUSED " + sessionId);
                playerState = "paused";
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                LogHelper.debug(LOG_TAG, "STATE_BUFFERING " + sessionId);
                playerState = "buffering";
                break;
            case PlaybackStateCompat.STATE_CONNECTING:
                LogHelper.debug(LOG_TAG, "STATE_CONNECTING " + sessionId);
                playerState = "buffering";
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                LogHelper.debug(LOG_TAG, "STATE_STOPPED " + sessionId);
                playerState = "stopped";
                break;
            case PlaybackStateCompat.STATE_FAST_FORWARDING:
                LogHelper.debug(LOG_TAG, "STATE_FAST_FORWARDING " + sessionId);
                break;
            case PlaybackStateCompat.STATE_REWINDING:
                LogHelper.debug(LOG_TAG, "STATE_REWINDING " + sessionId);
                break;
            case PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM:
                LogHelper.debug(LOG_TAG, "STATE_SKIPPING_TO_QUEUE_ITEM " + sessionId);
                break;
            case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
                LogHelper.debug(LOG_TAG, "STATE_SKIPPING_TO_PREVIOUS " + sessionId);
                break;
            case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                LogHelper.debug(LOG_TAG, "STATE_SKIPPING_TO_NEXT " + sessionId);
                break;
            case PlaybackStateCompat.STATE_ERROR:
                LogHelper.debug(LOG_TAG, "STATE_ERROR " + sessionId);
                playerState = "error";
                break;
            // Custom states for ad breaks
            case 101:
                LogHelper.debug(LOG_TAG, "AD_BREAK_STARTED " + sessionId);
                playerState = "adbreakstarted";
                break;
            case 102:
                LogHelper.debug(LOG_TAG, "AD_BREAK_FINISHED " + sessionId);
                playerState = "adbreakfinished";
                break;
        }

        // For example, STATE_REWINDING leaves playerState null, so the method logs and returns
        // here.
        if (sessionId == null || playerState == null || assetId == 0) {
            return;
        }

        // The event time is wall-clock milliseconds and is separate from the playback position
        // passed in as time.
        long now = System.currentTimeMillis();

        PlayerEvent event;
        final Long typeId = entitlementId != 0 ? entitlementId : null;

        event = new PlayerEvent(
                sessionId,
                source,
                playerState,
                assetId,
                videoRole,
                typeId,
                time,
                progressIndex,
                description,
                errorMessage);
        Log.d(LOG_TAG, "PLAYER EVENT: " + event.state + " assetId: " + event.assetId + " pos: " + event.position);
        // Posted on the io scheduler; responses and errors are received on the main thread and
        // discarded.
        DeodApiClient
                .getApi()
                .postPlayerEvent(event.sessionId, event.source, event.assetId, event.videoRole, event.entitlementId, now,
                        event.state, event.position, event.progressIndex, event.description, event.errorMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Reports state 102 with the current position, then tells the service on the main looper.
     * Called from onPlaybackCompleted.
     */
    public void adBreakFinished() {
        LogHelper.debug(LOG_TAG, "adBreakFinished() playback state: " + playback.getState());

        long position = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;

        if (playback != null && playback.isConnected()) {
            position = playback.getPlaybackPosition();
        }

        int state = 102;

        String source = "android";
        if (playback.getSourceType() == Playback.PlaybackSourceType.LOCAL) {
            source = source + "-local";
        } else if (playback.getSourceType() == Playback.PlaybackSourceType.REMOTE) {
            source = source + "-remote";
        }

        sendStateEvent(source, state, position, null, null, null);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                serviceCallback.onAdBreakFinished();
            }
        });
    }

    /**
     * Counterpart of adBreakFinished with state 101. Called from onAdBreakStarted.
     */
    public void adBreakStarted() {
        LogHelper.debug(LOG_TAG, "adBreakStarted() playback state: " + playback.getState());

        long position = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;

        if (playback != null && playback.isConnected()) {
            position = playback.getPlaybackPosition();
        }

        int state = 101;

        String source = "android";
        if (playback.getSourceType() == Playback.PlaybackSourceType.LOCAL) {
            source = source + "-local";
        } else if (playback.getSourceType() == Playback.PlaybackSourceType.REMOTE) {
            source = source + "-remote";
        }

        sendStateEvent(source, state, position, null, null, null);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                serviceCallback.onAdBreakStarted();
            }
        });
    }

    /**
     * Implemented by the owning service. onPlaybackStateChanged, onPlaybackActive and the ad-break
     * methods are invoked on the main looper. onPlayRequested and onStopRequested run on the
     * caller's thread.
     */
    public interface PlaybackServiceCallback {
        void onPlaybackStateChanged(PlaybackStateCompat state);

        void onPlaybackActive();

        void onStopRequested();

        void onPlayRequested();

        void onAdBreakStarted();

        void onAdBreakFinished();
    }
}

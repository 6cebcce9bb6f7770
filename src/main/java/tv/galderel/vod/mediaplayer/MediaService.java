/*
 * onCreate creates the session, points its callback at the PlaybackManager's media session
 * callback and registers the service as the manager's service callback. The manager then reports
 * back through the PlaybackServiceCallback methods. onPlaybackActive makes the service a started
 * one, and onStopRequested deactivates the session and stops it. Browse requests are answered from
 * MediaProvider.
 */
package tv.galderel.vod.mediaplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

import tv.galderel.vod.mediaplayer.model.MediaProvider;
import tv.galderel.vod.mediaplayer.playback.PlaybackManager;
import tv.galderel.vod.mediaplayer.utils.LogHelper;

/**
 * The media browser service the player screens and the mini controller connect to. It owns the
 * media session, hands its commands to the PlaybackManager and publishes the playback state.
 * Commands can also be sent with an intent of action ACTION_CMD and the extra CMD_NAME (CMD_PAUSE).
 */
public class MediaService extends MediaBrowserServiceCompat implements PlaybackManager.PlaybackServiceCallback {

    private static final String TAG = MediaService.class.getSimpleName();
    public static final String ACTION_CMD = "tv.galderel.vod.mediaplayer.ACTION_CMD";
    public static final String CMD_NAME = "CMD_NAME";
    public static final String CMD_PAUSE = "CMD_PAUSE";
    private static final String MEDIA_ID_ROOT = "__ROOT__";

    private MediaSessionCompat session;
    private PlaybackManager playbackManager;

    @Override
    public void onCreate() {
        super.onCreate();
        playbackManager = PlaybackManager.getInstance();
        session = new MediaSessionCompat(this, TAG);
        // The token is set here in onCreate, so clients that connect to the browser service get
        // it.
        setSessionToken(session.getSessionToken());
        session.setCallback(playbackManager.getMediaSessionCallback());
        // Registered only after the session exists, because the callbacks below use it.
        playbackManager.setServiceCallback(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_CMD.equals(intent.getAction())
                && CMD_PAUSE.equals(intent.getStringExtra(CMD_NAME))) {
            playbackManager.handlePause();
        }
        // START_STICKY lets the system restart the service with a null intent, which the null
        // check above allows for.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogHelper.debug(TAG, "onDestroy");
        // Playback is stopped before the session is released.
        playbackManager.handleStop(null);
        session.release();
        super.onDestroy();
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets the same root; the package and uid are not checked.
        return new BrowserRoot(MEDIA_ID_ROOT, null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(MediaProvider.getInstance().getChildren(parentId, getResources()));
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        session.setPlaybackState(state);
    }

    @Override
    public void onPlaybackActive() {
        session.setActive(true);
        // Starting the service keeps it alive when all clients unbind, until stopSelf in
        // onStopRequested.
        startService(new Intent(getApplicationContext(), MediaService.class));
    }

    @Override
    public void onStopRequested() {
        session.setActive(false);
        stopSelf();
    }

    @Override
    public void onPlayRequested() {
        session.setActive(true);
    }

    @Override
    public void onAdBreakStarted() {
    }

    @Override
    public void onAdBreakFinished() {
    }
}

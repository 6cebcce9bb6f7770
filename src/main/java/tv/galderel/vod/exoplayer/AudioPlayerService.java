/*
 * Provides background playback controls for the app's shared ExoPlayer. On creation it takes the
 * player and current session from SharedExoPlayer. It builds a media notification with only play
 * and pause buttons and links a MediaSession to the same player, so system media controls and the
 * notification act on one player. The notification listener moves the service to the foreground
 * when a notification is posted and stops the service when the notification is cancelled.
 * SharedExoPlayer must already hold a player and session info with an asset video before onCreate
 * runs.
 */
package tv.galderel.vod.exoplayer;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.ui.d;

import tv.cyvoro.vod.R;

public class AudioPlayerService extends Service {
    private static final String TAG = AudioPlayerService.class.getSimpleName();
    private PlayerNotificationManager notificationManager;
    private MediaSessionConnector mediaSessionConnector;
    private MediaSessionCompat mediaSession;
    private SimpleExoPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start requests do no extra work; after the system kills the service, it is not recreated
        // unless new start intents are pending.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The player is shared, not owned: onDestroy only detaches it, and only onTaskRemoved
        // releases it.
        player = SharedExoPlayer.getInstance().getPlayer();

        // The id and title are read once here and captured by the adapters below, so later changes
        // to the shared session do not reach the notification or the media description.
        final String mediaId = new Integer(SharedExoPlayer.getInstance().getSessionInfo().assetVideo.id).toString();
        final String title = SharedExoPlayer.getInstance().getSessionInfo().assetVideo.asset.title;

        // Notification id 1 on channel playback_channel, whose visible name is the app name. The
        // adapter supplies a fixed title and no tap intent, large icon or content text.
        notificationManager = new PlayerNotificationManager.Builder(
                this,
                1, "playback_channel").setChannelNameResourceId(
                R.string.app_name).setMediaDescriptionAdapter(
                new PlayerNotificationManager.MediaDescriptionAdapter() {
                    @Override
                    public String getCurrentContentTitle(Player player) {
                        return title;
                    }

                    @Nullable
                    @Override
                    public PendingIntent createCurrentContentIntent(Player player) {
                        return null;
                    }

                    @Nullable
                    @Override
                    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                        return null;
                    }

                    @Nullable
                    @Override
                    public String getCurrentContentText(Player player) {
                        return null;
                    }

                    @Override
                    public CharSequence getCurrentSubText(Player player) {
                        return d.a(this, player);
                    }
                })

        .setNotificationListener(new PlayerNotificationManager.NotificationListener() {
            @Override
            public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                Log.d(AudioPlayerService.getTag(), "Player Notification Started");
                // Puts the service in the foreground under the posted notification's own id, so
                // the foreground state follows the player notification.
                startForeground(notificationId, notification);
            }

            @Override
            public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                Log.d(AudioPlayerService.getTag(), "Player Notification Stopped");
                // Whether the user dismissed the notification or the manager removed it, the
                // service stops itself, which leads to onDestroy.
                stopSelf();
            }
        }).build();

        // Only play and pause stay enabled; next, previous, rewind, fast-forward and stop are
        // turned off before the player is attached.
        notificationManager.setUseNextAction(false); notificationManager.setUsePreviousAction(false);

        notificationManager.setUsePlayPauseActions(true);

        notificationManager.setUseRewindAction(false);

        notificationManager.setUseFastForwardAction(false);

        notificationManager.setUseStopAction(false);

        notificationManager.setPlayer(player);

        // The session is made active and its token is given to the notification, so the
        // notification and system media controls target this session.
        mediaSession = new MediaSessionCompat(this, "audio_demo");
        mediaSession.setActive(true);

        notificationManager.setMediaSessionToken(mediaSession.getSessionToken());

        final AudioPlayerService service = this;

        mediaSessionConnector = new MediaSessionConnector(mediaSession);

        // Every timeline window, whatever windowIndex it has, gets the same description: the
        // captured id and title, with the splash logo as icon, album art and display icon.
        mediaSessionConnector.setQueueNavigator(new TimelineQueueNavigator(mediaSession) {
            @Override
            public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {

                Bundle extras = new Bundle();
                // The cast expects the resource to be a bitmap drawable; any other drawable type
                // would throw ClassCastException. The resource is looked up again on each call.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ((Context) service).getResources().getDrawable(R.drawable.exo_splash_logo);
                Bitmap iconBitmap = bitmapDrawable.getBitmap();
                extras.putParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, iconBitmap);
                extras.putParcelable(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, iconBitmap);

                return new MediaDescriptionCompat.Builder()
                        .setMediaId(mediaId)
                        .setIconBitmap(iconBitmap)
                        .setTitle(title)
                        .setDescription(null)
                        .setExtras(extras)
                        .build();
            }
        });

        // The player is attached last, so the connector starts publishing player state only after
        // the queue navigator is set.
        mediaSessionConnector.setPlayer(player);
    }

    @Override
    public void onDestroy() {
        // Releases the session and detaches the player from the connector and the notification,
        // but leaves the shared player itself alive.
        mediaSession.release();
        mediaSessionConnector.setPlayer(null);
        notificationManager.setPlayer(null);
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is removed, the same cleanup runs and the shared player is also
        // released, so playback ends with the task.
        super.onTaskRemoved(rootIntent);

        mediaSession.release();
        mediaSessionConnector.setPlayer(null);
        notificationManager.setPlayer(null);

        SharedExoPlayer.getInstance().release();
    }

    /**
     * Gives the anonymous notification listener access to the private log tag.
     */
    static String getTag() {
        return TAG;
    }
}

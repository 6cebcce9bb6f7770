/*
 * Runs audio playback as a foreground Android service. onStartCommand takes a song id and name,
 * asks for audio focus, fetches a playback URL through MyAsyncClass, and playSong prepares the
 * MediaPlayer asynchronously and starts it. State changes go out as broadcasts with the NOTIFY_
 * actions, and PlayerHandler takes play and pause messages and rebuilds the media notification.
 * Once playback starts, one runnable broadcasts position and duration every second and another
 * posts an online-tracking request every 90 seconds. On completion, error or destroy of non-live
 * playback, a settings request fills in geo fields, then a completion-rate report is sent. When
 * the service is being destroyed, that report's success releases the player.
 */
package com.jalranor.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalranor.MyApplication;
import com.jalranor.R;
import com.jalranor.common.CommonMethods;
import com.jalranor.common.MyAsyncClass;
import com.jalranor.models.UserModel;
import com.jalranor.utils.Config;
import com.jalranor.utils.UtilMethods;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SongService extends Service implements MediaPlayer.OnErrorListener {

    /**
     * Action of seekIntent, which sendSeekBarPosition sends once a second with the current
     * position and the duration in milliseconds.
     */
    public static final String BROADCAST_SEEKBAR_DATA = "tv.cyvoro.vod.broadcastseekbar123";
    /**
     * Action that seek_receiver listens for. The sender puts the target position, in milliseconds,
     * in the "seek_position" extra.
     */
    public static final String BROADCAST_SEEKBAR_DATA_ACTIVITY = "tv.cyvoro.vod.broadcastseekbar_activity";
    String LOG_CLASS = "SongService";
    /**
     * 5 * 60 * 1000 evaluates to 300000 ms, five minutes.
     */
    public static int LIVE_INFO_DELAY = 5 * 60 * 1000;

    /**
     * These actions serve both as the notification's PendingIntent actions and as the broadcasts
     * sent by sendCustomBroadcast. registerReceiver subscribes only to PREPARED, ERROR, HOME,
     * PLAY, PAUSE, LOADING and DELETE.
     */
    public static final String NOTIFY_PREVIOUS = "tv.cyvoro.vod.previous";
    public static final String NOTIFY_DELETE = "tv.cyvoro.vod.delete";
    public static final String NOTIFY_PAUSE = "tv.cyvoro.vod.ic_notification_pause";
    public static final String NOTIFY_PLAY = "tv.cyvoro.vod.ic_notification_play";
    public static final String NOTIFY_NEXT = "tv.cyvoro.vod.next";
    public static final String NOTIFY_HOME = "tv.cyvoro.vod.home";
    public static final String NOTIFY_LOADING = "tv.cyvoro.vod.ic_notification_loading";
    public static final String NOTIFY_PREPARED = "tv.cyvoro.vod.ic_notification_prepared";
    public static final String NOTIFY_ON_SHOW_CHANGED = "tv.cyvoro.vod.ic_show_changed";
    public static final String NOTIFY_ERROR = "tv.cyvoro.vod.ic_notification_error";


    private final Handler handler = new Handler();
    private final Handler liveInfoHandler = new Handler();
    /**
     * Static so code outside the service can post play and pause messages to it. It stays null
     * until controlHandlers runs, which happens only after audio focus is granted in
     * onStartCommand. Each such start replaces it with a new handler.
     */
    public static Handler PlayerHandler;

    /**
     * One player, created in onCreate and reused across tracks through reset. Once released it is
     * set to null, which is why every callback and runnable checks it first.
     */
    private MediaPlayer mp;


    NotificationBroadcast mNotificationBroadCaster;
    /**
     * The service itself, used as the Context for PendingIntents, Glide and MyAsyncClass requests.
     */
    private SongService mContext;
    /**
     * The same id is passed to startForeground on every rebuild, so each call replaces the one
     * ongoing notification instead of adding another.
     */
    public static int NOTIFICATION_ID = 1111;

    AudioManager audioManager;    /*AudioManager for controlling the audio*/

    private Handler seekHandler = new Handler();
    private Handler trackingHandler = new Handler();
    /**
     * One reusable intent. putExtra overwrites its two extras on each tick before it is broadcast
     * again.
     */
    private Intent seekIntent;
    int mediaPos, mediaMax;
    /**
     * Latest buffering percentage, 0 to 100, written by the buffering listener set in playSong.
     */
    private int bufferupdate;
    /**
     * Id from the latest start intent. It goes into the playback URL and is sent as the video and
     * channel id in tracking reports.
     */
    String song_id = "";
    private static int songEnded;
    /**
     * Chooses the channel or the audio playback endpoint. It also blocks seeking, clears video_id
     * in tracking, and decides whether onDestroy releases the player at once or first sends a
     * completion report.
     */
    public static boolean isLive;
    public static String current_playing_song_name = "";
    /**
     * Read by Glide in newNotification for the album art. This class never assigns it.
     */
    public static String current_playing_song_image = "";
    /**
     * Regenerated on each start that gains focus and sent as "sessionid" with every
     * online-tracking request.
     */
    private String session_id = "";
    private String song_name = "";

    private String countryCode;
    /**
     * countryName and countryIP start as empty strings, so their form parts in the completion
     * report are never null before the geo request fills them.
     */
    private String countryName = "";
    private String countryIP = "";

    /**
     * Set by onDestroy so that pauseVideoTrackingListener.onSuccess knows to release the player
     * after the final report.
     */
    private boolean fromDestroy = false;


    /**
     * Sets up the state all later calls share: the player with this service as error listener, the
     * seek intent, the audio manager and both receivers. Registration happens here, before any
     * onStartCommand, so no broadcast the service sends can arrive before its receivers exist. The
     * completion listener starts the geo request, whose success sends a completion report for
     * non-live playback.
     */
    @Override
    public void onCreate() {
        UtilMethods.LogMethod("service1111_onCreate", "onCreate");
        mContext = this;
        mp = new MediaPlayer();
        mp.setOnErrorListener(this);
        seekIntent = new Intent(BROADCAST_SEEKBAR_DATA);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mNotificationBroadCaster = new NotificationBroadcast();
        registerReceiver();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                getGeoLocationData();
            }
        });

        super.onCreate();
    }

    /**
     * Each start intent replaces the current track. A missing extra leaves the field null, and a
     * null or empty name falls back to the app name for the notification title.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Logs the previous id before the intent overwrites it.
            UtilMethods.LogMethod("BBBBB_old", String.valueOf(song_id));
            song_id = intent.getStringExtra("song_id");
            song_name = intent.getStringExtra("song_name");
            // Set on every start, so the request below takes the channel-details branch and
            // seeking stays disabled.
            isLive = true;
            current_playing_song_name = song_name;
            if (TextUtils.isEmpty(song_name)) {
                current_playing_song_name = mContext.getString(R.string.app_name);
            }


            UtilMethods.LogMethod("BBBBB_new", String.valueOf(song_id));
            UtilMethods.LogMethod("playback123_onSuccess", String.valueOf(song_id));

            // Everything after this runs only when focus is granted. If focus is refused, no URL
            // is fetched, no notification is built and the service never goes foreground.
            // session_id is set within this same main-thread call, before onPrepared can start
            // tracking and read it.
            int result = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                //Focus gained
                requestPlaybackUrl(song_id);
                controlHandlers();
                newNotification();

                session_id = CommonMethods.generateRandom();
            }
            //Could not gain focus

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the system kills the service, it is not recreated until a new start command arrives.
        return START_NOT_STICKY;
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Not used
        return null;
    }

    /**
     * Create new notification
     */
    private void newNotification() {
        int drawable_play_pause;
        PendingIntent play_pause;
        if (PlayerConstants.SONG_PAUSED) {
            drawable_play_pause = R.drawable.ic_play_controller_svg;
            Intent intent = new Intent(NOTIFY_PLAY);
            play_pause = PendingIntent.getBroadcast(this.mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            drawable_play_pause = R.drawable.ic_pause_controller_svg;
            Intent intent = new Intent(NOTIFY_PAUSE);
            play_pause = PendingIntent.getBroadcast(this.mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }

        Intent intent = new Intent(NOTIFY_DELETE);
        PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast
                (mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The channel id is the app-name string, and the builder below must use the same id.
        // Calling this on every rebuild is allowed, because an existing channel with that id is
        // kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = mContext.getString(R.string.app_name); // The id of the channel.
            CharSequence name = "Foreground Service Channel"; // The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(mContext, mContext.getString(R.string.app_name));

        builder.setContentTitle(current_playing_song_name);

        builder.setSmallIcon(R.drawable.ic_notification_icon);
        // The bitmap comes from the Glide load at the end of a previous call. The first
        // notification for a track has no large icon, or shows the art loaded for an earlier call.
        if (albumArtBitmap != null) {
            builder.setLargeIcon(albumArtBitmap);
        }
        // Indexes 0 and 1 refer to the two actions added below, in order: play/pause, then close.
        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(0, 1)
        );

        builder.addAction(drawable_play_pause, "Play/Pause", play_pause);
        builder.addAction(R.drawable.ic_stop_svg, "Close", pendingDeleteIntent);

        // Above TIRAMISU, that is API 34 and later, the media-playback foreground type is passed
        // explicitly as those versions require.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            startForeground(NOTIFICATION_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else
            startForeground(NOTIFICATION_ID, builder.build());

        // submit loads the image away from the main thread. Both callbacks return true, so Glide
        // treats the event as handled and notifies no target. A failure leaves albumArtBitmap as
        // it was, and a success is shown only at the next rebuild.
        Glide.with(mContext).asBitmap().load(current_playing_song_image).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return true;
            }

            @Override
            public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Kept for the large icon of the next notification
                UtilMethods.LogMethod("image1111_", "onResourceReady");
                albumArtBitmap = resource;
                return true;
            }
        }).submit();
    }


    /**
     * @param remoteViews Set Click listeners for Remoteviews
     */
    public void setListeners(RemoteViews remoteViews) {

        Intent previous = new Intent(NOTIFY_PREVIOUS);
        Intent delete = new Intent(NOTIFY_DELETE);
        Intent pause = new Intent(NOTIFY_PAUSE);
        Intent next = new Intent(NOTIFY_NEXT);
        Intent play = new Intent(NOTIFY_PLAY);
        Intent home = new Intent(NOTIFY_HOME);

        PendingIntent pPlay = PendingIntent.getBroadcast(mContext, 0, play, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btnPlay, pPlay);

        PendingIntent pPause = PendingIntent.getBroadcast(mContext, 0, pause, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btnPause, pPause);

        PendingIntent pDelete = PendingIntent.getBroadcast(mContext, 0, delete, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btnStop, pDelete);
    }


    /**
     * Intent Filter for receiving the broadcast
     */
    private void registerReceiver() {

        IntentFilter iF = new IntentFilter();

        iF.addAction(NOTIFY_PREPARED);
        iF.addAction(NOTIFY_ERROR);
        iF.addAction(NOTIFY_HOME);
        iF.addAction(NOTIFY_PLAY);
        iF.addAction(NOTIFY_PAUSE);
        iF.addAction(NOTIFY_LOADING);
        iF.addAction(NOTIFY_DELETE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(mNotificationBroadCaster, iF, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mNotificationBroadCaster, iF);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(seek_receiver, new IntentFilter(BROADCAST_SEEKBAR_DATA_ACTIVITY), RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(seek_receiver, new IntentFilter(BROADCAST_SEEKBAR_DATA_ACTIVITY));
    }


    /**
     * fromDestroy is set first so the completion-report chain started below can tell it should
     * release the player. Focus is abandoned, then the online report is sent while the player may
     * still be playing. After that the player is paused.
     */
    @Override
    public void onDestroy() {
        UtilMethods.LogMethod("service1111_onDestroy123_", "serviceDestroy");
        fromDestroy = true;
        if (audioManager != null)
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        if (mp != null) {

            // Must run before mp.pause, because it sends a report only when mp.isPlaying() is
            // true.
            callTrackingOnPause();

            mp.pause();
            // Live playback is released here, and both loops are stopped. Non-live playback keeps
            // the player alive: the completion report reads its duration and position in
            // onPreExecute, and releases it on success.
            if (isLive) {
                mp.release();
                seekHandler.removeCallbacks(mUpdateTimeTask);
                mp = null;
                trackingHandler.removeCallbacks(trackingRunnable);
            } else {
                getGeoLocationData();
            }


            // Each receiver is unregistered in its own try, so a failure on the first does not
            // skip the second. Both calls sit inside the mp null check.
            try {
                UtilMethods.LogMethod("service1111_try", "try");
                unregisterReceiver(mNotificationBroadCaster);
            } catch (Exception e) {
                UtilMethods.LogMethod("service1111_eee", String.valueOf(e));
            }

            try {
                UtilMethods.LogMethod("service1111_try", "try1111");
                unregisterReceiver(seek_receiver);
            } catch (Exception e) {
                UtilMethods.LogMethod("service1111_eee1111", String.valueOf(e));
            }
        }
        super.onDestroy();
    }

    /**
     * Removing the app's task stops the service, which then runs onDestroy.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        UtilMethods.LogMethod("service1111_onDestroy123_", "onTaskRemoved");
        stopSelf();
    }

    /**
     * reset returns the player to the idle state, so setDataSource is valid even while a track
     * plays. prepareAsync returns at once, and start happens later in onPrepared. A null player,
     * which occurs after release, reports NOTIFY_ERROR.
     */
    private void playSong(final String songPath) {
        if (mp != null) {
            try {
                mp.reset();
                mp.setDataSource(songPath);
                mp.prepareAsync();
                mp.setOnErrorListener(this);

                UtilMethods.LogMethod("PREPARED_songPath", String.valueOf(songPath));
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // On prepare: start playback, clear the paused flag, and broadcast
                        // PREPARED then PLAY. Then begin the one-second seek updates and the
                        // 90-second tracking loop.
                        UtilMethods.LogMethod("PREPARED", "prepared");
                        mp.start();
                        PlayerConstants.SONG_PAUSED = false;
                        sendCustomBroadcast(NOTIFY_PREPARED);
                        sendCustomBroadcast(NOTIFY_PLAY);
                        seekHandler.post(mUpdateTimeTask);
                        startTracking();
                    }
                });

            } catch (IOException e) {
                // Only an IOException from setDataSource or prepareAsync lands here and is
                // reported as NOTIFY_ERROR. Other exceptions propagate to the caller.
                e.printStackTrace();
                UtilMethods.LogMethod("media", String.valueOf(e));
                sendCustomBroadcast(NOTIFY_ERROR);
            }
            mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, final int percent) {
                    bufferupdate = percent;
                }
            });


        } else {
            //no playable song
            sendCustomBroadcast(NOTIFY_ERROR);
        }
    }

    /**
     * Shows a toast for three known codes; any other code only logs. Returning false makes
     * MediaPlayer call the completion listener next, so an error also starts getGeoLocationData.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        UtilMethods.LogMethod("seek_receiver123_onErrore", String.valueOf("onError_" + what));
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Toast.makeText(getApplicationContext(), "MEDIA_ERROR_UNKNOWN" + extra, Toast.LENGTH_LONG).show();
                break;

            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Toast.makeText(getApplicationContext(), "MEDIA_ERROR_SERVER_DIED" + extra, Toast.LENGTH_LONG).show();
                break;

            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                Toast.makeText(getApplicationContext(), "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK" + extra, Toast.LENGTH_LONG).show();
                break;
        }


        return false;
    }

    /**
     * Handlers getting Messages from playevents and RemoteView Events
     */
    private void controlHandlers() {
        PlayerHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                UtilMethods.LogMethod("BBBBBB", "PLAY_PAUSE_HANDLER");
                String action = (String) msg.obj;
                if (mp == null) {
                    return false;
                }
                if (action.equalsIgnoreCase(NOTIFY_PLAY)) {
                    // The flag is cleared before the focus request, so the rebuilt notification
                    // shows the pause action whatever the request returns.
                    PlayerConstants.SONG_PAUSED = false;
                    int result = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        //Focus gained
                        if (mp != null) {
                            mp.start();
                        }
                    }
                } else if (action.equalsIgnoreCase(NOTIFY_PAUSE)) {
                    PlayerConstants.SONG_PAUSED = true;
                    mp.pause();
                }
                newNotification();

                return false;
            }
        });


    }

    /**
     * Send Broadcast from one component to another
     *
     * @param msg Action Msg that has to be broadcasted eg: tv.cyvoro.vod.ic_notification_play
     */
    private void sendCustomBroadcast(String msg) {
        Intent intent = new Intent();
        intent.setAction(msg);
        sendBroadcast(intent);
    }

    /**
     * Hides the API key in a URL before it is logged.
     */
    private static String hideKey(String url) {
        if (TextUtils.isEmpty(Config.URL_KEY)) {
            return url;
        }
        return url.replace(Config.URL_KEY, "***");
    }

    /**
     * Written by the Glide callback in newNotification and read by the next rebuild as the large
     * icon.
     */
    private Bitmap albumArtBitmap = null;

    /**
     * The id is concatenated into the query without encoding. The task is kept in myTask so
     * getGeoLocationData can cancel it while it is still running.
     */
    public void requestPlaybackUrl(String song_id) {

        String url;
        if (isLive) {
            url = "https://admin.mangomolo.com/analytics/index.php/plus/getchanneldetails?key=" +
                    Config.URL_KEY + "&user_id=YOUR_USER_ID&" +
                    "need_playback=yes&channel_id=" + song_id;
        } else {
            url = "https://admin.mangomolo.com/analytics/index.php/nand?key=" +
                    Config.URL_KEY + "&user_id=YOUR_USER_ID&" +
                    "scope=audio&action=get_playback_url&id=" + song_id;
        }


        UtilMethods.LogMethod("playback123_url", hideKey(url));
        myTask = new MyAsyncClass(mContext, 11011, url, null, getPlaybackUrl).execute();
    }

    /**
     * Callbacks for the playback-URL request. playbackUrl is carried from parseJson to onSuccess.
     */
    private MyAsyncClass.AsyncInterface getPlaybackUrl = new MyAsyncClass.AsyncInterface() {

        String playbackUrl;


        @Override
        public void onPreExecute() {
            // Broadcasts LOADING and stops the seek ticks. It also resets the player so the
            // previous stream stops while the new URL is fetched.
            sendCustomBroadcast(NOTIFY_LOADING);
            seekHandler.removeCallbacks(mUpdateTimeTask);
            if (mp != null) {
                mp.reset();
            }
        }

        @Override
        public RequestBody setParams() {
            return null;
        }

        @Override
        public HashMap<String, String> setHeaders() {
            return null;
        }


        @Override
        public void parseJson(String result) {
            // Cleared first so a value from an earlier reply never carries over. "playback_url"
            // wins over "playbackURL", and invalid JSON leaves it null, which onSuccess reports as
            // NOTIFY_ERROR.
            playbackUrl = null;
            try {
                JSONObject jsonObject = new JSONObject(result);

                if (jsonObject.has("playback_url")) {
                    playbackUrl = jsonObject.getString("playback_url");
                } else if (jsonObject.has("playbackURL")) {
                    playbackUrl = jsonObject.getString("playbackURL");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onSuccess() {
            UtilMethods.LogMethod("playback123_onSuccess", "onSuccess");
            if (playbackUrl != null) {
                if (!playbackUrl.contains("https") && playbackUrl.contains("http")) {
                    playbackUrl = playbackUrl.replace("http", "https");
                }
                playSong(playbackUrl);
            } else {
                // No playableURL
                sendCustomBroadcast(NOTIFY_ERROR);
            }
        }

        @Override
        public void onError(String error) {
            UtilMethods.LogMethod("playback123_onSuccess", "onError");
            //Error in Fetching response from API
            sendCustomBroadcast(NOTIFY_ERROR);
        }
    };


    /**
     * Update Seekbar Position
     */
    private void sendSeekBarPosition() {
        if (mp != null) {
            mediaPos = mp.getCurrentPosition();
            mediaMax = mp.getDuration();
            UtilMethods.LogMethod("progress_mediaPos", String.valueOf(mediaPos));
            UtilMethods.LogMethod("progress_mediaMax", String.valueOf(mediaMax));
            seekIntent.putExtra("buffered", mediaPos);
            seekIntent.putExtra("total", mediaMax);
            sendBroadcast(seekIntent);
        }
    }


    /**
     * Sends the seekbar position every second while the player exists
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        int i = 0;

        public void run() {
            if (mp != null) {
                sendSeekBarPosition();
                seekHandler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * Seeks the player to the position sent by the activity
     */
    private BroadcastReceiver seek_receiver = new BroadcastReceiver() {
        int i;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals(BROADCAST_SEEKBAR_DATA_ACTIVITY)) {
                    i = intent.getIntExtra("seek_position", 0);
                    UtilMethods.LogMethod("seek_receiver123_onReceive", String.valueOf(i));
                    if (mp != null && !isLive) {
                        UtilMethods.LogMethod("seek_receiver123_onReceive", "111111111");
                        mp.seekTo(i);
                    }
                }
            }
        }
    };


    /**
     * Gain and transient gain resume playback and broadcast PLAY. Every kind of loss, including
     * duck, pauses and broadcasts PAUSE. The rebuilt notification still takes its button from
     * SONG_PAUSED, which this listener leaves unchanged. Exceptions from the player calls are
     * swallowed.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            UtilMethods.LogMethod("onFocusChange123_", String.valueOf(focusChange));
            switch (focusChange) {

                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    //Gain the Audiofocus
                    try {
                        if (mp != null) {
                            sendCustomBroadcast(NOTIFY_PLAY);
                            mp.start();
                            newNotification();
                        }
                    } catch (Exception ignored) {
                    }
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    try {
                        if (mp != null) {
                            sendCustomBroadcast(NOTIFY_PAUSE);
                            mp.pause();
                            newNotification();
                        }
                    } catch (Exception ignored) {
                    }
                    break;
            }
        }
    };


    /**
     * Callbacks for the settings request, which start the completion-report chain. Only the JSON
     * path geo.ip, geo.country.code and geo.country.name is read. Missing keys or invalid JSON
     * keep the earlier values.
     */
    private MyAsyncClass.AsyncInterface getGeoLocation = new MyAsyncClass.AsyncInterface() {

        @Override
        public void onPreExecute() {
            UtilMethods.LogMethod("encode123_geo_location123_", "onPreExecute");
        }

        @Override
        public RequestBody setParams() {
            return null;
        }

        @Override
        public HashMap<String, String> setHeaders() {
            return null;
        }


        @Override
        public void parseJson(String result) {
            UtilMethods.LogMethod("encode123_sssss", String.valueOf(result));

            try {
                JSONObject jsonObject = new JSONObject(result);

                if (jsonObject.has("geo")) {
                    jsonObject = jsonObject.getJSONObject("geo");

                    if (jsonObject.has("ip")) {
                        countryIP = jsonObject.getString("ip");
                    }

                    if (jsonObject.has("country")) {
                        jsonObject = jsonObject.getJSONObject("country");

                        if (jsonObject.has("code")) {
                            countryCode = jsonObject.getString("code");
                        }

                        if (jsonObject.has("name")) {
                            countryName = jsonObject.getString("name");
                        }
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onSuccess() {
            UtilMethods.LogMethod("encode123_geo_location123_", "onSuccess");
            // The report is sent only for non-live playback. onError below ends the chain with no
            // report.
            if (!isLive) {
                sendPauseTrackingRequest();
            }
        }

        @Override
        public void onError(String error) {
            //Error in Fetching response from API
        }

    };


    /**
     * Sends an online report every 90000 ms, 90 seconds, but only while the player is playing. It
     * reschedules itself even when paused or when mp is null, so it runs until removeCallbacks
     * stops it.
     */
    private Runnable trackingRunnable = new Runnable() {
        int i = 0;

        public void run() {
            if (mp != null && mp.isPlaying()) {
                String url = "https://beacon.mangomolo.com/analytics/index.php/crosssitestats/UpdateOnline";
                UtilMethods.LogMethod("encode123_url123_tracking", url);

                new MyAsyncClass(mContext, 11111, url, null, trackingListener).execute();
            }
            trackingHandler.postDelayed(this, 90000);
        }
    };

    /**
     * One listener instance shared by the periodic and the on-destroy online reports. Its fields
     * are recomputed in onPreExecute before each request.
     */
    MyAsyncClass.AsyncInterface trackingListener = new MyAsyncClass.AsyncInterface() {

        String encoded_user_id = "";
        String encoded_channel_id = "";
        String video_id = "";

        @Override
        public void onPreExecute() {
            // Ids are sent Base64-encoded, and video_id is cleared for live playback so only the
            // channel is reported.
            encoded_user_id = CommonMethods.toBase64("YOUR_USER_ID");
            encoded_channel_id = CommonMethods.toBase64(song_id);

            video_id = song_id;

            if (isLive) {
                video_id = "";
            }

            UtilMethods.LogMethod("encode123_encoded_user_id", String.valueOf(encoded_user_id));
            UtilMethods.LogMethod("encode123_session_id", String.valueOf(session_id));
            UtilMethods.LogMethod("encode123_encoded_channel_id", String.valueOf(encoded_channel_id));
            UtilMethods.LogMethod("encode123_video_id", String.valueOf(video_id));
            UtilMethods.LogMethod("encode123_URL_USER_ID", "YOUR_USER_ID");
            UtilMethods.LogMethod("encode123_getChannel_id", String.valueOf(encoded_channel_id));
            UtilMethods.LogMethod("encode123_app_id", "YOUR_APP_ID");
        }

        // session_id is read when the form is built, so it is the id generated by the latest
        // focused start.
        @Override
        public RequestBody setParams() {
            return new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("userid", encoded_user_id)
                    .addFormDataPart("browserOS", "Android")
                    .addFormDataPart("videoid", video_id)
                    .addFormDataPart("channelid", encoded_channel_id)
                    .addFormDataPart("sessionid", session_id)
                    .addFormDataPart("domain", "")
                    .addFormDataPart("device", "3")
                    .addFormDataPart("app_id", "YOUR_APP_ID"
                    ).build();
        }

        @Override
        public HashMap<String, String> setHeaders() {
            return null;
        }


        @Override
        public void parseJson(String result) {
            UtilMethods.LogMethod("encode123_sssss", String.valueOf(result));
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(String error) {
            UtilMethods.LogMethod("encode123_error", String.valueOf(error));
        }

    };

    /**
     * Removing first keeps repeated prepares from stacking a second loop, and post sends the first
     * report without waiting.
     */
    private void startTracking() {
        trackingHandler.removeCallbacks(trackingRunnable);
        trackingHandler.post(trackingRunnable);
    }

    /**
     * Callers must ensure mp is non-null, because the first line calls mp.isPlaying(). onDestroy
     * calls this only inside its own null check. A paused player sends nothing.
     */
    private void callTrackingOnPause() {
        UtilMethods.LogMethod("encode123_callTrackingOnPause", String.valueOf(mp.isPlaying()));
        if (mp != null && mp.isPlaying()) {
            String url = "https://beacon.mangomolo.com/analytics/index.php/crosssitestats/UpdateOnline?key=" +
                    Config.URL_KEY + "&user_id=YOUR_USER_ID";
            UtilMethods.LogMethod("encode123_url123_tracking", String.valueOf(hideKey(url)));

            new MyAsyncClass(mContext, 11111, url, null, trackingListener).execute();
        }
    }


    /**
     * Called only from getGeoLocation.onSuccess for non-live playback, after the geo fields are
     * filled, so country and IP go out with the report.
     */
    private void sendPauseTrackingRequest() {
        String url = "https://beacon.mangomolo.com/analytics/index.php/nand/?" +
                "scope=player&action=completionrate&key=" +
                Config.URL_KEY + "&user_id=YOUR_USER_ID";
        UtilMethods.LogMethod("encode123_url123_paused", String.valueOf(hideKey(url)));

        new MyAsyncClass(mContext, 11111, url, null, pauseVideoTrackingListener).execute();
    }


    /**
     * Builds the completion-rate report from the player's state. Values are in whole seconds and
     * defaults apply while the player is null.
     */
    MyAsyncClass.AsyncInterface pauseVideoTrackingListener = new MyAsyncClass.AsyncInterface() {

        String total_duration = "0";
        String current_duration = "0";
        String video_id = "";
        String is_completed = "no";
        String channel_id = "";
        String current_time = "";
        String channel_user_id = "";


        @Override
        public void onPreExecute() {

            if (mp != null) {
                // Integer division truncates to seconds. A duration of 185400 ms at position
                // 182100 ms gives 185 and 182. The gap of 3 is under 5, so is_completed becomes
                // "yes" and paused is reported as 185.
                long total = mp.getDuration() / 1000;
                long paused = mp.getCurrentPosition() / 1000;


                total_duration = String.valueOf(total);
                current_duration = String.valueOf(paused);

                UtilMethods.LogMethod("encode123_total_current", String.valueOf(total + "__" + paused));

                if (total - paused < 5) {
                    UtilMethods.LogMethod("encode123_ifffff", "ifffff");
                    is_completed = "yes";
                    current_duration = total_duration;
                }

                // Uses the stored user's id when a user is saved, otherwise an empty string.
                UserModel userModel = MyApplication.getInstance().getPrefManager().getUserData();
                if (userModel != null) {
                    channel_user_id = userModel.getId();
                } else {
                    channel_user_id = "";
                }

                video_id = song_id;
                channel_id = song_id;
                current_time = UtilMethods.getTimeFromMilli(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                UtilMethods.LogMethod("encode123_total_duration", String.valueOf(total_duration));
                UtilMethods.LogMethod("encode123_current_duration", String.valueOf(current_duration));
                UtilMethods.LogMethod("encode123_userid", "YOUR_USER_ID");
                UtilMethods.LogMethod("encode123_video_id", String.valueOf(video_id));
                UtilMethods.LogMethod("encode123_current_duration", String.valueOf(current_duration));
                UtilMethods.LogMethod("encode123_is_completed", String.valueOf(is_completed));
                UtilMethods.LogMethod("encode123_channel_user_id", String.valueOf(channel_user_id));
                UtilMethods.LogMethod("encode123_channel_id", String.valueOf(channel_id));
                UtilMethods.LogMethod("encode123_country_name", String.valueOf(countryName));
                UtilMethods.LogMethod("encode123_ip_address", String.valueOf(countryIP));
                UtilMethods.LogMethod("encode123_current_time", String.valueOf(current_time));
                UtilMethods.LogMethod("encode123_app_id", "YOUR_APP_ID");
            }

        }

        @Override
        public RequestBody setParams() {
            return new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("duration", total_duration)
                    .addFormDataPart("paused", current_duration)
                    .addFormDataPart("user_id", "YOUR_USER_ID")
                    .addFormDataPart("parent_url", "")
                    .addFormDataPart("videoid", video_id)
                    .addFormDataPart("time", current_time)
                    .addFormDataPart("is_completed", String.valueOf(is_completed))
                    .addFormDataPart("channel_userid", channel_user_id)
                    .addFormDataPart("channelid", channel_id)
                    .addFormDataPart("platform", "Android")
                    .addFormDataPart("country", countryName)
                    .addFormDataPart("ip", countryIP)
                    .addFormDataPart("app_id", "YOUR_APP_ID")
                    .build();
        }

        @Override
        public HashMap<String, String> setHeaders() {
            return null;
        }


        @Override
        public void parseJson(String result) {
            UtilMethods.LogMethod("encode123_sssssss", String.valueOf(result));
        }

        // Releases the player only when fromDestroy is set, that is, for the report started from
        // onDestroy. A report after natural completion leaves the player in place.
        @Override
        public void onSuccess() {
            if (mp != null) {
                if (fromDestroy) {
                    mp.release();
                    seekHandler.removeCallbacks(mUpdateTimeTask);
                    mp = null;
                    trackingHandler.removeCallbacks(trackingRunnable);
                }

            }
        }

        // On failure only the seek ticks stop. The player is not released here.
        @Override
        public void onError(String error) {
            UtilMethods.LogMethod("encode123_error", String.valueOf(error));
            seekHandler.removeCallbacks(mUpdateTimeTask);
        }

    };

    /**
     * Holds the latest request from either requestPlaybackUrl or getGeoLocationData, so the geo
     * request can cancel a playback-URL request still running.
     */
    private AsyncTask<Void, Void, Integer> myTask;

    /**
     * Runs on completion, after a player error, and from onDestroy for non-live playback. A
     * still-running earlier task is cancelled with interruption before the settings request
     * starts.
     */
    private void getGeoLocationData() {

        String geoURL = "https://admin.mangomolo.com/analytics/index.php/plus/settings" + "?key=" +
                Config.URL_KEY + "&user_id=YOUR_USER_ID";

        UtilMethods.LogMethod("encode123_geo_url", String.valueOf(hideKey(geoURL)));

        if (myTask != null && myTask.getStatus() == AsyncTask.Status.RUNNING) {
            myTask.cancel(true);
        }

        myTask = new MyAsyncClass(mContext, 11011, geoURL, null, getGeoLocation).execute();
    }


}

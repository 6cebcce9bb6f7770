/*
 * Runs downloads, scheduled downloads, program reminders and cast playback from one bound service
 * that clients reach through LocalBinder. A one-second timer task fires due reminders, relaunches
 * downloads when the network comes back, and opens or closes the daily scheduled-download window.
 * Queued items start one at a time through resumeScheduledDownloads and startDownload. Downloads
 * started here carry a DownloadableVideoData tag, and the lookup, cancel and pause methods find a
 * user's or asset's downloads by reading that tag. On the cast side, loadRemoteMedia does nothing
 * until setPlaybackSession has supplied a session, and the session listener moves playback and
 * bookmarks between the phone player and the receiver.
 */
package tv.galderel.vod.data;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.Gson;
import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSConnectionManager;
import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.HSSDownloadManager;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Reminder;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.data.models.api.User;
import tv.galderel.vod.data.models.api.Video;
import tv.galderel.vod.data.models.download.DownloadSettings;
import tv.galderel.vod.data.models.download.DownloadableVideoData;
import tv.galderel.vod.data.models.download.UserBasedAssetCache;
import tv.galderel.vod.download.ScheduledDownload;
import tv.galderel.vod.hssPlayer.HSSPlayerActivity;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Connectivity;
import tv.galderel.vod.utilities.DateUtils;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.notification.MessageNotificationHandler;
import tv.cyvoro.vod.R;

public class DeodService extends Service implements HSSDownloadListener {

    private static final String TAG = DeodService.class.getSimpleName();

    /**
     * Stays null when the library throws during onCreate; the download methods then return early
     * or report nothing found.
     */
    private HSSDownloadManager downloadManager;
    private Timer timer;
    /**
     * In-memory copy of the stored queue, reloaded from UserDataMgr in onCreate and on every
     * connected tick; resumeScheduledDownloads starts its first element.
     */
    private ArrayList<ScheduledDownload> scheduledDownloads;
    private DownloadSettings downloadSettings;
    private UserDataMgr userDataMgr;
    /**
     * In-memory copy of the per-user asset cache; cacheAsset edits it and writes the whole list
     * back.
     */
    private ArrayList<UserBasedAssetCache> assetCaches = new ArrayList<>();
    /**
     * Shared with the session-info callback in startDownload, which reads it when the response
     * arrives, not when the request was sent.
     */
    private DownloadableVideoData currentVideoData;
    /**
     * True from the tick that opens the scheduled window until pauseScheduledDownloads clears it.
     */
    private boolean scheduledPeriodActive = false;
    /**
     * Written from the Rx callbacks on the main thread and read by the timer thread, hence
     * volatile; while it is true, no further queue item is started.
     */
    private volatile boolean scheduledStartPending = false;
    /**
     * Epoch seconds when the current window opened; starting one day back lets the first tick pass
     * the 86400-second gap check.
     */
    private long scheduledPeriodStart  = (System.currentTimeMillis()/1000) - 86400;
    /**
     * Chosen in startDownload before the scheduled session request and read again in its callback.
     */
    private String streamUrl;
    private Context appContext;
    private DataStore dataStore;

    /**
     * Returned to every binding client; getService hands out this same instance, which only works
     * for clients in the same process.
     */
    IBinder binder = new LocalBinder();
    /**
     * Starts false, so the first connected tick counts as a reconnect and relaunches downloads.
     */
    private boolean networkAvailable = false;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public DeodService getService() {
            return DeodService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // If the agent throws here, downloadManager stays null and the service keeps running
        // without downloads.
        try {
            downloadManager = HSSAgent.getDownloadManager();
        } catch (Exception e) {}
        userDataMgr = UserDataMgr.getInstance();

        // The task first runs one second after creation and then every second, on the timer's own
        // thread.
        timer = new Timer();
        timer.schedule(reminderTask, 1000, 1000);

        scheduledDownloads = userDataMgr.getScheduledDownloads(getApplicationContext());
        assetCaches = userDataMgr.getAssetCacheList(getApplicationContext());

        // Applied after downloadManager is fetched, because applyWifiOnlyMode has no effect while
        // the manager is null.
        applyWifiOnlyMode(userDataMgr.getDownloadSettings(getApplicationContext()).onlyOnWifi);

        // appContext must be set before initCast, which builds the media router and cast context
        // from it.
        appContext = getApplicationContext();
        dataStore = DataStore.getInstance();
        // Created before the check below reads its enabled flag.
        castStatus = new CastStatus();
        if (castStatus.enabled) {
            initCast();
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Cancelling the timer and its task stops both the reminder ticks and the scheduling
        // ticks.
        try {
            timer.cancel();
            reminderTask.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Announces the end of the service with a global broadcast under this action.
        Intent intent = new Intent("com.android.deod");
        sendBroadcast(intent);
    }

    /**
     * Each tick first fires reminders, then tracks connectivity, then opens, continues or closes
     * the scheduled-download window. The window logic runs only while connected, so a disconnected
     * device keeps the last value of scheduledPeriodActive.
     */
    private TimerTask reminderTask = new TimerTask() {
        @Override
        public void run() {
            boolean updateList = false;

            //check reminders set by user
            long now = DateUtils.getNowTimestamp();
            ArrayList<Reminder> userReminders = userDataMgr.getReminders(getApplicationContext());
            for(Reminder reminder : userReminders) {
                // A reminder fires once; the flag is saved below, so later ticks skip it.
                if (reminder.isNotified)
                    continue;
                long programStartTs = DateUtils.parseToEpoch(reminder.startDate);
                long diff = programStartTs - now;

                int reminderLead = userDataMgr.getReminderOffset(getApplicationContext());
                // Fires while the time left until the program starts lies between the lead and the
                // lead minus ten, in the units of the two DateUtils values. With a lead of 300,
                // diffs from 300 down to 290 qualify, so a tick that lands a little late still
                // fires; isNotified stops the remaining ticks in that range from firing again.
                if (diff <= reminderLead && diff >= (reminderLead-10)) {
                    // The stored template is rendered with Mustache and may use the program and
                    // channel keys filled in below.
                    String reminderText = userDataMgr.getReminderBodyTemplate(getApplicationContext());
                    Mustache.Compiler compiler = Mustache.compiler();
                    Template reminder_template = compiler.compile(reminderText);

                    Map<String, String> context = new HashMap<String, String>();
                    context.put("program", reminder.program.title);
                    context.put("channel", reminder.channel.name);

                    String reminderMessage = reminder_template.execute(context);

                    // When enabled, an in-app local broadcast carries the text; otherwise a system
                    // notification keyed by the reminder id shows it.
                    if (userDataMgr.getEnabled()) {
                        Intent reminderIntent = new Intent("reminder");
                        reminderIntent.putExtra("message", reminderMessage);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(reminderIntent);
                    } else {
                        MessageNotificationHandler.getInstance(getApplicationContext())
                                .showNotification(reminder.id, reminderMessage);
                    }
                    reminder.isNotified = true;
                    updateList = true;
                }
            }
            // Writes back only when at least one reminder changed, so quiet ticks do no storage
            // work.
            if (updateList) {
                userDataMgr.saveReminders(getApplicationContext(), userReminders);
            }

            // Read again on each tick, so changed settings take effect within a second.
            downloadSettings = userDataMgr.getDownloadSettings(getApplicationContext());

            if (!Connectivity.isConnected(getApplicationContext())) {
                networkAvailable = false;
            } else {
                // Relaunches downloads only on the change from disconnected to connected, not on
                // every connected tick.
                if (!networkAvailable) {
                    networkAvailable = true;
                    if (null != downloadManager)
                        downloadManager.relaunchDownloads(0);
                }

                // Hour 0 and a setting of 0 both become 24, so midnight compares as the end of the
                // day; a start of 0 with an end of 6 becomes 24 and 6.
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (hour == 0) hour = 24;
                int schDownloadStartTime = downloadSettings.schDownloadStartTime;
                int schDownloadEndTime = downloadSettings.schDownloadEndTime;
                if (downloadSettings.schDownloadStartTime == 0) schDownloadStartTime = 24;
                if (downloadSettings.schDownloadEndTime == 0) schDownloadEndTime = 24;

                boolean crossesMidnight = false;

                // Window length in seconds. For 22 to 6, the start is not below the end, so the
                // window crosses midnight and lasts (6 + 24 - 22) * 3600 = 28800. For 1 to 5 it
                // lasts 4 * 3600 = 14400. Equal start and end count as a crossing window of 86400.
                int duration = (schDownloadEndTime - schDownloadStartTime) * 3600;
                if (schDownloadStartTime >= schDownloadEndTime) {
                    crossesMidnight = true;
                    duration = ((schDownloadEndTime + 24) - schDownloadStartTime) * 3600;
                }

                // Seconds since the last window opened; the 86400 check below lets a window open
                // at most once a day.
                long diffSinceScheduledPeriodStart = (System.currentTimeMillis()/1000) - scheduledPeriodStart;

                scheduledDownloads = userDataMgr.getScheduledDownloads(getApplicationContext());

                if (downloadSettings.schDownload) {
                    if (!scheduledPeriodActive) {
                        // Opens the window only from the start hour onward. For 22 to 6, hours 22,
                        // 23 and 24 (midnight) open it, but hour 2 does not, since 2 is below 22.
                        // For 1 to 5, hours 1 to 4 open it.
                        if (diffSinceScheduledPeriodStart >= 86400 && hour >= schDownloadStartTime && (crossesMidnight || hour < schDownloadEndTime)) {
                            scheduledPeriodStart = (System.currentTimeMillis() / 1000);
                            Log.d(TAG, "Scheduled download period started: " + scheduledPeriodStart);
                            scheduledPeriodActive = true;
                            //start the first scheduled download in the queue
                            resumeScheduledDownloads();
                        }
                    } else {
                        // A crossing window ends once the hour reaches the end hour and its full
                        // length has passed. The length check keeps hour 23, already past 6, from
                        // closing a 22-to-6 window that opened at 22. At 6:00 after an opening at
                        // 22:00, 28800 seconds have passed and the window closes.
                        if (crossesMidnight && hour >= schDownloadEndTime && diffSinceScheduledPeriodStart >= duration) {
                            Log.d(TAG, "Scheduled download period ended.");
                            pauseScheduledDownloads();
                        } else if (!crossesMidnight && hour >= schDownloadEndTime) {
                            // A same-day window closes as soon as the hour reaches the end hour.
                            Log.d(TAG, "Scheduled download period ended.");
                            pauseScheduledDownloads();
                        } else if (scheduledPeriodActive) {
                            // The period is still active, but for a window that does not cross
                            // midnight the hour has fallen before the start hour, so it is closed.
                            // Otherwise the tick retries
                            // resumeScheduledDownloads, which starts the next queued item once
                            // nothing scheduled is running.
                            if (!crossesMidnight && hour < schDownloadStartTime) {
                                scheduledPeriodActive = false;
                                pauseScheduledDownloads();
                            } else {
                                resumeScheduledDownloads();
                            }
                        }
                    }
                } else {
                    // Turning the setting off pauses scheduled downloads once, because pausing
                    // clears scheduledPeriodActive.
                    if (scheduledPeriodActive) {
                        Log.d(TAG, "Scheduled download turned OFF!");
                        pauseScheduledDownloads();
                    }
                }
            }
        }
    };

    /**
     * Only logs; the percentage comes from the download object, not from the percent argument.
     */
    @Override
    public void onProgress(HSSDownload download, long total, long completed, double percent) {
        double percentCompleted = download.getPercentComplete();
        Log.d(TAG, "onDownloadProgressChanged: " + percentCompleted);
    }

    /**
     * Only logs, adding a note when the connection manager reports no connection.
     */
    @Override
    public void onStateChanged(HSSDownload download, HSSDownloadState state) {
        Log.d(TAG, "onDownloadStateChanged: " + state);

        if (!HSSConnectionManager.instance.isConnected()) {
            Log.d(TAG, "onDownloadStateChanged:  not connected");
        }
    }

    /**
     * Logs each status change.
     */
    @Override
    public void onStatusChanged(HSSDownload download, HSSDownloadStatus status) {
        Log.d(TAG, "onDownloadStatusChanged: " + status);
        if (status == HSSDownloadStatus.STATUS_INIT) {
            synchronized (this) {

            }
        } else if (status == HSSDownloadStatus.STATUS_RETRIEVING_INFOS) {
            synchronized (this) {

            }
        }
    }

    /**
     * Logs the error type and extra; a null error is ignored.
     */
    @Override
    public void onError2(HSSDownload download, HSSDownloadError error) {
        if (error != null)
            Log.d(TAG, "onDownloadErrorChanged: " + error.type + " / " + error.extra);
    }

    /**
     * The manager receives one constraint value for wifi-only mode and another otherwise; nothing
     * happens while the manager is null.
     */
    public void applyWifiOnlyMode(boolean onlyOnWifi) {
        if (downloadManager == null) return;
        if (onlyOnWifi) downloadManager.setNetworkConstraints(1);
        else downloadManager.setNetworkConstraints(8);
    }

    /**
     * Counts downloads that are both in the running state and in the downloading status, so a
     * paused or preparing download is not counted; returns 0 without a manager.
     */
    public int countRunningDownloads() {
        if (downloadManager == null) return 0;
        int runningDownloadCount = 0;
        for (HSSDownload download : downloadManager.getDownloads()) {
            if (download.getState() == HSSDownloadState.RUNNING && download.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING) {
                runningDownloadCount += 1;
            }
        }
        return runningDownloadCount;
    }

    /**
     * Counts finished downloads whose tag matches the user by id and partner id and the asset by
     * id; untagged downloads are skipped. The user is dereferenced for each finished tagged
     * download, so it must not be null then.
     */
    public int countFinishedDownloads(User user, int assetId) {
        if (downloadManager == null) return 0;
        int finishedDownloadCount = 0;
        for (HSSDownload download : downloadManager.getDownloads()) {
            if (download.getStatus() == HSSDownloadStatus.STATUS_FINISHED) {
                DownloadableVideoData tag = (DownloadableVideoData) download.getSerializableExtra();
                if (tag == null) continue;
                if (user.id == tag.user.id && user.partnerId == tag.user.partnerId &&
                        assetId == tag.asset.id) {
                    finishedDownloadCount += 1;
                }
            }
        }
        return finishedDownloadCount;
    }


    /**
     * Returns whether the manager reports the download as playable by its id.
     */
    public boolean isDownloadActive(HSSDownload download) {
        if (downloadManager == null) return false;
        if (downloadManager.canPlay(download.getId())) return true;
        return false;
    }

    /**
     * Returns the first download, in the manager's order, whose tag matches the user and asset, or
     * null.
     */
    public HSSDownload findDownload(User user, int assetId) {
        if (downloadManager == null) return null;
        for (HSSDownload download : downloadManager.getDownloads()) {
            DownloadableVideoData tag = (DownloadableVideoData) download.getSerializableExtra();
            if (tag == null) continue;
            if (user.id == tag.user.id && user.partnerId == tag.user.partnerId &&
                    assetId == tag.asset.id) {
                return download;
            }
        }
        return null;
    }

    /**
     * Matches on the asset video's id, name and role as well as the user, so two videos of one
     * asset are told apart; the tag's name and role must be non-null for contentEquals.
     */
    public HSSDownload findDownloadForVideo(User user, AssetVideo assetVideo) {
        if (downloadManager == null) return null;
        for (HSSDownload download : downloadManager.getDownloads()) {
            DownloadableVideoData tag = (DownloadableVideoData) download.getSerializableExtra();
            if (tag == null) continue;
            if (user.id == tag.user.id && user.partnerId == tag.user.partnerId &&
                    tag.assetVideo.id == assetVideo.id &&
                    tag.assetVideo.name.contentEquals(assetVideo.name) &&
                    tag.assetVideo.videoRole.contentEquals(assetVideo.videoRole)) {
                return download;
            }
        }
        return null;
    }

    /**
     * Returns a new list, empty for a null manager or user; only tagged downloads with that id and
     * partner id pair are added.
     */
    public ArrayList<HSSDownload> getUserDownloads(User user) {
        ArrayList<HSSDownload> downloads = new ArrayList<>();
        if (downloadManager == null) return downloads;
        if (user == null) return downloads;

        for (HSSDownload download : downloadManager.getDownloads()) {
            DownloadableVideoData tag = (DownloadableVideoData) download.getSerializableExtra();
            if (tag == null) continue;
            if (user.id == tag.user.id && user.partnerId == tag.user.partnerId) {
                downloads.add(download);
            }
        }
        return downloads;
    }

    /**
     * Iterates over the separate list from getUserDownloads, so removing from the manager does not
     * disturb the loop.
     */
    public void cancelAssetDownloads(User user, int assetId) {
        if (downloadManager == null) return;

        for (HSSDownload download : getUserDownloads(user)) {
            DownloadableVideoData tag = (DownloadableVideoData) download.getSerializableExtra();
            if (tag == null) continue;
            if (tag.asset.id == assetId) {
                downloadManager.removeDownload(download.getId());
            }
        }
    }

    /**
     * Removes every tagged download of the user; untagged downloads stay.
     */
    public void cancelUserDownloads(User user) {
        if (downloadManager == null) return;

        for (HSSDownload download : getUserDownloads(user)) {
            downloadManager.removeDownload(download.getId());
        }
    }

    /**
     * Removes one video's download and drops the asset from the user's cache when little else
     * refers to it.
     */
    public void removeDownloadIfUnused(User user, AssetVideo assetVideo) {
        if (downloadManager == null) return;

        HSSDownload potentialDownloadToDelete = findDownloadForVideo(user, assetVideo);

        if (potentialDownloadToDelete != null) {
            // remaining counts the user's downloads whose tag asset id equals assetVideo.id,
            // including the one about to go, plus that user's queued scheduled items with the same
            // id. With only this download, remaining is 1 and the cache entry goes; with one more
            // download or queued item, it is 2 and the entry stays. Tags are non-null here because
            // getUserDownloads skips untagged downloads.
            int remaining = 0;

            for (HSSDownload userDownload : getUserDownloads(user)) {
                DownloadableVideoData tag = (DownloadableVideoData) userDownload.getSerializableExtra();
                if (tag.asset.id == assetVideo.id)
                    remaining++;
            }

            for (ScheduledDownload scheduledDownload : userDataMgr.getScheduledDownloads(getApplicationContext())) {
                if (!(scheduledDownload.user.id == user.id &&
                        scheduledDownload.user.partnerId == user.partnerId &&
                        scheduledDownload.asset.id == assetVideo.id))
                    continue;
                remaining += 1;
            }

            if (remaining < 2) userDataMgr.removeAssetFromCache(getApplicationContext(), user, assetVideo.id);

            // The download itself is removed whether or not the cache entry was kept.
            downloadManager.removeDownload(potentialDownloadToDelete.getId());
        }
    }

    /**
     * Adds a download for one asset video. For a scheduled item, it first fetches fresh session
     * info from the API and adds the download in the response.
     */
    public void startDownload(DownloadableVideoData videoData, boolean isScheduled) {
        if (downloadManager == null) return;

        streamUrl = null;
        currentVideoData = new DownloadableVideoData();
        // currentVideoData ends up as the caller's object itself, so setting isScheduled below
        // also marks videoData.
        currentVideoData = videoData;
        currentVideoData.user = videoData.user;
        currentVideoData.asset = videoData.asset;
        currentVideoData.assetVideo = videoData.assetVideo;
        currentVideoData.isScheduled = isScheduled;

        // use the session video matching the requested quality, format, role and identifier
        streamUrl = currentVideoData.assetVideo.streamUrl;
        // The asset video's own URL is the default; the first session video matching quality,
        // format, role and identifier replaces it. videoData.sessionInfo must be non-null here.
        if (!Helper.isNullOrEmpty(videoData.sessionInfo.videos)) {
            for (Video file : currentVideoData.sessionInfo.videos) {
                if (file.quality.contentEquals(currentVideoData.assetVideo.quality) &&
                        file.format.contentEquals(currentVideoData.assetVideo.format) &&
                        file.role.contentEquals(currentVideoData.assetVideo.videoRole) &&
                        file.identifier.contentEquals(currentVideoData.assetVideo.identifier)
                ) {
                    streamUrl = file.url;
                    break;
                }
            }
        }

        // A scheduled start restores the API base URI, stored as JSON in preferences, and the
        // token saved with the item, then asks for session info.
        if (isScheduled) {
            SharedPreferences prefs = this.getSharedPreferences("tv.galderel.vod", MODE_PRIVATE);
            String apiUris = new Gson().fromJson(prefs.getString("API_URI",""), String.class);
            AuthMgr.storeToken(currentVideoData.token);


            // Set before the request, so resumeScheduledDownloads starts no other queue item until
            // onNext or onError clears it.
            scheduledStartPending = true;
            DeodApiClient.setApiBaseUri(apiUris);
            DeodApiClient.getApi().getSessionInfo(
                    currentVideoData.asset.id,
                    currentVideoData.assetVideo.videoRole,
                    null,
                    DataStore.getInstance().isSmartLibEnabled()
                    )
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
                            Log.d(TAG, "onCompleted");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The item left the queue before this request, so it goes back to the
                            // end of the queue, to be started again on a later tick.
                            ScheduledDownload scheduledDownload = new ScheduledDownload();
                            scheduledDownload.user = videoData.user;
                            scheduledDownload.asset = videoData.asset;
                            scheduledDownload.assetVideo = videoData.assetVideo;
                            scheduledDownload.videoData = videoData;
                            ArrayList<ScheduledDownload> queue = userDataMgr.getScheduledDownloads(getApplicationContext());
                            queue.add(scheduledDownload);
                            userDataMgr.saveScheduledDownloads(getApplicationContext(), queue);
                            scheduledStartPending = false;
                        }

                        @Override
                        public void onNext(ApiResponse apiResponse) {
                            int code = apiResponse.status;
                            // The fresh session info replaces the stored one, so the license
                            // custom data below comes from it; the stream URL was already chosen
                            // from the older session before the request.
                            currentVideoData.sessionInfo = (SessionInfo) apiResponse.result;

                            // The new download carries its tag only after setSerializableExtra
                            // below; until then the tag scans skip it.
                            long downloadId = downloadManager.addDownload(streamUrl, false);
                            HSSDownload newDownload = downloadManager.getDownload(downloadId);

                            cacheAsset(currentVideoData.user, currentVideoData.asset);

                            newDownload.setWidevineLicenseUrl("https://wv-keyos.licensekeyserver.com");
                            newDownload.setWidevineCustomData(currentVideoData.sessionInfo.encodedAuthXml);
                            newDownload.setRetrieveLicenseLater(false);
                            newDownload.setSerializableExtra(currentVideoData);
                            // Cleared only after the download is added and tagged, so the next
                            // tick sees it as in progress and starts nothing else.
                            scheduledStartPending = false;
                        }
                    });
        } else {
            // The non-scheduled path uses the session info already on videoData, with no request.
            long downloadId = downloadManager.addDownload(streamUrl, false);
            HSSDownload newDownload = downloadManager.getDownload(downloadId);

            cacheAsset(currentVideoData.user, currentVideoData.asset);

            newDownload.setWidevineLicenseUrl("https://wv-keyos.licensekeyserver.com");
            newDownload.setWidevineCustomData(currentVideoData.sessionInfo.encodedAuthXml);
            newDownload.setRetrieveLicenseLater(false);
            newDownload.setSerializableExtra(currentVideoData);
        }

    }

    /**
     * Resumes scheduled downloads that the window paused and, when none is active or pending,
     * starts the head of the queue.
     */
    public void resumeScheduledDownloads() {
        if (downloadManager == null) return;

        int schedulesDownloadsInProgress = 0;
        for (HSSDownload download : downloadManager.getDownloads()) {
            DownloadableVideoData tag = (DownloadableVideoData) download.getSerializableExtra();

            // Only tagged scheduled downloads without an error take part.
            if (tag == null || !tag.isScheduled) continue;
            if (download.getError() != null) continue;
            // Downloads still initialising, retrieving info or preparing count as in progress,
            // which blocks a new start.
            if (download.getStatus() == HSSDownloadStatus.STATUS_INIT || download.getStatus() == HSSDownloadStatus.STATUS_RETRIEVING_INFOS
                    || download.getStatus() == HSSDownloadStatus.STATUS_PREPARING) {
                schedulesDownloadsInProgress += 1;
                continue;
            }
            if (download.getStatus() != HSSDownloadStatus.STATUS_DOWNLOADING) continue;

            // A download paused by the user stays paused and is not counted, so with one scheduled
            // download paused by the user, the next queue item still starts.
            if (download.getState() == HSSDownloadState.PAUSED) {
                if (!tag.isPausedByUser) downloadManager.resumeDownload(download.getId());
            }
            if (!tag.isPausedByUser) schedulesDownloadsInProgress += 1;
            Log.d(TAG, "Resumed already downloading scheduled download.");
        }

        if (scheduledDownloads.size() == 0) {
            Log.d(TAG, "No scheduled downloads found");
        }

        // scheduledDownloads is the list read at the start of this tick, so the pending flag is
        // what stops a second start while a scheduled request is outstanding.
        if (schedulesDownloadsInProgress == 0 && !scheduledStartPending && scheduledDownloads.size() > 0) {
            ScheduledDownload scheduledDownload = scheduledDownloads.get(0);
            Log.d(TAG, "-----------------------------------------------------------");
            Log.d(TAG, "scheduledDownload.userId: " + scheduledDownload.user.id);
            Log.d(TAG, "scheduledDownload.assetName: " + scheduledDownload.asset.name);
            Log.d(TAG, "scheduledDownload.assetVideo.videoRole: " + scheduledDownload.assetVideo.videoRole);
            Log.d(TAG, "-----------------------------------------------------------");
            // The queue head is removed from storage before it is started. A failed session request
            // in startDownload puts it back at the end of the queue.
            userDataMgr.removeScheduledDownload(getApplicationContext(), scheduledDownload); //remove it from scheduled list and start download
            startDownload(scheduledDownload.videoData, true);
        }
    }

    /**
     * Pauses every tagged scheduled download and closes the window. The user-pause flag is cleared
     * first, so downloads the user paused are resumed with the others when the next window opens.
     */
    public void pauseScheduledDownloads() {
        if (downloadManager == null) return;

        scheduledPeriodActive = false;
        for (HSSDownload download : downloadManager.getDownloads()) {
            DownloadableVideoData tag = (DownloadableVideoData) download.getSerializableExtra();
            if (tag != null && tag.isScheduled) {
                tag.isPausedByUser = false;
                download.setSerializableExtra(tag);
                downloadManager.pauseDownload(download.getId());
            }
        }
    }

    /**
     * Marks the tag so resumeScheduledDownloads leaves the download paused; the download must
     * carry a tag.
     */
    public void pauseByUser(HSSDownload download) {
        if (downloadManager == null) return;

        DownloadableVideoData tag = (DownloadableVideoData) download.getSerializableExtra();
        tag.isPausedByUser = true;
        download.setSerializableExtra(tag);
        downloadManager.pauseDownload(download.getId());
    }

    /**
     * Resumes by id and leaves isPausedByUser as it was.
     */
    public void resumeDownload(HSSDownload download) {
        if (downloadManager == null) return;
        downloadManager.resumeDownload(download.getId());
    }

    /**
     * The player whose playback position casting reads, and which is closed once a cast session
     * connects.
     */
    public HSSPlayerActivity playerActivity;

    private SessionInfo sessionInfo;
    private MediaRouter mMediaRouter;
    private MediaRouteSelector mMediaRouteSelector;
    private MediaRouter.Callback mMediaRouterCallback;
    private CastDevice mSelectedDevice;
    private CastContext mCastContext;
    private CastSession mCastSession;
    private SessionManagerListener<CastSession> mSessionManagerListener;
    private MediaInfo mediaInfo;
    private CastStatus castStatus;

    /**
     * Must run before casting can load anything; passing nulls, as the disconnect path does, ends
     * the link.
     */
    public void setPlaybackSession(HSSPlayerActivity activity, SessionInfo sessionInfo) {
        this.playerActivity = activity;
        this.sessionInfo = sessionInfo;
    }

    /**
     * Null until initCast has run.
     */
    public MediaRouteSelector getRouteSelector() {
        return mMediaRouteSelector;
    }

    /**
     * Builds the cast MediaInfo from sessionInfo, which must be non-null, along with its asset
     * video and asset.
     */
    public void buildMediaInfo() {
        AssetVideo playbackVideo = this.sessionInfo.assetVideo;
        Asset asset = playbackVideo.asset;

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, "MEDIAHUB");
        movieMetadata.putString(MediaMetadata.KEY_TITLE, asset.name);
        movieMetadata.putInt("assetId", asset.id);
        movieMetadata.putString("videoRole", playbackVideo.videoRole);
        movieMetadata.putString("streamUrl", playbackVideo.streamUrl);

        String url;
        // Channels use the channel-thumbnail size of the current display dimension; other assets
        // use the poster size.
        if (asset.type.contentEquals("channel")) {
            url = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().channelThumbnail);
        } else {
            url = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().posterImage);
        }

        // The same image is added twice.
        movieMetadata.addImage(new WebImage(Uri.parse(url)));
        movieMetadata.addImage(new WebImage(Uri.parse(url)));

        JSONObject customData = null;

        // customData is created before the puts, so if one put fails, the receiver still gets the
        // keys added before it.
        try {
            customData = new JSONObject();
            customData.put("description", "MEDIAHUB");
            customData.put("licenseUrl", "https://wv-keyos.licensekeyserver.com");
            customData.put("licenseCustomData", sessionInfo.encodedAuthXml);
            customData.put("heartbeatTimeout", DisplayMgr.getInstance().getChromecastTimeout());
        } catch (JSONException e) {
            Log.e(TAG, "Failed to add description to the json object", e);
        }

        // The stream URL serves as the content id, and the content type declares a DASH manifest.
        this.mediaInfo = new MediaInfo.Builder(playbackVideo.streamUrl)
                .setContentType("application/dash+xml")
                .setStreamType(MediaInfo.STREAM_TYPE_NONE)
                .setMetadata(movieMetadata)
                .setCustomData(customData)
                .build();
    }


    /**
     * Sets up route discovery for the cast app id taken from resources and attaches the session
     * listener. When a session already exists and a playback session is set, it hooks up the
     * message channel without loading media.
     */
    public void initCast() {

        mMediaRouter = MediaRouter.getInstance(appContext);

        mMediaRouteSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(appContext.getResources()
                        .getString(R.string.chromecastAppId))
                ).build();

        // Selecting a route records the device and loads media after a delay; unselecting clears
        // the device.
        mMediaRouterCallback = new MediaRouter.Callback() {
            @Override
            public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
                super.onRouteSelected(router, route);

                Log.d(TAG, "Connected to " + route.getName());

                mSelectedDevice = CastDevice.getFromBundle(route.getExtras());

                loadRemoteMediaDelayed();
            }

            @Override
            public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
                super.onRouteUnselected(router, route);
                mSelectedDevice = null;
            }
        };

        mCastContext = CastContext.getSharedInstance(appContext.getApplicationContext());
        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
        initSessionListener();
        mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);

        if (mCastSession != null && sessionInfo != null) {
            buildMediaInfo();

            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            if (remoteMediaClient == null) return;

            try {
                if (mCastSession.isConnected()) {
                    mCastSession.setMessageReceivedCallbacks("urn:x-cast:tv.deod.vod", messageCallback);
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception while creating channel", e);
            }
        }
    }

    /**
     * After three seconds, on the calling thread's looper, reads the current cast session again
     * and loads media from position 0 with autoplay; loadRemoteMedia still replaces that position
     * with the player's when a player is set.
     */
    public void loadRemoteMediaDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
                loadRemoteMedia(0, true);
            }
        }, 3000);
    }

    /**
     * Active scanning stays on until removeRouteCallback; both methods do nothing before initCast
     * creates the router.
     */
    public void addRouteCallback() {
        if (mMediaRouter != null) {
            mMediaRouter.addCallback(mMediaRouteSelector, mMediaRouterCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
        }
    }

    public void removeRouteCallback() {
        if (mMediaRouter != null && mMediaRouterCallback != null) {
            mMediaRouter.removeCallback(mMediaRouterCallback);
        }
    }

    /**
     * Does nothing without a cast session or a playback session, or when the session has no remote
     * media client.
     */
    public void loadRemoteMedia(long seekPosition, boolean autoPlay) {
        Log.d(TAG, "loadRemoteMedia");

        if (mCastSession == null || sessionInfo == null)
            return;

        buildMediaInfo();

        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) return;

        try {
            // Registers the message channel before loading, so receiver messages reach
            // messageCallback.
            mCastSession.setMessageReceivedCallbacks("urn:x-cast:tv.deod.vod", messageCallback);
        } catch (IOException e) {
            Log.e(TAG, "Exception while creating channel", e);
        }

        // One-shot listener: on the first status update it waits 500 ms on the callback thread and
        // then unregisters itself.
        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                remoteMediaClient.unregisterCallback(this);
            }
        });

        Log.d(TAG, "loading remote media");

        // With a player set, its position replaces the argument, so the argument applies only when
        // there is no player.
        if (playerActivity != null)
            seekPosition = playerActivity.getPlaybackPosition();

        remoteMediaClient.load(mediaInfo,
                new MediaLoadOptions.Builder()
                        .setAutoplay(autoPlay)
                        .setPlayPosition(seekPosition)
                        .build());
    }

    /**
     * Answers each receiver message with an alive reply and, while a playback session is set,
     * saves the receiver's position as a play bookmark.
     */
    public final Cast.MessageReceivedCallback messageCallback =
            new Cast.MessageReceivedCallback() {
                @Override
                public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
                    Log.d(TAG, "**********************");
                    Log.d(TAG, castDevice.getFriendlyName());
                    Log.d(TAG, namespace);
                    Log.d(TAG, message);
                    Log.d(TAG, "**********************");

                    mCastSession.sendMessage("urn:x-cast:tv.deod.vod", "AliveResponse");

                    if (sessionInfo != null) {
                        // The media status position is in milliseconds and seekTime is stored in
                        // seconds, so 125000 ms becomes 125.
                        sessionInfo.seekTime = mCastSession.getRemoteMediaClient().getMediaStatus().getStreamPosition() / 1000;
                        AuthMgr.getInstance().setBookmark(sessionInfo, "play", new AuthMgr.OnBookmarkCompleted() {
                            @Override
                            public void onBookmarkSet(ApiResponse response) {

                            }
                        });
                    }
                }
            };

    /**
     * Sends started and resumed sessions to handleConnected, and ended, failed-to-start and
     * failed-to-resume sessions to handleDisconnected; the other callbacks only log.
     */
    private void initSessionListener() {
        mSessionManagerListener = new SessionManagerListener<CastSession>() {
            // Loads media on the new session and then closes the local player, so playback
            // continues only on the receiver.
            private void handleConnected(CastSession session) {
                Log.d(TAG, "onApplicationConnected");
                mCastSession = session;
                loadRemoteMedia(0, true);

                if (playerActivity != null)
                    playerActivity.onCloseEvent();
            }

            // Sends the pause bookmark, then the unload bookmark in its completion, and clears the
            // playback session only after both; seekTime holds the last position that
            // messageCallback saved.
            private void handleDisconnected(CastSession session) {
                Log.d(TAG, "onApplicationDisconnected");
                if (sessionInfo != null) {
                    Log.d(TAG, "currentPos: " + sessionInfo.seekTime);
                    AuthMgr.getInstance().setBookmark(sessionInfo, "pause", new AuthMgr.OnBookmarkCompleted() {
                        @Override
                        public void onBookmarkSet(ApiResponse response) {
                            AuthMgr.getInstance().setBookmark(sessionInfo, "unload", new AuthMgr.OnBookmarkCompleted() {
                                @Override
                                public void onBookmarkSet(ApiResponse response) {
                                    setPlaybackSession(null, null);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onSessionEnded(CastSession session, int error) {
                Log.d(TAG, "onSessionEnded: " + error);
                handleDisconnected(session);
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                Log.d(TAG, "onSessionResumeFailed: " + error);
                handleDisconnected(session);
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                Log.d(TAG, "onSessionResumed");
                handleConnected(session);
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                Log.d(TAG, "onSessionStartFailed: " + error);
                handleDisconnected(session);
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                Log.d(TAG, "onSessionStarted");
                handleConnected(session);
            }

            @Override
            public void onSessionEnding(CastSession session) {
                Log.d(TAG, "onSessionEnding");
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
                Log.d(TAG, "onSessionResuming");
            }

            @Override
            public void onSessionStarting(CastSession session) {
                Log.d(TAG, "onSessionStarting");
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
                Log.d(TAG, "onSessionResuming");
            }
        };
    }

    /**
     * A scheduled download keeps its asset in the user's cache until it is started, as a started
     * download does.
     */
    public void notifyDownloadScheduled(User user, Asset asset) {
        cacheAsset(user, asset);
    }

    /**
     * The timer reads the other settings on its next tick; the wifi-only mode goes to the download
     * manager now.
     */
    public void notifySettingsChanged() {
        downloadSettings = userDataMgr.getDownloadSettings(getApplicationContext());
        applyWifiOnlyMode(downloadSettings.onlyOnWifi);
    }

    /**
     * Moves the last window start one day back, so the next tick passes the 86400-second check and
     * can reopen a window the same day; scheduledPeriodActive is left as it is.
     */
    public void resetScheduledPeriodStart() {
        scheduledPeriodStart = (System.currentTimeMillis()/1000) - 86400;
    }

    /**
     * The status text tells what the cast session plays, for the cast mini controller and the
     * player.
     */
    public void updateCastMiniController() {
        // The text is empty when no media info or metadata has been built.
        castStatus.statusText = mediaInfo == null || mediaInfo.getMetadata() == null ? ""
                : mediaInfo.getMetadata().getString(MediaMetadata.KEY_TITLE);
    }

    public CastStatus getCastStatus() {
        return castStatus;
    }

    /**
     * Plain holder that clients read through getCastStatus; in this service, enabled is read only
     * in onCreate.
     */
    public class CastStatus {
        public boolean enabled;
        public String statusText;
    }

    // track asset with user
    public void cacheAsset(User user, Asset asset) {
        // Finds the user by id and partner id and adds the asset when no cached asset has its id;
        // a user with no entry gets a new one holding just this asset. For example, caching asset
        // 7 twice for user 3 leaves one copy, and caching it for user 4 adds a second user entry.
        boolean alreadyCached = false;
        boolean userFound = false;
        for (UserBasedAssetCache cachedUserAssets : assetCaches) {
            if (cachedUserAssets.user.id == user.id && cachedUserAssets.user.partnerId == user.partnerId) {
                for (Asset cachedAsset : cachedUserAssets.assets) {
                    if (cachedAsset.id == asset.id) alreadyCached = true;
                }
                if (!alreadyCached) {
                    cachedUserAssets.assets.add(asset);
                }
                userFound = true;
            }
        }
        if (!userFound) {
            UserBasedAssetCache userBasedAssetCache = new UserBasedAssetCache();
            userBasedAssetCache.user = user;
            userBasedAssetCache.assets = new ArrayList<>();
            userBasedAssetCache.assets.add(asset);
            assetCaches.add(userBasedAssetCache);
        }
        // The whole list is saved on every call, even when nothing changed.
        userDataMgr.saveAssetCacheList(getApplicationContext(), assetCaches);
    }

}

/*
 * Reports a download's status for an asset to the API and, while a download is in progress, keeps
 * its streams alive. startDownload records the asset, status and quality, and for the status
 * "downloading" restarts the keepAliveTimer loop on the handler. Every 15 seconds that loop
 * submits a KeepVideoAlive task to the shared five-thread executor for each download the HSS agent
 * lists. The API call runs on an IO thread and its result reaches the caller's OnTaskCompleted
 * listener on the main thread, while errors only close the progress dialog.
 */
package tv.galderel.vod.data;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSDownload;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.SetDLResponse;
import tv.galderel.vod.data.models.download.DownloadableVideoData;

public class DownloadRulesMgr {

    /**
     * Set by the constructor, so getInstance returns the most recently constructed manager and
     * null before any is built.
     */
    private static DownloadRulesMgr instance;
    private static final String logTag = DownloadRulesMgr.class.getSimpleName();

    private Activity activity;
    private DataStore dataStore;

    int pollCount = 0;
    final DownloadRulesMgr self = this;
    long startTime = 0;
    /**
     * Created on the thread that constructs the manager, so the keep-alive runnable runs on that
     * thread's looper.
     */
    Handler handler = new Handler();

    /**
     * Hold the arguments of the latest startDownload call; each call overwrites them.
     */
    int assetId;
    String streamQuality, downloadStatus;

    public DownloadRulesMgr(Activity activity) {
        instance = this;
        this.activity = activity;
        this.dataStore = DataStore.getInstance();
        ErrorWarningDialogMgr.getInstance();
    }

    /**
     * Shared by both error paths of the API call; it only logs the caller's name and closes any
     * progress dialog, so the user sees no message.
     */
    private void handleError(final String callerName, Throwable t) {

        Log.d(logTag, callerName + ": handleRetrofitError");

        ProgressDialogMgr.getInstance().dismiss();
    }

    /**
     * Runs on the handler's thread and reschedules itself, so once started it repeats until the
     * runnable is removed from the handler or the activity is destroyed.
     */
    Runnable keepAliveTimer = new Runnable() {
        @Override
        public void run() {

            long millis = System.currentTimeMillis() - startTime;
            int seconds = (int) (millis / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;

            // without the agent (its licence refused) there is no download manager and nothing to keep alive
            List<HSSDownload> downloads = HSSAgent.isInitialized() ? HSSAgent.getDownloadManager().getDownloads() : java.util.Collections.<HSSDownload>emptyList();
            for (HSSDownload download : downloads) {
                // Downloads with no extra attached are skipped; any other extra is cast to
                // DownloadableVideoData to reach its stream URL.
                DownloadableVideoData downloadableVideoData = (DownloadableVideoData) download.getSerializableExtra();
                if (downloadableVideoData != null) {
                    Log.d(logTag, ": Download Keepalive Timer for: " + downloadableVideoData.assetVideo.streamUrl);
                    PlayerApiClient.FireAndForgetExecutor.execute(new PlayerApiClient.KeepVideoAlive(downloadableVideoData.assetVideo.streamUrl));
                }
            }

            // repeat this every 15 seconds while the activity lives
            if (!activity.isDestroyed()) handler.postDelayed(this, 15 * 1000);
        }
    };

    /**
     * Any status other than "downloading" still reaches the API but leaves an already running
     * keep-alive loop untouched.
     */
    public void startDownload(int assetId, String status, String streamQuality, final OnTaskCompleted listener) {

        this.assetId = assetId;
        this.downloadStatus = status;
        this.streamQuality = streamQuality;

        if ("downloading".equals(downloadStatus)) {

            this.startTime = System.currentTimeMillis();
            // Each "downloading" call restarts the timer, so only one loop runs at a time.
            this.handler.removeCallbacks(keepAliveTimer);
            this.handler.postDelayed(keepAliveTimer, 0);
        }

        // subscribeOn moves the network request to the IO scheduler and observeOn brings onNext
        // and onError back to the main thread, so the listener may touch views.
        DeodApiClient.getApi().createDownload(assetId, status, streamQuality)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError("setDownloadStart", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {

                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "setDownloadStart:onCompleted");
                    }

                    @Override
                    public void onNext(ApiResponse result) {
                        Log.d(logTag, "setDownloadStart:onNext");
                        Log.d(logTag, result.result.toString());
                        // The response payload is cast to SetDLResponse before being handed to the
                        // listener.
                        listener.onResult((SetDLResponse) result.result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError("setDownloadStart", e);
                    }
                });


    }


    /**
     * Callback for startDownload, called with the parsed result for each successful response.
     */
    public interface OnTaskCompleted {
        public void onResult(SetDLResponse result);
    }

    public static DownloadRulesMgr getInstance() {
        return instance;
    }


}

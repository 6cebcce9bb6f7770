package com.cytavex.hss;

import android.annotation.TargetApi;
import android.media.MediaDrm;
import android.media.MediaDrm.KeyStatus;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.FrameLayout;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.player.LgyPlayer;
import com.cytavex.splayer.SPlayerModuleInitHandler;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;
import com.cytavex.tools.security.utils.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class HSSPlayer implements
        HSSDownloadListener, MediaPlayer.OnBufferingUpdateListener, LibraryStatusListener, LgyPlayer.AdaptiveStreamingListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        SPlayerModuleInitHandler, DrmModuleListener,
        MediaPlayer.OnErrorListener, LgyPlayer.ExtraInfoListener, MediaPlayer.OnVideoSizeChangedListener, LgyPlayer.EventListener,
        HSSCheckinManager.OnCheckinPlayerParametersChanged, HSSCheckinManager.OnCheckinBlockStatusChanged, HSSRequestListener, MediaPlayer.OnInfoListener {

    /**
     * Requires API 18, where MediaDrm was introduced.
     */
    @TargetApi(18)
    class DrmEventListener implements MediaDrm.OnEventListener, IRequestStateChangeListener2 {
        private RequestManager requestManager = null;

        /**
         * Maps a request id to the arguments kept for it until its response is handled.
         */
        private HashMap<Integer, Object[]> pendingRequests = new HashMap<>();

        /**
         * request currently in flight
         */
        private boolean requestInFlight = false;


        @Override
        public void onEvent(MediaDrm md, byte[] sessionId, int event, int extra, byte[] data) {
            HSSLog.a("HSSPlayer", "MediaDrm event: " + event);

            switch (event) {
                // Only key-required and key-expired events are handled; any other MediaDrm event
                // is logged and ignored.
                case MediaDrm.EVENT_KEY_REQUIRED:
                    // Passes false as the last argument on this path; key requests raised by the
                    // DRM framework go through the same handling as other key requests.
                    onEvent2(md, sessionId, data, false);
                    break;

                // Key expiry stops playback and reports error 8/11 only while playback is not
                // already stopped, so a late expiry event after a stop raises no second error.
                case MediaDrm.EVENT_KEY_EXPIRED:

                    if (!isStopped) {
                        HSSLog.b("HSSPlayer", "send onError, no DRM rights");
                        stopPlayback();
                        reportError(null, 8, 11);
                    }
                    break;
            }
        }

        @Override
        public void onRequestStarted(int requestId, String url) {
            requestInFlight = true;
        }
    }

    /**
     * Types of player that can be created
     */
    public enum HSSPlayerType {
        TYPE_LGYPLAYER, TYPE_LGYSDRMPLAYER, TYPE_NATIVEPLAYER, TYPE_EXOPLAYER
    }

    /**
     * Notified with a player instance and its type.
     */
    public interface OnPlayerCreatedListener {
        void onPlayerCreated(Object player, HSSPlayerType type);
    }

    private Handler handler;
    private int retryCount = 0;
    private int pollIntervalMs = 250;
    HSSDownload download = null;
    private int currentIndex = -1;



    private FrameLayout videoContainer = null;
    /**
     * A copy-on-write set lets listeners be added or removed while events are being dispatched to
     * them.
     */
    CopyOnWriteArraySet<IPlayerEventListener> playerEventListeners = new CopyOnWriteArraySet<IPlayerEventListener>();
    private ArrayList<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<>();
    private ArrayList<MediaPlayer.OnBufferingUpdateListener> bufferingListeners = new ArrayList<MediaPlayer.OnBufferingUpdateListener>();


    private boolean hwDecoderEnabled = false;

    private boolean isStopped = false;

    /**
     * Requires API 23, where key status change callbacks were introduced.
     */
    @TargetApi(23)
    private class DrmKeyStatusListener implements MediaDrm.OnKeyStatusChangeListener {

        public void onKeyStatusChange(MediaDrm md, byte[] sessionId, List<KeyStatus> keyInformation,
                                      boolean hasNewUsableKey) {
            HSSLog.a("HSSPlayer", "onKeyStatusChange, hasNewUsableKey: " + hasNewUsableKey);

            // Key status reporting is logging only; any failure while formatting key ids is
            // printed and swallowed so the DRM callback never throws.
            try {

                // The key list may be null, in which case nothing is logged beyond the usable-key
                // flag.
                if (keyInformation != null) {
                    for (KeyStatus keyStatus : keyInformation) {
                        HSSLog.a("HSSPlayer", "onKeyStatusChange, one KID is " + Base64.l(keyStatus.getKeyId()) + ", status is " + keyStatus.getStatusCode());
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

        }
    }
}

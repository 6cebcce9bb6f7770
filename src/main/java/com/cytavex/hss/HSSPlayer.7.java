package com.cytavex.hss;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaDrm;
import android.media.MediaPlayer;
import android.media.MediaRouter;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadStatus;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.player.LgyPlayer;
import com.cytavex.splayer.SPlayerModuleInitHandler;
import com.cytavex.tools.log.LogUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;
import com.cytavex.tools.security.utils.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import org.apache.http.Header;

public class HSSPlayer implements HSSDownloadListener, LibraryStatusListener, HSSRequestListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, SPlayerModuleInitHandler,
        DrmModuleListener, LgyPlayer.AdaptiveStreamingListener, MediaPlayer.OnBufferingUpdateListener, LgyPlayer.ExtraInfoListener,
        MediaPlayer.OnVideoSizeChangedListener, LgyPlayer.EventListener, HSSCheckinManager.OnCheckinPlayerParametersChanged,
        HSSCheckinManager.OnCheckinBlockStatusChanged {
    @TargetApi(23)
    private class DrmKeyStatusListener implements MediaDrm.OnKeyStatusChangeListener {
        /**
         * Registered per DRM scheme. It only logs each key id (Base64) and its status code; a
         * failure while logging is caught so it cannot escape into the MediaDrm callback.
         */
        public void onKeyStatusChange(MediaDrm md, byte[] sessionId, List<MediaDrm.KeyStatus> keyInformation, boolean hasNewUsableKey) {
            HSSLog.debug("HSSPlayer", "onKeyStatusChange, hasNewUsableKey: " + hasNewUsableKey);
            try {
                // The key list is null-checked before it is iterated.
                if (keyInformation != null) {
                    for (MediaDrm.KeyStatus keyStatus : keyInformation) {
                        HSSLog.debug("HSSPlayer", "onKeyStatusChange, one KID is " + Base64.encode(keyStatus.getKeyId()) + ", status is " + keyStatus.getStatusCode());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private static boolean nativeInitialized;
    private int lastInfoCode;
    PlaybackController controller;

    private int retryCount = 0;
    private int pollIntervalMs = 250;

    private boolean autoPlay = true;

    private static boolean libraryLoaded = false;
    private Context context = null;
    private LicenseHelper engine = null;
    HSSDownload download = null;
    private SurfaceHolder surfaceHolder = null;

    private FrameLayout videoContainer = null;
    private Surface videoSurface = null;
    private boolean isReleased = false;
    /**
     * Copy-on-write set, so event listeners can be added or removed while events are being
     * delivered, and each listener appears only once.
     */
    CopyOnWriteArraySet<IPlayerEventListener> playerEventListeners = new CopyOnWriteArraySet<IPlayerEventListener>();
    private HSSPlayerLicenseRenewal licenseRenewal = null;
    private MediaPlayer.OnInfoListener infoListener = null;
    private ArrayList<MediaPlayer.OnInfoListener> infoListeners = new ArrayList<MediaPlayer.OnInfoListener>();
    private LgyPlayer.ExtraInfoListener extraInfoListener = null;
    private ArrayList<LgyPlayer.ExtraInfoListener> extraInfoListeners = new ArrayList<LgyPlayer.ExtraInfoListener>();
    private MediaPlayer.OnErrorListener errorListener = null;
    private MediaPlayer.OnPreparedListener preparedListener = null;
    private ArrayList<MediaPlayer.OnPreparedListener> preparedListeners = new ArrayList<MediaPlayer.OnPreparedListener>();
    private MediaPlayer.OnCompletionListener completionListener = null;
    private ArrayList<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<MediaPlayer.OnCompletionListener>();
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = null;
    private ArrayList<MediaPlayer.OnBufferingUpdateListener> bufferingListeners = new ArrayList<MediaPlayer.OnBufferingUpdateListener>();
    private LgyPlayer.AdaptiveStreamingListener adaptiveListener = null;
    private ArrayList<LgyPlayer.AdaptiveStreamingListener> adaptiveListeners = new ArrayList<LgyPlayer.AdaptiveStreamingListener>();
    private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = null;
    private ArrayList<MediaPlayer.OnVideoSizeChangedListener> videoSizeListeners = new ArrayList<MediaPlayer.OnVideoSizeChangedListener>();
    private OnPlayerCreatedListener playerCreatedListener = null;
    private long lastEventTime = 0;
    private boolean licenseCheckEnabled = true;
    private HSSRequestManager requestManager = null;
    private boolean initialized = false;
    private int displayMode = 0;
    /**
     * -1 means the duration is not known yet.
     */
    private long durationUs = -1;
    private String contentUrl = null;
    byte[] challengeBytes = null;
    String contentId = null;
    String drmSessionKey = null;
    private String contentKeyId = null;
    private String contentGroup = null;
    private boolean drmRequiresValidation = false;
    private MediaRouter mediaRouter = null;
    private List<Integer> drmTypes = null;
    private boolean adaptiveSwitching = true;
    private long bufferingStartMs = 0;
    private int drmType = -1;
    private int bufferingPercent = 0;
    private long playSessionId = 0;
    private HashMap<UUID, DrmKeyStatusListener> keyStatusListeners = new HashMap<UUID, DrmKeyStatusListener>();
    private Object drmLock = new Object();
    /**
     * Changed only through setPlaybackState; no range check is done on the new value.
     */
    private int playbackState = 1;
    private byte[] keyIdBytes = null;
    private HashMap<Long, byte[]> keyByPosition = new HashMap<Long, byte[]>();
    /**
     * These keys are byte arrays, which are compared by identity, so a lookup with an equal but
     * different array will not find the entry.
     */
    private HashMap<byte[], Boolean> keyStatus = new HashMap<byte[], Boolean>();
    private HashMap<Integer, ParameterRunnable> pendingCallbacks = new HashMap<Integer, ParameterRunnable>();
    private HSSPlayerLicenseRenewalCallback licenseRenewalCallback;
    /**
     * Bound to the main looper so postEvent delivers on the UI thread from any calling thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int pendingEvents = 0;
    private boolean extraFileLoaded = false;
    private boolean isBuffering = false;
    private boolean drmFailed = false;
    private boolean initFailed = false;
    private int lastDrmErrorCode = 0;
    private boolean closing = false;
    private Object engineLock = new Object();
    private Object stateLock = new Object();

    public interface OnPlayerCreatedListener {
        void onPlayerCreated(Object player, HSSPlayerType playerType);
    }

    /**
     * HSSAgent must be initialized first, and SecurityController.getInstance() must return
     * non-null, or the constructor throws IllegalStateException. Checkin listeners are registered
     * before those checks, so a throw after line 139 leaves this instance registered with
     * HSSCheckinManager.
     */
    public HSSPlayer(Context context, OnPlayerCreatedListener listener) {
        if (!HSSAgent.isInitialized()) {
            throw new IllegalStateException("HSSAgent is not initialized");
        }
        HSSCheckinManager.getInstance().addPlayerParametersListener(this);
        HSSCheckinManager.getInstance().addBlockStatusListener(this);
        this.context = context;
        playerCreatedListener = listener;
        requestManager = HSSRequestManager.getInstance();
        // The native library is loaded once per process. The static flag is not synchronized, so
        // two players constructed at the same time on different threads may both load it.
        if (!libraryLoaded) {
            NativeLoader.loadLibrary("lgyhss");
            libraryLoaded = true;
        }
        licenseCheckEnabled = true;
        // License checking stays enabled if the settings cannot be read.
        try {
            licenseCheckEnabled = !HSSAgent.getSettings().isLicenseCheckDisabled();
        } catch (Exception ex) {
        }
        // "media_router" is the Context.MEDIA_ROUTER_SERVICE name.
        mediaRouter = (MediaRouter) this.context.getSystemService("media_router");
        SecurityController securityController = SecurityController.getInstance();
        if (securityController == null) {
            HSSLog.error("HSSPlayer", "HSSSecurityManager not initialized");
            throw new IllegalStateException("HSSSecurityManager not initialized");
        }
        securityController.addListener(this);
        // default DRM preference order: widevine, playready, marlin
        drmTypes = new ArrayList<Integer>();
        // The codes match getDrmName: 3 widevine, 1 playready, 4 marlin. Code 2 (verimatrix) is
        // not in the default list.
        drmTypes.add(3);
        drmTypes.add(1);
        drmTypes.add(4);
        // State is reset before the engine is created. Since engine is still null in a new
        // instance, createEngine always runs here.
        resetState();
        if (engine == null) {
            createEngine();
        }
    }

    /**
     * Any code other than 1 to 4 maps to "unknown", including the -1 that drmType starts with.
     */
    private static String getDrmName(int drm) {
        switch (drm) {
            case 1:
                return "playready";
            case 2:
                return "verimatrix";
            case 3:
                return "widevine";
            case 4:
                return "marlin";
            default:
                return "unknown";
        }
    }

    private native long jni_get_io_callback();

    private native boolean marlin_allowed();

    private native int marlin_close_module(long marlinio);

    private native String marlin_get_kid(long marlinio);

    private native int marlin_init_module(byte drmContext[], String drmPath, long[] marlinIo, boolean ignoreTvIdentifier);

    private native boolean playready_allowed();

    /**
     * Each event is posted as its own runnable to the main-thread handler, so events are delivered
     * in the order they were posted.
     */
    private void postEvent(int eventCode, Map<String, Object> extra) {
        mainHandler.post(new EventPostRunnable(this, eventCode, extra));
    }

    private native int widevine_close_module(long widevineio);

    private native int widevine_get_level(long widevineio);

    private native byte[] widevine_get_session_id(long widevineio);

    private native int widevine_init_module(MediaDrm md, byte[] certificate, long[] widevineIo, int hardLevel);

    /**
     * Checks if the engine is ready to play a video.
     */
    public boolean isEngineReady() {
        // The field is read once into a local so a concurrent change to engine cannot cause a null
        // dereference between the check and the call.
        LicenseHelper current = engine;
        return current != null && current.isPrepared();
    }

    /**
     * Checks if the engine is buffering.
     */
    public boolean isEngineBuffering() {
        LicenseHelper current = engine;
        return current != null && current.isBuffering();
    }

    /**
     * Unregisters a listener for adaptive streaming events.
     *
     * @param l
     */
    public void removeAdaptiveStreamingListener(LgyPlayer.AdaptiveStreamingListener l) {
        adaptiveListeners.remove(l);
    }

    /**
     * Unregisters a listener for internal player events.
     *
     * @param l
     */
    public void removePlayerEventListener(IPlayerEventListener l) {
        playerEventListeners.remove(l);
    }

    public void removeExtraInfoListener(LgyPlayer.ExtraInfoListener l) {
        extraInfoListeners.remove(l);
    }


    public void removeInfoListener(MediaPlayer.OnInfoListener l) {
        infoListeners.remove(l);
    }

    public void removeVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
        videoSizeListeners.remove(l);
    }

    /**
     * Sets the data source to use.
     *
     * @param path the content identifier
     */
    public synchronized void setSource(String path) {
        // Synchronized on the player, so concurrent calls to setSource open sources one after
        // another.
        openSource(path, null, null, null);
    }

    public void addAdaptiveStreamingListener(LgyPlayer.AdaptiveStreamingListener l) {
        // The contains check keeps duplicates out. These ArrayLists are not synchronized, so add
        // and remove must happen on the thread that iterates them.
        if (!adaptiveListeners.contains(l))
            adaptiveListeners.add(l);
    }

    public void addExtraInfoListener(LgyPlayer.ExtraInfoListener l) {
        if (!extraInfoListeners.contains(l))
            extraInfoListeners.add(l);
    }

    /**
     * Registers a listener for info events.
     *
     * @param l
     */
    public void addInfoListener(MediaPlayer.OnInfoListener l) {
        if (!infoListeners.contains(l))
            infoListeners.add(l);
    }

    public void addVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
        if (!videoSizeListeners.contains(l))
            videoSizeListeners.add(l);
    }

    @Override
    public void onProgress(HSSDownload download, long downloadedSize, long totalSize, double speed) {
    }

    public void setAdaptiveStreamingListener(LgyPlayer.AdaptiveStreamingListener listener) {
        this.adaptiveListener = listener;
    }

    @Override
    public void onBlockStatusChanged() {
        // Any change in the checkin block status fails playback with this error code, whatever the
        // new status is.
        failWithError2(-2146435038);
    }

    @Override
    public void onError2(HSSDownload download, HSSDownloadError error) {
    }

    /**
     * The list is stored as given, not copied, and it replaces the default preference order set up
     * in the constructor.
     */
    public void setDrmTypes(List<Integer> drmTypes) {
        this.drmTypes = drmTypes;
    }

    @Override
    public void onStatusUpdate(boolean ok) {
    }

    public void setExtraInfoListener(LgyPlayer.ExtraInfoListener l) {
        this.extraInfoListener = l;
    }

    /**
     * Stored in contentKeyId despite the parameter name.
     */
    public void setUserAgent(String userAgent) {
        this.contentKeyId = userAgent;
    }

    /**
     * Returns the content duration in microseconds, or -1 if it is not known.
     */
    public long getDurationUs() {
        return durationUs;
    }

    public void setBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        this.bufferingListener = l;
    }

    /**
     * Returns the value of drmType, which starts at -1.
     */
    public int getCurrentErrorCode() {
        return this.drmType;
    }

    public void setCompletionListener(MediaPlayer.OnCompletionListener l) {
        this.completionListener = l;
    }

    @Override
    public void onStatusChanged(HSSDownload download, HSSDownloadStatus status) {
    }

    public void setErrorListener(MediaPlayer.OnErrorListener l) {
        this.errorListener = l;
    }

    public void setInfoListener(MediaPlayer.OnInfoListener l) {
        this.infoListener = l;
    }

    public String getProperty(String propertyName) {
        return getConfigValue(propertyName);
    }

    public void setPlayerCreatedListener(OnPlayerCreatedListener l) {
        this.playerCreatedListener = l;
    }

    public void setPreparedListener(MediaPlayer.OnPreparedListener l) {
        this.preparedListener = l;
    }

    public void setVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
        this.videoSizeListener = l;
    }

    /**
     * Stores into drmSessionKey, while setDrmSessionKey below stores into contentId; the names are
     * crossed.
     */
    public void setContentId(String playbackSessionId) {
        this.drmSessionKey = playbackSessionId;
    }

    public void setPlaybackState(int newState) {
        this.playbackState = newState;
    }

    public void setDrmSessionKey(String drmSessionKey) {
        this.contentId = drmSessionKey;
    }

    private class PlayReadyRequestListener implements IRequestStateChangeListener2 {
        @Override
        public void onRequestStarted(int id, String url) {
        }

        @Override
        public void onRequestSucceeded(int id, byte[] response, String url, Header[] headers, Request request) {
            HSSLog.debug("HSSPlayer", "received playready license");

            ParameterRunnable r = null;

            // The callback is taken out of the map under its lock, so a success and a failure for
            // the same id cannot both run it.
            synchronized (pendingCallbacks) {
                r = pendingCallbacks.remove(id);
            }
            // The listener unregisters itself only after handling an id it owns; responses for
            // other request ids leave it registered.
            if (r != null) {
                LogUtils.logRequest(context, "PlayReady license response", null, null, null, headers, null, response);
                // On success the raw license bytes go to the callback; on failure the callback
                // gets null, which is how it tells the two outcomes apart.
                r.run2(response);

                RequestManager.getInstance().removeStateListener2(this);
            }
        }

        @Override
        public void onRequestFailed(int id, RequestErrors errCodes, String errMsg, byte[] response, Header[] headers, Request request) {
            String httpCode = "n/a";
            String strResponse = "n/a";

            if (errCodes == RequestErrors.HTTP_ERROR_CODE && request != null) {
                httpCode = String.valueOf(request.getStatusCode2());
            }

            if (response != null) {
                strResponse = new String(response);
            }

            HSSLog.error("HSSPlayer", "playready request failed, error is " + errCodes + ", http code is " + httpCode + ", response is:\n" + strResponse);

            // HTTP errors post code -2146433015 with the status code; any other request error
            // posts -2146433016 with the error name. lastDrmErrorCode is set to the same value
            // that was posted.
            if (errCodes == RequestErrors.HTTP_ERROR_CODE) {
                final HashMap<String, Object> errorExtra = new HashMap<String, Object>();
                errorExtra.put("drm", "playready");

                if (response != null) {
                    errorExtra.put("data", Base64.encode(response));
                }
                // This branch is reached only for HTTP_ERROR_CODE, but request is not null-checked
                // here the way it is where httpCode is computed.
                errorExtra.put("code", request.getStatusCode2());
                if (request.getUrl() != null) {
                    errorExtra.put("url", request.getUrl());
                }
                // Events go through postEvent, so listeners are always called on the main looper,
                // not on the request thread.
                postEvent(-2146433015, errorExtra);
                lastDrmErrorCode = -2146433015;
            } else {
                final HashMap<String, Object> errorExtra = new HashMap<String, Object>();
                errorExtra.put("drm", "playready");
                if (response != null) {
                    errorExtra.put("data", Base64.encode(response));
                }
                errorExtra.put("message", errCodes.toString());
                if (request.getUrl() != null) {
                    errorExtra.put("url", request.getUrl());
                }
                postEvent(-2146433016, errorExtra);
                lastDrmErrorCode = -2146433016;
            }

            ParameterRunnable r = null;

            synchronized (pendingCallbacks) {
                r = pendingCallbacks.remove(id);
            }
            if (r != null) {
                LogUtils.logRequest(context, "PlayReady license error (" + (request != null ? request.getStatusCode2() : -1) + ")", null, null, null, headers, null, response);
                HSSLog.debug("HSSPlayer", "playready license request failed");
                r.run2(null);

                RequestManager.getInstance().removeStateListener2(this);
            }
        }
    }

    @TargetApi(18)
    class DrmEventListener implements MediaDrm.OnEventListener, IRequestStateChangeListener2 {
        private RequestManager requestManager = null;
        private HashMap<Integer, Object[]> pendingRequests = new HashMap<Integer, Object[]>();
        private HashMap<Integer, Object[]> provisionRequests = new HashMap<Integer, Object[]>();
        private boolean allowRetry = true;
        private long renewalDelayMs = 0;
        private boolean requestInFlight = false;

        public DrmEventListener() {
            requestManager = RequestManager.getInstance();
            this.requestManager.addStateListener2(this);
        }

        @Override
        public void onRequestFailed(int id, RequestErrors errCodes, String errMsg, byte[] response, Header[] headers, Request request) {

            // Cleared first so the in-flight flag is reset even when the failed id matches no
            // pending or provisioning entry.
            requestInFlight = false;

            String httpCode = "n/a";
            String strResponse = "n/a";

            if (errCodes == RequestErrors.HTTP_ERROR_CODE && request != null) {
                httpCode = String.valueOf(request.getStatusCode2());
            }

            if (response != null) {
                strResponse = new String(response);
            }

            HSSLog.error("HSSPlayer", "widevine request failed, error is " + errCodes + ", http code is " + httpCode + ", response is:\n" + strResponse);

            final Object[] params;
            // The entry is removed under the map's lock so a request id is handled at most once; a
            // failure for an id not in this map is then looked up among the provisioning requests.
            synchronized (pendingRequests) {
                params = pendingRequests.remove(id);
            }

            if (params != null) {

                MediaDrm md = (MediaDrm) params[0];
                byte[] sessionId = (byte[]) params[1];
                boolean startKey = (Boolean) params[2];

                LogUtils.logRequest(context, "Widevine license error (" + (request != null ? request.getStatusCode2() : -1) + ")", null, null, null, headers, (byte[]) params[4], response);

                // A new callback instance replaces the stored one on each failed license request.
                licenseRenewalCallback = new HSSPlayerLicenseRenewalCallback() {
                };

                // On an HTTP error with a renewal handler set, the error event is posted only when
                // renewLicense refuses to retry (returns false). With no renewal handler, an HTTP
                // error posts no event here.
                if (errCodes == RequestErrors.HTTP_ERROR_CODE) {
                    if (licenseRenewal != null) {
                        // The value 5 is passed unchanged to renewLicense, together with this
                        // player and the callback created just above.
                        if (!licenseRenewal.renewLicense(HSSPlayer.this, 5, licenseRenewalCallback)) {
                            final HashMap<String, Object> errorExtra = new HashMap<String, Object>();
                            errorExtra.put("drm", "widevine");
                            if (response != null) {
                                errorExtra.put("data", Base64.encode(response));
                            }
                            errorExtra.put("code", request.getStatusCode2());
                            if (request.getUrl() != null) {
                                errorExtra.put("url", request.getUrl());
                            }

                            postEvent(-2146433015, errorExtra);
                            lastDrmErrorCode = -2146433015;
                        }
                    }
                } else {
                    final HashMap<String, Object> errorExtra = new HashMap<String, Object>();
                    errorExtra.put("drm", "widevine");
                    errorExtra.put("message", errCodes.toString());
                    if (request.getUrl() != null) {
                        errorExtra.put("url", request.getUrl());
                    }
                    postEvent(-2146433016, errorExtra);
                    lastDrmErrorCode = -2146433016;
                }

                // Waiters on drmLock are woken whatever the error branch was, so a thread blocked
                // on key acquisition never waits for a response that will not come.
                try {
                    synchronized (drmLock) {
                        // signal possible playback failure
                        drmLock.notifyAll();
                    }
                } catch (Exception e) {
                }
                // Only a request whose flag in params[2] is false fails playback here; when the
                // flag is true, the error has already been reported by event only.
                if (!startKey) {
                    failWithError2(-2146433016);
                }
            } else {
                Object[] p2;
                // A failed provisioning request does not go through the license error path: it
                // only marks DRM as failed and wakes any thread waiting on drmLock.
                synchronized (provisionRequests) {
                    p2 = provisionRequests.remove(id);
                }
                if (p2 != null) {
                    // Set before notifyAll so a thread woken from drmLock sees the failure flag
                    // when it re-checks state.
                    drmFailed = true;
                    try {
                        synchronized (drmLock) {
                            // signal possible playback failure
                            drmLock.notifyAll();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}

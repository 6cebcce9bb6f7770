package com.cytavex.hss;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaDrm;
import android.media.MediaDrm.KeyStatus;
import android.media.MediaDrm.OnKeyStatusChangeListener;
import android.media.MediaPlayer;
import android.media.NotProvisionedException;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.google.protobuf.ByteString;
import com.cytavex.drm.Constraints;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.hss.utils.HSSUtils;
import com.cytavex.hss.utils.WidevineCencHeaderOuterClass.WidevineCencHeader;
import com.cytavex.player.LgyPlayer;
import com.cytavex.splayer.SPlayerModuleInitHandler;
import com.cytavex.tools.security.utils.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class HSSPlayer implements
        HSSDownloadListener,
        LibraryStatusListener,
        HSSRequestListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        SPlayerModuleInitHandler,
        DrmModuleListener,
        LgyPlayer.AdaptiveStreamingListener,
        MediaPlayer.OnBufferingUpdateListener,
        LgyPlayer.ExtraInfoListener,
        MediaPlayer.OnVideoSizeChangedListener,
        LgyPlayer.EventListener,
        HSSCheckinManager.OnCheckinPlayerParametersChanged,
        HSSCheckinManager.OnCheckinBlockStatusChanged

{
    private static boolean marlinInitialized;

    static UUID WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");

    private static boolean classInitialized = false;

    private boolean pendingStart;
    private Handler handler;
    private HSSPlayerLicenseRenewalCallback licenseRenewalCallback;

    private int retryCount = 0;

    private int pollIntervalMs = 250;

    private boolean autoPlay = true;

    private Context context = null;

    private LicenseHelper engine = null;

    HSSDownload download = null;
    private int currentIndex = -1;

    private SurfaceHolder surfaceHolder = null;
    private FrameLayout videoContainer = null;
    private Surface videoSurface = null;

    private boolean isReleased = false;

    CopyOnWriteArraySet<IPlayerEventListener> playerEventListeners = new CopyOnWriteArraySet<IPlayerEventListener>();

    private MediaPlayer.OnInfoListener infoListener = null;
    private ArrayList<MediaPlayer.OnInfoListener> infoListeners = new ArrayList<MediaPlayer.OnInfoListener>();

    private MediaPlayer.OnErrorListener errorListener = null;

    private ArrayList<MediaPlayer.OnPreparedListener> preparedListeners = new ArrayList<MediaPlayer.OnPreparedListener>();
    private ArrayList<MediaPlayer.OnBufferingUpdateListener> bufferingListeners = new ArrayList<MediaPlayer.OnBufferingUpdateListener>();
    private LgyPlayer.AdaptiveStreamingListener adaptiveListener = null;
    private ArrayList<LgyPlayer.AdaptiveStreamingListener> adaptiveListeners = new ArrayList<LgyPlayer.AdaptiveStreamingListener>();
    private ArrayList<MediaPlayer.OnVideoSizeChangedListener> videoSizeListeners = new ArrayList<MediaPlayer.OnVideoSizeChangedListener>();

    private long lastBufferedCheckMs = 0;

    private long defaultLicenseDurationMs = 86400000;

    private int periodId = 0;
    private long position2 = 0;

    private boolean isLive = false;

    private long durationUs = -1;

    String customLicenseUrl = null;
    byte[] challengeBytes = null;

    private PK12Wrapper pk12Wrapper = null;

    private String drmSystemId = null;
    private String challengeData = null;
    private String contentKeyId = null;

    private boolean drmRequiresValidation = false;
    private boolean adaptiveSwitching = true;

    private int drmType = -1;

    private boolean hasReportedError = false;

    private HashMap<Long, Long> bitratePlayTimes = new HashMap<Long, Long>();

    private HashMap<UUID, MediaDrm> mediaDrms = new HashMap<UUID, MediaDrm>();
    private MediaDrm mediaDrm = null;
    private byte[] drmSessionId = null;
    private ArrayList<byte[]> sessionIds = new ArrayList<byte[]>();
    private byte[] keyRequestData = null;
    private HashMap<UUID, DrmEventListener> drmEventListeners = new HashMap<UUID, DrmEventListener>();
    private Object drmLock = new Object();

    // KID of the current Widevine content
    private byte[] keyIdBytes = null;
    // KID per native handle
    private HashMap<Long, byte[]> keyByPosition = new HashMap<Long, byte[]>();
    // offline Widevine keys restored, per KID
    private HashMap<byte[], Boolean> keyStatus = new HashMap<byte[], Boolean>();

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean hwDecoderEnabled = false;

    private boolean extraFileLoaded = false;

    private volatile boolean isRunning = true;

    private boolean isBuffering = false;

    private boolean drmFailed = false;
    private boolean initFailed = false;
    private int lastDrmErrorCode = 0;

    private boolean isStopped = false;

    private Object callbackLock = new Object();
    private Object eventLock = new Object();

    @TargetApi(23)
    private class KeyStatusChangeListener implements OnKeyStatusChangeListener {
        public void onKeyStatusChange(MediaDrm drm, byte[] sessionId, List<KeyStatus> keyInformation, boolean hasNewUsableKey) {
            HSSLog.info("HSSPlayer", "onKeyStatusChange, hasNewUsableKey: " + hasNewUsableKey);
            if (keyInformation != null) {
                try {
                    for (KeyStatus status : keyInformation) {
                        HSSLog.info("HSSPlayer", "onKeyStatusChange, one KID is " + Base64.encode(status.getKeyId())
                                + ", status is " + status.getStatusCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Initializes the DRM module for the given scheme and fills the native handles.
     *
     * @return 0 or the native module result on success, an error code otherwise
     */
    @Override
    @SuppressLint({ "NewApi", "WrongConstant" })
    @TargetApi(value=18)
    public int initModule(int drmScheme, byte[] license_data, long[] handles){
        // For scheme 769, this variable is replaced by PSSH data rebuilt from the PlayReady
        // header, and the Widevine branch then uses the rebuilt data.
        byte pssh_data[] = license_data;
        // A license URL override applies only when there is no download. Whenever a download is
        // set, url is null, and the Marlin branch then falls back to contentKeyId alone.
        String url = download != null ? null : customLicenseUrl;
        int ret;

        HSSLog.info("HSSPlayer", "initModule "+drmScheme+" - start");

        drmType = drmScheme;

        // These flags are cleared on every call, including the recursive L3 retry, so later
        // failure checks reflect only this attempt.
        hasReportedError = false;
        lastDrmErrorCode = 0;
        initFailed = false;
        drmFailed = false;
        // This flag is set before any early return, so it stays true even when init fails.
        drmRequiresValidation = true;

        if (HSSAgent.instance == null){
            HSSLog.error("HSSPlayer", "HSSAgent not initialized");
            HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("drm", getDrmName(drmScheme));
            // Every refusal path posts an event and returns the same code, so listeners and the
            // caller see matching values.
            postEvent(-2146432992, params);
            return -2146432992;
        }

        if (!adaptiveSwitching){
            HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("drm", getDrmName(drmScheme));
            postEvent(-2146433018, params);
            return -2146433018;
        }

        if (isStopped){
            HSSLog.info("HSSPlayer", "initModule "+drmScheme+" - player was stopped, return ERROR_DRM_OPEN_SESSION");

            HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("drm", getDrmName(drmScheme));
            postEvent(-2146432989, params);

            return -2146432989;
        }

        // wait for fingerprint validation
        if ((!DeviceCapabilityChecker.getInstance().isFingerprintValid() || DeviceCapabilityChecker.getInstance().isFingerprintPending())
                && HSSConnectionManager.getInstance().isConnected()) {
            // The waiting thread polls isRunning every 500 ms and, once it turns false, notifies
            // callbackLock to release this thread.
            isRunning = true;

            Thread t = new Thread() {
                @Override
                public void run() {
                    while (isRunning) {
                        try {
                            HSSLog.info("HSSPlayer", "waiting for libs/fingerprint");
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    HSSLog.debug("HSSPlayer", "will notify");
                    synchronized (callbackLock) {
                        HSSLog.debug("HSSPlayer", "will notify 2");
                        callbackLock.notify();
                    }
                }
            };

            HSSLog.info("HSSPlayer", "will start waiting thread");

            // The thread is started while callbackLock is held, so its notify cannot happen before
            // wait() releases the lock below. Starting it outside the lock could lose the notify
            // and block this call forever.
            synchronized (callbackLock) {
                t.setDaemon(true);
                t.start();

                DeviceCapabilityChecker.getInstance().startFingerprint();

                try {
                    // This blocks init until the wait loop ends. The fingerprint is checked again
                    // afterwards, so a wait that ends without a valid fingerprint still fails.
                    callbackLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }

        HSSLog.info("HSSPlayer", "init_module: android_tv_allowed=" + HSSAgent.is_android_tv_allowed() + ", android_tv_box_allowed="
                + HSSAgent.is_android_tv_box_allowed() + ", android_emulator_allowed=" + HSSAgent.is_android_emulator_allowed());

        // This check also runs when there was no connection and therefore no wait, so a device
        // with a pending or invalid fingerprint is refused offline.
        if (!DeviceCapabilityChecker.getInstance().isFingerprintValid()){
            HSSLog.debug("HSSPlayer", "canProceedWithModule: fingerprints not valid");

            HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("drm", getDrmName(drmScheme));
            postEvent(-2146433006, params);

            return -2146433006;
        }

        // The device checks call native code. A missing native symbol surfaces as
        // UnsatisfiedLinkError and is reported with its own code instead of crashing the player.
        try {
            if (!HSSAgent.is_android_tv_allowed() && HSSAgent.isAndroidTv(context)) {
                HSSLog.info("HSSPlayer", "initModule: android TV is not allowed");
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("drm", getDrmName(drmScheme));
                params.put("model", Build.MODEL);
                params.put("manufacturer", Build.MANUFACTURER);
                postEvent(-2146433000, params);
                return -2146433000;
            }
        } catch (UnsatisfiedLinkError error){
            HSSLog.error("HSSPlayer", "initModule: android TV check unsatisfied");
            HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("drm", getDrmName(drmScheme));
            if (error.getMessage() != null){
                params.put("message", error.getMessage());
            }
            postEvent(-2146432990, params);
            return -2146432990;
        }

        try {
            if (!HSSAgent.is_android_tv_box_allowed() && HSSAgent.isAndroidTvBox(context)) {
                HSSLog.info("HSSPlayer", "initModule: android TV Box is not allowed");
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("drm", getDrmName(drmScheme));
                params.put("model", Build.MODEL);
                params.put("manufacturer", Build.MANUFACTURER);
                postEvent(-2146432999, params);
                return -2146432999;
            }
        } catch (UnsatisfiedLinkError error){
            HSSLog.info("HSSPlayer", "initModule: android TV Box check unsatisfied");
            HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("drm", getDrmName(drmScheme));
            if (error.getMessage() != null){
                params.put("message", error.getMessage());
            }
            postEvent(-2146432990, params);
            return -2146432990;
        }

        try {
            if (!HSSAgent.is_android_emulator_allowed() && HSSAgent.isRunningOnEmulator()) {
                HSSLog.info("HSSPlayer", "initModule: android Emulator is not allowed");
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("drm", getDrmName(drmScheme));
                params.put("model", Build.MODEL);
                params.put("manufacturer", Build.MANUFACTURER);
                postEvent(-2146432998, params);
                return -2146432998;
            }
        } catch (UnsatisfiedLinkError error){
            HSSLog.info("HSSPlayer", "initModule: android Emulator check unsatisfied");
            HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("drm", getDrmName(drmScheme));
            if (error.getMessage() != null){
                params.put("message", error.getMessage());
            }
            postEvent(-2146432990, params);
            return -2146432990;
        }

        try {
            // Widevine on L1 skips the TV output check when TV output is allowed for L1
            boolean tvOutputAllowed = (drmScheme == 3 || drmScheme == 769)
                    && HSSAgent.is_tv_output_allowed_for_widevineL1() && WidevineHelper.getInstance().isL1();
            if (!tvOutputAllowed && !checkTvOutput(false)) {
                // This path returns 13 without posting an event. hasReportedError marks that the
                // error was already handled.
                hasReportedError = true;

                HSSLog.info("HSSPlayer", "initModule " + drmScheme + " failed because TV output is ON");

                return 13;
            }
        } catch (UnsatisfiedLinkError error){
            HSSLog.info("HSSPlayer", "initModule "+drmScheme+" failed because TV output check unsatisfied");
            HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("drm", getDrmName(drmScheme));
            if (error.getMessage() != null){
                params.put("message", error.getMessage());
            }
            postEvent(-2146432990, params);
            return -2146432990;
        }

        // The callback may run later than this call and fail playback through failWithError2. A
        // false return refuses init immediately.
        if (!DeviceCapabilityChecker.getInstance().checkDeviceAllowed(new ParameterRunnable() {
            @Override
            public void run2(Object parameter) {
                if ((Boolean) parameter) {
                    try {
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("drm", getDrmName(drmScheme));
                        postEvent(-2146433008, params);
                        failWithError2(-2146433008);
                    } catch (Exception e) {
                    }
                }

            }
        })) {
            HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("drm", getDrmName(drmScheme));
            postEvent(-2146433008, params);
            return -2146433008;
        }

        switch(drmScheme){
            case 4:

                HSSLog.info("HSSPlayer", "will init Marlin");

                // The Marlin content id comes from contentKeyId first, otherwise from the license
                // URL.
                String kid = contentKeyId != null ? contentKeyId : url;
                try {
                    Class<?> wasabiRuntimeClass = Class.forName("com.intertrust.wasabi.Runtime");
                    Method isPersonalizedMethod = wasabiRuntimeClass.getMethod("isPersonalized");
                    // The Marlin runtime is initialized once per process because the flag is
                    // static. Personalization is still checked on every call.
                    if (!marlinInitialized) {
                        Method wasabiInitMethod = wasabiRuntimeClass.getMethod("initialize",new Class[] { String.class });
                        wasabiInitMethod.invoke(null, new Object[] {context.getFilesDir().getAbsolutePath()});
                        marlinInitialized = true;
                    }
                    boolean isPersonalized = ((Boolean)isPersonalizedMethod.invoke(null, new Object[0])).booleanValue();
                    if (!isPersonalized) {
                        HSSLog.info("HSSPlayer", "will personalize Marlin");
                        
                        // Info 256 is sent before a possibly slow personalization, and 336 after
                        // it, whether or not personalization ran.
                        onInfo(null, 256, 0);
                        Method personnalizeMethod = wasabiRuntimeClass.getMethod("personalize");
                        personnalizeMethod.invoke(null, new Object[0]);
                    }
                    
                    onInfo(null, 336, 0);

                    HSSLog.info("HSSPlayer", "Marlin OK");
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    HSSLog.error("HSSPlayer", "could not initialize Marlin: "+e.getMessage());
                    // Whether the one-time init succeeded picks the error. After a successful
                    // init, a failure counts as a DRM failure (drmFailed); before it, the failure
                    // counts as an init failure (initFailed).
                    if (marlinInitialized) {
                        drmFailed = true;
                        HashMap<String,Object> params = new HashMap<String, Object>();
                        params.put("drm", getDrmName(drmScheme));
                        if (e.getMessage() != null){
                            params.put("message", e.getMessage());
                        }
                        postEvent(-2146433009, params);
                        return -2146433009;
                    } else {
                        initFailed = true;
                        HashMap<String,Object> params = new HashMap<String, Object>();
                        params.put("drm", getDrmName(drmScheme));
                        if (e.getMessage() != null){
                            params.put("message", e.getMessage());
                        }
                        postEvent(-2146433017, params);
                        return -2146433017;
                    }
                }


                HSSAgent agent = HSSAgent.instance;
                // The HTTP behaviour is taken from the agent's init parameters at each call,
                // defaulting to false when there is no agent.
                boolean marlinAutoHttp = agent != null && agent.initParameters.appendKIDToMarlinMS3Url;
                ret = marlin_init_module(license_data, kid, handles, marlinAutoHttp);
                if (ret == 0){
                    try {
                        // workaround to get info about the Marlin license
                        String marlinKID = marlin_get_kid(handles[0]);
                        HSSLog.info("HSSPlayer", "KID for content: " + marlinKID);
                        Class<?> licenseStoreClass = Class.forName("com.intertrust.wasabi.licensestore.LicenseStore");
                        Class<?> licenseClass = Class.forName("com.intertrust.wasabi.licensestore.License");
                        Method licenseByContentMethod = licenseStoreClass.getMethod("findLicensesByContentIds", new Class<?>[]{ new String[0].getClass()});
                        Object licenseStore = licenseStoreClass.newInstance();
                        Object[] licenses = (Object[])licenseByContentMethod.invoke(licenseStore, new Object[] { new String[]{marlinKID}});
                        // An empty license list leaves maxDuration at 0, so durationUs becomes 0
                        // below rather than -1.
                        if (licenses == null || licenses.length == 0){
                            // no license (?)
                            durationUs = -1;
                        }
                        Method expirationDateMethod = licenseClass.getMethod("getExpirationData");
                        int maxDuration = 0;
                        // An expiration of -1 on any license means unlimited and wins over every
                        // finite value.
                        for (Object license : licenses){
                            int expiration = (Integer)expirationDateMethod.invoke(license);
                            if (expiration == -1){
                                maxDuration = -1;
                                break;
                            } else if (expiration > maxDuration){
                                maxDuration = expiration;
                            }
                        }
                        if (maxDuration < 0){
                            durationUs = -1;
                        } else {
                            // duration is in minutes
                            durationUs = maxDuration * 60000L;
                        }

                        // Info 514 is reported only after the license lookup succeeds. Lookup
                        // failures are only logged, and init still returns ret (0).
                        onInfo(null, 514, 0);
                    } catch (Exception e) {
                        HSSLog.error("HSSPlayer", "could not get license information for Marlin");
                        e.printStackTrace();
                    }
                } else {
                    HSSLog.error("HSSPlayer", "could not init marlin: " + ret);

                    // Only this native result is recorded in lastDrmErrorCode. Every non-zero
                    // result still returns the same code.
                    if (ret == -100614) {
                        lastDrmErrorCode = -2146433015;
                    }

                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("drm", getDrmName(drmScheme));
                    params.put("code", ret);
                    postEvent(-2146433015, params);
                    return -2146433015;
                }
                return ret;

            // There is no break: after the header is rewritten, control falls through into the
            // Widevine case 3.
            case 769:
                HSSLog.info("HSSPlayer", "initModule: Widevine from Playready");
                // Payloads of 10 bytes or less skip conversion and go to Widevine unchanged.
                if (pssh_data != null && pssh_data.length > 10){
                    try {
                        // The PlayReady header text is read as UTF-16 starting at byte offset 10.
                        String wrmHeader = new String(pssh_data, 10, pssh_data.length - 1, Charset.forName("UTF-16"));
                        HSSLog.verbose("HSSPlayer", "trying to use Widevine with a Playready header: "+wrmHeader);

                        int kidStartIndex = wrmHeader.indexOf("<KID>");
                        // The KID is taken as the 20 characters that follow "<KID>", which is 5
                        // characters long.
                        byte[] playreadyKid = Base64.decode(wrmHeader.substring(kidStartIndex + 5, kidStartIndex + 25));

                        // build Widevine PSSH data from the PlayReady KID, with the GUID byte order swapped
                        ByteArrayOutputStream kidWriter = new ByteArrayOutputStream(20);
                        kidWriter.write(8);
                        kidWriter.write(1);
                        kidWriter.write(18);
                        kidWriter.write(16);
                        kidWriter.write(playreadyKid[3]);
                        kidWriter.write(playreadyKid[2]);
                        kidWriter.write(playreadyKid[1]);
                        kidWriter.write(playreadyKid[0]);
                        kidWriter.write(playreadyKid[5]);
                        kidWriter.write(playreadyKid[4]);
                        kidWriter.write(playreadyKid[7]);
                        kidWriter.write(playreadyKid[6]);
                        kidWriter.write(playreadyKid[8]);
                        kidWriter.write(playreadyKid[9]);
                        kidWriter.write(playreadyKid[10]);
                        kidWriter.write(playreadyKid[11]);
                        kidWriter.write(playreadyKid[12]);
                        kidWriter.write(playreadyKid[13]);
                        kidWriter.write(playreadyKid[14]);
                        kidWriter.write(playreadyKid[15]);

                        byte[] widevineKid = kidWriter.toByteArray();

                        pssh_data = widevineKid;
                    } catch (Exception e){
                        HSSLog.error("HSSPlayer", "could not use Widevine with Playready Header");
                        // keep going with Widevine treatment
                    }
                }

            case 3:
                HSSLog.info("HSSPlayer", "initModule: Widevine - start");

                // This assignment records whether the L3 fallback is active. prepareWidevine runs
                // only when it is not.
                if (pendingStart = WidevineHelper.getInstance().isL3Fallback()) {
                    HSSLog.info("HSSPlayer", "widevine: L3 fallback");
                } else {
                    prepareWidevine();
                }

                // The MediaDrm is created by the handler through message 102. This thread waits on
                // drmLock until notified, and holds the lock across the send so that notify cannot
                // arrive before the wait.
                if (mediaDrms.get(WIDEVINE_UUID) == null){
                    HSSLog.info("HSSPlayer", "widevine: create MediaDrm");
                    synchronized (drmLock){
                        handler.sendMessage(handler.obtainMessage(102, WIDEVINE_UUID));
                        try {
                            drmLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                mediaDrm = mediaDrms.get(WIDEVINE_UUID);
                if (mediaDrm == null){
                    HSSLog.error("HSSPlayer", "could not get MediaDrm for Widevine");
                    HashMap<String,Object> params = new HashMap<String, Object>();
                    params.put("drm", getDrmName(drmScheme));
                    postEvent(-2146433017, params);
                    return -2146433017;
                }

                // Property reads are for logging only, and their failures are ignored.
                try {
                    HSSLog.info("HSSPlayer", "widevine_SecurityLevel: " + mediaDrm.getPropertyString("securityLevel"));
                } catch (Exception e){

                }

                try {
                    HSSLog.info("HSSPlayer", "widevine_SystemId: " + mediaDrm.getPropertyString("systemId"));
                } catch (Exception e){

                }

                try {
                    HSSLog.info("HSSPlayer", "mWidevineDrm widevine: open session (" + drmSessionId + ")");
                    try {
                        drmSessionId = mediaDrm.openSession();

                        // Every opened session is recorded in sessionIds. The L1-to-L3 restore
                        // fallback below relies on this count.
                        sessionIds.add(drmSessionId);

                        HSSLog.info("HSSPlayer", "mWidevineDrm widevine: open session done: " + Base64.encode(drmSessionId));
                    } catch (NotProvisionedException e) {
                        HSSLog.info("HSSPlayer", "mWidevineDrm widevine: must provision device first: " + e.getMessage());
                        // drmLock is held while posting, so the provisioning result cannot notify
                        // before this thread waits. The posted task notifies directly only when no
                        // listener is registered.
                        synchronized (drmLock) {
                            final byte[] data = pssh_data;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DrmEventListener listener = drmEventListeners.get(WIDEVINE_UUID);
                                    if (listener != null) {
                                        listener.sendProvisionRequest(mediaDrm, null, data);
                                    } else {
                                        drmFailed = true;

                                        synchronized (drmLock) {
                                            drmLock.notifyAll();
                                        }
                                    }
                                }
                            });
                            try {
                                drmLock.wait();

                                // A stop during provisioning takes priority over any provisioning
                                // result.
                                if (isStopped) {
                                    HSSLog.info("HSSPlayer", "initModule: player stopped");
                                    return -2146432989;
                                } else if (drmFailed) {
                                    HSSLog.info("HSSPlayer", "mWidevineDrm widevine not provisioned");
                                    boolean isL1 = WidevineHelper.getInstance().isL1();
                                    if (isL1){
                                        HSSLog.info("HSSPlayer", "mWidevineDrm widevine not provisioned, force Widevine L3");
                                        // The cached L1 MediaDrm is dropped, so the recursive call
                                        // creates a new one after forceL3.
                                        mediaDrms.remove(WIDEVINE_UUID);
                                        WidevineHelper.getInstance().forceL3();

                                        // pendingStart guards the fallback event so it is posted
                                        // once, even if the retry fails again.
                                        if (!pendingStart) {
                                            pendingStart = true;
                                            WidevineHelper.getInstance().setL3Fallback(true);

                                            postEvent(1048592, null);
                                        }

                                        // The retry starts from scratch with L3 forced. For scheme
                                        // 769, the header that is passed in was already converted.
                                        return initModule(drmScheme, pssh_data, handles);
                                    }

                                } else {
                                    HSSLog.info("HSSPlayer", "mWidevineDrm widevine should be provisioned now");
                                }

                            } catch (InterruptedException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }

                    // The key request uses the untouched pssh_data, while parsing and offline
                    // lookup use widevinePssh.
                    keyRequestData = pssh_data;

                    byte[] widevinePssh = pssh_data;
                    try {
                        HSSLog.info("HSSPlayer", "pssh data: " + Base64.encode(pssh_data));

                        // A full ISO BMFF 'pssh' box has the type at bytes 4-7. Dropping the first
                        // 32 bytes (size, type, version/flags, 16-byte system ID, data size)
                        // leaves only the Widevine payload for parsing.
                        if (pssh_data.length > 8 && pssh_data[4] == 'p' && pssh_data[5] == 's' && pssh_data[6] == 's' && pssh_data[7] == 'h'){
                            HSSLog.debug("HSSPlayer", "workaround pssh format, length is "+pssh_data.length);
                            widevinePssh = Arrays.copyOfRange(pssh_data, 32, pssh_data.length);
                            HSSLog.debug("HSSPlayer", "workaround pssh format, new length: "+widevinePssh.length);

                        }
                        // Parse failures are only logged. keyIdBytes then keeps its previous
                        // value.
                        WidevineCencHeader widevineHeader = WidevineCencHeader.parseFrom(widevinePssh);

                        HSSLog.info("HSSPlayer", "widevine: "+widevineHeader.getKeyIdCount() + " KID declared in PSSH");

                        ByteString keyId = null;
                        byte[] kidBytes = null;
                        for (int j = 0 ; j < widevineHeader.getKeyIdCount() ; j++){
                            keyId = widevineHeader.getKeyId(j);
                            // Only the first KID is kept as keyIdBytes. Later ones are logged, but
                            // the log line prints the first KID each time.
                            if (j == 0) {
                                kidBytes = keyId.toByteArray();
                                keyIdBytes = hexKeyToBytes(kidBytes);
                            }
                            HSSLog.info("HSSPlayer", "widevine: one KID is " + Base64.encode(kidBytes)+", declared size "+keyId.size());
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    if (!drmFailed) {
                        boolean keysRestored = false;

                        // offline Widevine license store
                        byte[] keySetId = com.cytavex.hss.HSSXmlFactoryProvider.getOfflineKeySetId(widevinePssh, mediaDrm);
                        if (keySetId != null) {
                            HSSLog.info("HSSPlayer", "mWidevineDrm widevine: offline keys available, session: "+ Base64.encode(drmSessionId)+", keyset: "+Base64.encode(keySetId));
                            boolean offlineKeysOk = false;
                            try {
                                mediaDrm.restoreKeys(drmSessionId, keySetId);
                                offlineKeysOk = true;
                            } catch (Exception e) {
                                e.printStackTrace();

                                boolean isL1 = WidevineHelper.getInstance().isL1();
                                HSSLog.info("HSSPlayer", "can't restore keys, are we L1 now ? "+WidevineHelper.getInstance().isL1());

                                // Retrying on L3 happens only on L1 and only when this is the
                                // first session. Otherwise the stored license is removed so that a
                                // fresh request is made.
                                if (isL1 && sessionIds.size() <= 1) {

                                    HSSLog.info("HSSPlayer", "can't restore keys, try with L3");
                                    // The L1 session and MediaDrm are released before forceL3, so
                                    // the recreated MediaDrm runs at the new level.
                                    mediaDrm.closeSession(drmSessionId);
                                    drmSessionId = null;
                                    sessionIds.clear();

                                    WidevineHelper.getInstance().releaseMediaDrm(mediaDrm);
                                    mediaDrms.remove(WIDEVINE_UUID);
                                    WidevineHelper.getInstance().forceL3();

                                    // On the main thread, the MediaDrm is created inline rather
                                    // than posted and awaited.
                                    if (Looper.getMainLooper() == Looper.myLooper()){
                                        mediaDrm = WidevineHelper.getInstance().createMediaDrm();
                                    } else {
                                        // create it on the handler thread and wait for it
                                        synchronized (drmLock) {
                                            // The lock is held across the post so that the
                                            // handler's notifyAll cannot come before this wait.
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mediaDrm = WidevineHelper.getInstance().createMediaDrm();
                                                    synchronized (drmLock) {
                                                        drmLock.notifyAll();
                                                    }
                                                }
                                            });
                                            try {
                                                drmLock.wait();
                                            } catch (Exception ee) {
                                            }
                                        }
                                    }

                                    if (mediaDrm != null) {
                                        mediaDrms.put(WIDEVINE_UUID, mediaDrm);
                                        try {
                                            drmSessionId = mediaDrm.openSession();
                                            HSSLog.info("HSSPlayer", "can't restore keys - open new session: "+ Base64.encode(drmSessionId));

                                            sessionIds.add(drmSessionId);
                                            mediaDrm.restoreKeys(drmSessionId, keySetId);
                                            offlineKeysOk = true;
                                            HSSLog.info("HSSPlayer", "can't restore keys, succeeded with L3");
                                        } catch (Exception e2) {
                                            HSSLog.info("HSSPlayer", "can't restore keys, switch back to L1 and remove stored license");
                                            if (drmSessionId != null) {
                                                mediaDrm.closeSession(drmSessionId);
                                            }

                                            // If the offline keys cannot be restored on L3 either,
                                            // the stored license is dropped so that the key
                                            // request below fetches a new one.
                                            com.cytavex.hss.HSSXmlFactoryProvider.removeOfflineLicense(widevinePssh, mediaDrm);

                                            if (drmSessionId != null) {
                                                sessionIds.clear();
                                                drmSessionId = null;
                                                offlineKeysOk = false;

                                                WidevineHelper.getInstance().releaseMediaDrm(mediaDrm);
                                                mediaDrm = null;

                                                mediaDrms.remove(WIDEVINE_UUID);
                                            }
                                        }
                                    }
                                } else {
                                    HSSLog.info("HSSPlayer", "can't restore keys, remove stored license");
                                    com.cytavex.hss.HSSXmlFactoryProvider.removeOfflineLicense(widevinePssh, mediaDrm);
                                }

                                // A null mediaDrm here means the L3 attempt released it. L1 is
                                // restored so that the key request has a working session.
                                if (mediaDrm == null) {
                                    HSSLog.info("HSSPlayer", "can't restore keys, recreate L1 session");
                                    WidevineHelper.getInstance().restoreL1();

                                    if (Looper.getMainLooper() == Looper.myLooper()){
                                        mediaDrm = WidevineHelper.getInstance().createMediaDrm();
                                    } else {
                                        // create it on the handler thread and wait for it
                                        synchronized (drmLock) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mediaDrm = WidevineHelper.getInstance().createMediaDrm();
                                                    synchronized (drmLock) {
                                                        drmLock.notifyAll();
                                                    }
                                                }
                                            });
                                            try {
                                                drmLock.wait();
                                            } catch (Exception ee) {
                                            }
                                        }
                                    }

                                    if (mediaDrm != null) {
                                        mediaDrms.put(WIDEVINE_UUID, mediaDrm);
                                        // This openSession is outside the inner try, so a failure
                                        // here reaches the outer catch and is reported as an init
                                        // failure.
                                        drmSessionId = mediaDrm.openSession();
                                        sessionIds.add(drmSessionId);
                                        HSSLog.info("HSSPlayer", "can't restore keys, L1 session restored: "+ Base64.encode(drmSessionId));
                                    }
                                }
                            }

                            if (offlineKeysOk) {
                                try {
                                    HSSLog.info("HSSPlayer", "widevine: offline keys restored");
                                    HashMap<String, String> licenseInfo = mediaDrm.queryKeyStatus(drmSessionId);
                                    String playableKBytes = licenseInfo.get("PlayAllowed");
                                    // Restored keys count only when PlayAllowed is "true".
                                    // Otherwise the restore falls through to a new key request.
                                    if (playableKBytes != null && playableKBytes.equalsIgnoreCase("true")){
                                        keysRestored = true;
                                        String playbackDurationRemainingKBytes = licenseInfo.get("PlaybackDurationRemaining");
                                        String renewAllowedKBytes = licenseInfo.get("RenewAllowed");
                                        String licenseDurationRemainingKBytes = licenseInfo.get("LicenseDurationRemaining");
                                        String licenseTypeKBytes = licenseInfo.get("LicenseType");
                                        String persistAllowedKBytes = licenseInfo.get("PersistAllowed");
                                        String renewalServerUrlKBytes = licenseInfo.get("RenewalServerUrl");

                                        for (String key : licenseInfo.keySet()) {
                                            HSSLog.info("HSSPlayer", "widevine_" + key + ": " + licenseInfo.get(key));
                                        }

                                        long playbackDuration = -1;
                                        if (playbackDurationRemainingKBytes != null) {
                                            playbackDuration = Long.parseLong(playbackDurationRemainingKBytes);
                                            // Negative values and Long.MAX_VALUE both mean no
                                            // limit, and are mapped to -1.
                                            if (playbackDuration < 0 || playbackDuration == Long.MAX_VALUE) {
                                                playbackDuration = -1;
                                            }
                                        }
                                        long licenseDuration = -1;
                                        if (licenseDurationRemainingKBytes != null) {
                                            licenseDuration = Long.parseLong(licenseDurationRemainingKBytes);
                                            if (licenseDuration < 0 || licenseDuration == Long.MAX_VALUE) {
                                                licenseDuration = -1;
                                            }
                                        }
                                        long duration = -1;
                                        // The smaller known remaining time wins. License 3600 and
                                        // playback 7200 give 3600; license -1 and playback 7200
                                        // give 7200. Equal values, including both -1, leave
                                        // duration at -1.
                                        if (licenseDuration != playbackDuration) {
                                            if (licenseDuration != -1 && (playbackDuration == -1 || licenseDuration < playbackDuration)) {
                                                duration = licenseDuration;
                                            } else {
                                                duration = playbackDuration;
                                            }
                                        }
                                        if (duration < 0){
                                            durationUs = duration;
                                        } else {
                                            // Here durationUs holds an absolute wall-clock time in
                                            // ms. For example, 3600 s remaining gives now +
                                            // 3,600,000.
                                            durationUs = System.currentTimeMillis() + duration * 1000;
                                        }
                                        onInfo(null, 514, 0);
                                    }

                                    // The map is keyed by the byte[] reference, so only this same
                                    // array instance finds the entry again.
                                    keyStatus.put(keyIdBytes, Boolean.TRUE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    HSSLog.error("HSSPlayer", "widevine: Error restoring keys, drop them");
                                    com.cytavex.hss.HSSXmlFactoryProvider.removeOfflineLicense(widevinePssh, mediaDrm);
                                }
                            }
                        }

                        // When there is no usable offline key, the listener's key request runs on
                        // the handler thread. This thread blocks until that request notifies
                        // drmLock. Without a listener, lastDrmErrorCode is set to 2 so that init
                        // fails.
                        if (!keysRestored) {
                            HSSLog.info("HSSPlayer", "mWidevineDrm widevine: ready to launch key request now");
                            synchronized (drmLock) {
                                final byte[] requestData = pssh_data;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DrmEventListener listener = drmEventListeners.get(WIDEVINE_UUID);
                                        if (listener != null) {
                                            listener.allowRetry = true;
                                            listener.onEvent2(mediaDrm, drmSessionId, requestData, true);
                                        } else {
                                            HSSLog.debug("HSSPlayer", "mWidevineDrm widevine: ready to launch key request now, no MediaDrmListener");
                                            lastDrmErrorCode = 2;

                                            synchronized (drmLock) {
                                                drmLock.notifyAll();
                                            }
                                        }
                                    }
                                });
                                try {
                                    HSSLog.info("HSSPlayer", "initModule: Widevine - wait for key request");
                                    drmLock.wait();
                                    HSSLog.info("HSSPlayer", "initModule: Widevine - wait for key request - done");
                                } catch (InterruptedException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }

                    HSSLog.info("HSSPlayer", "initModule: Widevine, end, mDRMCouldNotPersonalize=" + drmFailed + ", mDRMCouldNotInit=" + initFailed + ", mDRMCouldNotGetLicense=" + lastDrmErrorCode);

                    if (isStopped) {
                        HSSLog.info("HSSPlayer", "initModule: player stopped");
                        return -2146432989;

                    } else if (!drmFailed && !initFailed && lastDrmErrorCode == 0) {
                        // A fallback that ends on L1 again clears the pending L3 state.
                        if (pendingStart && WidevineHelper.getInstance().isL1()){
                            pendingStart = false;
                            WidevineHelper.getInstance().setL3Fallback(false);
                        }
                        HSSLog.info("HSSPlayer", "DRM widevine session opened: "+(drmSessionId != null ? Base64.encode(drmSessionId) : "null"));
                        // The last argument is 1 on L1 and 3 otherwise.
                        ret = widevine_init_module(mediaDrm, drmSessionId, handles, !WidevineHelper.getInstance().isL1() ? 3 : 1);

                        if (keyIdBytes != null) {
                            HSSLog.info("HSSPlayer", "DRM widevine session with handle "+handles[0]+" has KID: "+HSSUtils.toHexString(keyIdBytes));

                            // The KID is recorded against the native handle, so later lookups by
                            // handle find the content's key.
                            keyByPosition.put(handles[0], keyIdBytes);
                        }

                        return ret;

                    } else if (drmSessionId != null && mediaDrm != null) {
                        try {
                            HSSLog.info("HSSPlayer", "initModule: Widevine - failed - close session");
                            mediaDrm.closeSession(drmSessionId);
                            // Message 103 hands cleanup of the Widevine MediaDrm to the handler
                            // once the session is closed.
                            handler.sendMessage(handler.obtainMessage(103, WIDEVINE_UUID));
                        } catch (Exception e) {

                        }
                    }

                    HSSLog.error("HSSPlayer", "DRM widevine session failed");

                    if (initFailed) {
                        HashMap<String, Object> params3 = new HashMap<String, Object>();
                        params3.put("drm", getDrmName(drmScheme));
                        postEvent(-2146433017, params3);
                        return -2146433017;

                    } else if (drmFailed) {
                        HashMap<String, Object> params3 = new HashMap<String, Object>();
                        params3.put("drm", getDrmName(drmScheme));
                        postEvent(-2146433009, params3);
                        return -2146433009;

                    } else if (lastDrmErrorCode != 0) {
                        // License errors recorded by the listener are returned without posting a
                        // new event here.
                        return lastDrmErrorCode;
                    }

                    // This is reached only when none of the failure markers is set.
                    return -1;


                } catch (Exception e) {
                    HSSLog.error("HSSPlayer", "exception when trying to init Widevine: " + e.getMessage());

                    if (drmSessionId != null && mediaDrm != null) {
                        try {
                            mediaDrm.closeSession(drmSessionId);
                            handler.sendMessage(handler.obtainMessage(103, WIDEVINE_UUID));
                        } catch (Exception ee) {

                        }
                    }

                    e.printStackTrace();

                    HashMap<String, Object> params3 = new HashMap<String, Object>();
                    params3.put("drm", getDrmName(drmScheme));
                    postEvent(-2146433017, params3);
                    return -2146433017;
                }


            case 1:
                HSSLog.info("HSSPlayer", "will init Playready");
                // PlayReady needs extra native libraries. When they are missing, init blocks until
                // the library listener ends the wait loop.
                if (!HSSLibraryManager.getInstance().hasAllLibs2()) {

                    onInfo(null, 256, 0);

                    // isBuffering is reset here. Only a true value after the wait counts as the
                    // libraries being ready.
                    isRunning = true;
                    isBuffering = false;

                    HSSLibraryManager.getInstance().addListener(this);
                    HSSLibraryManager.getInstance().launchLibs();

                    Thread t = new Thread() {
                        @Override
                        public void run() {
                            while (isRunning) {
                                try {
                                    HSSLog.info("HSSPlayer", "waiting for libs/fingerprint");
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            HSSLog.debug("HSSPlayer", "will notify");
                            synchronized (callbackLock) {
                                HSSLog.debug("HSSPlayer", "will notify 2");
                                callbackLock.notify();
                            }
                        }
                    };

                    HSSLog.info("HSSPlayer", "will start waiting thread");

                    // The thread starts under callbackLock so its notify cannot be lost before
                    // wait().
                    synchronized (callbackLock) {
                        t.setDaemon(true);
                        t.start();

                        try {
                            callbackLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }

                    onInfo(null, 336, 0);

                    HSSLog.debug("HSSPlayer", "will return " + isBuffering);

                    if (isBuffering) {

                        // The drm directory is created before the library loads.
                        new File(context.getFilesDir().toString() + "/drm").mkdirs();

                        try {
                            com.cytavex.hss.HSSXmlFactoryProvider.loadLibrary("lgymsdrm");

                        } catch (Exception e) {
                            HashMap<String, Object> params = new HashMap<String, Object>();
                            params.put("drm", getDrmName(drmScheme));
                            postEvent(-2146433005, params);
                            return -2146433005;
                        }
                    }

                    if (!isBuffering) {
                        HashMap<String,Object> params = new HashMap<String, Object>();
                        params.put("drm", getDrmName(drmScheme));
                        postEvent(-2146433009, params);
                        return -2146433009;
                    }
                }

                try {
                    HSSLog.info("HSSPlayer", "creating PK12 wrapper");
                    pk12Wrapper = new PK12Wrapper(context);

                    HSSLog.info("HSSPlayer", "opening PK header");
                    int result = pk12Wrapper.openHeader(pssh_data);
                    if (result != 0) {
                        pk12Wrapper.release();
                        pk12Wrapper = null;
                        HashMap<String,Object> params = new HashMap<String, Object>();
                        params.put("drm", getDrmName(drmScheme));
                        params.put("step", "open header");
                        params.put("code", result);
                        postEvent(-2146433022, params);
                        return -2146433022;
                    } else {
                        Constraints constraints = new Constraints();
                        HSSLog.info("HSSPlayer", "checking PK rights");
                        result = pk12Wrapper.checkRights(constraints);

                        if (result != 0) {
                            HSSLog.error("HSSPlayer", "could not check PK rights");
                            pk12Wrapper.release();
                            pk12Wrapper = null;
                            HashMap<String,Object> params = new HashMap<String, Object>();
                            params.put("drm", getDrmName(drmScheme));
                            params.put("step", "check rights");
                            params.put("code", result);
                            postEvent(-2146433022, params);
                            return -2146433022;
                        } else {
                            // The rights end time is stored even when the rights are not valid.
                            durationUs = constraints.getEnd();
                            if (constraints.isValid()) {
                                HSSLog.info("HSSPlayer", "rights valid, prepare handle");
                                onInfo(null, 514, 0);
                                result = pk12Wrapper.prepareHandle(handles);
                                if (result != 0) {
                                    HSSLog.error("HSSPlayer", "could not get PK handle");
                                    pk12Wrapper.release();
                                    pk12Wrapper = null;
                                    HashMap<String,Object> params = new HashMap<String, Object>();
                                    params.put("drm", getDrmName(drmScheme));
                                    params.put("step", "bind/commit failed");
                                    params.put("code", result);
                                    postEvent(-2146433022, params);
                                    return -2146433022;
                                } else {
                                    return 0;
                                }
                            } else {
                                HSSLog.info("HSSPlayer", "no rights, generate challenge");
                                onInfo(null, 512, 0);

                                byte[] customData = null;
                                // Non-empty challengeData takes precedence over challengeBytes as
                                // the challenge custom data.
                                if (challengeData != null && challengeData.length() > 0){
                                    customData = challengeData.getBytes();
                                }
                                if (customData == null && challengeBytes != null){
                                    customData = challengeBytes;
                                }

                                String laUrl = null;
                                // The license URL is taken from drmSystemId, then
                                // customLicenseUrl, and finally from the URL the challenge
                                // generator returns.
                                if ((laUrl = drmSystemId) == null || laUrl.length() == 0){
                                    laUrl = customLicenseUrl;
                                }
                                StringBuffer challenge = new StringBuffer();
                                StringBuffer toSign = new StringBuffer();
                                result = pk12Wrapper.generateChallenge(customData, challenge, toSign, null);

                                if (result != 0) {
                                    HSSLog.error("HSSPlayer", "could not generate PK challenge");
                                    pk12Wrapper.release();
                                    pk12Wrapper = null;
                                    HashMap<String,Object> params = new HashMap<String, Object>();
                                    params.put("drm", getDrmName(drmScheme));
                                    params.put("step", "generate challenge");
                                    params.put("code", result);
                                    postEvent(-2146433022, params);
                                    return -2146433022;
                                } else {
                                    if (laUrl == null){
                                        laUrl = toSign.toString();
                                    }
                                    StringBuffer pkResponse = new StringBuffer();
                                    HSSLog.info("HSSPlayer", "sending PK challenge");
                                    acquirePlayReadyLicense(challenge.toString(), laUrl, pkResponse);
                                    // An empty response reuses any error the acquisition recorded.
                                    // Otherwise a generic license error is posted.
                                    if (pkResponse.length() == 0) {
                                        HSSLog.error("HSSPlayer", "empty PK response, probably connection error");

                                        int errorCode = lastDrmErrorCode;
                                        if (errorCode == 0) {
                                            errorCode = -2146433014;
                                        }
                                        onInfo(null, 513, errorCode);

                                        pk12Wrapper.release();
                                        pk12Wrapper = null;

                                        if (lastDrmErrorCode == 0) {
                                            HashMap<String,Object> params = new HashMap<String, Object>();
                                            params.put("drm", getDrmName(drmScheme));
                                            params.put("license", "");
                                            postEvent(-2146433014, params);
                                        }

                                        return errorCode;

                                    } else if (!pkResponse.toString().contains("<License>")){
                                        HSSLog.error("HSSPlayer", "invalid PK response");
                                        pk12Wrapper.release();
                                        pk12Wrapper = null;
                                        onInfo(null, 513, 10);
                                        HashMap<String,Object> params = new HashMap<String, Object>();
                                        params.put("drm", getDrmName(drmScheme));
                                        params.put("license", Base64.encode(pkResponse.toString().getBytes()));
                                        postEvent(-2146433014, params);
                                        return -2146433014;
                                    } else {
                                        StringBuffer certificateChain = new StringBuffer();
                                        HSSLog.info("HSSPlayer", "installing PK response");
                                        result = pk12Wrapper.installLicense(pkResponse.toString().getBytes(), certificateChain);
                                        if (result != 0) {
                                            HSSLog.error("HSSPlayer", "install PK license failed");

                                            onInfo(null, 513, 21);
                                            pk12Wrapper.release();
                                            pk12Wrapper = null;
                                            HashMap<String,Object> params = new HashMap<String, Object>();
                                            params.put("drm", getDrmName(drmScheme));
                                            params.put("code", result);
                                            postEvent(-2146433003, params);
                                            return -2146433003;
                                        } else {
                                            HSSLog.info("HSSPlayer", "PK response installed");
                                            onInfo(null, 515, 0);
                                            HSSLog.info("HSSPlayer", "preparing PK handle");
                                            result = pk12Wrapper.prepareHandle(handles);
                                            if (result != 0) {
                                                HSSLog.error("HSSPlayer", "could not get PK handle");
                                                pk12Wrapper.release();
                                                pk12Wrapper = null;
                                                HashMap<String,Object> params = new HashMap<String, Object>();
                                                params.put("drm", getDrmName(drmScheme));
                                                params.put("step", "bind/commit after install");
                                                params.put("code", result);
                                                postEvent(-2146433022, params);
                                                return -2146433022;
                                            } else {
                                                // Rights are checked again after install so that
                                                // durationUs reflects the new license.
                                                Constraints constraints2 = new Constraints();

                                                HSSLog.info("HSSPlayer", "checking PK rights");
                                                result = pk12Wrapper.checkRights(constraints2);
                                                if (result != 0) {
                                                    HSSLog.error("HSSPlayer", "could not check PK rights");
                                                    pk12Wrapper.release();
                                                    pk12Wrapper = null;
                                                    HashMap<String,Object> params = new HashMap<String, Object>();
                                                    params.put("drm", getDrmName(drmScheme));
                                                    params.put("step", "check rights after install");
                                                    params.put("code", result);
                                                    postEvent(-2146433022, params);
                                                    return -2146433022;
                                                } else {
                                                    durationUs = constraints2.getEnd();
                                                    onInfo(null, 514, 0);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            HSSLog.info("HSSPlayer", "PK ready");
                            return 0;
                        }
                    }
                } catch (Exception e) {
                    HSSLog.error("HSSPlayer", "Could not init PK wrapper");
                    HashMap<String,Object> params = new HashMap<String, Object>();
                    params.put("drm", getDrmName(drmScheme));
                    if (e.getMessage() != null){
                        params.put("message", e.getMessage());
                    }
                    postEvent(-2146433017, params);
                    return -2146433017;
                }

            // Unknown schemes are refused with an event.
            default: {
                HashMap<String,Object> params = new HashMap<String, Object>();
                params.put("drm", getDrmName(drmScheme));
                postEvent(-2146433019, params);
                return -2146433019;
            }
        }
    }

}

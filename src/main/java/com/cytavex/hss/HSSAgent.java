/*
 * Brings up a licensed, process-wide agent that sets up the SDK's managers and reports which DRM
 * schemes the device supports. The static initialize call builds the single instance under
 * agentLock and instanceLock: it installs the application key, the constructor validates its
 * inputs, and initializeManagers starts each manager in a fixed sequence, ending with a background
 * handler thread. Most static getters lock instanceLock and throw IllegalStateException until that
 * instance exists. Settings are looked up first in check-in data from HSSCheckinManager, then
 * through native get_value, then in built-in defaults. getSupportedDrmAgents posts a DRM probe to
 * the handler thread and waits for its result.
 */
package com.cytavex.hss;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.cytavex.hss.exceptions.DeviceIdUnavailableException;
import com.cytavex.hss.handlers.HSSSecurityHandler;
import com.cytavex.hss.receivers.ConnectionChangeReceiver;
import com.cytavex.hss.utils.HSSUtils;
import com.cytavex.tools.key.LgyKeyTool;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.security.CryptoManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class HSSAgent
{
    /**
     * Holds android.os.SystemProperties, looked up by reflection once in the static initializer;
     * it stays null if the class cannot be found, and getSystemProperty then yields null for every
     * key.
     */
    private static final Class<?> systemPropertiesClass;

    /**
     * Last failure code, shared by all callers; 0 means no failure has been recorded. initialize
     * only writes -1 when no more specific code was set first.
     */
    private static int errorCode = 0;

    /**
     * The single agent. It is assigned only after the constructor returns, so it is still null
     * while initializeManagers runs.
     */
    static HSSAgent instance = null;
    /**
     * Guards instance and most static accessors. Java monitors are reentrant, so isAndroidTvBox
     * can call isAndroidTv while holding it.
     */
    private static Object instanceLock = new Object();
    /**
     * Held across initialize and across getSupportedDrmAgents. Its plain object monitor is also
     * used separately for the wait/notify hand-off with the handler thread.
     */
    private static ReentrantLock agentLock = new ReentrantLock();
    static boolean agentReady = false;
    /**
     * Receives license challenges in sendRequest; while it is null, sendRequest returns true
     * without forwarding anything.
     */
    private static HSSLicenseAcquisitionDelegate licenseDelegate = null;
    /**
     * Id handed to the delegate for the next license request; it starts at 1 and is read and
     * incremented only under callbackLock.
     */
    private static int nextRequestId = 1;
    private static Object callbackLock = new Object();
    /**
     * Maps each delegate request id to the runnable stored for it by sendRequest.
     */
    private static HashMap<Integer, ParameterRunnable> pendingRunnables = new HashMap<Integer, ParameterRunnable>();
    /**
     * When non-null, every thread waiting on this monitor is woken at the start of each initialize
     * call, including calls that return early because an instance already exists.
     */
    static Object pendingLock = null;

    static {
        // Both flags are final and assigned exactly once, here, before the native libraries are
        // loaded.
        useNativeLibs = true;
        useNativeDrm = true;
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("lgykeytool");
            System.loadLibrary("lgys");
            System.loadLibrary("lgyhss");
        } catch (Exception e) {}
        // SystemProperties is looked up reflectively, and a ClassNotFoundException leaves the
        // field null instead of failing class initialization.
        Class<?> spClass = null;
        try {
            spClass = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
        }
        systemPropertiesClass = spClass;
    }

    protected HSSSecurityHandler securityHandler = null;
    protected HSSParams params = null;
    private Context context = null;
    /**
     * Widevine security level from MediaDrm: 1, 2 or 3, or -1 until the first DRM probe reads it.
     * It is read only once per agent.
     */
    private int widevineLevel = -1;
    /**
     * L3 fallback state seen by the last probe; getSupportedDrmAgents compares it with the
     * helper's current state to decide whether the cached result is stale.
     */
    private boolean widevineL3Fallback = false;
    /**
     * Value of the force_widevine_l3 parameter at the last probe; checkinListener re-probes when
     * the parameter no longer matches it.
     */
    private boolean widevineL3Forced = false;
    /**
     * Agent mask from the previous probe, -1 before the first one. A change in the mask is
     * reported only once this holds a real value.
     */
    private int previousSupportedDrmAgents = -1;
    protected DrmHandlerBase pk12Handler = null;

    /**
     * Set by the handler thread under agentLock's monitor when a probe finishes, so that a waiter
     * who checks it late does not block.
     */
    private boolean drmCheckDone = false;

    /**
     * Timing bookkeeping. Each phase logs (checkpointNanos - lastTimestamp) / 1000000 and then
     * moves lastTimestamp forward; for example, 2,750,000 ns logs as 2 ms because of integer
     * division.
     */
    private long checkpointNanos = 0;
    private long lastTimestamp = System.nanoTime();

    /**
     * Checks its inputs in this order: context, main process, params, security handler. Each
     * failure sets errorCode, reports a fixed code when a handler exists, and throws. The
     * exception propagates to initialize, which leaves instance null.
     */
    private HSSAgent(Context context, HSSParams params, HSSSecurityHandler securityHandler)
    {
        this.params = params;
        this.securityHandler = securityHandler;
        if (context == null)
        {
            errorCode = 4;
            if (this.securityHandler != null)
            {
                this.securityHandler.reportSecurityInfo(-2142240767, null);
            }
            throw new IllegalArgumentException("Context must not be null");
        }

        // The process name must equal the package name. In any other process of the app, errorCode
        // becomes 7 and construction stops.
        if (!isMainProcess(context))
        {
            errorCode = 7;
            if (this.securityHandler != null)
            {
                this.securityHandler.reportSecurityInfo(-2142240766, null);
            }
            throw new IllegalStateException("HSS cannot be initialized from a secondary process");
        }
        if (this.params == null)
        {
            errorCode = 4;
            if (this.securityHandler != null)
            {
                this.securityHandler.reportSecurityInfo(-2142240767, null);
            }
            throw new IllegalArgumentException("A HSSParams instance must be provided");
        }
        agentReady = false;

        // A missing handler is checked last and cannot be reported, so only errorCode 4 records
        // it.
        if (this.securityHandler == null)
        {
            errorCode = 4;
            throw new IllegalArgumentException("A HSSSecurityHandler instance must be provided");
        }
        // Keeps the application context rather than the caller's context, so the long-lived agent
        // does not hold an Activity.
        this.context = context.getApplicationContext();

        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time before initializeManagers: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        // Any exception thrown by the manager setup escapes the constructor, so no instance is
        // stored.
        initializeManagers();
    }

    /**
     * Returns the clock manager's time, but only after both the agent and the connection manager
     * exist. Otherwise it throws IllegalStateException, even though the clock manager itself is
     * not checked.
     */
    public static long getClockTime()
    {
        synchronized (instanceLock)
        {
            if ((instance == null) || (HSSConnectionManager.getInstance() == null))
            {
                throw new IllegalStateException();
            }
            return HSSClockManager.getInstance().getCurrentTime();
        }
    }

    /**
     * Gated the same way as getClockTime: it throws until the agent and the connection manager
     * both exist.
     */
    public static int getClockStatus()
    {
        synchronized (instanceLock)
        {
            // Same requirements as getClockTime: 0 OK, 1 must validate, 2 hacked.
            if ((instance == null) || (HSSConnectionManager.getInstance() == null))
            {
                throw new IllegalStateException();
            }
            return HSSClockManager.getInstance().getClockStateCode();
        }
    }

    /**
     * Prefers the version string from the native client_version; when that is null or empty it
     * falls back to the fixed version text. In both cases the native client name is appended.
     */
    public static String getFullVersionInfo()
    {
        if (!TextUtils.isEmpty(client_version()))
        {
            return "HSS " + client_version() + " for " + client();
        }
        return "HSS 5.3.5 for " + client();
    }

    /**
     * Thread-safe, idempotent entry point. It returns true when an instance already exists or was
     * just built, and false when construction failed; getErrorCode then tells why. When keyContent
     * is null the key is read from the application.key asset.
     */
    public static boolean initialize(Context context, HSSParams params, HSSSecurityHandler securityHandler, byte[] keyContent)
    {
        try
        {
            agentLock.lock();
            synchronized (instanceLock)
            {
                // Wakes any threads parked on pendingLock before the instance check, so they are
                // woken on every call, including repeat calls.
                if (pendingLock != null)
                {
                    synchronized (pendingLock)
                    {
                        pendingLock.notifyAll();
                    }
                }
                if (instance != null)
                {
                    return true;
                }

                try
                {
                    InputStream keyInputStream = null;
                    // A caller-supplied key is used as is. Only a null key triggers the asset
                    // read.
                    if (keyContent == null)
                    {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buff = new byte[128];
                        int nread = 0;
                        try
                        {
                            keyInputStream = context.getAssets().open("application.key");
                            // Copies the asset in 128-byte chunks until read returns 0 or -1. A
                            // missing or unreadable asset is swallowed by the empty catch, so
                            // keyContent stays null.
                            while ((nread = keyInputStream.read(buff)) > 0)
                            {
                                baos.write(buff, 0, nread);
                            }
                            keyContent = baos.toByteArray();
                        }
                        catch (Exception e)
                        {
                        }
                        finally
                        {
                            if (keyInputStream != null)
                            {
                                try
                                {
                                    keyInputStream.close();
                                }
                                catch (Exception e)
                                {
                                }
                            }
                            try
                            {
                                baos.close();
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        // With keyContent still null, this log line is the only notice. The
                        // ByteArrayInputStream construction below then throws, and the exception
                        // lands in the catch that returns false.
                        if (keyContent == null)
                        {
                            HSSLog.error("HSSAgent", "no application.key was found/provided to HSSAgent");
                        }
                    }
                    else if (keyContent.length == 0)
                    {
                        // This check only applies to a caller-supplied key. An empty asset yields
                        // a zero-length array through the branch above and is not logged.
                        HSSLog.error("HSSAgent", "empty application.key was found/provided to HSSAgent");
                    }
                    // The key is installed before the agent is constructed, so the license check
                    // in initializeManagers runs after installation.
                    LgyKeyTool.installKey(context, new ByteArrayInputStream(keyContent));
                    instance = new HSSAgent(context, params, securityHandler);
                    return true;
                }
                catch (Exception e)
                {
                    // Keeps any specific code set by the constructor, such as 4 or 7, and falls
                    // back to -1 only for otherwise unexplained failures.
                    if (errorCode == 0)
                    {
                        errorCode = -1;
                    }
                    e.printStackTrace();
                }
                return false;
            }
        }
        finally
        {
            try
            {
                agentLock.unlock();
            }
            catch (Exception e) {}
        }
    }

    public static HSSAgent getInstance()
    {
        synchronized (instanceLock)
        {
            return instance;
        }
    }

    /**
     * A truthy is_android_tv setting wins outright. Otherwise the UI mode type is compared with 4,
     * which is Android's television mode.
     */
    public static boolean isAndroidTv(Context context)
    {
        synchronized (instanceLock)
        {
            if (HSSUtils.isTrue(getConfigValue("is_android_tv")))
            {
                return true;
            }
            UiModeManager uiModeManager = (UiModeManager)context.getSystemService("uimode");
            HSSLog.debug("HSSAgent", "isAndroidTV - current UI Mode: " + uiModeManager.getCurrentModeType());
            if (uiModeManager.getCurrentModeType() == 4)
            {
                return true;
            }
            return false;
        }
    }

    /**
     * Order of checks: the is_android_tv_box override first; then, when android_tv_from_lcd is
     * set, the native answer; otherwise the isAndroidTv result.
     */
    public static boolean isAndroidTvBox(Context context)
    {
        synchronized (instanceLock)
        {
            if (HSSUtils.isTrue(getConfigValue("is_android_tv_box")))
            {
                return true;
            }
            boolean fromLcd = false;
            try
            {
                fromLcd = HSSUtils.isTrue(getConfigValue("android_tv_from_lcd"));
            }
            catch (Exception e) {}
            if (fromLcd) {
                try
                {
                    return is_android_tv_box();
                }
                catch (UnsatisfiedLinkError e)
                {
                    return true;
                }
            }
            return isAndroidTv(context);
        }
    }

    /**
     * The is_emulator override first, then the native check. As in isAndroidTvBox, a missing
     * native implementation yields true.
     */
    public static boolean isRunningOnEmulator()
    {
        synchronized (instanceLock)
        {
            if (HSSUtils.isTrue(getConfigValue("is_emulator"))) {
                return true;
            }
            try
            {
                return is_emulator();
            }
            catch (UnsatisfiedLinkError e)
            {
                return true;
            }
        }
    }

    public static boolean isInitialized()
    {
        synchronized (instanceLock)
        {
            return instance != null;
        }
    }

    /**
     * Throws until the agent exists. The decision itself comes from DeviceCapabilityChecker with a
     * null argument.
     */
    public static boolean isSessionAllowed()
    {
        synchronized (instanceLock)
        {
            if (instance == null) {
                throw new IllegalStateException();
            }
            return DeviceCapabilityChecker.getInstance().isDeviceAllowed(null);
        }
    }

    /**
     * Starts each subsystem in sequence and logs the time each phase took. Because instance is
     * still null here, static accessors throw and getParameter skips its native lookup. The
     * handler thread needed by getSupportedDrmAgents is created last.
     */
    private void initializeManagers()
    {
        HSSLog.debug("HSSAgent", "files dir: " + this.context.getFilesDir().toString());
        // The native license check gets the package name, device model, files directory and
        // security handler; any non-zero result becomes errorCode and aborts construction.
        int contextCheck = check_context(this.context.getPackageName(), android.os.Build.MODEL, this.context.getFilesDir().toString(), this.securityHandler);
        // Releases agentLock at this point, after the license check and before the remaining
        // managers start.
        agentLock.unlock();
        if (contextCheck != 0)
        {
            errorCode = contextCheck;
            throw new IllegalStateException("No valid license found");
        }

        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time to check context: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        String dataPath = this.context.getFilesDir().getAbsolutePath() + File.separator + "hss";
        // A CryptoManager failure is recorded but does not stop construction. Errors whose message
        // mentions DataLib get code 6; all others get code 5.
        try
        {
            CryptoManager.init(this.context, dataPath);
        }
        catch (Exception e)
        {
            if ((e instanceof IllegalStateException) && (e.getMessage() != null) && (e.getMessage().contains("DataLib")))
            {
                errorCode = 6;
                this.securityHandler.reportSecurityInfo(-2142240764, null);
            }
            else
            {
                errorCode = 5;
                this.securityHandler.reportSecurityInfo(-2142240765, null);
            }
            e.printStackTrace();
            Log.e("HSSAgent", "Could not initialize CryptoManager");
        }
        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time to initialize crypto manager: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        RequestManager.initialize(this.context, this.params.certStoreResource);
        RequestManager.getInstance().setCategoryHandler(new HSSRequestCategoryHandler(this.params.downloadThreads));
        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time to initialize request manager: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        HSSClockManager.init();
        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time to initialize clock manager: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        HSSConnectionManager.init(this.context, this.params);
        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time to initialize connection manager: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        // The stats, authent and request managers are created only if no instance exists yet, so
        // an existing one is kept.
        if (HSSStatsManager.instance == null)
        {
            HSSStatsManager.instance = new HSSStatsManager(this.context, this);
        }
        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time to initialize stats manager: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        if (HSSAuthentManager.instance == null)
        {
            HSSAuthentManager.instance = new HSSAuthentManager(this.context, this);
        }
        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time to initialize authent manager: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        DeviceCapabilityChecker.initialize(this.context, this);
        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time to initialize security manager: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        if (HSSRequestManager.instance == null)
        {
            HSSRequestManager.instance = new HSSRequestManager(this);
        }
        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time to initialize hss request manager: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        HSSLibraryManager.initialize(this, this.params);
        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time to initialize library manager: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        PK12DRMHandler.initialize(this.context);
        this.pk12Handler = PK12DRMHandler.getInstance();
        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time to initialize PK12 handler: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        HSSDownloadManager.init(this.context, this);
        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time to initialize download manager: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        HSSCheckinManager.init(this.context, this);
        checkpointNanos = System.nanoTime();
        HSSLog.debug("HSSAgent", "time to initialize checkin manager: " + ((checkpointNanos - lastTimestamp) / 1000000) + "ms");
        lastTimestamp = checkpointNanos;

        // The listener is registered before the handler thread exists.
        HSSCheckinManager.getInstance().addPlayerParametersListener(this.checkinListener);
        try
        {
            // One shared ConnectionChangeReceiver gets connectivity changes. A registration
            // failure is logged and construction continues.
            this.context.registerReceiver(ConnectionChangeReceiver.getInstance(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        catch (Exception e)
        {
            HSSLog.error("HSSAgent", "could not register ConnectionChangeReceiver: " + e.getMessage());
            e.printStackTrace();
        }
        // Idle-mode broadcasts are registered only on API 23 and later, the first level that has
        // that action.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            try
            {
                this.context.registerReceiver(ConnectionChangeReceiver.getInstance(), new IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED"));
            }
            catch (Exception e)
            {
                HSSLog.error("HSSAgent", "could not register ConnectionChangeReceiver for idle mode change: " + e.getMessage());
                e.printStackTrace();
            }
        }
        // A daemon thread, so it never keeps the process alive. Its looper backs the handler that
        // runs the DRM probe.
        this.handlerThread = new HandlerThread("HSSAgentHandler");
        this.handlerThread.setDaemon(true);
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }

    private HandlerThread handlerThread = null;
    private Handler handler = null;

    /**
     * Reads the force_widevine_l3 player parameter and interprets it with HSSUtils.isTrue.
     */
    private boolean isWidevineL3Forced()
    {
        synchronized (instanceLock)
        {
            return HSSUtils.isTrue(getParameter("force_widevine_l3"));
        }
    }

    /**
     * Resolution order: the check-in player setting; then native get_value under PLAYER_PARAM_
     * plus the upper-cased name, or under the parameter's alias if it is non-empty; then the
     * built-in default. For example, HD_MAX_BITRATE without an alias looks up
     * PLAYER_PARAM_HD_MAX_BITRATE. Names unknown to HSSPlayerParameters return null unless
     * check-in data holds them.
     */
    private String getParameter(String paramName)
    {
        String value = null;
        HSSCheckinManager checkinManager = HSSCheckinManager.getInstance();
        if (checkinManager != null)
        {
            Map<String, String> checkinMap = checkinManager.getPlayerSettings();
            value = checkinMap.get(paramName);
            if (value != null)
            {
                return HSSUtils.normalizeValue(value);
            }
        }
        HSSPlayerParameters.PlayerParameter param = HSSPlayerParameters.getParameters().get(paramName);
        if (param != null)
        {
            String key = "PLAYER_PARAM_" + paramName.toUpperCase();
            if ((param.alias != null) && (param.alias.length() > 0)) {
                key = param.alias;
            }
            // The native lookup is skipped while instance is null, for example during
            // initializeManagers, so only check-in data and defaults apply then.
            if (instance != null) {
                value = get_value(key);
            }
            if (value != null) {
                return HSSUtils.normalizeValue(value);
            }
            return HSSUtils.normalizeValue(param.value);
        }
        return null;
    }

    /**
     * Resolution order: the check-in setting, converted with toString; then native get_value under
     * HSS_ plus the upper-cased key, or the parameter's statsKey; then its defaultValue. A missing
     * check-in manager or a failing native call is swallowed. A key unknown to HSSParameters with
     * no check-in value returns null.
     */
    static String getConfigValue(String key)
    {
        String value = null;
        try
        {
            Object obj = HSSCheckinManager.getInstance().getCheckinSetting(key);
            if (obj != null)
            {
                value = obj.toString();
            }
        }
        catch (Exception e) {}
        if (value == null)
        {
            HSSParameters.HSSParameter param = (HSSParameters.HSSParameter)HSSParameters.getParameters().get(key);
            if (param != null)
            {
                String realKey = "HSS_" + key.toUpperCase();
                if ((param.statsKey != null) && (param.statsKey.length() > 0)) {
                    realKey = param.statsKey;
                }
                try
                {
                    value = get_value(realKey);
                }
                catch (Exception e) {}
                // A native miss returns the declared default, which may itself be null.
                if (value == null) {
                    return param.defaultValue;
                }
                return value;
            }
        }
        return value;
    }

    /**
     * Returns the clock manager's state code, or 1 when no clock manager has been created yet.
     */
    public static int getWidevineLevelStatic()
    {
        HSSClockManager clockManager = HSSClockManager.getInstance();
        if (clockManager != null) {
            return clockManager.getClockStateCode();
        }
        return 1;
    }

    /**
     * Returns a cached bit mask of usable DRM agents, or runs a probe on the handler thread and
     * blocks up to 60 seconds for it. Bits: 1 PlayReady, 2 Marlin, 4 web client, with 8, 32 or 64
     * for the Widevine tier. For example, Widevine L1 with no forced fallback plus Marlin gives 64
     * | 2 = 66. Calling this on the HSSAgentHandler thread would leave the probe queued behind the
     * wait.
     */
    @TargetApi(18)
    public int getSupportedDrmAgents()
    {
        agentLock.lock();
        // A cached result is dropped when the helper's L3 fallback state differs from the state
        // seen by the last probe.
        if (supportedDrmAgents >= 0)
        {
            boolean isWidevineL3Fallback = WidevineHelper.getInstance().isL3Fallback();
            if (this.widevineL3Fallback != isWidevineL3Fallback)
            {
                this.drmCheckDone = false;
                supportedDrmAgents = -1;
            }
        }
        if (supportedDrmAgents == -1)
        {
            HSSLog.debug("HSSAgent", "getSupportedDrmAgents: check");
            // The probe needs handler, which exists only once initializeManagers has finished.
            this.handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    boolean canHandleMarlin = isMarlinAllowed();
                    boolean canHandlePlayReady;
                    boolean canHandleWebClient = false;
                    int widevineAgents = 0;
                    // Marlin counts only if it is allowed and libWasabiJni.so is present in the
                    // app's native library directory. PlayReady and the web client follow the same
                    // pattern with their own libraries.
                    if ((canHandleMarlin) && (new File(HSSAgent.this.context.getApplicationInfo().nativeLibraryDir + "/libWasabiJni.so").exists())) {
                        canHandleMarlin = true;
                    } else {
                        canHandleMarlin = false;
                    }
                    if ((isPlayReadyAllowed()) && (new File(HSSAgent.this.context.getApplicationInfo().nativeLibraryDir + "/liblgymsdrm.so").exists())) {
                        canHandlePlayReady = true;
                    } else {
                        canHandlePlayReady = false;
                    }
                    try
                    {
                        HSSLog.debug("HSSAgent", "getSupportedDrmAgents: this SDK supports Widevine, check device now");
                        if (WidevineHelper.getInstance().isWidevineSupported()) {
                            HSSLog.debug("HSSAgent", "getSupportedDrmAgents: this device supports Widevine");
                            // The level is read once per agent. A securityLevel of L1 maps to 1,
                            // L2 to 2, and any other value to 3.
                            if (HSSAgent.this.widevineLevel == -1)
                            {
                                String securityLevel = WidevineHelper.getInstance().createMediaDrm().getPropertyString("securityLevel").toUpperCase();
                                if (securityLevel != null)
                                {
                                    if (securityLevel.equals("L1")) {
                                        HSSAgent.this.widevineLevel = 1;
                                    } else if (securityLevel.equals("L2")) {
                                        HSSAgent.this.widevineLevel = 2;
                                    } else {
                                        HSSAgent.this.widevineLevel = 3;
                                    }
                                }
                                else {
                                    HSSAgent.this.widevineLevel = 3;
                                }
                                HSSLog.debug("HSSAgent", "getSupportedDrmAgents: maximum widevine level: " + HSSAgent.this.widevineLevel);
                            }
                            HSSAgent.this.widevineL3Fallback = WidevineHelper.getInstance().isL3Fallback();
                            if (HSSAgent.this.widevineL3Fallback) {
                                HSSLog.debug("HSSAgent", "getSupportedDrmAgents: widevine L3 fallback");
                            }
                            HSSAgent.this.widevineL3Forced = HSSAgent.this.isWidevineL3Forced();
                            // Fallback to L3 is forced by the player parameter, by
                            // params.forceWidevineL3, or by the device model being listed in
                            // params.modelsForcedWidevineL3.
                            boolean forceWidevineFallback = (HSSAgent.this.widevineL3Forced) || (HSSAgent.this.params.forceWidevineL3) || (HSSAgent.this.params.modelsForcedWidevineL3.contains(android.os.Build.MODEL));
                            HSSLog.debug("HSSAgent", "getSupportedDrmAgents: androidboot_locked=" + getSystemProperty("androidboot.flash.locked"));
                            // A null ro.bootloader also forces L3. Because getSystemProperty
                            // returns null on any reflection failure, that also forces L3.
                            if (getSystemProperty("ro.bootloader") == null)
                            {
                                HSSLog.debug("HSSAgent", "getSupportedDrmAgents: this is not a release build (bootloader null), forcing widevine L3");
                                forceWidevineFallback = true;
                            }
                            // Tier selection: 64 needs level 1 with no forced or automatic
                            // fallback; level 2 gives 32 without fallback and 8 with an automatic
                            // fallback; every other case, including level 1 with a fallback, gives
                            // 8.
                            if ((HSSAgent.this.widevineLevel == 1) && (!forceWidevineFallback) && (!HSSAgent.this.widevineL3Fallback)) {
                                widevineAgents = 64;
                            } else if ((HSSAgent.this.widevineLevel == 2) && (!forceWidevineFallback)) {
                                if (HSSAgent.this.widevineL3Fallback) {
                                    widevineAgents = 8;
                                } else {
                                    widevineAgents = 32;
                                }
                            } else {
                                widevineAgents = 8;
                            }
                            // Keeps the helper in sync: L3 is forced when needed, and a previous
                            // forcing is cleared when it no longer applies.
                            if (forceWidevineFallback) {
                                WidevineHelper.getInstance().forceL3(true);

                            } else if (WidevineHelper.getInstance().isL3Forced()) {
                                WidevineHelper.getInstance().forceL3(false);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        HSSLog.error("HSSAgent", "getSupportedDrmAgents: exception when checking widevine support: " + e.getMessage());
                    }
                    if ((isVerimatrixAllowed()) && (new File(HSSAgent.this.context.getApplicationInfo().nativeLibraryDir + "/libViewRightWebClient.so").exists())) {
                        canHandleWebClient = true;
                    }
                    // Any exception during the Widevine probe leaves the Widevine bits at 0, but
                    // the other agents are still added.
                    int supportedDrmAgents = widevineAgents;
                    if (canHandleMarlin) {
                        supportedDrmAgents |= 0x2;
                    }
                    if (canHandlePlayReady) {
                        supportedDrmAgents |= 0x1;
                    }
                    if (canHandleWebClient) {
                        supportedDrmAgents |= 0x4;
                    }
                    HSSAgent.this.supportedDrmAgents = supportedDrmAgents;
                    // A change is reported only from the second probe onward, so the first result
                    // never triggers a report.
                    if ((HSSAgent.this.previousSupportedDrmAgents != -1) && (supportedDrmAgents != HSSAgent.this.previousSupportedDrmAgents) && (HSSAgent.this.securityHandler != null))
                    {
                        HashMap<String, Object> extra = new HashMap<String, Object>();
                        extra.put("supported_agents", Integer.valueOf(HSSAgent.this.supportedDrmAgents));
                        HSSAgent.this.securityHandler.reportSecurityInfo(5242889, extra);
                    }
                    HSSAgent.this.previousSupportedDrmAgents = HSSAgent.this.supportedDrmAgents;
                    // Sets the done flag and notifies under the same monitor the caller waits on,
                    // so the caller either sees the flag or gets the notification.
                    synchronized (HSSAgent.agentLock)
                    {
                        HSSAgent.this.drmCheckDone = true;
                        HSSAgent.agentLock.notifyAll();
                    }
                }
            });
            // Waits only if the probe has not already finished. After 60 seconds without a result,
            // or on interruption, the mask is recorded as 0.
            try
            {
                synchronized (agentLock)
                {
                    if (!this.drmCheckDone) {
                        agentLock.wait(60000L);
                    }
                }
                HSSLog.debug("HSSAgent", "getSupportedDrmAgents: check done");
                if (supportedDrmAgents == -1) {
                    supportedDrmAgents = 0;
                }
            }
            catch (Exception e)
            {
                supportedDrmAgents = 0;
            }
        }
        // Releases the ReentrantLock taken on entry, whether the cached value or a new probe
        // result is returned.
        agentLock.unlock();
        return supportedDrmAgents;
    }

    public boolean isHdRootOverridable()
    {
        synchronized (instanceLock)
        {
            return is_hd_root_overridable();
        }
    }

    public boolean isHdRootAllowed()
    {
        synchronized (instanceLock)
        {
            return HSSUtils.isTrue(getParameter("HD_ROOT_ALLOWED"));
        }
    }

    public boolean isHdSwDrmAllowed()
    {
        synchronized (instanceLock)
        {
            return HSSUtils.isTrue(getParameter("HD_SW_DRM_ALLOWED"));
        }
    }

    public boolean isMarlinAllowed()
    {
        synchronized (instanceLock)
        {
            return is_marlin_allowed();
        }
    }

    public boolean isPlayReadyAllowed()
    {
        synchronized (instanceLock)
        {
            return is_playready_allowed();
        }
    }

    public boolean isRootAllowed()
    {
        synchronized (instanceLock)
        {
            return HSSUtils.isTrue(getConfigValue("root_allowed"));
        }
    }

    public boolean isTvAllowed()
    {
        synchronized (instanceLock)
        {
            return HSSUtils.isTrue(getConfigValue("tv_allowed"));
        }
    }

    public boolean isVerimatrixAllowed()
    {
        synchronized (instanceLock)
        {
            return is_verimatrix_allowed();
        }
    }

    boolean isStatsAfterPremiumContent()
    {
        synchronized (instanceLock)
        {
            return HSSUtils.isTrue(getConfigValue("stats_after_premium_content"));
        }
    }

    boolean isStatsDrmOnly()
    {
        synchronized (instanceLock)
        {
            return HSSUtils.isTrue(getConfigValue("stats_drm_only"));
        }
    }

    /**
     * Parses HD_MAX_BITRATE as an int and widens it to long. A null or non-numeric value returns
     * 0.
     */
    public long getHdMaxBitrate()
    {
        synchronized (instanceLock)
        {
            String value = getParameter("HD_MAX_BITRATE");
            try
            {
                return Integer.parseInt(value);
            }
            catch (Exception e) {}
        }
        return 0L;
    }

    /**
     * Same rules as getHdMaxBitrate, applied to HD_MAX_PIXELS.
     */
    public long getHdMaxPixels()
    {
        synchronized (instanceLock)
        {
            String value = getParameter("HD_MAX_PIXELS");
            try
            {
                return Integer.parseInt(value);
            }
            catch (Exception e) {}
        }
        return 0L;
    }

    /**
     * Calls SystemProperties.get(String) reflectively. Any failure, including a null class
     * reference, returns null.
     */
    private static String getSystemProperty(String key)
    {
        try
        {
            Method m = systemPropertiesClass.getMethod("get", new Class[] { String.class });
            return (String)m.invoke(null, new Object[] { key });
        }
        catch (Exception ex) {}
        return null;
    }

    static boolean hasLocalCertificates()
    {
        return local_certificates();
    }

    /**
     * Stores the runnable under the current nextRequestId, then passes that id and the caller's
     * requestId to the delegate; the first call uses id 1 and leaves 2 for the next. It returns
     * the inverse of acquireLicense's result, and true when no delegate is set.
     */
    static boolean sendRequest(int requestId, byte[] uuid, byte[] challenge, String serviceId, String customData, Map<String, String> headers, ParameterRunnable runnable)
    {
        synchronized (callbackLock)
        {
            if (licenseDelegate != null)
            {
                pendingRunnables.put(Integer.valueOf(nextRequestId), runnable);
                boolean requestSent = licenseDelegate.acquireLicense(nextRequestId++, requestId, uuid, challenge, serviceId, customData, headers);
                return !requestSent;
            }
            return true;
        }
    }

    /**
     * Finds this pid in the running-process list and compares its name with the package name. A
     * pid missing from a non-empty list counts as not main; a null or empty list counts as main.
     */
    private boolean isMainProcess(Context context)
    {
        HSSLog.debug("HSSAgent", "checking process.... package name is " + context.getPackageName());
        ActivityManager aManager = (ActivityManager)context.getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> processInfos = aManager.getRunningAppProcesses();
        if ((processInfos != null) && (processInfos.size() > 0))
        {
            HSSLog.debug("HSSAgent", "checking process... " + processInfos.size() + " running processes");
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.pid == android.os.Process.myPid())
                {
                    if (processInfo.processName.equals(context.getPackageName()))
                    {
                        HSSLog.debug("HSSAgent", "checking process... we are in main process");
                        return true;
                    }
                    HSSLog.debug("HSSAgent", "checking process... current process is not main: " + processInfo.processName);
                    return false;
                }
            }
            return false;
        }
        else
        {
            HSSLog.debug("HSSAgent", "checking process... could not get processes, assume main");
        }
        return true;
    }

    /**
     * Native entry points resolved from the libraries loaded in the static initializer; several
     * package-level getters below simply forward to them.
     */
    private static native boolean are_stats_after_premium_content();

    private static native boolean are_stats_drm_only();

    private static native int check_context(String paramString1, String paramString2, String paramString3, HSSSecurityHandler paramHSSSecurityHandler);

    static native String checkin_url();

    static native int checkin_frequency();

    static native String client();

    private static native String client_version();

    private static native int fingerprint_frequency();

    private static native boolean fingerprint_mandatory();

    private static native int fingerprint_tolerance();

    static native String get_value(String paramString);

    private static native String hss_service_id();

    private static native String hss_url();

    static native boolean is_android_emulator_allowed();

    static native boolean is_android_tv_allowed();

    static native boolean is_android_tv_box();

    static native boolean is_android_tv_box_allowed();

    static native boolean is_emulator();

    static native boolean is_hd_root_allowed();

    static native boolean is_hd_root_overridable();

    static native boolean is_hd_sw_drm_allowed();

    private static native boolean is_marlin_allowed();

    private static native boolean is_playready_allowed();

    private static native boolean is_root_allowed();

    private static native boolean is_tv_output_allowed();

    static native boolean is_tv_output_allowed_for_widevineL1();

    private static native boolean is_verimatrix_allowed();

    private static native boolean local_certificates();

    private static native int stats_level();

    static native long get_hd_root_max_bitrate();

    static native long get_hd_root_max_pixels();

    static native String time_server_url();

    static native int time_update_frequency();

    /**
     * Reads the shared failure code without locking, so a code set on another thread may not yet
     * be visible here.
     */
    public static int getErrorCode()
    {
        return errorCode;
    }

    public HSSParams getParams()
    {
        return this.params;
    }

    public static String getVersion()
    {
        return "HSS 5.3.5";
    }

    boolean isRootAllowedNative()
    {
        return is_root_allowed();
    }

    boolean isTvOutputAllowedNative()
    {
        return is_tv_output_allowed();
    }

    Context getContext()
    {
        return this.context;
    }

    int getFingerprintFrequency()
    {
        return fingerprint_frequency();
    }

    int getFingerprintTolerance()
    {
        return fingerprint_tolerance();
    }

    int getWidevineLevel()
    {
        return this.widevineLevel;
    }

    /**
     * -1 means not yet probed or invalidated; 0 means no agent, or that the probe timed out or
     * failed.
     */
    private int supportedDrmAgents = -1;
    static final boolean useNativeLibs;
    static final boolean useNativeDrm;

    String getServiceId()
    {
        return hss_service_id();
    }

    String getHssUrl()
    {
        return hss_url();
    }

    public static HSSConnectionManager getConnectionManager()
    {
        synchronized (instanceLock)
        {
            if ((instance == null) || (HSSConnectionManager.getInstance() == null)) {
                throw new IllegalStateException();
            }
            return HSSConnectionManager.getInstance();
        }
    }

    /**
     * Throws until the agent and the authent manager exist, and returns null when the device id is
     * unavailable.
     */
    public static String getDeviceId()
    {
        synchronized (instanceLock)
        {
            if ((instance == null) || (HSSAuthentManager.instance == null)) {
                throw new IllegalStateException();
            }
            try
            {
                return HSSAuthentManager.instance.getDeviceId();
            }
            catch (DeviceIdUnavailableException e) {}
        }
        return null;
    }

    /**
     * Gated on the connection manager, like getClockTime, rather than on the download manager it
     * returns.
     */
    public static HSSDownloadManager getDownloadManager()
    {
        synchronized (instanceLock)
        {
            if ((instance == null) || (HSSConnectionManager.getInstance() == null)) {
                throw new IllegalStateException();
            }
            return HSSDownloadManager.getInstance();
        }
    }

    public static HSSAgent getAgent()
    {
        synchronized (instanceLock)
        {
            return instance;
        }
    }

    boolean isFingerprintMandatory()
    {
        return fingerprint_mandatory();
    }

    /**
     * Re-runs the DRM probe when check-in parameters change the force_widevine_l3 result compared
     * with the last probe.
     */
    private HSSCheckinManager.OnCheckinPlayerParametersChanged checkinListener = new HSSCheckinManager.OnCheckinPlayerParametersChanged()
    {
        @Override
        public void onPlayerParametersChanged(Map<String, String> setParameters, List<String> unsetParameters)
        {
            // Clearing both the done flag and the cache forces getSupportedDrmAgents to post a new
            // probe and wait for it, instead of returning the old mask.
            if (HSSAgent.this.isWidevineL3Forced() != HSSAgent.this.widevineL3Forced)
            {
                HSSAgent.this.drmCheckDone = false;
                HSSAgent.this.supportedDrmAgents = -1;
                HSSAgent.this.getSupportedDrmAgents();
            }
        }
    };
}

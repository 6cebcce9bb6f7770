package com.cytavex.hss;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaDrm;
import android.media.MediaPlayer;
import android.media.MediaRouter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.hss.utils.HSSUtils;
import com.cytavex.player.LgyPlayer;
import com.cytavex.splayer.SPlayerModuleInitHandler;
import com.cytavex.tools.log.LogUtils;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.security.utils.Base64;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class HSSPlayer implements HSSDownloadListener, LibraryStatusListener, HSSRequestListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		SPlayerModuleInitHandler, DrmModuleListener, LgyPlayer.AdaptiveStreamingListener, MediaPlayer.OnBufferingUpdateListener,
		LgyPlayer.ExtraInfoListener, MediaPlayer.OnVideoSizeChangedListener, LgyPlayer.EventListener,
		HSSCheckinManager.OnCheckinPlayerParametersChanged, HSSCheckinManager.OnCheckinBlockStatusChanged {

	@TargetApi(23)
	private class DrmKeyStatusListener implements MediaDrm.OnKeyStatusChangeListener {

		@Override
		public void onKeyStatusChange(MediaDrm myDrm, byte[] sessionId, List<MediaDrm.KeyStatus> keyStatusList, boolean hasNewUsableKey) {
			HSSLog.d("HSSPlayer", "onKeyStatusChange, hasNewUsableKey: "+hasNewUsableKey);
			if(keyStatusList != null) {
				try {
					for (MediaDrm.KeyStatus keyStatus : keyStatusList) {
						HSSLog.d("HSSPlayer", "onKeyStatusChange, one KID is " + Base64.encode(keyStatus.getKeyId()) + ", status is " + keyStatus.getStatusCode());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public interface OnPlayerCreatedListener {
		public void onPlayerCreated(Object player, HSSPlayerType playerType);
	}

	public enum HSSPlayerType {
		TYPE_LGYPLAYER, TYPE_LGYSDRMPLAYER, TYPE_NATIVEPLAYER, TYPE_EXOPLAYER
	}

	private static boolean modulesInitialized;
	static UUID WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
	private static boolean libraryLogsEnabled = false;
	private static boolean debugLogging = false;
	private byte[] lastLicenseData;
	private String playbackType;
	private boolean restartPending;
	private HandlerThread handlerThread;
	private Handler handler;
	private int retryCount;
	private HSSPlayerLicenseRenewalCallback licenseRenewalCallback;
	PlayerController playerController;
	private Boolean drmPending;
	private Boolean drmCheckResult;
	private boolean isPreparing;
	private boolean isPrepared;
	private int playerState = 0;
	private int pollIntervalMs = 250;
	private boolean autoPlay = true;
	private Context context = null;
	private LicenseHelper engine = null;
	HSSDownload download = null;
	private int currentIndex = -1;
	private SurfaceHolder surfaceHolder = null;
	private FrameLayout videoContainer = null;
	private Surface videoSurface = null;
	private boolean adaptiveEnabled = true;
	private boolean hasVideoStarted = false;
	CopyOnWriteArraySet<IPlayerEventListener> playerEventListeners = new CopyOnWriteArraySet<>();
	private HSSPlayerLicenseRenewal licenseRenewal = null;
	private MediaPlayer.OnInfoListener infoListener = null;
	private ArrayList<MediaPlayer.OnInfoListener> infoListeners = new ArrayList<>();
	private LgyPlayer.ExtraInfoListener extraInfoListener = null;
	private ArrayList<LgyPlayer.ExtraInfoListener> extraInfoListeners = new ArrayList<>();
	private MediaPlayer.OnErrorListener errorListener = null;
	private ArrayList<MediaPlayer.OnErrorListener> errorListeners = new ArrayList<>();
	private MediaPlayer.OnPreparedListener preparedListener = null;
	private ArrayList<MediaPlayer.OnPreparedListener> preparedListeners = new ArrayList<>();
	private MediaPlayer.OnCompletionListener completionListener = null;
	private ArrayList<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<>();
	private MediaPlayer.OnBufferingUpdateListener bufferingListener = null;
	private ArrayList<MediaPlayer.OnBufferingUpdateListener> bufferingListeners = new ArrayList<>();
	private LgyPlayer.OnSubtitleEventListener subtitleListener = null;
	private LgyPlayer.AdaptiveStreamingListener adaptiveListener = null;
	private ArrayList<LgyPlayer.AdaptiveStreamingListener> adaptiveListeners = new ArrayList<>();
	private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = null;
	private ArrayList<MediaPlayer.OnVideoSizeChangedListener> videoSizeListeners = new ArrayList<>();
	private OnPlayerCreatedListener playerCreatedListener = null;
	private ArrayList<Long> pendingTimestamps = null;
	private long lastBufferedCheckMs = 0L;
	private long defaultLicenseDurationMs = 86400000L;
	private int errorCount = 0;
	private long lastEventTime = 0L;
	private long lastPositionMs = 0L;
	private long resumePosition = 0L;
	private boolean licenseCheckEnabled = true;
	private HSSRequestManager requestManager = null;
	private boolean initialized = false;
	private int displayParam1 = 0;
	private int displayParam2 = 0;
	private int displayMode = 0;
	private long pendingSeekPosition = -1L;
	private String assetId = null;
	private String downloadToken = null;
	private String baseUrl = null;
	String customData = null;
	byte[] initData = null;
	private String licenseServerUrl = null;
	String sessionToken = null;
	String userToken = null;
	private PK12Wrapper clientCertificate = null;
	private String certificateAlias = null;
	private String audioLanguage = null;
	private String subtitleLanguage = null;
	private int selectedTrack = -1;
	private String contentGroup = null;
	private boolean drmRequiresValidation = false;
	private MediaRouter mediaRouter = null;
	private List<Integer> allowedBitrates = null;
	private boolean statsEnabled = true;
	private int currentBitrate = 0;
	private long bitrateStartTime = 0L;
	private long bufferingStartMs = 0L;
	private int bufferingLevel = 100;
	private long bufferedPosAtStart = 0L;
	private int drmType = -1;
	private boolean hasReportedError = false;
	private HashMap<Long, Long> bufferingDurations = new HashMap<>();
	private HashMap<Long, Long> bitratePlayTimes = new HashMap<>();
	private String lastErrorMessage = null;
	private int videoWidth = 0;
	private int videoHeight = 0;
	long playSessionId = 0L;
	private HashMap<UUID, MediaDrm> mediaDrms = new HashMap<>();
	private MediaDrm mediaDrm = null;
	private byte[] drmSessionId = null;
	private ArrayList<byte[]> sessionIds = new ArrayList<>();
	private byte[] keyRequestData = null;
	private HashMap<UUID, DrmEventListener> drmEventListeners = new HashMap<>();
	private HashMap<UUID, DrmKeyStatusListener> keyStatusListeners = new HashMap<>();
	private Object drmLock = new Object();
	HashMap<String, String> playerOptions = new HashMap<>();
	private HashMap<String,String> extraStatsParams = null;
	private float playbackSpeed = 1.0F;
	private int videoScalingMode = 1;
	private byte[] keyIdBytes = null;
	private HashMap<Long, byte[]> keyByPosition = new HashMap<>();
	private HashMap<byte[], Boolean> keyStatus = new HashMap<>();
	private HashMap<Integer, ParameterRunnable> pendingCallbacks = new HashMap<>();
	private int pendingEvents = 0;
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private int licenseRetryCount = 0;
	private boolean hwDecoderEnabled = false;
	private boolean isStopped = false;
	private volatile boolean isActive = true;
	private boolean isReleased = false;
	private boolean drmFailed = false;
	private boolean initFailed = false;
	private int seekCount = 0;
	private boolean licenseValid = false;
	private Object callbackLock = new Object();
	private Object checkinLock = new Object();

	static {
		try {
			Class.forName("android.os.SystemProperties");
		} catch (ClassNotFoundException e) {}
	}

	public HSSPlayer(Context context) {
		this(context, null);
	}

	private void reportLicenseStats(boolean success, int code) {
		if (!HSSUtils.parseBoolean(getConfigValue("stats_enabled"))) {
			return;
		}

		String statsType;
		if (playbackType != null && !playbackType.isEmpty()) {
			statsType = playbackType;
		} else {
			statsType = (download != null) ? "download" : "streaming";
		}
		if (!isStatsTypeEnabled(statsType))
			return;

		if (download != null) {
			return;
		}

		String url = downloadToken;
		String contentId = this.contentGroup;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("e", "player");
		map.put("m", "license");
		map.put("status", success ? "ok" : "ko");
		map.put("code", String.valueOf(code));
		map.put("v", "5.3.5(2079a36)");
		switch (drmType) {
		case -1:
			// With no DRM type known, a null drmPending means the state is unknown, true means a
			// check is in progress, and false means clear content; clear content is skipped when
			// stats are DRM-only.
			if (this.drmPending == null)
				map.put("drm", "UNKNOWN");
			else if (this.drmPending) {
				map.put("drm", "PENDING");
			} else {
				if (HSSAgent.getAgent().isStatsDrmOnly())
					return;
				map.put("drm", "NONE");
			}
			break;
		case 1:
			int securityLevel = getSecurityLevel();
			if (securityLevel == 150)
				map.put("drm", "PR150");
			else if (securityLevel == 2000)
				map.put("drm", "PR2000");
			else {
				map.put("drm", "PR");
			}
			break;
		case 3:
		case 769:
			if (WidevineHelper.getInstance().isSecurityLevelL1())
				map.put("drm", "WL1");
			else {
				map.put("drm", "WL3");
			}
			byte[] deviceUniqueId = WidevineHelper.getInstance().getDeviceUniqueId();
			if (deviceUniqueId != null) {
				map.put("widevine_device_uid", Base64.encode(deviceUniqueId));
			}

			byte[] provisionedUniqueId = WidevineHelper.getInstance().getProvisioningUniqueId();
			if (provisionedUniqueId != null) {
				map.put("widevine_provisioning_uid",
						Base64.encode(provisionedUniqueId));
			}

			break;
		case 4:
			map.put("drm", "MARLIN");
			break;
		case 2:
		default:
			map.put("drm", "UNKNOWN");
		}

		// "t" and "c" are always present and sent as empty strings when unset.
		if (!TextUtils.isEmpty(url))
			map.put("t", url);
		else {
			map.put("t", "");
		}
		if (!TextUtils.isEmpty(contentId))
			map.put("c", contentId);
		else {
			map.put("c", "");
		}

		if (baseUrl != null) {
			map.put("url", baseUrl);
		}

		map.put("play-session", String.valueOf(playSessionId));

		if (playerOptions.containsKey("user_agent")) {
			String playerUA = playerOptions
					.get("user_agent");
			if (!TextUtils.isEmpty(playerUA)) {
				map.put("player_ua", playerUA);
			}
		}

		if (extraStatsParams != null) {
			map.putAll(extraStatsParams);
		}

		// "type" is written after extraStatsParams so extra params cannot override it.
		map.put("type", statsType);
		HSSStatsManager.instance.addStatLine(2, map);
	}

	private boolean acquirePlayReadyLicense(String challenge, String licenseUrl, StringBuffer finalLicense) {
		final ParameterRunnable runnable = new ParameterRunnable() {
			@Override
			public void run2(Object buffer) {
				LogUtils.logRequest(HSSPlayer.this.context,
						"PlayReady process license response",
						null,
						null,
						null,
						null,
						null,
						(byte[]) buffer);
				HSSLog.d("HSSPlayer", "in playready runnable");
				if (buffer != null) {
					byte[] license = (byte[]) buffer;
					String licenseStr;
					try {
						licenseStr = new String(license, 0, license.length);
					} catch (Exception e) {
						e.printStackTrace();
						licenseStr = null;
					}
					// A failed decode appends the text "null" because StringBuffer.append renders
					// a null String that way.
					finalLicense.append(licenseStr);
				}

				synchronized(HSSPlayer.this) {
					HSSPlayer.this.notify();
				}
			}
		};

		HashMap<String,String> headers = new HashMap<String,String>();
		headers.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
		headers.put("Content-Type", "text/xml; charset=utf-8");
		if(playerOptions.containsKey("user_agent")){
			headers.put("User-Agent", playerOptions.get("user_agent"));
		}
		// Parsed headers are added last and so override the SOAP and User-Agent headers set above.
		headers.putAll(parseHeaders());
		LogUtils.logRequest(context, "PlayReady license request", baseUrl, licenseUrl, headers, null, null, challenge.getBytes());

		synchronized (this) {
			if(HSSAgent.sendRequest(0, challenge.getBytes(), null, baseUrl, licenseUrl, headers, runnable)){
				HSSLog.d("HSSPlayer", "sending challenge ourselves to "+licenseUrl);
				// The request id is stored under the pendingCallbacks lock so the response
				// listener can find the runnable by id.
				synchronized(pendingCallbacks) {
					RequestManager.getInstance().addStateListener2(new PlayReadyRequestListener());
					int requestId = RequestManager.getInstance().addRequestWithHeaders("license_request", licenseUrl, 1, challenge.getBytes(), 0, headers);
					pendingCallbacks.put(requestId, runnable);
				}

				try {
					HSSLog.d("HSSPlayer", "waiting for license");
					// The calling thread blocks here until the response runnable calls notify on
					// this object, so this must never run on the thread that delivers the request
					// callback or it will wait forever.
					this.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				HSSLog.d("HSSPlayer", "should be ok now");
				HSSLog.d("HSSPlayer", "got license: " + finalLicense.toString());
			} else {
				// When sendRequest returns false, nothing here posts a request, so this wait
				// depends entirely on the runnable being invoked by sendRequest's own path.
				try {
					this.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Always reports success; callers must inspect finalLicense, which stays empty when
			// the response buffer was null.
			return true;
		}
	}

	@SuppressLint("NewApi")
	private boolean checkTvOutput(boolean playError) {
		if (licenseCheckEnabled) {
			boolean hasTvOutput;
			int type;

			MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
			if (route != null && route.getPresentationDisplay() != null) {
				HSSLog.d("HSSPlayer", "checkTvOutput: chromecast is ON");
				hasTvOutput = true;
				type = 1;
			} else {
				hasTvOutput = false;
				type = 0;
			}

			if (!hasTvOutput) {
				int modeType = ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType();
				// Car and desk UI modes are both treated as an external output (type 4).
				if (modeType != Configuration.UI_MODE_TYPE_CAR && modeType != Configuration.UI_MODE_TYPE_DESK) {
					Configuration configuration = context.getResources().getConfiguration();
					try {
						// Samsung desktop mode
						Class<?> confClass = configuration.getClass();
						// Reflection against vendor fields; any failure, including their absence,
						// is ignored and leaves the output check negative.
						if (confClass.getField("SEM_DESKTOP_MODE_ENABLED").getInt(confClass)
								== confClass.getField("semDesktopModeEnabled").getInt(configuration)) {
							type = 4;
							hasTvOutput = true;
						}
					} catch (Exception e) {}
				} else {
					type = 4;
					hasTvOutput = true;
				}
			}

			// HDMI counts as TV output only off Android TV boxes, or on boxes that are explicitly
			// allowed.
			if (!hasTvOutput && HdmiOutputChecker.getInstance(context).isHdmiConnected() && (!HSSAgent.is_android_tv_box() || HSSAgent.is_android_tv_box_allowed())) {
				HSSLog.d("HSSPlayer", "checkTvOutput: HDMI output is ON");
				hasTvOutput = true;
				type = 3;
			}

			// Returns false whenever an output is detected; the error and stop are posted only
			// when playError is set, and no recheck is scheduled.
			if (hasTvOutput) {
				if (playError) {
					final int outputType = type;
					handler.post(new Runnable() {
						@Override
						public void run() {
							stopPlayback();
							HSSLog.e("HSSPlayer", "error: TV output ON");
							dispatchError(null, 272, outputType);
						}
					});
				}
				return false;
			}

			// check the outputs again later
			handler.removeMessages(101);
			// Only a clean check reschedules itself, so outputs keep being polled every 5 seconds
			// during playback.
			handler.sendEmptyMessageDelayed(101, 5000L);
		}
		return true;
	}

	private byte[] hexKeyToBytes(byte[] key) {
		byte[] keyBytes;

		// A 16-byte key is taken as raw bytes and a 32-byte key as hex text; any other length
		// yields null.
		if (key.length == 16) {
			keyBytes = key;
		} else if (key.length == 32) {
			keyBytes = HSSUtils.hexToBytes(new String(key));
		} else {
			return null;
		}

		return keyBytes;
	}

	private void accumulateBufferingTime() {
		if (bufferingStartMs > 0L) {
			long elapsed = System.currentTimeMillis() - bufferingStartMs;
			// Negative elapsed time, from the wall clock moving backwards, counts as zero.
			long duration = elapsed < 0L ? 0L : elapsed;
			// Buffering time is summed per buffered position, so repeated stalls at the same
			// position add together.
			long total = (bufferingDurations.containsKey(bufferedPosAtStart) ? bufferingDurations.get(bufferedPosAtStart).longValue() : 0L) + duration;
			bufferingDurations.put(bufferedPosAtStart, total);
			bufferingStartMs = 0L;
		}
	}

	private void updateCurrentBitrate(int bitrate) {
		// The time is credited to the previous bitrate only when one was active; the first call
		// merely starts the timer.
		if (bitrateStartTime > 0L && currentBitrate > 0) {
			long total = (bitratePlayTimes.containsKey(Long.valueOf(currentBitrate)) ? bitratePlayTimes.get(Long.valueOf(currentBitrate)).longValue() : 0L)
					+ (System.currentTimeMillis() - bitrateStartTime);
			HSSLog.d("HSSPlayer", "we spent " + total / 1000.0 + " seconds at bitrate " + currentBitrate);
			bitratePlayTimes.put((long) currentBitrate, total);
		} else {
			HSSLog.d("HSSPlayer", "setting current bitrate to " + bitrate);
		}
		bitrateStartTime = System.currentTimeMillis();
		currentBitrate = bitrate;
	}

	private void dispatchInfo(MediaPlayer player, int what, int extra) {
		MediaPlayer.OnInfoListener listener = infoListener;
		if (listener != null) {
			try {
				listener.onInfo(player, what, extra);
			} catch (Exception e) {}
		}

		// The list is copied so listeners can add or remove themselves during dispatch; exceptions
		// from one listener do not stop the others.
		for (MediaPlayer.OnInfoListener infoListenerItem : new ArrayList<>(this.infoListeners)) {
			try {
				infoListenerItem.onInfo(player, what, extra);
			} catch (Exception e) {}
		}
	}

	private boolean isStatsTypeEnabled(String type) {
		String types = this.getConfigValue("enabled_stat_stream_types");
		List<String> typesList = new ArrayList<String>();

		if (types != null) {
			typesList = Arrays.asList(types.split(";"));
		}

		// A missing config value means an empty list, so no stats type is enabled.
		return typesList.indexOf(type) >= 0;
	}

	private void failWithError2(int error) {
		if(engine != null && (engine.getPlayer() instanceof LgyPlayer)){
			((LgyPlayer)engine.getPlayer()).failWithError(error);
		}
	}

	private boolean checkDrmValidity() {
		long bonusTime = defaultLicenseDurationMs;
		long currentTime;

		if (this.engine == null) {
			return true;
		}

		HSSLog.d("HSSPlayer", "checkDrmValidity");

		// Offline downloads use the engine's grace period when it is positive, otherwise the
		// default of 86400000 ms (24 hours).
		if (this.download != null && engine.getOfflineGracePeriod() > 0L) {
			bonusTime = engine.getOfflineGracePeriod();
		}

		// Device checks apply only when validation is required; a disallowed device fails before
		// any expiry logic.
		if (this.drmRequiresValidation
				&& !DeviceCapabilityChecker.getInstance().isDeviceAllowed(null)) {
			postEvent(-2146433008, new HashMap<String,Object>());
			failWithError2(-2146433008);
			return false;
		}

		if(drmType == 3){
			currentTime = System.currentTimeMillis();
			long expirationTime = getDurationUs();

			DrmEventListener listener = drmEventListeners.get(WIDEVINE_UUID);
			// Renewal starts once expiry falls within the listener's renewal delay of now; an
			// expiry of 0 or less means no end date and never triggers it.
			if(listener != null && expirationTime > 0L && expirationTime < currentTime + listener.renewalDelayMs) {
				HSSLog.d("HSSPlayer", "Relaunching license " + expirationTime + ", current time is " + currentTime + ", preCheckTime " + (listener.renewalDelayMs));
				// Renewal is skipped while a license request is already in flight, so repeated
				// checks do not stack requests; only the recheck message is rescheduled.
				if (!listener.requestInFlight) {
					listener.allowRetry = false;
					listener.onEvent2(mediaDrm, drmSessionId, keyRequestData, false);
				}

				handler.removeMessages(100);
				// The recheck delay is clamped to 2 to 5 seconds, e.g. 30 seconds left plus the
				// renewal delay still rechecks after 5000 ms, and an already-passed expiry
				// rechecks after 2000 ms rather than spinning.
				handler.sendEmptyMessageDelayed(100, Math.min(5000L, Math.max((expirationTime - currentTime + listener.renewalDelayMs), 2000L)));
			}
		} else {
			currentTime = HSSClockManager.getInstance().getCurrentTime();
		}

		// Widevine (type 3) is excluded here because its expiry is handled above by renewing the
		// license ahead of time, not by failing playback. Other DRMs fail once the end date plus
		// the grace period is in the past, e.g. an end of 1000 with a grace of 86400000 fails only
		// after time 86401000.
		if(drmType != 3 && (getDurationUs() > 0L) && (getDurationUs() + bonusTime < currentTime)) {
			HSSLog.e("HSSPlayer", "rights expired on "+getDurationUs()+", it is "+currentTime+" and we had a grace period of "+bonusTime+" error listener set ? "+(errorListener != null));
			final HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("license_end_date", getDurationUs());
			map.put("license_bonus_time", bonusTime);
			postEvent(-2146433013, map);
			failWithError2(-2146433013);
			HSSLog.e("HSSPlayer", "still have error listener ? "+(errorListener != null));
			return false;
		} else {
			if (getDurationUs() > 0L) {
				HSSLog.d("HSSPlayer", "bonus time is " + bonusTime + " and must stop at " + getDurationUs() +", current time is "+currentTime);
				handler.removeMessages(100);
				handler.sendEmptyMessageDelayed(100, Math.min(5000L, Math.max((getDurationUs() - currentTime + bonusTime), 2000L)));
			} else {
				// With no end date, periodic rechecks run only when validation is required.
				if (this.drmRequiresValidation) {
					handler.removeMessages(100);
					handler.sendEmptyMessageDelayed(100, 5000L);
				}
			}
		}

		return true;
	}

	private void initCytavexPlayer() {
		try {
			// Native libraries are loaded here only when debug logging is off.
			if (!HSSPlayer.debugLogging) {
				System.loadLibrary("c++_shared");
				System.loadLibrary("openssl");
				LgyPlayer.setLogsEnabled(false);
			}
			// The engine is assigned before setup, so a failure later in this block leaves a
			// partly configured engine in place.
			LicenseHelper player = engine = new SPlayerEngine(context);
			if (surfaceHolder != null)
				player.setDisplay(surfaceHolder, displayParam1, displayParam2, displayMode);
			if(videoSurface != null)
				engine.setSurface(videoSurface);

			engine.setOnPreparedListener(this);
			engine.setOnCompletionListener(this);
			engine.setOnErrorListener(this);
			engine.setOnInfoListener(this);
			engine.setModuleInitHandler(this);
			engine.setAdaptiveStreamingListener(this);
			engine.setOnBufferingUpdateListener(this);
			engine.setExtraInfoListener(this);
			engine.setHardwareDecodingEnabled(this.hwDecoderEnabled);
			engine.setOnSubtitleEventListener(subtitleListener);
			engine.setOnVideoSizeChangedListener(this);
			engine.setEventListener(this);
			engine.setVideoContainer(videoContainer);
			engine.setDrmListener(null);
			engine.setPlaybackOptions(autoPlay, pollIntervalMs);

			// Every known player parameter is pushed, even when its config value is absent.
			for(HSSPlayerParameters.PlayerParameter param: HSSPlayerParameters.getParameters().values()){
				engine.setParameter(param.name, getConfigValue(param.name));
			}

			if(this.playerCreatedListener != null) {
				this.playerCreatedListener.onPlayerCreated(this.engine.getPlayer(), HSSPlayerType.TYPE_LGYSDRMPLAYER);
			}

			final HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("value", engine.getVersion());
			postEvent(1048588, map);
		} catch(Exception e) {
			HSSLog.e("HSSPlayer", "exception when trying to load the Cytavex player : " + e.getMessage() + "\n");
			e.printStackTrace();
			this.initialized = false;

			HSSLog.e("HSSPlayer", "send onError, no device ID available");
			this.dispatchError(null, 273, 0);
		}
	}
}

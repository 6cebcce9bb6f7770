/*
 * Drives one SPlayerEngine through opening, playback and release, and also acts as the engine's
 * DRM module handler, license requester and statistics reporter. A content is opened through
 * openDownload, openStreaming or openToken. Each one resets the per-session fields. openToken
 * first fetches a stream URL, and the answer reaches onResponse and then openInternal. While
 * opening, the engine calls getPreferedModule and initModule. These get Widevine keys through
 * MediaDrm, PlayReady licenses through PK12Wrapper, or Marlin rights through native calls, and
 * they often block on drmLock, callbackLock or this until a request callback, the handler thread
 * or a stop notifies them. A HandlerThread runs the periodic license check (message 100), the TV
 * output check (101) and MediaDrm creation and release (102, 103). Engine callbacks go out to one
 * settable listener and a list of added listeners, and session figures are sent as stat lines to
 * HSSStatsManager.
 */
package com.cytavex.hss;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaDrm.KeyStatus;
import android.media.MediaDrm.OnKeyStatusChangeListener;
import android.media.MediaDrm;
import android.media.MediaPlayer;
import android.media.MediaRouter;
import android.media.NotProvisionedException;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import com.cytavex.drm.Constraints;
import com.cytavex.hss.data.HSSError;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.hss.utils.HSSUtils;
import com.cytavex.hss.utils.WidevineCencHeaderOuterClass.WidevineCencHeader;
import com.cytavex.hss.utils.WidevineCencHeaderOuterClass;
import com.cytavex.player.LgyPlayer;
import com.cytavex.player.LgyTrack;
import com.cytavex.splayer.SPlayerModuleInitHandler;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.log.LogUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;
import com.cytavex.tools.security.CryptoManager;
import com.cytavex.tools.security.utils.Base64;
import com.google.protobuf.ByteString;
import org.apache.http.Header;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The one instance is registered as a listener with the engine, the checkin manager, the download
 * manager, the library manager and DeviceCapabilityChecker. release removes the checkin, download
 * and capability registrations.
 */
public class HSSPlayer implements HSSDownloadListener, LibraryStatusListener, HSSRequestListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		SPlayerModuleInitHandler, DrmModuleListener, LgyPlayer.AdaptiveStreamingListener, MediaPlayer.OnBufferingUpdateListener,
		LgyPlayer.ExtraInfoListener, MediaPlayer.OnVideoSizeChangedListener, LgyPlayer.EventListener,
		HSSCheckinManager.OnCheckinPlayerParametersChanged, HSSCheckinManager.OnCheckinBlockStatusChanged {


	/**
	 * Only logs each key id in Base64 with its status code. Handler message 102 attaches it on API
	 * 23 and later and passes the handler, so these callbacks arrive on the handler thread. An
	 * exception while encoding the list is caught, so a malformed entry cannot break the MediaDrm
	 * callback.
	 */
	@TargetApi(23)
	private class DrmKeyStatusListener implements MediaDrm.OnKeyStatusChangeListener {

		@Override
		public void onKeyStatusChange(MediaDrm myDrm, byte[] sessionId, List<MediaDrm.KeyStatus> keyStatusList, boolean hasNewUsableKey) {
			HSSLog.debug("HSSPlayer", "onKeyStatusChange, hasNewUsableKey: "+hasNewUsableKey);
			if(keyStatusList != null) {
				try {
					for (MediaDrm.KeyStatus keyStatus : keyStatusList) {
						HSSLog.debug("HSSPlayer", "onKeyStatusChange, one KID is " + Base64.encode(keyStatus.getKeyId()) + ", status is " + keyStatus.getStatusCode());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * initCytavexPlayer calls this after it builds an engine. It passes engine.getPlayer() and, in
	 * the shown code, always TYPE_LGYSDRMPLAYER.
	 */
	public interface OnPlayerCreatedListener {
		public void onPlayerCreated(Object player, HSSPlayerType playerType);
	}


	public enum HSSPlayerType {
		TYPE_LGYPLAYER, TYPE_LGYSDRMPLAYER, TYPE_NATIVEPLAYER, TYPE_EXOPLAYER
	}


	private static boolean modulesInitialized;

	/**
	 * Key under which the Widevine MediaDrm, its DrmEventListener and its key status listener are
	 * stored in their maps. getSpecificData returns it for request 4096.
	 */
	static UUID WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");

	private static boolean libraryLogsEnabled = false;

	private static boolean debugLogging = false;

	private byte[] lastLicenseData;

	/**
	 * Set only through setConfigValue("stat_stream_type"). When non-empty it replaces the
	 * "download" or "streaming" type in every stat line and in the enabled-type check.
	 */
	private String playbackType;

	private boolean restartPending;

	/**
	 * Created lazily by initMessageHandler and kept across opens. release nulls it and quits the
	 * old thread from the main looper, so the next open builds a fresh thread and handler.
	 */
	private HandlerThread handlerThread;

	private Handler handler;

	private int retryCount;

	/**
	 * Replaced by a new empty callback each time a Widevine key request fails over HTTP, then
	 * handed to licenseRenewal.renewLicense.
	 */
	private HSSPlayerLicenseRenewalCallback licenseRenewalCallback;

	SPlayerEngine playerController;

	/**
	 * Tri-state set by onInfo code 1536, where extra 1 gives true. It is null until the engine
	 * reports it and each open resets it to null. Stats map null to UNKNOWN, true to PENDING and
	 * false to NONE. seekTo flushes stats only once it is non-null.
	 */
	private Boolean drmPending;

	/**
	 * Set by onPrepared. It is false when a video track exists, true when tracks exist but none is
	 * video, and null when getTracks returned null. seekTo uses true to flush stats before video
	 * starts.
	 */
	private Boolean drmCheckResult;

	private boolean isPreparing;

	private boolean isPrepared;

	private int playerState = 0;

	/**
	 * Passed with autoPlay to engine.setPlaybackOptions whenever an engine is created.
	 */
	private int pollIntervalMs = 250;

	private boolean autoPlay = true;

	private Context context = null;

	/**
	 * The single engine behind every public call. It is null before initCytavexPlayer succeeds and
	 * after release, so most accessors return a neutral value while it is null.
	 */
	private SPlayerEngine engine = null;

	/**
	 * Set by openDownload and cleared by the other opens and by stopPlayback. When non-null, stats
	 * take token, URL and content id from the download, license stats are skipped, and Widevine
	 * key requests use the offline type unless the license is retrieved later.
	 */
	HSSDownload download = null;

	/**
	 * Request id returned for the play/tsr request of openToken. onResponse and onRequestError
	 * ignore answers for any other id, and set this back to -1 once the matching answer arrives.
	 */
	private int currentIndex = -1;

	/**
	 * The display values are stored so initCytavexPlayer can apply them to an engine created
	 * later.
	 */
	private SurfaceHolder surfaceHolder = null;

	private FrameLayout videoContainer = null;

	private Surface videoSurface = null;

	/**
	 * When videoSurface is also non-null, handler message 102 turns off secure mode before
	 * creating the Widevine MediaDrm.
	 */
	private boolean adaptiveEnabled = true;

	/**
	 * Set by onInfo code 1026 and cleared by each open. Before it is set, seekTo flushes stats
	 * only for content without video.
	 */
	private boolean hasVideoStarted = false;

	/**
	 * A CopyOnWriteArraySet, so listeners can be added or removed while another thread iterates
	 * the set.
	 */
	CopyOnWriteArraySet<IPlayerEventListener> playerEventListeners = new CopyOnWriteArraySet<>();

	/**
	 * When set, a failed HTTP Widevine key request first tries renewLicense, and the error event
	 * is posted only when that returns false. When it is null, that path posts no HTTP error
	 * event.
	 */
	private HSSPlayerLicenseRenewal licenseRenewal = null;

	/**
	 * Each callback kind has one settable listener and a list of added ones. Dispatch calls the
	 * single one first, then a copy of the list, so a listener may add or remove listeners during
	 * dispatch.
	 */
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

	/**
	 * Scanned by getCurrentPosition2 starting at index errorCount. stopPlayback sets it to null,
	 * which skips the scan.
	 */
	private ArrayList<Long> pendingTimestamps = null;

	/**
	 * Time of the last getCurrentPosition2 computation. The timestamp scan runs only when more
	 * than 2000 ms have passed since then.
	 */
	private long lastBufferedCheckMs = 0L;

	/**
	 * Grace period added after a non-Widevine license end before checkDrmValidity fails playback.
	 * setMaxWaitMillis clamps it to 0..86400000 ms, and the default is that 24-hour maximum.
	 */
	private long defaultLicenseDurationMs = 86400000L;

	/**
	 * Used by getCurrentPosition2 as the scan start in pendingTimestamps, and moved to the first
	 * entry beyond the downloaded bytes.
	 */
	private int errorCount = 0;

	/**
	 * Stamped when play() succeeds and when seekTo flushes stats. A positive value makes the
	 * opens, stopEngine, release, onCompletion and getPlaybackState send stats first. reportError
	 * turns it into play-duration and resets it to 0.
	 */
	private long lastEventTime = 0L;

	/**
	 * Holds the last requested seek time, before any clamping. reportError sends it as
	 * play-start-position, and the token error paths copy it into resumePosition.
	 */
	private long lastPositionMs = 0L;

	/**
	 * Position captured just before stats are sent; on completion it is the engine duration.
	 * reportError sends it as play-end-position in seconds.
	 */
	private long resumePosition = 0L;

	/**
	 * Read from the agent params in the constructor. When false, checkTvOutput always returns true
	 * and schedules no further checks.
	 */
	private boolean licenseCheckEnabled = true;

	private HSSRequestManager requestManager = null;

	/**
	 * True while an open is in progress. openDownload throws IllegalStateException when it is
	 * already set. stopPlayback, stopEngine and resetPlaybackState clear it.
	 */
	private boolean initialized = false;

	private int displayParam1 = 0;

	private int displayParam2 = 0;

	private int displayMode = 0;

	private long pendingSeekPosition = -1L;

	/**
	 * Set by openStreaming. onPrepared asks the engine to load it once as an extra file before
	 * reporting the player as prepared.
	 */
	private String assetId = null;

	/**
	 * Token of the current open, either the openToken argument or the download token. It is sent
	 * as "t" in license stats and as the play/tsr request parameter.
	 */
	private String downloadToken = null;

	/**
	 * Stream URL of the current open. openInternal opens it, stats report it, and it is passed to
	 * HSSAgent.sendRequest with every license request.
	 */
	private String baseUrl = null;

	
	byte[] customData = null;

	byte[] initData = null;

	private String licenseServerUrl = null;

	String sessionToken = null;

	String userToken = null;

	private PK12Wrapper clientCertificate = null;

	private String certificateAlias = null;

	private String audioLanguage = null;

	private String subtitleLanguage = null;

	private int selectedTrack = -1;

	/**
	 * Content id sent as "c" in stats. It comes from the download CID or from the seventh line of
	 * the token response.
	 */
	private String contentGroup = null;

	/**
	 * Set to true by initModule and to false by each open. While true, checkDrmValidity fails
	 * playback when the device is no longer allowed, and keeps polling every 5 s even without a
	 * license end.
	 */
	private boolean drmRequiresValidation = false;

	private MediaRouter mediaRouter = null;

	private List<Integer> allowedBitrates = null;

	private boolean statsEnabled = true;

	/**
	 * updateCurrentBitrate adds the time since bitrateStartTime to the current bitrate's entry
	 * before switching. A start time or bitrate of 0 means no period is running.
	 */
	private int currentBitrate = 0;

	private long bitrateStartTime = 0L;

	/**
	 * Wall-clock start of the buffering period in progress, or 0 when none is open.
	 * bufferedPosAtStart holds the engine position at that start and is the key the period's
	 * duration is added under.
	 */
	private long bufferingStartMs = 0L;


	private int bufferingLevel = 0;

	private long bufferedPosAtStart = 0L;

	/**
	 * DRM scheme given to the last initModule call, and -1 after each open. It selects the drm
	 * label in stats and the Widevine paths of checkDrmValidity and onError.
	 */
	private int drmType = -1;

	/**
	 * Cleared by initModule. It is set when initModule refuses because of TV output, and whenever
	 * onError handles code 8, so a repeated code 8 with extra 13 is reported as 272.
	 */
	private boolean hasReportedError = false;

	/**
	 * Maps the position in ms at which buffering began to the total buffering ms seen there. Stats
	 * list it sorted, in seconds.
	 */
	private HashMap<Long, Long> bufferingDurations = new HashMap<>();

	/**
	 * Maps a level, as reported by onNewVideoLevelSelected, to the ms played at it.
	 */
	private HashMap<Long, Long> bitratePlayTimes = new HashMap<>();

	private String lastErrorMessage = null;

	private int videoWidth = 0;

	private int videoHeight = 0;

	/**
	 * Set to System.currentTimeMillis() by each open and sent as play-session, so all stat lines
	 * of one session share it.
	 */
	long playSessionId = 0L;

	/**
	 * MediaDrm per scheme UUID. Handler message 102 creates entries under drmLock and message 103
	 * releases them. initModule, prepareWidevine and the L3 fallback also replace the Widevine
	 * entry directly.
	 */
	private HashMap<UUID, MediaDrm> mediaDrms = new HashMap<>();

	/**
	 * The Widevine MediaDrm used by the current initModule. License callbacks compare the map
	 * entry with their own MediaDrm to drop responses meant for a replaced instance.
	 */
	private MediaDrm mediaDrm = null;

	private byte[] drmSessionId = null;

	/**
	 * Every session opened on the Widevine MediaDrm. closeModule closes each one and clears the
	 * list. The L3 retry after a failed key restore runs only while at most one session exists.
	 */
	private ArrayList<byte[]> sessionIds = new ArrayList<>();

	/**
	 * Init data of the current Widevine session. checkDrmValidity reuses it for renewal requests,
	 * and onError uses it to remove the stored keyset on a key id mismatch.
	 */
	private byte[] keyRequestData = null;

	private HashMap<UUID, DrmEventListener> drmEventListeners = new HashMap<>();

	private HashMap<UUID, DrmKeyStatusListener> keyStatusListeners = new HashMap<>();

	/**
	 * Monitor for every DRM wait. initModule and getPreferedModule wait on it, while the handler,
	 * DrmEventListener callbacks, stopPlayback and stopEngine call notifyAll. None of the waits
	 * has a timeout, so every path that ends a request must notify it.
	 */
	private Object drmLock = new Object();

	/**
	 * Values given through setConfigValue. getPlayerParameter returns them before checkin, agent
	 * or default values.
	 */
	HashMap<String, String> playerOptions = new HashMap<>();

	/**
	 * Merged into stat lines after the built entries, so it can override any of them, except
	 * "type" in license stats, which is put afterwards.
	 */
	private HashMap<String,String> extraStatsParams = null;

	/**
	 * Holds the value passed to setVolume. onPrepared passes it to engine.setVolume again once the
	 * content is prepared.
	 */
	private float playbackSpeed = 1.0F;

	private int videoScalingMode = 1;

	/**
	 * Key id of the first KID in the last parsed Widevine PSSH, as 16 raw bytes from
	 * hexKeyToBytes. It is null when parsing failed or the KID length was neither 16 nor 32.
	 */
	private byte[] keyIdBytes = null;

	/**
	 * Maps the native Widevine handle from widevine_init_module to that session's key id, for
	 * getSpecificData requests 8192 and 8193. closeModule clears it.
	 */
	private HashMap<Long, byte[]> keyByPosition = new HashMap<>();

	/**
	 * Key ids whose license has been provided. Byte arrays hash by identity, so getSpecificData
	 * compares each key with Arrays.equals instead of calling containsKey.
	 */
	private HashMap<byte[], Boolean> keyStatus = new HashMap<>();

	/**
	 * PlayReady request id mapped to the runnable waiting for its answer. It is guarded by its own
	 * monitor, because PlayReadyRequestListener removes entries from request threads.
	 */
	private HashMap<Integer, ParameterRunnable> pendingCallbacks = new HashMap<>();

	private int pendingEvents = 0;

	/**
	 * Bound to the main looper. postEvent and onEvent use it so external event listeners are
	 * called on the main thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private int licenseRetryCount = 0;

	/**
	 * Passed to the engine as the hardware decoding flag. When true, stopEngine and
	 * getPlaybackState reset the Request bandwidth limit to 0 and clear this flag.
	 */
	private boolean hwDecoderEnabled = false;

	/**
	 * Set by stopEngine and stopPlayback and cleared by each open. DRM waits, license callbacks
	 * and onError check it to drop work for a stopped playback.
	 */
	private boolean isStopped = false;

	private volatile boolean isActive = true;

	private boolean isReleased = false;

	/**
	 * Outcome flags read by initModule after a wait. drmFailed records failed provisioning or
	 * personalisation, and initFailed records a failed DRM initialisation. stopEngine sets both,
	 * so a woken waiter reports failure.
	 */
	private boolean drmFailed = false;

	private boolean initFailed = false;

	private int seekCount = 0;

	private boolean licenseValid = false;

	/**
	 * initModule waits on it while a daemon thread polls isRunning every 500 ms. The thread is
	 * started while the monitor is held, so its notify cannot come before the wait.
	 */
	private Object callbackLock = new Object();

	/**
	 * Guards adaptiveStreamingListenerSlot, which onEvent increments and reportError reads and
	 * resets from other threads.
	 */
	private Object checkinLock = new Object();


	static {
		// Only loads the hidden SystemProperties class. A missing class is ignored, and
		// getBoardPlatform looks the class up again by reflection.
		try {
			Class.forName("android.os.SystemProperties");
		} catch (ClassNotFoundException e) {}
	}


	/**
	 * Same as the two-argument constructor, with no created-player listener.
	 */
	public HSSPlayer(Context context) {
		this(context, null);
	}


	/**
	 * Sends one "license" stat line (category 2) per license outcome that onInfo 513 or 515
	 * reports. Nothing is sent when stats are disabled, when the session type is not enabled, or
	 * while a download is playing.
	 */
	private void reportLicenseStats(boolean success, int code) {
		if (!HSSUtils.isTrue(getPlayerParameter("stats_enabled"))) {
			return;
		}

		String statsType;
		if (playbackType != null && !playbackType.isEmpty()) {
			statsType = playbackType;
		} else {
			// Without an explicit stat type, the session is "download" when a download is open and
			// "streaming" otherwise.
			statsType = (download != null) ? "download" : "streaming";
		}
		if (!isStatsTypeEnabled(statsType))
			return;

		// License outcomes are reported only for streaming and token sessions.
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
		// Before initModule runs, the label comes from drmPending. Unencrypted content is dropped
		// entirely when the agent reports stats only for DRM content.
		case -1:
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
		// PlayReady is labelled by getSecurityLevel: 150 gives PR150, 2000 gives PR2000, and any
		// other value gives PR, including 0 when the certificate cannot be read.
		case LgyPlayer.MODULE_PLAYREADY:
			int securityLevel = getSecurityLevel();
			if (securityLevel == 150)
				map.put("drm", "PR150");
			else if (securityLevel == 2000)
				map.put("drm", "PR2000");
			else {
				map.put("drm", "PR");
			}
			break;
		// Both Widevine schemes report WL1 or WL3 from the helper's level, plus the device and
		// provisioning ids in Base64 when they are available.
		case LgyPlayer.MODULE_WIDEVINE:
		case LgyPlayer.MODULE_WIDEVINE_FROM_PLAYREADY:
			if (WidevineHelper.getInstance().isL1())
				map.put("drm", "WL1");
			else {
				map.put("drm", "WL3");
			}
			byte[] deviceUniqueId = WidevineHelper.getInstance().getDeviceUid();
			if (deviceUniqueId != null) {
				map.put("widevine_device_uid", Base64.encode(deviceUniqueId));
			}

			byte[] provisionedUniqueId = WidevineHelper.getInstance().getProvisioningUid();
			if (provisionedUniqueId != null) {
				map.put("widevine_provisioning_uid",
						Base64.encode(provisionedUniqueId));
			}

			break;
		case LgyPlayer.MODULE_MARLIN:
			map.put("drm", "MARLIN");
			break;
		case LgyPlayer.MODULE_VERIMATRIX:
		default:
			map.put("drm", "UNKNOWN");
		}

		// Empty strings keep the "t" and "c" keys present in every line.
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

		// Put after extraStatsParams, so an extra "type" entry cannot replace the computed type.
		map.put("type", statsType);
		HSSStatsManager.instance.addStatLine(2, map);
	}


	/**
	 * Blocks the calling thread until the PlayReady license answer arrives, then appends it,
	 * decoded as text, to finalLicense. It always returns true, so callers judge success by
	 * finalLicense being non-empty. The wait has no timeout and ends through the runnable, or
	 * through stopPlayback or stopEngine, which notify this monitor.
	 */
	private boolean acquirePlayReadyLicense(String challenge, String licenseUrl, StringBuffer finalLicense) {
		// Runs with the response body, or with null on failure. It appends the body only when
		// present, then wakes the waiting thread.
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
				HSSLog.debug("HSSPlayer", "in playready runnable");
				if (buffer != null) {
					byte[] license = (byte[]) buffer;
					String licenseStr;
					try {
						// Decodes with the platform default charset.
						licenseStr = new String(license, 0, license.length);
					} catch (Exception e) {
						e.printStackTrace();
						licenseStr = null;
					}
					finalLicense.append(licenseStr);
				}

				synchronized(HSSPlayer.this) {
					HSSPlayer.this.notify();
				}
			}
		};

		HashMap<String,String> headers = new HashMap<String,String>();
		// SOAP headers for the license service. The user agent option is added when it is
		// configured.
		headers.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
		headers.put("Content-Type", "text/xml; charset=utf-8");
		if(playerOptions.containsKey("user_agent")){
			headers.put("User-Agent", playerOptions.get("user_agent"));
		}
		// Headers from the "headers" parameter are added last, so they replace the defaults above
		// when the names match exactly.
		headers.putAll(parseHeaders());
		LogUtils.logRequest(context, "PlayReady license request", baseUrl, licenseUrl, headers, null, null, challenge.getBytes());

		// The request is sent while this monitor is held, so a callback on another thread can call
		// notify only after wait has released the monitor.
		synchronized (this) {
			// HSSAgent.sendRequest returning true means the player sends the challenge itself.
			// False means the application took the request and must call the runnable.
			if(HSSAgent.sendRequest(0, challenge.getBytes(), null, baseUrl, licenseUrl, headers, runnable)){
				HSSLog.debug("HSSPlayer", "sending challenge ourselves to "+licenseUrl);
				synchronized(pendingCallbacks) {
					// A listener is registered for this request. Whichever listener finds the id
					// in pendingCallbacks runs the runnable and unregisters itself.
					RequestManager.getInstance().addStateListener2(new PlayReadyRequestListener());
					int requestId = RequestManager.getInstance().addRequestWithHeaders("license_request", licenseUrl, 1, challenge.getBytes(), 0, headers);
					pendingCallbacks.put(requestId, runnable);
				}

				try {
					HSSLog.debug("HSSPlayer", "waiting for license");
					this.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				HSSLog.debug("HSSPlayer", "should be ok now");
				HSSLog.debug("HSSPlayer", "got license: " + finalLicense.toString());
			} else {
				try {
					this.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return true;
		}
	}


	/**
	 * Returns false when video could reach an external output (presentation route, car or desk
	 * mode, desktop mode, HDMI) and true otherwise. With playError set, a detected output also
	 * stops playback and reports error 272 with the output type as extra. When nothing is found,
	 * the check is rescheduled through message 101 in 5 s.
	 */
	@SuppressLint("NewApi")
	private boolean checkTvOutput(boolean playError) {
		if (licenseCheckEnabled) {
			boolean hasTvOutput;
			int type;

			// A selected live-video route with a presentation display counts as output type 1.
			MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
			if (route != null && route.getPresentationDisplay() != null) {
				HSSLog.debug("HSSPlayer", "checkTvOutput: chromecast is ON");
				hasTvOutput = true;
				type = 1;
			} else {
				hasTvOutput = false;
				type = 0;
			}

			if (!hasTvOutput) {
				int modeType = ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType();
				// Car and desk UI modes count directly as output type 4. Other modes go through
				// the reflective desktop-mode check.
				if (modeType != Configuration.UI_MODE_TYPE_CAR && modeType != Configuration.UI_MODE_TYPE_DESK) {
					Configuration configuration = context.getResources().getConfiguration();
					try {
						// Samsung desktop mode
						Class<?> confClass = configuration.getClass();
						// Reads the configuration's desktop-mode field by reflection and compares
						// it with the class's enabled constant. On devices without these fields
						// the exception is ignored and no output is detected here.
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

			// HDMI counts as output type 3, except on TV boxes when TV boxes are not allowed.
			if (!hasTvOutput && HdmiOutputChecker.getInstance(context).isHdmiConnected() && (!HSSAgent.is_android_tv_box() || HSSAgent.is_android_tv_box_allowed())) {
				HSSLog.debug("HSSPlayer", "checkTvOutput: HDMI output is ON");
				hasTvOutput = true;
				type = 3;
			}

			if (hasTvOutput) {
				if (playError) {
					final int outputType = type;
					// Posted to the handler so stopPlayback and the error run there. This method
					// itself is called from a separate thread started for message 101.
					handler.post(new Runnable() {
						@Override
						public void run() {
							stopPlayback();
							HSSLog.error("HSSPlayer", "error: TV output ON");
							notifyError(null, 272, outputType);
						}
					});
				}
				// No new check is scheduled once an output is found.
				return false;
			}

			// check the outputs again later
			handler.removeMessages(101);
			handler.sendEmptyMessageDelayed(101, 5000L);
		}
		return true;
	}


	/**
	 * Normalises a key id. 16 bytes are used as raw bytes, 32 bytes are read as hex text and
	 * turned into 16 bytes, and any other length gives null. For example, a KID stored as 32 ASCII
	 * hex characters becomes the same 16 bytes a raw KID would have.
	 */
	private byte[] hexKeyToBytes(byte[] key) {
		byte[] keyBytes;

		if (key.length == 16) {
			keyBytes = key;
		} else if (key.length == 32) {
			keyBytes = HSSUtils.hexToBytes(new String(key));
		} else {
			return null;
		}

		return keyBytes;
	}


	/**
	 * Closes the buffering period in progress, if any, by adding its length to the entry for the
	 * position where it began. For example, a period that started at wall time 10000 ms at
	 * position 60000 and closed at 12500 adds 2500 to key 60000. A negative elapsed time counts as
	 * 0, and the start is reset so each period is counted once.
	 */
	private void accumulateBufferingTime() {
		if (bufferingStartMs > 0L) {
			long elapsed = System.currentTimeMillis() - bufferingStartMs;
			long duration = elapsed < 0L ? 0L : elapsed;
			long total = (bufferingDurations.containsKey(bufferedPosAtStart) ? bufferingDurations.get(bufferedPosAtStart).longValue() : 0L) + duration;
			bufferingDurations.put(bufferedPosAtStart, total);
			bufferingStartMs = 0L;
		}
	}


	/**
	 * Closes the time spent at the current bitrate and starts timing the new one. For example,
	 * bitrate 800000 timed from 0 and switched at 30000 adds 30000 ms to entry 800000. When no
	 * bitrate or start time is set yet, only the new period starts.
	 */
	private void updateCurrentBitrate(int bitrate) {
		if (bitrateStartTime > 0L && currentBitrate > 0) {
			long total = (bitratePlayTimes.containsKey(Long.valueOf(currentBitrate)) ? bitratePlayTimes.get(Long.valueOf(currentBitrate)).longValue() : 0L)
					+ (System.currentTimeMillis() - bitrateStartTime);
			HSSLog.debug("HSSPlayer", "we spent " + total / 1000.0 + " seconds at bitrate " + currentBitrate);
			bitratePlayTimes.put((long) currentBitrate, total);
		} else {
			HSSLog.debug("HSSPlayer", "setting current bitrate to " + bitrate);
		}
		bitrateStartTime = System.currentTimeMillis();
		currentBitrate = bitrate;
	}


	/**
	 * Sends internal and engine info codes to the listeners. Exceptions from listeners are
	 * swallowed, so one listener cannot stop the others or the caller.
	 */
	private void dispatchInfo(MediaPlayer player, int what, int extra) {
		MediaPlayer.OnInfoListener listener = infoListener;
		if (listener != null) {
			try {
				listener.onInfo(player, what, extra);
			} catch (Exception e) {}
		}

		for (MediaPlayer.OnInfoListener infoListenerItem : new ArrayList<>(this.infoListeners)) {
			try {
				infoListenerItem.onInfo(player, what, extra);
			} catch (Exception e) {}
		}
	}


	/**
	 * The parameter is a semicolon-separated list, matched exactly and case-sensitively.
	 * "streaming;download" enables both types, and a null parameter enables none.
	 */
	private boolean isStatsTypeEnabled(String type) {
		String types = this.getPlayerParameter("enabled_stat_stream_types");
		List<String> typesList = new ArrayList<String>();

		if (types != null) {
			typesList = Arrays.asList(types.split(";"));
		}

		return typesList.indexOf(type) >= 0;
	}


	/**
	 * Has an effect only when the engine wraps an LgyPlayer; otherwise the error is dropped.
	 */
	private void failWithError2(int error) {
		if(engine != null && (engine.getPlayer() instanceof LgyPlayer)){
			((LgyPlayer)engine.getPlayer()).failWithError(error);
		}
	}


	/**
	 * Returns false and fails playback when the device is no longer allowed, or when the rights
	 * ended more than the grace period ago. Otherwise it schedules the next check (message 100)
	 * and returns true. Without an engine it returns true and schedules nothing.
	 */
	private boolean checkDrmValidity() {
		long bonusTime = defaultLicenseDurationMs;
		long currentTime;

		if (this.engine == null) {
			return true;
		}

		HSSLog.debug("HSSPlayer", "checkDrmValidity");

		// For downloads, the engine's offline grace period replaces defaultLicenseDurationMs when
		// it is positive.
		if (this.download != null && engine.getOfflineGracePeriod() > 0L) {
			bonusTime = engine.getOfflineGracePeriod();
		}

		if (this.drmRequiresValidation
				&& !DeviceCapabilityChecker.getInstance().isDeviceAllowed(null)) {
			postEvent(-2146433008, new HashMap<String,Object>());
			failWithError2(-2146433008);
			return false;
		}

		// Only scheme 3 takes this branch. Here durationUs is a wall-clock end, and once it is
		// within renewalDelayMs a renewal key request is sent unless one is already in flight.
		// Scheme 769 and the others compare against HSSClockManager time below.
		if(drmType == 3){
			currentTime = System.currentTimeMillis();
			long expirationTime = getDurationUs();

			DrmEventListener listener = drmEventListeners.get(WIDEVINE_UUID);
			if(listener != null && expirationTime > 0L && expirationTime < currentTime + listener.renewalDelayMs) {
				HSSLog.debug("HSSPlayer", "Relaunching license " + expirationTime + ", current time is " + currentTime + ", preCheckTime " + (listener.renewalDelayMs));
				if (!listener.requestInFlight) {
					// With allowRetry false and isRetry false, a failed renewal fails playback
					// through failWithError2.
					listener.allowRetry = false;
					listener.onEvent2(mediaDrm, drmSessionId, keyRequestData, false);
				}

				handler.removeMessages(100);
				// The delay is clamped to 2000..5000 ms: a computed 30000 gives 5000, and 1000
				// gives 2000.
				handler.sendEmptyMessageDelayed(100, Math.min(5000L, Math.max((expirationTime - currentTime + listener.renewalDelayMs), 2000L)));
			}
		} else {
			currentTime = HSSClockManager.getInstance().getCurrentTime();
		}

		// Expired when the end plus the grace period is before now. For example, end 1000000,
		// grace 86400000 and now 90000000 gives 87400000 < 90000000, so playback fails.
		if(drmType != 3 && (getDurationUs() > 0L) && (getDurationUs() + bonusTime < currentTime)) {
			HSSLog.error("HSSPlayer", "rights expired on "+getDurationUs()+", it is "+currentTime+" and we had a grace period of "+bonusTime+" error listener set ? "+(errorListener != null));
			final HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("license_end_date", getDurationUs());
			map.put("license_bonus_time", bonusTime);
			postEvent(-2146433013, map);
			failWithError2(-2146433013);
			HSSLog.error("HSSPlayer", "still have error listener ? "+(errorListener != null));
			return false;
		} else {
			if (getDurationUs() > 0L) {
				HSSLog.debug("HSSPlayer", "bonus time is " + bonusTime + " and must stop at " + getDurationUs() +", current time is "+currentTime);
				handler.removeMessages(100);
				// The same 2000..5000 ms clamp, so the check repeats at least every 5 s until
				// expiry.
				handler.sendEmptyMessageDelayed(100, Math.min(5000L, Math.max((getDurationUs() - currentTime + bonusTime), 2000L)));
			} else {
				if (this.drmRequiresValidation) {
					handler.removeMessages(100);
					handler.sendEmptyMessageDelayed(100, 5000L);
				}
			}
		}

		return true;
	}


	/**
	 * Builds a new engine and sets this player as its listener for the playback callbacks. It then
	 * pushes the stored display, surface, listeners and the effective value of every known
	 * parameter, notifies playerCreatedListener, and posts event 1048588 with the engine version.
	 * Any exception is reported to error listeners as 273 and clears initialized.
	 */
	private void initCytavexPlayer() {
		try {
			// The two native libraries are loaded, and LgyPlayer logging is turned off, only when
			// debugLogging is false.
			if (!HSSPlayer.debugLogging) {
				System.loadLibrary("c++_shared");
				System.loadLibrary("openssl");
				LgyPlayer.setLogsEnabled(false);
			}
			SPlayerEngine player = engine = new SPlayerEngine(context);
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
			engine.setScreenOnWhilePlaying(screenOnWhilePlaying);

			// Every declared parameter is sent with the value getPlayerParameter resolves, so
			// options, checkin values, agent values and defaults all reach a fresh engine.
			for(HSSPlayerParameters.PlayerParameter param: HSSPlayerParameters.getParameters().values()){
				engine.setParameter(param.name, getPlayerParameter(param.name));
			}

			if(this.playerCreatedListener != null) {
				this.playerCreatedListener.onPlayerCreated(this.engine.getPlayer(), HSSPlayerType.TYPE_LGYSDRMPLAYER);
			}

			final HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("value", engine.getVersion());
			postEvent(1048588, map);
		} catch(Exception e) {
			HSSLog.error("HSSPlayer", "exception when trying to load the Cytavex player : " + e.getMessage() + "\n");
			e.printStackTrace();
			this.initialized = false;

			HSSLog.error("HSSPlayer", "send onError, no device ID available");
			this.notifyError(null, 273, 0);
		}
	}

	
	/**
	 * Static, so the constructor loads the lgyhss library once per process.
	 */
	private static boolean libraryLoaded = false;

	
	private int formatChangeTimeoutCount;

	
	/**
	 * Helper for event handling and license renewal
	 */
	LicenseRenewer eventHandlerHelper;

	
	/**
	 * Whether the current content is encrypted (null if not known yet).
	 */
	private Boolean isEncrypted;

	
	/**
	 * Time (ms) at which playback started, 0 if no playback to report.
	 */
	private long playStartTime = 0;

	
	private long playStartPosition = 0;

	
	private long playEndPosition = 0;

	
	private int timeoutCount = 0;

	
	/**
	 * Widevine license URL, from the download or from setDrmSessionKey. onEvent2 and
	 * sendProvisionRequest prefer it over customLicenseUrl.
	 */
	private String contentId = null;

	
	private String streamToken = null;

	
	/**
	 * Url of the content to open.
	 */
	private String contentUrl = null;

	
	/**
	 * Custom license url (deprecated).
	 */
	String customLicenseUrl = null;

	
	private String drmContentId = null;

	
	String widevineUrl = null;

	
	/**
	 * PlayReady wrapper created by initModule for scheme 1. It is released and nulled on every
	 * failure there, and by closeModule for module 1.
	 */
	private PK12Wrapper pk12Wrapper = null;

	
	private String playReadyUrl = null;

	
	private String playReadyCustomData = null;

	
	/**
	 * Sent as "c" in play stats for non-download sessions when it is set.
	 */
	private String customExternalObjectId = null;

	
	private boolean prepared = false;

	
	/**
	 * Time (ms) at which the last statistics were sent.
	 */
	private long lastStatsTime = 0;

	
	/**
	 * Set when openInternal opens a content. sendPlaybackStats closes any open buffering period
	 * while it is positive, and clears it after reporting.
	 */
	private long bufferingStartTime = 0;

	
	private long bufferingStartPosition = 0;

	
	/**
	 * Playing durations by bitrate profile.
	 */
	private HashMap<Long, Long> profileUsage = new HashMap<Long, Long>();

	
	/**
	 * CDN address reported by extra info 256. It is sent as play-cdn-ip and cleared by each open.
	 */
	private String cdnIp = null;

	
	/**
	 * droppedFrames is the engine's running count from extra info 512. frameloss is sent as
	 * droppedFrames - reportedDroppedFrames, and reportedDroppedFrames then catches up, so 120
	 * dropped with 100 already reported sends 20.
	 */
	private int droppedFrames = 0;

	
	private int reportedDroppedFrames = 0;

	
	/**
	 * Set when an error has already been notified during open.
	 */
	private boolean errorNotified = false;

	
	/**
	 * Guards formatChangeTimeoutCount, which sendPlaybackStats reports and resets.
	 */
	private Object statsLock = new Object();

	
    /**
     * Initialize internal message handler.
     */
    private void initMessageHandler()
	{
    	// we already have a handler, so nothing to do
    	if (handlerThread != null)
    	{
    		// The thread is reused across opens. release nulls handlerThread, so the next call
    		// creates a new one.
    		return;
    	}
    	
		
		// A daemon thread, so it does not keep the process alive after release drops it.
		this.handlerThread = new HandlerThread("HSSPlayerHandler");
		this.handlerThread.setDaemon(true);
		this.handlerThread.start();	
		
		this.handler = new Handler(this.handlerThread.getLooper())
		{
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)  
			@Override
			public void handleMessage(Message msg) 
			{
				switch (msg.what)
				{
					// checkDrmValidity reposts message 100 itself, so one message starts a
					// periodic check. stopPlayback's removeCallbacksAndMessages ends it.
					case 100:
						checkDrmValidity();
						break;
						
					case 101:
						try
						{
							// The check runs on its own daemon thread, not on the handler thread.
							// If starting the thread throws or runs out of memory, the check is
							// retried after 2000 ms.
							Thread statusThread = new Thread(new Runnable()
							{
								@Override
								public void run()
								{
									checkTvOutput(true);
								}
							});
							statusThread.setDaemon(true);
							statusThread.start();
						}
						catch (Exception e)
						{
							//failed here, retry in some time
							handler.removeMessages(101);
							handler.sendEmptyMessageDelayed(101, 2000);
						}
						catch (OutOfMemoryError e)
						{
							//failed here, retry in some time
							handler.removeMessages(101);
							handler.sendEmptyMessageDelayed(101, 2000);
						}
						
						break;
	
					// Creates the MediaDrm for the UUID in msg.obj and stores it with its
					// listeners. notifyAll runs whether or not creation worked, so the waiting
					// initModule always wakes and finds a null entry on failure.
					case 102:
						//create the mediadrm on the handler thread, then wake up the waiting threads
						synchronized(drmLock)
						{
							MediaDrm drm = mediaDrms.get((UUID)msg.obj);
							if (drm == null)
							{
								try
								{
									// With a Surface and adaptive mode on, secure mode is turned
									// off before creation.
									if ( (videoSurface != null) && (adaptiveEnabled) )
									{
										WidevineHelper.getInstance().setSecureMode(false);
									}
									
									HSSLog.debug("HSSPlayer", "widevine: create MediaDrm (inside handler)");
									drm = WidevineHelper.getInstance().createMediaDrm();
									DrmEventListener listener = new DrmEventListener();
									drm.setOnEventListener(listener);
									if (Build.VERSION.SDK_INT >= 23)
									{
										HSSLog.debug("HSSPlayer", "widevine: attach onKeyStatusChangeListener");
										DrmKeyStatusListener keyStatusListener = new DrmKeyStatusListener();
										
										// Passing the handler makes key status callbacks run on
										// this handler thread.
										drm.setOnKeyStatusChangeListener(keyStatusListener, handler);
										
										keyStatusListeners.put((UUID)msg.obj, keyStatusListener);
									}
									mediaDrms.put((UUID)msg.obj, drm);
									drmEventListeners.put((UUID)msg.obj, listener);
									
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}
							drmLock.notifyAll();
						}
						
						break;
	
					// Releases and forgets the MediaDrm for the UUID. closeModule and failed
					// Widevine inits send this after closing their sessions.
					case 103:
						//remove the mediadrm
						try
						{
							HSSLog.debug("HSSPlayer", "widevine: delete MediaDrm");
							MediaDrm drm = mediaDrms.remove((UUID)msg.obj);
							if (drm != null)
							{
								WidevineHelper.getInstance().releaseMediaDrm(drm);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						break;
						
					default:
						break;
				}

			}
		};
	}

    
    /**
     * Open the current content url with the engine.
     */
    private void openInternal()
    {
    	// Opens baseUrl with the engine, creating the engine first when needed. Callers set
    	// baseUrl, customLicenseUrl and challengeBytes beforehand.
    	contentUrl = baseUrl;
    	HSSLog.info("HSSPlayer", "opening : " + contentUrl);
    	HSSLog.info("HSSPlayer", "custom url for license (deprecated): " + customLicenseUrl);
    	HSSLog.info("HSSPlayer", "playready url: " + playReadyUrl);
    	HSSLog.info("HSSPlayer", "widevine url: " + widevineUrl);
    	
    	if (customData != null && customData.length > 0)
    	{
    		HSSLog.debug("HSSPlayer", "we have custom data");
    	}
    	
    	if (engine == null)
    	{
    		initCytavexPlayer();
    	}
    	
    	LicenseRenewalManager renewalManager = LicenseRenewalManager.getInstance();
    	// A new LicenseRenewer for each open; stopPlayback drops it.
    	eventHandlerHelper = new LicenseRenewer(renewalManager, this);
    	errorNotified = false;
    	prepared = false;
    	
    	if (playReadyCustomData != null)
    	{
    		playReadyCustomData.getBytes();
    	}
    	
    	// When engine creation failed, initCytavexPlayer has already reported error 273, so
    	// nothing more is reported here.
    	if (engine == null)
    	{
    		return;
    	}
    	
    	bufferingStartTime = System.currentTimeMillis();
    	bufferingStartPosition = -1;
    	
    	int result = engine.open(contentUrl, false);
    	// A nonzero open result is reported unless an error was already notified during this open.
    	if (result != 0 && !errorNotified)
    	{
    		notifyError(null, result, 0);
    	}
    }

    
    /**
     * Send playback statistics of the current session, if enabled.
     */
    private void sendPlaybackStats()
    {
    	// Sends one "play" stat line (category 2) for a session whose playStartTime is positive,
    	// then resets the session counters. With stats off or the type disabled, nothing is sent
    	// and playStartTime keeps its value.
    	if (!HSSUtils.isTrue(getPlayerParameter("stats_enabled")))
    	{
    		return;
    	}
    	
    	String type;
    	if (playbackType != null && !playbackType.isEmpty())
    	{
    		type = playbackType;
    	}
    	else if (download != null)
    	{
    		type = "download";
    	}
    	else
    	{
    		type = "streaming";
    	}
    	
    	if (!isStatsTypeEnabled(type))
    	{
    		return;
    	}
    	
    	if (playStartTime > 0)
    	{
    		String token = streamToken;
    		String url = contentUrl;
    		String redirectedUrl = null;
    		String externalObjectId;
    		// Downloads supply the token, main URL and external object id. Other sessions use
    		// streamToken, contentUrl and customExternalObjectId.
    		if (download != null)
    		{
    			externalObjectId = download.getExternalObjectId();
    		}
    		else
    		{
    			externalObjectId = null;
    		}
    		if (download != null)
    		{
    			token = download.getToken();
    		}
    		if (download != null)
    		{
    			url = download.getMainUrl();
    		}
    		else if (customExternalObjectId != null)
    		{
    			externalObjectId = customExternalObjectId;
    		}
    		
    		HashMap<String, String> map = new HashMap<String, String>();
    		map.put("e", "player");
    		map.put("m", "play");
    		map.put("status", "ok");
    		map.put("code", "0");
    		map.put("v", "5.3.5(2079a36)");
    		map.put("type", type);
    		
    		// Same labels as reportLicenseStats, but before initModule the label comes from
    		// isEncrypted rather than drmPending.
    		if (drmType != -1)
    		{
    			if (drmType != LgyPlayer.MODULE_PLAYREADY)
    			{
    				if (drmType != LgyPlayer.MODULE_WIDEVINE_FROM_PLAYREADY && drmType != LgyPlayer.MODULE_WIDEVINE)
    				{
    					if (drmType != LgyPlayer.MODULE_MARLIN)
    					{
    						map.put("drm", "UNKNOWN");
    					}
    					else
    					{
    						map.put("drm", "MARLIN");
    					}
    				}
    				else
    				{
    					if (WidevineHelper.getInstance().isL1())
    					{
    						map.put("drm", "WL1");
    					}
    					else
    					{
    						map.put("drm", "WL3");
    					}
    					byte[] deviceUid = WidevineHelper.getInstance().getDeviceUid();
    					if (deviceUid != null)
    					{
    						map.put("widevine_device_uid", Base64.encode(deviceUid));
    					}
    					byte[] provisioningUid = WidevineHelper.getInstance().getProvisioningUid();
    					if (provisioningUid != null)
    					{
    						map.put("widevine_provisioning_uid", Base64.encode(provisioningUid));
    					}
    				}
    			}
    			else
    			{
    				int playReadyVersion = getSecurityLevel();
    				if (playReadyVersion == 150)
    				{
    					map.put("drm", "PR150");
    				}
    				else if (playReadyVersion == 2000)
    				{
    					map.put("drm", "PR2000");
    				}
    				else
    				{
    					map.put("drm", "PR");
    				}
    			}
    		}
    		else
    		{
    			if (isEncrypted == null)
    			{
    				map.put("drm", "UNKNOWN");
    			}
    			else if (isEncrypted)
    			{
    				map.put("drm", "PENDING");
    			}
    			else
    			{
    				// Unencrypted sessions are dropped when only DRM content is reported, and the
    				// method returns before the counters are reset.
    				if (HSSAgent.getInstance().isStatsDrmOnly())
    				{
    					return;
    				}
    				map.put("drm", "NONE");
    			}
    		}
    		
    		// A download reports the redirect of its first playlist; a stream asks the engine for
    		// its redirected URL.
    		if (download != null)
    		{
    			if (download.getPlaylists() != null && download.getPlaylists().size() > 0)
    			{
    				String redirectedUri = ((HSSDownloadPlaylist) download.getPlaylists().get(0)).redirectedUri;
    				if (redirectedUri != null && redirectedUri.length() > 0)
    				{
    					map.put("url_redirected", redirectedUri);
    				}
    			}
    		}
    		else
    		{
    			if (engine != null)
    			{
    				redirectedUrl = engine.getRedirectedUrl();
    			}
    			if (redirectedUrl != null)
    			{
    				map.put("url_redirected", redirectedUrl);
    			}
    		}
    		
    		if (!TextUtils.isEmpty(url))
    		{
    			map.put("url", url);
    		}
    		else
    		{
    			map.put("url", "");
    		}
    		if (!TextUtils.isEmpty(token))
    		{
    			map.put("t", token);
    		}
    		else
    		{
    			map.put("t", "");
    		}
    		if (!TextUtils.isEmpty(externalObjectId))
    		{
    			map.put("c", externalObjectId);
    		}
    		else
    		{
    			map.put("c", "");
    		}
    		map.put("detail", "");
    		
    		if (playStartTime != 0)
    		{
    			// Whole seconds, truncated: 95400 ms gives 95.
    			map.put("play-duration", String.valueOf((System.currentTimeMillis() - playStartTime) / 1000));
    		}
    		else
    		{
    			map.put("play-duration", "0");
    		}
    		if (engine != null)
    		{
    			map.put("content-duration", String.valueOf(engine.getDuration() / 1000));
    		}
    		else
    		{
    			map.put("content-duration", "");
    		}
    		map.put("play-start-position", String.valueOf(playStartPosition / 1000));
    		map.put("play-end-position", String.valueOf(playEndPosition / 1000));
    		
    		//account time spent on the current profile before reporting
    		updateProfileUsage(currentBitrate);
    		// Sorted "bitrate:seconds" pairs with the seconds rounded up. For example,
    		// {800000=30500, 1500000=2000} gives "800000:31,1500000:2".
    		if (profileUsage.size() > 0)
    		{
    			StringBuilder builder = new StringBuilder();
    			ArrayList<Long> keys = new ArrayList<Long>(profileUsage.keySet());
    			Collections.sort(keys);
    			for (Long key : keys)
    			{
    				if (builder.length() > 0)
    				{
    					builder.append(',');
    				}
    				builder.append(key);
    				builder.append(':');
    				builder.append((long) Math.ceil(profileUsage.get(key).longValue() / 1000.0));
    			}
    			map.put("profileuse", builder.toString());
    		}
    		else
    		{
    			map.put("profileuse", "");
    		}
    		
    		if (bufferingStartTime > 0)
    		{
    			updateBufferingStats();
    		}
    		// Keys are sorted positions converted to seconds, with -1 kept as -1. Durations are
    		// rounded up, so key 62000 with 1200 ms gives "62:2".
    		if (bufferingDurations.size() > 0)
    		{
    			StringBuilder builder = new StringBuilder();
    			ArrayList<Long> keys = new ArrayList<Long>(bufferingDurations.keySet());
    			Collections.sort(keys);
    			for (Long key : keys)
    			{
    				if (builder.length() > 0)
    				{
    					builder.append(',');
    				}
    				long position = -1;
    				if (key != -1)
    				{
    					position = key / 1000;
    				}
    				builder.append(position);
    				builder.append(':');
    				builder.append((long) Math.ceil(bufferingDurations.get(key).longValue() / 1000.0));
    			}
    			map.put("buffering", builder.toString());
    		}
    		else
    		{
    			map.put("buffering", "");
    		}
    		
    		if (cdnIp != null)
    		{
    			map.put("play-cdn-ip", cdnIp);
    		}
    		else
    		{
    			map.put("play-cdn-ip", "");
    		}
    		map.put("play-session", String.valueOf(playSessionId));
    		map.put("frameloss", String.valueOf(droppedFrames - reportedDroppedFrames));
    		
    		if (playerOptions.containsKey("user_agent"))
    		{
    			String userAgent = playerOptions.get("user_agent");
    			if (!TextUtils.isEmpty(userAgent))
    			{
    				map.put("player_ua", userAgent);
    			}
    		}
    		
    		synchronized (statsLock)
    		{
    			// Read and reset under statsLock, so a count added by another thread is neither
    			// lost nor reported twice.
    			map.put("format-change-timeouts", String.valueOf(formatChangeTimeoutCount));
    			formatChangeTimeoutCount = 0;
    		}
    		
    		if (extraStatsParams != null)
    		{
    			map.putAll(extraStatsParams);
    		}
    		
    		reportedDroppedFrames = droppedFrames;
    		HSSStatsManager.instance.addStatLine(2, map);
    		
    		//reset session counters
    		playStartTime = 0;
    		playStartPosition = 0;
    		playEndPosition = 0;
    		profileUsage.clear();
    		bufferingDurations.clear();
    		bufferingStartTime = 0;
    		bufferingStartPosition = 0;
    		lastStatsTime = System.currentTimeMillis();
    	}
    	playStartTime = 0;
    }

    
    /**
     * Get a player parameter value: from player options first, then checkin parameters,
     * then agent values, and finally the parameter's default value.
     * @param name parameter name
     * @return the value, or null if the parameter is not known
     */
    private String getPlayerParameter(String name)
    {
    	HSSCheckinManager manager = HSSCheckinManager.getInstance();
    	// Options are returned as stored, without normalizeValue, and a present key wins even when
    	// its value is empty.
    	if (playerOptions.containsKey(name))
    	{
    		return playerOptions.get(name);
    	}
    	if (manager != null)
    	{
    		String value = (String) ((HashMap<?, ?>) manager.getPlayerSettings()).get(name);
    		if (value != null)
    		{
    			return HSSUtils.normalizeValue(value);
    		}
    	}
    	HSSPlayerParameters.PlayerParameter parameter = (HSSPlayerParameters.PlayerParameter) HSSPlayerParameters.getParameters().get(name);
    	if (parameter != null)
    	{
    		// The agent key is PLAYER_PARAM_ plus the upper-cased name, unless the parameter has
    		// an alias. For example, "max_buffer_length" looks up PLAYER_PARAM_MAX_BUFFER_LENGTH.
    		String key = "PLAYER_PARAM_" + name.toUpperCase();
    		if (parameter.alias != null && parameter.alias.length() > 0)
    		{
    			key = parameter.alias;
    		}
    		if (HSSAgent.instance != null)
    		{
    			String value = HSSAgent.get_value(key);
    			if (value != null)
    			{
    				return HSSUtils.normalizeValue(value);
    			}
    		}
    		return HSSUtils.normalizeValue(parameter.value);
    	}
    	return null;
    }

	/**
	 * Counts engine events 1048594, incremented by onEvent under checkinLock. reportError sends it
	 * as format-change-timeouts and resets it.
	 */
	private int adaptiveStreamingListenerSlot;


	/**
	 * License end as set by the DRM path. For Widevine it is an absolute wall-clock time in ms
	 * (now + remaining seconds × 1000), for Marlin the largest expiration × 60000, and for
	 * PlayReady constraints.getEnd(). -1 means no end, and each open sets 0. checkDrmValidity and
	 * onError compare it with the current time.
	 */
	private long durationUs = -1;

	/**
	 * License custom data. It is sent as the customdata header of Widevine key requests unless
	 * drmSessionKey is set, and is used for the PlayReady challenge when challengeData is empty.
	 */
	byte[] challengeBytes = null;

	/**
	 * PlayReady license URL from the download, preferred over customLicenseUrl for the challenge.
	 */
	private String drmSystemId = null;

	/**
	 * License custom data text from the download, preferred over challengeBytes for the PlayReady
	 * challenge.
	 */
	private String challengeData = null;

	/**
	 * Marlin token from the download, or the value given to setUserAgent. Marlin init uses it as
	 * the KID in place of the license URL, and a non-empty value is one of the inputs that make
	 * Marlin selectable.
	 */
	private String contentKeyId = null;


	/**
	 * Kind of the open in progress: 1 token, 2 download, 3 streaming, -1 none. onResponse proceeds
	 * only for 1, and onLibrariesReady stops when it is -1.
	 */
	private int lastErrorCode = -1;


	/**
	 * initModule refuses every scheme with -2146433018 while this is false.
	 */
	private boolean adaptiveSwitching = true;


	/**
	 * Last buffering percent. stopEngine sends a final 100 to buffering listeners when it is below
	 * 100.
	 */
	private int bufferPercent = 100;

	
	/**
	 * Dropped frames already counted in error stats. reportError sends droppedFrames minus this
	 * value and then catches it up. Each open sets it to 0.
	 */
	private int bufferingPercent = 0;

	
	private boolean playbackStarted = false;


	/**
	 * Makes onPrepared load the download's or asset's extra file only once per open.
	 */
	private boolean extraFileLoaded = false;

	
	/**
	 * Wait flag for the polling threads in initModule, which spin every 500 ms while it is true.
	 * onLibrariesReady, onLicenseStateChanged, stopEngine and stopPlayback clear it to release the
	 * waiter.
	 */
	private volatile boolean isRunning = true;


	/**
	 * Last DRM license error code, 0 when there is none. License callbacks and stopEngine set it,
	 * and initModule returns it when no other failure flag is set.
	 */
	private int lastDrmErrorCode = 0;


	/**
	 * Sends one "play" failure line (category 1) for the current session, then resets the session
	 * timers and counters. The third argument becomes the "message" entry. Filtering on
	 * stats_enabled, the type and DRM-only mode matches the other stat senders.
	 */
	private void reportError(int code, String errorDetail, String context)
	{
		if (!HSSUtils.isTrue(getPlayerParameter("stats_enabled")))
			return;
		
		String type = playbackType != null && !playbackType.isEmpty() ? playbackType : download != null ? "download" : "streaming";

		if (!isStatsTypeEnabled(type))
			return;

		String c = contentGroup;
		String t = downloadToken;
		String url = baseUrl;

		// Downloads replace the content id, token and URL with their own.
		if (download != null)
			c = download.getExternalObjectId();

		if (download != null)
			t = download.getToken();

		if (download != null)
			url = download.getMainUrl();

		HashMap<String, String> data = new HashMap<String, String>();
		
		data.put("e", "player");
		data.put("m", "play");
		data.put("status", "ko");
		data.put("code", String.valueOf(code));

		if (url != null) {
			data.put("url", url);
		} else {
			data.put("url", "");
		}


		if (download != null) {
			List<HSSDownloadPlaylist> plst = download.getPlaylists();

			if (plst != null && plst.size() > 0) {
				String redirectedUri = plst.get(0).redirectedUri;

				// A download reports its first playlist's redirect. A stream reports the engine's
				// redirected URL only when it is non-empty.
				if (redirectedUri != null) {
					data.put("url_redirected", redirectedUri);
				}
			}
		}
		else
		{
			String redirected = null;
			
			if (engine != null)
				redirected = engine.getRedirectedUrl();
			
			if (redirected != null && redirected.length() > 0) {
				data.put("url_redirected", redirected);
			}
		}

		switch (drmType)
		{
		case -1:
			if (drmPending == null)
				data.put("drm", "UNKNOWN");
			else if (drmPending.booleanValue()) {
				data.put("drm", "PENDING");
			} else {
				if (HSSAgent.getAgent().isStatsDrmOnly())
					return;
				
				data.put("drm", "NONE");
			}
			break;
		case LgyPlayer.MODULE_WIDEVINE:
		case LgyPlayer.MODULE_WIDEVINE_FROM_PLAYREADY:
			if (WidevineHelper.getInstance().isL1()) {
				data.put("drm", "WL1");
			} else {
				data.put("drm", "WL3");
			}
			
			byte[] device_uid = WidevineHelper.getInstance().getDeviceUid();
			
			if (device_uid != null) {
				data.put("widevine_device_uid", Base64.encode(device_uid));
			}

			byte[] prov_uid = WidevineHelper.getInstance().getProvisioningUid();
			
			if (prov_uid != null) {
				data.put("widevine_provisioning_uid", Base64.encode(prov_uid));
			}
			
			break;

		case LgyPlayer.MODULE_PLAYREADY:
			int securityLevel = getSecurityLevel();

			if (securityLevel == 150) {
				data.put("drm", "PR150");
			} else if (securityLevel == 2000) {
				data.put("drm", "PR2000");
			} else {
				data.put("drm", "PR");
			}

			break;

		case LgyPlayer.MODULE_MARLIN:
			data.put("drm", "MARLIN");
			break;

		default:
			data.put("drm", "UNKNOWN");
			break;
		}

		if (!TextUtils.isEmpty(t))
			data.put("t", t);
		else
			data.put("t", "");

		if (!TextUtils.isEmpty(errorDetail))
			data.put("detail", errorDetail);
		else
			data.put("detail", "");
		
		if (!TextUtils.isEmpty(context))
			data.put("message", context);
		else
			data.put("message", "");

		data.put("v", "5.3.5(2079a36)");

		if (!TextUtils.isEmpty(c))
			data.put("c", c);
		else
			data.put("c", "");

		// Play duration in whole seconds since lastEventTime, or 0 when no playback started.
		if (lastEventTime != 0L)
			data.put("play-duration", String.valueOf((System.currentTimeMillis() - lastEventTime) / 1000));
		else
			data.put("play-duration", "0");

		// Marks the line as coming from a download.
		if (download != null)
			data.put("is_download", "1");

		if (engine != null)
			data.put("content-duration", String.valueOf(engine.getDuration() / 1000));
		else
			data.put("content-duration", "");

		data.put("play-start-position", String.valueOf(lastPositionMs / 1000));
		data.put("play-end-position", String.valueOf(resumePosition / 1000));

		// Closes the time at the current bitrate before the counters are cleared below.
		updateCurrentBitrate(bufferingLevel);

		if (bitratePlayTimes.size() > 0)
		{
			StringBuilder buffer = new StringBuilder();
			
			ArrayList<Long> keys = new ArrayList<Long>(bitratePlayTimes.keySet());
			
			Collections.sort(keys);

			for (Long k : keys)
			{
				if (buffer.length() > 0)
					buffer.append(',');

				buffer.append(k);
				buffer.append(':');
				buffer.append((long) Math.ceil(bitratePlayTimes.get(k) / 1000.));
			}
		}

		// Closes a buffering period that is still open, so it is counted.
		if (bufferingStartMs > 0)
		{
			accumulateBufferingTime();
		}

		if (bufferingDurations.size() > 0)
		{
			StringBuilder buffer = new StringBuilder();
			
			ArrayList<Long> keys = new ArrayList<Long>(bufferingDurations.keySet());

			Collections.sort(keys);
			
			for (Long k : keys)
			{
				if (buffer.length() > 0)
					buffer.append(',');

				// the -1 key is kept as is, other keys are converted to seconds
				buffer.append(k != -1 ? k / 1000 : k);
				buffer.append(':');
				buffer.append((long) Math.ceil(bufferingDurations.get(k) / 1000.));
			}
		}

		if (cdnIp != null)
			data.put("play-cdn-ip", cdnIp);
		else
			data.put("play-cdn-ip", "");
		
		if (playerOptions.containsKey("user_agent"))
		{
			String ua = playerOptions.get("user_agent");

			if (!TextUtils.isEmpty(ua))
				data.put("player_ua", ua);
		}
		
		if (extraStatsParams != null)
			data.putAll(extraStatsParams);

		data.put("play-session", String.valueOf(playSessionId));
		// Frames lost since the last error report; bufferingPercent then catches up to
		// droppedFrames.
		data.put("frameloss", String.valueOf(droppedFrames - bufferingPercent));
		
		synchronized (checkinLock) {
			data.put("format-change-timeouts", String.valueOf(adaptiveStreamingListenerSlot));
			adaptiveStreamingListenerSlot = 0;
		}
		
		bufferingPercent = droppedFrames;
		
		HSSStatsManager.instance.addStatLine(1, data);

		// Session figures restart, and bitrateStartTime restarts so time at the current bitrate
		// keeps accumulating.
		lastEventTime = 0;

		lastPositionMs = 0;
		resumePosition = 0;

		bitratePlayTimes.clear();
		bufferingDurations.clear();
		bufferingStartMs = 0;
		bufferedPosAtStart = 0;
		
		bitrateStartTime = System.currentTimeMillis();
	}


	/**
	 * Same fan-out as dispatchInfo, for buffering percentages. onBufferingUpdate and stopEngine
	 * call it.
	 */
	private void notifyBufferingUpdate(MediaPlayer mp, int percent) {
		
		if (bufferingListener != null) {
			try {
				bufferingListener.onBufferingUpdate(mp, percent);
			} catch (Exception ex) {
				
			}
		}
		
		for (MediaPlayer.OnBufferingUpdateListener l : new ArrayList<MediaPlayer.OnBufferingUpdateListener>(bufferingListeners)) {
			try {
				l.onBufferingUpdate(mp, percent);
			} catch (Exception ex) {
				
			}
		}
	}

	
	/**
	 * Internal failures pass a null MediaPlayer. Every listener is called, and its exceptions are
	 * swallowed.
	 */
	private void notifyError(MediaPlayer mp, int what, int extra) {
		
		if (errorListener != null) {
			try {
				errorListener.onError(mp, what, extra);
			} catch (Exception ex) {
				
			}
		}
		
		for (MediaPlayer.OnErrorListener l : new ArrayList<MediaPlayer.OnErrorListener>(errorListeners)) {
			try {
				l.onError(mp, what, extra);
			} catch (Exception ex) {
				
			}
		}
	}

	
	/**
	 * Stops the engine and wakes every DRM wait. Returns the result of engine.close(), or -1
	 * without an engine or on an exception.
	 */
	private int stopEngine()
	{
		HSSLog.debug("HSSPlayer", "stop called");
		
		try
		{
			isStopped = true;
			// Clearing isRunning ends the polling threads initModule may be waiting on.
			isRunning = false;
			
			synchronized (this)
			{	
				// Releases a thread blocked in acquirePlayReadyLicense.
				this.notify();
			}
			
			// The failure flags are set before drmLock is notified, so a thread woken from
			// drmLock.wait in initModule sees a failure and returns.
			lastDrmErrorCode = -2146432989;
			
			initFailed = true;
			drmFailed = true;
			
			synchronized (drmLock) {
				drmLock.notifyAll();
			}
			
			if (engine != null)
			{
				int ret = 0;

				// A started session is reported before the engine closes, with the current
				// position as its end.
				if (lastEventTime > 0)
				{
					resumePosition = engine.getPosition();

					sendPlaybackStats();
				}

				if (hwDecoderEnabled)
				{
					Request.setBandwidthLimit(0);
					hwDecoderEnabled = false;
				}

				// Listeners that saw buffering start get a closing 100.
				if (bufferPercent < 100) {
					notifyBufferingUpdate(null, 100);
				}

				initialized = false;

				ret = engine.close();
				
				lastDrmErrorCode = 0;

				// The flags are cleared only after a successful close. An exception or a missing
				// engine leaves them set.
				initFailed = false;
				drmFailed = false;
				
				return ret;
			}
			
			initialized = false;
		
			return -1;
		}
		catch (Exception ex)
		{
			return -1;
		}
	}


	/**
	 * Applies the force_widevine_l3 parameter. "1" or "true" (any case) forces an L3 session when
	 * allowed, any other non-null value forces L1 when allowed, and an unset parameter changes
	 * nothing.
	 */
	private void applyForcedDrmLevel() {
		String forceL3 = getProperty("force_widevine_l3");
		if (forceL3 == null) {
			return;
		}
		WidevineHelper wv = WidevineHelper.getInstance();
		if (forceL3.equals("1") || forceL3.equalsIgnoreCase("true")) {
			if (wv.canForceL3()) {
				HSSLog.debug("HSSPlayer", "force Widevine L3 (session)");
				wv.setL3Session(true);
			}
		} else if (wv.canForceL1()) {
			HSSLog.debug("HSSPlayer", "force Widevine L1 (session)");
			wv.forceL1Session();
		}
	}



	/**
	 * Stops the current playback.
	 * @return  the engine's result, or -1 if there is no engine or stopping failed.
	 */
	public int stop()
	{
		// Info 1284 is dispatched before stopping.
		dispatchInfo(null, 1284, 0);

		return stopEngine();
	}


	/**
	 * Returns true if the engine has loaded the content.
	 */
	public boolean isLoaded()
	{
		if (engine != null)
			return engine.isReady();

		return false;
	}


	/**
	 * Returning the current engine state.
	 */
	public int getEngineState()
	{
		if (engine != null)
			return engine.getCurrentLevel();

		return -1;
	}


	/**
	 * Opens a download to prepare the playback.
	 * @return True if opening was started, false if the agent is not ready, playback is blocked
	 *         or the download cannot be opened.
	 * @throws IllegalStateException if another content is already being opened.
	 */
	@SuppressLint("NewApi")
	public synchronized boolean openDownload(long id)
	{
		// Info 1280 is dispatched for every attempt, even one refused below.
		dispatchInfo(null, 1280, 0);

		if (!HSSAgent.isInitialized())
		{
			// An uninitialised agent reports 322 with the agent's error code, and a blocked
			// checkin reports 320.
			notifyError(null, 322, HSSAgent.getErrorCode());
			return false;
		}
		
		if (HSSCheckinManager.getInstance().isBlocked())
		{
			notifyError(null, 320, 0);
			return false;
		}

		if (initialized)
			throw new IllegalStateException("Already opening a content");

		HSSLog.debug("HSSPlayer", "opening download : " + id);
		
		// A previous session that played is reported before its state is replaced.
		if (engine != null && lastEventTime > 0)
		{
			resumePosition = engine.getPosition();
			sendPlaybackStats();
		}

		// an engine of another type is released, otherwise it is reused after being stopped
		if (engine != null && !(engine instanceof SPlayerEngine))
		{
			release();
		}
		else if (engine != null)
		{
			try
			{
				stopEngine();
			}
			catch (Exception ex) {
				//
			}
		}

		initMessageHandler();

		// Per-session DRM and stats state is reset before the download is looked up, so even a
		// refused open clears the previous session.
		drmRequiresValidation = false;
		lastDrmErrorCode = 0;
		initFailed = false;
		assetId = null;
		drmFailed = false;

		drmType = -1;
		drmPending = null;
		drmCheckResult = null;
		licenseValid = false;
		hasVideoStarted = false;

		durationUs = 0;

		extraFileLoaded = false;

		contentGroup = null;
		downloadToken = null;
		bitrateStartTime = 0;
		cdnIp = null;

		playSessionId = System.currentTimeMillis();

		droppedFrames = 0;
		bufferingPercent = 0;

		lastPositionMs = 0;

		customLicenseUrl = null;
		challengeBytes = null;

		download = HSSDownloadManager.getInstance().getDownload(id);

		// An unknown or not yet playable download returns false without notifying any listener;
		// initialized is still false here.
		if (download == null)
			return false;

		if (!canOpen())
			return false;

		initialized = true;
		lastErrorCode = 2;

		// The download supplies every license input: token, content id, Widevine URL (contentId),
		// Marlin token (contentKeyId), PlayReady URL (drmSystemId) and custom data.
		downloadToken = download.getToken();
		contentGroup = download.getCID();
		contentId = download.getWidevineLicenseUrl();
		contentKeyId = download.getMarlinLicenseToken();
		drmSystemId = download.getPlayreadyLicenseUrl();
		challengeData = download.getLicenseCustomData();
		customLicenseUrl = download.getLicenseUrl();
		challengeBytes = download.getLicenseCustomData() != null ? download.getLicenseCustomData().getBytes() : null;

		if (initialized)
		{
			if (engine == null)
				initCytavexPlayer();
			else
				stopEngine();

			isStopped = false;
			
			drmRequiresValidation = false;

			if (engine == null)
			{
				notifyError(null, 5, 0);
			}
			else
			{
				HSSLog.debug("HSSPlayer", "player ready, setting params now");

				// With property 2, the engine reads through the native I/O callback, and the slice
				// file "s" must exist in the download folder. A missing file reports error 2 and
				// still returns true.
				if (download.hasProperty(2L))
				{
					long ioCallback = jni_get_io_callback();

					engine.setIoCallback(ioCallback);

					HSSLog.debug("HSSPlayer", "io callback is : " + ioCallback);

					String path = HSSDownloadManager.getInstance().joinPath(download.getDownloadFolder(), "s");

					if (!FileUtils.fileExists(path))
					{
						HSSLog.error("HSSPlayer", "slice file missing");

						notifyError(null, 2, 0);

						return true;
					}
				}
				else
				{
					engine.setIoCallback(0L);
				}
				
				// While the download is incomplete, the player listens to its state, so removing
				// the download releases the player.
				if (download.getState() != HSSDownloadState.DONE)
				{
					HSSDownloadManager.getInstance().addListener(this);
				}
				
				// An incomplete download caps the engine buffer at 15000. The value is also kept
				// in playerOptions, so getPlayerParameter returns it afterwards.
				if (download.getState() != HSSDownloadState.DONE) {
				    playerOptions.put("max_buffer_length", "15000");
				    engine.setParameter("max_buffer_length", "15000");
				}

				String url = HSSDownloadManager.getInstance().getManifestPath(download);

				// A fragmented download opens the "local" scheme URL built from its main URL and
				// plays from the cache folder with the stored forced video level. Other downloads
				// need the main file "m" and clear those parameters.
				if (download.getFragmentationType() != 0)
				{
					String path = HSSDownloadManager.getInstance().joinPath(download.getDownloadFolder(), "pls");

					if (!FileUtils.fileExists(path))
					{
						HSSLog.error("HSSPlayer", "playlist file missing: " + path);

						notifyError(null, 2, 0);

						return true;
					}

					url = "local" + download.getMainUrl();

					HSSLog.debug("HSSPlayer", "using url for download: " + url + ", with forced video level=" + download.getForcedVideoLevel());

					HSSLog.debug("HSSPlayer", "cache folder is " + download.getDownloadFolder());

					engine.setParameter("cache_folder", download.getDownloadFolder());
					engine.setParameter("force_video_level", "" + download.getForcedVideoLevel());
					engine.setParameter("force_audio_level", "0");
				}
				else
				{
					String path = HSSDownloadManager.getInstance().joinPath(download.getDownloadFolder(), "m");

					if (!FileUtils.fileExists(path))
					{
						HSSLog.error("HSSPlayer", "main file missing");

						notifyError(null, 2, 0);

						return true;
					}

					engine.setParameter("cache_folder", null);
					engine.setParameter("force_video_level", null);
					engine.setParameter("force_audio_level", null);
				}

				HSSLog.debug("HSSPlayer", "opening url " + url);

				int ret = engine.open(url, false);

				// The open stops counting as in progress once engine.open returns, so another open
				// may follow.
				initialized = false;

				if (ret != 0)
				{
					notifyError(null, ret, 0);
				}
			}
		}
		
		return true;
	}


	/**
	 * Opens a streaming to prepare the playback.
	 */
	@SuppressLint("NewApi")
	public synchronized void openStreaming(String url, String license, byte[] data, String asset)
	{
		// Same checks as openDownload, but a refusal only notifies listeners. An empty URL reports
		// error 9.
		dispatchInfo(null, 1280, 0);

		if (!HSSAgent.isInitialized())
		{
			notifyError(null, 322, HSSAgent.getErrorCode());
			return;
		}
		
		if (HSSCheckinManager.getInstance().isBlocked())
		{
			notifyError(null, 320, 0);
			return;
		}
		
		if (url == null || url.isEmpty())
		{
			notifyError(null, 9, 0);
			return;
		}
		
		if (engine != null && lastEventTime > 0)
		{
			resumePosition = engine.getPosition();
			sendPlaybackStats();
		}

		if (engine != null && !(engine instanceof SPlayerEngine))
		{
			HSSLog.debug("HSSPlayer", "openStreaming, release player first (wrong type)");

			release();
		}
		else if (engine != null)
		{
			try
			{
				HSSLog.debug("HSSPlayer", "openStreaming, stop player first");
				// Unlike openDownload, an existing engine goes through stopPlayback, which resets
				// it and clears the source fields that are set again below.
				stopPlayback();
			}
			catch (Exception ex) {
				//
			}
		}

		initMessageHandler();
		
		bitrateStartTime = 0;
		
		cdnIp = null;
		
		playSessionId = System.currentTimeMillis();
		
		droppedFrames = 0;
		bufferingPercent = 0;
		
		lastPositionMs = 0;

		initialized = true;

		download = null;
		downloadToken = null;
		contentGroup = null;
		drmRequiresValidation = false;
		extraFileLoaded = false;
		lastDrmErrorCode = 0;
		initFailed = false;
		drmFailed = false;
		drmType = -1;
		drmPending = null;
		drmCheckResult = null;
		licenseValid = false;
		hasVideoStarted = false;
		durationUs = 0;

		lastErrorCode = 3;

		isStopped = false;

		// The caller's URL, license URL, custom data and asset id are the inputs openInternal and
		// initModule read.
		baseUrl = url;
		customLicenseUrl = license;
		challengeBytes = data;
		assetId = asset;

		openInternal();
	}


	/**
	 * Opens a token to prepare the playback.
	 */
	public synchronized void openToken(String token)
	{
		// Starts a two-step open: it resets the session, then asks the server for the stream URL
		// of the token, and onResponse or onRequestError finishes the open. Refusals and empty
		// tokens notify listeners as in openStreaming.
		dispatchInfo(null, 1280, 0);

		if (!HSSAgent.isInitialized())
		{
			notifyError(null, 322, HSSAgent.getErrorCode());
			return;
		}
		
		if (HSSCheckinManager.getInstance().isBlocked())
		{
			notifyError(null, 320, 0);
			return;
		}
		
		if (token == null || token.isEmpty())
		{
			notifyError(null, 9, 0);
			return;
		}

		if (engine != null && lastEventTime > 0)
		{
			resumePosition = engine.getPosition();
			sendPlaybackStats();
		}

		// An engine of another type is released. Otherwise stopEngine runs; with no engine it only
		// sets the stop flags and returns -1.
		if (engine != null && !(engine instanceof SPlayerEngine))
			release();
		else
		{
			HSSLog.debug("HSSPlayer", "openToken, stop player first");
			
			try
			{
				stopEngine();
			}
			catch (Exception ex) {
				//
			}
		}

		initMessageHandler();
		
		contentGroup = null;
		bitrateStartTime = 0;
		cdnIp = null;
		
		playSessionId = System.currentTimeMillis();
		
		droppedFrames = 0;
		bufferingPercent = 0;
		
		lastPositionMs = 0;

		download = null;

		drmRequiresValidation = false;

		assetId = null;

		extraFileLoaded = false;
		
		lastDrmErrorCode = 0;
		initFailed = false;
		drmFailed = false;
		
		drmType = -1;
		drmPending = null;
		drmCheckResult = null;
		licenseValid = false;
		hasVideoStarted = false;
		durationUs = 0;

		downloadToken = token;
		// lastErrorCode 1 marks a token open, the only state in which onResponse opens the answer.
		lastErrorCode = 1;
		initialized = true;
		
		isStopped = false;

		// Reports buffering start to listeners and opens a buffering period at the current
		// position while the URL is fetched.
		this.onBufferingUpdate(null, 0);

		requestManager.addListener(this);

		HashMap<String, String> dataMap = new HashMap<String, String>();

		HashMap<String, String> headers = new HashMap<String, String>();
		// The ROM id header, together with the delivery, token and event parameters, makes up the
		// play/tsr request.
		headers.put("X-Lgy-Hss-Rom-Id", HSSAuthentManager.instance.getRomId());
		
		dataMap.put("delivery", "streaming");
		dataMap.put("t", downloadToken);
		dataMap.put("m", "play");
		dataMap.put("e", "play");
		
		onInfo(null, 257, 0);

		// The request id lets onResponse and onRequestError ignore answers to older requests.
		currentIndex = requestManager.request("play", "play/tsr", null, dataMap, headers, null);
	}

	
	/**
	 * Besides returning the engine's state, every call dispatches info 1282, sends stats for a
	 * started session and resets the bandwidth limit, so polling it has side effects. Returns -1
	 * without an engine.
	 */
	public int getPlaybackState()
	{
		if (engine == null)
		{
			return -1;
		}

		dispatchInfo(null, 1282, 0);

		if (lastEventTime > 0)
		{
			resumePosition = engine.getPosition();
			sendPlaybackStats();
		}
		
		if (hwDecoderEnabled)
		{
			Request.setBandwidthLimit(0);
			hwDecoderEnabled = false;
		}
		
		return engine.getPlaybackState();
	}


	/**
	 * True while Widevine runs as an L3 fallback. initModule sets it from the helper, and clears
	 * it together with the helper flag once an L1 session succeeds.
	 */
	private boolean pendingStart;


	/*
	 * when this drm module list is filled,
	 * the getPreferedModule() method will
	 * return the first available drm among
	 * this list
	 */
	private List<Integer> drmTypes = null;


	/**
	 * Supported DRM agent bits, read on the handler thread by getPreferedModule. Widevine is
	 * selectable only when one of the bits in 0x68 is set.
	 */
	private int moduleFlags = 0;


	/**
	 * Result flag of the PlayReady library wait in initModule. onLibrariesReady sets it when all
	 * libraries are present, and initModule fails when it is still false.
	 */
	private boolean isBuffering = false;


	// copies the vrweb client log to the given path, then deletes it
	public boolean copyVrwebLog(String to)
	{
		// Returns false when the log is absent or any copy step fails. The source is deleted only
		// after a complete copy.
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			File dir = new File(context.getFilesDir().getAbsolutePath()+"/vmx");
			dir.mkdirs();
			
			String path = dir.getAbsolutePath();
			if(!path.endsWith("/"))
				path += "/";
			
			String file = path+"vrweb_client.log";
			in = new FileInputStream(file);
			out = new FileOutputStream(to);
			// Copies in 64-byte chunks until read returns no more data.
			byte[] buff = new byte[64];
			int len = 0;
			while ((len = in.read(buff)) > 0) {
				out.write(buff, 0, len);
			}
			
			File toDelete = new File(file);
			toDelete.delete();
			
			return true;
		} catch (Exception e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ioe) {
					
				}	
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException ioe) {
					
				}	
			}
		}
		return false;
	}

	
	/**
	 * add a PlayerEventListener listener to this player
	 * @param listener not null listener
	 */
	public void addPlayerEventListener(IPlayerEventListener listener)
	{
		if (listener == null)
			throw new IllegalArgumentException("listener cannot be null");

		playerEventListeners.add(listener);
	}


	/**
	 * Stops playback, reports a started session, shuts the engine down and quits the handler
	 * thread. Without an engine it returns right after stopPlayback, before the listener
	 * registrations below are removed.
	 */
	public void release()
	{
		HSSLog.debug("HSSPlayer", "release called");
		stopPlayback();
		
		if(engine==null)
			return;

		if(lastEventTime>0)
		{
			resumePosition = engine.getPosition();
			sendPlaybackStats();
		}
		
		engine.shutdown();
		HSSLog.info("HSSPlayer", "after player release");
		engine = null;
		final HandlerThread oldThread = handlerThread;
		handlerThread = null;
		// The old thread is quit from the main looper. The handler field keeps pointing at it
		// until initMessageHandler replaces it on the next open.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// quit the thread that was in use when release was called
				if (oldThread != null)
					oldThread.quit();
			}
		});

		HSSCheckinManager.getInstance().removeBlockStatusListener(this);
		HSSCheckinManager.getInstance().removePlayerParametersListener(this);
		HSSDownloadManager.getInstance().removeDownloadListener(this);
		DeviceCapabilityChecker.getInstance().removeListener(this);
	}


	/**
	 * stops playback, resets the underlying engine and the playback state
	 */
	public void stopPlayback() {

		// Marks the player stopped and clears the open flag before anything else, even without an
		// engine, so pending DRM waits see the stop.
		isStopped = true;
		isRunning = false;
		initialized = false;
		
		if (engine == null)
			return;

		// Wakes threads waiting in acquirePlayReadyLicense and threads waiting in initModule on
		// drmLock.
		synchronized (this) {
			notify();
		}
		
		synchronized (drmLock) {
			drmLock.notifyAll();
		}
		
		if(isReleased)
		{
			Request.setBandwidthLimit(0);
			isReleased = false;
		}

		// After the reset, the source fields are cleared, so a new open must set them again.
		engine.reset();
		baseUrl = null;
		downloadToken = null;
		customLicenseUrl = null;
		challengeBytes = null;

		lastErrorCode = -1;
		download = null;
		pendingTimestamps = null;
		pendingEvents = 0;
		// Removes every pending handler message, which ends the periodic license check (100) and
		// TV output check (101).
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		if (eventHandlerHelper != null) {
			eventHandlerHelper = null;
		}
	}


	/**
	 * query underlying engine for track
	 * @param type track type
	 * @param index the track index to check
	 * @return true if the engine reports the track
	 */
	public boolean hasTrack(LgyTrack.TrackType type, int index)
	{
		if (engine != null)
			return engine.hasTrack(type, index);

		return false;
	}


	/**
	 * sets the duration, clamped between 0 and 24 hours
	 */
	public void setMaxWaitMillis(long durationMs)
	{
		// Values above 24 hours become 86400000, and negative values become 0, so
		// setMaxWaitMillis(-5) gives 0.
		if (durationMs > 24*60*60*1000)
			defaultLicenseDurationMs = 24*60*60*1000;
		else if (durationMs < 0)
			defaultLicenseDurationMs = 0;
		else
			defaultLicenseDurationMs = durationMs;
	}


	/*
	 * response of the request for a playback url
	 */
	@Override 
	public void onResponse(int index, byte[] response, String url) {
		// Handles the play/tsr answer, which is made of newline-separated lines. The first line is
		// "ok" or "E<code>", the second the stream URL, the fifth the license URL, the sixth the
		// custom data and the seventh the content group. Answers for other request ids are
		// ignored.
		if (index != currentIndex)
			return;

		// Opens only if no stop happened and the open in progress is still a token open.
		if (!this.isStopped && this.lastErrorCode==1) {
			
			currentIndex = -1;
			String url2read = null;
			String openUrl = null;
			String customData = null;
			try {
				String responseStr = new String(response);
				String[] parts = responseStr.split("\n");
				// Missing optional lines leave their values null; only the stream URL is required.
				if (parts.length >= 1 && "ok".equalsIgnoreCase(parts[0])) {
					if (parts.length > 1) {
						url2read = parts[1];
					}
					if(parts.length > 4)
					{
						openUrl = parts[4];
					}

					if(parts.length>5)
					{
						customData = parts[5];
					}
					
					if(parts.length>6)
					{
						this.contentGroup = parts[6];
					}
				} else {
                    // Error code from the first line: "E42" gives 42, "E0" leaves -1, a
                    // non-numeric suffix gives 0, and a line not starting with E gives 0.
                    int expectedCode = -1;
                    if (parts.length > 0 && parts[0].startsWith("E")) {
                        try {
                            int parsedCode = Integer.parseInt(parts[0].substring(1), 10);
                            if (parsedCode != 0) {
                                expectedCode = parsedCode;
                            }
						} catch (Exception ignore) {expectedCode = 0;}
					} else expectedCode = 0;
                    // The seek position is saved as the end position before the failure stats are
                    // sent.
                    resumePosition = lastPositionMs;
                    reportError(256, String.valueOf(expectedCode), "playback error");
                    resetPlaybackState();

                    notifyError(null, 256, expectedCode);
                    return;
                }
				
			} catch (Exception e) {
				e.printStackTrace();
				resumePosition = lastPositionMs;
				reportError(256, "-1", "playback error : "+e.getMessage());
				resetPlaybackState();

				final HSSPlayer that = this;
				handler.post(new Runnable() {
					@Override
					public void run() {
						that.notifyError(null, 256, 0);

					}
				});
			}

			if (TextUtils.isEmpty(url2read)) {
				HSSLog.error("HSSPlayer", "error getting streaming url");
				resumePosition = lastPositionMs;
				resetPlaybackState();
				reportError(256, "-1", "playback error : stream url is empty");

				final HSSPlayer that = this;
				handler.post(new Runnable() {
					@Override
					public void run() {
						that.notifyError(null, 256, 1);

					}
				});
			} else {

				HSSLog.info("HSSPlayer", "custom url for license: " + openUrl);
				HSSLog.info("HSSPlayer", "opening : "+url2read);
				// The fetched URL, license URL and custom data feed openInternal the same way an
				// openStreaming call does.
				baseUrl = url2read;
				customLicenseUrl = openUrl;
				challengeBytes = (customData == null) ? null : customData.getBytes();
				openInternal();
			}
		} else {
			HSSLog.error("HSSPlayer", "received url but not opening: "+isStopped);
        }
	}


	/**
	 * Encodes headers as "Name: value\r\n" lines in the "headers" parameter, which parseHeaders
	 * splits back. For example, {"X-A":"1"} becomes "X-A: 1\r\n". Null removes the option and
	 * restores the resolved default.
	 */
	public void setHeaders(HashMap<String, String> headers) {
		if (headers != null) {
			final StringBuilder headersStr = new StringBuilder();
			for (String key : headers.keySet()) {
				headersStr.append(key).append(": ").append(headers.get(key)).append("\r\n");
			}
			setConfigValue("headers", headersStr.toString());
		} else {
			setConfigValue("headers", null);
		}
	}


	/**
	 * releases what is held for a DRM module handle
	 */
	@Override
	@TargetApi(18)
	public int closeModule(int module, long handle) {
		// Module 1 releases the PlayReady handle and wrapper. Module 4 is closed natively. Module
		// 3 closes every Widevine session before the native close. Any other module returns -1.
		if(module==1) // playready
		{
			if (pk12Wrapper!=null) {
				pk12Wrapper.releaseHandle(handle);
				pk12Wrapper.release();
				pk12Wrapper = null;
			}
			return 0;
		} else if(module==4) // marlin
		{
			return marlin_close_module(handle);
		} else if(module==3) // widevine
		{
			// close all sessions of the widevine media drm
			HSSLog.debug("HSSPlayer", "widevine close handle " + handle);
			MediaDrm widevineMediaDrm = mediaDrms.get(WIDEVINE_UUID);
			if (widevineMediaDrm != null) {
				try {
					for (byte[] sessionId: sessionIds) {
						widevineMediaDrm.closeSession(sessionId);
					}
					sessionIds.clear();
					// Detaching the listener stops further MediaDrm events for this player.
					widevineMediaDrm.setOnEventListener(null);
				} catch (Exception e) {
					HSSLog.debug("HSSPlayer", "widevine close error (already closed?)");
				}
			}
			// The key id maps are cleared, so getSpecificData finds nothing for old handles.
			keyIdBytes = null;
			keyStatus.clear();
			keyByPosition.clear();
			// The MediaDrm itself is released on the handler thread, where message 102 created it.
			handler.sendMessage(handler.obtainMessage(103, WIDEVINE_UUID));

			// close on module level
			return widevine_close_module(handle);
		}
		
		return -1;
	}


	@Override
	public void onLicenseStateChanged(boolean isValid) {
		if (!DeviceCapabilityChecker.getInstance().isDeviceSupported()) {
			if (isRunning) {
				isRunning = false;
			} else {
				failWithError2(-2146433006);
			}
		} else {
            isRunning = false;
		}
	}


	public String getPlayerInfo()
	{
		if (engine != null)
			return engine.getInfo();

		return "";
	}


	/**
	 * set display params
	 * @param holder the holder where to display stream
	 * @param w width
	 * @param h height
	 * @param fillMode fill mode passed to the engine
	 */
	public void setDisplay(SurfaceHolder holder, int w, int h, int fillMode) {
		// An invalid surface is treated as no surface.
		if (holder != null && !holder.getSurface().isValid())
		{
			HSSLog.error("HSSPlayer", "setDisplay called with invalid surface, ignore");

			holder = null;
		}

		HSSLog.debug("HSSPlayer", "setDisplay called");
		if (engine!=null)
		{
			engine.setDisplay(holder, w, h, fillMode);
		}
		
		// Stored so an engine created later gets the same display.
		this.surfaceHolder = holder;
		displayParam1 = w;
		displayParam2 = h;
		displayMode = fillMode;
	}


	/**
	 * @return the board platform system property, or an empty string on failure
	 */
	public String getBoardPlatform()
	{
		// Reads ro.board.platform through the hidden SystemProperties API. Any reflection failure
		// returns "".
		String platform = "";
		try {
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			final Method method = clazz.getMethod("get", String.class);
			platform =  (String)method.invoke(clazz, "ro.board.platform");
		} catch (Exception e) {
			
		}
			
		return platform;
	}

	
	/*
	 * error of the request for a playback url
	 */
	@Override
	public void onRequestError(int index, HSSError error) {
		// Mirrors the failure path of onResponse, for transport errors. Only the current request
		// counts, and only a token open that was not stopped reports error 256 with extra 3.
		if (index == currentIndex) {
			currentIndex = -1;
			if (lastErrorCode==1 && !isStopped) {
				resumePosition = lastPositionMs;
				resetPlaybackState();

				HSSLog.error("HSSPlayer", "error when asking url for streaming");
				reportError(256, String.valueOf(error.what), "hss request error");

                final HSSPlayer that = this;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        that.notifyError(null, 256, 3);

                    }
                });
			} else {
				HSSLog.debug("HSSPlayer", "openToken: no longer playing");
			}
		}
	}


	public double getPlaybackRate()
	{
		if (engine != null)
			return engine.getRate();

		return 0;
	}

	
	/**
	 * set filtered headers list for http requests
	 * @param filteredHeaders
	 */
	public void setFilteredHeaders(ArrayList<String> filteredHeaders)
	{
		// Each header name is followed by "\r\n"; null removes the option.
		if (filteredHeaders != null)
		{
			final StringBuilder headersStr = new StringBuilder();
			for (String hdrName: filteredHeaders) {
				headersStr.append(hdrName).append("\r\n");
			}
			setConfigValue("filtered_headers", headersStr.toString());
		} else {
			setConfigValue("filtered_headers", null);
		}
	}


	/**
	 * selects the DRM module to use among the given ones
	 */
	@Override
	@TargetApi(18)
	public int getPreferedModule(int[] drmTypes) {
		// Returns the DRM scheme to use among those the engine offers, or -1. Each scheme needs a
		// download installed for it (or licensed later), permission from the native check, its
		// native library and some license input. Widevine instead needs native DRM use and
		// supported agent bits. For example, if the engine offers [1, 3], both are supported, and
		// the default preference is [3, 1, 4], the result is 3.
		HSSLog.debug("HSSPlayer", "get preferred module - start");
		if (isStopped) {
			HSSLog.debug("HSSPlayer", "get preferred module - stop, player was stopped, return -1");
			return -1;
		}
		// module 4: marlin, protection type 4
		boolean marlin_supported = (download == null || download.getInstalledProtectionType() ==
				4 || download.retrieveLicenseLater())
				&& marlin_allowed() && new File(context.getApplicationInfo().nativeLibraryDir + "/libWasabiJni.so").exists()
				&& ((contentKeyId != null && !contentKeyId.isEmpty()) || (customLicenseUrl != null && !customLicenseUrl.isEmpty()) || download != null);
		// module 1: playready, protection type 2
		boolean playready_supported = (download == null || download.getInstalledProtectionType() ==
				2 || download.retrieveLicenseLater())
				&& playready_allowed() && new File(context.getApplicationInfo().nativeLibraryDir + "/liblgymsdrm.so").exists()
				&& ((customLicenseUrl != null && !customLicenseUrl.isEmpty()) || (drmSystemId != null && !drmSystemId.isEmpty())
				|| (challengeData != null && !challengeData.isEmpty()) || (challengeBytes != null && challengeBytes.length > 0) || download != null);
		boolean widevine_supported = false;

		HSSLog.debug("HSSPlayer", "get preferred module - get lock");
		// The supported agent bits are read on the handler thread. The runnable is posted while
		// drmLock is held, so its notify cannot come before this wait.
		synchronized (drmLock) {
			HSSLog.debug("HSSPlayer", "get preferred module - locked");
			handler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (drmLock) {
						HSSLog.debug("HSSPlayer", "get preferred module - in handler start");
						moduleFlags = HSSAgent.getAgent().getSupportedDrmAgents();
						HSSLog.debug("HSSPlayer", "get preferred module - in handler end");
						drmLock.notify();
					}
				}
			});
			try {
				drmLock.wait();
				HSSLog.debug("HSSPlayer", "get preferred module - done waiting");
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// module 3: widevine, protection type 5
		if (HSSAgent.useNativeDrm){
            widevine_supported = (download == null || download.getInstalledProtectionType() ==
                    5 || download.retrieveLicenseLater())
                    && (moduleFlags & 0x68) != 0
                    && ((customLicenseUrl != null && !customLicenseUrl.isEmpty()) || (contentId != null && !contentId.isEmpty()) || download != null);
            HSSLog.debug("HSSPlayer", "getPreferedModule: this SDK supports widevine, and this device supports it = " + widevine_supported);
        }
		
    	ArrayList<Integer> availableModules = new ArrayList<>();
        // Candidates keep the engine's order, without duplicates.
        if (drmTypes != null) {
			for (int type : drmTypes) {
				HSSLog.debug("HSSPlayer", "one module is "+type);
				if ((type == 1) && playready_supported && !availableModules.contains(type)) {
					availableModules.add(type);
					HSSLog.debug("HSSPlayer", "This is Playready and we support it");
				} else if ((type == 4) && marlin_supported && !availableModules.contains(type)) {
					availableModules.add(type);
					HSSLog.debug("HSSPlayer", "This is Marlin and we support it");
				} else if ((type == 3) && widevine_supported && !availableModules.contains(type)) {
					availableModules.add(type);
					HSSLog.debug("HSSPlayer", "This is Widevine and we support it");
				}
			}
		}

		// With a preference list, the first preferred scheme found among the candidates wins;
		// without one, the first candidate wins.
		if (this.drmTypes != null) {
			for (Integer drmType : this.drmTypes) {
				if (availableModules.contains(drmType)) {
					HSSLog.debug("HSSPlayer", "get preferred module - return " + drmType);
					return drmType;
				}
			}
		} else {
			if (availableModules.size() > 0) {
				return availableModules.get(0);
			}
		}

		HSSLog.warning("HSSPlayer", "get preferred module - no module selected");
		return -1;
	}


	@Override
	public Object getSpecificData(int moduleType, long handle, int requestType) {
		if(moduleType == 3) { // widevine
			if (requestType == 8192) { // key id
				byte[] kid = keyByPosition.get(handle);
				if (kid != null) {
					HSSLog.debug("HSSPlayer", "KID found for widevine handle " + handle + "(" + kid.length + "): " + HSSUtils.toHexString(kid));
				} else {
					HSSLog.debug("HSSPlayer", "KID not found for widevine handle " + handle);
				}
				return kid;
			} else if (requestType == 8193) { // key status
				byte[] kid = keyByPosition.get(handle);
				if (kid != null) {
					// Polls up to 40 times at 100 ms, about 4 s. Returns null as soon as the key
					// id is in keyStatus, or when the handle has no key id. Returns Boolean false
					// after the timeout, or when a stop ends the loop early.
					for (int i = 0; !isStopped && i < 40; i++) {
						for (byte[] receivedKey: keyStatus.keySet()) {
							if (Arrays.equals(receivedKey, kid)) {
								return null;
							}
						}
						HSSLog.debug("HSSPlayer", "waiting for key to be received for KID: " + HSSUtils.toHexString(kid) + ", kid status size " + keyStatus.size());
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
						}
					}

					// not received after 4 secs, return false.
					return false;
				}
				return null;
			} else if (requestType == 4096) {
				return WIDEVINE_UUID;
			} else if (requestType == 4097) {
				return widevine_get_session_id(handle);
			} else if (requestType == 4098) {
				return widevine_get_session_id(handle);
			} else if (requestType == 65536) {
				HSSLog.debug("HSSPlayer", "getSpecificData: get Widevine level: "+widevine_get_level(handle));
				return widevine_get_level(handle);
			}
		}

		return null;
	}


	@Override
	public void onPlayerParametersChanged(final Map<String, String> parameters, final List<String> parametersRemoved) {

		if (parameters != null) {
			if (engine != null) {
				for (String key: parameters.keySet()) {
					engine.setParameter(key, parameters.get(key));
				}
			}
		}
		if (parametersRemoved != null) {
			if (engine != null) {
				for (String removedParameter: parametersRemoved) {
					engine.setParameter(removedParameter, getPlayerParameter(removedParameter));
				}
			}
		}
	}


	@Override
	public void onLibrariesReady(int success, Object extra) {
		if (success == 3 &&
				HSSLibraryManager.getInstance().hasAllLibs2()) {
			HSSLog.info("HSSPlayer", "fingerprint/libs complete");

			HSSLibraryManager.getInstance().removeListener(this);
			if(lastErrorCode==-1)
			{
				HSSLog.error("HSSPlayer", "fingerprint/libs complete but no longer opening");
				return;
			}
			isBuffering = true;

            isRunning = false;

		} else if (success == 4 ||
				success == 3) {
			HSSLog.error("HSSPlayer", "could not retrieve libs or do fingerprint");

			HSSLibraryManager.getInstance().removeListener(this);
			if(lastErrorCode==-1)
			{
				return;
			}
            isRunning = false;
		}
	}

    /**
     * Static, so the runtime behind Marlin is initialised once per process.
     */
    private static boolean marlinInitialized;


    private static boolean classInitialized = false;


    private int periodId = 0;

    private long position2 = 0;


    private boolean isLive = false;

    private Object eventLock = new Object();


    /**
     * Logs each key id in Base64 with its status code, at info level.
     */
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
        // pssh_data starts as the engine's init data. Scheme 769 may replace it with data built
        // from a PlayReady header.
        byte pssh_data[] = license_data;
        // Downloads never use the custom license URL here.
        String url = download != null ? null : customLicenseUrl;
        int ret;

        HSSLog.info("HSSPlayer", "initModule "+drmScheme+" - start");

        // Failure flags from an earlier init are cleared, and drmRequiresValidation makes
        // checkDrmValidity check device permission from now on.
        drmType = drmScheme;

        hasReportedError = false;
        lastDrmErrorCode = 0;
        initFailed = false;
        drmFailed = false;
        drmRequiresValidation = true;

        // Checks run in this order: agent, adaptive switching, stop, fingerprint, Android TV, TV
        // box, emulator, TV output and device permission. The first one that fails returns its
        // code.
        if (HSSAgent.instance == null){
            HSSLog.error("HSSPlayer", "HSSAgent not initialized");
            HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("drm", getDrmName(drmScheme));
            postEvent(-2146432992, params);
            return -2146432992;
        }

        if (!adaptiveSwitching){
            HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("drm", getDrmName(drmScheme));
            postEvent(-2146433018, params);
            return -2146433018;
        }

        // A stop that arrived before the engine asked for the module ends the call at once.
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
            // isRunning is set before the thread starts. The wait ends when onLicenseStateChanged,
            // onLibrariesReady or a stop clears it.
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

            synchronized (callbackLock) {
                t.setDaemon(true);
                t.start();

                // Fingerprinting starts while callbackLock is held, so the polling thread can
                // notify only after this thread has entered wait.
                DeviceCapabilityChecker.getInstance().startFingerprint();

                try {
                    callbackLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }

        HSSLog.info("HSSPlayer", "init_module: android_tv_allowed=" + HSSAgent.is_android_tv_allowed() + ", android_tv_box_allowed="
                + HSSAgent.is_android_tv_box_allowed() + ", android_emulator_allowed=" + HSSAgent.is_android_emulator_allowed());

        // A fingerprint that is still invalid after the wait, or that was invalid while offline,
        // refuses the scheme.
        if (!DeviceCapabilityChecker.getInstance().isFingerprintValid()){
            HSSLog.debug("HSSPlayer", "canProceedWithModule: fingerprints not valid");

            HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("drm", getDrmName(drmScheme));
            postEvent(-2146433006, params);

            return -2146433006;
        }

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
            // With playError false, a detected output neither stops playback nor reports it; 13
            // goes back to the engine. hasReportedError makes onError report the following code 8
            // with extra 13 as 272. When no output is found, checkTvOutput keeps checking every 5
            // s with playError true.
            if (!tvOutputAllowed && !checkTvOutput(false)) {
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

        // checkDeviceAllowed answers now. The runnable may later receive true and fail the running
        // playback with the same code.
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

                // The Marlin KID falls back to the custom license URL when no token is set.
                String kid = contentKeyId != null ? contentKeyId : url;
                try {
                    // The runtime is reached by reflection. It is initialised once with the app
                    // files folder, and personalised when needed, with info 256 before and 336
                    // after.
                    Class<?> wasabiRuntimeClass = Class.forName("com.intertrust.wasabi.Runtime");
                    Method isPersonalizedMethod = wasabiRuntimeClass.getMethod("isPersonalized");
                    if (!marlinInitialized) {
                        Method wasabiInitMethod = wasabiRuntimeClass.getMethod("initialize",new Class[] { String.class });
                        wasabiInitMethod.invoke(null, new Object[] {context.getFilesDir().getAbsolutePath()});
                        marlinInitialized = true;
                    }
                    boolean isPersonalized = ((Boolean)isPersonalizedMethod.invoke(null, new Object[0])).booleanValue();
                    if (!isPersonalized) {
                        HSSLog.info("HSSPlayer", "will personalize Marlin");
                        
                        onInfo(null, 256, 0);
                        Method personnalizeMethod = wasabiRuntimeClass.getMethod("personalize");
                        personnalizeMethod.invoke(null, new Object[0]);
                    }
                    
                    onInfo(null, 336, 0);

                    HSSLog.info("HSSPlayer", "Marlin OK");
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    HSSLog.error("HSSPlayer", "could not initialize Marlin: "+e.getMessage());
                    // A failure after the runtime was initialised counts as failed personalisation
                    // (drmFailed, -2146433009). A failure before that counts as failed
                    // initialisation (initFailed, -2146433017).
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
                // The agent's appendKIDToMarlinMS3Url setting is passed as the last native
                // argument.
                boolean marlinAutoHttp = agent != null && agent.getParams().appendKIDToMarlinMS3Url;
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
                        if (licenses == null || licenses.length == 0){
                            // no license (?)
                            durationUs = -1;
                        }
                        Method expirationDateMethod = licenseClass.getMethod("getExpirationData");
                        int maxDuration = 0;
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

                        // Info 514 makes onInfo run checkDrmValidity again with the new end.
                        onInfo(null, 514, 0);
                    } catch (Exception e) {
                        HSSLog.error("HSSPlayer", "could not get license information for Marlin");
                        e.printStackTrace();
                    }
                } else {
                    HSSLog.error("HSSPlayer", "could not init marlin: " + ret);

                    // This native result is also recorded in lastDrmErrorCode.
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

            // Builds Widevine init data from a PlayReady header, then falls through into case 3,
            // as there is no break.
            case 769:
                HSSLog.info("HSSPlayer", "initModule: Widevine from Playready");
                // Only data longer than 10 bytes is read as a PlayReady header. Any exception in
                // this block leaves pssh_data unchanged, and Widevine continues with it.
                if (pssh_data != null && pssh_data.length > 10){
                    try {
                        String wrmHeader = new String(pssh_data, 10, pssh_data.length - 1, Charset.forName("UTF-16"));
                        HSSLog.verbose("HSSPlayer", "trying to use Widevine with a Playready header: "+wrmHeader);

                        int kidStartIndex = wrmHeader.indexOf("<KID>");
                        byte[] playreadyKid = Base64.decode(wrmHeader.substring(kidStartIndex + 5, kidStartIndex + 25));

                        // build Widevine PSSH data from the PlayReady KID, with the GUID byte order swapped
                        ByteArrayOutputStream kidWriter = new ByteArrayOutputStream(20);
                        // Four leading bytes followed by the 16 KID bytes make the 20 bytes the
                        // stream was sized for.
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

                // The assignment records whether the helper is in L3 fallback. Outside fallback,
                // prepareWidevine creates the MediaDrm directly on this thread; otherwise it is
                // created below through handler message 102.
                if (pendingStart = WidevineHelper.getInstance().isL3Fallback()) {
                    HSSLog.info("HSSPlayer", "widevine: L3 fallback");
                } else {
                    prepareWidevine();
                }

                if (mediaDrms.get(WIDEVINE_UUID) == null){
                    HSSLog.info("HSSPlayer", "widevine: create MediaDrm");
                    // Message 102 creates the MediaDrm on the handler thread. It is sent under
                    // drmLock, so the handler's notifyAll cannot come before this wait.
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
                // Message 102 leaves the entry null when creation failed.
                if (mediaDrm == null){
                    HSSLog.error("HSSPlayer", "could not get MediaDrm for Widevine");
                    HashMap<String,Object> params = new HashMap<String, Object>();
                    params.put("drm", getDrmName(drmScheme));
                    postEvent(-2146433017, params);
                    return -2146433017;
                }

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
                        // Each opened session is recorded so closeModule can close it.
                        drmSessionId = mediaDrm.openSession();

                        sessionIds.add(drmSessionId);

                        HSSLog.info("HSSPlayer", "mWidevineDrm widevine: open session done: " + Base64.encode(drmSessionId));
                    } catch (NotProvisionedException e) {
                        HSSLog.info("HSSPlayer", "mWidevineDrm widevine: must provision device first: " + e.getMessage());
                        // An unprovisioned device is provisioned from the handler thread through
                        // the listener. This thread waits until the provisioning response or a
                        // failure notifies drmLock.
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

                                if (isStopped) {
                                    HSSLog.info("HSSPlayer", "initModule: player stopped");
                                    return -2146432989;
                                } else if (drmFailed) {
                                    HSSLog.info("HSSPlayer", "mWidevineDrm widevine not provisioned");
                                    boolean isL1 = WidevineHelper.getInstance().isL1();
                                    // On L1, failed provisioning forces L3, posts event 1048592
                                    // once per fallback, and restarts initModule, which clears the
                                    // failure flags. On L3 it falls through and ends with
                                    // -2146433009.
                                    if (isL1){
                                        HSSLog.info("HSSPlayer", "mWidevineDrm widevine not provisioned, force Widevine L3");
                                        mediaDrms.remove(WIDEVINE_UUID);
                                        WidevineHelper.getInstance().forceL3(true);

                                        if (!pendingStart) {
                                            pendingStart = true;
                                            WidevineHelper.getInstance().setL3Fallback(true);

                                            postEvent(1048592, null);
                                        }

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

                    // Kept for renewals and for keyset removal in onError.
                    keyRequestData = pssh_data;

                    byte[] widevinePssh = pssh_data;
                    try {
                        HSSLog.info("HSSPlayer", "pssh data: " + Base64.encode(pssh_data));

                        // A full pssh box is cut down to its data by skipping its 32-byte header,
                        // and the first declared KID becomes keyIdBytes. A parse failure is only
                        // logged, and widevinePssh is still used as the key into the offline
                        // store.
                        if (pssh_data.length > 8 && pssh_data[4] == 'p' && pssh_data[5] == 's' && pssh_data[6] == 's' && pssh_data[7] == 'h'){
                            HSSLog.debug("HSSPlayer", "workaround pssh format, length is "+pssh_data.length);
                            widevinePssh = Arrays.copyOfRange(pssh_data, 32, pssh_data.length);
                            HSSLog.debug("HSSPlayer", "workaround pssh format, new length: "+widevinePssh.length);

                        }
                        WidevineCencHeader widevineHeader = WidevineCencHeader.parseFrom(widevinePssh);

                        HSSLog.info("HSSPlayer", "widevine: "+widevineHeader.getKeyIdCount() + " KID declared in PSSH");

                        ByteString keyId = null;
                        byte[] kidBytes = null;
                        for (int j = 0 ; j < widevineHeader.getKeyIdCount() ; j++){
                            keyId = widevineHeader.getKeyId(j);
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
                        byte[] keySetId = LicenseStore.getOfflineKeySetId(widevinePssh, mediaDrm);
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

                                // On L1 with at most this one session, restoring is retried with a
                                // fresh L3 MediaDrm. If that fails too, the stored license is
                                // removed and the MediaDrm dropped. In any other case the stored
                                // license is removed at once.
                                if (isL1 && sessionIds.size() <= 1) {

                                    HSSLog.info("HSSPlayer", "can't restore keys, try with L3");
                                    mediaDrm.closeSession(drmSessionId);
                                    drmSessionId = null;
                                    sessionIds.clear();

                                    WidevineHelper.getInstance().releaseMediaDrm(mediaDrm);
                                    mediaDrms.remove(WIDEVINE_UUID);
                                    WidevineHelper.getInstance().forceL3(true);

                                    // The MediaDrm is created directly on the main thread, and
                                    // otherwise on the handler thread while this thread waits.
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

                                            LicenseStore.removeOfflineLicense(widevinePssh, mediaDrm);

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
                                    LicenseStore.removeOfflineLicense(widevinePssh, mediaDrm);
                                }

                                // When the L3 attempt left no MediaDrm, L3 forcing is undone and a
                                // new session is opened on a fresh instance, so a license request
                                // can follow.
                                if (mediaDrm == null) {
                                    HSSLog.info("HSSPlayer", "can't restore keys, recreate L1 session");
                                    WidevineHelper.getInstance().forceL3(false);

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
                                    // Only PlayAllowed "true" counts as restored. Otherwise
                                    // keysRestored stays false and a license request follows.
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
                                            // A negative or Long.MAX_VALUE remaining time means no
                                            // limit and becomes -1.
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
                                        // When both times are set, the smaller one wins, and -1
                                        // loses to any set value. For example, license 3600 s and
                                        // playback 600 s give 600, so durationUs = now + 600000.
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
                                            durationUs = System.currentTimeMillis() + duration * 1000;
                                        }
                                        onInfo(null, 514, 0);
                                    }

                                    // The key id is marked received once the status query
                                    // succeeds, so getSpecificData 8193 stops waiting for it.
                                    keyStatus.put(keyIdBytes, Boolean.TRUE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    HSSLog.error("HSSPlayer", "widevine: Error restoring keys, drop them");
                                    LicenseStore.removeOfflineLicense(widevinePssh, mediaDrm);
                                }
                            }
                        }

                        // The key request runs on the handler thread through the listener with
                        // isRetry true, so a failure is returned here instead of failing playback.
                        // This thread waits until the response handling or an error notifies
                        // drmLock.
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
                                            // Without a listener, error code 2 is recorded and the
                                            // wait is released.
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

                    // The outcome flags are read after all waits: first a stop, then success, then
                    // cleanup and error mapping.
                    if (isStopped) {
                        HSSLog.info("HSSPlayer", "initModule: player stopped");
                        return -2146432989;

                    } else if (!drmFailed && !initFailed && lastDrmErrorCode == 0) {
                        // A successful L1 session ends a pending L3 fallback.
                        if (pendingStart && WidevineHelper.getInstance().isL1()){
                            pendingStart = false;
                            WidevineHelper.getInstance().setL3Fallback(false);
                        }
                        HSSLog.info("HSSPlayer", "DRM widevine session opened: "+(drmSessionId != null ? Base64.encode(drmSessionId) : "null"));
                        // The level argument is 3 when the helper is not L1, and 1 otherwise.
                        ret = widevine_init_module(mediaDrm, drmSessionId, handles, !WidevineHelper.getInstance().isL1() ? 3 : 1);

                        if (keyIdBytes != null) {
                            HSSLog.info("HSSPlayer", "DRM widevine session with handle "+handles[0]+" has KID: "+HSSUtils.toHexString(keyIdBytes));

                            // The native handle is mapped to the key id for getSpecificData.
                            keyByPosition.put(handles[0], keyIdBytes);
                        }

                        return ret;

                    } else if (drmSessionId != null && mediaDrm != null) {
                        try {
                            HSSLog.info("HSSPlayer", "initModule: Widevine - failed - close session");
                            mediaDrm.closeSession(drmSessionId);
                            handler.sendMessage(handler.obtainMessage(103, WIDEVINE_UUID));
                        } catch (Exception e) {

                        }
                    }

                    HSSLog.error("HSSPlayer", "DRM widevine session failed");

                    // initFailed is checked before drmFailed, and both before the recorded license
                    // error. -1 is returned when none of them is set.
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
                        return lastDrmErrorCode;
                    }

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


            // PlayReady runs through PK12Wrapper: open the header, check rights, then either
            // prepare a handle at once, or fetch, install and re-check a license.
            case 1:
                HSSLog.info("HSSPlayer", "will init Playready");
                // Missing native libraries are fetched first. This thread waits for
                // onLibrariesReady, using the same polling-thread pattern.
                if (!HSSLibraryManager.getInstance().hasAllLibs2()) {

                    onInfo(null, 256, 0);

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

                        // The drm folder must exist before the native library is used.
                        new File(context.getFilesDir().toString() + "/drm").mkdirs();

                        try {
                            NativeLibLoader.loadLibrary(context, "lgymsdrm");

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
                            // The rights end is kept even when the rights are not valid.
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
                                // Custom data comes from the download's text first, then from
                                // challengeBytes.
                                if (challengeData != null && challengeData.length() > 0){
                                    customData = challengeData.getBytes();
                                }
                                if (customData == null && challengeBytes != null){
                                    customData = challengeBytes;
                                }

                                String laUrl = null;
                                // The license URL is the PlayReady URL, else the custom license
                                // URL, else the text generateChallenge writes into toSign.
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
                                    // Blocks until the license answer arrives or a stop happens.
                                    // An empty pkResponse means nothing arrived.
                                    acquirePlayReadyLicense(challenge.toString(), laUrl, pkResponse);
                                    if (pkResponse.length() == 0) {
                                        HSSLog.error("HSSPlayer", "empty PK response, probably connection error");

                                        // The request failure listener may already have posted an
                                        // event and set lastDrmErrorCode. Only when it has not is
                                        // -2146433014 posted here.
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
                                            // Info 515 marks the license valid and sends a success
                                            // stat.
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

            // Any scheme other than 1, 3, 4 and 769 is refused.
            default: {
                HashMap<String,Object> params = new HashMap<String, Object>();
                params.put("drm", getDrmName(drmScheme));
                postEvent(-2146433019, params);
                return -2146433019;
            }
        }
    }


    private static boolean staticFlagA = false;

    private static boolean staticFlagB = false;

    private Surface surface = null;

    private boolean playRequested = false;

    CopyOnWriteArraySet<IPlayerEventListener> eventListeners = new CopyOnWriteArraySet<>();

    private long defaultPeriodMs = 86400000L;

    private int statusValue = 0;

    private String pairFirst = null;

    private String pairSecond = null;

    private String additionalInfo = null;

    private List<Integer> levelList = null;

    private long eventTimestamp = 0L;

    private boolean stateFlag = false;

    private boolean optionFlag = false;


    /**
     * releases the player when the download it plays is being removed
     */
    @Override
    public void onStateChanged(HSSDownload download, HSSDownloadState state) {
        if (this.download != null && download.getId() == this.download.getId() && state == HSSDownloadState.REMOVING) {
            release();
        }
    }


    public long getBufferedSize() {
        return  this.engine!=null?this.engine.getBufferedSize():0;

    }


    /**
     * Upper bound for seeks. It is the full duration for streams, for complete downloads and for
     * downloads without property 16. Otherwise it is the share of the duration already downloaded,
     * minus 10. For example, 600000 ms of content with 25 of 100 MB downloaded gives 150000 - 10 =
     * 149990.
     */
    public synchronized long getCurrentPosition2() {
        if (this.engine == null)
            return 0;

        if (this.download == null)
            return this.engine.getDuration();

        if (this.download.getState() == HSSDownloadState.DONE || !this.download.hasProperty(16L))
            return this.engine.getDuration();

        long dl = this.download.getBytesDownloaded();

        // The timestamp scan runs at most once per 2000 ms.
        if (this.lastBufferedCheckMs + 2000 < System.currentTimeMillis()) {
            if (this.pendingTimestamps != null) {
                // move the index to the first timestamp beyond the downloaded bytes
                for (int i = this.errorCount; i < this.pendingTimestamps.size(); i++) {
                    if (this.pendingTimestamps.get(i).longValue() > dl) {
                        this.errorCount = i;
                        break;
                    }
                }
            }
        }

        // only the downloaded part of the media can be played
        int pos = (int) (this.engine.getDuration() * dl / this.download.getSize());
        this.lastBufferedCheckMs = System.currentTimeMillis();
        // A computed position below 10 gives 0.
        return Math.max(0, pos - 10);
    }


	public double getLoadRatio() {
        return this.engine!=null?this.engine.getLoadRatio():0.0;
    }


    /**
     * Reads the device certificate template as UTF-16LE text and parses the number between the
     * <SECURITYLEVEL> tags: "<SECURITYLEVEL>2000</SECURITYLEVEL>" gives 2000. Returns 0 when the
     * libraries are missing, the entry is absent, a tag is absent or starts the text, or the value
     * is not a number.
     */
    public int getSecurityLevel() {
        int securitylevel = 0;
        try {
            if (HSSLibraryManager.getInstance() != null && HSSLibraryManager.getInstance().hasAllLibs2()) {
                byte[] certBytes = CryptoManager.getInstance().readEntry("devcerttemplate.dat", false);
                if (certBytes != null) {
                    String certificate = new String(certBytes, Charset.forName("UTF-16LE"));
                    int i1 = certificate.indexOf("<SECURITYLEVEL>");
                    int i2 = certificate.indexOf("</SECURITYLEVEL>");
                    if (i1 > 0 && i2 > 0) {
                        i1 += "<SECURITYLEVEL>".length();
                        securitylevel = Integer.valueOf(certificate.substring(i1, i2));
                    }
                }
            }
        } catch (Exception ignored){}
        return securitylevel;

    }


    /**
     * set a listener which will be called when a subtitle event occurs
     * @param listener
     */
    public void setSubtitleListener(LgyPlayer.OnSubtitleEventListener listener) {
        // Stored so engines created later get the same subtitle listener.
        this.subtitleListener = listener;
        if (this.engine != null) {
            this.engine.setOnSubtitleEventListener(listener);
        }
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        // A value below 100 with no open period starts one at the current position. Only a value
        // above 100 closes it, so 100 itself neither opens nor closes a period.
        if (percent < 100 && this.bufferingStartMs == 0) {
            this.bufferingStartMs = System.currentTimeMillis();
            this.bufferedPosAtStart = this.engine!=null?engine.getPosition():0;
        } else if (percent > 100) {
            if (this.bufferingStartMs > 0) {
                this.accumulateBufferingTime();
            }
        }

        this.bufferPercent = percent;
        notifyBufferingUpdate(mp, percent);
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        HSSLog.debug("HSSPlayer", "onCompletion");

        // A finished session is reported with the duration as its end position.
        if (this.lastEventTime > 0) {
            // send playback stats
            this.resumePosition = this.engine.getDuration();
            this.sendPlaybackStats();

        }

        // Dispatch event to external listener
        try {
            this.completionListener.onCompletion(mp);
        } catch (Exception e) {
            // Ignore listeners exceptions
        }
        for (MediaPlayer.OnCompletionListener listener : new ArrayList<MediaPlayer.OnCompletionListener>(this.completionListeners)) {
            try {
                listener.onCompletion(mp);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }

    }


    @Override
    @TargetApi(18)
    public boolean onError(MediaPlayer mediaPlayer, int errorCode, int extra) {
        HSSLog.error("HSSPlayer", "onError from player, what=" + errorCode + " and extra=" + extra);

        // Errors that arrive after a stop are swallowed and reported as handled.
        if (isStopped) {
            HSSLog.error("HSSPlayer", "Player stopped, ignore error");
            return true;
        }
        
        // Network errors -5 and 2 become 23 when the device is offline.
        if (errorCode == -5 || errorCode == 2) {
            // See if we are offline btw
            if (!HSSConnectionManager.getInstance().isConnected()) {
                HSSLog.error("HSSPlayer", "onError, we are offline, change to ERROR_OFFLINE");
                errorCode = 23;
            }
        }
        // Extras of code 8 are translated, each with extra 0: 13 becomes 272 once an error was
        // already reported, 16 becomes 288, and 18 becomes 320 or 321 depending on device
        // capability.
        if (errorCode == 8) {
            switch (extra) {
                case 13:
                    // report a different error when it happens again
                    if (this.hasReportedError) {
                        errorCode = 272;
                        extra = 0;
                    }
                    break;
                case 16:
                    errorCode = 288;
                    extra = 0;
                    break;
                case 18:
                    if (DeviceCapabilityChecker.getInstance().hasCapability())
                        errorCode = 320;
                    else
                        errorCode = 321;
                    extra = 0;
                    break;
                case 20:
                    // Extra 20 within 15 s of the Widevine license end is reported as expiry
                    // (extra 11). For example, end 1000000 and now 1010000 differ by 10000.
                    // Otherwise the stored keyset and the session keys are removed.
                    if (this.drmType == 3 && durationUs>0 && Math.abs(System.currentTimeMillis()-durationUs)<15000) {
                        HSSLog.debug("HSSPlayer", "onError with ERROR_DRM_LICENSE_KID_MISMATCH, but it is actually a key expiration");
                        extra = 11;
                    } else if (this.drmSessionId != null) {
                        HSSLog.debug("HSSPlayer", "onError with ERROR_DRM_LICENSE_KID_MISMATCH, remove keys");
                        try {
                            MediaDrm mediaDrm = mediaDrms.get(HSSPlayer.WIDEVINE_UUID);
                            if (this.keyRequestData!=null) {
                                HSSLog.debug("HSSPlayer", "remove widevine keyset from storage");
                                LicenseStore.removeKeySet(this.keyRequestData, mediaDrm);
                            }
                            mediaDrm.removeKeys(this.drmSessionId);
                        } catch (Exception e) {
                            HSSLog.debug("HSSPlayer", "onError with ERROR_DRM_LICENSE_KID_MISMATCH, error removing keys");
                        }
                    }
                    break;
            }
            this.hasReportedError = true;
        }

        // Really dispatch error
        notifyError(mediaPlayer, errorCode, extra);

        // Save position for later
        this.resumePosition = this.engine!=null?engine.getPosition():0;
        // The failure line uses the position saved just above as its end position. The method
        // always returns true.
        this.reportError(errorCode, String.valueOf(extra), null);

        return true;
    }


    /**
     * Event 1048594 is also counted for the format-change-timeouts stat before being forwarded.
     */
    @Override
    public void onEvent(int eventtype, Map<String, Object> extra) {

        if (eventtype == 1048594) {
            synchronized (this.checkinLock) {
                this.adaptiveStreamingListenerSlot++;
            }
        }

        // Switch to main thread to send event to external app
        this.mainHandler.post(new EventDispatcher(this, this, eventtype, extra));
    }


    @Override
    public void onExtraInfo(int extraCode, int intValue, Object otherValue) {

        HSSLog.debug("HSSPlayer", "got extra info of type: " + extraCode);

        switch (extraCode) {
            // Extra info 256 carries the CDN address, and 512 carries the running dropped-frame
            // count used for frameloss.
            case 256:
                cdnIp = (String) otherValue;
                break;

            case 512:
                this.droppedFrames = intValue;
                break;
        }

        // Dispatch event to external listener
        if (this.extraInfoListener != null)
            this.extraInfoListener.onExtraInfo(extraCode, intValue, otherValue);
        for (LgyPlayer.ExtraInfoListener listener : new ArrayList<LgyPlayer.ExtraInfoListener>(this.extraInfoListeners)) {
            try {
                listener.onExtraInfo(extraCode, intValue, otherValue);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }

    }


    /**
     * Tracks license and playback milestones from info codes, then forwards every code. Always
     * returns false. Internal calls pass a null player.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        HSSLog.debug("HSSPlayer", "onInfo: what=" + what + ", extra=" + extra);
        switch (what) {
            case 513:
                // 513 reports a license failure with extra as the code. 514 announces a license
                // end and triggers a download rights check and checkDrmValidity. 515 marks the
                // license valid.
                this.reportLicenseStats(false, extra);
                break;

            case 514:
                HSSLog.debug("HSSPlayer", "found a valid license with end date: " + this.getDurationUs());
                if (this.download != null && this.download.isProtected() && this.download.getRights() != null)
                    HSSDownloadManager.getInstance().forceCheckRights(this.download);
                this.getDurationUs();
                this.licenseValid = this.checkDrmValidity();
                break;

            case 515:
                this.licenseValid = true;
                this.reportLicenseStats(true, 0);
                break;

            case 1026:
                this.hasVideoStarted = true;
                break;

            case 1536:
                // Extra 1 means DRM is pending; any other value means it is not.
                this.drmPending = extra == 1;
                break;
        }

        dispatchInfo(mediaPlayer, what, extra);
        return false;
    }


    @Override
    public void onNewAudioLevelSelected(int content, int level) {

        // Dispatch event
        if (this.adaptiveListener != null) {
            // Audio level changes are only forwarded, not timed.
            try {
                this.adaptiveListener.onNewAudioLevelSelected(content, level);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }
        for (LgyPlayer.AdaptiveStreamingListener listener : new ArrayList<LgyPlayer.AdaptiveStreamingListener>(this.adaptiveListeners)) {
            try {
                listener.onNewAudioLevelSelected(content, level);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }

    }


    @Override
    public void onNewVideoLevelSelected(int content, int level) {

        // The selected level is timed as the session's bitrate.
        this.updateCurrentBitrate(level);

        // Dispatch event
        if (this.adaptiveListener != null) {
            try {
                this.adaptiveListener.onNewVideoLevelSelected(content, level);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }
        for (LgyPlayer.AdaptiveStreamingListener listener : new ArrayList<LgyPlayer.AdaptiveStreamingListener>(this.adaptiveListeners)) {
            listener.onNewVideoLevelSelected(content, level);
        }

    }


    @Override
    public void onPrepared(MediaPlayer mp) {

        // load the extra file once before reporting the player as prepared
        if (this.download != null && this.download.extraFileUrl() != null &&
                this.download.extraFileUrl().length() > 0 && !this.extraFileLoaded) {

            // For a download with an extra file, or a stream with an asset id, the first prepared
            // callback only asks the engine to load that file and returns. Listeners are notified
            // only by a later onPrepared call, which skips this step because extraFileLoaded is
            // set.
            this.extraFileLoaded = true;
            this.engine.loadExtraFile(HSSDownloadManager.getInstance().getDownloadPath(this.download));
            return;

        } else if (this.assetId != null && this.assetId.length() > 0 && !this.extraFileLoaded) {

            this.extraFileLoaded = true;
            this.engine.loadExtraFile(this.assetId);
            return;
        }

        // true when the media has no video track
        this.drmCheckResult = null;
        // drmCheckResult ends up true only when there are tracks and none of them is video.
        LgyTrack tracks[] = this.getTracks();
        if (tracks!=null) {
            for (LgyTrack t : tracks) {
                if (t.getType() == LgyTrack.TrackType.TYPE_VIDEO) {
                    this.drmCheckResult = false;
                    break;
                }
            }

            if(this.drmCheckResult == null) {
                this.drmCheckResult = true;
            }
        }
        
        
        HSSLog.debug("HSSPlayer", "HSS player is prepared");
        // apply the stored value once prepared
        if (this.engine != null)
            this.engine.setVolume(this.playbackSpeed);

        // Closes the initial buffering period.
        this.accumulateBufferingTime();

        // Dispatch event to external listener
        if (this.preparedListener != null) {
            try {
                // Listeners receive null rather than the engine's player.
                this.preparedListener.onPrepared(null);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }
        for (MediaPlayer.OnPreparedListener listener : new ArrayList<MediaPlayer.OnPreparedListener>(this.preparedListeners)) {
            try {
                listener.onPrepared(null);
            } catch (Exception e) {
                // Ignore listeners exceptions
            }
        }

    }


    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        try {
            if (this.videoSizeListener != null)
                this.videoSizeListener.onVideoSizeChanged(mp, width, height);
        } catch (Exception e) {
            // Ignore listeners exceptions
        }
        for (MediaPlayer.OnVideoSizeChangedListener listener : new ArrayList<MediaPlayer.OnVideoSizeChangedListener>(this.videoSizeListeners)) {
            listener.onVideoSizeChanged(mp, width, height);
        }

    }


    /**
     * get current playback position
     * @return
     */
    public long getCurrentPosition() {
        return this.engine!=null?this.engine.getPosition():0;
    }


    /**
     * get content duration in ms, 0 without an engine
     */
    public long getDuration() {
        return this.engine != null ? this.engine.getDuration() : 0;
    }


    public boolean isPlaying() {
        return this.engine != null && this.engine.isPlaying();
    }


    public boolean isLive() {
        return this.engine != null && this.engine.isLive();
    }


    /**
     * get the position in a live stream, 0 without an engine
     */
    public long getLivePosition() {
        return this.engine != null ? this.engine.getLivePosition() : 0;
    }


    /**
     * pauses the playback; play() resumes it
     */
    public void pause() {
        if (this.engine != null) {
            // Info 1282 is dispatched before pausing.
            this.dispatchInfo(null, 1282, 0);
            this.engine.pause();
        }
    }


    /**
     * get the index of the selected track of a type, -1 without an engine
     */
    public int getSelectedTrackIndex(LgyTrack.TrackType type) {
        return this.engine != null ? this.engine.getSelectedTrackIndex(type) : -1;
    }


    public boolean selectTrack(LgyTrack.TrackType type, int index) {
        return this.engine != null && this.engine.selectTrack(type, index);
    }


    /**
     * whether the screen is kept on while playing, for this engine and the next ones
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
        this.screenOnWhilePlaying = screenOn;
        if (this.engine != null) {
            this.engine.setScreenOnWhilePlaying(screenOn);
        }
    }

    private boolean screenOnWhilePlaying = true;


    public double getPlaybackSpeed() {
        // Returns 1.0 without an engine, unlike getPlaybackRate, which returns 0.
        return this.engine!=null?this.engine.getRate():1.0;

    }


    /**
     * Set the player parameters that will be used when creating the LgyPlayer
     * @param key
     * @param value
     */
    public void setConfigValue(String key, String value) {
        // "stat_stream_type" only sets the stats type and never reaches the engine. A null value
        // removes the option and sends the resolved default instead.
        if (key == null) {
            return;
        }
        if ("stat_stream_type".equals(key)) {
            this.playbackType = value;
            return;
        }
        if (value == null) {
            this.playerOptions.remove(key);
            String defaultValue = this.getPlayerParameter(key);
            if (this.engine != null) {
                this.engine.setParameter(key, defaultValue);
            }
            return;
        }
        this.playerOptions.put(key, value);
        if (this.engine != null) {
            this.engine.setParameter(key, value);
        }
    }


    /**
     * get number of tracks available based on TrackType
     * @param track_type
     */
    public int getTrackCount(LgyTrack.TrackType track_type) {
        return (this.engine != null)?this.engine.getTrackCount(track_type):-1;
    }


    public void setStringPair(String first, String second) {
        this.pairFirst = first;
        this.pairSecond = second;
    }


    /**
     * get current player state
     * @return
     */
    public synchronized PlayerState getPlayerState() {
        return this.engine!=null?this.engine.getPlayerState():PlayerState.UNINITIALIZED;
    }


    /**
     * seek to a time position in ms
     * @param timeMs
     * @return
     */
    public boolean seekTo(long timeMs) {

        // The target is clamped to getCurrentPosition2, so a partial download seeks no further
        // than its downloaded part, while lastPositionMs keeps the requested time. For example, a
        // request for 300000 with a limit of 149990 seeks to 149990.
        if (this.engine == null)
            return false;

        HSSLog.debug("HSSPlayer", "ask seek to " + timeMs);
        this.dispatchInfo(null, 1283, 0);
        long target = Math.min(this.getCurrentPosition2(), timeMs);

        // A started session is reported, and restarted at the seek, once its DRM state is known
        // and the content is either unencrypted or licensed. Before video starts, this happens
        // only for audio-only content.
        if (this.lastEventTime > 0 && this.drmPending != null) {
            if(!this.drmPending || this.licenseValid) {
                if (!this.hasVideoStarted) {
                    if (this.drmCheckResult != null && this.drmCheckResult) {
                        this.resumePosition = this.engine.getPosition();
                        this.sendPlaybackStats();
                        this.lastEventTime = System.currentTimeMillis();
                    }
                } else {
                    this.resumePosition = this.engine.getPosition();
                    this.sendPlaybackStats();
                    this.lastEventTime = System.currentTimeMillis();
                }
            }
        }

        this.lastPositionMs = timeMs;

        HSSLog.debug("HSSPlayer", "will seek to " + timeMs);
        return this.engine.seekTo(target);
    }


    /**
     * Splits the "headers" parameter into lines on "\r\n", and each line at the first ": ". Lines
     * without it, or starting with it, are skipped. For example, "A: 1\r\nB: x: y" gives A=1 and
     * B="x: y".
     */
    HashMap<String, String> parseHeaders() {

        String headersToken = "\r\n";
        String headersType = ": ";
        String configuredHeaders = this.getPlayerParameter("headers");
        HashMap<String, String> result = new HashMap<String,String>();
        if (configuredHeaders != null) {
            String [] headers = configuredHeaders.split(headersToken);
            int i = 0;
            for (; i < headers.length; i++) {
                String header = headers[i];
                int j = header.indexOf(headersType);
                if (j > 0) {
                    result.put(header.substring(0, j), header.substring(j + headersType.length()));
                }
            }
        }
        return result;
    }


    public LgyTrack[] getTracks() {
        return  this.engine==null?null:this.engine.getTracks();

    }


    /**
     * set a video container for player
     * @param container
     */
    public void setVideoContainer(FrameLayout container) {
        // Stored so engines created later get the same container.
        this.videoContainer = container;
        if (this.engine != null) {
            this.engine.setVideoContainer(container);
        }
    }


    /**
     * get infos about the player
     * @return
     */
    public String getCodecInfo() {
        return (this.engine!=null)?engine.getCodecInfo():""; 

    }


    public void setSubtitleStyle(HSSSubtitleStyle style) {
        if (this.engine != null) {
            this.engine.setSubtitleStyle(style);
        }
    }


    public int getIntegerInfo() {
        return (this.engine != null)?this.engine.getIntegerInfo():0;
    }


    public void setVolume(float volume) {
        // Stored so onPrepared can apply it again once the content is prepared.
        this.playbackSpeed = volume;

        if (this.engine != null) {
            this.engine.setVolume(volume);
        }
    }


    /**
     * get current bitrate
     * @return
     */
    public int getBitrate() {
        return (this.engine != null)?this.engine.getBitrate():0;
    }


    /**
     * Returns -1 without an engine or when checkDrmValidity fails. Otherwise returns the engine's
     * play result, and stamps lastEventTime when that result is 0.
     */
    public int play() {
        if (this.engine == null)
            return -1;

        boolean wasStarted = false;
        this.dispatchInfo(null, 1281, 0);
        // Sleeps 300 ms on the calling thread before starting.
        android.os.SystemClock.sleep(300);
        this.playRequested = true;
        if (!this.checkDrmValidity())
            return -1;

        int ordinal = this.engine.getPlayerState().ordinal();
        PlayerState state = PlayerState.UNINITIALIZED;
        // An ordinal of 4 or more counts as already started. Such a player is resumed if its rate
        // is 0 after play.
        if (ordinal >= 4)
            wasStarted = true;

        int result = this.engine.play();
        if (result == 0)
            this.lastEventTime = System.currentTimeMillis();

        if (this.engine.getRate() == 0.0 && wasStarted)
            this.engine.resume();

        return result;
    }


    private static boolean nativeInitialized;

    private int lastInfoCode;

    SPlayerEngine controller;

    String drmSessionKey = null;

    private int playbackState = 1;

    private boolean closing = false;

    private Object engineLock = new Object();

    private Object stateLock = new Object();


    /**
     * Requires an initialised HSSAgent and DeviceCapabilityChecker, and throws
     * IllegalStateException otherwise. Registers with the checkin and capability managers, loads
     * the native library once, and creates the engine at once.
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
        if (!libraryLoaded) {
            NativeLibLoader.loadLibrary(context, "lgyhss");
            libraryLoaded = true;
        }
        licenseCheckEnabled = true;
        try {
            // If reading the agent parameter fails, the license check stays enabled.
            licenseCheckEnabled = !HSSAgent.getAgent().getParams().isLicenseCheckDisabled();
        } catch (Exception ex) {
        }
        mediaRouter = (MediaRouter) this.context.getSystemService("media_router");
        DeviceCapabilityChecker securityController = DeviceCapabilityChecker.getInstance();
        if (securityController == null) {
            HSSLog.error("HSSPlayer", "HSSSecurityManager not initialized");
            throw new IllegalStateException("HSSSecurityManager not initialized");
        }
        securityController.addListener(this);
        // default DRM preference order: widevine, playready, marlin
        drmTypes = new ArrayList<Integer>();
        drmTypes.add(3);
        drmTypes.add(1);
        drmTypes.add(4);
        resetPlaybackState();
        if (engine == null) {
            initCytavexPlayer();
        }
    }


    /**
     * Scheme 769 is not listed, so it is named "unknown".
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


    private void postEvent(int eventCode, Map<String, Object> extra) {
        // Events reach listeners on the main thread.
        mainHandler.post(new EventDispatcher(this, this, eventCode, extra));
    }


    private native int widevine_close_module(long widevineio);


    private native int widevine_get_level(long widevineio);


    private native byte[] widevine_get_session_id(long widevineio);


    private native int widevine_init_module(MediaDrm md, byte[] certificate, long[] widevineIo, int hardLevel);


    /**
     * Checks if the engine is ready to play a video.
     */
    public boolean isEngineReady() {
        // The field is read once into a local, so a concurrent release that nulls it cannot cause
        // a NullPointerException between the check and the call.
        SPlayerEngine current = engine;
        return current != null && current.isPrepared();
    }


    /**
     * Checks if the engine is buffering.
     */
    public boolean isEngineBuffering() {
        SPlayerEngine current = engine;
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
        // A plain source has no license URL, custom data or asset id.
        openStreaming(path, null, null, null);
    }


    public void addAdaptiveStreamingListener(LgyPlayer.AdaptiveStreamingListener l) {
        // Adding a listener twice keeps a single entry.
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
        // A checkin block fails the current playback.
        failWithError2(-2146435038);
    }


    @Override
    public void onError2(HSSDownload download, HSSDownloadError error) {
    }


    public void setDrmTypes(List<Integer> drmTypes) {
        // Preference order for getPreferedModule; null uses the engine's order.
        this.drmTypes = drmTypes;
    }


    @Override
    public void onStatusUpdate(boolean ok) {
    }


    public void setExtraInfoListener(LgyPlayer.ExtraInfoListener l) {
        this.extraInfoListener = l;
    }


    public void setUserAgent(String userAgent) {
        // Stored as contentKeyId, which Marlin init uses as the KID and which counts toward Marlin
        // being selectable.
        this.contentKeyId = userAgent;
    }


    /**
     * Returns the content duration in microseconds, or -1 if it is not known.
     */
    public long getDurationUs() {
        // Returns durationUs unchanged. For Widevine it is a wall-clock end in ms; -1 means no
        // end, and it is 0 right after an open.
        return durationUs;
    }


    public void setBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        this.bufferingListener = l;
    }


    public int getCurrentErrorCode() {
        // Returns the DRM scheme recorded by initModule, or -1 before any.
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
        return getPlayerParameter(propertyName);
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


    public void setContentId(String playbackSessionId) {
        // Stored as drmSessionKey, which is sent as the customdata header of Widevine key requests
        // in place of challengeBytes.
        this.drmSessionKey = playbackSessionId;
    }


    public void setPlaybackState(int newState) {
        // Key type for streaming Widevine key requests; the default 1 is
        // MediaDrm.KEY_TYPE_STREAMING. Downloads use 2 (MediaDrm.KEY_TYPE_OFFLINE) unless their
        // license is retrieved later.
        this.playbackState = newState;
    }


    public void setDrmSessionKey(String drmSessionKey) {
        // Stored as contentId, the Widevine license URL that is preferred over customLicenseUrl.
        this.contentId = drmSessionKey;
    }


    /**
     * Serves PlayReady license requests. It acts only on ids found in pendingCallbacks, runs the
     * waiting runnable, and then unregisters itself.
     */
    private class PlayReadyRequestListener implements IRequestStateChangeListener2 {
        @Override
        public void onRequestStarted(int id, String url) {
        }

        @Override
        public void onRequestSucceeded(int id, byte[] response, String url, Header[] headers, Request request) {
            HSSLog.debug("HSSPlayer", "received playready license");

            ParameterRunnable r = null;

            synchronized (pendingCallbacks) {
                // Removing the entry under the lock makes sure an answer runs the runnable at most
                // once.
                r = pendingCallbacks.remove(id);
            }
            if (r != null) {
                LogUtils.logRequest(context, "PlayReady license response", null, null, null, headers, null, response);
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

            // HTTP errors post -2146433015 with the status, and other failures post -2146433016.
            // The code is kept in lastDrmErrorCode for initModule to return.
            if (errCodes == RequestErrors.HTTP_ERROR_CODE) {
                final HashMap<String, Object> errorExtra = new HashMap<String, Object>();
                errorExtra.put("drm", "playready");

                if (response != null) {
                    errorExtra.put("data", Base64.encode(response));
                }
                errorExtra.put("code", request.getStatusCode2());
                if (request.getUrl() != null) {
                    errorExtra.put("url", request.getUrl());
                }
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
                // A null body wakes the waiting thread with an empty license.
                r.run2(null);

                RequestManager.getInstance().removeStateListener2(this);
            }
        }
    }


    /**
     * One instance per Widevine MediaDrm. It receives that MediaDrm's events and the
     * RequestManager callbacks, and acts only on ids it registered for key requests or
     * provisioning.
     */
    @TargetApi(18)
    class DrmEventListener implements MediaDrm.OnEventListener, IRequestStateChangeListener2 {
        private RequestManager requestManager = null;
        /**
         * Key request id mapped to {MediaDrm, sessionId, isRetry, initData, keyId}.
         */
        private HashMap<Integer, Object[]> pendingRequests = new HashMap<Integer, Object[]>();
        /**
         * Provisioning request id mapped to {MediaDrm, final_data, sessionId}.
         */
        private HashMap<Integer, Object[]> provisionRequests = new HashMap<Integer, Object[]>();
        private boolean allowRetry = true;
        /**
         * How long before the license end checkDrmValidity renews: a quarter of the remaining
         * seconds, at most 20 s, in ms. 40 s remaining gives 10000, and 3600 s gives 20000.
         */
        private long renewalDelayMs = 0;
        /**
         * Set while a key request runs, so checkDrmValidity does not start a second renewal.
         */
        private boolean requestInFlight = false;

        public DrmEventListener() {
            requestManager = RequestManager.getInstance();
            this.requestManager.addStateListener2(this);
        }

        @Override
        public void onRequestFailed(int id, RequestErrors errCodes, String errMsg, byte[] response, Header[] headers, Request request) {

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
            synchronized (pendingRequests) {
                params = pendingRequests.remove(id);
            }

            if (params != null) {

                MediaDrm md = (MediaDrm) params[0];
                byte[] sessionId = (byte[]) params[1];
                boolean startKey = (Boolean) params[2];

                LogUtils.logRequest(context, "Widevine license error (" + (request != null ? request.getStatusCode2() : -1) + ")", null, null, null, headers, (byte[]) params[4], response);

                licenseRenewalCallback = new HSSPlayerLicenseRenewalCallback() {
                };

                // HTTP failures go to licenseRenewal first, and the error event is posted only
                // when it exists and declines. Other failures post -2146433016.
                if (errCodes == RequestErrors.HTTP_ERROR_CODE) {
                    if (licenseRenewal != null) {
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

                try {
                    // Wakes initModule, which may be waiting for the key response.
                    synchronized (drmLock) {
                        // signal possible playback failure
                        drmLock.notifyAll();
                    }
                } catch (Exception e) {
                }
                // A request not started from initModule, such as a key event or a renewal, fails
                // playback.
                if (!startKey) {
                    failWithError2(-2146433016);
                }
            } else {
                // A failed provisioning request marks drmFailed and wakes initModule.
                Object[] p2;
                synchronized (provisionRequests) {
                    p2 = provisionRequests.remove(id);
                }
                if (p2 != null) {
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

		@Override
		public void onRequestSucceeded(int requestId, byte[] response, String messageReceived, Header[] headers, Request r) {
			requestInFlight = false;
			Object[] data = null;
			synchronized (pendingRequests) {
				data = pendingRequests.remove(Integer.valueOf(requestId));
			}
			if (data != null) {
				MediaDrm drm = (MediaDrm) data[0];
				byte[] assetUuid = (byte[])data[3];
				byte[] requestData = (byte[])data[4];
				LogUtils.logRequest(context, "Widevine license response", null, null, null, headers, requestData, response);
				try {
					if (isStopped) {
						HSSLog.debug("HSSPlayer", "will store key for widevine (1): " + "player was stopped, abort");
						return;
					}
					HSSLog.debug("HSSPlayer", "will store key for widevine (2): " + allowRetry + ", data: " + (data[1] == null ? "empty" : Base64.encode((byte[])data[1])));
					// The returned keyset id is kept in drmChallenge and is non-null only for
					// licenses that carry one.
					byte[] licenseId = drm.provideKeyResponse((byte[]) data[1], response);
					if (licenseId != null) {
						drmChallenge = licenseId;
						HSSLog.debug("HSSPlayer", "widevine: received a license with a keysetID: " + Base64.encode(licenseId));
					}
					onInfo(null, 515, 0);

					HashMap<String, String> values = drm.queryKeyStatus((byte[]) data[1]);

					String remainingDurationPlayback = values.get("PlaybackDurationRemaining");
					String playAllowed = values.get("PlayAllowed");
					String renewAllowed = values.get("RenewAllowed");
					String remainingDurationLicense = values.get("LicenseDurationRemaining");
					String licenseType = values.get("LicenseType");
					String persistAllowed = values.get("PersistAllowed");
					String renewalServer = values.get("RenewalServerUrl");

					for (String key: values.keySet()) {
						HSSLog.debug("HSSPlayer", "widevine_" + key + ": " + values.get(key));
					}

					// PlayAllowed "false" is a license failure: it sends a stat and an error
					// event, and fails playback for requests not started from initModule.
					if (playAllowed != null && playAllowed.equalsIgnoreCase("false")) {
						onInfo(null, 513, 22);
						HashMap<String, String> error = new HashMap<String, String>();
						error.put("drm", "widevine");
						if (response != null) error.put("license", Base64.encode(response));
						error.put("message", "playAllowed is false");
						reportDrmError(-2146433013, error);
						lastDrmErrorCode = -2146433013;
						if (!(Boolean) data[2]) {
							HSSLog.warning("HSSPlayer", "no valid license, reset player");
							HSSPlayer.this.failWithError2(-2146433013);
						}
						return;
					}

					HSSLog.debug("HSSPlayer", "widevine license infos " + remainingDurationPlayback + "  " + remainingDurationLicense);
					if (remainingDurationPlayback != null && remainingDurationLicense != null) {
						try {
							// When both are positive the smaller one wins; otherwise the larger
							// one. Playback 600 and license 3600 give 600; playback 0 and license
							// 3600 give 3600.
							long playbackTime = (int) Long.parseLong(remainingDurationPlayback);
							long licenseTime = (int) Long.parseLong(remainingDurationLicense);
							long expirationTime = 0;
							// the shortest positive remaining duration is the relevant one
							if (playbackTime > 0 && licenseTime > 0) {
								expirationTime = Math.min(playbackTime, licenseTime);
							} else {
								expirationTime = Math.max(playbackTime, licenseTime);
							}
							HSSLog.debug("HSSPlayer", "widevine playback: " + playbackTime + ", license: " + licenseTime + ", relevent: " + expirationTime);
							long currentTimeMs = System.currentTimeMillis();
							if (expirationTime <= 0) {
								durationUs = -1;
							} else {
								durationUs = (expirationTime * 1000) + currentTimeMs;
								renewalDelayMs = Math.min(20, expirationTime/4) * 1000;
							}
							// Persistent licenses are saved, keyed by the request's init data,
							// with their end time, for a later offline restore.
							if (persistAllowed != null && persistAllowed.equalsIgnoreCase("true") && licenseId != null && licenseId.length > 0) {
								HSSLog.info("HSSPlayer", "widevine: license is persistent, store it");
								LicenseStore.save(assetUuid, licenseId, currentTimeMs, durationUs);
							} else {
								HSSLog.info("HSSPlayer", "widevine: license is not persistent");
							}
						} catch (Exception e) {
							e.printStackTrace();
							HSSLog.warning("HSSPlayer", "exception when handling license end date: " + e.getMessage());
						}
					} else {
						HSSLog.debug("HSSPlayer", "no remaining duration available, always valid");						
					}
					onInfo(null, 514, 0);
					if (requestData != null) {
						// Marks the key received, so getSpecificData stops waiting.
						keyStatus.put(computeKeyId(requestData), Boolean.TRUE);
					}
				} catch (Exception e) {
					onInfo(null, 513, 23);
					HSSLog.warning("HSSPlayer", "exception when handling license: " + e.getMessage());
					e.printStackTrace();
					HashMap<String, String> error = new HashMap<String, String>();
					error.put("drm", "widevine");
					if (response != null) error.put("license", Base64.encode(response));
					if (e != null && e.getMessage() != null) error.put("message", e.getMessage());
					reportDrmError(-2146433001, error);
					lastDrmErrorCode = -2146433001;
					if (!(Boolean) data[2]) {
						HSSLog.warning("HSSPlayer", "exception when handling license, stop player");
						HSSPlayer.this.failWithError2(-2146433001);
					}
				} finally {
					// The finally block always wakes initModule, whatever happened.
					HSSLog.debug("HSSPlayer", "finally for key request complete: " + allowRetry);
					try {
						synchronized (drmLock) {
							drmLock.notifyAll();
						}
					} catch (Exception e2) {

					}
				}
				return;
			}
			// try provisioning
			data = null;
			synchronized (provisionRequests) {
				data = provisionRequests.remove(Integer.valueOf(requestId));
			}
			if (data != null) {
				MediaDrm drm = (MediaDrm) data[0];
				byte[] sessionId = (byte[]) data[1];
				byte[] challenge = (byte[])data[2];
				try {
					HSSLog.debug("HSSPlayer", "will store provision certificate for widevine, received data size: " +
							(challenge == null ? "null" : challenge.length));
					// After provisioning, a session is opened if none exists yet.
					drm.provideProvisionResponse(response);
					if (drmSessionId == null) {
						HSSLog.debug("HSSPlayer", "stored provision certificate for widevine, open session");
						drmSessionId = drm.openSession();
						HSSLog.debug("HSSPlayer", "stored provision certificate for widevine, session opened: " + Base64.encode(drmSessionId));
						sessionIds.add(drmSessionId);
					}
				} catch (Exception e) {
					e.printStackTrace();
					HSSLog.error("HSSPlayer", "exception when opening widevine session or providing certificate response: " + e.getMessage());
					HashMap<String, String> error = new HashMap<String, String>();
					error.put("drm", "widevine");
					if (e != null && e.getMessage() != null) error.put("message", e.getMessage());
					reportDrmError(-2146433017, error);
					drmFailed = true;
				} finally {
					try {
						synchronized (drmLock) {
							drmLock.notifyAll();
						}
					} catch (Exception e2) {

					}
				}
				return;
			}
		}

		/**
		 * Sends a Widevine provisioning request and records it. The response is applied in
		 * onRequestSucceeded, or in the runnable if the application handles the request. Any
		 * failure marks drmFailed and wakes initModule.
		 */
		public void sendProvisionRequest(MediaDrm drm, byte[] final_data, byte[] sessionId) {
			try {
				HSSLog.debug("HSSPlayer", "launch provision request");
				String licenseUrl = contentId != null ? contentId : customLicenseUrl;
				MediaDrm.ProvisionRequest request = drm.getProvisionRequest();
				// When the MediaDrm supplies a default URL, the request goes there with the
				// request data appended as signedRequest; otherwise the license URL is used.
				if (request.getDefaultUrl() != null) {
					byte[] rawData = request.getData();
					HSSLog.debug("HSSPlayer", "launch provision request, provision data size: " + rawData.length + ", data:" + new String(rawData));
					licenseUrl = request.getDefaultUrl() + "&signedRequest=" + new String(rawData);
					HSSLog.debug("HSSPlayer", "should send provision request to url: " + licenseUrl);
				}
				if (licenseUrl == null) {
					HSSLog.error("HSSPlayer", "Widevine license url required, but none provided");
					drmFailed = true;
					synchronized (drmLock) {
						drmLock.notifyAll();
					}
					return;
				}
				onInfo(null, 256, 0);
				ParameterRunnable runnable = new ParameterRunnable() {
					@Override
					public void run2(Object data) {
						try {
							HSSLog.debug("HSSPlayer", "will store provision certificate for widevine: " + (data != null ? ((byte[])data).length : 0));
							drm.provideProvisionResponse((byte[])data);
							if (drmSessionId == null) {
								HSSLog.debug("HSSPlayer", "provision certificate stored, open session now");
								drmSessionId = drm.openSession();
								sessionIds.add(drmSessionId);
							}	
						} catch (Exception e) {
							e.printStackTrace();
							drmFailed = true;
						} finally {
							try {
								synchronized (drmLock) {
									drmLock.notifyAll();
								}
							} catch (Exception e) {
							}
						}
					}
				};
				byte[] requestData = new byte[0];
				HashMap<String, String> headers = new HashMap<String, String>();
				if (playerOptions.containsKey("user_agent")) {
					headers.put("User-Agent", playerOptions.get("user_agent"));
				}
				synchronized (this) {
					// Sent with an empty body. If the agent returns false, the application
					// delivers the answer through the runnable and nothing is registered here.
					if (!HSSAgent.sendRequest(1, requestData, null, baseUrl, licenseUrl, parseHeaders(), runnable)) {
						return;
					}
				}

				synchronized (provisionRequests) {
					int requestId = requestManager.addRequestWithHeaders("provision_request", licenseUrl, 1, requestData, 0, parseHeaders());
					Object []data = new Object[]{ drm, final_data, sessionId};
					provisionRequests.put(Integer.valueOf(requestId), data);
				}

			} catch (Exception e) {
				e.printStackTrace();
				drmFailed = true;
				synchronized (drmLock) {
					drmLock.notifyAll();
				}
			}
		}

	/**
	 * Builds and sends a Widevine key request for the session. isRetry true, as set by initModule,
	 * keeps failures from stopping playback. The answer arrives in onRequestSucceeded or, when the
	 * application handles the request, in the callback built below.
	 */
	public void onEvent2(final MediaDrm mediaDrm, final byte[] sessionId, final byte[] initData, final boolean isRetry) {
	    try {
		requestInFlight = true;
		HSSLog.debug("HSSPlayer", "launch key request, data size is " + (initData == null ? "null" : initData.length));
		// The Widevine URL wins over the custom license URL. With neither, -2146433010 is recorded
		// and initModule is woken.
		String requestUrl = contentId != null ? contentId : customLicenseUrl;
		if (requestUrl == null) {
		    HSSLog.error("HSSPlayer", "Widevine license url required, but none provided");
		    HashMap<String, Object> infos = new HashMap<String, Object>();
		    infos.put("drm", "widevine");
		    infos.put("message", "no license server url provided");
		    reportDrmError(-2146433010, infos);
		    lastDrmErrorCode = -2146433010;
		    synchronized(drmLock) {
			drmLock.notifyAll();
		    }
		    requestInFlight = false;
		    return;
		}
		byte[] data = initData;
		byte[] firstKeyId = null;
		try {
		    HSSLog.debug("HSSPlayer", "pssh data: " + Base64.encode(initData));
		    if (initData.length > 8
			&& initData[4] == (byte)0x70
			&& initData[5] == (byte)0x73
			&& initData[6] == (byte)0x73
			&& initData[7] == (byte)0x68
			) {
			// full pssh box given: skip its 32-byte header to keep only the Widevine data
			HSSLog.warning("HSSPlayer", "workaround pssh format, length is " + initData.length);
			data = Arrays.copyOfRange(initData, 32, initData.length);
			HSSLog.warning("HSSPlayer", "workaround pssh format, new length: " + data.length);
		    }
		    WidevineCencHeaderOuterClass.WidevineCencHeader wvHeader = WidevineCencHeaderOuterClass.WidevineCencHeader.parseFrom(data);
		    HSSLog.debug("HSSPlayer", "widevine: " + wvHeader.getKeyIdCount() + " KID declared in PSSH");
		    for (int x = 0; x < wvHeader.getKeyIdCount(); x++) {
			ByteString keyIdString = wvHeader.getKeyId(x);
			if (x == 0) {
			    firstKeyId = keyIdString.toByteArray();
			    keyIdBytes = hexKeyToBytes(firstKeyId);
			}
			HSSLog.debug("HSSPlayer", "widevine: one KID is " + Base64.encode(firstKeyId) + ", declared size " + keyIdString.size());
		    }
		} catch(Exception e2) {
		    e2.printStackTrace();
		}
		final byte[] keyId = firstKeyId;
		HSSLog.debug("HSSPlayer", "widevine: will get key request for sessionId: " + (sessionId == null ? "null" : Base64.encode(sessionId)));
		// Downloads request offline keys (2) unless their license is fetched later; other content
		// uses playbackState.
		int licenseType = (download != null && !download.retrieveLicenseLater()
				   ? 2
				   : playbackState);
		HSSLog.debug("HSSPlayer", "widevine: license type " + licenseType);

		HashMap<String, String> headers = null;
		MediaDrm.KeyRequest keyRequest = null;
		keyRequest = mediaDrm.getKeyRequest(sessionId, data, "video/avc", licenseType, null);
		onInfo(null, 512, 0);
		headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/octet-stream");
		if (playerOptions.containsKey("user_agent")) {
		    headers.put("User-Agent", playerOptions.get("user_agent"));
		}
		// The first key id goes into a header, in Base64.
		if (keyId != null) {
		    headers.put("X-Cytevan-Widevine-Key-Id", Base64.encode(keyId));
		}
		// drmSessionKey replaces challengeBytes as the custom data.
		byte[] postData = challengeBytes;
		if (drmSessionKey != null) {
		    postData = drmSessionKey.getBytes();
		}
		if (postData != null && postData.length > 0) {
		    try {
			headers.put("customdata", new String(postData));
		    } catch(Exception e3) {
		    }
		}
		// Configured headers are added last and replace same-named defaults.
		headers.putAll(parseHeaders());

		if (null != keyId) {
		    String keyIdString = Base64.encode(keyId);
		}
		ParameterRunnable callback = new ParameterRunnable() {

			@Override
			public void run2(Object params) {
			    try {
				requestInFlight = false;
				LogUtils.logRequest(context, "Widevine process license response", null, null, null, null, null, (byte[])params);
				HSSLog.debug("HSSPlayer", "will store key for widevine (1): " + allowRetry + ", session_id:" + Base64.encode(sessionId));
				if (isStopped) {
				    HSSLog.debug("HSSPlayer", "will store key for widevine (1): player was stopped, abort");
				    try {
					synchronized(drmLock) {
					    drmLock.notifyAll();
					}
				    } catch(Exception e3) {
				    }
				    return;
				}
				// A null answer always ends here. It records -2146433014 unless another error was
				// already recorded, and fails playback for requests not started from initModule.
				if (null == params) {
				    HSSLog.warning("HSSPlayer", "widevine license is null");
				    if (lastDrmErrorCode == 0) {
					// no license found
					HashMap<String, Object> infos = new HashMap<String, Object>();
					infos.put("drm", "widevine");
					infos.put("license", "");
					reportDrmError(-2146433014, infos);
					lastDrmErrorCode = -2146433014;
				    }
				    if (lastDrmErrorCode != 0) {
					if (!isRetry) {
					    HSSLog.warning("HSSPlayer", "no valid license, reset player");
					    failWithError2(lastDrmErrorCode);
					}
					return;
				    }
				}
				// An answer for a MediaDrm that is no longer in the map is dropped.
				if (mediaDrms.get(WIDEVINE_UUID) != mediaDrm) {
				    HSSLog.warning("HSSPlayer", "received a license for a different media session!");
				    return;
				}
				byte[] keySetId;
				try {
				    keySetId = mediaDrm.provideKeyResponse(sessionId, (byte[])params);
				    if (keySetId != null) {
					drmChallenge = keySetId;
					HSSLog.debug("HSSPlayer", "widevine: received a license with a keysetID: " + Base64.encode(keySetId));
				    }
				} catch(Exception e) {
				    HSSLog.error("HSSPlayer", "exception when providing key response : " + (params != null ? Base64.encode((byte[])params) : "empty") + ", " + e.getMessage());
				    e.printStackTrace();
				    HashMap<String, Object> infos = new HashMap<String, Object>();
				    infos.put("drm", "widevine");
				    infos.put("license", Base64.encode((byte[])params));
				    if (null != e.getMessage()) {
					infos.put("message", e.getMessage());
				    }
				    reportDrmError(-2146433014, infos);
				    lastDrmErrorCode = -2146433014;
				    if (!isRetry) {
					HSSLog.warning("HSSPlayer", "no valid license, reset player");
					failWithError2(-2146433014);
				    }
				    return;
				}
				onInfo(null, 515, 0);
				HashMap<String, String> licenseInfo = mediaDrm.queryKeyStatus(sessionId);
				String rawDuration = licenseInfo.get("PlaybackDurationRemaining");
				String playAllowed = licenseInfo.get("PlayAllowed");
				String renewAllowed = licenseInfo.get("RenewAllowed");
				String rawLicenseDuration = licenseInfo.get("LicenseDurationRemaining");

				String licenseType = licenseInfo.get("LicenseType");
				String persistAllowed = licenseInfo.get("PersistAllowed");
				String renewServerUrl = licenseInfo.get("RenewalServerUrl");

				for (String key: licenseInfo.keySet()) {
				    HSSLog.debug("HSSPlayer", "widevine_" + key + ": " + licenseInfo.get(key));
				}

				if (playAllowed != null && playAllowed.equalsIgnoreCase("false")) {
				    onInfo(null, 513, 22);
				    HashMap<String, Object> infos = new HashMap<String, Object>();
				    infos.put("drm", "widevine");
				    infos.put("license", Base64.encode((byte[])params));
				    infos.put("message", "playAllowed is false");
				    reportDrmError(-2146433013, infos);
				    lastDrmErrorCode = -2146433013;
				    if (!isRetry) {
					HSSLog.warning("HSSPlayer", "no valid license, reset player");
					failWithError2(-2146433013);
				    }
				    return;
				}
				// When both are positive the smaller one wins; otherwise the larger one. For
				// example, playback 600 and license -1 give 600, so durationUs = now + 600000 and
				// renewalDelayMs = min(20, 150) × 1000 = 20000.
				long duration = rawDuration != null ? (int)Long.parseLong(rawDuration) : -1;
				long licenseDuration = rawLicenseDuration != null ? (int)Long.parseLong(rawLicenseDuration) : -1;
				long finalDuration = (licenseDuration > 0) && (duration > 0) ? Math.min(licenseDuration, duration) : Math.max(licenseDuration, duration);
				HSSLog.debug("HSSPlayer", "widevine playback: " + duration + ", duration: " + licenseDuration + ", retained: " + finalDuration);
				if (finalDuration > 0) {
				    try {
					long now = System.currentTimeMillis();
					durationUs = now + 1000L * finalDuration;
					// renewal delay: a quarter of the remaining duration, at most 20 seconds
					renewalDelayMs = Math.min(20L, finalDuration / 4L) * 1000L;
					if ("true".equalsIgnoreCase(persistAllowed)) {
					    if (keySetId != null && keySetId.length > 0) {
						HSSLog.info("HSSPlayer", "widevine: license is persistent, store it");
						// Saved, keyed by initData, for a later offline restore.
						LicenseStore.save(initData, keySetId, now, durationUs);
					    }
					}
					onInfo(null, 514, 0);
				    } catch(Exception e) {
					durationUs = -1;
					onInfo(null, 514, 0);
				    }
				} else {
				    durationUs = -1;
				    HSSLog.debug("HSSPlayer", "no remaining duration available, always valid");
				    onInfo(null, 514, 0);
				}
				if (null != keyId) {
				    keyStatus.put(hexKeyToBytes(keyId), Boolean.TRUE);
				}
			    } catch(Exception e) {
				HSSLog.error("HSSPlayer", "error while providing widevine response: " + e.getMessage());
				onInfo(null, 513, 23);
				e.printStackTrace();
				HashMap<String, Object> infos = new HashMap<String, Object>();
				infos.put("drm", "widevine");
				if (null != params) {
				    infos.put("license", Base64.encode((byte[])params));
				}
				if (null != e.getMessage()) {
				    infos.put("message", e.getMessage());
				}
				reportDrmError(-2146433001, infos);
				lastDrmErrorCode = -2146433001;
				if (!isRetry) {
				    failWithError2(-2146433001);
				}
			    } finally {
				HSSLog.debug("HSSPlayer", "finally for key request complete: " + allowRetry);
				try {
				    synchronized(drmLock) {
					drmLock.notifyAll();
				    }
				} catch(Exception e3) {
				}
			    }
			}
		    };

		// Parsing the URL first makes a malformed URL end in the generic catch with -2146433010.
		final URL theUrl = new URL(requestUrl);
		LogUtils.logRequest(context, "Widevine license request", baseUrl, requestUrl, headers, null, keyId, keyRequest.getData());

		synchronized(this) {
		    // Type 2 is a Widevine key request. False means the application took it and will call
		    // the callback.
		    if (!HSSAgent.sendRequest(2, keyRequest.getData(), keyId, baseUrl, requestUrl, headers, callback)) {
			HSSLog.debug("HSSPlayer", "delegating challenge to application with" + requestUrl);
			return;
		    }
		    HSSLog.debug("HSSPlayer", "sending challenge ourselves to " + requestUrl);
		}
		synchronized(pendingRequests) {
		    int internalFetchId = requestManager.addRequestWithHeaders("key_request", requestUrl, 1, keyRequest.getData(), 0, headers);
		    // Recorded so onRequestSucceeded and onRequestFailed can find the MediaDrm and session
		    // for this id.
		    pendingRequests.put(internalFetchId, new Object[] {mediaDrm, sessionId, isRetry, initData, keyId });
		}
	    } catch (NotProvisionedException e) {
		// An unprovisioned device is provisioned first, unless provisioning already failed; in
		// that case initModule is woken instead.
		if (!drmFailed) {
		    e.printStackTrace();
		    HSSLog.warning("HSSPlayer", "need to provision device before retrieving keys");
		    sendProvisionRequest(mediaDrm, sessionId, initData);
		} else {
		    e.printStackTrace();
		    HSSLog.error("HSSPlayer", "could not provision device");
		    synchronized(drmLock) {
			drmLock.notifyAll();
		    }
		}
		requestInFlight = false;
	    } catch (Exception e) {
		e.printStackTrace();
		requestInFlight = false;
		HSSLog.error("HSSPlayer", "could not request license");
		HashMap<String, Object> infos = new HashMap<String, Object>();
		infos.put("drm", "widevine");
		if (null != e.getMessage()) {
		    infos.put("message", e.getMessage());
		}
		reportDrmError(-2146433010, infos);
		lastDrmErrorCode = -2146433010;
		synchronized(drmLock) {
		    drmLock.notifyAll();
		}
		// Requests not started from initModule stop playback.
		if (!isRetry) {
		    stopPlayback();
		    if (!isStopped) {
			HSSLog.error("HSSPlayer", "send onError, no DRM rights");
			notifyError(null, 8, 22);
			return;
		    }
		}
	    }
	}


        @Override
        public void onEvent(MediaDrm md, byte[] sessionId, int event, int extra, byte[] data) {
            HSSLog.debug("HSSPlayer", "MediaDrm event: " + event);

            switch (event) {
                // A key-required event starts a request with isRetry false. An expired key stops
                // playback and reports error 8 with extra 11, unless playback is already stopped.
                case MediaDrm.EVENT_KEY_REQUIRED:
                    onEvent2(md, sessionId, data, false);
                    break;

                case MediaDrm.EVENT_KEY_EXPIRED:

                    if (!isStopped) {
                        HSSLog.error("HSSPlayer", "send onError, no DRM rights");
                        stopPlayback();
                        notifyError(null, 8, 11);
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
	 * Keyset id of the last Widevine license received.
	 */
	private byte[] drmChallenge;

	private int stateCode;

	private boolean _autoPlay = true;

	private Object playerLock = new Object();

    private static boolean sharedFlag = false;

    private int state = 0;

    private Object stoppedLock = new Object();

	/**
	 * Ends the open in progress (lastErrorCode -1) so a later open can start.
	 */
	private void resetPlaybackState() {
		initialized = false;
		lastErrorCode = -1;
	}

	/**
	 * A download opens once it is complete, or while it downloads when it allows that (property 16).
	 */
	private boolean canOpen() {
		return download.getState() == HSSDownloadState.DONE || download.hasProperty(16L);
	}

	/**
	 * Accounts the time spent at the current profile, then keeps the time per profile for the stats.
	 */
	private void updateProfileUsage(int bitrate) {
		updateCurrentBitrate(bitrate);
		// Replaced as a whole, so profileUsage mirrors bitratePlayTimes, including the period just
		// closed.
		profileUsage.clear();
		profileUsage.putAll(bitratePlayTimes);
	}

	/**
	 * Closes the buffering period in progress and counts it.
	 */
	private void updateBufferingStats() {
		accumulateBufferingTime();
		bufferingStartTime = 0;
	}

	/**
	 * Creates the Widevine MediaDrm of this player, with its event listener, unless it exists.
	 */
	@TargetApi(18)
	private void prepareWidevine() {
		// Runs on the calling thread and, unlike message 102, attaches no key status listener.
		if (mediaDrms.get(WIDEVINE_UUID) == null) {
			MediaDrm drm = WidevineHelper.getInstance().createMediaDrm();
			if (drm != null) {
				DrmEventListener listener = new DrmEventListener();
				drm.setOnEventListener(listener);
				drmEventListeners.put(WIDEVINE_UUID, listener);
				mediaDrms.put(WIDEVINE_UUID, drm);
			}
		}
	}

	/**
	 * The key id the key status map keeps for a license request: the KID declared in the PSSH.
	 */
	private byte[] computeKeyId(byte[] requestData) {
		return keyIdBytes;
	}

	/**
	 * Posts a DRM error event to the player event listeners.
	 */
	private void reportDrmError(int code, Map<String, ?> extra) {
		// Copied into an Object map for postEvent.
		postEvent(code, new HashMap<String, Object>(extra));
	}
}

package com.cytavex.hss;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.FrameLayout;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.hss.utils.HSSUtils;
import com.cytavex.player.LgyPlayer;
import com.cytavex.splayer.SPlayerModuleInitHandler;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.security.utils.Base64;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This Class represents a media player.
 */
public class HSSPlayer implements HSSDownloadListener, LibraryStatusListener,
		HSSRequestListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, SPlayerModuleInitHandler, DrmModuleListener, LgyPlayer.AdaptiveStreamingListener, MediaPlayer.OnBufferingUpdateListener,
		LgyPlayer.ExtraInfoListener, MediaPlayer.OnVideoSizeChangedListener, LgyPlayer.EventListener, HSSCheckinManager.OnCheckinPlayerParametersChanged,
		HSSCheckinManager.OnCheckinBlockStatusChanged
{

	private static boolean debugLogging = false;

	private String playbackType;

	private HandlerThread handlerThread;
	private Handler handler;
	private int adaptiveStreamingListenerSlot;
	private HSSPlayerLicenseRenewalCallback licenseRenewalCallback;
	private Boolean drmPending;
	private Boolean drmCheckResult;
	private boolean licenseValid;
	private boolean hasVideoStarted;

	private LicenseHelper engine = null;
	
	HSSDownload download = null;
	private int currentIndex = -1;
	
	private FrameLayout videoContainer = null;

	private boolean hwDecoderEnabled = false;

	CopyOnWriteArraySet<IPlayerEventListener> playerEventListeners = new CopyOnWriteArraySet<IPlayerEventListener>();
	
	private MediaPlayer.OnErrorListener errorListener = null;
	private ArrayList<MediaPlayer.OnErrorListener> errorListeners = new ArrayList<MediaPlayer.OnErrorListener>();

	private MediaPlayer.OnPreparedListener preparedListener = null;

	private MediaPlayer.OnCompletionListener completionListener = null;
	private ArrayList<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<MediaPlayer.OnCompletionListener>();

	private MediaPlayer.OnBufferingUpdateListener bufferingListener = null;
	private ArrayList<MediaPlayer.OnBufferingUpdateListener> bufferingListeners = new ArrayList<MediaPlayer.OnBufferingUpdateListener>();

	private ArrayList<Long> pendingTimestamps = null;

	private long lastBufferedCheckMs = 0;

	private long defaultLicenseDurationMs = 1000 * 60 * 60 * 24;

	private long lastEventTime = 0;
	private long lastPositionMs = 0;
	private long resumePosition = 0;

	private HSSRequestManager requestManager = null;
	private boolean initialized = false;

	private int displayParam1 = 0;

	private long durationUs = -1;

	private String contentUrl = null;
	private String downloadToken = null;
	private String baseUrl = null;
	String customLicenseUrl = null;
	byte[] challengeBytes = null;
	private String assetId = null;
	String contentId = null;
	private PK12Wrapper pk12Wrapper = null;
	private String drmSystemId = null;
	private String challengeData = null;
	private String contentKeyId = null;

	private int lastErrorCode = -1;

	private String contentGroup = null;

	private boolean drmRequiresValidation = false;

	private boolean adaptiveSwitching = true;

	private int bufferingLevel = 0;

	private long bitrateStartTime = 0;

	private long bufferingStartMs = 0;

	private int bufferPercent = 100;
	
	private long bufferedPosAtStart = 0;

	private int drmType = -1;

	private boolean restartPending = false;

	private HashMap<Long, Long> bufferingDurations = new HashMap<Long, Long>();
	private HashMap<Long, Long> bitratePlayTimes = new HashMap<Long, Long>();

	private String cdnIp = null;
	
	private int droppedFrames = 0;
	
	private int bufferingPercent = 0;

	private long playSessionId = 0;

	private HashMap<UUID, DrmEventListener> drmEventListeners = new HashMap<UUID, DrmEventListener>();
	private Object drmLock = new Object();

	HashMap<String, String> playerOptions = new HashMap<String, String>();

	private HashMap<String, String> extraStatsParams = null;
	
	private boolean playbackStarted = false;

	private boolean extraFileLoaded = false;
	
	private volatile boolean isRunning = true;
	
	private boolean drmFailed = false;

	private boolean initFailed = false;

	private int lastDrmErrorCode = 0;

	private boolean isStopped = false;
	
	private Object checkinLock = new Object();

	/**
	 * Queues one "ko" play stat with the code, the URL, the DRM kind, positions and per-session
	 * counters, then resets those counters. It returns early with no side effect when stats are
	 * off, the type is disabled, or a DRM-only filter applies.
	 */
	private void reportError(int code, String errorDetail, String context)
	{
		if (!HSSUtils.parseBoolean(getConfigValue("stats_enabled")))
			return;
		
		// playbackType wins when it is set and not empty. Otherwise the type is "download" when a
		// download is attached and "streaming" when not.
		String type = playbackType != null && !playbackType.isEmpty() ? playbackType : download != null ? "download" : "streaming";

		if (!isStatsTypeEnabled(type))
			return;

		String c = contentGroup;
		String t = downloadToken;
		String url = baseUrl;

		// A download replaces the group, token and URL kept for streaming, so the stat always
		// describes the download being played.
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
				String redirectedUri = ((HSSDownloadPlaylist) plst.get(0)).redirectedUri;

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
		// No DRM type has been resolved yet. drmPending tells whether a check is still unknown
		// (null), running (true) or finished without DRM (false).
		case -1:
			if (drmPending == null)
				data.put("drm", "UNKNOWN");
			else if (drmPending.booleanValue()) {
				data.put("drm", "PENDING");
			} else {
				// When the agent limits stats to DRM content, a finished playback without DRM
				// sends nothing, and nothing is reset either.
				if (HSSAgent.getAgent().isStatsDrmOnly())
					return;
				
				data.put("drm", "NONE");
			}
			break;
		case 3:
		case 769:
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

		case 1:
			int l = getSecurityLevel();

			if (l == 150) {
				data.put("drm", "PR150");
			} else if (l == 2000) {
				data.put("drm", "PR2000");
			} else {
				data.put("drm", "PR");
			}

			break;

		case 4:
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

		// Fixed SDK version string sent with every error stat.
		data.put("v", "5.3.5(2079a36)");

		if (!TextUtils.isEmpty(c))
			data.put("c", c);
		else
			data.put("c", "");

		// The time elapsed since lastEventTime, in whole seconds truncated down. "0" is sent when
		// no event time has been recorded.
		if (lastEventTime != 0L)
			data.put("play-duration", String.valueOf((System.currentTimeMillis() - lastEventTime) / 1000));
		else
			data.put("play-duration", "0");

		if (download != null)
			data.put("is_download", "1");

		if (engine != null)
			data.put("content-duration", String.valueOf(engine.getDurationMs() / 1000));
		else
			data.put("content-duration", "");

		data.put("play-start-position", String.valueOf(lastPositionMs / 1000));
		data.put("play-end-position", String.valueOf(resumePosition / 1000));

		// Folds the time spent at the current level into bitratePlayTimes before it is read and
		// cleared below.
		setCurrentBitrate(bufferingLevel);

		// The per-level summary is built as sorted "level:seconds" pairs, with seconds rounded up,
		// but the string is never added to data.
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
				// Rounding is upward, so 1 ms counts as 1 s and 2500 ms counts as 3 s.
				buffer.append((long) Math.ceil(bitratePlayTimes.get(k) / 1000.));
			}
		}

		// A buffering period still open at report time is closed first, so its duration lands in
		// bufferingDurations before the map is read and cleared.
		if (bufferingStartMs > 0)
		{
			accumulatePlayTime();
		}

		// Entries come out in ascending key order, as "key:seconds" pairs with the duration
		// rounded up. This string is not added to data either.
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
		// Reports only the frames dropped since the last report. bufferingPercent holds the
		// droppedFrames value from the previous report, for example 42 now minus 30 before gives
		// "30"... that is, 12 frames.
		data.put("frameloss", String.valueOf(droppedFrames - bufferingPercent));
		
		// The counter is read and reset under checkinLock, so an increment made under the same
		// lock is either counted now or kept for the next report, never lost.
		synchronized (checkinLock) {
			data.put("format-change-timeouts", String.valueOf(adaptiveStreamingListenerSlot));
			adaptiveStreamingListenerSlot = 0;
		}
		
		// Records the baseline for the next frameloss delta. openDownload, openStreaming and
		// openToken reset both fields to 0.
		bufferingPercent = droppedFrames;
		
		HSSStatsManager.instance.addStatLine(1, data);

		// After the stat line is queued, all per-session counters are reset so the next report
		// covers only the time from here on.
		lastEventTime = 0;

		lastPositionMs = 0;
		resumePosition = 0;

		bitratePlayTimes.clear();
		bufferingDurations.clear();
		bufferingStartMs = 0;
		bufferedPosAtStart = 0;
		
		// Restarts bitrate timing at the moment of the report, because the map it feeds was just
		// cleared.
		bitrateStartTime = System.currentTimeMillis();
	}

	/**
	 * Calls the single listener first and then a copy of the list. Copying lets listeners be added
	 * or removed during the dispatch, and an exception from one listener is swallowed so the
	 * others still run.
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
	 * Same dispatch rules as notifyBufferingUpdate: the single listener first, then a copy of the
	 * list, with each listener's exceptions swallowed.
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
	 * Marks the player stopped and wakes any thread waiting on this object or on drmLock, then
	 * flushes stats and closes the engine. It returns the engine's close result, or -1 when there
	 * is no engine or an exception occurs.
	 */
	private int stopEngine()
	{
		HSSLog.debug("HSSPlayer", "stop called");
		
		try
		{
			// The flags are set before notify, so woken waiters see the stopped state. The DRM
			// error code and failure flags are set so a waiter on drmLock gives up instead of
			// continuing.
			isStopped = true;
			isRunning = false;
			
			synchronized (this)
			{	
				this.notify();
			}
			
			lastDrmErrorCode = -2146432989;
			
			initFailed = true;
			drmFailed = true;
			
			synchronized (drmLock) {
				drmLock.notifyAll();
			}
			
			if (engine != null)
			{
				int ret = 0;

				if (lastEventTime > 0)
				{
					// The final position is captured for the stat line before the engine closes.
					resumePosition = engine.getPosition();

					sendPlaybackStats();
				}

				if (hwDecoderEnabled)
				{
					// Lifts the bandwidth limit that applies while hwDecoderEnabled is set.
					Request.setBandwidthLimit(0);
					hwDecoderEnabled = false;
				}

				// Listeners left at a partial buffering value get a closing 100 %.
				if (bufferPercent < 100) {
					notifyBufferingUpdate(null, 100);
				}

				initialized = false;

				ret = engine.close();
				
				// These are cleared only after a close that succeeds with an engine present. With
				// no engine, the failure markers set above remain.
				lastDrmErrorCode = 0;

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

	private void applyForcedDrmLevel() {
		// A null property leaves the level alone. "1" or "true" (in any case) asks for L3, and any
		// other value asks for L1, each only when the helper allows it.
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
		dispatchInfo(null, 1280, 0);

		if (!HSSAgent.isInitialized())
		{
			notifyError(null, 322, HSSAgent.getErrorCode());
			return false;
		}
		
		if (HSSCheckinManager.getInstance().isBlocked())
		{
			notifyError(null, 320, 0);
			return false;
		}

		// Checked only after the agent and block checks, so those report errors through listeners
		// instead of throwing.
		if (initialized)
			throw new IllegalStateException("Already opening a content");

		HSSLog.debug("HSSPlayer", "opening download : " + id);
		
		// Stats for the content that was playing are sent before the engine is reused or released.
		if (engine != null && lastEventTime > 0)
		{
			resumePosition = engine.getPosition();
			sendPlaybackStats();
		}

		// an engine of another type is released, otherwise it is reused after being stopped
		if (engine != null && !(engine instanceof LgyPlayerEngine))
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

		// An unknown id returns false after the state above has already been reset.
		download = HSSDownloadManager.getInstance().getDownload(id);

		if (download == null)
			return false;

		if (!canOpen())
			return false;

		// initialized stays true during setup, so a second openDownload throws. It is cleared
		// after openUrl, and the early error returns below leave it set.
		initialized = true;
		lastErrorCode = 2;

		downloadToken = download.getToken();
		contentGroup = download.getCID();
		contentId = download.getWidevineLicenseUrl();
		contentKeyId = download.getMarlinLicenseToken();
		drmSystemId = download.getPlayreadyLicenseUrl();
		challengeData = download.getLicenseCustomData();
		customLicenseUrl = download.getLicenseUrl();
		// Uses the platform default charset, and null when there is no custom data.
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

				// Property 2 routes reads through the native IO callback and needs the "s" slice
				// file. Without it, the callback is cleared by passing 0.
				if (download.hasProperty(2L))
				{
					long ioCallback = jni_get_io_callback();

					engine.setIoCallback(ioCallback);

					HSSLog.debug("HSSPlayer", "io callback is : " + ioCallback);

					String path = HSSDownloadManager.getInstance().joinPath(download.getDownloadFolder(), "s");

					if (!FileUtils.fileExists(path))
					{
						HSSLog.error("HSSPlayer", "slice file missing");

						// Returns true even though opening failed; the failure is reported only
						// through onError listeners.
						notifyError(null, 2, 0);

						return true;
					}
				}
				else
				{
					engine.setIoCallback(0L);
				}
				
				// An unfinished download is watched for progress, and buffering is capped at 15000
				// so the player does not read past the data on disk.
				if (download.getState() != HSSDownloadState.DONE)
				{
					HSSDownloadManager.getInstance().addListener(this);
				}
				
				if (download.getState() != HSSDownloadState.DONE) {
				    playerOptions.put("max_buffer_length", "15000");
				    engine.setOption("max_buffer_length", "15000");
				}

				String url = HSSDownloadManager.getInstance().getManifestPath(download);

				// Fragmented downloads play from the "pls" playlist through a "local" URL with a
				// fixed video level and audio level 0. Other downloads need the "m" file, and
				// these options are cleared.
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

					engine.setOption("cache_folder", download.getDownloadFolder());
					engine.setOption("force_video_level", "" + download.getForcedVideoLevel());
					engine.setOption("force_audio_level", "0");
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

					engine.setOption("cache_folder", null);
					engine.setOption("force_video_level", null);
					engine.setOption("force_audio_level", null);
				}

				HSSLog.debug("HSSPlayer", "opening url " + url);

				int ret = engine.openUrl(url, false);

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

		// Same reuse rule as openDownload, but a reusable engine goes through stopPlayback instead
		// of stopEngine.
		if (engine != null && !(engine instanceof LgyPlayerEngine))
		{
			HSSLog.debug("HSSPlayer", "openStreaming, release player first (wrong type)");

			release();
		}
		else if (engine != null)
		{
			try
			{
				HSSLog.debug("HSSPlayer", "openStreaming, stop player first");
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

		baseUrl = url;
		customLicenseUrl = license;
		challengeBytes = data;
		assetId = asset;

		// The URL, license and asset are stored just before this call; the stream setup reads them
		// from the fields.
		openStream();
	}

	/**
	 * Opens a token to prepare the playback.
	 */
	public synchronized void openToken(String token)
	{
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

		// With no engine, the else branch still runs stopEngine, which then returns -1 after
		// marking the player stopped.
		if (engine != null && !(engine instanceof LgyPlayerEngine))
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
		lastErrorCode = 1;
		initialized = true;
		
		isStopped = false;

		// Sends a 0 % buffering update while the token is resolved.
		this.onBufferingUpdate(null, 0);

		// Registers for the "play" response. currentIndex keeps the request index so the response
		// can be matched to this call.
		requestManager.addListener(this);

		HashMap<String, String> dataMap = new HashMap<String, String>();

		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("X-Lgy-Hss-Rom-Id", HSSAuthentManager.instance.getRomId());
		
		dataMap.put("delivery", "streaming");
		dataMap.put("t", downloadToken);
		dataMap.put("m", "play");
		dataMap.put("e", "play");
		
		onInfo(null, 257, 0);

		currentIndex = requestManager.sendRequest("play", "play/tsr", null, dataMap, headers, null);
	}
	
	/**
	 * Despite the name, this sends stats, lifts the bandwidth limit and dispatches info 1282
	 * before reading the state. It returns -1 when there is no engine.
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

}

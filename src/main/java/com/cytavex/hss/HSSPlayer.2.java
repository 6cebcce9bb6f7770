package com.cytavex.hss;

import android.annotation.TargetApi;
import android.media.MediaDrm;
import android.media.MediaDrm.KeyStatus;
import android.media.MediaDrm.OnKeyStatusChangeListener;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.FrameLayout;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.hss.utils.HSSUtils;
import com.cytavex.player.LgyPlayer;
import com.cytavex.splayer.SPlayerModuleInitHandler;
import com.cytavex.tools.security.utils.Base64;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Main class to handle playing media, DRM sessions and playback statistics.
 */
public class HSSPlayer implements HSSDownloadListener, LibraryStatusListener, HSSRequestListener,
								  MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
								  MediaPlayer.OnInfoListener, SPlayerModuleInitHandler, DrmModuleListener,
								  LgyPlayer.AdaptiveStreamingListener,
								  MediaPlayer.OnBufferingUpdateListener, LgyPlayer.ExtraInfoListener, MediaPlayer.OnVideoSizeChangedListener,
								  LgyPlayer.EventListener, HSSCheckinManager.OnCheckinPlayerParametersChanged,
								  HSSCheckinManager.OnCheckinBlockStatusChanged
{
	
	private static boolean libraryLoaded = false;
	
	/**
	 * Playback type reported in statistics (if empty, deduced from download/streaming mode).
	 */
	private String playbackType;
	
	/**
	 * Handler thread to receive messages on a distinct thread.
	 */
	private HandlerThread handlerThread;
	
	/**
	 * Handler used to serialize DRM and status operations on the handler thread.
	 */
	private Handler handler;
	
	private int formatChangeTimeoutCount;
	
	private HSSPlayerLicenseRenewalCallback licenseRenewalCallback;
	
	/**
	 * Helper for event handling and license renewal
	 */
	LicenseRenewer eventHandlerHelper;
	
	/**
	 * Whether the current content is encrypted (null if not known yet).
	 */
	private Boolean isEncrypted;
	
	private int retryCount = 0;
	
	private int pollIntervalMs = 250;
	
	private boolean autoPlay = true;
	
	private LicenseHelper engine = null;
	
	/**
	 * Hold current active download.
	 */
	HSSDownload download = null;

	private FrameLayout videoContainer = null;
	private Surface videoSurface = null;
	
	private boolean adaptiveEnabled = true;
	
	CopyOnWriteArraySet<IPlayerEventListener> playerEventListeners = new CopyOnWriteArraySet<IPlayerEventListener>();
	
	private MediaPlayer.OnErrorListener errorListener = null;
	
	private ArrayList<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<MediaPlayer.OnCompletionListener>();
	
	private ArrayList<LgyPlayer.AdaptiveStreamingListener> adaptiveListeners = new ArrayList<LgyPlayer.AdaptiveStreamingListener>();
	
	private ArrayList<Long> pendingTimestamps = null;
	
	private long lastEventTime = 0;
	
	/**
	 * Time (ms) at which playback started, 0 if no playback to report.
	 */
	private long playStartTime = 0;
	
	private long playStartPosition = 0;
	
	private long playEndPosition = 0;
	
	private int timeoutCount = 0;
	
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
	
	byte[] customData = null;
	
	private String drmContentId = null;
	
	String widevineUrl = null;
	
	private PK12Wrapper pk12Wrapper = null;
	
	private String playReadyUrl = null;
	
	private String playReadyCustomData = null;
	
	private String customExternalObjectId = null;
	
	private boolean prepared = false;
	
	private int currentBitrate = 0;
	
	/**
	 * Time (ms) at which the last statistics were sent.
	 */
	private long lastStatsTime = 0;
	
	private long bufferingStartTime = 0;
	
	private long bufferingStartPosition = 0;
	
	/**
	 * DRM type of the current content, -1 if none.
	 */
	private int drmType = -1;
	
	/**
	 * Buffering durations by position.
	 */
	private HashMap<Long, Long> bufferingDurations = new HashMap<Long, Long>();
	
	/**
	 * Playing durations by bitrate profile.
	 */
	private HashMap<Long, Long> profileUsage = new HashMap<Long, Long>();
	
	private String cdnIp = null;
	
	private int droppedFrames = 0;
	
	private int reportedDroppedFrames = 0;
	
	private long playSessionId = 0;
	
	//drm objects cache, by DRM scheme
	private HashMap<UUID, MediaDrm> mediaDrms = new HashMap<UUID, MediaDrm>();
	private HashMap<UUID, DrmEventListener> drmEventListeners = new HashMap<UUID, DrmEventListener>();
	private HashMap<UUID, DrmKeyStatusListener> keyStatusListeners = new HashMap<UUID, DrmKeyStatusListener>();
	private Object drmLock = new Object();
	
	/**
	 * Internal instance of player options.
	 */
	HashMap<String, String> playerOptions = new HashMap<String, String>();
	
	private HashMap<String, String> extraStatsParams = null;
	
	private boolean isStopped = false;
	
	private boolean isReleased = false;
	
	/**
	 * Set when an error has already been notified during open.
	 */
	private boolean errorNotified = false;
	
	private Object statsLock = new Object();
	
	/**
	 * Logs key status changes for Drm
	 */
	@TargetApi(Build.VERSION_CODES.M)  
	private class DrmKeyStatusListener implements MediaDrm.OnKeyStatusChangeListener
	{
		@Override
		public void onKeyStatusChange(MediaDrm drm, byte[] sessionId, List<KeyStatus> keyInformation, boolean hasNewUsableKey)
		{
			HSSLog.debug("HSSPlayer", "onKeyStatusChange, hasNewUsableKey: " + hasNewUsableKey);
			
			try
			{
				if (keyInformation != null)
				{
					for (KeyStatus keyStatus : keyInformation)
					{
						HSSLog.debug("HSSPlayer", "onKeyStatusChange, one KID is " + Base64.encode(keyStatus.getKeyId()) + ", status is " + keyStatus.getStatusCode());
						
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

	}
	
    /**
     * Initialize internal message handler.
     */
    private void initMessageHandler()
	{
    	// we already have a handler, so nothing to do
    	if (handlerThread != null)
    	{
    		return;
    	}
    	
		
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
					// Runs on the handler thread, so ticks are serialized with the DRM
					// create/remove messages handled below.
					case 100:
						handleTick();
						break;
						
					case 101:
						try
						{
							// The TV output check runs on its own daemon thread so a slow check
							// never blocks the handler thread that creates MediaDrm objects.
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
							// Creating the thread can fail under memory pressure; any pending
							// retry is removed first so at most one delayed retry of 101 is
							// queued.
							handler.sendEmptyMessageDelayed(101, 2000);
						}
						catch (OutOfMemoryError e)
						{
							//failed here, retry in some time
							handler.removeMessages(101);
							handler.sendEmptyMessageDelayed(101, 2000);
						}
						
						break;
	
					// Callers post this message with the scheme UUID as obj and wait on drmLock;
					// the MediaDrm is built here so it belongs to the handler thread's looper.
					case 102:
						//create the mediadrm on the handler thread, then wake up the waiting threads
						synchronized(drmLock)
						{
							MediaDrm drm = mediaDrms.get((UUID)msg.obj);
							if (drm == null)
							{
								try
								{
									// With a video surface and adaptive streaming enabled, secure
									// mode is switched off before the MediaDrm is created.
									if ( (videoSurface != null) && (adaptiveEnabled) )
									{
										WidevineHelper.getInstance().setSecureMode(false);
									}
									
									HSSLog.debug("HSSPlayer", "widevine: create MediaDrm (inside handler)");
									drm = WidevineHelper.getInstance().createMediaDrm();
									DrmEventListener listener = new DrmEventListener();
									drm.setOnEventListener(listener);
									// Key status listeners exist only from API 23, so on older
									// devices only the event listener is attached.
									if (Build.VERSION.SDK_INT >= 23)
									{
										HSSLog.debug("HSSPlayer", "widevine: attach onKeyStatusChangeListener");
										DrmKeyStatusListener keyStatusListener = new DrmKeyStatusListener();
										
										// Key status callbacks are delivered on the same handler,
										// keeping them ordered with the other DRM messages.
										drm.setOnKeyStatusChangeListener(keyStatusListener, handler);
										
										keyStatusListeners.put((UUID)msg.obj, keyStatusListener);
									}
									// The MediaDrm is cached only after all listeners are
									// attached; if creation throws, nothing is cached and waiters
									// wake up to find no entry.
									mediaDrms.put((UUID)msg.obj, drm);
									drmEventListeners.put((UUID)msg.obj, listener);
									
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}
							// Always reached, even when creation failed or a MediaDrm already
							// existed, so a thread waiting on drmLock is never left blocked.
							drmLock.notifyAll();
						}
						
						break;
	
					// Only the MediaDrm is removed here; its event and key status listeners stay
					// in their maps.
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
    		createEngine();
    	}
    	
    	// A new LicenseRenewer is made on every open, so renewal state never carries over from the
    	// previous content.
    	LicenseRenewalManager renewalManager = LicenseRenewalManager.getInstance();
    	eventHandlerHelper = new LicenseRenewer(renewalManager, this);
    	// Both flags are reset before opening, since error and prepared callbacks for the new
    	// content can arrive during engine.open.
    	errorNotified = false;
    	prepared = false;
    	
    	if (playReadyCustomData != null)
    	{
    		playReadyCustomData.getBytes();
    	}
    	
    	// createEngine may leave the engine null; the open is then dropped without notifying an
    	// error.
    	if (engine == null)
    	{
    		return;
    	}
    	
    	bufferingStartTime = System.currentTimeMillis();
    	// -1 marks buffering before any playback position is known; the stats report it as
    	// position -1 rather than dividing it by 1000.
    	bufferingStartPosition = -1;
    	
    	int result = engine.open(contentUrl, false);
    	// Only a non-zero result not already reported through a callback is notified, so the error
    	// is never raised twice.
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
    	if (!HSSUtils.parseBoolean(getPlayerParameter("stats_enabled")))
    	{
    		return;
    	}
    	
    	// An explicit playbackType takes precedence; otherwise the type is "download" whenever a
    	// download is attached.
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
    	
    	// Nothing is reported unless playback actually started; playStartTime is cleared after
    	// this block either way.
    	if (playStartTime > 0)
    	{
    		String token = streamToken;
    		String url = contentUrl;
    		String redirectedUrl = null;
    		String externalObjectId;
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
    		// For downloads the token and url come from the download; a customExternalObjectId is
    		// used only for streaming.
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
    		
    		// drmType 1 is reported as PlayReady, 769 and 3 as Widevine, 4 as Marlin, and anything
    		// else as UNKNOWN.
    		if (drmType != -1)
    		{
    			if (drmType != 1)
    			{
    				if (drmType != 769 && drmType != 3)
    				{
    					if (drmType != 4)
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
    				int playReadyVersion = getPlayReadyVersion();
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
    			// With no DRM type known yet, the encrypted flag decides: null gives UNKNOWN, true
    			// gives PENDING.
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
    				if (HSSAgent.getInstance().isStatsForDrmOnly())
    				{
    					// For clear content, stats are skipped entirely when the agent sends stats
    					// only for DRM content; no counters are reset on this path.
    					return;
    				}
    				map.put("drm", "NONE");
    			}
    		}
    		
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
    			// Durations and positions are sent in whole seconds, truncated; for example 90500
    			// ms of play gives "90".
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
    				// Each profile is written as bitrate:seconds, sorted by bitrate and rounded
    				// up; for example 2500 ms at 800000 becomes "800000:3".
    				builder.append((long) Math.ceil(profileUsage.get(key).longValue() / 1000.0));
    			}
    			map.put("profileuse", builder.toString());
    		}
    		else
    		{
    			map.put("profileuse", "");
    		}
    		
    		// An ongoing buffering period is closed and counted before the map is serialized.
    		if (bufferingStartTime > 0)
    		{
    			updateBufferingStats();
    		}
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
    				// Each entry is position-in-seconds:duration-in-seconds, rounded up; for
    				// example a key of 12345 ms with 1200 ms gives "12:2".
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
    		// Only frames dropped since the last report are sent; reportedDroppedFrames is moved
    		// forward just before sending.
    		map.put("frameloss", String.valueOf(droppedFrames - reportedDroppedFrames));
    		
    		if (playerOptions.containsKey("user_agent"))
    		{
    			String userAgent = playerOptions.get("user_agent");
    			if (!TextUtils.isEmpty(userAgent))
    			{
    				map.put("player_ua", userAgent);
    			}
    		}
    		
    		// The timeout counter is read and reset under statsLock, so increments made on other
    		// threads are neither lost nor counted twice.
    		synchronized (statsLock)
    		{
    			map.put("format-change-timeouts", String.valueOf(formatChangeTimeoutCount));
    			formatChangeTimeoutCount = 0;
    		}
    		
    		if (extraStatsParams != null)
    		{
    			// Extra parameters go in last, so they override any standard key with the same
    			// name.
    			map.putAll(extraStatsParams);
    		}
    		
    		reportedDroppedFrames = droppedFrames;
    		HSSStatsManager.instance.sendStats(2, map);
    		
    		//reset session counters
    		playStartTime = 0;
    		playStartPosition = 0;
    		playEndPosition = 0;
    		profileUsage.clear();
    		bufferingDurations.clear();
    		bufferingStartTime = 0;
    		bufferingStartPosition = 0;
    		// Session counters are cleared after sending so the next play session starts from
    		// zero.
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
    	// An option set on the player takes precedence over every other source, including when its
    	// value is null.
    	if (playerOptions.containsKey(name))
    	{
    		return playerOptions.get(name);
    	}
    	if (manager != null)
    	{
    		// Checkin values are used only when non-null, and they are resolved the same way as
    		// agent values and defaults.
    		String value = (String) ((HashMap<?, ?>) manager.getPlayerParameters()).get(name);
    		if (value != null)
    		{
    			return HSSUtils.resolveValue(value);
    		}
    	}
    	HSSPlayerParameters.PlayerParameter parameter = (HSSPlayerParameters.PlayerParameter) HSSPlayerParameters.getParameters().get(name);
    	if (parameter != null)
    	{
    		// Without an explicit key, the agent key is derived from the name; for example
    		// "stats_enabled" becomes "PLAYER_PARAM_STATS_ENABLED".
    		String key = "PLAYER_PARAM_" + name.toUpperCase();
    		if (parameter.key != null && parameter.key.length() > 0)
    		{
    			key = parameter.key;
    		}
    		if (HSSAgent.instance != null)
    		{
    			String value = HSSAgent.get_value(key);
    			if (value != null)
    			{
    				return HSSUtils.resolveValue(value);
    			}
    		}
    		// The default is used when the agent is missing or has no value; unknown names return
    		// null.
    		return HSSUtils.resolveValue(parameter.defaultValue);
    	}
    	return null;
    }
}

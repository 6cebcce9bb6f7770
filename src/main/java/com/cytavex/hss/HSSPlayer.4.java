package com.cytavex.hss;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaDrm;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import com.cytavex.hss.data.HSSError;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.hss.utils.HSSUtils;
import com.cytavex.player.LgyPlayer;
import com.cytavex.player.LgyTrack;
import com.cytavex.splayer.SPlayerModuleInitHandler;
import com.cytavex.tools.requests.Request;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A media player with DRM support, built on top of <code>{@link LgyPlayer}</code>
 */
public class HSSPlayer implements HSSDownloadListener,
		LibraryStatusListener, HSSRequestListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		SPlayerModuleInitHandler, DrmModuleListener,
		LgyPlayer.AdaptiveStreamingListener, MediaPlayer.OnBufferingUpdateListener,
		LgyPlayer.ExtraInfoListener, MediaPlayer.OnVideoSizeChangedListener,
		LgyPlayer.EventListener, HSSCheckinManager.OnCheckinPlayerParametersChanged,
		HSSCheckinManager.OnCheckinBlockStatusChanged {

	/**
	 * Widevine DRM system UUID
	 */
	static UUID WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");

	private static boolean debugLogging = false;

	private boolean pendingStart;

	private HandlerThread handlerThread;
	private Handler handler;

	private HSSPlayerLicenseRenewalCallback licenseRenewalCallback;

	LicenseRenewer eventHandlerHelper;
	
	private int retryCount = 0;

	private int pollIntervalMs = 250;

	private boolean autoPlay = true;

	private Context context = null;

	// the underlying player engine
	private LicenseHelper engine = null;

	HSSDownload download = null;

	// id of the pending url request, responses for other ids are ignored
	private int currentIndex = -1;

	// surface holder given to the engine
	private SurfaceHolder surfaceHolder = null;

	private FrameLayout videoContainer = null;

	private boolean isReleased = false;
	
	CopyOnWriteArraySet<IPlayerEventListener> playerEventListeners=new CopyOnWriteArraySet<IPlayerEventListener>();

	private LgyPlayer.ExtraInfoListener extraInfoListener=null;

	private MediaPlayer.OnErrorListener errorListener = null;

	private MediaPlayer.OnPreparedListener preparedListener = null;

	private ArrayList<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<>();

	private ArrayList<MediaPlayer.OnBufferingUpdateListener> bufferingListeners = new ArrayList<>();

	private LgyPlayer.OnSubtitleEventListener subtitleListener = null;

	private ArrayList<Long> pendingTimestamps = null;

	private long defaultLicenseDurationMs = 24*60*60*1000;

	private long lastEventTime = 0;
	
	private long lastPositionMs = 0;
	private long resumePosition = 0;
	private boolean initialized=false;

	// keep track of last view params
	private int displayParam1 = 0;
	private int displayParam2 = 0;
	private int displayMode = 0;

	private String downloadToken = null;

	// streaming url received from the url request
	private String baseUrl = null;

	// custom license url received with the streaming url
	String customLicenseUrl = null;

	// custom data received with the streaming url
	byte[] challengeBytes = null;

    private String assetId = null;

    String contentId = null;


	/*
	 * wrapper used for the playready module
	 */
	private PK12Wrapper pk12Wrapper=null;

	private String drmSystemId = null;

	private String challengeData = null;

	private String contentKeyId = null;

	private int lastErrorCode = -1;
	
	private String contentGroup = null;

	/*
	 * when this drm module list is filled,
	 * the getPreferedModule() method will
	 * return the first available drm among
	 * this list
	 */
	private List<Integer> drmTypes = null;

	private boolean hasReportedError = false;
	
	// widevine state
	private HashMap<UUID, MediaDrm> mediaDrms = new HashMap<>();
	private ArrayList<byte[]> sessionIds = new ArrayList<>();
	private Object drmLock = new Object();
	private byte[] keyIdBytes = null;
	private HashMap<Long, byte[]> keyByPosition = new HashMap<>();
	private HashMap<byte[], Boolean> keyStatus = new HashMap<>();

	private int moduleFlags = 0;

	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private int pendingEvents = 0;
	
	private boolean hwDecoderEnabled = false;
	
	private volatile boolean isRunning = true;

	private boolean isBuffering = false;

	private int lastDrmErrorCode = 0;

	private boolean isStopped = false;

	// copies the vrweb client log to the given path, then deletes it
	public boolean copyVrwebLog(String to)
	{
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
			// The log is copied in 64 byte chunks, then the source file is deleted. Any failure
			// returns false and the file is kept.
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

	public void release()
	{
		HSSLog.debug("HSSPlayer", "release called");
		// stopPlayback runs before the engine check so the state flags are cleared even when no
		// engine exists.
		stopPlayback();
		
		if(engine==null)
			return;

		// Playback stats are sent only when an event time was recorded. The position is read
		// first, while the engine is still alive.
		if(lastEventTime>0)
		{
			resumePosition = engine.getPlayPosition();
			sendPlaybackStats();
		}
		
		engine.shutdown();
		HSSLog.info("HSSPlayer", "after player release");
		engine = null;
		// The handler thread is quit later from the main looper, so work it has already queued can
		// still run after release returns.
		final HandlerThread oldThread = handlerThread;
		handlerThread = null;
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

		isStopped = true;
		isRunning = false;
		initialized = false;
		
		// Without an engine, only the flags above are reset; the url, token and download state
		// stay as they were.
		if (engine == null)
			return;

		// Wakes any thread blocked in wait() on this player's monitor once playback is stopped.
		synchronized (this) {
			notify();
		}
		
		// Wakes a getPreferedModule call that is still blocked in drmLock.wait(), so stopping does
		// not leave that thread waiting forever.
		synchronized (drmLock) {
			drmLock.notifyAll();
		}
		
		if(isReleased)
		{
			Request.setBandwidthLimit(0);
			isReleased = false;
		}

		engine.reset();
		baseUrl = null;
		downloadToken = null;
		customLicenseUrl = null;
		challengeBytes = null;

		lastErrorCode = -1;
		download = null;
		pendingTimestamps = null;
		pendingEvents = 0;
		// Drops queued handler work so nothing from the stopped session is dispatched later.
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
		// Example: 90,000,000 ms is above the 86,400,000 ms cap and becomes 86,400,000; -5 becomes
		// 0.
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
		// Only the response to the latest url request is handled, and currentIndex is reset to -1
		// so a duplicate response is ignored.
		if (index != currentIndex)
			return;

		// A url is opened only while lastErrorCode is 1 and the player has not been stopped; any
		// other response is just logged.
		if (!this.isStopped && this.lastErrorCode==1) {
			
			currentIndex = -1;
			String url2read = null;
			String openUrl = null;
			String customData = null;
			try {
				String responseStr = new String(response);
				String[] parts = responseStr.split("\n");
				// The response is line based. Line 0 is "ok", line 1 is the stream url, line 4 is
				// the custom license url, line 5 is custom data and line 6 is the content group.
				// Missing lines leave the matching value null.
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
                    // An error line looks like "E<code>". For example, "E42" reports code 42.
                    // "E0", an unparsable code or a line without the E prefix all report 0.
                    int expectedCode = -1;
                    if (parts.length > 0 && parts[0].startsWith("E")) {
                        try {
                            int parsedCode = Integer.parseInt(parts[0].substring(1), 10);
                            if (parsedCode != 0) {
                                expectedCode = parsedCode;
                            }
						} catch (Exception ignore) {expectedCode = 0;}
					} else expectedCode = 0;
                    // The last known position is kept in resumePosition so a later attempt can
                    // resume from it.
                    resumePosition = lastPositionMs;
                    reportError(256, String.valueOf(expectedCode), "playback error");
                    resetPlaybackState();

                    dispatchError(null, 256, expectedCode);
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
						that.dispatchError(null, 256, 0);

					}
				});
			}

			// This branch also runs after an exception above, since url2read is then still null.
			// In that case an error is reported and dispatched a second time.
			if (TextUtils.isEmpty(url2read)) {
				HSSLog.error("HSSPlayer", "error getting streaming url");
				resumePosition = lastPositionMs;
				resetPlaybackState();
				reportError(256, "-1", "playback error : stream url is empty");

				final HSSPlayer that = this;
				handler.post(new Runnable() {
					@Override
					public void run() {
						that.dispatchError(null, 256, 1);

					}
				});
			} else {

				HSSLog.info("HSSPlayer", "custom url for license: " + openUrl);
				HSSLog.info("HSSPlayer", "opening : "+url2read);
				baseUrl = url2read;
				customLicenseUrl = openUrl;
				// The custom data line is passed on as raw bytes using the platform's default
				// charset.
				challengeBytes = (customData == null) ? null : customData.getBytes();
				openStream();
			}
		} else {
			HSSLog.error("HSSPlayer", "received url but not opening: "+isStopped);
        }
	}

	public void setHeaders(HashMap<String, String> headers) {
		if (headers != null) {
			final StringBuilder headersStr = new StringBuilder();
			for (String key : headers.keySet()) {
				// Builds one "key: value\r\n" line per header; a null map sends null to clear the
				// parameter.
				headersStr.append(key).append(": ").append(headers.get(key)).append("\r\n");
			}
			setStreamParameter("headers", headersStr.toString());
		} else {
			setStreamParameter("headers", null);
		}
	}

	/**
	 * releases what is held for a DRM module handle
	 */
	@Override
	@TargetApi(18)
	public int closeModule(int module, long handle) {
		// Module ids are 1 for playready, 3 for widevine and 4 for marlin; any other id returns
		// -1.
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
					// Every open widevine session is closed and the key state is cleared before
					// the native module is closed. A failure while closing is only logged, because
					// the drm may already be closed.
					for (byte[] sessionId: sessionIds) {
						widevineMediaDrm.closeSession(sessionId);
					}
					sessionIds.clear();
					widevineMediaDrm.setOnEventListener(null);
				} catch (Exception e) {
					HSSLog.debug("HSSPlayer", "widevine close error (already closed?)");
				}
			}
			keyIdBytes = null;
			keyStatus.clear();
			keyByPosition.clear();
			// Message 103 is posted with the widevine UUID after the sessions are closed.
			handler.sendMessage(handler.obtainMessage(103, WIDEVINE_UUID));

			// close on module level
			return widevine_close_module(handle);
		}
		
		return -1;
	}

	@Override
	public void onLicenseStateChanged(boolean isValid) {
		// On an unsupported device, the first change only clears isRunning; a later change, with
		// isRunning already false, fails with an error.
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
		// A holder whose surface is not valid is dropped and null is passed on, which clears the
		// display rather than keeping the old one.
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
		
		// The display values are stored even without an engine, so they are kept for later.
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
		String platform = "";
		try {
			// SystemProperties is not public API, so it is reached by reflection. Any failure
			// leaves the empty string.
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
		if (index == currentIndex) {
			currentIndex = -1;
			// The error is reported only while a url was awaited and the player is still running.
			if (lastErrorCode==1 && !isStopped) {
				resumePosition = lastPositionMs;
				resetPlaybackState();

				HSSLog.error("HSSPlayer", "error when asking url for streaming");
				reportError(256, String.valueOf(error.what), "hss request error");

                final HSSPlayer that = this;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        that.dispatchError(null, 256, 3);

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
		if (filteredHeaders != null)
		{
			final StringBuilder headersStr = new StringBuilder();
			// One header name per "\r\n" terminated line; a null list clears the parameter.
			for (String hdrName: filteredHeaders) {
				headersStr.append(hdrName).append("\r\n");
			}
			setStreamParameter("filtered_headers", headersStr.toString());
		} else {
			setStreamParameter("filtered_headers", null);
		}
	}

	/**
	 * selects the DRM module to use among the given ones
	 */
	@Override
	@TargetApi(18)
	public int getPreferedModule(int[] drmTypes) {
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
		synchronized (drmLock) {
			HSSLog.debug("HSSPlayer", "get preferred module - locked");
			// The agent query runs on the handler thread while this thread holds drmLock. The
			// runnable cannot enter its own synchronized block until wait() below releases the
			// lock, so its notify cannot fire before the wait starts.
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
				// Blocks until the handler thread has read the supported DRM agents and called
				// notify. getPreferedModule must never run on the handler thread itself, or the
				// posted runnable cannot run and this wait never returns.
				drmLock.wait();
				HSSLog.debug("HSSPlayer", "get preferred module - done waiting");
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// module 3: widevine, protection type 5
		if (HSSAgent.useNativeDrm){
            // Widevine needs one of the 0x68 bits in the agent flags, plus a license url, a
            // content id or a download to work from.
            widevine_supported = (download == null || download.getInstalledProtectionType() ==
                    5 || download.retrieveLicenseLater())
                    && (moduleFlags & 0x68) != 0
                    && ((customLicenseUrl != null && !customLicenseUrl.isEmpty()) || (contentId != null && !contentId.isEmpty()) || download != null);
            HSSLog.debug("HSSPlayer", "getPreferedModule: this SDK supports widevine, and this device supports it = " + widevine_supported);
        }
		
    	ArrayList<Integer> availableModules = new ArrayList<>();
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

		// When a preferred order is set, it overrides the caller's order. Only modules that pass
		// the support checks above can be returned, and if none of the preferred types is
		// available the result is -1, with no fallback to the first available module.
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
					HSSLog.debug("HSSPlayer", "KID found for widevine handle " + handle + "(" + kid.length + "): " + HSSUtils.formatBytes(kid));
				} else {
					HSSLog.debug("HSSPlayer", "KID not found for widevine handle " + handle);
				}
				return kid;
			} else if (requestType == 8193) { // key status
				byte[] kid = keyByPosition.get(handle);
				if (kid != null) {
					// Polls up to 40 times at 100 ms, about 4 seconds, until a key status arrives
					// for this handle's KID. It stops early when playback is stopped. The loop
					// returns null once the key is seen and false on timeout.
					for (int i = 0; !isStopped && i < 40; i++) {
						for (byte[] receivedKey: keyStatus.keySet()) {
							if (Arrays.equals(receivedKey, kid)) {
								return null;
							}
						}
						HSSLog.debug("HSSPlayer", "waiting for key to be received for KID: " + HSSUtils.formatBytes(kid) + ", kid status size " + keyStatus.size());
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
						}
					}

					// not received after 4 secs, return false.
					return false;
				}
				// A handle with no known KID gets null, the same answer as a received key.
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
					// A parameter removed by checkin is reset to its configured value rather than
					// left at the last pushed value.
					engine.setParameter(removedParameter, getConfigValue(removedParameter));
				}
			}
		}
	}

	/**
	 * get current time position
	 * @return the position reported by the engine, or 0 without engine
	 */
	public long getCurrentPosition() {
		if (engine == null)
			return 0;

		return engine.getPosition();
	}

	@Override
	public void onLibrariesReady(int success, Object extra) {
		// Status 3 with every library present means the libraries are ready. Status 4, or status 3
		// with libraries still missing, is a failure. Both paths stop listening, and both return
		// early once lastErrorCode is -1, meaning the open has ended.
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

}

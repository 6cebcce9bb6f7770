package com.cytavex.hss;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaDrm;
import android.media.MediaPlayer;
import android.media.NotProvisionedException;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.protobuf.ByteString;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.hss.utils.WidevineCencHeaderOuterClass;
import com.cytavex.player.LgyPlayer;
import com.cytavex.splayer.SPlayerModuleInitHandler;
import com.cytavex.tools.log.LogUtils;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;
import com.cytavex.tools.security.utils.Base64;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class HSSPlayer
    implements HSSDownloadListener,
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
	HSSCheckinManager.OnCheckinBlockStatusChanged {

    static UUID WIDEVINE_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
    private static boolean sharedFlag = false;

    private byte[] drmChallenge;
    private Handler handler;
    private int state = 0;
    private int pollIntervalMs = 250;
    private boolean autoPlay = true;
    private Context context = null;
    private LicenseHelper engine = null;
    HSSDownload download = null;
    private int currentIndex = -1;
    private FrameLayout videoContainer = null;
    private boolean isReleased = false;
    CopyOnWriteArraySet<IPlayerEventListener> playerEventListeners = new CopyOnWriteArraySet<IPlayerEventListener>();
    private ArrayList<MediaPlayer.OnErrorListener> errorListeners = new ArrayList<MediaPlayer.OnErrorListener>();
    private ArrayList<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<MediaPlayer.OnCompletionListener>();
    private ArrayList<MediaPlayer.OnVideoSizeChangedListener> videoSizeListeners = new ArrayList<MediaPlayer.OnVideoSizeChangedListener>();

    private boolean initialized = false;
    private int displayMode = 0;
    private long durationUs = -1;
    private String baseUrl = null;
    String customLicenseUrl = null;
    byte[] challengeBytes = null;
    String contentId = null;
    String drmSessionKey = null;
    private HashMap<UUID, MediaDrm> mediaDrms = new HashMap<UUID, MediaDrm>();
    private Object drmLock = new Object();
    HashMap<String, String> playerOptions = new HashMap<String, String>();
    private int playbackState = 1;
    private byte[] keyIdBytes = null;
    private HashMap<byte[], Boolean> keyStatus = new HashMap<byte[], Boolean>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean extraFileLoaded = false;
    private boolean drmFailed = false;
    private int lastDrmErrorCode = 0;
    private boolean isStopped = false;
    private Object stoppedLock = new Object();

    @TargetApi(23)
    private class DrmKeyStatusListener implements MediaDrm.OnKeyStatusChangeListener {

	/**
	 * Logs each key ID and its status; a failure here is only printed so it never reaches
	 * MediaDrm.
	 */
	@Override
	    public void onKeyStatusChange(MediaDrm mediaDrm, byte[] bytes, List<MediaDrm.KeyStatus> list, boolean b) {
	    HSSLog.debug("HSSPlayer", "onKeyStatusChange, hasNewUsableKey: " + b);
	    try {
		if (list != null) {
		    for (MediaDrm.KeyStatus kstat: list) {
			HSSLog.debug("HSSPlayer", "onKeyStatusChange, one KID is " + Base64.encode(kstat.getKeyId()) + ", status is " + kstat.getStatusCode());
		    }
		}
	    } catch(Exception e) {
		e.printStackTrace();
	    }
	}

    }

    @TargetApi(18)
    class DrmEventListener implements MediaDrm.OnEventListener, IRequestStateChangeListener2 {

	private RequestManager requestManager = null;
	private HashMap<Integer, Object[]> pendingRequests = new HashMap<Integer, Object[]>();
	private HashMap<Integer, Object[]> provisionRequests = new HashMap<Integer, Object[]>();
	private boolean allowRetry = true;
	private long renewalDelayMs = 0L;
	private boolean requestInFlight = false;

	/**
	 * Builds and sends the Widevine key request for one session. Either the application takes the
	 * challenge through HSSAgent, or it is queued on requestManager and its context kept in
	 * pendingRequests under the request id. Every failure path wakes drmLock waiters and clears
	 * requestInFlight.
	 */
	public void onEvent2(final MediaDrm mediaDrm, final byte[] sessionId, final byte[] initData, final boolean isRetry) {
	    try {
		requestInFlight = true;
		HSSLog.debug("HSSPlayer", "launch key request, data size is " + (initData == null ? "null" : initData.length));
		// A non-null contentId takes priority over customLicenseUrl as the license server address.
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
		    // A pssh box starts with a 4-byte size and then the type "pssh" at bytes 4 to 7;
		    // matching that type means the whole box was passed rather than only its Widevine
		    // payload.
		    if (initData.length > 8
			&& initData[4] == (byte)0x70
			&& initData[5] == (byte)0x73
			&& initData[6] == (byte)0x73
			&& initData[7] == (byte)0x68
			) {
			// full pssh box given: skip its 32-byte header to keep only the Widevine data
			HSSLog.warning("HSSPlayer", "workaround pssh format, length is " + initData.length);
			// The 32 bytes skipped are the box size, type, version/flags, the 16-byte system ID
			// and the 4-byte data size, which holds only for a version 0 box with no key ID list;
			// a shorter or different layout would leave bytes that fail protobuf parsing below.
			data = Arrays.copyOfRange(initData, 32, initData.length);
			HSSLog.warning("HSSPlayer", "workaround pssh format, new length: " + data.length);
		    }
		    // Parse failures are only logged, so a bad header leaves keyId null and the request
		    // still goes out without the key ID header.
		    WidevineCencHeaderOuterClass.WidevineCencHeader wvHeader = WidevineCencHeaderOuterClass.WidevineCencHeader.parseFrom(data);
		    HSSLog.debug("HSSPlayer", "widevine: " + wvHeader.getKeyIdCount() + " KID declared in PSSH");
		    for (int x = 0; x < wvHeader.getKeyIdCount(); x++) {
			ByteString keyIdString = wvHeader.getKeyId(x);
			if (x == 0) {
			    firstKeyId = keyIdString.toByteArray();
			    // Only the first declared key ID is kept for the header and keyStatus; later ones
			    // are logged only.
			    keyIdBytes = hexKeyToBytes(firstKeyId);
			}
			HSSLog.debug("HSSPlayer", "widevine: one KID is " + Base64.encode(firstKeyId) + ", declared size " + keyIdString.size());
		    }
		} catch(Exception e2) {
		    e2.printStackTrace();
		}
		final byte[] keyId = firstKeyId;
		HSSLog.debug("HSSPlayer", "widevine: will get key request for sessionId: " + (sessionId == null ? "null" : Base64.encode(sessionId)));
		// Type 2 is MediaDrm.KEY_TYPE_OFFLINE, used when a download wants its license now;
		// otherwise playbackState is passed as the key type.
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
		if (keyId != null) {
		    headers.put("X-Cytevan-Widevine-Key-Id", Base64.encode(keyId));
		}
		byte[] postData = challengeBytes;
		// drmSessionKey, when set, replaces challengeBytes as the customdata header value.
		if (drmSessionKey != null) {
		    postData = drmSessionKey.getBytes();
		}
		if (postData != null && postData.length > 0) {
		    try {
			headers.put("customdata", new String(postData));
		    } catch(Exception e3) {
		    }
		}
		// Headers from parseHeaders are applied last, so they override the defaults set above.
		headers.putAll(parseHeaders());

		if (null != keyId) {
		    String keyIdString = Base64.encode(keyId);
		}
		ParameterRunnable callback = new ParameterRunnable() {

			@Override
			public void run2(Object params) {
			    try {
				requestInFlight = false;
				LogUtils.logNetworkData(context, "Widevine process license response", null, null, null, null, null, (byte[])params);
				HSSLog.debug("HSSPlayer", "will store key for widevine (1): " + allowRetry + ", session_id:" + Base64.encode(sessionId));
				// Once the player is stopped the license is dropped, but waiters on drmLock are
				// still woken so they do not block forever.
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
				if (null == params) {
				    HSSLog.warning("HSSPlayer", "widevine license is null");
				    // Only a first failure is reported here; if an earlier step already set
				    // lastDrmErrorCode, that code is reused so the application sees the original
				    // cause.
				    if (lastDrmErrorCode == 0) {
					// no license found
					HashMap<String, Object> infos = new HashMap<String, Object>();
					infos.put("drm", "widevine");
					infos.put("license", "");
					reportDrmError(-2146433014, infos);
					lastDrmErrorCode = -2146433014;
				    }
				    if (lastDrmErrorCode != 0) {
					// A retry only records the error; the first attempt is the one that tears the
					// player down through failWithError2.
					if (!isRetry) {
					    HSSLog.warning("HSSPlayer", "no valid license, reset player");
					    failWithError2(lastDrmErrorCode);
					}
					return;
				    }
				}
				// A response that arrives after the Widevine MediaDrm was replaced belongs to an
				// old session and must not be fed to the current one.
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
				// The cast to int cuts the parsed seconds to 32 bits before widening back to long,
				// so a value above Integer.MAX_VALUE comes out wrapped, possibly negative, and is
				// then treated as no duration.
				long duration = rawDuration != null ? (int)Long.parseLong(rawDuration) : -1;
				long licenseDuration = rawLicenseDuration != null ? (int)Long.parseLong(rawLicenseDuration) : -1;
				// When both durations are positive the shorter one limits playback; otherwise the
				// larger is kept, so a single positive value wins over a missing -1. Example: 3600
				// and 600 keep 600; -1 and 600 keep 600; -1 and -1 keep -1.
				long finalDuration = (licenseDuration > 0) && (duration > 0) ? Math.min(licenseDuration, duration) : Math.max(licenseDuration, duration);
				HSSLog.debug("HSSPlayer", "widevine playback: " + duration + ", duration: " + licenseDuration + ", retained: " + finalDuration);
				if (finalDuration > 0) {
				    try {
					long now = System.currentTimeMillis();
					// Despite its name, durationUs holds an absolute expiry time in milliseconds
					// since the epoch, for example now plus 600 seconds is now + 600000.
					durationUs = now + 1000L * finalDuration;
					// renewal delay: a quarter of the remaining duration, at most 20 seconds
					renewalDelayMs = Math.min(20L, finalDuration / 4L) * 1000L;
					if ("true".equalsIgnoreCase(persistAllowed)) {
					    if (keySetId != null && keySetId.length > 0) {
						HSSLog.info("HSSPlayer", "widevine: license is persistent, store it");
						NativeLibLoader.storeLicense(initData, keySetId, now, durationUs);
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

		final URL theUrl = new URL(requestUrl);
		LogUtils.logNetworkData(context, "Widevine license request", baseUrl, requestUrl, headers, null, keyId, keyRequest.getData());

		synchronized(this) {
		    // A false return means the application took over sending the challenge and will call
		    // the callback itself, so no internal request is queued.
		    if (!HSSAgent.sendRequest(2, keyRequest.getData(), keyId, baseUrl, requestUrl, headers, callback)) {
			HSSLog.debug("HSSPlayer", "delegating challenge to application with" + requestUrl);
			return;
		    }
		    HSSLog.debug("HSSPlayer", "sending challenge ourselves to " + requestUrl);
		}
		// The MediaDrm, session, retry flag, init data and key ID are stored by request id so the
		// response handler can match the answer to this session.
		synchronized(pendingRequests) {
		    int internalFetchId = requestManager.addRequestWithHeaders("key_request", requestUrl, 1, keyRequest.getData(), 0, headers);
		    pendingRequests.put(internalFetchId, new Object[] {mediaDrm, sessionId, isRetry, initData, keyId });
		}
	    } catch (NotProvisionedException e) {
		// The first NotProvisionedException starts provisioning; once drmFailed is set, waiters
		// are woken instead so provisioning is not retried forever.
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
		// Only a first attempt stops playback and reports error 8/22, and only if the player was
		// not already stopped.
		if (!isRetry) {
		    stopPlayback();
		    if (!isStopped) {
			HSSLog.error("HSSPlayer", "send onError, no DRM rights");
			dispatchError(null, 8, 22);
			return;
		    }
		}
	    }
	}
    }
}

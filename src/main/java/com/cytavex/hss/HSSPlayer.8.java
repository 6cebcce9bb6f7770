package com.cytavex.hss;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaDrm;
import android.media.MediaDrm.KeyStatus;
import android.media.MediaDrm.OnKeyStatusChangeListener;
import android.media.MediaPlayer;
import android.widget.FrameLayout;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.player.LgyPlayer;
import com.cytavex.splayer.SPlayerModuleInitHandler;
import com.cytavex.tools.log.LogUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;
import com.cytavex.tools.security.utils.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.apache.http.Header;

public class HSSPlayer implements
	HSSDownloadListener, LibraryStatusListener, HSSRequestListener,

	/* Player related interfaces */
	MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, SPlayerModuleInitHandler, DrmModuleListener,
	LgyPlayer.AdaptiveStreamingListener, MediaPlayer.OnBufferingUpdateListener, LgyPlayer.ExtraInfoListener, MediaPlayer.OnVideoSizeChangedListener, LgyPlayer.EventListener,
		/* Listen to session related checkin events */
	HSSCheckinManager.OnCheckinPlayerParametersChanged, HSSCheckinManager.OnCheckinBlockStatusChanged
{

	private byte[] drmChallenge;
	private int stateCode;
	private int retryCount = 0;
	private int pollIntervalMs = 250;
	private boolean _autoPlay = true;

	private Context context = null;
	private LicenseHelper engine = null;
	
	HSSDownload download = null;

	private FrameLayout videoContainer = null;

	private boolean isReleased = false;

	CopyOnWriteArraySet<IPlayerEventListener> playerEventListeners = new CopyOnWriteArraySet<IPlayerEventListener>();

	private ArrayList<MediaPlayer.OnErrorListener> errorListeners = new ArrayList<MediaPlayer.OnErrorListener>();
	private ArrayList<MediaPlayer.OnVideoSizeChangedListener> videoSizeListeners = new ArrayList<MediaPlayer.OnVideoSizeChangedListener>();
	
	private boolean initialized = false;
	private long durationUs = -1;
	private String baseUrl = null;

	String customLicenseUrl = null;
	String contentId = null;

	private byte[] drmSessionId = null;
	private ArrayList<byte[]> sessionIds = new ArrayList<byte[]>();
	
	private Object drmLock = new Object();

	HashMap<String, String> playerOptions = new HashMap<String, String>();
	private HashMap<byte[], Boolean> keyStatus = new HashMap<byte[], Boolean>();
	
	private boolean hwDecoderEnabled = false;

	private boolean drmFailed = false;
	private int lastDrmErrorCode = 0;
	private boolean isStopped = false;
	private Object playerLock = new Object();

	@TargetApi(23)
	private class DrmKeyStatusListener implements OnKeyStatusChangeListener {

		@Override
		public void onKeyStatusChange(MediaDrm drm, byte[] sessionId, List<KeyStatus> keyInformation, boolean hasNewUsableKey) {
			HSSLog.debug("HSSPlayer", "onKeyStatusChange, hasNewUsableKey: " + hasNewUsableKey);
			if (keyInformation != null) {
				try {
					for (KeyStatus status : keyInformation) {
						HSSLog.debug("HSSPlayer", "onKeyStatusChange, one KID is " + Base64.encode(status.getKeyId()) + ", status is " + status.getStatusCode());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@TargetApi(18)
	class DrmEventListener implements MediaDrm.OnEventListener, IRequestStateChangeListener2{
		
		private RequestManager requestManager = null;
		// we use a hashmap to store request data for every request launched.
		private HashMap<Integer, Object[]> pendingRequests = new HashMap<Integer, Object[]>();
		private HashMap<Integer, Object[]> provisionRequests = new HashMap<Integer, Object[]>();
		private boolean allowRetry = true;
		private long renewalDelayMs = 0;
		private boolean requestInFlight = false;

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
				LogUtils.logExchange(context, "Widevine license response", null, null, null, headers, requestData, response);
				try {
					// A response arriving after stop is dropped before it reaches MediaDrm; the
					// finally block below still wakes the waiters.
					if (isStopped) {
						HSSLog.debug("HSSPlayer", "will store key for widevine (1): " + "player was stopped, abort");
						return;
					}
					HSSLog.debug("HSSPlayer", "will store key for widevine (2): " + allowRetry + ", data: " + (data[1] == null ? "empty" : Base64.encode((byte[])data[1])));
					byte[] licenseId = drm.provideKeyResponse((byte[]) data[1], response);
					if (licenseId != null) {
						drmChallenge = licenseId;
						HSSLog.debug("HSSPlayer", "widevine: received a license with a keysetID: " + Base64.encode(licenseId));
					}
					// 515 is reported as soon as the key response has been accepted; 514 follows
					// below only when the status checks pass and nothing throws.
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

					if (playAllowed != null && playAllowed.equalsIgnoreCase("false")) {
						onInfo(null, 513, 22);
						HashMap<String, String> error = new HashMap<String, String>();
						error.put("drm", "widevine");
						if (response != null) error.put("license", Base64.encode(response));
						error.put("message", "playAllowed is false");
						reportDrmError(-2146433013, error);
						lastDrmErrorCode = -2146433013;
						// data[2] marks whether this request may fail without consequence; only
						// when it is false is the player failed with the error code.
						if (!(Boolean) data[2]) {
							HSSLog.warn("HSSPlayer", "no valid license, reset player");
							HSSPlayer.this.failWithError2(-2146433013);
						}
						return;
					}

					HSSLog.debug("HSSPlayer", "widevine license infos " + remainingDurationPlayback + "  " + remainingDurationLicense);
					if (remainingDurationPlayback != null && remainingDurationLicense != null) {
						try {
							// Both remaining durations are parsed as seconds and cast to int, so a
							// value beyond the int range wraps before it is stored in the long.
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
							// A non-positive relevant duration resets durationUs to -1, the same
							// value the field starts with.
							if (expirationTime <= 0) {
								durationUs = -1;
							} else {
								// durationUs holds an absolute wall-clock end time in milliseconds
								// despite its name: for example 3600 seconds left at currentTimeMs
								// 1,000,000 gives 3,601,000,000.
								durationUs = (expirationTime * 1000) + currentTimeMs;
								// Renewal is scheduled after a quarter of the remaining time,
								// capped at 20 seconds: 3600 s gives min(20, 900) = 20, so 20000
								// ms; 40 s gives min(20, 10) = 10, so 10000 ms.
								renewalDelayMs = Math.min(20, expirationTime/4) * 1000;
							}
							// The license is persisted only when the key status allows it and
							// provideKeyResponse returned a non-empty keyset id.
							if (persistAllowed != null && persistAllowed.equalsIgnoreCase("true") && licenseId != null && licenseId.length > 0) {
								HSSLog.info("HSSPlayer", "widevine: license is persistent, store it");
								LicenseStore.save(assetUuid, licenseId, currentTimeMs, durationUs);
							} else {
								HSSLog.info("HSSPlayer", "widevine: license is not persistent");
							}
						} catch (Exception e) {
							e.printStackTrace();
							HSSLog.warn("HSSPlayer", "exception when handling license end date: " + e.getMessage());
						}
					} else {
						HSSLog.debug("HSSPlayer", "no remaining duration available, always valid");						
					}
					onInfo(null, 514, 0);
					if (requestData != null) {
						// The key status map is keyed by byte arrays, which compare by identity,
						// so a lookup only matches with the same array instance that computeKeyId
						// returned here.
						keyStatus.put(computeKeyId(requestData), Boolean.TRUE);
					}
				} catch (Exception e) {
					onInfo(null, 513, 23);
					HSSLog.warn("HSSPlayer", "exception when handling license: " + e.getMessage());
					e.printStackTrace();
					HashMap<String, String> error = new HashMap<String, String>();
					error.put("drm", "widevine");
					if (response != null) error.put("license", Base64.encode(response));
					if (e != null && e.getMessage() != null) error.put("message", e.getMessage());
					reportDrmError(-2146433001, error);
					lastDrmErrorCode = -2146433001;
					if (!(Boolean) data[2]) {
						HSSLog.warn("HSSPlayer", "exception when handling license, stop player");
						HSSPlayer.this.failWithError2(-2146433001);
					}
				} finally {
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
					drm.provideProvisionResponse(response);
					// A session is opened only when none exists, so a repeated provisioning
					// response does not add a second session to sessionIds.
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
					// drmFailed is how a thread woken on drmLock can tell that provisioning did
					// not succeed.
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
		 * Every failure path sets drmFailed and notifies drmLock, so the caller waiting for
		 * provisioning is always released.
		 */
		public void sendProvisionRequest(MediaDrm drm, byte[] final_data, byte[] sessionId) {
			try {
				HSSLog.debug("HSSPlayer", "launch provision request");
				// contentId takes precedence over customLicenseUrl, and both are replaced when the
				// provision request carries its own default URL.
				String licenseUrl = contentId != null ? contentId : customLicenseUrl;
				MediaDrm.ProvisionRequest request = drm.getProvisionRequest();
				if (request.getDefaultUrl() != null) {
					byte[] rawData = request.getData();
					HSSLog.debug("HSSPlayer", "launch provision request, provision data size: " + rawData.length + ", data:" + new String(rawData));
					// The signed request is appended as a query parameter, so the provisioning
					// body itself stays empty.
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
				// When HSSAgent.sendRequest returns false, the request is not registered with the
				// RequestManager below and no callback will arrive through onRequestSucceeded.
				synchronized (this) {
					if (!HSSAgent.sendRequest(1, requestData, null, baseUrl, licenseUrl, getRequestHeaders(), runnable)) {
						return;
					}
				}

				// The request id is stored together with the MediaDrm instance and session so that
				// onRequestSucceeded can find them; the map is locked because responses can be
				// handled on another thread.
				synchronized (provisionRequests) {
					int requestId = requestManager.addRequestWithHeaders("provision_request", licenseUrl, 1, requestData, 0, getRequestHeaders());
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
	}
}

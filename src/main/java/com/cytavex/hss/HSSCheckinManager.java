/*
 * Keeps a periodic check-in with a remote server that reports whether the app is blocked and
 * supplies schedule, clock and player settings. A background thread loads the encrypted
 * preferences, then checkSchedule decides whether to check in now or arm a delayed main-thread
 * message. sendCheckin builds the query and enqueues one request, and the RequestManager callbacks
 * accept only the matching requestId. They apply the answer, persist state, notify listeners and
 * reschedule. The checkinInProgress flag and requestId are shared between sending and the
 * callbacks, and the lock is held while preferences load.
 */
package com.cytavex.hss;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cytavex.hss.receivers.ConnectionChangeReceiver;
import com.cytavex.tools.data.utils.PrefFile;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;
import com.cytavex.tools.security.CryptoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to request completions and connectivity changes, and is built once through init.
 */
class HSSCheckinManager implements IRequestStateChangeListener2, ConnectionChangeReceiver.ConnectionChangeListener {

	/**
	 * Interface definition for a callback to be invoked when a change in the check-in answer is received.
	 */
	public interface OnCheckinBlockStatusChanged {
		/** Called when check-in answer is received. */
		void onBlockStatusChanged();
	}
	/**
	 * Keyed by the listener itself, so adding the same listener twice leaves one entry, and
	 * removal matches by equality.
	 */
	private HashMap<OnCheckinBlockStatusChanged, OnCheckinBlockStatusChanged> blockStatusListeners;

	/**
	 * Interface definition for a callback to be invoked when a change in the player settings is received.
	 */
	public interface OnCheckinPlayerParametersChanged {
		/** Called when player setting is received. */
		void onPlayerParametersChanged(Map<String, String> ps, List<String> reset);
	}
	private HashMap<OnCheckinPlayerParametersChanged, OnCheckinPlayerParametersChanged> playerParametersListeners;

	/**
	 * Stays null until init runs, so getInstance returns null before that.
	 */
	private static HSSCheckinManager s_instance;
	private Context ctx;
	private HSSAgent agent;
	/**
	 * Stays null until the loader thread has read the stored entry or fallen back to an empty
	 * file.
	 */
	private PrefFile prefs = null;
	private String checkinUrl;
	/**
	 * Stored on disk in seconds and multiplied by 1000 here, so a server value of 3600 becomes
	 * 3,600,000 ms.
	 */
	private long checkinFrequency; // in milliseconds
	private long blockedFrequency; // in milliseconds
	/**
	 * Last status the server reported; it chooses between blockedFrequency and checkinFrequency
	 * when scheduling.
	 */
	private boolean blocked;
	/**
	 * Defaults to 0 when nothing is stored, which makes the elapsed interval huge so the first
	 * checkSchedule asks for a check-in.
	 */
	private long lastCheckinTime;
	/**
	 * A value of -1 means the manager accepts no request callbacks; it is replaced by the id that
	 * RequestManager.enqueue returns.
	 */
	private int requestId;
	/**
	 * Set by sendCheckin and cleared by either request callback, or at once when offline, so only
	 * one check-in is in flight.
	 */
	private boolean checkinInProgress;
	private boolean firstRun;
	/**
	 * Raw JSON from the server's "settings" object, read back key by key through
	 * getCheckinSetting.
	 */
	private JSONObject checkinSettings;
	/**
	 * Last player settings, kept so the next answer can be compared with them to work out which
	 * keys were removed.
	 */
	private JSONObject playerSettings;
	/**
	 * Held by the loader thread while it fills the fields from preferences; checkSchedule locks
	 * and unlocks it to wait for that.
	 */
	private ReentrantLock lock;

	/**
	 * Returns only after the loader thread has entered its synchronized block and called
	 * notifyAll, because the wait below releases the monitor the thread needs.
	 */
	private HSSCheckinManager(Context context, HSSAgent agent) {

		blockStatusListeners = new HashMap<OnCheckinBlockStatusChanged, OnCheckinBlockStatusChanged>();
		playerParametersListeners = new HashMap<OnCheckinPlayerParametersChanged, OnCheckinPlayerParametersChanged>();
		
		prefs = null;

		// default checkin value is one week if we can't get those params from server
		checkinFrequency = 7*24*60*60*1000;

		// One day, 86,400,000 ms, is the retry period while blocked.
		blockedFrequency = 24*60*60*1000;

		requestId = -1;
		checkinInProgress = false;
		firstRun = true;

		checkinSettings = null;
		playerSettings = null;

		lock = new ReentrantLock();

		// The application context is kept so the manager does not hold on to a short-lived
		// component.
		ctx = context.getApplicationContext();
		this.agent = agent;

		new CopyOnWriteArraySet<Object>();

		// Loads state off the main thread. The first attempt reads the entry with the flag false,
		// a second attempt uses true, and any failure leaves empty preferences.
		Thread loaderThread = new Thread() {
			@Override
			public void run() {

				synchronized (HSSCheckinManager.this) {
					HSSCheckinManager.this.notifyAll();
				}
				lock.lock();

				// load the encrypted preferences, falling back to empty ones
				try {
					if (CryptoManager.getInstance().hasEntry(TAG+"Prefs")) {
						try {
							prefs = new PrefFile(CryptoManager.getInstance().readEntry(TAG+"Prefs", false));
						} catch (Exception e) {
							try {
								prefs = new PrefFile(CryptoManager.getInstance().readEntry(TAG+"Prefs", true));
							} catch (Exception e2) {
								prefs = new PrefFile();
							}
						}
					} else {
						prefs = new PrefFile();
					}
				} catch (Exception e) {
					e.printStackTrace();
					prefs = new PrefFile();
				}

				// URL precedence is the value stored from an earlier answer, then the agent's
				// configured URL, then a built-in default.
				String savedUrl = prefs.getValueString("url");

				if (savedUrl == null || savedUrl.isEmpty()) {
					savedUrl = HSSAgent.checkin_url();
				}

				if (savedUrl == null || savedUrl.isEmpty()) {
					checkinUrl = "https://checkin.example/checkin";
				} else {
					checkinUrl = savedUrl;
				}

				HSSLog.debug(TAG, "checkin server url: " + checkinUrl);

				// A saved frequency of 0 or less falls back to the agent's value, and if that is
				// also not positive the one-week default stays.
				int savedFrequency = prefs.getInt("frequency", 0);
				int newFrequency = savedFrequency;
				if (newFrequency <= 0) {
					newFrequency = HSSAgent.checkin_frequency();
				}
				if (newFrequency > 0) {
					checkinFrequency = newFrequency * 1000L;
				}

				int savedBlockedFrequency = prefs.getInt("blocked_frequency", 0);
				if (savedBlockedFrequency > 0) {
					blockedFrequency = savedBlockedFrequency * 1000L;
				}

				// Compared case-insensitively, so "Blocked" or "BLOCKED" also counts; a missing
				// value means not blocked.
				String blockedString = prefs.getValueString("last_checkin_status");
				blocked = (blockedString != null && blockedString.equalsIgnoreCase("blocked"))? true: false;

				lastCheckinTime = prefs.getLong("last_checkin", 0);

				// A stored string that does not parse is ignored, and the field stays null.
				try {
					String tmpSettings = prefs.getValueString("checkin_settings");
					if (tmpSettings != null) {
						checkinSettings = new JSONObject(tmpSettings);
					}
				} catch (Exception e) {}
				
				try {
					String tmpSettings = prefs.getValueString("player_settings");
					if (tmpSettings != null) {
						playerSettings = new JSONObject(tmpSettings);
					}
				} catch (Exception e) {}

				lock.unlock();

				// Runs after the lock is released so that the lock and unlock in checkSchedule do
				// not wait on this thread.
				checkSchedule();
			}
		};

		// Registration happens before the loader starts, so callbacks can arrive while preferences
		// are still loading.
		RequestManager.getInstance().addStateListener2(this);
		ConnectionChangeReceiver.getInstance().addListener(this);
		loaderThread.setDaemon(true);
		synchronized (this) {
			loaderThread.start();
			try { this.wait(); } catch (Exception e) {}
		}
	}


	/**
	 * Removes only messages with what 1, the delayed trigger armed by scheduleNextCheckin.
	 */
	synchronized void cancelPendingCheckin() {
		handler.removeMessages(1);
	}

	static void init(Context context, HSSAgent agent) {
		if (s_instance == null) {
			s_instance = new HSSCheckinManager(context, agent);
		}
	}

	static HSSCheckinManager getInstance() {
		return s_instance;
	}

	/**
	 * Runs on the main looper. A what 1 message posts a CheckinRunnable for this manager 500 ms
	 * later.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				CheckinRunnable runnable = new CheckinRunnable(HSSCheckinManager.this);
				handler.removeCallbacks(runnable);
				handler.postDelayed(runnable, 500);
			}
		}
	};

	/**
	 * handle answer received after a checkin (called only if request was successful)
	 * @param response
	 * @return true if app is 'blocked' (won't be able to play/download videos anymore), false otherwise
	 */
	private boolean handleCheckinResponse(String response, Header[] headers) throws JSONException {

		if (response != null) {

			JSONObject jsonResponse = new JSONObject(response);

			// The status is written to prefs even when it is missing, so the stored status always
			// follows the latest answer.
			String status = jsonResponse.optString("status", null);
			boolean blocked = (status != null && status.equalsIgnoreCase("blocked"))? true: false;

			prefs.putString("last_checkin_status", status);

			JSONObject checkinObject = jsonResponse.optJSONObject("checkin");
			if (checkinObject != null) {

				// optString returns "" for a missing key, so the isEmpty test keeps the current
				// URL.
				String newUrl = checkinObject.optString("url");
				if (newUrl != null && false == newUrl.isEmpty()) {
					checkinUrl = newUrl;
					prefs.putString("url", checkinUrl);
				}

				// Frequencies arrive in seconds. A value of 0 or less, or a missing one, keeps the
				// current setting.
				int newFrequency = checkinObject.optInt("frequency", 0);
				if (newFrequency > 0) {
					checkinFrequency = newFrequency * 1000L;
					prefs.putInt("frequency", newFrequency);
				}

				int newBlockedFrequency = checkinObject.optInt("blocked-frequency", 0);
				if (newBlockedFrequency > 0) {
					blockedFrequency = newBlockedFrequency * 1000L;
					prefs.putInt("blocked_frequency", newBlockedFrequency);
				}
			}

			JSONObject timeObject = jsonResponse.optJSONObject("time");
			if (timeObject != null) {

				HSSClockManager clck = HSSClockManager.getInstance();

				// update settings
				String timeSourceUrl = timeObject.optString("url", null);
				int timeResyncPeriod = timeObject.optInt("resync-period", 0);
				int timeFailedResyncPeriod = timeObject.optInt("failed-resync-period", 0);
				clck.updateSettings(timeSourceUrl, timeResyncPeriod, timeFailedResyncPeriod);

				boolean resyncTime = timeObject.optBoolean("resync", false);

				// forcing clock resync, need the date header
				if (resyncTime) {
					String dateHeader = null;
					if (headers != null) {
						for (Header h: headers) {
							if (h != null && "Date".equals(h.getName())) {
								dateHeader = h.getValue();
								break;
							}
						}
					}

					if (dateHeader != null) {
						HSSLog.debug(TAG, "checkin: resync clock");
						clck.setSecureDate(dateHeader);
					} else {
						HSSLog.warning(TAG, "checkin: resync clock failed, no Date header");
					}
				}
			}

			JSONObject jsonSettings = jsonResponse.optJSONObject("settings");
			if (jsonSettings != null) {
				try {
					checkinSettings = jsonSettings;
					prefs.putString("checkin_settings", jsonSettings.toString());
					HSSLog.debug(TAG, "received custom settings:"+jsonSettings.toString());
				} catch (Exception e) {}
			}
			
			// Set reset keys
			ArrayList<String> reset = new ArrayList<String>();
			
			// The reset list holds keys the listeners should drop. With old keys {a, b} and new
			// {b, c}, the list is [a]; if "player_settings" is absent, [a, b] is reset and an
			// empty object is stored.
			JSONObject jsonPlayerSettings = jsonResponse.optJSONObject("player_settings");
			if (jsonPlayerSettings != null) {
				try {
					// Set playerSettings, save and add reset keys :
					if (playerSettings != null) {
						JSONArray oldNames = playerSettings.names();
						// keys missing from the new settings are reset
						if (oldNames != null) {
							for (int i=0; i<oldNames.length(); i++) {
								if (!jsonPlayerSettings.has(oldNames.getString(i)))
									reset.add(oldNames.getString(i));
							}
						}
					}
					
					playerSettings = jsonPlayerSettings;
					prefs.putString("player_settings", jsonPlayerSettings.toString());
					HSSLog.debug(TAG, "received player settings:"+jsonPlayerSettings.toString());
				} catch (Exception e) {
					HSSLog.error(TAG, e.getMessage());
				}
			} else {
				// Set playerSettings 'null-like' and add reset keys
				if (playerSettings != null) {
					JSONArray oldNames = playerSettings.names();
					// all previous keys are reset
					if (oldNames != null) {
						for (int i=0; i<oldNames.length(); i++) {
							reset.add(oldNames.getString(i));
						}
					}
				}
				
				playerSettings = new JSONObject();
				prefs.putString("player_settings", playerSettings.toString());
				HSSLog.debug(TAG, "player settings have been reset");
			}
			
			// Trigger change
			ArrayList<OnCheckinPlayerParametersChanged> cb = new ArrayList<OnCheckinPlayerParametersChanged>();
			// Listeners are copied under the lock and called outside it, so a listener can add or
			// remove listeners without changing the list being walked.
			synchronized (playerParametersListeners) {
				cb = new ArrayList<OnCheckinPlayerParametersChanged>(playerParametersListeners.values());
			}
			Map<String, String> ps = getPlayerSettings();
			// Runs on every parsed answer, even when nothing changed, and exceptions thrown by a
			// listener are swallowed.
			for (OnCheckinPlayerParametersChanged listener : cb) {
				try {
					listener.onPlayerParametersChanged(ps, reset);
				} catch (Exception e) {}
			}

			return blocked;
		}
		return false;
	}

	/**
	 * Returns "" if US-ASCII is unavailable, and spaces encode as "+".
	 */
	private String encodeParam(String value) {
		String encoded = "";
		try {
			encoded = java.net.URLEncoder.encode(value, "US-ASCII");
		} catch (java.io.UnsupportedEncodingException e) {
			HSSLog.warning(TAG, "unsupported encoding US-ASCII");
		}

		return encoded;
	}

	/**
	 * Removing the stored "url" means a restart also starts from the default, once
	 * saveCheckinState writes prefs out.
	 */
	private void resetCheckinUrl() {
		String savedUrl = HSSAgent.checkin_url();
		if (savedUrl == null || savedUrl.isEmpty()) {
			checkinUrl = "https://checkin.example/checkin";
		} else {
			checkinUrl = savedUrl;
		}

		prefs.remove("url");
	}

	/**
	 * A write failure is only printed, so the in-memory state stays newer than the stored copy
	 * until the next successful save.
	 */
	private synchronized void saveCheckinState() {

		try {
			CryptoManager.getInstance().writeEntry(prefs.toBytes(), TAG+"Prefs");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callbacks for other requests are ignored through the requestId comparison.
	 */
	@Override
	public void onRequestFailed(int requestId2, RequestErrors error,
			String errorMessage, byte[] data, Header[] headers,
			Request request) {

		// check if the data matches a previous request
		if (requestId != requestId2) {
			return;
		}

		// An unknown host, a 404 or a malformed URI suggests the server URL itself is bad, so it
		// goes back to the default; other errors keep the URL.
		if (error == RequestErrors.UNKNOWN_HOST_ERROR
				|| (error == RequestErrors.HTTP_ERROR_CODE
						&& request != null
						&& request.getStatusCode2() == 404)
				|| error == RequestErrors.URI_SYNTAX_ERROR) {

			resetCheckinUrl();
			HSSLog.debug(TAG, "checkin: request failed, go back to default url: "+checkinUrl);
		} else {

			HSSLog.debug(TAG, "checkin: request failed, will reschedule");
		}

		// at least we need to reschedule our next call
		lastCheckinTime = HSSClockManager.getInstance().getCurrentTime();
		prefs.putLong("last_checkin", lastCheckinTime);

		// save failed state
		saveCheckinState();
		scheduleNextCheckin();

		// allow future requests
		requestId = -1;

		checkinInProgress = false;
	}

	Object getCheckinSetting(String key) {
		Object result = null;
		try {
			if (checkinSettings != null) {
				if (checkinSettings.has(key)) {
					result = checkinSettings.get(key);
				} else {
					HSSLog.debug(TAG, "getCheckinSetting: no key "+key);					
				}
			} else {
				HSSLog.debug(TAG, "getCheckinSetting: no settings");				
			}
		} catch (Exception e) {
			HSSLog.error(TAG, "getCheckinSetting, exception: " + e.getMessage());
		}
		
		return result;
	}
	
	Map<String, String> getPlayerSettings() {
		Map<String, String> result = new HashMap<String, String>();
		
		try {
			if (playerSettings != null) {
				for (Iterator<String> iter = playerSettings.keys();iter.hasNext();) {
					try {
						String k = iter.next();
						result.put(k, playerSettings.getString(k));
					} catch (Exception e) {
						HSSLog.debug(TAG, "getPlayerSettings, exception with key mapping: " + e.getMessage());						
					}
				}
			} else {
				HSSLog.debug(TAG, "getPlayerSettings: no settings");				
			}
		} catch (Exception e) {
			HSSLog.error(TAG, "getPlayerSettings, exception: " + e.getMessage());
		}

		return result;
	}

	@Override
	public void onRequestStarted(int requestId, String url) {}

	@Override
	public void onRequestSucceeded(int requestId2, byte[] data, String url, Header[] headers, Request request) {

		// check if the data matches a previous request
		if (requestId != requestId2) {
			return;
		}

		// Bytes are decoded with the platform default charset.
		String response = new String(data);
		HSSLog.debug(TAG, "checkin successful: "+response);

		try {

			// A JSONException here skips the block update entirely, so blocked keeps its old
			// value.
			boolean newBlocked = handleCheckinResponse(response, headers);
			boolean blockStatusChanged = (blocked != newBlocked);
			blocked = newBlocked;

			HSSLog.debug(TAG, "checkin, blocked= " + (newBlocked? "YES": "NO"));

			// Libraries are removed after every successful answer that says blocked, not only on
			// the first one.
			if (blocked) {
				HSSLibraryManager.getInstance().removeAllLibs();
			}

			// Listeners hear only a change into the blocked state; going back to unblocked
			// notifies nobody.
			if (blockStatusChanged && newBlocked)
			{
				// block status changed
				ArrayList<OnCheckinBlockStatusChanged> listeners = new ArrayList<OnCheckinBlockStatusChanged>();
				synchronized (blockStatusListeners) {
					listeners = new ArrayList<OnCheckinBlockStatusChanged>(blockStatusListeners.values());
				}
				for (OnCheckinBlockStatusChanged listener : listeners) {
					try { listener.onBlockStatusChanged(); } catch (Exception e) {}
				}
			}

		} catch (JSONException e) {
			resetCheckinUrl();
			HSSLog.debug(TAG, "checkin: response invalid, go back to default url: "+checkinUrl);
		}

		// save successful state, use our time when scheduling next checking
		lastCheckinTime = HSSClockManager.getInstance().getCurrentTime();
		prefs.putLong("last_checkin", lastCheckinTime);
		saveCheckinState();

		scheduleNextCheckin();

		// allow future requests
		requestId = -1;

		checkinInProgress = false;
	}

	/**
	 * Sets checkinInProgress while a request is in flight; when not connected nothing is
	 * enqueued and the flag is cleared at once.
	 */
	final synchronized void sendCheckin() {

		// already doing a checkin, don't check again
		if (checkinInProgress) {
			return;
		}

		checkinInProgress = true;

		HSSLog.debug(TAG, "sending checkin");

		String deviceId = "unknown";
		try
		{
			deviceId = HSSAuthentManager.instance.getDeviceId();
		} catch (Exception e) {}
		
		String romId = HSSAuthentManager.instance.getRomId();

		String deviceA = null;
		try
		{
			deviceA = HSSAuthentManager.instance.getDeviceA();
		} catch (Exception e) {}

		String clientId = HSSAgent.client();

		StringBuilder sb = new StringBuilder();
		sb.append(checkinUrl);
		sb.append("?e=").append("checkin");
		if (deviceId != null) 	sb.append(String.format("&device-id=%s", encodeParam(deviceId)));
		if (deviceA != null)	sb.append(String.format("&device-a=%s", encodeParam(deviceA)));
		if (romId != null)		sb.append(String.format("&rom-id=%s", encodeParam(romId)));
		if (clientId != null)	sb.append(String.format("&service-id=%s", encodeParam(clientId)));

		sb.append(String.format("&product=%s", encodeParam("hss")));
		sb.append(String.format("&version=%s", encodeParam("5.3.5")));
		sb.append(String.format("&build=%s", encodeParam("2079a36")));

		sb.append(String.format("&app-id=%s", encodeParam(ctx.getPackageName())));

		PackageInfo pinfo;
		try {
			pinfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			sb.append(String.format("&app-version=%s", encodeParam(pinfo.versionName)));
			sb.append(String.format("&app-build=%s", String.valueOf(pinfo.versionCode)));
		} catch (Exception e) {
			HSSLog.error(TAG, "exception when retrieving package info: "+e.getMessage());
		}

		// The stamp is sent in seconds, derived from HSSClockManager time rather than the system
		// clock directly.
		long stamp = HSSClockManager.getInstance().getCurrentTime()/1000;
		sb.append(String.format("&stamp=%d", stamp));

		// send request
		if (HSSConnectionManager.getInstance().isConnected())
			requestId = RequestManager.getInstance().enqueue("checkin", sb.toString(), 0, null);
		else
			checkinInProgress = false;
	}

	/**
	 * The delay is the period minus the time since the last check-in, at least 100 ms. For
	 * example, with 7 days and a check-in 5 days ago, the delay is 172,800,000 ms, logged as
	 * "2.000 days".
	 */
	private synchronized void scheduleNextCheckin() {
		cancelPendingCheckin();

		// schedule next checkin            
		long now = HSSClockManager.getInstance().getCurrentTime();
		long interval = now - lastCheckinTime;
		long delay = 100;

		// did we modify phone time ?
		if (interval < 0) {
			// keep the minimal delay
		} else {
			if (blocked) {
				delay = Math.max(100, blockedFrequency-interval);
			} else {
				delay = Math.max(100, checkinFrequency-interval);
			}
		}

		Message msg = handler.obtainMessage(1);
		handler.sendMessageDelayed(msg, delay);

		HSSLog.debug(TAG, "next checkin will be sent in " + String.format("%.3f", (double)delay/(24*60*60*1000)) + " days");
	}

	@Override
	public void onConnectionChanged(int state) {

		// if we're connected to the internet
		if (state != 0) {
			checkSchedule();
		} else {
			cancelPendingCheckin();
		}
	}

	/**
	 * Decides between checking in 5 seconds from now and arming the next timed trigger. It does
	 * nothing while a request is in flight.
	 */
	synchronized void checkSchedule() {

		if (checkinInProgress) {
			return;
		}

		// wait for the preferences to be loaded
		lock.lock();
		lock.unlock();

		cancelPendingCheckin();

		boolean needCheck = false; 
		long now;
		if (firstRun) {
			firstRun = false;
		}

		now = HSSClockManager.getInstance().getCurrentTime();
		long interval = now - lastCheckinTime;

		// did we modify phone time ?
		if (interval < 0) {
			HSSLog.warning(TAG, "invalid checkin schedule, will force check");

			needCheck = true;
		} else if (blocked && interval > blockedFrequency) {
			needCheck = true;
		} else if (false == blocked && interval > checkinFrequency) {
			needCheck = true;
		}

		if (needCheck) {

			HSSLog.warning(TAG, "we are " + (blocked? "blocked": "not blocked") 
					+ ", time to checkin again, last time was " + lastCheckinTime +
					", it's now " + HSSClockManager.getInstance().getCurrentTime());

			CheckinRunnable runnable = new CheckinRunnable(HSSCheckinManager.this);
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 5000);
		} else {

			// we are not to checkin now, schedule next one
			scheduleNextCheckin();
		}
	}

	/**
	 * Returns the last status loaded from prefs or received in a parsed answer.
	 */
	public boolean isBlocked() {
		return blocked;
	}

	/**
	 * Add listener for block status change.
	 * @param listener
	 */
	public void addBlockStatusListener(OnCheckinBlockStatusChanged listener) {
		synchronized (blockStatusListeners) {
			blockStatusListeners.put(listener, listener);
		}
	}

	/**
	 * Removes listener for block status change.
	 * @param listener
	 */
	public void removeBlockStatusListener(OnCheckinBlockStatusChanged listener) {
		synchronized (blockStatusListeners) {
			blockStatusListeners.remove(listener);
		}
	}
	
	/**
	 * Add listener for player parameters change.
	 * @param listener
	 */
	public void addPlayerParametersListener(OnCheckinPlayerParametersChanged listener) {
		synchronized (playerParametersListeners) {
			playerParametersListeners.put(listener, listener);
		}
	}

	/**
	 * Removes listener for player parameters change.
	 * @param listener
	 */
	public void removePlayerParametersListener(OnCheckinPlayerParametersChanged listener) {
		synchronized (playerParametersListeners) {
			playerParametersListeners.remove(listener);
		}
	}


	/**
	 * Also forms the name of the encrypted preferences entry, TAG + "Prefs".
	 */
	private final static String TAG = "HSSCheckinManager";

}

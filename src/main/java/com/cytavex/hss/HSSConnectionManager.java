/*
 * Tracks the device's current network bearer and tells registered listeners whether that bearer is
 * authorized. getBearer turns Android's network info into a small integer code (0 when there is no
 * usable connection, 6 for Wi-Fi, other values for mobile generations and other link types).
 * getCurrentBearer, isConnected and getWifiBssid expose the live state. When the pending HSS
 * request answers, onResponse checks that the answer still matches the current bearer, parses the
 * XML authorization flag, caches it per network type or per Wi-Fi BSSID and notifies listeners.
 * acquireLocks and releaseLocks keep Wi-Fi and the CPU awake while needed.
 */
package com.cytavex.hss;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.cytavex.hss.data.HSSError;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.hss.xml.IsAuthorizedNetworkHandler;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class HSSConnectionManager implements HSSRequestListener
{
		/**
		 * Singleton set once by init; getInstance returns null until init has run.
		 */
		public static HSSConnectionManager instance;

		private Context appContext = null;
		private ConnectivityManager connectivityManager = null;
		private WifiManager wifiManager = null;
		private TelephonyManager telephonyManager = null;
		private PowerManager powerManager = null;

		private WifiManager.WifiLock wifiLock = null;
		private PowerManager.WakeLock wakeLock = null;

		/**
		 * Cached authorization verdicts for non-Wi-Fi bearers, keyed by bearer code; onResponse
		 * stores 0 for authorized and 2 for refused.
		 */
		private HashMap<Integer, Integer> statusByNetworkType = new HashMap<>();
		/**
		 * Same cache for Wi-Fi, keyed by access point BSSID so that each access point is judged on
		 * its own.
		 */
		private HashMap<String, Integer> statusByBssid = new HashMap<>();


		private HSSRequestBodyBuilder networkCheck = null;

		// listeners
		private Set<ConnectionManagerListener> listeners = new HashSet<>();

		/**
		 * Id of the request whose answer is awaited, or -1 for none; both handlers ignore other
		 * ids and reset this to -1 once they handle a match.
		 */
		private int pendingRequestId = -1;

		// bearer info
		private int networkType = -1;
		private String currentBssid = null;


		/**
		 * isOk is 0 when the bearer is authorized, 2 when refused, and 1 when the check failed or
		 * gave no answer.
		 */
		public interface ConnectionManagerListener
		{
				void onBearerChanged(int network, String bssid, int isOk);
		}


		private HSSConnectionManager(Context context)
		{
				this.appContext = context.getApplicationContext();
				this.connectivityManager = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				this.telephonyManager = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
				this.powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
				this.wifiManager = (WifiManager)appContext.getSystemService(Context.WIFI_SERVICE);

        this.networkCheck = new HSSRequestBodyBuilder();
		}

		private void notifyListeners(int valid)
		{
				final ArrayList<ConnectionManagerListener> listenersArray;

				// The set is copied under its lock, so a listener can register or unregister from
				// inside its callback without breaking the loop.
				synchronized(listeners){
						listenersArray = new ArrayList<>(listeners);
				}
				for (ConnectionManagerListener l : listenersArray)
						l.onBearerChanged(this.networkType, this.currentBssid, valid);
		}


		static void init(Context context, HSSParams params)
		{
				// Repeated calls keep the first instance; the params argument is not read.
				if(instance != null)
						return;

				instance = new HSSConnectionManager(context);
		}

		private int getDataNetworkType()
		{
				int dataNetworkType = 0;
				try {
						// getDataNetworkType exists from Android N onward; older releases fall
						// back to getNetworkType. Without permission the call throws, 0 is
						// returned, and getBearer then maps that to 10.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
								dataNetworkType = telephonyManager.getDataNetworkType();
						else
								dataNetworkType = telephonyManager.getNetworkType();
				}
				catch(SecurityException e) {
						HSSLog.error("HSSConnectionManager", "Failed to retrieve the data network type (missing permission)");
				}

				return dataNetworkType;
		}
        int getBearer(NetworkInfo networkInfo)
		{
				// In doze mode, unless the app is exempt from battery optimizations, the bearer is
				// reported as 0, so callers treat the device as offline even when a network is up.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						PowerManager powerManager = (PowerManager)appContext.getSystemService(Context.POWER_SERVICE);

						if (powerManager.isDeviceIdleMode() && !powerManager.isIgnoringBatteryOptimizations(appContext.getPackageName())) {
								HSSLog.debug("HSSConnectionManager", "Fake connection OFF as device is in doze mode and we are not whitelisted");
								return 0; // fake connection off
						}
				}
				// A null argument means the active network is used; getCurrentBearer always passes
				// null.
				if (networkInfo == null) {
						networkInfo = connectivityManager.getActiveNetworkInfo();
				}

				if(networkInfo != null && networkInfo.isConnected()) {
						if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
								return 6;
						else if(networkInfo.getType() == ConnectivityManager.TYPE_WIMAX)
								return 7;
						else if(networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET)
								return 8;
						else if(networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH)
								return 9;
						else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
								int netType = getDataNetworkType();


								// For example, an LTE connection (13) gives 4, while UMTS, HSDPA,
								// HSUPA and HSPA all map to 3, the same code as HSPA+.
								if (netType == 13)
										return 4; // LTE
								else if (netType == 15)
										return 3; // HSPA+
								else if (netType == 20)
										return 11; // NR
								else if (netType == TelephonyManager.NETWORK_TYPE_GPRS)
										return 1;
								else if (netType == TelephonyManager.NETWORK_TYPE_EDGE)
										return 2;
								else if (netType == TelephonyManager.NETWORK_TYPE_UMTS)
										return 3;
								else if (netType == TelephonyManager.NETWORK_TYPE_HSDPA)
										return 3;
								else if (netType == TelephonyManager.NETWORK_TYPE_HSUPA)
										return 3;
								else if (netType == TelephonyManager.NETWORK_TYPE_HSPA)
										return 3;
								else if (netType == TelephonyManager.NETWORK_TYPE_CDMA)
										return 5;
								else
										return 10; // Other
						}
						else
								return 10; // Other
				}
				// No network, or one that is not yet connected, gives 0.
				return 0;
		}

		String getWifiBssid()
		{
				// Returns null when there is no connection info or no BSSID.
				if (wifiManager.getConnectionInfo() != null && wifiManager.getConnectionInfo().getBSSID() != null)
						return String.valueOf(wifiManager.getConnectionInfo().getBSSID());
				else
						return null;
		}

	// request manager listener methods
	@Override
	public void onResponse(final int requestId, byte[] response, String contentType)
	{
			// only handle if matching
			if(this.pendingRequestId != requestId || this.networkType != getCurrentBearer()
			   || (this.networkType == 6 && !currentBssid.equals(getWifiBssid()))) {
					// The answer is dropped if it belongs to another request or if the bearer has
					// changed since the check started, including a move to another Wi-Fi access
					// point, so a stale verdict is not cached for the new network.
					return;
			}

			SAXParserFactory factory = HSSXmlFactoryProvider.getFactory();
			SAXParser parser;
			Boolean valid = null;

			try {
					parser = factory.newSAXParser();
					IsAuthorizedNetworkHandler gcmResponseHandler = new IsAuthorizedNetworkHandler();
					ByteArrayInputStream bais = new ByteArrayInputStream(response);
					parser.parse(bais, gcmResponseHandler);

					// holds whether or not the network is authorized
					valid = gcmResponseHandler.isAuthorized();

					// A null flag means the XML held no verdict; nothing is cached and listeners
					// get the inconclusive status 1.
					if (valid != null) {
							if (this.networkType == 6)
									statusByBssid.put(this.currentBssid, valid ? 0 : 2);
						else
								statusByNetworkType.put(this.networkType, valid ? 0 : 2);


						// The listener is removed and the pending id cleared before notifying, so
						// a listener that starts a new check begins from a clean state.
						HSSRequestManager.instance.removeListener(this);
						pendingRequestId = -1;

						notifyListeners(valid ? 0 : 2);
					}
					else {
							HSSRequestManager.instance.removeListener(this);
							pendingRequestId = -1;

							notifyListeners(1);
					}
			} catch (Exception e) {
					// A parser or I/O failure ends the check the same way as a missing verdict:
					// the listener is removed and status 1 is reported.
					e.printStackTrace();
					pendingRequestId = -1;
					HSSRequestManager.instance.removeListener(this);
					notifyListeners(1);
			}
	}


	// network helper methods

	void acquireLocks() {
			// Both locks are created together, so a null Wi-Fi lock means no wake lock exists
			// either; releaseLocks sets both back to null.
			if(this.wifiLock == null) {
					wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, appContext.getPackageName());

					wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, appContext.getPackageName());
			}

			// The isHeld checks stop repeated calls from acquiring the same lock again.
			if(!this.wifiLock.isHeld())
					this.wifiLock.acquire();

			if(!this.wakeLock.isHeld())
					this.wakeLock.acquire();
	}

	@Override
	public void onRequestError(int requestId, HSSError error)
	{
			// A matching error clears the pending id and reports status 1 without caching
			// anything.
			if(this.pendingRequestId != requestId)
					return;

			pendingRequestId = -1;

			HSSRequestManager.instance.removeListener(this);

			notifyListeners(1);
	}

	void releaseLocks() {
			if(this.wifiLock != null) {
					// Release repeats until isHeld is false, so a lock acquired several times ends
					// fully released; dropping it makes the next acquireLocks build new locks.
					while (this.wifiLock.isHeld())
							this.wifiLock.release();

					this.wifiLock = null;
			}

			if(this.wakeLock != null) {
					while (this.wakeLock.isHeld())
							this.wakeLock.release();

					this.wakeLock = null;
			}
	}

	// public methods
	public boolean isConnected()
	{
			// Unlike getBearer, this ignores doze mode and only asks whether the active network is
			// connected.
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			if(networkInfo != null && networkInfo.isConnected())
					return true;
			else
					return false;
	}

	// singleton method
	static synchronized HSSConnectionManager getInstance()
	{
			return instance;
	}

	public int getCurrentBearer(){
		return getBearer( null);
	}

}

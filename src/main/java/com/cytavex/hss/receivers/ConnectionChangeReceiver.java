/*
 * Turns connectivity broadcasts into a single status number and passes it to every registered
 * listener. One instance per process keeps the listeners in a copy-on-write set, so listeners can
 * be added or removed while a broadcast is being delivered, and adding the same listener twice
 * keeps only one entry.
 */
package com.cytavex.hss.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Receives the connectivity (and device idle mode) broadcasts the HSSAgent registers it for, and
 * tells its listeners the new connection: 0 when not connected, else the network type plus one.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

	public interface ConnectionChangeListener {
		void onConnectionChanged(int connectionStatus);
	}

	private static ConnectionChangeReceiver instance;

	private final CopyOnWriteArraySet<ConnectionChangeListener> listeners = new CopyOnWriteArraySet<>();

	public static synchronized ConnectionChangeReceiver getInstance() {
		if (instance == null) {
			instance = new ConnectionChangeReceiver();
		}
		return instance;
	}

	public void addListener(ConnectionChangeListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ConnectionChangeListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int status = 0;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No ConnectivityManager, no active network, or a network that is not connected all leave
		// the status at 0.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			// Adding one keeps 0 free for "no connection", so TYPE_MOBILE (0) gives 1 and
			// TYPE_WIFI (1) gives 2.
			status = info.getType() + 1;
		}
		for (ConnectionChangeListener listener : listeners) {
			listener.onConnectionChanged(status);
		}
	}
}

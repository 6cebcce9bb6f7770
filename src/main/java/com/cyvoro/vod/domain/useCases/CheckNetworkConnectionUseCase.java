/*
 * Reports whether the device's active network uses Wi-Fi, by querying ConnectivityManager through
 * the Context given at construction. Any missing step along the way yields false.
 */
package com.cyvoro.vod.domain.useCases;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.core.content.ContextCompat;

public final class CheckNetworkConnectionUseCase {

    private final Context mContext;

    public CheckNetworkConnectionUseCase(Context mContext) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            this.mContext = mContext;
        }

        /**
         * Checks the manager, then the active network, then that network's capabilities. The
         * result stays false unless the last step shows a Wi-Fi transport, so a connection that is
         * only cellular or Ethernet returns false.
         */
        public final boolean isWifiConnected() {
                boolean connected = false;
                // ContextCompat returns null when the service cannot be obtained, and the next
                // check turns that into false.
                ConnectivityManager manager = ContextCompat.getSystemService(this.mContext, ConnectivityManager.class);
                if (manager != null) {
                        Network activeNetwork = manager.getActiveNetwork();
                        if (activeNetwork != null) {
                                NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
                                // Capabilities come back null for a network the system no longer
                                // knows, so this returns false early instead of dereferencing
                                // null.
                                if (capabilities == null) {
                                        return false;
                                    }
                                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                        connected = true;
                                    } else {
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                                    }
                            }
                    }

                return connected;
            }

    public static final int $stable = 8;
    }

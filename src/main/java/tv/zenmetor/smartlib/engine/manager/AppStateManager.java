/*
 * Watches connectivity, music-stream volume and process foreground state, and forwards each change
 * to a JavaScript singleton named AppStateManager through engine.getSingleton, calling
 * notifyNetworkAvailable, notifyNetworkLost, notifyMute, notifyUnmute, notifyForeground,
 * notifyBackground and bind. start registers a network callback, a repeating five-second poll and
 * a volume observer, and stop removes them; a second start does nothing until stop clears the
 * started flag. The network callback, the poll and start itself all run updateNetworkState, which
 * turns the active interface into a numeric code and notifies on a newly spawned thread. ON_STOP
 * stops polling and ON_START restarts it, while onReceive restarts it only when the process is in
 * the foreground.
 */
package tv.zenmetor.smartlib.engine.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import tv.zenmetor.smartlib.engine.CoreEngine;

/**
 * Acts both as a broadcast receiver, whose onReceive is also called directly by the network
 * callback with a null intent, and as a process lifecycle observer whose annotated methods pause
 * and resume polling.
 */
public class AppStateManager extends BroadcastReceiver implements LifecycleObserver {
    // Members
    @NonNull
    public CoreEngine engine;
    @NonNull
    public Context context;
    /**
     * Set true near the end of start and back to false by stop; while it is true, start only
     * writes its log line.
     */
    public boolean started;
    /**
     * Type name of the last connected active interface, or null when none is known; it only
     * decides whether the interface list is logged, so the list appears when the type changes, for
     * example from WIFI to MOBILE, rather than on every poll.
     */
    public String activeNetworkType;
    /**
     * Set by registerVolumeObserver and read again by the observer on each change.
     */
    public AudioManager audioManager;
    public ContentObserver volumeObserver;
    /**
     * Music-stream volume seen at the last check; 0 or 1 counts as muted, so only crossings of
     * that threshold are reported.
     */
    public int lastVolume;
    /**
     * Holds a ConnectivityManager.NetworkCallback while registered and null otherwise; it is cast
     * back at registration and at removal.
     */
    public Object networkCallback;
    /**
     * One background thread runs every polling refresh, so successive refreshes run one after
     * another.
     */
    public ScheduledExecutorService scheduler =
        Executors.newSingleThreadScheduledExecutor();
    /**
     * Handle of the repeating refresh, or null when polling is stopped; stopPolling relies on the
     * null so it can be called any number of times.
     */
    public ScheduledFuture pollingTask;

    // Constructors
    public AppStateManager(@NonNull Context ctx, @NonNull CoreEngine eng) {
        // Initialize
        this.context = (ctx.getApplicationContext() != null
            ? ctx.getApplicationContext() : ctx);
        this.engine = eng;
        this.started = false;
    }

    // Methods
    /**
     * Update network state
     */
    public void updateNetworkState() {
        // Reads the active interface, logs the interface list when its type name changed, then
        // sends notifyNetworkAvailable with a code when it is connected or notifyNetworkLost when
        // it is absent or disconnected; any other state such as CONNECTING sends nothing. It runs
        // on the poll thread, on the network callback's path through onReceive and on the thread
        // calling start, and each connected call notifies again even when nothing changed.
        ConnectivityManager connMgr;
        NetworkInfo[] ifaces;
        // Stays 0 only when the re-read active interface reports DISCONNECTED; every other path
        // below overwrites it.
        int netInterface = 0;

        // Get connectivity service
        connMgr = (ConnectivityManager)this.context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service nothing is logged and neither notification is sent.
        if (connMgr != null) {
            // Retrieve origin interface
            NetworkInfo originIface = connMgr.getActiveNetworkInfo();

            // Lookup current interfaces
            if ((originIface != null) && (originIface.getState()
                == NetworkInfo.State.CONNECTED))
            {
                // The interface list is logged on the first connected pass and whenever the type
                // name differs from the remembered one; a poll on an unchanged network skips this
                // block.
                if (this.activeNetworkType == null || !this.activeNetworkType
                    .equals(originIface.getTypeName()))
                {
                    // Log all interfaces
                    ifaces = connMgr.getAllNetworkInfo();
                    for (NetworkInfo iface : ifaces) {
                        if (iface != null) {
                            LoggerManager.getInstance().info("BpkAppStateMgr",
                                iface.getTypeName() + "=" + iface.getState());
                        }
                    }
                    LoggerManager.getInstance().info("BpkAppStateMgr",
                        "Active interface: " + originIface.getTypeName()
                            +"=" + originIface.getState());

                    // Keep active network type
                    this.activeNetworkType = originIface.getTypeName();
                }
            }

            // Check incoming interface when a network is available
            if (originIface != null) {
                // Only CONNECTED and DISCONNECTED reach a notification; any other state of
                // originIface falls through with no call to the JavaScript side.
                if (originIface.getState() == NetworkInfo.State.CONNECTED) {
                    // Get active interface
                    ConnectivityManager connectManager =
                        (ConnectivityManager)this.context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    // The active interface is read a second time, so the code reflects the state
                    // at this moment; if it is no longer connected by then, the code becomes 99 or
                    // stays 0 below.
                    NetworkInfo activeIface =
                        connectManager.getActiveNetworkInfo();

                    if ((activeIface != null) && (activeIface.getState()
                        == NetworkInfo.State.CONNECTED))
                    {
                        // WIFI?
                        if (activeIface.getType()
                            == ConnectivityManager.TYPE_WIFI)
                        {
                            // Retrieve wifi manager
                            WifiManager wifiMgr = (WifiManager)this.context
                                .getSystemService(Context.WIFI_SERVICE);
                            // Null connection info gives code 10; otherwise the code comes from
                            // the reported frequency in MHz.
                            WifiInfo wifiInf =
                                wifiMgr.getConnectionInfo();
                            if (wifiInf == null) {
                                // Use fallback wifi
                                netInterface = 10;
                            } else {
                                // Retrieve wifi band
                                int freq = wifiInf.getFrequency();
                                // Example: 2412 MHz gives 11, 5180 MHz gives 12, and exactly 5000
                                // or a non-positive frequency gives 1.
                                if (freq > 0 && freq < 5000)
                                    netInterface = 11;
                                else if (freq > 5000)
                                    netInterface = 12;
                                else
                                    netInterface = 1;
                            }
                        }

                        // Mobile?
                        else if (activeIface.getType()
                            == ConnectivityManager.TYPE_MOBILE)
                        {
                            // Subtypes are grouped into codes 21, 22, 23 and 24; raw values 19 and
                            // 20 are matched as literals, and any subtype not listed gives 20.
                            switch (activeIface.getSubtype()) {
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                case TelephonyManager.NETWORK_TYPE_GSM:
                                    netInterface = 21;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                    netInterface = 22;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                case TelephonyManager.NETWORK_TYPE_IWLAN:
                                case 19: // LTE_CA
                                    netInterface = 23;
                                    break;
                                case 20: // NR (5G)
                                    netInterface = 24;
                                    break;
                                default:
                                    netInterface = 20;
                                    break;
                            }
                        } else if (activeIface.getType()
                            == ConnectivityManager.TYPE_ETHERNET)
                        {
                            // Ethernet gives 30, and any other connected type gives 1 in the
                            // branch below.
                            netInterface = 30;
                        } else {
                            netInterface = 1;
                        }
                    } else if ((activeIface == null) || (activeIface.getState()
                        != NetworkInfo.State.DISCONNECTED))
                    {
                        // A disconnected interface keeps the default value
                        netInterface = 99;
                    }

                    // Notify core engine that network is available
                    final int fType = netInterface;
                    // The code is copied into the final fType because the anonymous thread class
                    // cannot capture netInterface, which is reassigned above. Each notification
                    // gets its own thread, so this method returns without waiting for the
                    // JavaScript call and several notifications can be in flight at once.
                    Thread notifyThread = new Thread() {
                        @Override
                        public void run() {
                            // Notify app state manager
                            engine.getSingleton("AppStateManager",
                                (mgr) -> notifyAvailable(fType, mgr)
                            );
                        }

                        // Notify in thread
                        private void notifyAvailable(int iface, JSObject mgr) {
                            // Looks up notifyNetworkAvailable on the singleton and invokes it with
                            // the singleton as this and the interface code as a single JavaScript
                            // number.
                            mgr.getProperty("notifyNetworkAvailable")
                                .cast(JSFunction.class)
                                .invoke(mgr,
                                    new JSValue[] {
                                        engine.getJSContext().createJSNumber(
                                            iface
                                        )
                                    }
                                );
                        }
                    };
                    notifyThread.start();
                }
                else if (originIface.getState() ==
                    NetworkInfo.State.DISCONNECTED)
                {
                    // Reset known network type
                    if (this.activeNetworkType != null) {
                        // Log all interfaces
                        ifaces = connMgr.getAllNetworkInfo();
                        for (NetworkInfo iface : ifaces) {
                            if (iface != null) {
                                LoggerManager.getInstance().info("BpkAppStateMgr",
                                    iface.getTypeName() + "=" + iface.getState()
                                );
                            }
                        }
                        // Clearing the remembered type makes the next connected pass log the
                        // interface list again; the list is logged only on the first disconnected
                        // pass after a connection.
                        this.activeNetworkType =  null;
                    }

                    // Notify core engine and network lost
                    Thread notifyThread = new Thread() {
                        @Override
                        public void run() {
                            // Notify app state manager
                            engine.getSingleton("AppStateManager",
                                (mgr) -> mgr.getProperty("notifyNetworkLost")
                                    .cast(JSFunction.class)
                                    .invoke(mgr, new JSValue[0])
                            );
                        }
                    };
                    // notifyNetworkLost is sent on every call that sees a disconnected interface,
                    // even when the loss was already reported.
                    notifyThread.start();
                }
            } else {
                // Reset known network type
                if (this.activeNetworkType != null) {
                    // Log all interfaces
                    ifaces = connMgr.getAllNetworkInfo();
                    for (NetworkInfo iface : ifaces) {
                        if (iface != null) {
                            LoggerManager.getInstance().info("BpkAppStateMgr",
                                iface.getTypeName() + "=" + iface.getState()
                            );
                        }
                    }
                    // With no active interface at all, the same reset and notifyNetworkLost happen
                    // as for a disconnected one.
                    this.activeNetworkType = null;
                }

                // Notify core engine and network lost
                Thread notifyThread = new Thread() {
                    @Override
                    public void run() {
                        // Notify app state manager
                        engine.getSingleton("AppStateManager",
                            (mgr) -> mgr.getProperty("notifyNetworkLost")
                                .cast(JSFunction.class)
                                .invoke(mgr, new JSValue[0])
                        );
                    }
                };
                notifyThread.start();
            }
        }
    }

    /**
     * Start
     */
    public void start() {
        // The log line is written on every call, including calls ignored because the manager is
        // already started.
        LoggerManager.getInstance().info("BpkAppStateMgr",
            "Initializing target app state manager...");

        // Already started?
        if (!this.started) {
            // Register network callback
            this.networkCallback = null;
            // This runs the first network check and starts polling, and the volume registration
            // below may send notifyMute, so the JavaScript side can receive notifications before
            // bind is invoked at the end.
            this.registerNetworkCallback();

            // Register volume observer
            this.registerVolumeObserver();

            // Observe lifecycle
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

            // Log current interfaces
            NetworkInfo[] ifaces;
            ConnectivityManager connMgr = (ConnectivityManager)this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                // List current interfaces
                ifaces = connMgr.getAllNetworkInfo();
                for (NetworkInfo iface : ifaces) {
                    if (iface != null) {
                        LoggerManager.getInstance().info("BpkAppStateMgr",
                            iface.getTypeName() + "=" + iface.getState());
                    }
                }
            }

            // We are started now
            this.started = true;

            // Bind app state manager
            this.engine.getSingleton("AppStateManager", (mgr) -> {
                // bind is invoked after every registration is in place and after started is set.
                mgr.getProperty("bind")
                    .cast(JSFunction.class)
                    .invoke(mgr, new JSValue[0]);
            });
        }
    }

    /**
     * Stop polling timer
     */
    public void stopPolling() {
        // cancel(true) also interrupts a refresh running at that moment; clearing the field lets
        // startPolling and stop call this again without effect.
        if (this.pollingTask != null) {
            this.pollingTask.cancel(true);
            this.pollingTask = null;
        }
    }

    /**
     * Register network callback
     */
    public void registerNetworkCallback() {
        // Update network state
        this.updateNetworkState();

        // Start polling
        this.startPolling();

        // Use new callback connectivity method
        ConnectivityManager connMgr = (ConnectivityManager)this.context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request is built with no added criteria, and both onAvailable and onLost go through
        // onReceive, which stops polling, checks the network once and restarts polling in the
        // foreground.
        if (connMgr != null) {
            // Build network request
            NetworkRequest.Builder builder = new NetworkRequest.Builder();

            // Build network callback
            this.networkCallback =
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // A null intent is passed because onReceive never reads it.
                        onReceive(context, null);
                    }
                    @Override
                    public void onLost(@NonNull Network network) {
                        onReceive(context, null);
                    }
                };

            // Register callback
            connMgr.registerNetworkCallback(builder.build(),
                (ConnectivityManager.NetworkCallback)this.networkCallback);
        }
    }

    /**
     * Register volume observer
     */
    public void registerVolumeObserver() {
        // Retrieve initial volume
        this.audioManager = (AudioManager)this.context.getSystemService(
                Context.AUDIO_SERVICE);
        // Since 0 or 1 counts as muted, notifyMute is sent at registration when the stream starts
        // at or below 1; no unmute is sent for a louder start.
        int initVol = this.audioManager.getStreamVolume(
            AudioManager.STREAM_MUSIC
        );
        if (initVol <= 1) {
            // Notify mute
            this.engine.getSingleton("AppStateManager",
                (mgr) -> mgr.getProperty("notifyMute")
                    .cast(JSFunction.class)
                    .invoke(mgr, new JSValue[0])
            );
        }
        // The starting value lets the first change be compared against the state already reported.
        this.lastVolume = initVol;

        // Register for changes
        this.volumeObserver = new ContentObserver(
            new Handler(Looper.getMainLooper())
        ) {
            @Override
            public void onChange(boolean selfChange) {
                // Only threshold crossings notify. Example: lastVolume 5 and currVol 1 sends
                // notifyMute, 1 to 0 sends nothing, 0 to 3 sends notifyUnmute.
                super.onChange(selfChange);

                // Retrieve current volume
                int currVol = audioManager.getStreamVolume(
                        AudioManager.STREAM_MUSIC);

                // If not muted...
                if (currVol > 1 && lastVolume <= 1) {
                    // Notify unmute
                    engine.getSingleton("AppStateManager",
                        (mgr) -> mgr.getProperty("notifyUnmute")
                            .cast(JSFunction.class)
                            .invoke(mgr, new JSValue[0])
                    );
                } else if (currVol <= 1 && lastVolume > 1) {
                    // Notify mute
                    engine.getSingleton("AppStateManager",
                        (mgr) -> mgr.getProperty("notifyMute")
                            .cast(JSFunction.class)
                            .invoke(mgr, new JSValue[0])
                    );
                }

                // Keep volume state
                lastVolume = currVol;
            }
        };
        // The observer runs on a main-looper handler and watches all of Settings.System with
        // descendants, so it also fires for other setting changes; the lastVolume comparison
        // filters those out.
        this.context.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, this.volumeObserver);
    }

    /**
     * Stop
     */
    public void stop() {
        // Stop observing lifecycle
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);

        // Unregister receiver
        unregisterNetworkCallback();

        // Unregister volume observer
        unregisterVolumeObserver();

        // Reset start flag
        this.started = false;
    }

    /**
     * Start polling timer
     */
    public void startPolling() {
        // Stop polling if required
        stopPolling();

        // Schedule task
        this.pollingTask = this.scheduler.scheduleAtFixedRate(
            () -> refresh(), 0, 5, TimeUnit.SECONDS);
    }

    /**
     * Unregister network callback
     */
    public void unregisterNetworkCallback() {
        // App context available?
        if (this.context != null) {
            // New callback connectivity method to be used?
            if (this.networkCallback != null) {
                // The callback is removed only when one is registered, then the field is cleared
                // so a second call skips removal; polling is stopped in either case.
                ConnectivityManager connMgr = (ConnectivityManager)this.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connMgr != null) {
                    connMgr.unregisterNetworkCallback((ConnectivityManager
                        .NetworkCallback)this.networkCallback);
                }
            }

            // Reset callback
            this.networkCallback = null;
        }

        // Stop polling
        stopPolling();
    }

    /**
     * On move to background
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        // Stop polling
        stopPolling();

        // Notify to background
        this.engine.getSingleton("AppStateManager",
            (mgr) -> mgr.getProperty("notifyBackground")
                .cast(JSFunction.class)
                .invoke(mgr, new JSValue[0])
        );
    }

    /**
     * Move to foreground
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Start polling
        this.startPolling();

        // Notify to foreground
        this.engine.getSingleton("AppStateManager",
            (mgr) -> mgr.getProperty("notifyForeground")
                .cast(JSFunction.class)
                .invoke(mgr, new JSValue[0])
        );
    }

    /**
     * Receive broadcast
     *
     * @param context Context
     * @param intent Intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stop polling
        stopPolling();

        // Update network state
        updateNetworkState();

        // Re-start polling while in the foreground
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
            .isAtLeast(Lifecycle.State.STARTED))
        {
            // Polling restarts with no initial delay, so a refresh follows right after the check
            // above; in the background polling stays stopped until ON_START.
            startPolling();
        }
    }

    /* #__________ Private methods __________# */
    /**
     * Refresh
     */
    private void refresh() {
        // Update network state
        updateNetworkState();
    }

    /**
     * Unregister volume observer
     */
    public void unregisterVolumeObserver() {
        // Pairs with registerVolumeObserver and removes the observer it stored.
        this.context.getContentResolver().unregisterContentObserver(
            this.volumeObserver
        );
    }
}

package tv.zenmetor.smartlib.engine.manager;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.InetAddress;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * Runs JmDNS discovery for a single service type on a background thread. Only the first listener
 * passed to startDiscovery is used, until stopDiscovery clears it.
 */
public class InternalMdnsManager {
    /* #__________ Supporting types __________# */
    public static class InternalMdnsRunner extends Thread {
        // Members
        public Context context;
        public DiscoveryListener listener;
        public String serviceType;
        public boolean running;
        public WifiManager.MulticastLock multicastLock;
        public JmDNS jmdns;
        public ServiceListener serviceListener;

        // Constructors
        public InternalMdnsRunner(Context ctx, String type,
            DiscoveryListener listener)
        {
            // Initialize
            this.context = ctx;
            this.serviceType = type;
            this.listener = listener;

            // Initialize states
            this.running = true;
        }

        // Methods
        /**
         * Cleanup instance
         */
        public final void cleanup() {
            // Cleanup
            if (this.jmdns != null) {
                // The service listener is removed and JmDNS is closed. A failure to close is
                // reported as onStopDiscoveryFailed with code 0. The multicast lock is released
                // last.
                this.jmdns.unregisterAllServices();

                // Is service listener registered?
                if (this.serviceListener != null) {
                    // Unregister service listener
                    this.jmdns.removeServiceListener(this.serviceType,
                        this.serviceListener);
                }

                // Close JmDNS
                try {
                    this.jmdns.close();
                } catch (IOException ioEx) {
                    // Notify error
                    this.listener.onStopDiscoveryFailed(this.serviceType, 0);
                }
            }
            // With reference counting on, each release must match the single acquire in run().
            // This guard covers the case where cleanup runs before the lock is created.
            if (this.multicastLock != null)
                this.multicastLock.release();
        }

        /**
         * Run discovery
         */
        @Override
        public void run() {
            // Acquire multicast lock
            WifiManager wimgr = (WifiManager)this.context
                .getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
            // The multicast lock keeps wifi from filtering the multicast packets that mDNS relies
            // on.
            this.multicastLock = wimgr.createMulticastLock(
                "SmartLib.DNSLock");
            this.multicastLock.setReferenceCounted(true);
            this.multicastLock.acquire();

            try {
                // Create and attach JmDNS
                LoggerManager.getInstance().info("BpkInternalMdnsManager",
                    "Discovery runner started " + this.hashCode());
                // JmDNS creation is tried up to 20 times with 50 ms between tries, so it gives up
                // after about one second.
                for (int cnt = 0; cnt < 20; cnt++) {
                    // Try to get JmDNS instance
                    try {
                        this.jmdns = JmDNS.create(InetAddress.getByName(
                            bindAddress), "");
                        break;
                    } catch (IOException ioEx) {
                        // Wait
                        try {
                            Thread.sleep(50);
                        } catch (Exception ex) { /* Ignore */ }
                    }
                }

                // Attached?
                if (this.jmdns == null) {
                    // Notify error
                    LoggerManager.getInstance().info("BpkInternalMdnsManager",
                        "Discovery runner start failed " + this.hashCode());
                    cleanup();
                    // stopRunning() runs before the failure callback, so the runner is already
                    // marked stopped when the listener hears of the failure.
                    stopRunning();
                    this.listener.onStartDiscoveryFailed(this.serviceType, 0);

                    // Done
                    return;
                }

                // Still running?
                if (!this.running) {
                    // Cleanup
                    cleanup();

                    // Terminate here
                    return;
                }

                // Notify discovery start
                this.listener.onDiscoveryStarted(this.serviceType);

                // Create and register service listener
                this.serviceListener = new ServiceListener() {
                    @Override
                    public void serviceRemoved(ServiceEvent event) {
                        listener.onServiceLost(event.getInfo());
                    }

                    @Override
                    public void serviceAdded(ServiceEvent event) {
                        /* Ignore */
                    }

                    @Override
                    public void serviceResolved(ServiceEvent event) {
                        listener.onServiceFound(event.getInfo());
                    }
                };
                // From this point the found and lost events are passed to the listener. The
                // resolved event is ignored.
                this.jmdns.addServiceListener(serviceType,
                    this.serviceListener);

                // Loop until we need to stop discovery
                while (this.running) {
                    // Sleep for a second
                    try {
                        // The loop checks running once a second. stopDiscovery interrupts the
                        // sleep so the check happens sooner.
                        Thread.sleep(1000);
                    } catch (Exception ex) {
                        /* Ignore */
                    }
                }

                // Cleanup resources
                cleanup();

                // Notify discovery stop
                LoggerManager.getInstance().info("BpkInternalMdnsManager",
                    "Discovery runner stopped " + this.hashCode());
                this.listener.onDiscoveryStopped(this.serviceType);
            } catch (Exception ex) {
                // Cleanup
                cleanup();
            }
        }

        public void launch() {
            // Start now
            this.start();
        }

        public void stopRunning() {
            // Stop running
            this.running = false;
        }
    }

    /**
     * Callbacks are made on the runner thread or on JmDNS threads, never on the caller's thread.
     * Error codes are always 0.
     */
    public interface DiscoveryListener {
        // Methods
        void onDiscoveryStarted(String type);
        void onDiscoveryStopped(String type);
        void onServiceFound(ServiceInfo service);
        void onServiceLost(ServiceInfo service);
        void onStartDiscoveryFailed(String type, int errorCode);
        void onStopDiscoveryFailed(String type, int errorCode);
    }

    /* #__________ Members __________# */
    /** The address discovery listens on: every interface unless set. */
    public static String bindAddress = "0.0.0.0";

    public Context context;
    public DiscoveryListener listener;
    public InternalMdnsRunner runner;
    public String serviceType;

    /* #__________ Constructors __________# */
    public InternalMdnsManager(Context ctx, String serviceType) {
        // Initialize
        this.context = ctx;
        this.serviceType = serviceType;
    }

    /* #__________ Methods __________# */
    /**
     * Start service discovery
     *
     * @param listener DiscoveryListener
     */
    public void startDiscovery(DiscoveryListener listener) {
        // Already running?
        if (this.listener == null) {
            // Store listener
            this.listener = listener;

            // Stop existing runner
            if (this.runner != null) {
                // The old runner is only told to stop, and its cleanup finishes on its own thread,
                // possibly after the new runner has started.
                this.runner.stopRunning();
            }

            // Create new runner
            this.runner = new InternalMdnsRunner(this.context,
                this.serviceType, listener);
            this.runner.launch();
        }
    }

    /**
     * Stop service discovery
     *
     * @param listener DiscoveryListener
     */
    public void stopDiscovery(DiscoveryListener listener) {
        // Stop existing runner
        if (this.runner != null) {
            // After this call, a later startDiscovery starts a new runner, because listener is
            // cleared.
            this.runner.stopRunning();
            this.runner.interrupt();
        }
        this.listener = null;
    }
}

/*
 * Checks under Robolectric that SmartLib finds a nanoCDN announced over mDNS and then sends
 * content URLs through it. The test points InternalMdnsManager at the loopback address and
 * initialises SmartLib. It then registers a receiver whose callback fills a latch and a reference,
 * and only after that announces the service from its own JmDNS instance. tearDown unregisters the
 * receiver, releases SmartLib and then CoreEngine, and closes the announcer.
 */
package tv.zenmetor.smartlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.manager.InternalMdnsManager;

/** A nanoCDN announced over mDNS on this machine is found, and then used for the content URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "tv.zenmetor.motorjs")
public class NanoCDNDiscoveryTest {
    private JmDNS announcer;

    @After
    public void tearDown() throws Exception {
        SmartLib.getInstance().registerNanoCDNReceiver(null);
        SmartLib.getInstance().release();
        CoreEngine.getInstance().release();
        // The null check covers a test that failed before it created the announcer.
        if (announcer != null) {
            announcer.unregisterAllServices();
            announcer.close();
        }
    }

    @Test
    public void registeredReceiverHearsOfTheNanoCdnAndGetUrlGoesThroughIt() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // The static bindAddress is set before init, and tearDown never resets it, so it stays at
        // the loopback address for later tests in the same process.
        InternalMdnsManager.bindAddress = loopback.getHostAddress();
        SmartLib smartLib = SmartLib.getInstance();
        smartLib.init(RuntimeEnvironment.getApplication(), "customer", "key", "http://127.0.0.1:1/");

        // The callback may run on another thread, so the latch signals the one discovery waited
        // for and the AtomicReference carries the address back to the test thread.
        CountDownLatch found = new CountDownLatch(1);
        AtomicReference<String> host = new AtomicReference<>();
        smartLib.registerNanoCDNReceiver(new SmartLib.NanoCDNReceiver() {
            @Override
            public void onNanoCDNFound(String address) {
                host.set(address);
                found.countDown();
            }

            @Override
            public void onNanoCDNLost() {
            }
        });

        // The announcer binds to the same loopback address that bindAddress names, so announcement
        // and discovery meet on one interface.
        announcer = JmDNS.create(loopback, "nanocdn-box");
        announcer.registerService(ServiceInfo.create("_nanocdn._tcp.local.", "nanocdn", 8080, "nanoCDN"));

        assertTrue("nanoCDN not discovered", found.await(30, TimeUnit.SECONDS));
        assertEquals(loopback.getHostAddress(), host.get());
        assertEquals("http://" + loopback.getHostAddress() + "/live/ch1.m3u8?lang=en",
                smartLib.getURL("https://cdn.example/live/ch1.m3u8?lang=en"));
    }
}

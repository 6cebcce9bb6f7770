/*
 * Starts SplashActivity against a loopback server whose reported app version and caller country
 * each test sets. Version 118 lets the splash finish and forward to MainActivity on
 * FRAGMENT_LIVE_TV_PARENT, after which the pref manager holds the country code, name and IP.
 * Version 119 keeps the splash open with an update dialog. An intent with a user_id extra forwards
 * during setup with no waiting. The built MainActivity is used only to read its version label.
 */
package com.jalranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jalranor.activities.SplashActivity;
import com.jalranor.server.RadioBackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The radio app's start: MyApplication and SplashActivity against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = ShadowSupportFactory.class)
public class SplashActivityTest {

    private RadioBackendServer server;

    @Before
    public void setUp() throws Exception {
        server = RadioTestSupport.startServer();
        server.setCountry("127.0.0.1", "AE", "United Arab Emirates");
        Application app = RuntimeEnvironment.getApplication();
        // The notification permission is granted up front so the splash already holds it when it
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        RadioTestSupport.stopServer(server);
    }

    @Test
    public void upToDateVersionOpensTheHomeChooserAndStoresTheGeoSettings() throws Exception {
        // 118 matches the version code shown later in "(118)", so the server reports no newer
        // version.
        server.setAppVersion(118);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second of main-looper time lets the splash's delayed steps come due before polling
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RadioTestSupport.waitUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.FRAGMENT_LIVE_TV_PARENT, next.getIntExtra("req_frag", -1));
        // MainActivity is built from the forwarded intent so its version label can be read.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String version = ((TextView) home.findViewById(R.id.text_version_name)).getText().toString();
        // This output is only printed; nothing asserts on it.
        System.out.println("Radio app first screen: home chooser [" + home.getString(R.string.str_live_tv) + "] ["
                + home.getString(R.string.str_radio) + "], version " + version);
        // The label is the version name followed by the version code in parentheses.
        assertEquals("4.0.4 (118)", version);
        // These values come from the country lookup set in setUp for 127.0.0.1.
        assertEquals("AE", MyApplication.getInstance().getPrefManager().getCountryCode());
        assertEquals("United Arab Emirates", MyApplication.getInstance().getPrefManager().getCountryName());
        assertEquals("127.0.0.1", MyApplication.getInstance().getPrefManager().getCountryIP());
    }

    @Test
    public void aNotificationStartOpensTheHomeChooser() throws Exception {
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("user_id", "7");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, notification).setup().get();

        // No waitUntil is needed here, because the splash has already finished by the end of
        // setup.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainActivity.FRAGMENT_LIVE_TV_PARENT, next.getIntExtra("req_frag", -1));
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() throws Exception {
        // 119 is one above the installed 118, which must stop the splash from moving on.
        server.setAppVersion(119);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RadioTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // btn_sign_up is the view that identifies the update dialog's layout.
        assertNotNull(dialog.findViewById(R.id.btn_sign_up));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // No activity was started, so the splash stays on the update dialog.
        assertEquals(null, next);
    }
}

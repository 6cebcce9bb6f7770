package privimex.abdelbasset.mangolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import privimex.abdelbasset.mangolibrary.CustomObjects.UserSettings;

/**
 * The library in demo mode, built as a host app builds it (security checks on, no developer
 * flags): every call is answered by the demo server from the JSON assets.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoModeTest {
    private Context context;
    private Calls gate;
    private CommonMethods commonMethods;

    @Before
    public void setUp() throws Exception {
        Calls.freshProcess();
        context = RuntimeEnvironment.getApplication();
        gate = new Calls();
        commonMethods = new CommonMethods("demo-key", "42", "android", "app-1", "auth-app-1", "device-1", "tv", false, false, false, false, context, false, true, "demo-salt", false, gate);
        Calls.await(() -> gate.securityPassed != null);
    }

    @After
    public void tearDown() {
        new RetrofitClient().teardown();
    }

    @Test
    public void securityCheckAnswersWhatTheDetectorsFind() {
        boolean detected = commonMethods.isQEmuEnvDetected() || commonMethods.isRooted() || commonMethods.isTaintTrackingDetected()
                || commonMethods.isMonkeyDetected() || commonMethods.isDebugged();
        assertEquals(!detected, gate.securityPassed);
    }

    @Test
    public void settingsAndForceUpdate() throws Exception {
        Calls calls = new Calls();
        commonMethods.callSettingsAndForceUpdate(context, false, true, calls);
        Calls.await(() -> calls.settings != null || !calls.failures.isEmpty());

        UserSettings settings = calls.settings;
        assertNotNull(settings);
        assertEquals("AE", settings.getCountry_code());
        assertEquals("127.0.0.1", settings.getCountry_ip());
        assertEquals("free", settings.getSubscription());
        // "1.0.3" for Android TV is 103, newer than this build's version code
        assertEquals(103, settings.getApiVersionCode());
        assertTrue(settings.isNeedsUpdate());
        assertTrue(settings.isDismiss());
        assertEquals("top-right", settings.getWatermark_position());
        assertEquals("AE", new JSONObject(calls.strings.get(0)).getJSONObject("geo").getJSONObject("country").getString("code"));
    }
}

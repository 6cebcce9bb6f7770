/*
 * Tests the library's CommonMethods calls in demo mode. Each call is handed a Calls object that
 * collects its results and failures, and Calls.await holds the test until a result or failure
 * comes in. setUp builds CommonMethods with a gate Calls and waits for its security outcome, so
 * every test starts after that check. Tests that need their own answers point the static
 * ConstantsMangoLibrary.indexURL at a MockWebServer and restore it in finally, because later tests
 * share it. The answer helper turns most calls into a one-line check on the returned body.
 */
package privimex.abdelbasset.mangolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import privimex.abdelbasset.mangolibrary.CustomObjects.BannerObject;
import privimex.abdelbasset.mangolibrary.CustomObjects.CarouselObject;
import privimex.abdelbasset.mangolibrary.CustomObjects.ItemCarousel;
import privimex.abdelbasset.mangolibrary.CustomObjects.UserSettings;
import privimex.abdelbasset.mangolibrary.Global.ConstantsMangoLibrary;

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
        // The last argument, gate, receives the security outcome that the wait below and the first
        // test read.
        commonMethods = new CommonMethods("demo-key", "42", "android", "app-1", "auth-app-1", "device-1", "tv", false, false, false, false, context, false, true, "demo-salt", false, gate);
        Calls.await(() -> gate.securityPassed != null);
    }

    @After
    public void tearDown() {
        // Runs after each test; teardownStopsTheDemoServer shows that later calls then fail to
        // connect.
        new RetrofitClient().teardown();
    }

    @Test
    public void securityCheckAnswersWhatTheDetectorsFind() {
        // Any single detector firing counts: for example isRooted true alone gives detected true,
        // and then securityPassed must be false.
        boolean detected = commonMethods.isQEmuEnvDetected() || commonMethods.isRooted() || commonMethods.isTaintTrackingDetected()
                || commonMethods.isMonkeyDetected() || commonMethods.isDebugged();
        assertEquals(!detected, gate.securityPassed);
    }

    @Test
    public void settingsAndForceUpdate() throws Exception {
        Calls calls = new Calls();
        commonMethods.callSettingsAndForceUpdate(context, false, true, calls);
        // A failure also ends the wait, and assertNotNull then reports it instead of the test
        // waiting on.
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
        // calls.strings holds the raw response body, where the country code sits under
        // geo.country.code.
        assertEquals("AE", new JSONObject(calls.strings.get(0)).getJSONObject("geo").getJSONObject("country").getString("code"));
    }

    /** The carousels without items are fetched from indexURL + their api path; here that is a loopback server answering like the demo server. */
    @Test
    public void homeRowsWithCarouselFollowUps() throws Exception {
        MockWebServer backend = new MockWebServer();
        // Using RetrofitClient's dispatcher makes the loopback server give the demo server's
        // answers.
        backend.setDispatcher(RetrofitClient.dispatcher);
        backend.start();
        String indexURL = ConstantsMangoLibrary.indexURL;
        // Saved first and restored in finally, because indexURL is static and later tests use the
        // default.
        ConstantsMangoLibrary.indexURL = backend.url("/").toString();
        try {
            Calls calls = new Calls();
            commonMethods.callBlocksList(context, true, false, false, false, "", 0, 10, 1, "", "", "", "2", calls);
            Calls.await(() -> calls.blocks != null);

            assertEquals(4, calls.blocks.getCarouselObjectArrayList().size());
            // Two requests are the two follow-ups for the rows sent without items, rows 1 and 2,
            // as the failure test's queued answers confirm.
            assertEquals(2, backend.getRequestCount());
            assertTrue(calls.failures.isEmpty());
            // the rows keep the order of the response, follow-ups go back into their own slot
            ArrayList<ItemCarousel> newEpisodes = itemsAt(calls, 0);
            assertEquals("https://img.example.invalid/demo/400_t.jpg", newEpisodes.get(1).getImg());
            assertEquals(0.25, newEpisodes.get(1).getSlider(), 0.0001);
            ArrayList<ItemCarousel> live = itemsAt(calls, 1);
            assertEquals("Demo Sports", live.get(1).getName());
            ArrayList<ItemCarousel> catchup = itemsAt(calls, 2);
            assertEquals("8301", catchup.get(0).getId());
            assertEquals(0.1667, catchup.get(0).getSlider(), 0.0001);
            assertTrue(itemsAt(calls, 3).isEmpty());
            assertEquals(2, calls.blocks.getCarousel_position());
        } finally {
            ConstantsMangoLibrary.indexURL = indexURL;
            backend.shutdown();
        }
    }

    /** A follow-up that fails over HTTP is reported and skipped: the next one is still fetched and the host gets the rows. */
    @Test
    public void failedCarouselFollowUpSkipsOnlyItsRow() throws Exception {
        MockWebServer backend = new MockWebServer();
        // MockWebServer answers queued responses in order: the first follow-up (row 1) gets the
        // 500, and the second (row 2) gets one item, 8301.
        backend.enqueue(new MockResponse().setResponseCode(500));
        backend.enqueue(new MockResponse().setBody("{\"today_catch\": [{\"id\": \"8301\"}]}"));
        backend.start();
        String indexURL = ConstantsMangoLibrary.indexURL;
        ConstantsMangoLibrary.indexURL = backend.url("/").toString();
        try {
            Calls calls = new Calls();
            commonMethods.callBlocksList(context, true, false, false, false, "", 0, 10, 1, "", "", "", "2", calls);
            Calls.await(() -> calls.blocks != null);
            assertEquals(2, backend.getRequestCount());
            // Only the failed follow-up is reported; the rest of the rows still reach the host.
            assertEquals(1, calls.failures.size());
            assertTrue(itemsAt(calls, 1).isEmpty());
            assertEquals("8301", itemsAt(calls, 2).get(0).getId());
        } finally {
            ConstantsMangoLibrary.indexURL = indexURL;
            backend.shutdown();
        }
    }

    private static ArrayList<ItemCarousel> itemsAt(Calls calls, int position) {
        // Each row is a map from its carousel to its items; the first value is read, since each
        // row holds one entry.
        HashMap<CarouselObject, ArrayList<ItemCarousel>> row = calls.blocks.getBlocksList().get(position);
        return row.values().iterator().next();
    }

    @Test
    public void homeBanner() throws Exception {
        Calls calls = new Calls();
        commonMethods.callHomeBanner(context, "", "", "", 10, "yes", calls);
        Calls.await(() -> calls.banners != null || !calls.failures.isEmpty());

        BannerObject show = calls.banners.get(0);
        assertEquals("7001", show.getTrailerID());
        assertFalse(show.isRadio());
        // a live banner reads channel_is_radio, the others cat_is_radio
        BannerObject live = calls.banners.get(1);
        assertEquals("2", live.getChannel_id());
        assertTrue(live.isRadio());
    }

    @Test
    public void liveAndRadioChannelsScheduleAndCatchup() throws Exception {
        // Each answer returns the raw response body, which is parsed here as an array or an
        // object.
        assertEquals("Demo TV", new JSONArray(answer(calls -> commonMethods.callChannelDetails(context, false, false, false, true, "no", "", "", true, calls))).getJSONObject(0).getString("title_en"));
        assertEquals("Morning News", new JSONObject(answer(calls -> commonMethods.callGetChannelDetails(context, "1", 1, false, true, false, true, calls))).getJSONObject("live").getString("title"));
        assertEquals("1", new JSONObject(answer(calls -> commonMethods.callGetSchedule(context, "1", calls))).getString("channel_id"));
        // scope, action and channel reach the server under their own names
        assertEquals("2", new JSONObject(answer(calls -> commonMethods.callNand_Scope_Action_Channel_id(context, "radio", "get_schedule", "2", calls))).getString("channel_id"));
        assertEquals("8201", firstCatchup(answer(calls -> commonMethods.callNand_Scope_Action_Channel_id(context, "radio", "channel_catchup", "2", calls))));
        assertEquals("8301", firstCatchup(answer(calls -> commonMethods.callNand_Scope_Action_Channel_id(context, "tv", "ChannelCatchup", "1", calls))));
    }

    @Test
    public void searchCatchup() throws Exception {
        JSONObject found = new JSONObject(answer(calls -> commonMethods.callSearchCatchup(context, "news", 1, 10, calls)));
        assertEquals("8101", found.getJSONArray("data").getJSONObject(0).getString("id"));
    }

    /** The beacon posts go out signed (m_sig) and are answered by the demo server. */
    @Test
    public void watchStateAndAnalyticsPosts() throws Exception {
        commonMethods.setChannelUserId("77");
        assertEquals("success", new JSONObject(answer(calls -> commonMethods.callupdateOnline("5001", "hash", "tv", "120", "3600", "1", "77", calls))).getString("status"));
        assertEquals("recorded", new JSONObject(answer(calls -> commonMethods.callCompletionRate("1", "5001", "3600", "120", "tv", "3600", "hash", "3", "1", "77", calls))).getString("completion_rate"));
    }

    /** The demo server does not know the resume position call: its 404 has no body, and the host still gets an answer. */
    @Test
    public void resumePositionAnswersAnHttpError() throws Exception {
        // The 404 has no body, and the host receives the string "null" as its answer.
        assertEquals("null", answer(calls -> commonMethods.callsetResumeWatching(context, "120", "5001", calls)));
    }

    @Test
    public void teardownStopsTheDemoServer() throws Exception {
        // Torn down before the call, so the search can only fail; the wait ends on that failure
        // and not on a result.
        new RetrofitClient().teardown();
        Calls calls = new Calls();
        commonMethods.callSearchCatchup(context, "news", 1, 10, calls);
        Calls.await(() -> !calls.failures.isEmpty());
        assertTrue(calls.failures.get(0) instanceof ConnectException);
    }

    /**
     * Returns the id of the first entry in the today_catch array of a catch-up response.
     */
    private static String firstCatchup(String response) throws Exception {
        return new JSONObject(response).getJSONArray("today_catch").getJSONObject(0).getString("id");
    }

    /**
     * Lets the tests pass a lambda that starts one library call with the Calls it is given.
     */
    interface Call { void on(Calls calls); }

    /**
     * Starts the call with a fresh Calls and waits for a string or a failure. Any failure fails
     * the test, with the failures as the message, and the last string received is returned.
     */
    private static String answer(Call call) throws Exception {
        Calls calls = new Calls();
        call.on(calls);
        Calls.await(() -> calls.lastString() != null || !calls.failures.isEmpty());
        assertTrue(calls.failures.toString(), calls.failures.isEmpty());
        return calls.lastString();
    }
}

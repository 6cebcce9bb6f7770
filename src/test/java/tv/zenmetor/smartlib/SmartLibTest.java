/*
 * Exercises SmartLib as an app would, under Robolectric, against a MockWebServer on a loopback
 * port that plays the CDN and also takes the analytics URL. setUp starts the server and
 * initialises the SmartLib singleton before each test. tearDown releases SmartLib, then
 * CoreEngine, then stops the server. Each test queues a response with enqueue before the call that
 * makes the request, and then reads the request the library sent with takeRequest. Session reports
 * are read by converting their JS object through the engine's JSContext.
 */
package tv.zenmetor.smartlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.executor.CoreExecutor;
import tv.zenmetor.smartlib.session.SessionReport;
import tv.zenmetor.smartlib.session.streaming.StreamingSession;
import tv.zenmetor.smartlib.session.streaming.StreamingSessionResult;

/** SmartLib as an app uses it: init, resolve a content URL at the CDN, a session, release. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "tv.zenmetor.motorjs")
public class SmartLibTest {
    private MockWebServer cdn;

    @Before
    public void setUp() throws Exception {
        cdn = new MockWebServer();
        cdn.start(java.net.InetAddress.getLoopbackAddress(), 0);
        // Analytics goes to /analytics on the same server, so any request sent there would take
        // from the same response queue as the CDN calls.
        SmartLib.getInstance().init(RuntimeEnvironment.getApplication(), "customer", "key", cdn.url("/analytics").toString());
    }

    @After
    public void tearDown() throws Exception {
        SmartLib.getInstance().release();
        CoreEngine.getInstance().release();
        cdn.shutdown();
    }

    /**
     * Converts the report's JS object into a Java map through the engine's JSContext. Numbers come
     * back as Long, as the 200L assertion below expects.
     */
    private Map<String, Object> report(SessionReport report) {
        return QuickJSUtils.toMap(CoreEngine.getInstance().getJSContext(), report.jsSessionReport);
    }

    @Test
    public void initLoadsTheScriptAndGetUrlFollowsTheCdnRedirect() throws Exception {
        assertTrue(CoreEngine.getInstance().isInitialized());
        assertEquals("04.00.00", SmartLib.getInstance().getVersion());

        // The 302 carries a relative Location. getURL is expected to return it resolved against
        // the server, and the first recorded request to be for the original path.
        cdn.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/edge/live.m3u8"));
        String url = SmartLib.getInstance().getURL(cdn.url("/live/channel.m3u8").toString());

        assertEquals(cdn.url("/edge/live.m3u8").toString(), url);
        RecordedRequest request = cdn.takeRequest();
        assertEquals("/live/channel.m3u8", request.getPath());
    }

    @Test
    public void streamingSessionReportsWhatItResolved() throws Exception {
        SmartLib smartLib = SmartLib.getInstance();
        StreamingSession session = smartLib.createStreamingSession();
        assertNotNull(session);
        // A plain Object stands in for the player the session is attached to.
        session.attachPlayer(new Object());
        session.setCustomParameter("user", "42");
        session.startStreamingSession(cdn.url("/vod/film.mpd").toString(), "");

        cdn.enqueue(new MockResponse().setResponseCode(200));
        StreamingSessionResult result = session.getURL(cdn.url("/vod/film.mpd").toString());
        assertFalse(result.isError());
        assertEquals(cdn.url("/vod/film.mpd").toString(), result.getURL());
        // The custom parameter set before start is expected as a query parameter on the CDN
        // request (/vod/film.mpd?user=42). The URL in the result is expected without it.
        assertEquals("/vod/film.mpd?user=42", cdn.takeRequest().getPath());

        // With a 200 and no redirect, the report is expected to carry endReasonCode 200 and a
        // redirectedURL equal to the requested URL.
        SessionReport report = session.stopStreamingSession(SmartLib.BPSessionEndsNormally);
        Map<String, Object> values = report(report);
        assertEquals(200L, values.get("endReasonCode"));
        assertEquals(cdn.url("/vod/film.mpd").toString(), values.get("redirectedURL"));
    }

    @Test
    public void cdnErrorsAndBadUrlsComeBackAsResultCodes() throws Exception {
        StreamingSession session = SmartLib.getInstance().createStreamingSession();
        // A 404 is expected to map to RESULT_REQUESTED_URL_NOT_FOUND_ON_CDN, with the HTTP status
        // kept as the detailed code.
        cdn.enqueue(new MockResponse().setResponseCode(404));
        StreamingSessionResult notFound = session.getURL(cdn.url("/missing.m3u8").toString());
        assertEquals(StreamingSessionResult.RESULT_REQUESTED_URL_NOT_FOUND_ON_CDN, notFound.getErrorCode());
        assertEquals(404, notFound.getDetailedErrorCode());

        // "not a url" cannot be requested, so no response is queued for it. It comes back as a
        // format error result rather than an exception.
        StreamingSessionResult badUrl = session.getURL("not a url");
        assertEquals(StreamingSessionResult.RESULT_API_PARAMETER_FORMAT_ERROR, badUrl.getErrorCode());
        assertEquals("API parameter format error", badUrl.getErrorMessage());
    }

    @Test
    public void smartLibFacadeSessionStopsWithAReport() {
        SmartLib smartLib = SmartLib.getInstance();
        // This uses the facade: SmartLib keeps the session itself, so start, getURL and stop all
        // go through the singleton. The report's requestedURL is the URL given to getURL.
        smartLib.startStreamingSession("content", "token");
        cdn.enqueue(new MockResponse().setResponseCode(200));
        smartLib.getURL(cdn.url("/a.m3u8").toString());
        SessionReport report = smartLib.stopStreamingSession();
        assertNotNull(report);
        assertEquals(cdn.url("/a.m3u8").toString(), report(report).get("requestedURL"));
        // the session is over: nothing left to stop
        assertNull(smartLib.stopStreamingSession());
    }

    @Test
    public void aTaskQueuedWhileStartDrainsStillRuns() throws Exception {
        // The test holds the executor's pending monitor and starts a caller that runs execute. It
        // waits until the caller is BLOCKED, which it takes to be on that monitor, and calls start
        // while still holding it. If execute needs the monitor, the task can only be queued after
        // start has begun draining, and it must still run.
        CoreExecutor executor = new CoreExecutor();
        AtomicBoolean ran = new AtomicBoolean();
        Thread caller = new Thread(() -> executor.execute(() -> ran.set(true)));
        synchronized (executor.pending) {
            caller.start();
            while (caller.getState() != Thread.State.BLOCKED) Thread.sleep(1);
            executor.start();
        }
        // Waits at most 5 seconds for the caller. The flag is checked only after shutdown.
        caller.join(5000);
        executor.shutdown();
        assertTrue(ran.get());
    }

    @Test
    public void getUrlComesBackWhenTheScriptRejects() throws Exception {
        StreamingSession session = SmartLib.getInstance().createStreamingSession();
        JSContext js = CoreEngine.getInstance().getJSContext();
        // Builds a rejecting thenable by hand. Its then queues a job that calls the second
        // argument, the rejection callback, with "offline", and then returns the object itself.
        JSObject rejected = js.createJSObject();
        rejected.setProperty("then", js.createJSFunction((t, a) -> {
            js.enqueueJob(() -> a[1].cast(JSFunction.class).invoke(null, js.createJSString("offline")));
            return rejected;
        }));
        // Replaces getURL on the JS session, so the Java getURL meets the rejected thenable.
        session.jsSession.setProperty("getURL", js.createJSFunction((t, a) -> rejected));
        // getURL runs on its own thread with a 10 second limit, so a call that never returns fails
        // the test with a TimeoutException instead of hanging it. On rejection the expected result
        // is null.
        assertNull(Executors.newSingleThreadExecutor().submit(() -> session.getURL(cdn.url("/a.m3u8").toString()))
                .get(10, TimeUnit.SECONDS));
    }
}

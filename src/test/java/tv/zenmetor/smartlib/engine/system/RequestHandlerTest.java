/*
 * Tests RequestHandler's GET and POST against a MockWebServer on a loopback port. The handler is
 * built with the Robolectric application and null. Each test queues at most one response, builds a
 * request from a URL, a header map, a body for POST and a timeout value, and calls execute. It
 * then checks the RequestResult fields and what the server recorded.
 */
package tv.zenmetor.smartlib.engine.system;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.net.InetAddress;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The engine's HTTP get and post, as the script's jobs run them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestHandlerTest {
    private MockWebServer server;
    private RequestHandler handler;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getLoopbackAddress(), 0);
        handler = new RequestHandler(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void getSendsHeadersAndReturnsStatusBodyAndLowerCaseHeaders() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/next").setBody("moved"));

        RequestHandler.RequestResult result = handler.createGetRequest(
                server.url("/manifest").toString(), Collections.singletonMap("X-Session", "s1"), 2000).execute();

        // redirects are handed back, not followed
        assertEquals(302, result.mStatusCode);
        // Header names come back lower-case: the server set "Location", but the map is read with
        // "location".
        assertEquals("/next", result.mHeaders.get("location"));
        assertEquals("moved", result.mBody);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("s1", request.getHeader("X-Session"));
        // A count of one shows that /next was never requested, so the 302 was not followed.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void postSendsTheBody() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201).setBody("ok"));

        RequestHandler.RequestResult result = handler.createPostRequest(
                server.url("/report").toString(), Collections.emptyMap(), "{\"a\":1}", 2000).execute();

        assertEquals(201, result.mStatusCode);
        assertEquals("ok", result.mBody);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The body reaches the server exactly as given, byte for byte in UTF-8.
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
    }

    @Test
    public void unreachableServerGivesStatusMinusOne() throws Exception {
        // The URL is taken before shutdown, so it names a port where nothing listens any more.
        // tearDown then shuts the server down a second time.
        String url = server.url("/gone").toString();
        server.shutdown();

        RequestHandler.RequestResult result = handler.createGetRequest(url, Collections.emptyMap(), 500).execute();

        // A failed connection is expected as status -1 with an empty body rather than as an
        // exception.
        assertEquals(-1, result.mStatusCode);
        assertEquals("", result.mBody);
    }
}

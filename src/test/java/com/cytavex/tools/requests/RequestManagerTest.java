/*
 * Runs requests through RequestManager against a MockWebServer on a free loopback port, in memory
 * (GET, POST, a 404), to a file with progress and resumption after a dropped connection, through
 * redirects that are followed, refused or looping, and with cancellation. Each test queues or
 * dispatches server responses and submits a request with addRequestWithHandler. It then blocks on
 * Results until that request's id reaches onRequestSucceeded or onRequestFailed, and checks the
 * outcome along with what the server recorded. setUp registers Results after initialize, and
 * tearDown removes it before stopping the server.
 */
package com.cytavex.tools.requests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cytavex.hss.HSSDefaultRequestSettings;
import com.cytavex.hss.HSSDownloadRequestSettings;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestRedirectionListener;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * HTTP requests of the library through the RequestManager, against a local server: GET and POST
 * kept in memory, a download to a file with its progress, redirects, and cancelling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerTest {

	private MockWebServer server;
	private RequestManager manager;
	private final Results results = new Results();

	/**
	 * The outcome kept per id is the RequestErrors code on failure. On success it is the body
	 * decoded as UTF-8, or the request URL when the body is null; the download tests read that
	 * value as the saved file's path.
	 */
	static class Results implements IRequestStateChangeListener2 {
		final ConcurrentHashMap<Integer, Object> outcome = new ConcurrentHashMap<>();
		final ConcurrentHashMap<Integer, CountDownLatch> latches = new ConcurrentHashMap<>();

		CountDownLatch latch(int id) {
			// computeIfAbsent gives the callback and await the same latch whichever asks first, so
			// a request that ends before await is called is not missed.
			return latches.computeIfAbsent(id, k -> new CountDownLatch(1));
		}

		Object await(int id) throws InterruptedException {
			// The ten-second bound turns a callback that never comes into a failure naming the
			// request id, instead of a hung test.
			assertTrue("request " + id + " did not end", latch(id).await(10, TimeUnit.SECONDS));
			return outcome.get(id);
		}

		@Override
		public void onRequestStarted(int requestId, String requestUrl) {
		}

		@Override
		public void onRequestFailed(int requestId, RequestErrors errorCode, String errorMessage, byte[] responseBody, Header[] responseHeaders, Request failedRequest) {
			// The outcome is stored before countDown, so the awaiting thread finds it as soon as
			// the latch opens.
			outcome.put(requestId, errorCode);
			latch(requestId).countDown();
		}

		@Override
		public void onRequestSucceeded(int requestId, byte[] responseBody, String requestUrl, Header[] responseHeaders, Request succeededRequest) {
			outcome.put(requestId, responseBody == null ? requestUrl : new String(responseBody, StandardCharsets.UTF_8));
			latch(requestId).countDown();
		}
	}

	@Before
	public void setUp() throws Exception {
		server = new MockWebServer();
		// Port 0 lets the system pick a free port; url() builds every address from the port
		// actually bound.
		server.start(InetAddress.getByName("127.0.0.1"), 0);
		RequestManager.initialize(RuntimeEnvironment.getApplication(), 4);
		manager = RequestManager.getInstance();
		// The same listener is removed in tearDown, so if getInstance hands back the same manager
		// to a later test, this test's Results gets no callbacks from it.
		manager.addStateListener2(results);
	}

	@After
	public void tearDown() throws Exception {
		manager.removeStateListener2(results);
		server.shutdown();
	}

	private String url(String path) {
		return server.url(path).toString();
	}

	@Test
	public void getAndPostAnswerInMemory() throws Exception {
		HSSDefaultRequestSettings settings = new HSSDefaultRequestSettings(RuntimeEnvironment.getApplication(), 4);
		server.enqueue(new MockResponse().setBody("catalogue"));
		// The third argument 0 gives a GET here and 1 gives a POST below, as the recorded methods
		// confirm.
		int get = manager.addRequestWithHandler("catalogue", url("/catalogue"), 0, null, 0, settings, true, null);
		assertEquals("catalogue", results.await(get));
		// takeRequest returns null after five seconds if nothing arrived, which then fails on
		// getMethod.
		RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
		assertEquals("GET", recorded.getMethod());
		assertEquals("/catalogue", recorded.getPath());

		server.enqueue(new MockResponse().setBody("stored"));
		HashMap<String, String> headers = new HashMap<>();
		headers.put("X-Test", "1");
		int post = manager.addRequestWithHandler("stats", url("/stats"), 1, "line=1".getBytes(), 0, settings, true, headers);
		assertEquals("stored", results.await(post));
		recorded = server.takeRequest(5, TimeUnit.SECONDS);
		assertEquals("POST", recorded.getMethod());
		assertEquals("line=1", recorded.getBody().readUtf8());
		assertEquals("1", recorded.getHeader("X-Test"));

		server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
		int missing = manager.addRequestWithHandler("missing", url("/missing"), 0, null, 0, settings, true, null);
		// A 404 ends in onRequestFailed with HTTP_ERROR_CODE rather than succeeding with the body
		// "missing".
		assertEquals(RequestErrors.HTTP_ERROR_CODE, results.await(missing));
	}

	@Test
	public void downloadToFileReportsProgress() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl");
		HSSDownloadRequestSettings settings = new HSSDownloadRequestSettings(RuntimeEnvironment.getApplication(), 1, dir.getAbsolutePath(), true, true, false);
		byte[] body = new byte[200000];
		// Bytes cycle 0..255 (byte 256 is 0 again, 257 is 1), so a chunk written at the wrong
		// offset changes the content, not just the length.
		for (int i = 0; i < body.length; i++) {
			body[i] = (byte) i;
		}
		server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
		// Holds the latest downloaded and total values; an array so the lambda can write to it.
		final long[] last = {0, 0};
		manager.addProgressListener((id, downloaded, total) -> {
			last[0] = downloaded;
			last[1] = total;
			return -1;
		});

		int id = manager.addRequestWithHandler("segment.ts", url("/segment.ts"), 0, null, 0, settings, true, null);

		String path = (String) results.await(id);
		assertEquals(new File(dir, "segment.ts").getAbsolutePath(), new File(path).getAbsolutePath());
		assertArrayEquals(body, Files.readAllBytes(new File(path).toPath()));
		// Both equal to 200000 means the last progress report came at completion with the total
		// known; the message shows the pair if not.
		assertEquals("progress " + last[0] + "/" + last[1], body.length, last[1]);
		assertEquals("progress " + last[0] + "/" + last[1], body.length, last[0]);
	}

	@Test
	public void aDownloadCutOffMidwayIsResumedWhereItStopped() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "resume");
		HSSDownloadRequestSettings settings = new HSSDownloadRequestSettings(RuntimeEnvironment.getApplication(), 1, dir.getAbsolutePath(), false, true, false);
		byte[] body = new byte[200000];
		for (int i = 0; i < body.length; i++) {
			// A different pattern from the previous test (index 37 gives 259, stored as byte 3),
			// so a stale file from another test cannot pass.
			body[i] = (byte) (i * 7);
		}
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				String range = request.getHeader("Range");
				// A request without Range is the first attempt; the server sends the full body but
				// drops the socket partway through it.
				if (range == null) {
					// the connection drops after half the body
					return new MockResponse().setBody(new Buffer().write(body)).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
				}
				// Parses the resume offset from a header such as "bytes=100000-" by stripping the
				// "bytes=" prefix and trailing dash, giving 100000.
				int from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
				// Answers 206 with the remaining bytes, e.g. Content-Range "bytes
				// 100000-199999/200000" and 100000 bytes of body.
				return new MockResponse().setResponseCode(206)
						.setHeader("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length)
						.setBody(new Buffer().write(body, from, body.length - from));
			}
		});

		int id = manager.addRequestWithHandler("movie.ts", url("/movie.ts"), 0, null, 0, settings, true, null);

		String path = (String) results.await(id);
		// The file matches the whole body only if the second part was appended at the offset the
		// client asked to resume from.
		assertArrayEquals(body, Files.readAllBytes(new File(path).toPath()));
	}

	@Test
	public void redirectIsFollowedUnlessAListenerRefusesIt() throws Exception {
		HSSDefaultRequestSettings settings = new HSSDefaultRequestSettings(RuntimeEnvironment.getApplication(), 4);
		server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", url("/moved")));
		server.enqueue(new MockResponse().setBody("here"));
		int followed = manager.addRequestWithHandler("a", url("/old"), 0, null, 0, settings, true, null);
		assertEquals("here", results.await(followed));
		// The two requests arrive in order: /old, then /moved named by the Location header.
		assertEquals("/old", server.takeRequest(5, TimeUnit.SECONDS).getPath());
		assertEquals("/moved", server.takeRequest(5, TimeUnit.SECONDS).getPath());

		// A redirection listener returning false refuses the redirect, so the request must end in
		// failure.
		IRequestRedirectionListener refuse = (id, code, location) -> false;
		manager.addRedirectionListener(refuse);
		try {
			server.enqueue(new MockResponse().setResponseCode(301).setHeader("Location", url("/elsewhere")));
			int refused = manager.addRequestWithHandler("b", url("/old2"), 0, null, 0, settings, true, null);
			Object outcome = results.await(refused);
			assertTrue(String.valueOf(outcome), outcome instanceof RequestErrors);
			// getRequestCount counts every request since start; two were /old and /moved, so this
			// checks that only /old2 was made and /elsewhere never fetched.
			assertEquals(1, server.getRequestCount() - 2);
		} finally {
			// Removed in finally so the refusing listener cannot affect later requests on the same
			// manager, even when an assertion fails.
			manager.removeRedirectionListener(refuse);
		}
	}

	@Test
	public void twoUrlsRedirectingToEachOtherEndInAnError() throws Exception {
		HSSDefaultRequestSettings settings = new HSSDefaultRequestSettings(RuntimeEnvironment.getApplication(), 4);
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// Every request gets a 302 to the other path, so /a and /b redirect forever; the
				// manager has to stop and report SERVER_PROTOCOL_ERROR.
				String other = request.getPath().equals("/a") ? "/b" : "/a";
				return new MockResponse().setResponseCode(302).setHeader("Location", url(other));
			}
		});

		int id = manager.addRequestWithHandler("loop", url("/a"), 0, null, 0, settings, true, null);

		assertEquals(RequestErrors.SERVER_PROTOCOL_ERROR, results.await(id));
	}

	@Test
	public void cancelEndsARunningRequest() throws Exception {
		HSSDefaultRequestSettings settings = new HSSDefaultRequestSettings(RuntimeEnvironment.getApplication(), 4);
		// Throttled to 1000 bytes a second, so the 100000-byte body takes about 100 s and the
		// request is still running when cancelled.
		server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[100000])).throttleBody(1000, 1, TimeUnit.SECONDS));
		int id = manager.addRequestWithHandler("slow", url("/slow"), 0, null, 0, settings, true, null);
		// Waiting until the server has received the request ensures the cancel hits a request
		// already in flight, not one still queued.
		server.takeRequest(5, TimeUnit.SECONDS);

		manager.cancelRequest(id, false, true);

		assertEquals(RequestErrors.CANCELLED, results.await(id));
		// A second cancel of the finished request must return false; assertNull shows "cancelled
		// twice" if it returns true.
		assertNull(manager.cancelRequest(id, false, true) ? "cancelled twice" : null);
	}
}

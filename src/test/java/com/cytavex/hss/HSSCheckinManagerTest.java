/*
 * Runs the check-in manager against a local MockWebServer. System properties point the check-in
 * and time URLs at that server, and the managers the check-in rests on are initialised in order.
 * The main looper is then advanced until a check-in request is recorded. The test checks the query
 * sent and waits for the blocked flag.
 */
package com.cytavex.hss;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.security.CryptoManager;

import java.io.File;
import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The check-in: the managers it rests on are set up as the agent sets them up (the agent itself
 * stays refused by the licence check), the check-in server is a local one, and its "blocked"
 * answer switches the library to blocked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HSSCheckinManagerTest {

	/**
	 * JUnit makes a new test instance for each test, so each test gets its own server, shut down
	 * in tearDown.
	 */
	private final MockWebServer server = new MockWebServer();

	@After
	public void tearDown() throws Exception {
		// Clearing both properties keeps the local URLs from leaking into later tests in the same
		// JVM.
		System.clearProperty("hss.checkin_url");
		System.clearProperty("hss.time_server_url");
		server.shutdown();
	}

	@Test
	public void blockedAnswerSwitchesToBlocked() throws Exception {
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				if (request.getPath().startsWith("/checkin")) {
					return new MockResponse().setBody("{\"status\":\"blocked\",\"checkin\":{\"blocked-frequency\":3600}}");
				}
				return new MockResponse();
			}
		});
		// Port 0 lets the system pick a free port. The URLs below are taken from the started
		// server, so they carry that port.
		server.start(InetAddress.getByName("127.0.0.1"), 0);
		System.setProperty("hss.checkin_url", server.url("/checkin").toString());
		System.setProperty("hss.time_server_url", server.url("/time").toString());
		Application app = RuntimeEnvironment.getApplication();
		CryptoManager.init(app, new File(app.getFilesDir(), "hss").getAbsolutePath());
		RequestManager.initialize(app, 4);
		HSSClockManager.init();
		HSSConnectionManager.init(app, new HSSParams());
		// The authentication manager is built here only when no instance exists yet. An instance
		// left by an earlier test is reused.
		if (HSSAuthentManager.instance == null) {
			HSSAuthentManager.instance = new HSSAuthentManager(app, null);
		}

		HSSCheckinManager.init(app, null);
		HSSCheckinManager checkin = HSSCheckinManager.getInstance();
		assertFalse(checkin.isBlocked());

		// a check-in is due at once (none was ever made) and is sent 5 s later
		long end = System.currentTimeMillis() + 15000;
		String path = "";
		// Each turn moves the main looper's clock on by one second so delayed work can run. It
		// then waits at most 50 ms for a recorded request. Requests to other paths, such as the
		// time path, are read and skipped. The 15 s deadline is wall time, not looper time.
		while (!path.startsWith("/checkin") && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
			if (request != null) {
				path = request.getPath();
			}
		}
		assertTrue(path, path.startsWith("/checkin?e=checkin&device-id="));
		assertTrue(path, path.contains("&product=hss&version=5.3.5"));
		assertTrue(path, path.contains("&app-id=" + app.getPackageName()));

		// The flag is polled rather than read once, since the answer may be handled after the
		// server has recorded the request.
		while (!checkin.isBlocked() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue(checkin.isBlocked());
	}
}

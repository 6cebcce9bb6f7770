/*
 * Runs the SDK's startup under Robolectric with a test application whose overrides record what the
 * SDK reports: the security codes, the error passed to onError, and whether onReady ran. The two
 * tests check the refused start, first from the application's boot and then from direct initialize
 * calls, including which checks run before the licence.
 */
package com.cytavex.hss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cytavex.hss.data.SecurityEvent;
import com.cytavex.hss.handlers.HSSSecurityHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starting the SDK: the native licence check (its stand-in) refuses every key, so the agent is
 * never created and no player can be made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HSSAgentTest.BootApplication.class)
public class HSSAgentTest {

	/**
	 * This keeps every code passed to reportSecurityInfo, dropping the infos map, so tests can
	 * assert that a code was reported.
	 */
	static class RecordingHandler extends HSSSecurityHandler {
		final List<Integer> reported = new ArrayList<>();

		@Override
		public void reportSecurityInfo(int code, Map<String, Object> infos) {
			reported.add(code);
		}

		/**
		 * Security events are ignored; the tests check only reported codes.
		 */
		@Override
		public void handleSecurityEvent(SecurityEvent code, String message) {
		}
	}

	/** An application of the host program, booting the SDK as HSSApplication does. */
	public static class BootApplication extends HSSApplication {
		/**
		 * There is one handler per application, so a test can read what the boot reported through
		 * it.
		 */
		final RecordingHandler handler = new RecordingHandler();
		/**
		 * The callbacks write these fields and the test's polling loop reads them, so they are
		 * volatile to make each write visible to it.
		 */
		volatile Integer errorCode;
		volatile boolean ready;

		@Override
		public HSSParams getHSSParams() {
			// Default params get the boot past the missing-params check and on to the licence
			// check.
			return new HSSParams();
		}

		@Override
		public HSSSecurityHandler getSecurityHandler() {
			return handler;
		}

		@Override
		public void onReady() {
			ready = true;
		}

		@Override
		public void onError(int hssErrorCode) {
			errorCode = hssErrorCode;
		}

		@Override
		public byte[] getKey() {
			// The bytes come from the platform default charset; no assertion depends on them.
			return "application key".getBytes();
		}
	}

	@Test
	public void bootEndsInTheRefusedLicence() throws Exception {
		BootApplication app = (BootApplication) RuntimeEnvironment.getApplication();
		// This waits up to ten seconds for onError, idling the main looper on each pass so that
		// tasks posted to it run; without idle, a posted onError would never be delivered under
		// Robolectric.
		long end = System.currentTimeMillis() + 10000;
		while (app.errorCode == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// 1: no valid license was found
		assertEquals(Integer.valueOf(1), app.errorCode);
		// After the refusal, onReady must not have run and the agent must report the same code
		// that onError received.
		assertFalse(app.ready);
		assertFalse(HSSAgent.isInitialized());
		assertEquals(1, HSSAgent.getErrorCode());

		// HSSPlayer's constructor checks the agent first and throws IllegalStateException with
		// exactly this message when there is none.
		try {
			new HSSPlayer(app);
			fail("a player was made without an agent");
		} catch (IllegalStateException e) {
			assertEquals("HSSAgent is not initialized", e.getMessage());
		}
	}

	@Test
	public void initializeRefusesMissingParamsOrHandlerBeforeTheLicence() {
		Application app = RuntimeEnvironment.getApplication();
		RecordingHandler handler = new RecordingHandler();

		// A null params is refused with error 4 and reported through the handler.
		assertFalse(HSSAgent.initialize(app, null, handler, "key".getBytes()));
		assertEquals(4, HSSAgent.getErrorCode());
		// Only presence in the list is checked, not position or count.
		assertTrue(handler.reported.contains(-2142240767));

		// A null handler gives error 4 as well.
		assertFalse(HSSAgent.initialize(app, new HSSParams(), null, "key".getBytes()));
		assertEquals(4, HSSAgent.getErrorCode());

		// With both present, the call reaches the licence check and fails with 1, which shows that
		// the error-4 checks run first.
		assertFalse(HSSAgent.initialize(app, new HSSParams(), handler, "key".getBytes()));
		assertEquals(1, HSSAgent.getErrorCode());
		assertFalse(HSSAgent.isInitialized());
	}
}

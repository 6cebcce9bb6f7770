package com.cytavex.hss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cytavex.hss.data.SecurityEvent;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;
import com.cytavex.hss.handlers.HSSSecurityHandler;
import com.cytavex.hss.listeners.HSSDownloadListener;
import com.cytavex.tools.security.CryptoManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The download operations the older app calls, from the agent's start: the agent is refused by
 * the licence check (its native stand-in), the download manager and the secure storage it keeps
 * its list in are set up as the agent sets them up. The list, its states, pausing, removing and
 * the network constraints work; starting a download ends at the refused licence.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.cytavex")
public class HSSDownloadManagerTest {

	private static final String FIRST = "http://127.0.0.1:8411/vod/first/manifest.mpd";
	private static final String SECOND = "http://127.0.0.1:8411/vod/second/manifest.mpd";

	/** What the manager tells its listeners, one line an event. */
	static class Recorder implements HSSDownloadListener {
		final List<String> events = new ArrayList<>();

		@Override
		public void onProgress(HSSDownload download, long current, long total, double progress) {
			events.add(download.getId() + " progress");
		}

		@Override
		public void onStateChanged(HSSDownload download, HSSDownloadState state) {
			events.add(download.getId() + " " + state);
		}

		@Override
		public void onStatusChanged(HSSDownload download, HSSDownloadStatus status) {
			events.add(download.getId() + " " + status);
		}

		@Override
		public void onError2(HSSDownload download, HSSDownloadError error) {
			events.add(download.getId() + " error " + error.type + " " + error.extra);
		}
	}

	private Application app;
	private HSSDownloadManager manager;
	private final Recorder recorder = new Recorder();

	@Before
	public void startAsTheAppStarts() throws Exception {
		app = RuntimeEnvironment.getApplication();
		HSSSecurityHandler handler = new HSSSecurityHandler() {
			@Override
			public void handleSecurityEvent(SecurityEvent code, String message) {
			}
		};
		assertFalse(HSSAgent.initialize(app, new HSSParams(), handler, "application key".getBytes()));
		assertFalse(HSSAgent.isInitialized());
		assertNotEquals(0, HSSAgent.getErrorCode());

		CryptoManager.init(app, new File(app.getFilesDir(), "hss").getAbsolutePath());
		CryptoManager.getInstance().deleteEntry("HSSDownloadManagerDownloads");
		manager = restartManager();
		manager.addListener(recorder);
	}

	/** A manager made anew (as at the next start of the app), reading the kept list. */
	private HSSDownloadManager restartManager() throws Exception {
		Field instance = HSSDownloadManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		HSSDownloadManager.init(app, null);
		return HSSDownloadManager.getInstance();
	}

	private static List<Long> ids(List<HSSDownload> downloads) {
		List<Long> ids = new ArrayList<>();
		for (HSSDownload download : downloads) {
			ids.add(download.getId());
		}
		return ids;
	}

	@Test
	public void downloadsAddedPausedAreListedKeptAndRemoved() throws Exception {
		long first = manager.addDownload(FIRST, true);
		long second = manager.addDownload(SECOND, true);

		assertNotEquals(first, second);
		List<HSSDownload> downloads = manager.getDownloads();
		assertEquals(Arrays.asList(first, second), ids(downloads));
		assertEquals(FIRST, downloads.get(0).getStreamUrl());
		assertEquals(SECOND, downloads.get(1).getStreamUrl());
		for (HSSDownload download : downloads) {
			assertEquals(HSSDownloadState.PAUSED, download.getState());
			assertEquals(HSSDownloadStatus.STATUS_INIT, download.getStatus());
			assertNull(download.getError());
		}
		assertEquals(Arrays.asList(first + " STATUS_INIT", first + " PAUSED", second + " STATUS_INIT", second + " PAUSED"), recorder.events);
		// a paused download has no data yet, so it can't be played
		assertFalse(manager.canPlay(first));

		// the list is kept: the next start reads both back
		HSSDownloadManager restarted = restartManager();
		assertEquals(Arrays.asList(first, second), ids(restarted.getDownloads()));
		assertEquals(SECOND, restarted.getDownload(second).getStreamUrl());

		// removing the first takes its files away and leaves the second
		File folder = new File(restarted.getDownload(first).getDownloadFolder());
		assertTrue(folder.mkdirs());
		assertTrue(new File(folder, "manifest").createNewFile());
		Recorder removals = new Recorder();
		restarted.addListener(removals);
		assertTrue(restarted.removeDownload(first));
		assertFalse(folder.exists());
		assertEquals(Arrays.asList(first + " REMOVING", first + " REMOVED"), removals.events);
		assertEquals(Arrays.asList(second), ids(restarted.getDownloads()));
		assertEquals(Arrays.asList(second), ids(restartManager().getDownloads()));
	}

	@Test
	public void removingADownloadThatDoesNotExistChangesNothing() throws Exception {
		long first = manager.addDownload(FIRST, true);
		recorder.events.clear();

		assertFalse(manager.removeDownload(first + 100));

		assertEquals(Arrays.asList(first), ids(manager.getDownloads()));
		assertTrue(recorder.events.isEmpty());
	}

	@Test
	public void startingDownloadsEndsAtTheRefusedLicence() throws Exception {
		String refused = " error " + HSSDownloadError.HSS_DOWNLOAD_ERROR_OTHER + " " + HSSAgent.getErrorCode();

		// added and started at once, as the older app adds them
		long first = manager.addDownload(FIRST, false);
		HSSDownload download = manager.getDownload(first);
		assertEquals(HSSDownloadState.WAITING, download.getState());
		assertEquals(HSSDownloadError.HSS_DOWNLOAD_ERROR_OTHER, download.getError().type);
		assertEquals(HSSAgent.getErrorCode(), download.getError().extra);
		assertEquals(HSSDownloadError.HSS_DOWNLOAD_ERROR_STEP_LICENSE, download.getError().infos.get(HSSDownloadError.HSS_DOWNLOAD_ERROR_EXTRA_STEP));
		assertEquals(Arrays.asList(first + " STATUS_INIT", first + " WAITING", first + refused), recorder.events);

		// added paused, then resumed: the same end
		long second = manager.addDownload(SECOND, true);
		recorder.events.clear();
		assertTrue(manager.resumeDownload(second));
		assertEquals(Arrays.asList(second + " WAITING", second + refused), recorder.events);
		assertEquals(HSSDownloadState.WAITING, manager.getDownload(second).getState());
		assertFalse(manager.canPlay(second));

		// pausing needs no licence; when the network is back only the waiting one starts again
		assertTrue(manager.pauseDownload(first));
		assertEquals(HSSDownloadState.PAUSED, manager.getDownload(first).getState());
		recorder.events.clear();
		manager.relaunchDownloads(0);
		assertEquals(Arrays.asList(second + refused), recorder.events);

		// the refusal is kept with the download
		HSSDownload kept = restartManager().getDownload(second);
		assertEquals(HSSDownloadError.HSS_DOWNLOAD_ERROR_OTHER, kept.getError().type);
		assertEquals(HSSDownloadState.PAUSED, HSSDownloadManager.getInstance().getDownload(first).getState());
	}

	@Test
	public void networkConstraintsApplyToEveryDownloadAndTheNextOnes() throws Exception {
		long first = manager.addDownload(FIRST, true);
		long second = manager.addDownload(SECOND, true);
		assertEquals(8, manager.getDownload(first).getNetworkConstraints());
		recorder.events.clear();

		// Wi-Fi only
		manager.setNetworkConstraints(1);
		assertEquals(1, manager.getDownload(first).getNetworkConstraints());
		assertEquals(1, manager.getDownload(second).getNetworkConstraints());
		assertEquals(Arrays.asList(first + " STATUS_INIT", second + " STATUS_INIT"), recorder.events);
		long third = manager.addDownload(FIRST, true);
		assertEquals(1, manager.getDownload(third).getNetworkConstraints());

		assertEquals(1, restartManager().getDownload(second).getNetworkConstraints());
	}
}

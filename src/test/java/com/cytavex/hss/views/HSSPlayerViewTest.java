package com.cytavex.hss.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSParams;
import com.cytavex.hss.data.HSSPlaylistItem;
import com.cytevan.ads.player.HSSSecurityHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The player view as the older app's player screen sets it up, from the agent's start: the agent
 * is refused by the licence check (its native stand-in), so each item the view opens (a download,
 * a stream) ends at that refusal, told to the host's error listener; moving in the playlist, the
 * close button and the state kept across a configuration change work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.cytavex")
public class HSSPlayerViewTest {

	@Test
	public void openingItemsEndsAtTheRefusedLicence() {
		Application app = RuntimeEnvironment.getApplication();
		// the agent started as the older app starts it, with the ads player's security handler
		HSSSecurityHandler.init(app);
		assertFalse(HSSAgent.initialize(app, new HSSParams(), HSSSecurityHandler.getInstance(), "application key".getBytes()));
		int refusal = HSSAgent.getErrorCode();
		assertNotEquals(0, refusal);

		HSSPlayerView view = new HSSPlayerView(app, null);
		List<HSSPlaylistItem> opened = new ArrayList<>();
		List<String> errors = new ArrayList<>();
		List<String> closed = new ArrayList<>();
		view.setPlayerParameter("connect_timeout", "10000");
		view.setAutoPlay(true);
		view.setWidevineOfflineMode(false);
		view.showNavigation(true);
		view.setOnOpenItemListener(opened::add);
		view.setOnErrorListener((mp, what, extra) -> errors.add(what + "/" + extra));
		view.setOnCloseEventListener(() -> closed.add("close"));

		HSSPlaylistItem download = HSSPlaylistItem.ofDownloadId(1);
		HSSPlaylistItem stream = HSSPlaylistItem.ofLocalPath("http://127.0.0.1:8411/vod/stream/manifest.mpd");
		stream.setLicenseUrl("http://127.0.0.1:8411/licence");
		stream.addHeader("customdata", "<auth/>");
		stream.setStartPosition(95000);
		view.getPlaylist().addItem(download);
		view.getPlaylist().addItem(stream);

		// the first item opens at once and ends at the refusal: no player
		assertEquals(Arrays.asList(download), opened);
		assertEquals(Arrays.asList("322/" + refusal), errors);
		assertNull(view.getPlayer());

		view.findViewWithTag("next").performClick();
		assertEquals(Arrays.asList(download, stream), opened);
		assertEquals(Arrays.asList("322/" + refusal, "322/" + refusal), errors);
		assertNull(view.getPlayer());

		view.findViewWithTag("close").performClick();
		assertEquals(Arrays.asList("close"), closed);

		// a view made anew after a configuration change takes the playlist and goes back to the first
		Object kept = view.getRetainNonInstanceStateObject();
		HSSPlayerView again = new HSSPlayerView(app, null);
		again.setRetainedNonInstanceStateObject(kept);
		again.setOnOpenItemListener(opened::add);
		again.setOnErrorListener((mp, what, extra) -> errors.add(what + "/" + extra));
		assertSame(view.getPlaylist(), again.getPlaylist());
		assertEquals(1, again.getPlaylist().getCurrentIndex());
		again.findViewWithTag("previous").performClick();
		assertEquals(Arrays.asList(download, stream, download), opened);
		assertEquals(3, errors.size());
		assertNull(again.getPlayer());
	}
}

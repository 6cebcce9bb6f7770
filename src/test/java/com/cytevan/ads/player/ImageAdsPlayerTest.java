/*
 * Runs ImageAdsPlayer against a local MockWebServer and records every state it reports, with an
 * error recorded as ERROR plus its extra code. Each test enqueues one response and sets a source,
 * then pumps the Robolectric main looper until the expected state appears. The player starts
 * playing after opening without any play() call, and it completes once the set duration has
 * passed.
 */
package com.cytevan.ads.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.cytavex.hss.PlayerState;
import com.cytevan.ads.AdsHttpRequestManager;
import com.cytevan.ads.IAdsPlayer;
import com.cytevan.ads.IAdsPlayerListener;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** An image ad: fetched, shown for its duration, then completed; a fetch failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageAdsPlayerTest {
    private MockWebServer server;
    private AdsHttpRequestManager requests;
    private ImageAdsPlayer player;
    private final List<String> states = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getLoopbackAddress(), 0);
        requests = new AdsHttpRequestManager();
        player = new ImageAdsPlayer(RuntimeEnvironment.getApplication(), requests);
        player.addListener(new IAdsPlayerListener() {
            public void onVolumeChanged(IAdsPlayer p, double volume) { }
            public void onPositionChanged(IAdsPlayer p, long position, long duration) { }
            public void onDurationChanged(IAdsPlayer p, long duration, long old) { }
            public void onStateChanged(IAdsPlayer p, PlayerState state, long extra, String message) {
                states.add(state == PlayerState.ERROR ? "ERROR " + extra : state.name());
            }
            public void onEvent(IAdsPlayer p, int event, Map<String, Object> data) { }
        });
    }

    @After
    public void tearDown() throws Exception {
        // The player is released before the request manager it was built with.
        player.release();
        requests.release();
        server.shutdown();
    }

    /**
     * Each round advances the main looper clock by 100 ms and sleeps 20 ms for the fetch, for up
     * to 100 rounds. It returns without failing, which leaves the check to the assertions that
     * follow.
     */
    private void runUntil(String state) throws InterruptedException {
        for (int i = 0; i < 100 && !states.contains(state); i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Encodes a 4x4 red ARGB bitmap as PNG, so the response body is an image that can actually be
     * decoded.
     */
    private static Buffer png() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new Buffer().write(out.toByteArray());
    }

    @Test
    public void imageIsShownForItsDurationThenCompletes() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(png()));
        // The duration of 1000 ms is set before the source, and the position reaches it by the
        // time the image completes.
        player.setDuration(1000);
        player.setSource(server.url("/ad.png").toString());

        runUntil("COMPLETED");

        assertEquals("[INITIALIZED, OPENING, OPEN, PLAYING, COMPLETED]", states.toString());
        assertTrue(player.getPosition() >= 1000);
        assertEquals("/ad.png", server.takeRequest().getPath());
    }

    @Test
    public void aReleasedPlayerShowsTheNextImage() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(png()));
        // The player is released before any source is set, yet it must still accept the next
        // source and run it to completion.
        player.release();
        player.setDuration(1000);
        player.setSource(server.url("/next.png").toString());

        runUntil("COMPLETED");

        assertEquals(PlayerState.COMPLETED, player.getState());
    }

    @Test
    public void missingImageIsAnErrorAndNothingPlays() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        player.setSource(server.url("/gone.png").toString());
        // A 404 stops the player in ERROR with extra 2 before it reaches OPEN, and a later play()
        // leaves it in ERROR.
        runUntil("ERROR 2");

        assertEquals("[INITIALIZED, OPENING, ERROR 2]", states.toString());
        player.play();
        assertEquals(PlayerState.ERROR, player.getState());
    }
}

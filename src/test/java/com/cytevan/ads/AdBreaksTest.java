/*
 * Loads ad schedules through AdsLoader into an AdTunnelScheduler, against a MockWebServer that
 * serves VMAP, MAST and VAST documents by path, answers /t/ tracking paths with 204 and anything
 * else with 404, and records each requested path. load() gives a document URL to a fresh AdsLoader
 * sharing the scheduler's AdsHttpRequestManager, then advances the main looper until the loader's
 * listener reports it is ready. The tests then read the tunnels from the scheduler, drive its
 * position and tracking calls, and check what reached the server through awaitCalls, which polls
 * the recorded paths because the calls happen on other threads.
 */
package com.cytevan.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.cytevan.ads.event.AdsEvent;
import com.cytevan.ads.event.EventType;
import com.cytevan.ads.model.IAdTunnel;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ad breaks of a stream as the ads player runs them: the VMAP schedule loaded from the ad
 * server (an inline preroll, a midroll behind a wrapper), when each break preloads and starts,
 * tracking calls to the ad server, skipping a break and a click on an ad. The ads player itself
 * plays content on HSS, refused here (see AdsPlayerLegacyTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBreaksTest {
    /**
     * One inline 5-second linear ad with impression, start and midpoint tracking, a click-through,
     * a click-tracking URL and one PNG media file. Its relative /t/ paths are rewritten to the
     * server's absolute tracking base before serving, and /mid.xml reuses it with "pre-" and "Pre"
     * renamed to "mid-" and "Mid" (the media path keeps pre.png).
     */
    private static final String PREROLL = "<VAST version=\"3.0\"><Ad id=\"pre\"><InLine><AdTitle>Pre</AdTitle>"
            + "<Impression>/t/pre-impression</Impression><Creatives><Creative><Linear><Duration>00:00:05</Duration>"
            + "<TrackingEvents><Tracking event=\"start\">/t/pre-start</Tracking><Tracking event=\"midpoint\">/t/pre-mid</Tracking>"
            + "</TrackingEvents><VideoClicks><ClickThrough>http://advertiser.test/offer</ClickThrough>"
            + "<ClickTracking>/t/pre-click</ClickTracking></VideoClicks><MediaFiles>"
            + "<MediaFile type=\"image/png\">/media/pre.png</MediaFile></MediaFiles></Linear></Creative></Creatives>"
            + "</InLine></Ad></VAST>";

    private MockWebServer server;
    private AdsHttpRequestManager requests;
    private AdTunnelScheduler scheduler;
    /**
     * Copy-on-write lists because the dispatcher and the scheduler's callbacks append from other
     * threads while the test thread reads.
     */
    private final List<AdsEvent> events = new CopyOnWriteArrayList<>();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                // Built from the server's own URL, so the absolute tracking URLs inside the served
                // XML lead back to this server and are recorded in paths.
                String tracking = server.url("/t/").toString();
                if (path.equals("/vmap.xml")) {
                    // Two breaks: one at "start" with its VAST inline, and one at 00:00:30 whose
                    // ad tag /wrapper.xml wraps /mid.xml and adds its own impression URL.
                    return new MockResponse().setBody("<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">"
                            + "<vmap:AdBreak timeOffset=\"start\" breakType=\"linear\"><vmap:AdSource><vmap:VASTAdData>"
                            + PREROLL.replace("/t/", tracking) + "</vmap:VASTAdData></vmap:AdSource></vmap:AdBreak>"
                            + "<vmap:AdBreak timeOffset=\"00:00:30\" breakType=\"linear\"><vmap:AdSource>"
                            + "<vmap:AdTagURI>/wrapper.xml</vmap:AdTagURI></vmap:AdSource></vmap:AdBreak></vmap:VMAP>");
                } else if (path.equals("/wrapper.xml")) {
                    return new MockResponse().setBody("<VAST version=\"3.0\"><Ad><Wrapper><VASTAdTagURI>/mid.xml</VASTAdTagURI>"
                            + "<Impression>" + tracking + "wrapper-impression</Impression></Wrapper></Ad></VAST>");
                } else if (path.equals("/mid.xml")) {
                    return new MockResponse().setBody(PREROLL.replace("/t/", tracking).replace("pre-", "mid-").replace("Pre", "Mid"));
                } else if (path.equals("/mast.xml")) {
                    // An OnItemStart trigger sourcing /mid.xml, and a Position trigger at 00:02:00
                    // sourcing /broken-wrapper.xml, whose wrapped tag /missing.xml answers 404.
                    return new MockResponse().setBody("<MAST xmlns=\"http://openvideoplayer.sf.net/mast\" version=\"1.0\"><triggers>"
                            + "<trigger id=\"pre\"><startConditions><condition type=\"event\" name=\"OnItemStart\"/></startConditions>"
                            + "<sources><source uri=\"/mid.xml\" format=\"vast\"/></sources></trigger>"
                            + "<trigger id=\"mid\"><startConditions><condition type=\"property\" name=\"Position\" value=\"00:02:00\"/>"
                            + "</startConditions><sources><source uri=\"/broken-wrapper.xml\" format=\"vast\"/></sources></trigger>"
                            + "</triggers></MAST>");
                } else if (path.equals("/mast-partial.xml")) {
                    // A single trigger with two sources, one that resolves and one that answers
                    // 404.
                    return new MockResponse().setBody("<MAST xmlns=\"http://openvideoplayer.sf.net/mast\" version=\"1.0\"><triggers>"
                            + "<trigger id=\"pre\"><startConditions><condition type=\"event\" name=\"OnItemStart\"/></startConditions>"
                            + "<sources><source uri=\"/mid.xml\" format=\"vast\"/><source uri=\"/missing.xml\" format=\"vast\"/>"
                            + "</sources></trigger></triggers></MAST>");
                } else if (path.equals("/broken-wrapper.xml")) {
                    // The Error URL carries the [ERRORCODE] macro; the MAST test expects the
                    // request to arrive with 301 in its place.
                    return new MockResponse().setBody("<VAST version=\"3.0\"><Ad><Wrapper><VASTAdTagURI>/missing.xml</VASTAdTagURI>"
                            + "<Error>" + tracking + "wrapper-error?code=[ERRORCODE]</Error></Wrapper></Ad></VAST>");
                } else if (path.startsWith("/t/")) {
                    return new MockResponse().setResponseCode(204);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        requests = new AdsHttpRequestManager();
        scheduler = new AdTunnelScheduler(requests);
        scheduler.setListener(new AdsViewHost() {
            @Override
            public void dispatchEvent(AdsEvent event) {
                events.add(event);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        requests.release();
        server.shutdown();
    }

    private void load() throws Exception {
        load("/vmap.xml");
    }

    private void load(String document) throws Exception {
        AtomicBoolean ready = new AtomicBoolean();
        AdsLoader loader = new AdsLoader(RuntimeEnvironment.getApplication(), requests, scheduler);
        // The listener runs once loading ends; AtomicBoolean because that can happen off the test
        // thread.
        loader.setListener(() -> ready.set(true));
        assertTrue(loader.load(server.url(document).toString(), 0, 600000, new AdsOptions()));
        // At most 100 rounds, each advancing Robolectric's main looper by 50 ms and sleeping 20 ms
        // of real time so the network threads can progress.
        for (int i = 0; i < 100 && !ready.get(); i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("ads never ready", ready.get());
    }

    private void awaitCalls(String... expected) throws InterruptedException {
        // Polls for up to about 2 s of real time until every expected path has reached the server.
        for (int i = 0; i < 100 && !paths.containsAll(java.util.Arrays.asList(expected)); i++) {
            Thread.sleep(20);
        }
        assertTrue(paths.toString(), paths.containsAll(java.util.Arrays.asList(expected)));
    }

    @Test
    public void prerollThenMidrollWithTrackingAtTheAdServer() throws Exception {
        load();
        Map<Long, AdTunnel> tunnels = scheduler.getTunnels();
        // One tunnel per VMAP break: the preroll and the midroll.
        assertEquals(2, tunnels.size());

        // the preroll is due at once
        AdTunnel preroll = scheduler.getCurrentTunnel();
        assertEquals(IAdTunnel.TunnelType.PREROLL, preroll.getType());
        assertTrue(scheduler.shouldStartTunnel(0));
        Ad ad = preroll.currentAd();
        assertEquals(server.url("/media/pre.png").toString(), ad.getMediaUrl());
        // The VAST duration 00:00:05 becomes 5000 ms.
        assertEquals(5000, ad.getDisplayDuration());

        scheduler.onTunnelStarted(preroll.getStartPosition());
        scheduler.trackImpression(ad);
        scheduler.trackStart(ad);
        scheduler.trackMidpoint(ad);
        awaitCalls("/t/pre-impression", "/t/pre-start", "/t/pre-mid");
        // Each of the three tracking calls dispatched one event in order, so the third from last
        // is the impression.
        assertEquals(EventType.TRACKING_IMPRESSION, events.get(events.size() - 3).getType());

        // end of the preroll: the content plays up to the midroll, loaded 10 s ahead
        scheduler.skipTunnelsUntil(0);
        // After the preroll the midroll is current, at 30000 ms from the VMAP offset 00:00:30.
        AdTunnel midroll = scheduler.getCurrentTunnel();
        assertEquals(IAdTunnel.TunnelType.MIDROLL, midroll.getType());
        assertEquals(30000, midroll.getStartPosition());
        // Preloading opens 10 s before the start: 30000 - 10000 = 20000, so 19000 is too early and
        // 20000 qualifies.
        assertFalse(scheduler.shouldPreloadTunnel(19000));
        assertTrue(scheduler.shouldPreloadTunnel(20000));
        // Starting is due at exactly the break's position, not before it.
        assertFalse(scheduler.shouldStartTunnel(29000));
        assertTrue(scheduler.shouldStartTunnel(30000));
        // the wrapper's impression comes with the ad it wraps
        scheduler.trackImpression(midroll.currentAd());
        awaitCalls("/t/wrapper-impression", "/t/mid-impression");
    }

    @Test
    public void mastScheduleAndAWrapperWhoseAdIsGoneReportedToItsErrorUrl() throws Exception {
        load("/mast.xml");

        // the preroll trigger plays the VAST its source names; the midroll's wrapper leads nowhere
        Map<Long, AdTunnel> tunnels = scheduler.getTunnels();
        // Only the preroll trigger gives a tunnel, because the midroll's wrapper leads to a 404
        // and yields no ad.
        assertEquals(1, tunnels.size());
        AdTunnel preroll = scheduler.getCurrentTunnel();
        assertEquals(IAdTunnel.TunnelType.PREROLL, preroll.getType());
        // The title "Mid" shows that the preroll plays the VAST from /mid.xml, the trigger's
        // source.
        assertEquals("Mid", preroll.currentAd().getTitle());
        assertEquals(Ad.ContainerType.MAST, preroll.currentAd().getContainerType());
        // The broken wrapper's Error URL is called with its [ERRORCODE] replaced by 301 after
        // /missing.xml fails.
        awaitCalls("/missing.xml", "/t/wrapper-error?code=301");
    }

    @Test
    public void withStopOnErrorAMastBreakWithASourceThatGaveNoAdIsDropped() throws Exception {
        AdsSession session = new AdsSession(0, 600000, new AdsOptions());
        session.getConfig().setStopOnError(true);
        AdsLoader loader = new AdsLoader(RuntimeEnvironment.getApplication(), requests, scheduler);
        // loadTunnels is called directly with a session whose config stops on error: one failing
        // source drops the whole break even though the other source gave an ad.
        assertTrue(loader.loadTunnels(server.url("/mast-partial.xml").toString(), session).isEmpty());
        // Both sources were fetched, so the break was dropped after trying them, not before.
        assertTrue(paths.toString(), paths.contains("/mid.xml") && paths.contains("/missing.xml"));
    }

    @Test
    public void skippedBreakIsNotPlayedAgainButASeekPastAnUnwatchedOneIsHeldAtIt() throws Exception {
        load();
        // Skipping the preroll before it starts makes the midroll current.
        scheduler.skipCurrentTunnel();
        AdTunnel midroll = scheduler.getCurrentTunnel();
        assertEquals(IAdTunnel.TunnelType.MIDROLL, midroll.getType());

        // seeking past the midroll before it was watched brings it back as current
        scheduler.updatePosition(120000);
        assertEquals(midroll, scheduler.getCurrentTunnel());

        // Once started and then skipped, the midroll counts as watched, so nothing is current and
        // the same position no longer starts a break.
        scheduler.onTunnelStarted(midroll.getStartPosition());
        scheduler.skipCurrentTunnel();
        assertNull(scheduler.getCurrentTunnel());
        assertFalse(scheduler.shouldStartTunnel(120000));
    }

    @Test
    public void tapOnAnAdOpensItsClickThroughUnlessAListenerTakesIt() throws Exception {
        load();
        Ad ad = scheduler.getCurrentTunnel().currentAd();
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(app);
        ClickController clicks = new ClickController(app);
        List<String> seen = new CopyOnWriteArrayList<>();
        // The listener records the URL and returns false, which leaves opening the click-through
        // to the controller.
        clicks.addListener(url -> {
            seen.add(url);
            return false;
        });
        clicks.attachTo(container);
        clicks.setAd(ad);

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap on the container the
        // controller is attached to.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));

        assertEquals("[http://advertiser.test/offer]", seen.toString());
        // Robolectric records started activities; the controller opens the click-through with
        // ACTION_VIEW and FLAG_ACTIVITY_NEW_TASK, the flag Android requires when starting an
        // activity from a context that is not an activity.
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("http://advertiser.test/offer", opened.getDataString());
    }
}

/*
 * Parses XML bodies with the same builder factory the loader uses, which picks a VAST, VMAP or
 * MAST document from the root element. The tests then check what each document yields: VAST ads
 * ordered and merged by VastAdBuilder, VMAP break offsets, MAST trigger positions, error codes for
 * bad documents, refusal of unknown roots, and that external entities are never fetched. One
 * AdsSession supplies the 600000 ms of content that percentage offsets and Duration conditions are
 * measured against. The URL passed with each body is the base for the relative URLs inside it.
 */
package com.cytevan.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.cytevan.ads.event.EventCode;
import com.cytevan.ads.mast.Mast;
import com.cytevan.ads.mast.Trigger;
import com.cytevan.ads.model.IAd;
import com.cytevan.ads.vast.Vast;
import com.cytevan.ads.vast.Wrapper;
import com.cytevan.ads.vmap.AdBreak;
import com.cytevan.ads.vmap.Vmap;

import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Ad responses parsed as the loader parses them: the root picks the document type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsDocumentParsingTest {
    /**
     * a2 is listed before a1 even though its sequence is 2. a1 has a VPAID file ahead of an mp4, a
     * 15.5 s duration and tracking; a2 has a relative media URL and no click-through.
     */
    static final String INLINE = "<VAST version=\"3.0\"><Error>http://t/vast-error?c=[ERRORCODE]</Error>"
            + "<Ad id=\"a2\" sequence=\"2\"><InLine><AdSystem>S</AdSystem><AdTitle>Second</AdTitle>"
            + "<Impression>http://t/imp2</Impression><Creatives><Creative><Linear><Duration>00:00:10</Duration>"
            + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\">"
            + "/media/two.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad>"
            + "<Ad id=\"a1\" sequence=\"1\"><InLine><AdSystem>S</AdSystem><AdTitle>First</AdTitle>"
            + "<Impression id=\"i\">http://t/imp1</Impression><Creatives><Creative id=\"c1\"><Linear>"
            + "<Duration>00:00:15.500</Duration><TrackingEvents>"
            + "<Tracking event=\"start\">http://t/start</Tracking><Tracking event=\"complete\">http://t/complete</Tracking>"
            + "</TrackingEvents><VideoClicks><ClickThrough>http://advertiser/landing</ClickThrough>"
            + "<ClickTracking>http://t/click</ClickTracking></VideoClicks><MediaFiles>"
            + "<MediaFile type=\"application/javascript\" apiFramework=\"VPAID\">http://x/vpaid.js</MediaFile>"
            + "<MediaFile type=\"video/mp4\" bitrate=\"800\">http://cdn/one.mp4</MediaFile>"
            + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";

    private final AdsLoaderContext context = new AdsLoaderContext(RuntimeEnvironment.getApplication());
    /**
     * Start 0 and 600000 ms, which the tests below treat as 10 minutes of content.
     */
    private final AdsSession session = new AdsSession(0, 600000, new AdsOptions());

    /**
     * The factory reads the body to choose a builder for its document type, and that builder
     * parses the same bytes. An unknown or unusable root throws AdsDocumentBuildException.
     */
    private AdsDocument parse(String url, String xml) throws Exception {
        byte[] body = xml.getBytes(StandardCharsets.UTF_8);
        return new AdsDocumentBuilderFactory(context).build(session, url, body).parse(body);
    }

    @Test
    public void inlineVastGivesAdsInSequenceWithTheirMediaAndTracking() throws Exception {
        Vast vast = (Vast) parse("http://ads.test/vast.xml", INLINE);
        assertTrue(vast.isValid());
        assertEquals(Float.valueOf(3.0f), vast.getVersion());

        // Ads come back ordered by their sequence attribute, so a1 (sequence 1) is first even
        // though a2 is listed first.
        List<Ad> ads = new VastAdBuilder(context).parse(vast);
        assertEquals(2, ads.size());
        Ad first = ads.get(0);
        assertEquals("First", first.getTitle());
        // 00:00:15.500 is 15 s plus 500 ms, giving 15500.
        assertEquals(Long.valueOf(15500), first.getDuration());
        // the VPAID file is not playable, the mp4 is chosen
        assertEquals("http://cdn/one.mp4", first.getMediaUrl());
        // The VPAID file stays in the list at index 0 and is only disabled.
        assertFalse(first.getMediaFiles().get(0).isEnabled());
        assertEquals(IAd.AdType.VIDEO, first.getAdType());
        assertEquals("http://advertiser/landing", first.getClickThroughUrl());
        assertEquals("[http://t/click]", first.getClickTrackings().toString());
        assertEquals("[http://t/start]", first.getTrackingUrls(AdTrackingEventType.Start).toString());
        assertEquals("[http://t/imp1]", first.getImpressions().toString());
        // relative media URLs are resolved against the document
        assertEquals("http://ads.test/media/two.mp4", ads.get(1).getMediaUrl());
        assertFalse(ads.get(1).hasClickThrough());
    }

    @Test
    public void wrapperKeepsItsTagAndItsTrackingReachesTheWrappedAds() throws Exception {
        Vast wrapperDoc = (Vast) parse("http://ads.test/w.xml", "<VAST version=\"4.1\"><Ad id=\"w\"><Wrapper>"
                + "<AdSystem>W</AdSystem><VASTAdTagURI><![CDATA[inner.xml?x=1]]></VASTAdTagURI>"
                + "<Error>http://t/wrapper-error</Error><Impression>http://t/wimp</Impression>"
                + "<Creatives><Creative><Linear><TrackingEvents><Tracking event=\"start\">http://t/wstart</Tracking>"
                + "</TrackingEvents></Linear></Creative></Creatives></Wrapper></Ad></VAST>");
        Wrapper wrapper = (Wrapper) wrapperDoc.getAds().get(0);
        // The CDATA tag inner.xml?x=1 is resolved against the wrapper's own URL, and its query
        // string is kept.
        assertEquals("http://ads.test/inner.xml?x=1", wrapper.getVastAdTagUri());
        // With no fallbackOnNoAd attribute, the wrapper reports true.
        assertTrue(wrapper.isFallbackOnNoAd());

        // the loader sets the fetched document on the wrapper
        wrapper.setVast((Vast) parse(wrapper.getVastAdTagUri(), INLINE));
        Ad ad = new VastAdBuilder(context).parse(wrapperDoc).get(0);
        // Wrapper impressions and start tracking come before the wrapped ad's own. The error list
        // holds only the wrapper's Error URL.
        assertEquals("[http://t/wimp, http://t/imp1]", ad.getImpressions().toString());
        assertEquals("[http://t/wstart, http://t/start]", ad.getTrackingUrls(AdTrackingEventType.Start).toString());
        assertEquals("[http://t/wrapper-error]", ad.getErrorUrls().toString());
    }

    @Test
    public void vmapBreaksWithInlineVastAndAdTags() throws Exception {
        Vmap vmap = (Vmap) parse("http://ads.test/vmap.xml", "<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">"
                + "<vmap:AdBreak timeOffset=\"start\" breakType=\"linear\" breakId=\"pre\"><vmap:AdSource id=\"s1\">"
                + "<vmap:VASTAdData>" + INLINE + "</vmap:VASTAdData></vmap:AdSource>"
                + "<vmap:TrackingEvents><vmap:Tracking event=\"error\">http://t/break-error</vmap:Tracking></vmap:TrackingEvents></vmap:AdBreak>"
                + "<vmap:AdBreak timeOffset=\"00:05:00.000\" breakType=\"linear,display\"><vmap:AdSource>"
                + "<vmap:AdTagURI templateType=\"vast3\">mid.xml</vmap:AdTagURI></vmap:AdSource></vmap:AdBreak>"
                + "<vmap:AdBreak timeOffset=\"50%\" breakType=\"nonlinear\"><vmap:AdSource>"
                + "<vmap:AdTagURI>overlay.xml</vmap:AdTagURI></vmap:AdSource></vmap:AdBreak>"
                + "<vmap:AdBreak timeOffset=\"end\" breakType=\"linear\"><vmap:AdSource>"
                + "<vmap:AdTagURI>post.xml</vmap:AdTagURI></vmap:AdSource></vmap:AdBreak></vmap:VMAP>");
        List<AdBreak> breaks = vmap.getAdBreaks();
        assertEquals(4, breaks.size());
        // timeOffset start becomes Long.MIN_VALUE and end becomes Long.MAX_VALUE, below and above
        // every content position.
        assertEquals(Long.valueOf(Long.MIN_VALUE), breaks.get(0).getTimeOffset());
        // The VAST inside VASTAdData is parsed in place, and both of its ads are kept.
        assertEquals(2, breaks.get(0).getAdSource().getVast().getAds().size());
        assertEquals("http://t/break-error", breaks.get(0).getTrackingEvents().get(0).getUrl());
        assertEquals(Long.valueOf(300000), breaks.get(1).getTimeOffset());
        assertEquals("http://ads.test/mid.xml", breaks.get(1).getAdSource().getAdTag());
        // 50% of the session's 600000 ms is 300000, the same offset as the explicit 00:05:00.000
        // break.
        assertEquals(Long.valueOf(300000), breaks.get(2).getTimeOffset());
        assertEquals(Long.valueOf(Long.MAX_VALUE), breaks.get(3).getTimeOffset());
    }

    @Test
    public void mastTriggersGetTheirCuePointsAndSources() throws Exception {
        Mast mast = (Mast) parse("http://ads.test/mast.xml", "<MAST xmlns=\"http://openvideoplayer.sf.net/mast\" version=\"1.0\"><triggers>"
                + "<trigger id=\"pre\"><startConditions><condition type=\"event\" name=\"OnItemStart\"/></startConditions>"
                + "<sources><source uri=\"pre.xml\" format=\"vast\"/></sources></trigger>"
                + "<trigger id=\"mid\"><startConditions><condition type=\"property\" name=\"Position\" value=\"00:01:00\" operator=\"GEQ\">"
                + "<condition type=\"property\" name=\"Duration\" value=\"00:05:00\" operator=\"GEQ\"/></condition></startConditions>"
                + "<sources><source uri=\"http://other/mid.xml\" format=\"vast\"/></sources></trigger>"
                + "<trigger id=\"long\"><startConditions><condition type=\"property\" name=\"Position\" value=\"00:02:00\">"
                + "<condition type=\"property\" name=\"Duration\" value=\"01:00:00\" operator=\"GEQ\"/></condition></startConditions>"
                + "<sources><source uri=\"x.xml\"/></sources></trigger></triggers></MAST>");
        List<Trigger> triggers = mast.getTriggers();
        assertEquals(3, triggers.size());
        // The OnItemStart event gives Long.MIN_VALUE, the same value as a VMAP start break.
        assertEquals(Long.valueOf(Long.MIN_VALUE), triggers.get(0).getPosition());
        assertEquals("http://ads.test/pre.xml", triggers.get(0).getSources().get(0).getUri());
        // Position 00:01:00 is 60000 ms. Its nested Duration >= 00:05:00 condition holds for 10
        // minutes of content, so the position stands.
        assertEquals(Long.valueOf(60000), triggers.get(1).getPosition());
        // the content (10 min) is shorter than the hour the third trigger asks for
        assertNull(triggers.get(2).getPosition());
    }

    @Test
    public void badDocumentsAreRefusedWithTheirErrorCodes() throws Exception {
        // Version 5.0 is refused with code 102. A truncated body fails with code 100 but still
        // yields a Vast that carries that error rather than throwing.
        Vast future = (Vast) parse("http://ads.test/v.xml", "<VAST version=\"5.0\"></VAST>");
        assertFalse(future.isValid());
        assertEquals(EventCode.VAST_ERROR_102, future.getError().getCode());

        Vast broken = (Vast) parse("http://ads.test/v.xml", "<VAST version=\"3.0\"><Ad><InLine><Creatives>");
        assertEquals(EventCode.VAST_ERROR_100, broken.getError().getCode());

        // An unknown root, or a MAST with no triggers, throws instead of returning a document.
        try {
            parse("http://ads.test/x.xml", "<playlist/>");
            fail("unknown document type accepted");
        } catch (AdsDocumentBuildException expected) {
        }
        try {
            parse("http://ads.test/m.xml", "<MAST version=\"1.0\"><triggers/></MAST>");
            fail("MAST without triggers accepted");
        } catch (AdsDocumentBuildException expected) {
        }
    }

    @Test
    public void externalEntitiesAreNeverFetched() throws Exception {
        // A loopback server that must receive no request while the document is parsed.
        MockWebServer server = new MockWebServer();
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        try {
            // The DOCTYPE declares an external general entity used in AdTitle and an external
            // parameter entity referenced in the internal subset, both pointing at this server.
            String xml = "<?xml version=\"1.0\"?><!DOCTYPE VAST [<!ENTITY ext SYSTEM \"" + server.url("/secret") + "\">"
                    + "<!ENTITY % dtd SYSTEM \"" + server.url("/dtd") + "\"> %dtd;]>"
                    + "<VAST version=\"3.0\"><Ad id=\"x\"><InLine><AdTitle>t&ext;</AdTitle><Creatives><Creative><Linear>"
                    + "<Duration>00:00:05</Duration><MediaFiles><MediaFile type=\"video/mp4\">http://cdn/a.mp4</MediaFile>"
                    + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
            Vast vast = (Vast) parse("http://ads.test/v.xml", xml);
            // The entity reference adds nothing to the title, and a request count of zero shows
            // that neither entity was fetched.
            assertEquals("t", new VastAdBuilder(context).parse(vast).get(0).getTitle());
            assertEquals(0, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }
}

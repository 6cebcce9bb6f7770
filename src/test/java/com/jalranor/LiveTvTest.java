/*
 * Opens MainActivity straight on FRAGMENT_LIVE with a media_id and checks what the live player
 * loads for three channels served on loopback. setUp registers the caller's IP with a country and
 * adds three channels: tv1, a DRM DASH channel with an ad tag; tv2, a channel blocked for that
 * country; and tv3, a channel whose only live event has digital_rights "0". The channel list loads
 * in the background, so every test waits, either on the ExoPlayer behind player_surface or on the
 * latest dialog. It then checks the MediaItem, the server's recorded pings, or the dialog text.
 */
package com.jalranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jalranor.common.CommonMethods;
import com.jalranor.server.RadioBackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Watching live TV: LiveFragment in MainActivity (req_frag 1) against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = ShadowSupportFactory.class)
public class LiveTvTest {

    private RadioBackendServer server;

    @Before
    public void setUp() throws Exception {
        server = RadioTestSupport.startServer();
        // The caller's country code AE is one of tv2's geo_countries, which is what makes tv2
        // refused.
        server.setCountry("127.0.0.1", "AE", "United Arab Emirates");
        // tv1 is built with a null playbackUrl and then given a playbackURL object with drm "yes",
        // a DASH manifest and a Widevine licence URL, plus an extra_ads_tag. The first test reads
        // each of these back from the MediaItem.
        server.addChannel(RadioTestSupport.channel("tv1", "News", false, null)
                .put("playbackURL", new JSONObject()
                        .put("drm", "yes")
                        .put("dash_url", server.url() + "/live/tv1.mpd")
                        .put("widevine_key_url", server.url() + "/license/tv1"))
                .put("extra_ads_tag", server.url() + "/ads/tv1.xml"));
        server.addChannel(RadioTestSupport.channel("tv2", "Sports", false, server.url() + "/live/tv2.m3u8")
                .put("geo_status", "not_allowed").put("geo_countries", "AE,SA"));
        // tv3's single live entry carries digital_rights "0", which must keep it from playing.
        server.addChannel(RadioTestSupport.channel("tv3", "Movies", false, server.url() + "/live/tv3.m3u8")
                .put("live", new JSONArray().put(new JSONObject().put("id", "e1").put("digital_rights", "0"))));
    }

    @After
    public void tearDown() {
        RadioTestSupport.stopServer(server);
    }

    /**
     * The id goes in as media_id unchanged. With an empty id, the first test expects the first
     * added channel, tv1, to be shown and played.
     */
    private MainActivity open(String channelId) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("req_frag", MainActivity.FRAGMENT_LIVE)
                .putExtra("media_id", channelId);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Returns null until the fragment has created a player, so waitUntil can poll this from the
     * moment the activity is set up.
     */
    private static MediaItem playing(MainActivity activity) {
        PlayerView playerView = activity.findViewById(com.my.tv.exoplayermodule.R.id.player_surface);
        return playerView.getPlayer() == null ? null : playerView.getPlayer().getCurrentMediaItem();
    }

    @Test
    public void channelPlaysWithItsDrmLicenceAndAdTagAndCanBeShared() throws Exception {
        MainActivity activity = open("");
        RadioTestSupport.waitUntil(() -> playing(activity) != null);

        RecyclerView list = activity.findViewById(R.id.recycler_main);
        // All three channels are listed, including the two that must not play.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("News", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
        MediaItem item = playing(activity);
        assertEquals("https://127.0.0.1:" + server.url().split(":")[2] + "/live/tv1.mpd", item.localConfiguration.uri.toString());
        // The licence URL and the ad tag reach the MediaItem exactly as the server sent them.
        assertEquals(server.url() + "/license/tv1", item.localConfiguration.drmConfiguration.licenseUri.toString());
        assertEquals(server.url() + "/ads/tv1.xml", item.localConfiguration.adsConfiguration.adTagUri.toString());
        // The online ping is sent in the background after playback starts. Its channelid field
        // must equal the app's own Base64 form of "tv1".
        RadioTestSupport.waitUntil(() -> !server.getOnlinePings().isEmpty());
        assertEquals(CommonMethods.toBase64("tv1"), server.getOnlinePings().get(0).get("channelid"));

        activity.findViewById(com.my.tv.exoplayermodule.R.id.btn_share_live).performClick();
        // The chooser is started only after more main-looper work, so the test polls with peek
        // before taking it.
        RadioTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must be a link under the server's /s/ path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(server.url() + "/s/"));
    }

    @Test
    public void leavingForAnotherScreenFromTheChooserClosesTheLivePlayer() throws Exception {
        MainActivity live = open("tv1");
        RadioTestSupport.waitUntil(() -> playing(live) != null);
        // A second MainActivity opens on the default chooser while the live screen is still
        // playing.
        MainActivity chooser = Robolectric.buildActivity(MainActivity.class).setup().get();
        chooser.findViewById(R.id.frame_btn_radio).performClick();
        // Leaving the chooser for the radio list must finish the earlier live activity; the test
        // times out otherwise.
        RadioTestSupport.waitUntil(live::isFinishing);
    }

    @Test
    public void channelBlockedForTheCountryShowsTheNotAllowedDialogInsteadOfPlaying() throws Exception {
        MainActivity activity = open("tv2");
        RadioTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The geo refusal is told apart from the digital-rights refusal by the dialog's text_ins
        // string.
        assertEquals(activity.getString(R.string.str_no_allow_in_your_country_live),
                ((TextView) dialog.findViewById(R.id.text_ins)).getText().toString());
        // No MediaItem was ever loaded for the blocked channel.
        assertNull(playing(activity));
    }

    @Test
    public void eventWithoutDigitalRightsIsNotPlayed() throws Exception {
        MainActivity activity = open("tv3");
        RadioTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.str_digital_rights_live),
                ((TextView) dialog.findViewById(R.id.text_ins)).getText().toString());
        assertNull(playing(activity));
        // The channel list is still present after the dialog, so the screen stays open instead of
        // closing.
        assertNotNull(activity.findViewById(R.id.recycler_main));
    }
}

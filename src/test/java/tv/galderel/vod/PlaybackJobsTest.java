/*
 * Drives the app through Robolectric from its launch against a DeodServer instance, moving from
 * home to Open Water's details with DeodApp's click and waitFor helpers. The tests then check
 * dialogs, the current screen, ScreenMgr and UserDataMgr state, and the server's own record of
 * downloads. Each test that starts an app stores it in app so that stopApp can stop it afterwards;
 * the download test stops it itself and clears the field. The two player tests build the ExoPlayer
 * activities directly from an Intent carrying a SessionInfo parsed with Gson, skipping the app's
 * navigation.
 */
package tv.galderel.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytavex.hss.HSSAgent;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import tv.cyvoro.vod.R;
import tv.galderel.server.DeodServer;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.data.DeodServiceClient;
import tv.galderel.vod.data.DownloadRulesMgr;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.exoplayer.ExoPlayerAudioActivity;
import tv.galderel.vod.exoplayer.ExoPlayerVideoActivity;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.mediaplayer.utils.AssetHelper;

/**
 * Playback and downloads from the app's start, against DeodServer's "Open Water" (home's
 * Premieres row; a free stream and an HD download). The HSS agent's licence check refuses at the
 * application's start, so playback stops at checkLicenseAndWatch's message and a download is
 * never made by the HSS download manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeodApplication.class)
public class PlaybackJobsTest {

    /** checkLicenseAndWatch's message for the agent refused without a licence key (no code 1-5). */
    private static final String REFUSED = "HSS could not initialize. You won't be able to use its features";

    /**
     * The app under test, or null until a test starts one; stopApp skips null, so a test that has
     * already stopped and cleared it is not stopped twice.
     */
    private DeodApp app;

    @After
    public void stopApp() {
        if (app != null) {
            app.stop();
        }
    }

    /** Open Water's details, from home's Premieres row through its poster's sheet. */
    private void openWaterDetails() {
        app.waitFor("home's rows", () -> app.texts().contains("Premieres"));
        app.click("Premieres");
        app.waitForScreen(ScreenMgr.Type.VOD_COLLECTION);
        RecyclerView grid = app.view().findViewById(R.id.rvPosterGrid);
        // clickRow at position 0 needs the grid's adapter to be bound first; a count of exactly 1
        // is Premieres' single poster.
        app.waitFor("the poster", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        app.clickRow(R.id.rvPosterGrid, 0);
        app.sheet().getView().findViewById(R.id.btnInfo).performClick();
        app.waitForScreen(ScreenMgr.Type.MOVIE_DETAILS);
        app.waitFor("the watch button", () -> app.texts().contains("Watch for free"));
    }

    @Test
    public void playbackAskedForStopsAtTheRefusedLicence() throws Exception {
        app = DeodApp.atHome(DeodServer.start());
        openWaterDetails();
        // With no dialog open before the tap, the dialog awaited next can only come from "Watch
        // for free".
        assertNull(app.dialog());

        app.click("Watch for free");
        app.waitFor("the licence message", () -> app.dialogTexts().contains(REFUSED));
        // The agent is still uninitialised, so the refusal was not followed by a late successful
        // start.
        assertFalse(HSSAgent.isInitialized());
        // no player was started
        assertNull(shadowOf(app.activity).getNextStartedActivity());
        // Dismissing the message must also release the click lock, so the details screen accepts
        // taps again.
        app.click("Ok");
        assertNull(app.dialog());
        // the screen takes taps again
        assertFalse(ScreenMgr.getInstance().isClickInProgress());
        assertEquals(ScreenMgr.Type.MOVIE_DETAILS, app.screen());
    }

    @Test
    public void downloadsAreListedStartedUpToTheLicenceAndDeleted() throws Exception {
        DeodServer server = DeodServer.start();
        app = DeodApp.signedInAtHome(server, "tom@example.com", "secret1");
        // downloads run on Wi-Fi only, as the app's download settings say at first
        ConnectivityManager connectivity = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are detailed state, network type Wi-Fi, subtype 0, available and state;
        // this is set before the details open so the download rules see Wi-Fi from the start.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        openWaterDetails();

        // started: the rules and the session allow it, and the refused HSS agent makes no download
        app.click("Watch for free");
        app.waitFor("the options", () -> app.dialogTexts().contains("Download"));
        app.click("Download");
        app.waitFor("the HD download's options", () -> app.dialogTexts().contains("Download now"));
        app.click("Download now");
        // Polls the server until it reports the download as "downloading" for this user and
        // content.
        app.waitFor("the download reported", () -> "downloading".equals(server.downloadStatus("tom@example.com", 200)));
        assertFalse(HSSAgent.isInitialized());
        // The app has no downloads of its own for the user because the refused agent never fetched
        // any.
        assertTrue(DeodServiceClient.getInstance().getService().getUserDownloads(AuthMgr.getUser()).isEmpty());

        // listed: scheduled, it waits in my downloads
        app.click("Watch for free");
        app.waitFor("the options", () -> app.dialogTexts().contains("Download"));
        app.click("Download");
        app.waitFor("the HD download's options", () -> app.dialogTexts().contains("Add to scheduled downloads"));
        app.click("Add to scheduled downloads");
        // kept once the session's answer comes (UserDataMgr.scheduleDownload); the list is read as it opens
        app.waitFor("the download scheduled",
                () -> !UserDataMgr.getInstance().getScheduledDownloadsForUser(app.activity, AuthMgr.getUser()).isEmpty());
        // Goes straight to My account through ScreenMgr instead of a menu tap.
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACCOUNT, null, false);
        app.waitForScreen(ScreenMgr.Type.MY_ACCOUNT);
        app.click("Downloads");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_DOWNLOADS);
        app.waitFor("the download listed", () -> app.texts().containsAll(List.of("Open Water", "Scheduled")));

        // deleted: from the movie's options
        app.activity.onBackPressed();
        app.activity.onBackPressed();
        app.waitForScreen(ScreenMgr.Type.MOVIE_DETAILS);
        app.click("Watch for free");
        app.waitFor("the scheduled download's options", () -> app.dialogTexts().contains("Remove from scheduled downloads"));
        app.click("Remove from scheduled downloads");
        // Opening Downloads again rereads the scheduled list, so removal shows up as the empty
        // message.
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_DOWNLOADS, null, false);
        app.waitForScreen(ScreenMgr.Type.MY_ACC_DOWNLOADS);
        app.waitFor("no downloads", () -> app.texts().contains("You have no downloads"));

        // the keep-alive loop that "Download now" started ends with the activity
        DownloadRulesMgr rules = DownloadRulesMgr.getInstance();
        // Clearing app after stopping it keeps stopApp from stopping the app a second time.
        app.stop();
        app = null;
        // Runs the main looper 16 seconds ahead, so a keep-alive post still queued would either
        // fire or be re-posted and remain visible to hasCallbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // handler and keepAliveTimer are private to DownloadRulesMgr, so reflection reads them
        // from the singleton captured before the stop.
        Field handler = DownloadRulesMgr.class.getDeclaredField("handler");
        Field keepAlive = DownloadRulesMgr.class.getDeclaredField("keepAliveTimer");
        handler.setAccessible(true);
        keepAlive.setAccessible(true);
        assertFalse(((Handler) handler.get(rules)).hasCallbacks((Runnable) keepAlive.get(rules)));
    }

    @Test
    public void playedItemCarriesItsPoster() throws Exception {
        app = DeodApp.start();
        // A minimal AssetVideo with a single poster image at scale "xl"; toMetadata must choose
        // its URL as the item's icon.
        AssetVideo video = new Gson().fromJson("{\"id\":100,\"videoRole\":\"main\",\"asset\":{\"Id\":100,\"Type\":\"movie\",\"Genres\":[],"
                + "\"Images\":[{\"Template\":\"poster\",\"Sizes\":[{\"Scale\":\"xl\",\"Url\":\"http://img/100.jpg\"}]}]}}", AssetVideo.class);
        // String.valueOf turns a missing icon Uri into "null", so the assertion fails with a
        // comparison instead of a NullPointerException.
        assertEquals("http://img/100.jpg", String.valueOf(AssetHelper.toMetadata(video, null, null).metadata.getDescription().getIconUri()));
    }

    @Test
    public void videoPlayerOpensWithItsSessionAndClosesWithoutOne() throws Exception {
        SessionInfo session = new Gson().fromJson("{\"assetVideo\":{\"id\":100,\"videoRole\":\"main\","
                + "\"streamUrl\":\"http://127.0.0.1:9/100.mpd\"}}", SessionInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerVideoActivity.class).putExtra("SessionInfo", session);
        // setup() runs create, start and resume, so a missing session would already have made the
        // activity finish.
        ActivityController<ExoPlayerVideoActivity> video = Robolectric.buildActivity(ExoPlayerVideoActivity.class, intent).setup();
        assertFalse(video.get().isFinishing());
        // The track selector is wired up only once the player has been built.
        assertTrue(video.get().findViewById(R.id.track_selector).hasOnClickListeners());
        // the user switches to another app and comes back: the same player plays on
        video.pause().stop().restart().resume();
        // Play-when-ready still holding after the restart shows the player was kept and resumed,
        // not dropped.
        assertTrue(((PlayerView) video.get().findViewById(R.id.exo_player_view)).getPlayer().getPlayWhenReady());
        video.pause().stop().destroy();
        app = DeodApp.start();
        SessionInfo radio = new Gson().fromJson("{\"assetVideo\":{\"id\":101,\"videoRole\":\"main\","
                + "\"streamUrl\":\"http://127.0.0.1:9/101.mp3\",\"asset\":{\"Type\":\"channel\",\"Title\":\"Night Radio\"}}}", SessionInfo.class);
        intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerAudioActivity.class).putExtra("SessionInfo", radio);
        ActivityController<ExoPlayerAudioActivity> audio = Robolectric.buildActivity(ExoPlayerAudioActivity.class, intent).setup();
        // The audio player's title comes from the session asset's Title.
        assertEquals("Night Radio", ((TextView) audio.get().findViewById(R.id.exo_custom_title)).getText().toString());
        audio.pause().stop().destroy();

        // Built with no Intent extras and only created, each player finishes itself; its simple
        // name labels whichever assertion fails.
        for (Class<? extends Activity> player : List.of(ExoPlayerVideoActivity.class, ExoPlayerAudioActivity.class)) {
            assertTrue(player.getSimpleName(), Robolectric.buildActivity(player).create().get().isFinishing());
        }
    }
}

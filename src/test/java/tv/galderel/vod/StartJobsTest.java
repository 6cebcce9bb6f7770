/*
 * Runs the first start of the app under Robolectric against DeodServer, from the countries list to
 * START, and the starts that follow it. Each test keeps its app in the field that the @After hook
 * stops. The saved-partner test stops one app and starts another on the same server, so the second
 * start must skip the choice. Two tests set the server's versions identically except for the flag,
 * and check that false offers Later and goes home while true offers no Later and finishes the
 * activity on Exit.
 */
package tv.galderel.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import tv.galderel.server.DeodServer;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.fragments.ScreenMgr;

/**
 * The older VOD app's start: the splash downloads the tenants file, the user picks the country and
 * the partner, the partner's config, application and strings load, the update dialog when the
 * server has a newer version, and the app ends on START (signed out) above HOME.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeodApplication.class)
public class StartJobsTest {

    /**
     * Replaced in savedPartnerIsTakenAtTheNextStart by the second app, which the hook then stops.
     */
    private DeodApp app;

    @After
    public void stopApp() {
        if (app != null) {
            app.stop();
        }
    }

    /** The start command of the README: prints what the first screens show. */
    @Test
    public void firstStartChoosesCountryAndPartnerAndEndsOnStart() throws Exception {
        app = DeodApp.start();
        // Printing only; these lines assert nothing.
        System.out.println("first screen: " + app.screen() + " " + app.texts());
        app.waitForScreen(ScreenMgr.Type.COUNTRIES);
        System.out.println("then: " + app.screen() + " " + app.texts());
        assertTrue(app.texts().contains("Demo Country"));

        app.choosePartner();

        app.waitForScreen(ScreenMgr.Type.START);
        System.out.println("then: " + app.screen() + " " + app.texts());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("LOG IN") && texts.contains("SIGN UP"));
        // START sits above HOME in ScreenMgr's history, so going back from it leads home.
        assertEquals(ScreenMgr.Type.HOME, ScreenMgr.getPreviousItem().type);
        assertEquals("Demo TV", TenantMgr.getInstance().getUserTenantConfig().partner.name);
    }

    @Test
    public void savedPartnerIsTakenAtTheNextStart() throws Exception {
        app = DeodApp.start();
        app.choosePartner();
        app.waitForScreen(ScreenMgr.Type.START);
        // The first app is stopped but its server kept; app.server is read from it on the next
        // line.
        app.stop();

        app = DeodApp.start(app.server);

        // START is reached without choosePartner, so the saved choice was used.
        app.waitForScreen(ScreenMgr.Type.START);
    }

    @Test
    public void newerVersionOffersLaterAndGoesHome() throws Exception {
        DeodServer server = DeodServer.start();
        // Same versions as the forced test; only the false flag differs, giving a dialog with
        // Later.
        server.setVersions("1.0.6", "1.1.0", false);
        app = DeodApp.start(server);
        app.choosePartner();

        app.waitFor("the update dialog", () -> app.dialogShows("A new version is available"));
        assertTrue(app.dialogTexts().toString(), app.dialogShows("Update now"));
        app.click("LATER");

        // Choosing Later continues the start and ends on HOME.
        app.waitForScreen(ScreenMgr.Type.HOME);
    }

    @Test
    public void forcedUpdateLeavesTheAppOnExit() throws Exception {
        DeodServer server = DeodServer.start();
        server.setVersions("1.0.6", "1.1.0", true);
        app = DeodApp.start(server);
        app.choosePartner();

        app.waitFor("the update dialog", () -> app.dialogShows("A new version is available"));
        assertTrue(app.dialogTexts().toString(), !app.dialogShows("Later") && app.dialogShows("Update now"));
        app.click("EXIT");

        // Exit finishes the activity without reaching HOME.
        assertTrue(app.activity.isFinishing());
        assertTrue(app.screen() != ScreenMgr.Type.HOME);
    }
}

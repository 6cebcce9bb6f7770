/*
 * Drives the menu's settings screens of a signed-out app at home under Robolectric against
 * DeodServer. A helper starts the app at home and opens the menu by tapping its icon, so each test
 * begins on MENU. About must list its pages and load the privacy policy URL in the web view;
 * choosing English must lead back to HOME; and choosing a partner added to the server must restart
 * the app on START with TenantMgr and DeodApiClient switched to that partner.
 */
package tv.galderel.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.cyvoro.vod.R;
import tv.galderel.server.DeodServer;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.fragments.ScreenMgr;

/**
 * The older VOD app's menu settings, signed out from home: about with its pages, the language
 * settings, and the tenant settings that move the app to another partner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeodApplication.class)
public class SettingsJobsTest {

    /**
     * Set through openMenu so stopApp can stop it.
     */
    private DeodApp app;

    @After
    public void stopApp() {
        if (app != null) {
            app.stop();
        }
    }

    private void openMenu(DeodServer server) {
        app = DeodApp.atHome(server);
        app.clickView(R.id.rlImgMenu);
        app.waitForScreen(ScreenMgr.Type.MENU);
    }

    @Test
    public void aboutListsItsPagesAndOpensOne() throws Exception {
        DeodServer server = DeodServer.start();
        openMenu(server);
        app.click("ABOUT");
        app.waitForScreen(ScreenMgr.Type.ABOUT);
        // The screen's texts are the failure message, so a missing page name shows what was
        // listed.
        assertTrue(app.texts().toString(), app.texts().contains("Terms & Conditions") && app.texts().contains("Privacy policy"));

        app.click("Privacy policy");

        app.waitForScreen(ScreenMgr.Type.WEB_VIEW);
        WebView page = app.view().findViewById(R.id.webView1);
        // The page loads asynchronously, so a null last URL means it has not been requested yet.
        app.waitFor("the page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(server.partnerUrl() + "en/about/privacy-policy?ml=true", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void languageSettingsOfferEnglish() throws Exception {
        openMenu(DeodServer.start());
        app.click("LANGUAGE SETTINGS");
        app.waitForScreen(ScreenMgr.Type.LANGUAGE_SETTINGS);
        assertTrue(app.texts().toString(), app.texts().contains("English"));

        app.click("English");

        // the menu opened the screen above home alone
        app.waitForScreen(ScreenMgr.Type.HOME);
    }

    @Test
    public void tenantSettingsMoveTheAppToAnotherPartner() throws Exception {
        DeodServer server = DeodServer.start();
        // Adds an active partner with id 3 next to the server's own, to be picked from the list.
        server.addPartner(3, "Third TV", "Active");
        openMenu(server);
        app.click("SETUP");
        app.waitForScreen(ScreenMgr.Type.SETUP);
        assertTrue(app.texts().toString(), app.texts().contains("Demo Country"));

        app.clickView(R.id.rlPartner);
        app.waitForScreen(ScreenMgr.Type.PARTNER_LIST);
        app.click("Third TV");
        // Both the return to SETUP and the new name are required, since the choice is shown only
        // after the list closes.
        app.waitFor("the chosen partner", () -> app.screen() == ScreenMgr.Type.SETUP && app.texts().contains("Third TV"));
        app.click("Change");

        // START alone is not enough; its view must also exist, proving the app rebuilt itself for
        // the new partner.
        app.waitFor("the new partner's start", () -> app.screen() == ScreenMgr.Type.START && app.view() != null);
        assertEquals("Third TV", TenantMgr.getInstance().getPartner().name);
        // The API base now ends with "/p3/", matching the id given to addPartner.
        assertTrue(DeodApiClient.getApiBaseUri(), DeodApiClient.getApiBaseUri().endsWith("/p3/"));
    }
}

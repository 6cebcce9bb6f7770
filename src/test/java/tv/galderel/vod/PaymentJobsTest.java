/*
 * Drives the app under Robolectric against a fresh DeodServer to check package purchases from the
 * menu. Each test starts its own server and app and keeps the app in the shared field, so the
 * @After hook can stop it. Screens change through the ScreenMgr singleton, and every navigation or
 * click is followed by a wait for the expected screen before texts are read. The first test
 * follows a plan's click to the payment web page, then checks in My account that nothing became
 * active and the transaction is listed unpaid. The second checks that a signed-out user is sent to
 * LOGIN.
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
import tv.galderel.vod.fragments.ScreenMgr;

/**
 * Payments and subscriptions from the app's start, against DeodServer, whose payment page never
 * takes a payment: the packages with their pay plans, a purchase started and left unpaid, no
 * active package, the unpaid transaction in the payment history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeodApplication.class)
public class PaymentJobsTest {

    /**
     * Assigned by each test so stopApp can stop it; stays null when a test fails before any app
     * starts.
     */
    private DeodApp app;

    @After
    public void stopApp() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void aPackagePurchaseStaysUnpaid() throws Exception {
        DeodServer server = DeodServer.start();
        app = DeodApp.signedInAtHome(server, "tom@example.com", "secret1");
        // MENU is opened directly through ScreenMgr instead of by tapping; the wait on the next
        // line is needed before its PACKAGES entry can be clicked.
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MENU, null, false);
        app.waitForScreen(ScreenMgr.Type.MENU);
        app.click("PACKAGES");
        app.waitForScreen(ScreenMgr.Type.PACKAGES);
        // The plans arrive after the screen appears, so the price text is awaited before "Monthly"
        // is clicked; clicking earlier would find no such row.
        app.waitFor("the first package's pay plans", () -> app.texts().contains("9.99 EUR / month"));
        assertTrue(app.texts().contains("News Pack"));
        app.click("Monthly");

        app.waitForScreen(ScreenMgr.Type.WEB_VIEW);
        WebView web = findWebView();
        // The web view loads asynchronously, so a null last URL only means the page has not been
        // requested yet.
        app.waitFor("the payment page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.partnerUrl() + "payments/3601", shadowOf(web).getLastLoadedUrl());

        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACCOUNT, null, false);
        app.waitForScreen(ScreenMgr.Type.MY_ACCOUNT);
        app.click("Active packages");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_ACTIVE_PACKAGES);
        assertTrue(app.texts().contains("You have no active packages"));

        // goBack returns to MY_ACCOUNT, so the second entry is clicked from the same screen as the
        // first.
        ScreenMgr.getInstance().goBack();
        app.waitForScreen(ScreenMgr.Type.MY_ACCOUNT);
        app.click("Payment history");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_PAYMENT_HISTORY);
        // The history is filled after the screen opens, so the transaction's title is awaited
        // before its status is checked.
        app.waitFor("the transaction", () -> app.texts().contains("Sports Pack - Monthly"));
        assertTrue(app.texts().contains("Unpaid"));
    }

    @Test
    public void aSignedOutUserIsSentToSignInBeforePaying() throws Exception {
        DeodServer server = DeodServer.start();
        app = DeodApp.atStart(server);
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MENU, null, false);
        app.waitForScreen(ScreenMgr.Type.MENU);
        app.click("PACKAGES");
        app.waitForScreen(ScreenMgr.Type.PACKAGES);
        app.waitFor("the pay plans", () -> app.texts().contains("Monthly"));

        app.click("Monthly");

        // Only the arrival on LOGIN is checked; no payment page is reached.
        app.waitForScreen(ScreenMgr.Type.LOGIN);
    }

    /**
     * Resolves against the current screen's view, so it finds the page only while WEB_VIEW is
     * shown.
     */
    private WebView findWebView() {
        return app.view().findViewById(R.id.webView1);
    }
}

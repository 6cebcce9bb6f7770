/*
 * Each test drives the app from its start screen through DeodApp, typing into fields by id and
 * tapping views by their shown text. It checks the outcome both on screen and through DeodServer's
 * record of the account or through AuthMgr. Every test starts its own DeodServer and keeps the app
 * in a field so that the @After method can stop the activity and service even when an assertion
 * fails. Screens change asynchronously, so each tap is followed by waitForScreen or waitFor before
 * the next step reads the screen.
 */
package tv.galderel.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.cyvoro.vod.R;
import tv.galderel.server.DeodServer;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.fragments.ScreenMgr;

/**
 * The older VOD app's account jobs from its start screen, against DeodServer: sign up, activate
 * (with a resent code), sign in (a wrong password refused), forgot and reset password, sign out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeodApplication.class)
public class AccountJobsTest {

    /**
     * Set by each test once the app is up; it stays null if the test failed before that, which
     * stopApp checks.
     */
    private DeodApp app;

    @After
    public void stopApp() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void signUpResendActivationAndSignIn() throws Exception {
        DeodServer server = DeodServer.start();
        app = DeodApp.atStart(server);
        app.click("SIGN UP");
        app.waitForScreen(ScreenMgr.Type.SIGNUP);
        app.type(R.id.etFirstName, "Ann");
        app.type(R.id.etSurname, "Lee");
        app.type(R.id.etUsername, "ann@example.com");
        app.type(R.id.etPassword, "secret1");
        ((SwitchButton) app.view().findViewById(R.id.sbTerms)).setChecked(true);
        // Tapped only after the terms switch above is set directly on the view, since it shows no
        // text to tap.
        app.click("SIGN UP");

        app.waitForScreen(ScreenMgr.Type.ACTIVATION);
        // Keeps the code issued at sign-up so the test can show that the resend replaced it with a
        // different one.
        String firstCode = server.activationCode("ann@example.com");
        app.click("Resend activation code");
        app.waitForScreen(ScreenMgr.Type.RESEND_ACTIVATION_CODE);
        app.type(R.id.etEmail, "ann@example.com");
        app.click("Resend");
        app.waitForScreen(ScreenMgr.Type.ACTIVATION);
        String code = server.activationCode("ann@example.com");
        assertNotEquals(firstCode, code);

        app.type(R.id.etEmail, "ann@example.com");
        app.type(R.id.etActivationCode, code);
        app.click("Confirm");
        app.waitForScreen(ScreenMgr.Type.ACTIVATION_SUCCESS);
        // Once used, the server holds no activation code for the address, so null here shows the
        // account was activated.
        assertEquals(null, server.activationCode("ann@example.com"));
        app.click("Proceed to sign in");

        // Signing in completes after the tap, so the test waits for AuthMgr to report it before
        // expecting HOME.
        app.waitFor("signed in", AuthMgr::isLoggedIn);
        app.waitForScreen(ScreenMgr.Type.HOME);
        assertEquals("ann@example.com", AuthMgr.getUsername());
    }

    @Test
    public void wrongPasswordIsRefusedThenSignInAndOut() throws Exception {
        DeodServer server = DeodServer.start();
        server.addAccount("bob@example.com", "right1");
        app = DeodApp.atStart(server);
        app.click("LOG IN");
        app.waitForScreen(ScreenMgr.Type.LOGIN);
        app.type(R.id.etUsername, "bob@example.com");
        app.type(R.id.etPassword, "wrong1");
        app.click("SIGN IN");

        // The refusal appears as a dialog over the login screen, so its text is read from the
        // dialog and not from the screen.
        app.waitFor("the refusal", () -> app.dialogTexts().contains("Wrong user name or password"));
        assertFalse(AuthMgr.isLoggedIn());
        assertEquals(ScreenMgr.Type.LOGIN, app.screen());
        // Dismissed so that the retry with the right password starts with no dialog showing.
        app.dialog().dismiss();

        app.type(R.id.etPassword, "right1");
        app.click("SIGN IN");
        app.waitFor("signed in", AuthMgr::isLoggedIn);
        app.waitForScreen(ScreenMgr.Type.HOME);

        // The menu is opened through ScreenMgr directly rather than by a tap.
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MENU, null, false);
        app.waitForScreen(ScreenMgr.Type.MENU);
        app.click("Sign out");
        app.waitForScreen(ScreenMgr.Type.HOME);
        assertFalse(AuthMgr.isLoggedIn());
    }

    @Test
    public void forgotPasswordSendsACodeThatSetsTheNewPassword() throws Exception {
        DeodServer server = DeodServer.start();
        server.addAccount("cy@example.com", "old111");
        app = DeodApp.atStart(server);
        app.click("LOG IN");
        app.waitForScreen(ScreenMgr.Type.LOGIN);
        app.click("Forgot password?");
        app.waitForScreen(ScreenMgr.Type.FORGOT_PASS);
        app.type(R.id.etEmail, "cy@example.com");
        app.click("RESET");

        app.waitForScreen(ScreenMgr.Type.RESET_PASS);
        app.type(R.id.etEmail, "cy@example.com");
        // The code is taken straight from the server's record for the address.
        app.type(R.id.etActivationCode, server.resetCode("cy@example.com"));
        app.type(R.id.etPassword, "new222");
        app.type(R.id.etConfirmPassword, "new222");
        app.click("Set password");
        app.waitForScreen(ScreenMgr.Type.RESET_PASS_SUCCESS);

        app.click("Proceed to sign in");
        app.waitForScreen(ScreenMgr.Type.LOGIN);
        app.type(R.id.etUsername, "cy@example.com");
        app.type(R.id.etPassword, "new222");
        app.click("SIGN IN");
        app.waitFor("signed in", AuthMgr::isLoggedIn);
        // Once the new password is set, the server holds no reset code for the address.
        assertTrue(server.resetCode("cy@example.com") == null);
    }
}

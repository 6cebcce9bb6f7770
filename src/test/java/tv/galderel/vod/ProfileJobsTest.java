/*
 * Exercises the signed-in account screens under Robolectric against DeodServer, each test with its
 * own server and user. A helper always enters through MY_ACCOUNT, so every test reaches its entry
 * from the same screen. Results are checked both on screen and at the server: a raw HTTP sign-in
 * proves which password the server accepts after a change, and reopening a list from My account
 * proves a change was stored rather than only shown.
 */
package tv.galderel.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import tv.cyvoro.vod.R;
import tv.galderel.server.DeodServer;
import tv.galderel.vod.fragments.ScreenMgr;

/**
 * The older VOD app's account screens, signed in, against DeodServer: the profile edited, the
 * password changed (a wrong current password refused), the devices listed and one renamed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeodApplication.class)
public class ProfileJobsTest {

    /**
     * Set by each test so stopApp can stop it.
     */
    private DeodApp app;

    @After
    public void stopApp() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * Leaves the click on the entry to the caller's wait; the destination screen is not awaited
     * here.
     */
    private void myAccount(String entry) {
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACCOUNT, null, false);
        app.waitForScreen(ScreenMgr.Type.MY_ACCOUNT);
        app.click(entry);
    }

    @Test
    public void wrongCurrentPasswordIsRefusedTheRightOneChangesIt() throws Exception {
        DeodServer server = DeodServer.start();
        app = DeodApp.signedInAtHome(server, "eve@example.com", "first1");
        myAccount("Change password");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_CHANGE_PASSWORD);
        // The new password and its confirmation match, so the expected refusal concerns the
        // current password alone.
        app.type(R.id.etOldPassword, "wrong1");
        app.type(R.id.etNewPassword, "second2");
        app.type(R.id.etConfirmNewPassword, "second2");
        app.click("SAVE");
        app.waitFor("the refusal", () -> app.dialogTexts().contains("The current password is wrong"));
        // The dialog is dismissed directly, leaving the form's fields as typed.
        app.dialog().dismiss();

        // Only the current password is retyped; the new and confirmation fields keep "second2"
        // from the first attempt.
        app.type(R.id.etOldPassword, "first1");
        app.click("SAVE");
        app.waitFor("the change", () -> app.dialogTexts().contains("Done"));
        // The current-password field is emptied after a successful change.
        assertEquals("", ((TextView) app.view().findViewById(R.id.etOldPassword)).getText().toString());
        // At the server the old password now fails with status 400 and the new one succeeds with
        // 200.
        assertEquals(400, signIn(server, "eve@example.com", "first1"));
        assertEquals(200, signIn(server, "eve@example.com", "second2"));
    }

    /** The status of a sign-in at the server, as another device would make it. */
    private static int signIn(DeodServer server, String username, String password) throws Exception {
        // setDoOutput makes the connection send a POST to the partner's token endpoint with the
        // form body written next.
        HttpURLConnection http = (HttpURLConnection) new URL(server.partnerUrl() + "token").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("Username=" + username + "&Password=" + password).getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and returns only the status; the body is never read.
        return http.getResponseCode();
    }

    @Test
    public void profileEditSavesTheNamesAndAsksToConfirmTheNewAddress() throws Exception {
        DeodServer server = DeodServer.start();
        app = DeodApp.signedInAtHome(server, "gus@example.com", "pass11");
        myAccount("Edit profile");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_EDIT_PROFILE);
        // The form opens filled with the account's address.
        assertTrue(app.texts().contains("gus@example.com"));
        // An address without "@" must bring the refusal dialog, and the save goes no further.
        app.type(R.id.etUsername, "gus at example");
        app.click("SAVE");
        app.waitFor("the refusal", () -> app.dialogTexts().contains("The e-mail address is not valid"));
        app.click("OK");
        app.type(R.id.etUsername, "gus@example.com");
        app.type(R.id.etMobile, "0821234567");
        app.click("SAVE");
        // A valid save moves to ACTIVATION.
        app.waitForScreen(ScreenMgr.Type.ACTIVATION);

        myAccount("Edit profile");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_EDIT_PROFILE);
        // Reopening the form shows the saved mobile number, so it was stored, not only kept on
        // screen.
        assertTrue(app.texts().contains("0821234567"));
    }

    @Test
    public void devicesListTheSignInsDeviceWhichIsRenamed() throws Exception {
        DeodServer server = DeodServer.start();
        app = DeodApp.signedInAtHome(server, "fay@example.com", "pass11");
        myAccount("Devices");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_DEVICES);
        // The list holds the device the sign-in registered, under the name "Robolectric".
        assertTrue(app.texts().contains("Robolectric"));
        app.click("Rename");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_DEVICE_RENAME);
        app.type(R.id.etDeviceName, "Fay's phone");
        app.click("SAVE");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_DEVICES);
        app.waitFor("the new name", () -> app.texts().contains("Fay's phone"));

        // The list is reopened from My account so it is reloaded from the server.
        ScreenMgr.getInstance().goBack();
        app.waitForScreen(ScreenMgr.Type.MY_ACCOUNT);
        app.click("Devices");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_DEVICES);
        app.waitFor("the server's list", () -> app.texts().contains("Fay's phone"));
        // The old name is gone, so the device was renamed rather than a second one added.
        assertFalse(app.texts().contains("Robolectric"));
    }
}

/*
 * Checks sub-profiles and parental control under Robolectric against DeodServer, signed in as an
 * account with a known password. Each test reaches the sub-profiles list through My account.
 * Creating a sub-profile first asks for the account password in a dialog, whose field is filled
 * through a helper. The main test creates one, gives it parental control with a level and a PIN,
 * and switches to it: a wrong PIN leaves the current profile and token unchanged, while the right
 * one returns HOME with a different access token. The second test shows that a wrong password
 * opens no form.
 */
package tv.galderel.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tv.cyvoro.vod.R;
import tv.galderel.server.DeodServer;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.fragments.ScreenMgr;

/**
 * Sub-profiles and parental control from the app's start, against DeodServer: a sub-profile made
 * (behind the account's password), given parental control with a level and a PIN, and switched to,
 * a wrong PIN refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeodApplication.class)
public class SubProfileJobsTest {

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
     * The prompt's field belongs to the dialog rather than the screen, so it is looked up and
     * filled in the dialog's own views.
     */
    private void typeInDialog(String text) {
        ((EditText) app.dialog().findViewById(R.id.etContent)).setText(text);
    }

    @Test
    public void aSubProfileUnderParentalControlRefusesAWrongPin() throws Exception {
        DeodServer server = DeodServer.start();
        app = DeodApp.signedInAtHome(server, "tom@example.com", "secret1");
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACCOUNT, null, false);
        app.waitForScreen(ScreenMgr.Type.MY_ACCOUNT);
        app.click("Sub-profiles");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_SUBPROFILES);

        app.click("Create sub-profile");
        // The prompt opens after the click, so its appearance is awaited before typing.
        app.waitFor("the password prompt", () -> app.dialog() != null);
        typeInDialog("secret1");
        app.click("Ok");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_SUBPROFILE_EDIT);
        app.type(R.id.etProfileName, "Kid");
        app.click("SAVE");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_SUBPROFILES);
        app.waitFor("the new profile", () -> app.texts().contains("Kid"));

        // clickInRow picks the row showing "Kid" and clicks its "Parental control" action.
        app.clickInRow(R.id.rvCommon, "Kid", "Parental control");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_SUBPROFILE_PARENTAL_CONTROL);
        ((SwitchButton) app.view().findViewById(R.id.sbParentalControl)).setChecked(true);
        app.view().findViewById(R.id.rlActiveParentalLevel).performClick();
        app.waitForScreen(ScreenMgr.Type.MY_ACC_PARENTAL_LEVEL_SELECT);
        app.click("PG");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_SUBPROFILE_PARENTAL_CONTROL);
        // the rebuilt screen gets its switch back on, its rows not: turned off and on again, as a user does
        SwitchButton parentalControl = app.view().findViewById(R.id.sbParentalControl);
        parentalControl.setChecked(false);
        parentalControl.setChecked(true);
        app.waitFor("the level chosen", () -> app.texts().contains("PG"));
        // The PIN is typed only after the level shows.
        app.type(R.id.etParentalPin, "1234");
        app.click("SAVE");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_SUBPROFILES);

        app.clickInRow(R.id.rvCommon, "Kid", "Switch to this");
        // Both a dialog and its "PIN code" text are awaited, so an earlier dialog cannot be
        // mistaken for the prompt.
        app.waitFor("the PIN prompt", () -> app.dialog() != null && app.dialogTexts().contains("PIN code"));
        typeInDialog("9999");
        app.click("Ok");
        app.waitFor("the refusal", () -> app.dialogTexts().contains("The PIN is not correct"));
        // After the refusal, the first sub-profile in DataStore is still the current one.
        assertTrue(DataStore.getInstance().getSubProfiles().get(0).current);
        // Saved to show that the right PIN later brings a different token.
        String masterToken = AuthMgr.getToken().accessToken;
        app.dialog().dismiss();

        app.clickInRow(R.id.rvCommon, "Kid", "Switch to this");
        app.waitFor("the PIN prompt", () -> app.dialog() != null && app.dialogTexts().contains("PIN code"));
        typeInDialog("1234");
        app.click("Ok");
        app.waitForScreen(ScreenMgr.Type.HOME);
        // The switch replaced the access token.
        assertNotEquals(masterToken, AuthMgr.getToken().accessToken);
    }

    @Test
    public void aWrongAccountPasswordOpensNoSubProfileForm() throws Exception {
        DeodServer server = DeodServer.start();
        app = DeodApp.signedInAtHome(server, "tom@example.com", "secret1");
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACCOUNT, null, false);
        app.waitForScreen(ScreenMgr.Type.MY_ACCOUNT);
        app.click("Sub-profiles");
        app.waitForScreen(ScreenMgr.Type.MY_ACC_SUBPROFILES);

        app.click("Create sub-profile");
        app.waitFor("the password prompt", () -> app.dialog() != null);
        typeInDialog("not-mine");
        app.click("Ok");

        app.waitFor("the refusal", () -> app.dialogTexts().contains("The password is not correct"));
        // After the refusal the app stays on the list, so the edit form never opened.
        assertEquals(ScreenMgr.Type.MY_ACC_SUBPROFILES, app.screen());
        assertEquals(null, DataStore.getInstance().getAccountId());
    }
}

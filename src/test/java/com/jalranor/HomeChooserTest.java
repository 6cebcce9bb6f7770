/*
 * Drives MainActivity's default screen against a loopback RadioBackendServer that serves one live
 * announcement pointing at channel ch1. setUp starts the server and sets the announcement, and
 * tearDown stops it. The first test follows the announcement dialog: ticking its checkbox, tapping
 * its title to open the item, and then a second launch that asks for announcements again but shows
 * no new dialog. The second test clears the announcement so that no dialog covers the chooser's
 * two buttons.
 */
package com.jalranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalranor.server.RadioBackendServer;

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
 * The home chooser (MainActivity's default screen, LiveTVParentFragment) with its announcement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = ShadowSupportFactory.class)
public class HomeChooserTest {

    private RadioBackendServer server;

    @Before
    public void setUp() throws Exception {
        server = RadioTestSupport.startServer();
        // The id "7" is what the checkbox must store in getShowDialogAgain. The item_id "ch1" must
        // come back as the opened intent's media_id. With item_details.isRadio set to "1", the
        // expected destination is FRAGMENT_LIVE_TV_RADIO.
        server.setAnnouncement(new JSONObject()
                .put("id", "7")
                .put("type", "live")
                .put("title_en", "Watch the final")
                .put("title_ar", "final")
                .put("img", server.url() + "/img/final.png")
                .put("item_id", "ch1")
                .put("item_details", new JSONObject().put("isRadio", "1")));
    }

    @After
    public void tearDown() {
        RadioTestSupport.stopServer(server);
    }

    @Test
    public void announcementOpensItsChannelAndStaysHiddenOnceDismissedForGood() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The announcement arrives from background work, so the dialog exists only after waitUntil
        // has run the main looper.
        RadioTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn_click_here carries the title, and the expected text is the title_en value rather
        // than title_ar.
        TextView title = dialog.findViewById(R.id.btn_click_here);
        assertEquals("Watch the final", title.getText().toString());

        // The checkbox is ticked before the title is tapped, so the id must already be stored
        // without the dialog being dismissed.
        dialog.findViewById(R.id.show_checkbox).performClick();
        assertTrue(MyApplication.getInstance().getPrefManager().getShowDialogAgain().contains("7"));
        // One click on the title both dismisses the dialog and starts the activity for the
        // announced item.
        title.performClick();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.FRAGMENT_LIVE_TV_RADIO, opened.getIntExtra("req_frag", -1));
        assertEquals("ch1", opened.getStringExtra("media_id"));

        // This is the number of dialogs shown so far; the second launch must leave it unchanged.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The second list_announcements request shows that the new MainActivity really asked
        // again. An unchanged dialog count therefore comes from the stored id, not from a request
        // that never happened.
        RadioTestSupport.waitUntil(() -> server.requests("endpoint/announcements/list_announcements") == 2);
        // Real time so that the answer to the second request can be handled before the dialogs are
        // counted.
        Thread.sleep(300);
        RadioTestSupport.waitUntil(() -> true);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void chooserButtonsOpenLiveTvAndTheRadioList() throws Exception {
        // Without an announcement, no dialog sits over the chooser buttons.
        server.setAnnouncement(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.frame_btn_tv).performClick();
        // The TV button leads to the live TV list on FRAGMENT_LIVE.
        assertEquals(MainActivity.FRAGMENT_LIVE, shadowOf(home).getNextStartedActivity().getIntExtra("req_frag", -1));

        home.findViewById(R.id.frame_btn_radio).performClick();
        Intent radio = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.FRAGMENT_SINGLE_CATEGORY, radio.getIntExtra("req_frag", -1));
        // This is the same data_type that RadioTest passes to open the radio channel list.
        assertEquals(34, radio.getIntExtra("data_type", -1));
    }
}

/*
 * Unit tests of UIConfigMgr and DisplayMgr applying ApplicationSetting lists, with no server and
 * no app start. Each builds its settings through a small helper that sets only key and value. The
 * colour test resets the singleton first and again at its end, mixing known and unknown keys to
 * show that only valid values for known colours are taken. The grid test gives each device's grid
 * setting only one of its fields and checks that the item count and navigation root still apply.
 */
package tv.galderel.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import tv.galderel.vod.data.models.api.ApplicationSetting;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;

/**
 * The tenant set-up the older VOD app starts with: the partner's colour settings (the tenants file
 * and the partner's config are read on StartJobsTest's path).
 */
@RunWith(RobolectricTestRunner.class)
public class TenantSetupTest {

    @Test
    public void colourSettingsReplaceOnlyKnownColoursAndResetRestoresThem() {
        UIConfigMgr mgr = UIConfigMgr.getInstance();
        // UIConfigMgr is a singleton, so it is reset first in case earlier tests in the same run
        // changed it.
        mgr.reset();
        // The default text colour, kept to show it survives an unparsable value.
        int textColor = mgr.getColors().textColor;
        ArrayList<ApplicationSetting> settings = new ArrayList<>();
        // One valid known colour, an unknown colour name, an unparsable value for a known colour,
        // and a key that is not a colour.
        settings.add(setting("ui-color-accentColor", "#00FF00"));
        settings.add(setting("ui-color-noSuchColour", "#00FF00"));
        settings.add(setting("ui-color-textColor", "not a colour"));
        settings.add(setting("navigation-root", "mobile-home"));

        mgr.applySettings(settings);

        // "#00FF00" gains a full alpha: 0xFF00FF00.
        assertEquals(0xFF00FF00, mgr.getColors().accentColor);
        assertEquals(textColor, mgr.getColors().textColor);
        mgr.reset();
        // After reset the accent no longer holds the applied green.
        assertNotEquals(0xFF00FF00, mgr.getColors().accentColor);
    }

    @Test
    public void gridSettingsWithoutOverlayInfoOrItemCountAreApplied() {
        // DisplayMgr takes a started activity.
        DisplayMgr mgr = new DisplayMgr(Robolectric.buildActivity(Activity.class).setup().get());
        ArrayList<ApplicationSetting> settings = new ArrayList<>();
        // The mobile grid gives only itemCount, as a string, and the tablet grid only overlayInfo.
        settings.add(setting("ui-mobile-port-horizontal-grid", "{\"itemCount\":\"3\"}"));
        settings.add(setting("ui-tablet-port-horizontal-grid", "{\"overlayInfo\":true}"));
        settings.add(setting("navigation-root", "mobile-live"));

        mgr.applySettings(settings);

        // The string "3" is applied as item count 3, compared with zero tolerance.
        assertEquals(3, mgr.getCurrentDimension().horizontalGrid.itemCount, 0);
        assertEquals("mobile-live", mgr.getNavigationRoot());
    }

    /**
     * Only key and value are set; every other field of the setting is left at its default.
     */
    private static ApplicationSetting setting(String key, String value) {
        ApplicationSetting setting = new ApplicationSetting();
        setting.key = key;
        setting.value = value;
        return setting;
    }
}

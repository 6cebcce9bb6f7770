package tv.galderel.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import tv.galderel.vod.data.models.api.ApplicationSetting;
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
        mgr.reset();
        int textColor = mgr.getColors().textColor;
        ArrayList<ApplicationSetting> settings = new ArrayList<>();
        settings.add(setting("ui-color-accentColor", "#00FF00"));
        settings.add(setting("ui-color-noSuchColour", "#00FF00"));
        settings.add(setting("ui-color-textColor", "not a colour"));
        settings.add(setting("navigation-root", "mobile-home"));

        mgr.applySettings(settings);

        assertEquals(0xFF00FF00, mgr.getColors().accentColor);
        assertEquals(textColor, mgr.getColors().textColor);
        mgr.reset();
        assertNotEquals(0xFF00FF00, mgr.getColors().accentColor);
    }

    private static ApplicationSetting setting(String key, String value) {
        ApplicationSetting setting = new ApplicationSetting();
        setting.key = key;
        setting.value = value;
        return setting;
    }
}

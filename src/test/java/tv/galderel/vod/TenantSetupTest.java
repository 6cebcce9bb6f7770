package tv.galderel.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import tv.galderel.server.DeodServer;
import tv.galderel.vod.data.models.api.ApplicationSetting;
import tv.galderel.vod.data.models.tenant.Country;
import tv.galderel.vod.data.models.tenant.Partner;
import tv.galderel.vod.data.models.tenant.TenantJSON;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Const;

/**
 * The tenant set-up the older VOD app starts with: the tenants file it downloads from the address
 * setting, read into countries, partners and strings, and the partner's colour settings.
 */
@RunWith(RobolectricTestRunner.class)
public class TenantSetupTest {

    @Test
    public void tenantsFileFromTheSettingParsesIntoCountriesAndPartners() throws Exception {
        DeodServer.get();
        String url = Const.getTenantsUrl(RuntimeEnvironment.getApplication());
        String json;
        try (InputStream in = new URL(url).openStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }

        TenantJSON tenants = new TenantJSON().fromJson(json);

        Country country = tenants.countries.get(0);
        assertEquals("Demo Country", country.name);
        Partner active = country.partners.get(0);
        assertEquals("Active", active.status);
        assertTrue(active.url.startsWith("http://127.0.0.1:"));
        assertEquals("InActive", country.partners.get(1).status);
        assertEquals("en", tenants.languageSets.get(0).language);
    }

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

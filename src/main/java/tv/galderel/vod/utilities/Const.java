/*
 * Holds fixed values the screens share and works out sizes from the display density. The option
 * arrays are built once, when the class loads. The tenants address and the border sizes are read
 * again on every call, so a system property set later, or a changed density, shows up in the next
 * call.
 */
package tv.galderel.vod.utilities;

import android.content.Context;
import android.content.res.Resources;

import tv.cyvoro.vod.R;

/**
 * Fixed values shared by the screens: the tenants file address, form option lists and the sizes of
 * borders and rounded corners.
 */
public class Const {

    /**
     * The first entry is the "no filter" choice; "SA" and "INT" codes map to the other two.
     */
    public static final String[] RACE_LOCATIONS = new String[] { "All Races", "SA Races", "International Races" };

    /**
     * The first entry is the "no choice" text the sign-up form checks for.
     */
    public static final String[] AGE_OPTIONS = ageOptions();

    /**
     * The first entry is the "no choice" text the sign-up form checks for.
     */
    public static final String[] GENDER_OPTIONS = new String[] { "Gender", "Male", "Female" };

    private static String[] ageOptions() {
        // Room for the "Age" prompt plus the ages 13 to 100: 100 - 13 + 1 = 88 ages and one
        // prompt, 89 entries.
        String[] ages = new String[100 - 13 + 2];
        ages[0] = "Age";
        for (int i = 1; i < ages.length; i++) {
            // Entry i holds age 12 + i, so entry 1 is "13" and the last, entry 88, is "100".
            ages[i] = String.valueOf(12 + i);
        }
        return ages;
    }

    /**
     * The address of the tenants file that lists the countries, partners and their API addresses:
     * the setting galderel_tenants_url, which a system property of the same name overrides.
     */
    public static String getTenantsUrl(Context context) {
        // The system property is checked first, so setting it redirects the app without changing
        // resources.
        String url = System.getProperty("galderel_tenants_url");
        return url != null ? url : context.getString(R.string.galderel_tenants_url);
    }

    /**
     * Corner radius of buttons and form fields, in pixels.
     */
    public static float getCornerRadius() {
        // Four density-independent pixels, so a density of 2 gives 8 pixels.
        return 4 * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Border width of buttons and form fields, in pixels, at least one pixel.
     */
    public static int getStrokeWidth() {
        // The density is rounded to whole pixels; the floor of 1 keeps a border visible where the
        // density rounds to 0, below 0.5.
        return Math.max(1, Math.round(Resources.getSystem().getDisplayMetrics().density));
    }
}

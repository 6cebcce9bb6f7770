/*
 * Stores the chosen language in private preferences and builds a context whose configuration uses
 * it. applyLocale also sets the process default locale. Code that formats with
 * Locale.getDefault(), such as DateUtils.formatDate, therefore follows the language from then on.
 */
package tv.galderel.vod.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the app language, stored in the preferences, and wraps a context so that its resources
 * follow that language.
 */
public class LocaleHelper {

    private static final String PREFS = "tv.galderel.vod";
    private static final String KEY_LANGUAGE = "Locale.Helper.Selected.Language";

    /**
     * The stored language, "en" when none was stored.
     */
    public static String getLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // "en" is returned until applyLocale has stored a language.
        return prefs.getString(KEY_LANGUAGE, "en");
    }

    /**
     * Wraps the context with the stored language.
     */
    public static Context applyStoredLocale(Context context) {
        // Rewrites the stored value with itself before it is applied.
        return applyLocale(context, getLanguage(context));
    }

    /**
     * Stores the language and wraps the context so that its resources use it.
     */
    public static Context applyLocale(Context context, String language) {
        // apply() writes to disk in the background, but later reads through the preferences
        // already see the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // Works on a copy, so the configuration of the context passed in is not changed.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Layout direction follows the language, so right-to-left languages mirror the layouts.
        configuration.setLayoutDirection(locale);
        // Only the returned context has resources in the new language; the context passed in keeps
        // its own.
        return context.createConfigurationContext(configuration);
    }
}

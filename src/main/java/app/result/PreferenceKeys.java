/*
 * Shared typed keys for a Jetpack DataStore Preferences store, covering user, profile, country,
 * download, token, dialog, watermark, login and playback settings. Keys are matched by name, so
 * each string must stay unique and unchanged, or values saved under the old name stop being found.
 */
package app.result;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.Set;

public abstract class PreferenceKeys {
    /**
     * These are string keys, so any structured content has to be turned into text before it is
     * stored and parsed again when read.
     */
    public static final Preferences.Key<String> USER_DATA = PreferencesKeys.stringKey("userData");
    public static final Preferences.Key<String> PROFILE_DATA = PreferencesKeys.stringKey("profileData");
    public static final Preferences.Key<String> COUNTRY_CODE = PreferencesKeys.stringKey("country_code");
    public static final Preferences.Key<String> COUNTRY_NAME = PreferencesKeys.stringKey("country_name");
    public static final Preferences.Key<String> COUNTRY_IP = PreferencesKeys.stringKey("country_ip");
    public static final Preferences.Key<String> COUNTRY_LIST = PreferencesKeys.stringKey("country_list");
    public static final Preferences.Key<String> PROVINCE_LIST = PreferencesKeys.stringKey("province_list");
    /**
     * DOWNLOAD_QUALITY is a boolean key, so it can record only one of two quality choices.
     */
    public static final Preferences.Key<Boolean> DOWNLOAD_WIFI_ONLY = PreferencesKeys.booleanKey("download_wifi_only");
    public static final Preferences.Key<Boolean> DOWNLOAD_QUALITY = PreferencesKeys.booleanKey("download_quality");
    public static final Preferences.Key<String> FIREBASE_TOKEN = PreferencesKeys.stringKey("firebase_token");
    /**
     * A string set, so each stored id appears at most once; adding an id that is already present
     * leaves the set unchanged.
     */
    public static final Preferences.Key<Set<String>> HOME_PAGE_DIALOG_ID = PreferencesKeys.stringSetKey("home_page_dialog_id");
    public static final Preferences.Key<String> WATERMARK_POSITION = PreferencesKeys.stringKey("watermark_position");
    public static final Preferences.Key<String> WATERMARK_LOGO = PreferencesKeys.stringKey("watermark_logo");
    /**
     * The stored name keeps the capital M in enable_Mobile_Login, and key names are
     * case-sensitive, so it must be read back with exactly this spelling.
     */
    public static final Preferences.Key<Boolean> ENABLE_MOBILE_LOGIN = PreferencesKeys.booleanKey("enable_Mobile_Login");
    /**
     * NEXT_EPISODE_PERCENTAGE and SKIP_INTRO_AFTER are string keys, not numeric ones, so readers
     * have to parse the text before doing any arithmetic with it.
     */
    public static final Preferences.Key<String> NEXT_EPISODE_PERCENTAGE = PreferencesKeys.stringKey("next_episode_percentage");
    public static final Preferences.Key<String> SKIP_INTRO_AFTER = PreferencesKeys.stringKey("skip_intro_after");
    public static final Preferences.Key<String> ETHNIC_GROUP_LIST = PreferencesKeys.stringKey("ethnic_group_list");
}

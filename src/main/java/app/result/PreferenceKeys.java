package app.result;

import app.prefs.e_2;

/**
 * Preference keys; the string inside each key is its stored name, so renaming one loses values
 * already saved under the old name.
 */
public abstract class PreferenceKeys {
    public static final e_2 USER_DATA = new e_2("userData");
    public static final e_2 PROFILE_DATA = new e_2("profileData");
    public static final e_2 COUNTRY_CODE = new e_2("country_code");
    public static final e_2 COUNTRY_NAME = new e_2("country_name");
    public static final e_2 COUNTRY_IP = new e_2("country_ip");
    public static final e_2 COUNTRY_LIST = new e_2("country_list");
    public static final e_2 PROVINCE_LIST = new e_2("province_list");
    public static final e_2 DOWNLOAD_WIFI_ONLY = new e_2("download_wifi_only");
    public static final e_2 DOWNLOAD_QUALITY = new e_2("download_quality");
    public static final e_2 FIREBASE_TOKEN = new e_2("firebase_token");
    public static final e_2 HOME_PAGE_DIALOG_ID = new e_2("home_page_dialog_id");
    public static final e_2 WATERMARK_POSITION = new e_2("watermark_position");
    public static final e_2 WATERMARK_LOGO = new e_2("watermark_logo");
    /**
     * The stored name mixes case, unlike the other keys, and must stay exactly as written to match
     * saved data.
     */
    public static final e_2 ENABLE_MOBILE_LOGIN = new e_2("enable_Mobile_Login");
    public static final e_2 NEXT_EPISODE_PERCENTAGE = new e_2("next_episode_percentage");
    public static final e_2 SKIP_INTRO_AFTER = new e_2("skip_intro_after");
    public static final e_2 ETHNIC_GROUP_LIST = new e_2("ethnic_group_list");
}

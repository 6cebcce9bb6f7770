/*
 * Stores app settings and user data in one private SharedPreferences file. Some values are written
 * and read directly. Others go through makeEncryptData and makeDecryptData, which pass the string
 * through the application's crypto manager before it is stored or returned. The user model is
 * turned into JSON with Gson and then encrypted. Every setter stages its change on the one shared
 * editor and then calls commit, so each change is written to disk synchronously before the setter
 * returns.
 */
package com.jalranor.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalranor.MyApplication;
import com.jalranor.models.UserModel;
import com.jalranor.utils.UtilMethods;

import java.util.HashSet;
import java.util.Set;

public class MyPreferenceManager {

    /**
     * Kept for the lifetime of this manager; only the constructor uses it, to open the preferences
     * file.
     */
    Context _context;
    // Shared Preferences
    SharedPreferences pref;
    /**
     * Created once and reused by every setter; each setter commits right after staging its change.
     */
    SharedPreferences.Editor editor;
    private String TAG = MyPreferenceManager.class.getSimpleName();
    private static final String PREF_NAME = "tv.cyvoro.vod_default";
    private static final String KEY_USER_DATA_JSON = "user_data_json";
    private static final String KEY_SETTINGS_SHOW_LANGUAGE_SELECTION = "key_show_language_selection";
    private static final String KEY_SETTINGS_SHOW_DIALOG_AGAIN = "key_show_dialog_again";
    private static final String KEY_SETTINGS_DEFAULT_CHANNEL = "key_show_default_channel";
    private static final String KEY_POLL_SUBMITTED = "key_poll_submitted";
    private static final String KEY_SAVED_USER_EMAIL = "saved_user_email";
    private static final String KEY_SAVED_USER_PASSWORD = "saved_user_password";
    private static final String KEY_IP_COUNTRY_CODE = "saved_country_code";
    private static final String KEY_COUNTRY_IP = "saved_country_ip";
    private static final String KEY_COUNTRY_NAME = "saved_country_name";
    private static final String KEY_SAVED_COUNTRY_LIST_JSON = "saved_country_list_json";
    private static final String KEY_NOTIFICATION_TOKEN = "current_notification_token";
    private static final String KEY_IS_EPISODE_VIEW_GRID = "is_episode_view_grid";
    private static final String KEY_TOKEN = "show_instruction_dialog";
    private static final String KEY_DO_NOT_SHOW_DIALOG_JSON = "do_not_show_dialog_json";
    private static final String KEY_IV = "keyIv";
    private static final String KEY_USER_ID = "key_id";
    private static final String KEY_USER_NAME = "key_app_type";
    private static final String KEY_USER_FRIENDLY_NAME = "key_private_access";
    private static final String KEY_USER_LAST_NAME = "key_user_last_name";
    private static final String KEY_USER_MOBILE = "KEY_USER_MOBILE";
    private static final String KEY_USER_SOCIAL_TOKEN = "user_social_token";
    private static final String KEY_USER_SOURCE = "user_source";
    private static final String KEY_USER_EMAIL = "is_login_shown";
    private static final String KEY_USER_PASSWORD = "user_password";
    private static final String KEY_USER_BIRTH = "KEY_USER_BIRTH";
    private static final String KEY_USER_GENDER = "KEY_USER_GENDER";
    private static final String KEY_USER_COUNTRY = "KEY_USER_COUNTRY";
    private static final String KEY_USER_COUNTRY_CODE = "KEY_USER_country_Code";
    private static final String KEY_USER_COUNTRY_NAME = "KEY_USER_country_name";
    private static final String KEY_USER_PHONE_CODE = "KEY_USER_phone_code";

    /**
     * Opens the preferences file by its fixed name, so every instance reads and writes the same
     * data.
     */
    public MyPreferenceManager(Context context) {
        this._context = context;
        // Only this app can read the file.
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * The model is serialized to JSON first, and that JSON string is what gets encrypted. If
     * encryption fails, the key is removed instead, so a later getUserData finds no stored user.
     */
    public void setUserData(UserModel userModel) {
        String userData = new Gson().toJson(userModel);
        UtilMethods.LogMethod("security12ee3__setKeyUserDataJson_json", userData);
        makeEncryptData(editor, KEY_USER_DATA_JSON, userData);
        editor.commit();
    }

    /**
     * Returns a model only when decryption and parsing succeed and the stored id is non-empty.
     * Otherwise it returns null, so callers can treat null as "no logged-in user".
     */
    public UserModel getUserData() {
        Gson gson = new Gson();
        // A missing key passes null on to the decrypt call. Any decryption failure comes back as
        // "" rather than null.
        String json = makeDecryptData(KEY_USER_DATA_JSON, null);
        UtilMethods.LogMethod("security12ee3_getUserDataJson_json", json);
        UserModel userModel = gson.fromJson(json, UserModel.class);
        UtilMethods.LogMethod("security12ee3_getUserDataJson_userModel", userModel);
        if (userModel != null) {
            String user_id = userModel.getId();
            UtilMethods.LogMethod("security12ee3_getUserDataJson_user_id", user_id);
            // TextUtils.isEmpty is true for both null and "", so an id of "" or a missing id leads
            // to the null return.
            if (!TextUtils.isEmpty(user_id) && !user_id.equalsIgnoreCase("")) {
                return userModel;
            }
        }
        return null;
    }

    public void setDefaultLanguage(String language_code) {
        editor.putString(KEY_SETTINGS_SHOW_LANGUAGE_SELECTION, language_code);
        editor.commit();
    }

    /**
     * Falls back to "EN" until a language has been saved.
     */
    public String getDefaultLanguage() {
        return pref.getString(KEY_SETTINGS_SHOW_LANGUAGE_SELECTION, "EN");
    }

    public void setDefaultChannel(String channel_name) {
        editor.putString(KEY_SETTINGS_DEFAULT_CHANNEL, channel_name);
        editor.commit();
    }

    public String getDefaultChannel() {
        return "ADtv";
    }

    public void setKeyIV(String keyIV) {
        editor.putString(KEY_IV, keyIV);
        editor.commit();
    }

    /**
     * When nothing has been saved, this returns the four-letter text "null", not a null reference,
     * so compare against that text.
     */
    public String getKeyIV() {
        return pref.getString(KEY_IV, "null");
    }

    public void setShowDialogAgain(Set<String> submitted_poll_list) {
        editor.putStringSet(KEY_SETTINGS_SHOW_DIALOG_AGAIN, submitted_poll_list);
        editor.commit();
    }

    /**
     * Returns an empty set when the key is absent.
     */
    public Set<String> getShowDialogAgain() {
        return pref.getStringSet(KEY_SETTINGS_SHOW_DIALOG_AGAIN, new HashSet<>());
    }

    public void setSubmittedPollList(Set<String> submitted_poll_list) {
        editor.putStringSet(KEY_POLL_SUBMITTED, submitted_poll_list);
        editor.commit();
    }

    public Set<String> getSubmittedPollList() {
        return pref.getStringSet(KEY_POLL_SUBMITTED, new HashSet<>());
    }

    public void setSavedUserEmail(String channel_name) {
        makeEncryptData(editor, KEY_SAVED_USER_EMAIL, channel_name);
        editor.commit();
    }

    /**
     * Unlike getUserData, the default here is "", so an absent key and a failed decryption both
     * return "".
     */
    public String getSavedUserEmail() {
        return makeDecryptData(KEY_SAVED_USER_EMAIL, "");
    }

    public void setSavedPassword(String channel_name) {
        makeEncryptData(editor, KEY_SAVED_USER_PASSWORD, channel_name);
        editor.commit();
    }

    public String getSavedPassword() {
        return makeDecryptData(KEY_SAVED_USER_PASSWORD, "");
    }

    public void setCountryCode(String country_code) {
        makeEncryptData(editor, KEY_IP_COUNTRY_CODE, country_code);
        editor.commit();
    }

    public String getCountryCode() {
        return makeDecryptData(KEY_IP_COUNTRY_CODE, "");
    }

    public void setCountryIP(String country_ip) {
        makeEncryptData(editor, KEY_COUNTRY_IP, country_ip);
        editor.commit();
    }

    public String getCountryIP() {
        return makeDecryptData(KEY_COUNTRY_IP, "");
    }

    public void setCountryName(String country_ip) {
        makeEncryptData(editor, KEY_COUNTRY_NAME, country_ip);
        editor.commit();
    }

    public String getCountryName() {
        return makeDecryptData(KEY_COUNTRY_NAME, "");
    }

    public void setCountryListJson(String country_ip) {
        makeEncryptData(editor, KEY_SAVED_COUNTRY_LIST_JSON, country_ip);
        editor.commit();
    }

    public String getCountryListJson() {
        return makeDecryptData(KEY_SAVED_COUNTRY_LIST_JSON, "");
    }

    // Notification Token
    public void setNotificationToken(String notification_token) {
        editor.putString(KEY_NOTIFICATION_TOKEN, notification_token);
        editor.commit();
    }

    public String getNotificationToken() {
        return pref.getString(KEY_NOTIFICATION_TOKEN, "");
    }

    // Episode View
    public void setKeyIsEpisodeViewGrid(boolean isGriViewd) {
        editor.putBoolean(KEY_IS_EPISODE_VIEW_GRID, isGriViewd);
        editor.commit();
    }

    public boolean getKeyIsEpisodeViewGrid() {
        return pref.getBoolean(KEY_IS_EPISODE_VIEW_GRID, false);
    }

    /**
     * Removes every key in this file, including the encrypted values and the saved key IV.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    /**
     * plainString is used as the preference key and encryptDataString as the plaintext value. The
     * change is only staged, so the caller must commit.
     */
    public void makeEncryptData(SharedPreferences.Editor editor, String plainString, String encryptDataString) {
        // Removes the stored value if encryption fails
        try {
            String encryptData_Value = MyApplication.getInstance().getCryptoManager().encryptSharedPreferenceString(encryptDataString);
            editor.putString(plainString, encryptData_Value);
        } catch (Exception e) {
            UtilMethods.LogMethod("CryptoManager123_makeEncryptDataNew_ee", e);
            editor.remove(plainString);
        }
    }

    /**
     * defaultValue is not returned directly. It is passed through decryption the same way a stored
     * value is, so the caller receives whatever the crypto manager makes of it.
     */
    public String makeDecryptData(String plainString, String defaultValue) {
        // Left as "" when decryption throws, which makes "" the result for any failure.
        String decryptedText = "";

        // Encrypted text saved in SharedPref
        String encryptedText = pref.getString(plainString, defaultValue);

        try {
            decryptedText = MyApplication.getInstance().getCryptoManager().decryptSharedPreferenceString(encryptedText);
        } catch (Exception e) {
            e.printStackTrace();
            UtilMethods.LogMethod("CryptoManager123_makeDecryptDataNew_ee", e);
        }

        return decryptedText;
    }
}

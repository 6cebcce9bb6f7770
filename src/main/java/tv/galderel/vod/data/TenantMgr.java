/*
 * Holds the list of countries with their partners, plus tenant language sets, and persists the
 * user's chosen country and partner. downloadTenants fetches the tenants file through
 * DownloadFileFromURL. On success it fills countries and language sets, logs them and calls back
 * after a short delay; every failure reaches the listener with success false. A choice is staged
 * with setPendingCountry and setPendingPartner and becomes current, and saved to shared
 * preferences, only when saveUserTenantConfig runs. translate looks up keys in the English set.
 */
package tv.galderel.vod.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import tv.galderel.vod.data.models.tenant.Country;
import tv.galderel.vod.data.models.tenant.DownloadResult;
import tv.galderel.vod.data.models.tenant.Partner;
import tv.galderel.vod.data.models.tenant.TenantJSON;
import tv.galderel.vod.data.models.tenant.TenantLanguageSet;
import tv.galderel.vod.data.models.tenant.TenantResourceString;
import tv.galderel.vod.data.models.tenant.UserTenantConfig;
import tv.galderel.vod.utilities.Connectivity;
import tv.galderel.vod.utilities.Const;
import tv.galderel.vod.utilities.Helper;

public class TenantMgr {

    private static final String logTag = TenantMgr.class.getSimpleName();

    /**
     * Overwritten by each constructor call; getInstance returns null until one has run.
     */
    private static TenantMgr instance;
    public static TenantMgr getInstance() {
        return instance;
    }

    private Activity activity;

    private ArrayList<Country> countries;
    private ArrayList<TenantLanguageSet> languageSets;

    private Country country;
    private Partner partner;

    /**
     * Staging slots for a selection not yet confirmed; getCountry and getPartner keep the old
     * choice until saveUserTenantConfig copies these across.
     */
    private Country pendingCountry;
    private Partner pendingPartner;

    public Country getCountry() {
        return country;
    }

    public Partner getPartner() {
        return partner;
    }

    public Country getPendingCountry() {
        return pendingCountry;
    }

    public Partner getPendingPartner() {
        return pendingPartner;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public void setPendingCountry(Country country) {
        this.pendingCountry = country;
    }

    public void setPendingPartner(Partner partner) {
        this.pendingPartner = partner;
    }

    /**
     * Returns the key unchanged when no English set is loaded or none of its strings match; the
     * first matching key wins, and both language and key must match exactly, case included.
     */
    public String translate(String key) {

        // Lets the loop run before any download; with the empty list every key falls back to
        // itself.
        if(languageSets == null) {
            languageSets = new ArrayList<>();
        }

        // only the English language set is searched
        for (TenantLanguageSet tenantLanguageSet : languageSets) {
            if (!Helper.isNullOrEmpty(tenantLanguageSet.language) && tenantLanguageSet.language.contentEquals("en")) {
                for (TenantResourceString resourceString : tenantLanguageSet.childs) {
                    if (resourceString.key.contentEquals(key)) {
                        return resourceString.value;
                    }
                }
            }
        }
        return key;
    }

    public ArrayList<Country> getCountries() {
        // Created lazily so callers get an empty list, not null, before the tenants are
        // downloaded.
        if(countries == null) {
            countries = new ArrayList<>();
        }

        return countries;
    }

    public TenantMgr(Activity activity) {
        instance = this;
        this.activity = activity;
    }

    /**
     * With no connection the listener is called at once with a failure result and nothing is
     * fetched.
     */
    public void downloadTenants(final OnTaskCompleted listener) {

        if (Connectivity.isConnected(activity)) {
            DownloadFileFromURL download = new DownloadFileFromURL(new OnTaskCompleted() {
                @Override
                public void onResult(final DownloadResult result) {

                    if (result.success) {
                        try {

                            // The JSON parsed here is the string DataStore returns from
                            // getUserToken.
                            String json = DataStore.getInstance().getUserToken();
                            TenantJSON tenantJSON = new TenantJSON();
                            tenantJSON = tenantJSON.fromJson(json);

                            // Countries and language sets are replaced only after parsing
                            // succeeds, so a parse error leaves the previous lists in place.
                            setCountries(tenantJSON.countries);
                            setLanguageSets(tenantJSON.languageSets);

                            // log the languages
                            for(TenantLanguageSet languageSet : tenantJSON.languageSets) {
                                for(TenantResourceString resourceString : languageSet.childs) {
                                    Log.d(getTag(), "resourceString key: " + resourceString.key);
                                }
                            }

                            // log the countries and tenants
                            for (Country country : tenantJSON.countries) {
                                Log.d(getTag(), "TenantCountry Id: " + country.id);
                                Log.d(getTag(), "TenantCountry Name: " + country.name);

                                for (Partner partner : country.partners) {
                                    Log.d(getTag(), "Tenant Id: " + partner.id);
                                    Log.d(getTag(), "Tenant Name: " + partner.name);
                                    Log.d(getTag(), "Tenant Url: " + partner.url);
                                    Log.d(getTag(), "Tenant Status: " + partner.status);
                                    Log.d(getTag(), "Tenant AppLogo:" + partner.appLogo);
                                }
                                Log.d(getTag(), "*************************************");
                            }

                            // On success the listener runs 250 ms later through a Handler bound to
                            // the current thread's looper, while every failure path calls it at
                            // once.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onResult(result);
                                }
                            }, 250);

                        } catch (IllegalStateException e) {
                            // Both parse errors reuse the offline message and set success to false
                            // before calling back.
                            e.printStackTrace();
                            result.success = false;
                            result.message = "The internet connection appears to be offline.";
                            listener.onResult(result);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            result.success = false;
                            result.message  = "The internet connection appears to be offline.";
                            listener.onResult(result);
                        }

                    } else {
                        // The download's own failure result is forwarded unchanged.
                        Log.e(getTag(), "An error occured while downloading tenants.json");
                        listener.onResult(result);
                    }
                }
            });



            String tenantJsonUrl = Const.getTenantsUrl(activity);
            download.execute(tenantJsonUrl);

        } else {
            DownloadResult downloadResult = new DownloadResult();
            downloadResult.message = "The internet connection appears to be offline.";
            downloadResult.success = false;
            listener.onResult(downloadResult);
        }
    }

    /**
     * Returns null when no configuration has been saved, since Gson gives null for the empty
     * default.
     */
    public UserTenantConfig getUserTenantConfig() {
        SharedPreferences settings = activity.getSharedPreferences("tv.galderel.vod", Context.MODE_PRIVATE);
        String json = settings.getString("UserTenantConfig", "");
        Gson gson = new Gson();
        return gson.fromJson(json, UserTenantConfig.class);
    }

    public void saveApiUri(String apiUri) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("tv.galderel.vod", Context.MODE_PRIVATE);
        // The URI is stored Gson-encoded, as a quoted JSON string, so any reader must decode it
        // with Gson too.
        sharedPreferences.edit().putString("API_URI", new Gson().toJson(apiUri)).commit();
    }

    /**
     * Promotes the pending selection, even if null, to the current one before saving, so the
     * stored config and the getters agree after the call.
     */
    public void saveUserTenantConfig() {

        country = pendingCountry;
        partner = pendingPartner;

        SharedPreferences sharedPreferences = activity.getSharedPreferences("tv.galderel.vod", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        UserTenantConfig config = new UserTenantConfig(
                country,
                partner
        );

        Gson gson = new Gson();
        String json = gson.toJson(config);

        // commit writes synchronously under the UserTenantConfig key that getUserTenantConfig
        // reads.
        editor.putString("UserTenantConfig", json).commit();
    }

    public interface OnTaskCompleted {
        public void onResult(DownloadResult result);
    }

    private void setCountries(ArrayList<Country> countries){
        this.countries = countries;
    }

    private void setLanguageSets(ArrayList<TenantLanguageSet> languageSets){
        this.languageSets = languageSets;
    }

    /**
     * Supplies the log tag for the download callback's log lines.
     */
    static String getTag() {
        return logTag;
    }
}

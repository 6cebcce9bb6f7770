/*
 * Saves the app's settings, resource strings, root collection and logged-in user as one JSON entry
 * in private shared preferences, restores them into the managers for offline use, and tries to
 * return online. restoreFromCache reads what saveToCache wrote and pushes it into DataStore,
 * DisplayMgr, UIConfigMgr and AuthMgr. tryGoOnline reloads the application, then the navigation
 * root, then the auth token, each step started from the previous step's callback. It reports the
 * outcome through OnTriedGetOnline.
 */
package tv.galderel.vod.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.offline.OfflineData;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;

public class OfflineModeMgr {
    private static final String logTag = OfflineModeMgr.class.getSimpleName();

    public static OfflineModeMgr getInstance() {
        return instance;
    }

    private static OfflineModeMgr instance;

    private Activity activity;
    private DataStore dataStore;

    /**
     * Called with true once the whole online chain has finished, or with false when the
     * application could not be loaded.
     */
    public interface OnTriedGetOnline {
        void onResult(boolean ok);
    }

    public OfflineModeMgr(Activity activity) {
        instance = this;
        this.activity = activity;
        this.dataStore = DataStore.getInstance();
    }

    /**
     * Returns false when nothing is cached; otherwise applies the cache and returns true. A
     * restore sets ScreenMgr to clear on navigate, and tryGoOnline turns that off again.
     */
    public boolean restoreFromCache() {

        Log.d(logTag, "Get latest user status - logged in or not");
        Log.d(logTag, "If user logged in get resource string and home tree from cache");

        OfflineData cachedData = loadCachedData();
        if (cachedData != null) {

            DataStore.getInstance().setResourceStrings(cachedData.resourceStrings);
            DataStore.getInstance().setRootCollection(cachedData.rootCollection);

            DisplayMgr.getInstance().applySettings(cachedData.appSettings);
            UIConfigMgr.getInstance().applySettings(cachedData.appSettings);

            // A cached user alone marks the session as logged in.
            if (cachedData.user != null){
                AuthMgr.setLoggedIn(true);
                Log.d(logTag, "cached username: " + cachedData.user.username);
            } else {
                Log.d(logTag, "Logged out before");
            }

            // The root collection is null if the cache was saved before it had loaded.
            Log.d(logTag, "cached root collection name: "
                    + (cachedData.rootCollection != null ? cachedData.rootCollection.name : null));

            ScreenMgr.getInstance().setClearOnNavigate(true);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Reads the same preferences file and key that saveToCache writes; Gson returns null for the
     * empty default, which is how restoreFromCache detects an empty cache.
     */
    public OfflineData loadCachedData() {
        SharedPreferences settings = activity.getSharedPreferences("tv.galderel.vod", Context.MODE_PRIVATE);
        String json = settings.getString("OfflineData", "");
        Gson gson = new Gson();
        return gson.fromJson(json, OfflineData.class);
    }

    public void saveToCache() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("tv.galderel.vod", Context.MODE_PRIVATE);

        // retrieve the dataStore offline data
        DataStore dataStore = DataStore.getInstance();
        OfflineData offlineData = new OfflineData();
        offlineData.appSettings = dataStore.getApplicationSettings();
        offlineData.resourceStrings = dataStore.getResourceStrings();
        offlineData.rootCollection = dataStore.getRootCollection();

        // The user is stored only when logged in, so a null cached user means the session was
        // logged out at save time.
        if (AuthMgr.isLoggedIn()) {
            offlineData.user = AuthMgr.getInstance().getToken().user;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(offlineData);
        // commit writes synchronously, so the cache is stored when the method returns.
        editor.putString("OfflineData", json).commit();
    }

    public void tryGoOnline(OnTriedGetOnline onTriedGetOnline) {
        // ProgressDialogMgr shows this only when a connection exists.
        ProgressDialogMgr.getInstance().show(dataStore.getLocalizedString("_Loading_"));

        ApplicationMgr.getInstance().initialize(new ApplicationMgr.OnGetApplication() {
            @Override
            public void onApplicationLoaded(boolean ok) {
                if (ok) {
                    CollectionMgr.getInstance().loadNavigationRoot(new CollectionMgr.OnCompleteListener() {
                        @Override
                        public void onCollectionLoaded(Collection rootCollection) {
                            // Navigation stops clearing history once the root is reloaded, undoing
                            // what restoreFromCache set.
                            ScreenMgr.getInstance().setClearOnNavigate(false);

                            AuthMgr.getInstance().initialize(new AuthMgr.OnTokenInitialized() {
                                @Override
                                public void complete() {
                                    onTriedGetOnline.onResult(true);
                                }
                            });
                        }
                    });

                } else {
                    // The message is a fixed English string, not a localized resource.
                    ErrorWarningDialogMgr.getInstance().showError("The internet connection appears to be offline.");

                    onTriedGetOnline.onResult(false);
                }
            }
        });
    }
}

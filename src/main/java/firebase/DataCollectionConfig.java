/*
 * Decides once, at construction, whether data collection is on by default for one named app
 * instance. The constructor reads device-protected shared preferences first and falls back to the
 * manifest meta-data through readFromManifest. That in turn falls back to true, and the result is
 * fixed in a final field.
 */
package firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Reads whether data collection is enabled by default.
 *
 * <p>The value stored in shared preferences wins; otherwise the manifest meta-data is used, and
 * data collection counts as enabled when neither specifies it.
 */
public final class DataCollectionConfig {

  /**
   * Set only by the constructor, so a preference written later is not seen by an existing
   * instance.
   */
  public final boolean dataCollectionEnabled;

  public DataCollectionConfig(Context applicationContext, String firebaseAppName) {
    // Device-protected storage can be read before the user unlocks the device, so this lookup also
    // works during direct boot.
    Context directBootContext = ContextCompat.createDeviceProtectedStorageContext(applicationContext);
    SharedPreferences sharedPreferences =
        directBootContext.getSharedPreferences(
            "com.google.firebase.common.prefs:" + firebaseAppName, Context.MODE_PRIVATE);
    // Checking contains first separates "absent" from "stored false"; the default true passed to
    // getBoolean is never used because the key is known to exist.
    if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
      dataCollectionEnabled =
          sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      dataCollectionEnabled = readFromManifest(directBootContext);
    }
  }

  private boolean readFromManifest(Context applicationContext) {
    try {
      PackageManager packageManager = applicationContext.getPackageManager();
      if (packageManager != null) {
        ApplicationInfo applicationInfo =
            packageManager.getApplicationInfo(
                applicationContext.getPackageName(), PackageManager.GET_META_DATA);
        if (applicationInfo != null
            && applicationInfo.metaData != null
            && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
          // Example: meta-data value false gives false; if the key is missing, the method skips
          // this and returns true below.
          return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
    }
    // Reached when the PackageManager is null, the package is not found or the key is absent; all
    // of these mean enabled.
    return true;
  }
}

/*
 * Decides where the app goes after the splash screen. If the launch intent is a VIEW action or
 * carries a user_id extra, its data and extras go straight to MainActivity. Otherwise the splash
 * layout is shown, a geolocation request saves country details to preferences, and one second
 * later the server is asked for the current app version. A newer version opens the update dialog
 * and stops there; an equal or lower version, or a failed request, goes on to the notification
 * permission check and then to MainActivity. The early hand-off paths set is_activity_closed, and
 * onSuccess and goNext do nothing once it is set.
 */
package com.jalranor.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalranor.MainActivity;
import com.jalranor.MyApplication;
import com.jalranor.R;
import com.jalranor.common.CustomDialog;
import com.jalranor.common.MyAsyncClass;
import com.jalranor.models.UserModel;
import com.jalranor.utils.Config;
import com.jalranor.utils.UtilMethods;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Holds this activity so the anonymous listeners can pass it as a Context; it is assigned at
     * the start of onCreate, so it is null before then.
     */
    private SplashActivity mContext;
    /**
     * Set to true only after onCreate has forwarded the launch intent to MainActivity; onSuccess
     * and goNext skip their work while it is true.
     */
    private boolean is_activity_closed = false;
    private ProgressBar progressBar;
    /**
     * Registered while the activity is being constructed, which AndroidX requires to happen before
     * the activity is started. The callback calls goNext whether or not notifications were
     * granted, so a refusal never blocks startup.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                UtilMethods.LogMethod("checkNotification123_", "RequestPermission");
                UtilMethods.LogMethod("checkNotification123_isGranted", String.valueOf(isGranted));
                if (isGranted) {
                    goNext();
                } else {
                    goNext();
                }
            });
    /**
     * Callbacks for the version request made in callVersionApi. parseJson fills jVersionName, and
     * onSuccess compares it with this build's version to choose between the update dialog and the
     * permission step.
     */
    private MyAsyncClass.AsyncInterface getVersionListener = new MyAsyncClass.AsyncInterface() {
        // Version code read from data.android_code. It stays 0 when the field is absent, the JSON
        // fails to parse or parseJson has not run, and 0 lets the flow continue to the permission
        // step.
        int jVersionName;

        @Override
        public void onPreExecute() {
            // progressBar is assigned in onCreate before the delayed version request is posted, so
            // it is already set when this runs.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess() {
            UtilMethods.LogMethod("login1234_jVersionCode", String.valueOf(jVersionName));
            UtilMethods.LogMethod("login1234_VERSION_CODE", String.valueOf(118));
            UtilMethods.LogMethod("login1234_is_activity_closed", String.valueOf(is_activity_closed));
            if (!is_activity_closed) {
                // the server reports a newer app version than this build (118)
                if (jVersionName > 118) {
                    // Example: android_code 120 hides the progress bar and shows the update
                    // dialog, and goNext is never reached from here, so the user stays on the
                    // splash. With 118 or lower, askNotificationPermission runs instead.
                    progressBar.setVisibility(View.GONE);
                    CustomDialog.showVersionDialog(mContext, "");
                } else {
                    askNotificationPermission();
                }
            }
        }

        @Override
        public void parseJson(String output) {
            UtilMethods.LogMethod("login1234_ssss", String.valueOf(output));
            try {
                JSONObject jsonObject = new JSONObject(output);
                // Only an object-valued data field is read; any other shape leaves jVersionName
                // unchanged.
                if (jsonObject.has("data") && jsonObject.get("data") instanceof JSONObject) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    if (dataObj.has("android_code")) {
                        jVersionName = dataObj.getInt("android_code");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String err) {
            // A failed version check does not block the user; startup continues exactly as if no
            // update were needed.
            askNotificationPermission();
        }

        @Override
        public HashMap<String, String> setHeaders() {
            HashMap<String, String> headerMap = new HashMap<>();
            // Only an Accept header is sent, and setParams returns null, so no request body is
            // supplied.
            headerMap.put("Accept", "application/json");
            return headerMap;
        }

        @Override
        public RequestBody setParams() {
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Tablets may rotate freely; phones are locked to portrait.
        if (UtilMethods.isTablet(mContext)) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_splash_screen);
        UtilMethods.LogMethod("login1234_SplashActivity", "SplashActivity");
        progressBar = findViewById(R.id.progressBar);

        Intent intent = getIntent();
        UtilMethods.LogMethod("splash123_intent", String.valueOf(intent));
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_VIEW)) {
                intent.getData();
                UtilMethods.LogMethod("splash123_getExtras", String.valueOf(intent.getExtras()));
                // This return skips bindView, the version request and the geo request; the link is
                // handed straight to MainActivity instead of going through goNext.
                openMainFromIntent(intent);
                is_activity_closed = true;
                return;
            }
            Bundle bundle = intent.getExtras();
            UtilMethods.LogMethod("splash123_bundle", String.valueOf(bundle));
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    UtilMethods.LogMethod("splash123_bundle_key", key + " = \"" + bundle.get(key) + "\"");
                }
                // Any non-null user_id extra, whatever its value, sends the whole intent on to
                // MainActivity and skips the version and geo requests.
                String PostId = bundle.getString("user_id");
                if (PostId != null) {
                    openMainFromIntent(intent);
                    is_activity_closed = true;
                    return;
                }
            }
        }
        bindView();

        // The version request is posted one second later on the looper of the thread running
        // onCreate. Navigation waits for its result, so the splash stays up at least that long.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callVersionApi();
            }
        }, 1000);
        // Starts at once and runs independently of the version flow; its result only updates
        // stored country data and never affects navigation.
        getGeoLocationData();
        UtilMethods.LogMethod("MyFirebaseMsgService_device123_idd", String.valueOf(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID)));
    }

    /**
     * Final step of the normal path, reached from askNotificationPermission or the permission
     * callback. It opens MainActivity on the live TV parent fragment and finishes the splash so
     * Back does not return here.
     */
    private void goNext() {
        if (!is_activity_closed) {
            UserModel userModel = MyApplication.getInstance().getPrefManager().getUserData();
            // Logged-in and logged-out users both get the same req_frag value.
            Intent mainIntent = new Intent(mContext, MainActivity.class);
            if (userModel != null) {
                mainIntent.putExtra("req_frag", MainActivity.FRAGMENT_LIVE_TV_PARENT);
            } else {
                mainIntent.putExtra("req_frag", MainActivity.FRAGMENT_LIVE_TV_PARENT);
            }
            startActivity(mainIntent);
            finish();
        }
    }


    /**
     * Forwards the launch intent's data URI and every extra to MainActivity. putExtras runs after
     * req_frag is set, so a req_frag extra already present in the source intent overrides the
     * default.
     */
    private void openMainFromIntent(Intent source) {
        Intent mainIntent = new Intent(mContext, MainActivity.class);
        mainIntent.putExtra("req_frag", MainActivity.FRAGMENT_LIVE_TV_PARENT);
        mainIntent.setData(source.getData());
        mainIntent.putExtras(source);
        startActivity(mainIntent);
        finish();
    }

    private void bindView() {
    }

    private void getGeoLocationData() {
        String getProfileUrl = "https://admin.videoplatform.example/analytics/index.php/plus/settings?key=" + Config.URL_KEY + "&user_id=YOUR_USER_ID";
        UtilMethods.LogMethod("login1234_getGeoLocationData", String.valueOf(getProfileUrl));
        MyAsyncClass myAsyncClass = new MyAsyncClass(mContext, 11011, getProfileUrl, null, new MyAsyncClass.AsyncInterface() {
            // Set in parseJson and written to preferences again in onSuccess; it is still null at
            // that point if the response had no geo.country.code.
            private String countryCode;

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onSuccess() {
                MyApplication.getInstance().getPrefManager().setCountryCode(countryCode);
            }

            @Override
            public void parseJson(String output) {
                try {
                    JSONObject object = new JSONObject(output);
                    // Each of geo.ip, geo.country.code and geo.country.name is stored only when
                    // present. If a JSONException occurs partway, values already stored are kept
                    // and the later fields are skipped.
                    if (object.has("geo")) {
                        JSONObject geo = object.getJSONObject("geo");
                        if (geo.has("ip")) {
                            MyApplication.getInstance().getPrefManager().setCountryIP(geo.getString("ip"));
                        }
                        if (geo.has("country")) {
                            JSONObject country = geo.getJSONObject("country");
                            if (country.has("code")) {
                                countryCode = country.getString("code");
                                MyApplication.getInstance().getPrefManager().setCountryCode(country.getString("code"));
                            }
                            if (country.has("name")) {
                                MyApplication.getInstance().getPrefManager().setCountryName(country.getString("name"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed geo request is ignored; nothing in startup depends on it.
            @Override
            public void onError(String err) {

            }

            @Override
            public HashMap<String, String> setHeaders() {
                return null;
            }

            @Override
            public RequestBody setParams() {
                return null;
            }
        });
        myAsyncClass.execute();
    }

    /**
     * Called once the version check lets startup continue. On API 33 and above, an existing grant
     * goes straight to goNext; otherwise the system prompt is shown and its callback calls goNext.
     * Older versions skip the prompt.
     */
    private void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                UtilMethods.LogMethod("checkNotification123_", "ifff");
                goNext();
            } else {
                UtilMethods.LogMethod("checkNotification123_", "else");
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        } else {
            goNext();
        }
    }

    private void callVersionApi() {
        String getProfileUrl = "https://admin.videoplatform.example/analytics/index.php/endpoint/general_settings/apps_version?key=" + Config.URL_KEY + "&user_id=YOUR_USER_ID&app_id=YOUR_APP_ID";
        UtilMethods.LogMethod("login1234_version", String.valueOf(getProfileUrl));
        // Uses the shared getVersionListener, so this request's result is handled by its onSuccess
        // and onError.
        MyAsyncClass myAsyncClass = new MyAsyncClass(mContext, 11011, getProfileUrl, null, getVersionListener);
        myAsyncClass.execute();
    }
}

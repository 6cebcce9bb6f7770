/*
 * Gives an Android app one object for calling a media backend's content, account, playback-beacon
 * and push-token endpoints, and for gating startup on device-integrity probes. The constructor
 * stores credentials and builds three Retrofit services. Unless skipChecks or debugMode is set, it
 * then runs the emulator, root, taint-tracking, monkey and debugger probes on a worker thread and
 * reports through SecurityCheckCallback. Many call methods pick an identifier from the userToken,
 * profileToken, profileId and channelUserId fields, which the app sets through the setters, then
 * enqueue one request and hand the response body back to the callable as a JSON string.
 * callSettingsAndForceUpdate, callHomeBanner, callShowsByGenre and callBlocksList also parse that
 * JSON into model objects. callBlocksList then fetches carousels that came without items, one
 * after another, through shared fields before it delivers the finished BlocksObject.
 */
package privimex.abdelbasset.mangolibrary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.RootBeerNative;
import com.scottyab.rootbeer.util.QLog;

import cz.msebera.android.httpclient.Header;

import privimex.abdelbasset.mangolibrary.CustomObjects.BannerObject;
import privimex.abdelbasset.mangolibrary.CustomObjects.BlocksObject;
import privimex.abdelbasset.mangolibrary.CustomObjects.CarouselObject;
import privimex.abdelbasset.mangolibrary.CustomObjects.ForceUpdate;
import privimex.abdelbasset.mangolibrary.CustomObjects.ItemCarousel;
import privimex.abdelbasset.mangolibrary.CustomObjects.UserSettings;
import privimex.abdelbasset.mangolibrary.Global.ConstantsMangoLibrary;
import privimex.abdelbasset.mangolibrary.Global.ParametersMangoLibrary;
import privimex.abdelbasset.mangolibrary.Global.UtilsMangoLibrary;
import privimex.abdelbasset.mangolibrary.Interfaces.APIAuth;
import privimex.abdelbasset.mangolibrary.Interfaces.APIBeacon;
import privimex.abdelbasset.mangolibrary.Interfaces.APIGeneral;
import privimex.abdelbasset.mangolibrary.Interfaces.SecurityCheckCallback;
import privimex.abdelbasset.mangolibrary.Interfaces.bannerCallable;
import privimex.abdelbasset.mangolibrary.Interfaces.blocksCallable;
import privimex.abdelbasset.mangolibrary.Interfaces.globalCallable;
import privimex.abdelbasset.mangolibrary.Interfaces.itemCallable;
import privimex.abdelbasset.mangolibrary.Interfaces.userSettingsCallable;
import privimex.abdelbasset.mangolibrary.security.FindDebugger;
import privimex.abdelbasset.mangolibrary.security.FindEmulator;
import privimex.abdelbasset.mangolibrary.security.FindMonkey;
import privimex.abdelbasset.mangolibrary.security.FindTaint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Per-session state lives in instance fields, but the base URLs and kids mode are written to
 * static ConstantsMangoLibrary fields, so switching them here affects every instance in the
 * process.
 */
public class CommonMethods {

    /**
     * Stored at construction. The security probes and the methods without a Context parameter use
     * it.
     */
    private Context context;
    /**
     * Holds the same value as debugMode: it switches off the probes at construction and lets
     * debugToast show messages.
     */
    private boolean debug;
    /**
     * Filled from "player_profile" by callSettingsAndForceUpdate; a key missing there leaves the
     * previous value in place.
     */
    private String watermark;
    private String watermark_logo;
    private String watermark_position;
    /**
     * Sent in the form posts of updateFirebaseToken and deleteFirebaseToken, and replaced by
     * setKeyUser_id.
     */
    private String key;
    /**
     * Also forms part of the FCM topic names built in startTopicFirebase.
     */
    private String user_id;
    private String session_id;
    private String os;
    /**
     * Null until getFCMToken succeeds or setFCMToken runs.
     */
    private String FCM_Token;
    /**
     * Null until setProfileToken runs. Some methods send it alone, while others fall back to
     * userToken depending on UtilsMangoLibrary.checkIfStringEmpty.
     */
    private String profileToken;
    private String app_id ;
    /**
     * Given to the authentication service at construction, and sent as "app_id" in the token posts
     * when it is non-null.
     */
    private String app_id_UpdateOnlineCompetionRate_Auth;
    /**
     * channelUserId and profileId are the id-based counterparts of the tokens, used by the beacon
     * and plus endpoints. Both start as null.
     */
    private String channelUserId;
    private String profileId;
    /**
     * Starts as "" rather than null, so token calls made before setUserToken send an empty string.
     */
    private String userToken = "";
    /**
     * Result of the current blocks load, replaced on each parsed callBlocksList response and
     * filled by getBlocks and the fetch chain.
     */
    private BlocksObject blocksObject;
    /**
     * Keys are carousel positions in "data", so the TreeMap iterates in response order. Each value
     * is a one-entry map from the carousel to its items.
     */
    private TreeMap<Integer, HashMap<CarouselObject, ArrayList<ItemCarousel>>> blocksList;
    private ArrayList<CarouselObject> carouselObjectArrayList;
    /**
     * Queue of carousels still to be fetched from their own api path; index 0 is the one in
     * flight.
     */
    private List<CarouselObject> apiCarousels;

    /**
     * Built once in the constructor. The authentication service gets the second app id, and the
     * general and beacon services get app_id.
     */
    private APIGeneral apiGeneral;
    private APIBeacon apiBeacon;
    private APIAuth apiAuth;

    /**
     * Stores the credentials and then may switch the shared base URLs to dev. It then either
     * reports success at once or runs the security checks. The three API clients are created
     * before the checks are started, so a callback that fires on the UI thread before the
     * constructor returns, through skipChecks or debugMode, can already use apiAuth, apiGeneral
     * and apiBeacon.
     */
    public CommonMethods(String key, String user_id, String os, String app_id, String app_id_UpdateOnlineCompetionRate_Auth, String device_id, String device_type, boolean baseUrlDev, boolean updateOnlineCompletionRateDev, boolean copy_apk_id, boolean copy_device_hash_key, Context context, boolean debugMode, boolean isDemo, String salt, boolean skipChecks, SecurityCheckCallback callback) {
        this.key = key;
        this.user_id = user_id;
        this.os = os;
        this.context = context;
        this.debug = debugMode;
        // Both ids are stored for later use by callForgetPasswordCode and the token posts; the
        // services below receive them directly as arguments.
        setAppID(app_id, app_id_UpdateOnlineCompetionRate_Auth);

        // indexURL and indexBeacon are static, so the dev switch affects every instance in the
        // process. That includes the AsyncHttpClient calls, which read indexURL at call time.
        if (baseUrlDev) ConstantsMangoLibrary.indexURL = "https://dev.admin.streaming-platform.example/analytics/index.php/";
        if (updateOnlineCompletionRateDev) ConstantsMangoLibrary.indexBeacon = "https://dev.admin.streaming-platform.example/analytics/index.php/";
        // Runs before the checks, so the fingerprint is copied even when the checks later fail.
        if (copy_device_hash_key) printHashKey(context);

        // The authentication service is built with app_id_UpdateOnlineCompetionRate_Auth, and the
        // general and beacon services with app_id.
        apiAuth = RetrofitClient.getApiServiceAuthentication(key, user_id, os, app_id_UpdateOnlineCompetionRate_Auth, context, isDemo, device_id, device_type, salt);
        apiGeneral = RetrofitClient.getApiService(key, user_id, os, app_id, context, isDemo, device_id, device_type, salt);
        apiBeacon = RetrofitClient.getApiServiceBeacon(key, user_id, os, app_id, context, isDemo, device_id, device_type, salt);

        // skipChecks bypasses both the notice and the probes. In that case onSuccess runs
        // synchronously on the calling thread, before the constructor returns.
        if (skipChecks) {
            callback.onSuccess();
        } else {
            // Each active non-production flag adds one line; with baseUrlDev and debugMode set,
            // two lines follow the header. Comparing the result with the bare header tells whether
            // any flag was added.
            String toastMessage = "The app is using the following:\n";
            if (baseUrlDev) toastMessage = toastMessage + "- a dev base URL\n";
            if (updateOnlineCompletionRateDev) toastMessage = toastMessage + "- dev update online and completion rate\n";
            if (debugMode) toastMessage = toastMessage + "- security checks are turned off\n";
            if (copy_apk_id) toastMessage = toastMessage + "- copying device id\n";
            if (copy_device_hash_key) toastMessage = toastMessage + "- copying hashed SHA fingerprint\n";
            if (!toastMessage.equalsIgnoreCase("The app is using the following:\n")) {
                // continueInitialization runs only from okayPressed, so the callback waits for the
                // user to dismiss the notice and never fires if it is not dismissed.
                UtilsMangoLibrary.showMessage(context, toastMessage, new UtilsMangoLibrary.PopupCallback() {
                    @Override
                    public void okayPressed() {
                        continueInitialization(debugMode, callback);
                    }
                });
            } else {
                continueInitialization(debugMode, callback);
            }
        }
    }

    private void checkContextNotNull(Context context) {
    }

    /**
     * With debugMode false the probes run on a new thread, so onSuccess or onFail arrives on that
     * worker thread and any UI work must be posted back to the main thread. With debugMode true,
     * onSuccess is called directly on the current thread.
     */
    private void continueInitialization(boolean debugMode, SecurityCheckCallback callback) {
        if (!debugMode) {
            Thread thread = new Thread() {

                @Override
                public void run() {
                    super.run();
                    try {
                        // The || chain stops at the first probe that reports true, and later
                        // probes do not run. For example, once an emulator is found, the root,
                        // taint, monkey and debugger probes are skipped.
                        if (isQEmuEnvDetected() || isRooted() || isTaintTrackingDetected() || isMonkeyDetected() || isDebugged()) {
                            callback.onFail();
                        } else {
                            callback.onSuccess();
                        }
                    } catch (Exception e) {
                        // An Exception from any probe, such as the IllegalStateException thrown by
                        // rootBeerMember, is treated as a failed check.
                        callback.onFail();
                    }
                }
            };
            thread.start();

        } else {
            callback.onSuccess();
        }
    }

    /**
     * Shows the shape shared by the plain wrappers in this class: a network check, an identifier
     * taken from the session fields and one enqueued Retrofit call. On any HTTP response the body
     * is re-serialised with Gson into a JSON string, so a null body, as on an error status,
     * reaches returnString as "null". A transport or conversion failure goes to returnFail. Here
     * profileToken is sent when checkIfStringEmpty(profileToken) returns true, and userToken when
     * it returns false.
     */
    public void callShowReact(Context context, String content_id, String react, globalCallable method) {
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = profileToken;
        if (!UtilsMangoLibrary.checkIfStringEmpty(profileToken)) userOrProfileToken = userToken;
        apiGeneral.showReact(userOrProfileToken, content_id, react).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Reports playback of content_id on the beacon service. It always sends userToken, even when a
     * profile is active, and pairs with callStopWatching, which sends the same token without a
     * content id.
     */
    public void callAuthWatching(Context context, String content_id, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiBeacon.watching(userToken, content_id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends the pin together with userToken to the authentication service. The profile fields play
     * no part, so setUserToken must have been called first.
     */
    public void callAuthorizePin(Context context, String pin, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.authorizePin(userToken, pin).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Uses the profileToken-or-userToken rule of callShowReact, but passes genre_id before the
     * token in the service call.
     */
    public void callGenreDetails(Context context, String genre_id, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = profileToken;
        if (!UtilsMangoLibrary.checkIfStringEmpty(profileToken)) userOrProfileToken = userToken;
        apiGeneral.genreDetails(genre_id, userOrProfileToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * No session field is read, so this call works before any setter has run. The four filter
     * strings are forwarded in parameter order without checks.
     */
    public void callGenresFilledCategoriesByGenre(Context context, String genre, String lang, String sort, String filter, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.genresFilledCategoriesByGenre(genre, lang, sort, filter).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Needs no Context because it skips the network check. With no connection, Retrofit reports
     * the failure through returnFail rather than returnNoInternetAccess.
     */
    public void callGetFullURLFromShortenCode(String code, globalCallable method) {
        apiGeneral.getFullURLFromShortenCode(code).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Ends the playback session opened by callAuthWatching, identified only by userToken.
     */
    public void callStopWatching(Context context, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiBeacon.stopWatching(userToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends profileId when checkIfStringEmpty(profileId) returns true, and channelUserId
     * otherwise. callsetResumeWatching, callupdateOnline and callCompletionRate pick the
     * identifier by the same rule, so a position is written and read back under the same id as
     * long as the fields do not change between calls.
     */
    public void callgetResumeWatching(Context context, String content_id, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String profile_id_channel_user_id = profileId;
        if (!UtilsMangoLibrary.checkIfStringEmpty(profileId)) profile_id_channel_user_id = channelUserId;
        apiBeacon.getResumePosition(content_id, profile_id_channel_user_id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * position comes first in the service call, ahead of content_id and the identifier.
     */
    public void callsetResumeWatching(Context context, String position, String content_id, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String profile_id_channel_user_id = profileId;
        if (!UtilsMangoLibrary.checkIfStringEmpty(profileId)) profile_id_channel_user_id = channelUserId;
        apiBeacon.setResumePosition(position, content_id, profile_id_channel_user_id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Unlike the other methods, the body is turned into text with toString(). A null
                // body, such as on an HTTP error, gives the string "null", as in the other methods.
                method.returnString(String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * The caller, not the session fields, decides which token is sent: isProfile true sends
     * profileToken and false sends userToken. callRequestDownloadContent, the playlist methods and
     * callShowsByCast use the same switch.
     */
    public void callupdateChannelUserBitrate(Context context, boolean isProfile, String device_type, String maximum_bitrate, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = userToken;
        if (isProfile) userOrProfileToken = profileToken;
        apiAuth.updateChannelUserBitrate(userOrProfileToken, device_type, maximum_bitrate).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Has no Context parameter and no network check, so playback code can call it without a
     * Context. The beacon service takes the arguments in a different order: afhash and device_type
     * first, then the identifier, position and last_view_media. A new parameter must therefore be
     * placed by name, not by position.
     */
    public void callupdateOnline(String last_view_media, String afhash, String device_type, String position, String runtime, String update, String user_to_verify_id, globalCallable method) {
        String profile_id_channel_user_id = profileId;
        if (!UtilsMangoLibrary.checkIfStringEmpty(profileId)) profile_id_channel_user_id = channelUserId;
        apiBeacon.updateOnline(afhash, device_type, profile_id_channel_user_id, position, last_view_media, runtime, update, user_to_verify_id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Like callupdateOnline, it skips the network check and reorders the arguments. type,
     * content_id and afhash lead, duration comes before the identifier, and position follows
     * watched_percentage.
     */
    public void callCompletionRate(String type, String content_id, String duration, String position, String device_type, String runtime, String afhash, String watched_percentage, String update, String user_to_verify_id, globalCallable method) {
        String profile_id_channel_user_id = profileId;
        if (!UtilsMangoLibrary.checkIfStringEmpty(profileId)) profile_id_channel_user_id = channelUserId;
        apiBeacon.completionRate(type, content_id, afhash, duration, profile_id_channel_user_id, device_type, runtime, watched_percentage, position, update, user_to_verify_id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * isProfile picks profileToken over userToken; quality and resolution follow item_id and
     * item_type unchanged.
     */
    public void callRequestDownloadContent(Context context, boolean isProfile, String item_id, String item_type, String quality, String resolution, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = userToken;
        if (isProfile) userOrProfileToken = profileToken;
        apiGeneral.requestDownloadContent(userOrProfileToken, item_id, item_type, quality, resolution).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * page is a String here, while several other list calls take it as an int.
     */
    public void callallGenres(Context context, String lang, String page, String sort, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.allGenres(lang, page, sort).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends no session token, so it can run before setUserToken. Nothing in the reply is stored
     * here, so any token the app wants used later must be passed to the setters.
     */
    public void callLoginByPin(Context context, String login_pin, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.loginByPin(login_pin).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Like callLoginByPin, it reads no session field and stores nothing from the reply.
     */
    public void callLoginViaUsername(Context context, String username, String password, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.loginViaUsername(username, password).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * The identifier comes in as a parameter instead of from profileId or channelUserId. The
     * callable sits in the middle of the parameter list, before lang and that identifier.
     */
    public void callNand_Scope_Action_id(Context context, String search_scope, String search_action, String search_id, globalCallable method,String lang, String profile_id_channel_user_id) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.nandScopeActionID(search_scope, search_action, search_id, lang, profile_id_channel_user_id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * search_id moves to the front of the service call, ahead of search_scope and search_action.
     */
    public void callNand_Scope_Action_Channel_id(Context context, String search_scope, String search_action, String search_id, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.nandScopeActionChannelID(search_id, search_scope, search_action).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * page and limit are ints and pass through unchanged after lang.
     */
    public void callNand_Scope_Action_CategoryId(Context context, String search_scope, String search_action, String search_id, String lang, int page, int limit, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.nandScopeActionCategoryId(search_scope, search_action, search_id, lang, page, limit).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * isProfile picks profileId, otherwise channelUserId, with no emptiness check. season_id is
     * passed before order_by, the reverse of their parameter order.
     */
    public void callNand_Scope_Action_ShowId(Context context, String search_scope, String search_action, String search_id, String lang, int page, int limit, boolean isProfile, String order_by, String season_id, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String profile_id_channel_user_id = channelUserId;
        if (isProfile) profile_id_channel_user_id = profileId;
        apiGeneral.nandScopeActionShowID(search_scope, search_action, search_id, lang, page, limit, profile_id_channel_user_id, season_id, order_by).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * request_type is passed before channel_id, the reverse of this method's parameter order.
     */
    public void callPlusLive(Context context, String channel_id, String request_type, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.plusLive(request_type, channel_id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Fetches settings with the fixed flag "yes". On a response it calls back twice: first
     * returnString with the raw JSON, then either returnUserSettings or returnFail, so a callable
     * must not treat the string as the final result.
     */
    public void callSettingsAndForceUpdate(Context context, boolean huawei_release, boolean isAndroidTv, userSettingsCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.plusSettings("yes").enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
                JSONObject jsonObject;

                try {

                    // The "geo" object with "ip", and a nested "country" holding "code" and
                    // "name", are required. If any of them is missing, the JSONException lands in
                    // the outer catch, and returnFail follows the earlier returnString with no
                    // UserSettings.
                    jsonObject = new JSONObject(myResponse);

                    JSONObject geo = jsonObject.getJSONObject("geo");

                    UserSettings userSettings = new UserSettings();

                    userSettings.setCountry_ip(geo.getString("ip"));
                    userSettings.setCountry_code(geo.getJSONObject("country").getString("code"));
                    userSettings.setCountry_name(geo.getJSONObject("country").getString("name"));

                    // optString gives "" when "subscription" is absent, so this value is always
                    // set. The "ch_" keys below are copied only when present.
                    userSettings.setSubscription(jsonObject.optString("subscription"));

                    if (jsonObject.has("ch_bg_app"))
                        userSettings.setCh_bg_app(jsonObject.getString("ch_bg_app"));
                    if (jsonObject.has("ch_logo"))
                        userSettings.setCh_logo(jsonObject.getString("ch_logo"));
                    if (jsonObject.has("ch_footer_logo"))
                        userSettings.setCh_footer_logo(jsonObject.getString("ch_footer_logo"));
                    if (jsonObject.has("ch_yt"))
                        userSettings.setYoutube_url(jsonObject.getString("ch_yt"));

                    // Version parsing has its own try, so a missing platform key, a missing
                    // package or an unparsable code only leaves the version fields unset, and
                    // parsing goes on with "player_profile".
                    try {
                        if (jsonObject.has("apps_versions") && jsonObject.get("apps_versions") instanceof JSONObject) {
                            JSONObject appVersions = jsonObject.getJSONObject("apps_versions");
                            // huawei_release is tested first, so with both flags true the "huawei"
                            // key is read; "android_code" is used only when both flags are false.
                            String apiVersionCode = appVersions.getString(huawei_release ? "huawei" : isAndroidTv ? "android_tv_code" : "android_code");
                            String dismiss = "no";
                            if (appVersions.has("dismiss")) {
                                dismiss = appVersions.getString("dismiss");
                            }

                            // A missing "dismiss" key counts as "no". The test ignores case, so
                            // "YES" also allows dismissing.
                            boolean canDismiss = dismiss.equalsIgnoreCase("yes") ? true : false;

                            int appVC;
                            PackageManager manager = context.getPackageManager();
                            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                            // Spaces and dots are stripped so a dotted version can be read as an
                            // integer: "2.1.0" becomes "210" and "1 5" becomes "15".
                            if (apiVersionCode.contains(" ") || apiVersionCode.contains(".")) {
                                apiVersionCode = apiVersionCode.replace(" ", "");
                                apiVersionCode = apiVersionCode.replace(".", "");
                            }
                            // Any other character, such as a letter, makes parseInt throw
                            // NumberFormatException, which the inner catch absorbs.
                            int apiVC = Integer.parseInt(apiVersionCode);
                            appVC = info.versionCode;

                            ForceUpdate forceUpdate = new ForceUpdate();
                            userSettings.setDismiss(canDismiss);
                            userSettings.setApiVersionCode(apiVC);
                            userSettings.setAppVersionCode(appVC);
                            // An update is needed only when the server code is strictly greater:
                            // 210 against an installed 209 gives true, and 210 against 210 gives
                            // false.
                            userSettings.setNeedsUpdate(apiVC > appVC);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // "player_profile" is read only when it is a JSON object. Each watermark value
                    // is stored both in the UserSettings and in this object's fields.
                    if (jsonObject.has("player_profile") && jsonObject.get("player_profile") instanceof JSONObject) {
                        JSONObject jsonObjectPlayerProfile = jsonObject.getJSONObject("player_profile");

                        if (jsonObjectPlayerProfile.has("watermark")) {
                            userSettings.setWatermark(jsonObjectPlayerProfile.getString("watermark"));
                            watermark = userSettings.getWatermark();
                        }
                        if (jsonObjectPlayerProfile.has("logo")) {
                            userSettings.setWatermark_logo(jsonObjectPlayerProfile.getString("logo"));
                            watermark_logo = userSettings.getWatermark_logo();
                        }
                        if (jsonObjectPlayerProfile.has("position")) {
                            userSettings.setWatermark_position(jsonObjectPlayerProfile.getString("position"));
                            watermark_position = userSettings.getWatermark_position();
                        }
                    }

                    method.returnUserSettings(userSettings);
                } catch (Exception e) {
                    method.returnFail(e);
                }
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * The third argument is fixed at "1"; the token follows the profileToken-or-userToken rule of
     * callShowReact.
     */
    public void callAudioDetails(Context context, String album_id, String quality, String lang, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = profileToken;
        if (!UtilsMangoLibrary.checkIfStringEmpty(profileToken)) userOrProfileToken = userToken;
        apiGeneral.audiosDetails(album_id, userOrProfileToken, "1", quality, lang).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * date is forwarded as the caller formats it; no parsing or validation happens here.
     */
    public void callCatchUpByDate(Context context, String channel_id, String date, int page, int limit, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.catchupByDate(channel_id, date, page, limit).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends userToken with all three password strings; the two new values are not compared here.
     */
    public void callChangeMyPassword(Context context, String current_password, String new_password, String rep_new_password, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.changeMyPassword(userToken, current_password, new_password, rep_new_password).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Reads no session field; the email and code are all the request carries.
     */
    public void callChangePassword(Context context, String email, String code, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.plusChangePassword(email, code).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Identifies the account by the channelUserId field instead of a token, so setChannelUserId
     * must have run first; until then null is passed.
     */
    public void callChangePasswordAction(Context context, String new_password, String rep_new_password, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.changePassword(new_password, rep_new_password, channelUserId).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Adds the app_id field set by setAppID after the contact details and lang.
     */
    public void callForgetPasswordCode(Context context, String email, String mobile, String lang, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.sendForgetPasswordCode(email, mobile, lang, app_id).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Goes through the authentication service with the file name only; no token is attached.
     */
    public void callGetSubtitles(Context context, String filename, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.channelUserSubtitle(filename).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends profileToken as it is, without the userToken fallback, plus a fixed run of "yes" flags
     * around live_id and m_live_id. Like callSettingsAndForceUpdate, it calls returnString with
     * the raw JSON before the parsed returnBannerList or a returnFail.
     */
    public void callHomeBanner(Context context, String live_id, String m_live_id, String resolution_v, int with_genre, String show_api_fields, bannerCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.homeBanner(profileToken, "yes", "yes", "yes", "yes", "yes", "yes", "yes", live_id, m_live_id, "yes", "yes", "yes", "yes", resolution_v, with_genre, show_api_fields).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);

                try {
                    ArrayList<BannerObject> bannerObjectArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(myResponse);
                    // A reply without a "home_banners" array throws here, so returnFail follows
                    // returnString and no list is delivered.
                    JSONArray jsonArray = jsonObject.getJSONArray("home_banners");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        BannerObject bannerObject = new BannerObject();
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (object.has("cat_thumbnail")) {
                            bannerObject.setCat_thumbnail(object.getString("cat_thumbnail"));
                        }
                        if (object.has("category_title_en")) {
                            bannerObject.setCategory_title_en(object.getString("category_title_en"));
                        }
                        if (object.has("category_title_ar")) {
                            bannerObject.setCategory_title_ar(object.getString("category_title_ar"));
                        }
                        if (object.has("cat_description_en")) {
                            bannerObject.setCat_description_en(object.getString("cat_description_en"));
                        }
                        if (object.has("cat_description_ar")) {
                            bannerObject.setCat_description_ar(object.getString("cat_description_ar"));
                        }
                        // A trailer that is not an object is skipped, but a trailer object that
                        // lacks "id" or "playback_url" throws and fails the whole list.
                        if (object.has("trailer") && object.get("trailer") instanceof JSONObject) {
                            bannerObject.setTrailerID(object.getJSONObject("trailer").getString("id"));
                            bannerObject.setTrailerPlayerBackURL(object.getJSONObject("trailer").getString("playback_url"));
                        }
                        if (object.has("cat_vertical_thumbnail")) {
                            bannerObject.setCat_vertical_thumbnail(object.getString("cat_vertical_thumbnail"));
                        }
                        if (object.has("cat_short_title_ar")) {
                            bannerObject.setCat_short_title_ar(object.getString("cat_short_title_ar"));
                        }
                        if (object.has("cat_short_title_en")) {
                            bannerObject.setCat_short_title_en(object.getString("cat_short_title_en"));
                        }
                        if (object.has("cat_title_ar")) {
                            bannerObject.setTitle_ar(object.getString("cat_title_ar"));
                        }
                        if (object.has("cat_title_en")) {
                            bannerObject.setTitle_en(object.getString("cat_title_en"));
                        }
                        if (object.has("category_id")) {
                            bannerObject.setCategory_id(object.getString("category_id"));
                        }
                        if (object.has("banner_type")) {
                            bannerObject.setBanner_type(object.getString("banner_type"));
                        }
                        if (object.has("channel_id")) {
                            bannerObject.setChannel_id(object.getString("channel_id"));
                        }
                        if (object.has("cat_icon")) {
                            bannerObject.setIcon(object.getString("cat_icon"));
                        }
                        // Live banners read the radio flag from "channel_is_radio", and all others
                        // from "cat_is_radio". The live branch is taken only when
                        // checkIfStringEmpty(banner_type) returns true and the type equals "live",
                        // ignoring case.
                        if (UtilsMangoLibrary.checkIfStringEmpty(bannerObject.getBanner_type()) && bannerObject.getBanner_type().equalsIgnoreCase("live")) {
                            if (object.has("channel_is_radio")) {
                                // Only the string "1" marks radio; "0", "true" or anything else
                                // gives false, and an absent key leaves setRadio uncalled.
                                bannerObject.setRadio(object.getString("channel_is_radio").equalsIgnoreCase("1") ? true : false);
                            }

                        } else {
                            if (object.has("cat_is_radio")) {
                                bannerObject.setRadio(object.getString("cat_is_radio").equalsIgnoreCase("1") ? true : false);

                            }
                        }
                        if (object.has("video_id")) {
                            bannerObject.setVideo_id(object.getString("video_id"));
                        }
                        if (object.has("id")) {
                            bannerObject.setId(object.getString("id"));
                        }
                        if (object.has("faved_id")) {
                            bannerObject.setFaved_id(object.getString("faved_id"));
                        }
                        if (object.has("top10")) {
                            bannerObject.setTop10(object.getString("top10"));
                        }
                        if (object.has("top10_order")) {
                            bannerObject.setTop10_order(object.getString("top10_order"));
                        }
                        if (object.has("top10_in")) {
                            bannerObject.setTop10_in(object.getString("top10_in"));
                        }
                        if (object.has("top10_in_en")) {
                            bannerObject.setTop10_in_en(object.getString("top10_in_en"));
                        }
                        if (object.has("img")) {
                            bannerObject.setImg(object.getString("img"));
                        }
                        if (object.has("ltr_img")) {
                            bannerObject.setLtr_img(object.getString("ltr_img"));
                        }
                        if (object.has("geo_countries")) {
                            bannerObject.setGeo_countries(object.getString("geo_countries"));
                        }
                        if (object.has("geo_status")) {
                            bannerObject.setGeo_status(object.getString("geo_status"));
                        }
                        // Every array element yields a BannerObject, even one with none of the
                        // keys above, so list positions match the JSON array.
                        bannerObjectArrayList.add(bannerObject);
                    }
                    method.returnBannerList(bannerObjectArrayList);


                } catch (Exception e) {
                    // A single element that throws aborts the whole list; returnFail then follows
                    // the returnString already sent.
                    e.printStackTrace();
                    method.returnFail(e);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * The captcha answer travels with the email and password; no session field is read.
     */
    public void callLoginViaIdentifier(Context context, String email, String password, String captcha, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.loginViaIdentifier(email, password, captcha).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Mobile login sends no token and stores nothing from the reply.
     */
    public void callLoginViaMobile(Context context, String mobile, String password, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.loginViaMobile(mobile, password).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * isPlus picks both the endpoint and the identifier. The plain branch sends a token to
     * newShowDetails and passes user_info. The plus branch sends an id to plusShow, which takes no
     * user_info. Both get "" in the slot after sort.
     */
    public void callShow(Context context, String show_id, String page, String limit, String order_by, String filter_type, String video_id, String season_id, String sort, String quality, String format, String lang, String profile_id_genre, String area_id, String invisible, String with_genre, String refined_type, String use_cache, String user_info, boolean isPlus, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String profile_id_channel_user_id = profileId;
        // Plain branch: profileToken when checkIfStringEmpty(profileToken) returns true, else
        // userToken. Plus branch: profileId, replaced by channelUserId when
        // checkIfStringEmpty(profileId) returns false. For example, with isPlus true and that
        // check false, channelUserId is sent.
        if (!isPlus) {
            if (UtilsMangoLibrary.checkIfStringEmpty(profileToken)) {
                profile_id_channel_user_id = profileToken;
            } else {
                profile_id_channel_user_id = userToken;
            }
        } else {
            if (!UtilsMangoLibrary.checkIfStringEmpty(profileId)) {
                profile_id_channel_user_id = channelUserId;
            }
        }

        Call<Object> call = isPlus ? apiGeneral.plusShow(profile_id_channel_user_id, show_id, page, limit, order_by, filter_type, season_id, sort, "", quality, format, lang, profile_id_genre, area_id, video_id, invisible, with_genre, use_cache, refined_type)
                : apiGeneral.newShowDetails(profile_id_channel_user_id, show_id, page, limit, order_by, filter_type, season_id, sort, "", quality, format, lang, profile_id_genre, area_id, video_id, invisible, with_genre, use_cache, refined_type, user_info);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * view_past_duration is passed first, then country and limit, which differs from the parameter
     * order.
     */
    public void callMostWatched(Context context, String country, String view_past_duration, String limit, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.mostShowsInPastDurationByCountry(view_past_duration, country, limit).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * The boolean becomes "yes" when true and an empty string when false.
     */
    public void callMostSearchedAllShows(Context context, String country, String source, boolean isSurveyKeyword, String limit, String page, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String isSurveyKeywordString = isSurveyKeyword ? "yes" : "";
        apiGeneral.mostSearchedAllShows(country, source, isSurveyKeywordString, limit, page).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Goes through the authentication service; cast_type is the only argument.
     */
    public void callListCastByType(Context context, String cast_type, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.listCastByType(cast_type).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * isProfile picks the token, which is passed last, after content_id and type. The other
     * playlist methods below use the same token rule and also pass it last.
     */
    public void callAddItemToPlaylist(Context context, boolean isProfile, String content_id, String type, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = userToken;
        if (isProfile) userOrProfileToken = profileToken;
        apiGeneral.addItemToPlaylist(content_id, type, userOrProfileToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Creates a playlist titled title that already holds content_id, in one request.
     */
    public void callAddPlaylistWithItem(Context context, boolean isProfile, String title, String content_id, String type, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = userToken;
        if (isProfile) userOrProfileToken = profileToken;
        apiGeneral.addPlaylistWithItem(title, content_id, type, userOrProfileToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    public void callDeletePlaylist(Context context, boolean isProfile, String playlist_id, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = userToken;
        if (isProfile) userOrProfileToken = profileToken;
        apiGeneral.deletePlaylist(playlist_id, userOrProfileToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    public void callEditPlaylistTitle(Context context, boolean isProfile, String playlist_id, String title, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = userToken;
        if (isProfile) userOrProfileToken = profileToken;
        apiGeneral.editPlaylistTitle(playlist_id, title, userOrProfileToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * limit precedes offset in the service call; both are ints.
     */
    public void callPlaylistDetails(Context context, boolean isProfile, String playlist_id, int limit, int offset, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = userToken;
        if (isProfile) userOrProfileToken = profileToken;
        apiGeneral.playlistDetails(playlist_id, limit, offset, userOrProfileToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    public void callRemoveItemFromPlaylist(Context context, boolean isProfile, String playlist_id, String content_id, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = userToken;
        if (isProfile) userOrProfileToken = profileToken;
        apiGeneral.removeItemFromPlaylist(playlist_id, content_id, userOrProfileToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * The token sits in the middle of the call, after page and limit, and follows the
     * profileToken-or-userToken rule of callShowReact.
     */
    public void callPodcastDetails(Context context, String podcast_id, String season_id, int page, int limit, String order_by, String order_option, String lang, String user_info, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = profileToken;
        if (!UtilsMangoLibrary.checkIfStringEmpty(profileToken)) userOrProfileToken = userToken;
        apiGeneral.podcastDetails(podcast_id, season_id, page, limit, userOrProfileToken, order_by, order_option, lang, user_info).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Each boolean becomes a query string: autostart and ch_vast become "true", use_cache and
     * channel_api_fields become "yes", and false gives "". For example, autostart true and
     * use_cache false send "true" and "".
     */
    public void callChannelDetails(Context context, boolean autostart, boolean use_cache, boolean ch_vast, boolean channel_api_fields, String serial, String genre_id, String category_id, boolean newAPI, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String autostart_String = "";
        String use_cache_String = "";
        String ch_vast_String = "";
        String channel_api_fields_String = "";
        String profile_id_channel_user_id = profileId;

        if (autostart) {
            autostart_String = "true";
        }

        if (use_cache) {
            use_cache_String = "yes";
        }

        if (ch_vast) {
            ch_vast_String = "true";
        }

        if (channel_api_fields)
            channel_api_fields_String = "yes";

        // The identifier follows callShow. newAPI selects the id-based rule and plusLiveChannels;
        // otherwise the token rule and newChannelsList are used. Both endpoints get the same eight
        // arguments.
        if (!newAPI) {
            if (UtilsMangoLibrary.checkIfStringEmpty(profileToken)) {
                profile_id_channel_user_id = profileToken;
            } else {
                profile_id_channel_user_id = userToken;
            }
        } else {
            if (!UtilsMangoLibrary.checkIfStringEmpty(profileId)) {
                profile_id_channel_user_id = channelUserId;
            }
        }

        Call<Object> call = newAPI ? apiGeneral.plusLiveChannels(serial, autostart_String, use_cache_String, ch_vast_String, channel_api_fields_String, profile_id_channel_user_id, genre_id, category_id)
                : apiGeneral.newChannelsList(serial, autostart_String, use_cache_String, ch_vast_String, channel_api_fields_String, profile_id_channel_user_id, genre_id, category_id);
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Plain email and password login; no session field is read.
     */
    public void callLogin(Context context, String email, String password, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.login(email, password).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Uses the app_id parameter, not the field set by setAppID, and fixes the platform to
     * "android" as the last argument.
     */
    public void callRegister(Context context, String name, String email, String gender, String password, String repeat_password, String birthday, String mobile, String country, String hash, String app_id, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.register(name, email, gender, password, repeat_password, birthday, mobile, country, hash, app_id, "android").enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Ends the session of userToken; all_devices is forwarded as the caller's string.
     */
    public void callLogout(Context context, String all_devices, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.logout(userToken, all_devices).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * The query is forwarded unchanged; page and limit are ints.
     */
    public void callSearchCatchup(Context context, String query, int page, int limit, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.searchCatchup(query, page, limit).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Adds the fixed action "search_result" and an identifier chosen as in callgetResumeWatching.
     * page is an int but limit is a String.
     */
    public void callSearchNand(Context context, String query, String scope, int page, String limit, String lang, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String profile_id_channel_user_id = profileId;
        if (!UtilsMangoLibrary.checkIfStringEmpty(profileId)) profile_id_channel_user_id = channelUserId;
        apiGeneral.nandSearchResult(query, page, scope, limit, "search_result", lang, profile_id_channel_user_id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });

    }

    /**
     * Uses a fixed source string and the fixed action "searchVideosShowsSeasons"; no identifier is
     * sent.
     */
    public void callSearchShowsVideos(Context context, int page, String term, String limit, String order_by, String lang, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.nandSearchShowsVideos("awaan", page, "searchVideosShowsSeasons", term, limit, order_by, lang).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Only channel_id is sent; no session field is read.
     */
    public void callGetSchedule(Context context, String channel_id, globalCallable method) {
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.GetSchedule(channel_id).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * show_api_fields moves ahead of page and limit in the service call.
     */
    public void callCategories(Context context, String slug, String page, String limit, String show_api_fields, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.plusCategories(slug, show_api_fields, page, limit).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Adds a fixed "yes" after slug and show_api_fields.
     */
    public void callCategoriesWithShows(Context context, String slug, String show_api_fields, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.categoriesWithShows(slug, show_api_fields, "yes").enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Takes nothing but the callable; no session field is read.
     */
    public void callCountryPhoneCodes(Context context, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.countryPhoneCodes().enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Uses the context stored by the constructor, as do callGetPinCode, callCheckPinCode,
     * callAssignPinCode and callResetPassword, so these need no Context argument.
     */
    public void callForgotPinCode(String email, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.forgotKidsPin(email, userToken).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Asks for the current pin of userToken's account.
     */
    public void callGetPinCode(globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.getKidsPin(userToken).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });

    }

    public void callGroupLiveChannels(Context context, String category_id, String page, String limit, String order_by, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.groupLiveChannels(category_id, page, limit, order_by).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends the pin and userToken; callAssignPinCode sends the same pair to set a new pin.
     */
    public void callCheckPinCode(String pin, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.checkKidsPin(pin, userToken).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });

    }

    public void callAssignPinCode(String pin, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.assignKidsPin(pin, userToken).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });

    }

    /**
     * Only userToken is sent.
     */
    public void callSendVerificationCode(Context context, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.sendVerificationCode(userToken).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends nothing but the request itself, so it can run before any login.
     */
    public void callGenerateQRAndPin(Context context, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.generateQRAndPin().enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Follows the identifier rule of callShow. isPlus selects fullVideo with an id, or
     * newVideoDetails with a token; both use the same argument order.
     */
    public void callFullVideo(Context context, String show_id, String video_id, String genre_id, boolean isPlus, String page, String limit, String order_by, String lang, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String profile_id_channel_user_id = profileId;
        if (!isPlus) {
            if (UtilsMangoLibrary.checkIfStringEmpty(profileToken)) {
                profile_id_channel_user_id = profileToken;
            } else {
                profile_id_channel_user_id = userToken;
            }
        } else {
            if (!UtilsMangoLibrary.checkIfStringEmpty(profileId)) {
                profile_id_channel_user_id = channelUserId;
            }
        }

        Call<Object> call = isPlus ? apiGeneral.fullVideo(show_id, order_by, genre_id, video_id, profile_id_channel_user_id, page, limit, lang)
                : apiGeneral.newVideoDetails(show_id, order_by, genre_id, video_id, profile_id_channel_user_id, page, limit, lang);
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * page is sent twice: as its decimal string, and as a flag that is "yes" only when page > 0.
     * For page 2 the pair is "2" and "yes"; for page 0 it is "0" and "". The other booleans become
     * "yes" or "".
     */
    public void callGetChannelDetails(Context context, String channel_id, int page, boolean is_radio, boolean epg, boolean by_type, boolean plus, globalCallable method) {
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String pageString = "";
        if (page > 0)
            pageString = "yes";

        String epgString = "";
        if (epg)
            epgString = "yes";

        String is_radioString = "";
        if (is_radio)
            is_radioString = "yes";

        String by_typeString = "";
        if (by_type)
            by_typeString = "yes";

        // The identifier starts as userToken. Without plus, profileToken replaces it when
        // checkIfStringEmpty(profileToken) returns true. With plus, it becomes profileId when
        // checkIfStringEmpty(profileId) returns true and channelUserId otherwise, so userToken is
        // never sent on the plus path.
        String profile_id_channel_user_id = userToken;

        if (!plus) {
            if (UtilsMangoLibrary.checkIfStringEmpty(profileToken)) {
                profile_id_channel_user_id = profileToken;
            }
        } else {
            if (UtilsMangoLibrary.checkIfStringEmpty(profileId)) {
                profile_id_channel_user_id = profileId;
            } else {
                profile_id_channel_user_id = channelUserId;
            }
        }

        Call<Object> call = plus ? apiGeneral.plusChannelDetails(channel_id, "" + page, pageString, epgString, is_radioString, by_typeString, profile_id_channel_user_id)
                : apiGeneral.newChannelDetails(channel_id, "" + page, pageString, epgString, is_radioString, by_typeString, profile_id_channel_user_id);
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends profileToken without the userToken fallback; callHideFromResumeWatching does the same.
     */
    public void callResumeWatchingGrouped(Context context, String limit, String source_limit, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.resumeWatchingGrouped(limit, source_limit, profileToken).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    public void callHideFromResumeWatching(Context context, String item_id, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.hideFromResumeWatching(item_id, profileToken).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Creates a profile under the account of userToken; kids_pin and type are forwarded as given.
     */
    public void callCreateProfile(Context context, String fullname, String browser_id, String kids_pin, String type, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.createProfile(userToken, fullname, browser_id, kids_pin, type).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * isPlusV true sends profileToken and false sends userToken, together with account_id.
     */
    public void callProfile(Context context, String account_id, boolean isPlusV, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String profile_id_channel_user_id = userToken;
        if (isPlusV)
            profile_id_channel_user_id = profileToken;
        apiAuth.profile(profile_id_channel_user_id, account_id).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends userToken and account_id. Nothing here stores the reply, so setProfileToken must be
     * called with the returned token for later profile calls to send it.
     */
    public void callProfileToken(Context context, String account_id, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.profileToken(userToken, account_id).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Calls the three-argument deleteProfile with account_id and kids_pin; callDeleteProfile below
     * uses a four-argument form.
     */
    public void callDeleteSubProfile(Context context, String account_id, String kids_pin, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.deleteProfile(userToken, account_id, kids_pin).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Passes password and service before account_id, unlike callDeleteSubProfile.
     */
    public void callDeleteProfile(Context context, String account_id, String password, String service, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.deleteProfile(userToken, password, service, account_id).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * isPafile true sends profileToken, otherwise userToken; all other values are forwarded in
     * parameter order.
     */
    public void callUpdateProfile(Context context, boolean isPafile, String fullname, String birthday_day, String birthday_month, String birthday_year, String old_password, String new_password, String new_password_confirmation, String site_id, String site_title, String site_url, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String profile_id_channel_user_id = userToken;
        if (isPafile)
            profile_id_channel_user_id = profileToken;
        apiAuth.updateProfile(profile_id_channel_user_id, fullname, birthday_day, birthday_month, birthday_year, old_password, new_password, new_password_confirmation, site_id, site_title, site_url).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * The subtitle comes before the token in the call; isPlus true sends profileToken.
     */
    public void callUpdateSubtitle(Context context, String subtitle, boolean isPlus, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String profile_id_channel_user_id = userToken;
        if (isPlus)
            profile_id_channel_user_id = profileToken;
        apiAuth.updateChannelUserSubtitle(subtitle, profile_id_channel_user_id).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends profileToken, not userToken, with the sub-profile's account_id.
     */
    public void callUpdateSubProfile(Context context, String account_id, String fullname, String browser_id, String kids_pin, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.updateSubProfile(profileToken, account_id, fullname, browser_id, kids_pin).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * isAllV2 becomes "yes" or "", and profileToken is sent without a fallback.
     */
    public void callShowRecommendation(Context context, int watch_count, int limit, boolean isAllV2, String component_type, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String allV2String = "";
        if (isAllV2)
            allV2String = "yes";

        apiGeneral.showRecommendation(profileToken, watch_count, limit, allV2String, component_type).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * The token is chosen by isProfile and passed last; page and limit are ints.
     */
    public void callShowsByCast(Context context, boolean isProfile, String cast_id, String cast_type, int page, int limit, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = userToken;
        if (isProfile) userOrProfileToken = profileToken;
        apiGeneral.showsByCast(cast_id, cast_type, page, limit, userOrProfileToken).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Loads the block layout; the three booleans become "yes" or "". With only_string true, the
     * raw JSON goes to returnString. Otherwise getBlocks parses it and may start a chain of
     * per-carousel fetches before returnBlocks. The result is built in shared fields, so one load
     * should finish before the next one starts on the same object.
     */
    public void callBlocksList(Context context, boolean isAllV2, boolean migrateBlocksOrder, boolean migratePreparationAndWidgets, boolean only_string, String sort_carousel_items, int offset, int limit, int page, String order_by_title, String type, String filter, String version, blocksCallable blocksCallable) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context))
            blocksCallable.returnNoInternetAccess();
        String allV2String = "";
        if (isAllV2)
            allV2String = "yes";

        String migrateBlocksOrderString = "";
        if (migrateBlocksOrder)
            migrateBlocksOrderString = "yes";

        String migratePreparationAndWidgetsString = "";
        if (migratePreparationAndWidgets)
            migratePreparationAndWidgetsString = "yes";

        apiGeneral.listBlocks(allV2String, migrateBlocksOrderString, sort_carousel_items, offset, limit, page, profileToken, migratePreparationAndWidgetsString, order_by_title, type, filter, version).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                if (!only_string) {
                    // A fresh BlocksObject is created for each parsed response before getBlocks
                    // rebuilds the lists it points to.
                    blocksObject = new BlocksObject();
                    getBlocks(myResponse, blocksCallable);
                } else {
                    blocksCallable.returnString(myResponse);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                blocksCallable.returnFail(t);
            }
        });
    }

    /**
     * Forwards the identifier first, then reorders the rest: limit precedes page,
     * max_not_paginated_count precedes filter_type, and two fixed "yes" values are inserted. It
     * calls returnString with the raw JSON, then returnLists or returnFail.
     */
    public void callShowsByGenre(Context context, String genre_id, String page, String limit, String country, String device, String order_by, String filter_type, String max_not_paginated_count, String max_paginated_checked_items_count, String with_show_api_fields, String lang, itemCallable itemCallable) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context))
            itemCallable.returnNoInternetAccess();

        String profile_id_channel_user_id = profileId;
        if (!UtilsMangoLibrary.checkIfStringEmpty(profileId)) profile_id_channel_user_id = channelUserId;
        apiGeneral.showsByGenre(profile_id_channel_user_id, genre_id, limit, country, device, order_by, max_not_paginated_count, filter_type, "yes", page, "yes", lang).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                itemCallable.returnString(myResponse);

                try {
                    // The reply must hold a "data" object with both a "shows" and a "genres"
                    // array; if either is missing, only returnFail is delivered after the string.
                    JSONObject jsonObject = new JSONObject(myResponse).getJSONObject("data");
                    JSONArray jsonArrayShows = jsonObject.getJSONArray("shows");
                    JSONArray jsonArrayGenres = jsonObject.getJSONArray("genres");
                    ArrayList<ItemCarousel> showsList = new ArrayList<>();
                    ArrayList<ItemCarousel> genresList = new ArrayList<>();
                    for (int i = 0; i < jsonArrayShows.length(); i++) {
                        ItemCarousel itemCarousel = new ItemCarousel();
                        JSONObject object = jsonArrayShows.getJSONObject(i);

                        if (object.has("img")) {
                            itemCarousel.setImg(object.getString("img"));
                        }
                        if (object.has("ltr_img")) {
                            itemCarousel.setLtr_img(object.getString("ltr_img"));
                        }
                        if (object.has("thumbnail")) {
                            itemCarousel.setThumbnail(object.getString("thumbnail"));
                        }
                        if (object.has("vertical_thumbnail")) {
                            itemCarousel.setVertical_thumbnail(object.getString("vertical_thumbnail"));
                        }
                        if (object.has("app_thumbnail")) {
                            itemCarousel.setApp_thumbnail(object.getString("app_thumbnail"));
                        }
                        if (object.has("parent_id")) {
                            itemCarousel.setParent_id(object.getString("parent_id"));
                        }
                        if (object.has("channel_id")) {
                            itemCarousel.setChannel_id(object.getString("channel_id"));
                        }
                        if (object.has("top10")) {
                            itemCarousel.setTop10(object.getString("top10"));
                        }
                        if (object.has("top10_order")) {
                            itemCarousel.setTop10_order(object.getString("top10_order"));
                        }
                        if (object.has("top10_in")) {
                            itemCarousel.setTop10_in(object.getString("top10_in"));
                        }
                        if (object.has("top10_in_en")) {
                            itemCarousel.setTop10_in_en(object.getString("top10_in_en"));
                        }
                        if (object.has("title_ar")) {
                            itemCarousel.setTitle_ar(object.getString("title_ar"));
                        }
                        if (object.has("title_en")) {
                            itemCarousel.setTitle_en(object.getString("title_en"));
                        }
                        if (object.has("id")) {
                            itemCarousel.setId(object.getString("id"));
                        }
                        if (object.has("geo_countries")) {
                            itemCarousel.setGeo_countries(object.getString("geo_countries"));
                        }
                        if (object.has("geo_status")) {
                            itemCarousel.setGeo_status(object.getString("geo_status"));
                        }
                        showsList.add(itemCarousel);

                    }

                    for (int i = 0; i < jsonArrayGenres.length(); i++) {
                        ItemCarousel itemCarousel = new ItemCarousel();
                        JSONObject object = jsonArrayGenres.getJSONObject(i);

                        // A genre's "title" is stored through setTitle_ar, and its "title_en"
                        // through setTitle_en.
                        if (object.has("title")) {
                            itemCarousel.setTitle_ar(object.getString("title"));
                        }
                        if (object.has("title_en")) {
                            itemCarousel.setTitle_en(object.getString("title_en"));
                        }
                        if (object.has("id")) {
                            itemCarousel.setId(object.getString("id"));
                        }
                        genresList.add(itemCarousel);

                    }

                    // Genres are the first argument and shows the second, the reverse of the order
                    // in which they were built.
                    itemCallable.returnLists(genresList, showsList);
                } catch (Exception e) {
                    e.printStackTrace();
                    itemCallable.returnFail(e);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                itemCallable.returnFail(t);
            }
        });
    }

    /**
     * Adds show_id for profileToken, with a fixed "0" as the third value.
     */
    public void callFavoriteShowsPost(Context context, String show_id, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.postFavoriteShows(profileToken, show_id, "0").enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    public void callFavoriteShowsGet(Context context, String limit, String page, String order_by, String lang, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.getFavoriteShows(profileToken, limit, page, order_by, lang).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                // On a non-2xx status the callable gets the HTTP reason phrase from
                // response.message() instead of JSON, so it must tell the two apart. callMyHistory
                // and callUsersPlaylists do the same.
                if (response.isSuccessful()) {
                    String myResponse = gson.toJson(response.body());
                    method.returnString(myResponse);
                } else {
                    method.returnString(response.message());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends profileToken with the int values show_upcoming and limit.
     */
    public void callMyHistory(Context context, boolean is_plus, int show_upcoming, int limit, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.getMyHistory(profileToken, show_upcoming, limit).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    String myResponse = gson.toJson(response.body());
                    method.returnString(myResponse);
                } else {
                    method.returnString(response.message());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * is_plus true sends profileToken and false sends userToken, before show_id.
     */
    public void callRemoveFromMyHistory(Context context, boolean is_plus, String show_id, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String profileIdOrUserToken = userToken;
        if (is_plus) profileIdOrUserToken = profileToken;
        apiGeneral.removeFromMyHistory(profileIdOrUserToken, show_id).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    public void callScreenSaver(Context context, String frontend_type, String watchlist_type, int page, int limit, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.screenSaver(frontend_type, frontend_type, page, limit).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends only the email, after the network check on the stored context.
     */
    public void callResetPassword(String email, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiAuth.authResetPassword(email).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Picks the identifier as in callgetResumeWatching; search_text goes before search_type.
     */
    public void callSearch(Context context, String search_type, String search_text, String category_slug, String genre_id, String limit, String order_by, String filter_type, String device, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String profile_id_channel_user_id = profileId;
        if (!UtilsMangoLibrary.checkIfStringEmpty(profileId)) profile_id_channel_user_id = channelUserId;

        Call<Object> call = apiGeneral.plusSearchResult(search_text, search_type, category_slug, genre_id, profile_id_channel_user_id, limit, order_by, filter_type, device);
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * The token follows callShowReact's rule but is passed last; callRentalsList does the same and
     * adds lang after it.
     */
    public void callRentalsHistory(Context context, int page, int limit, String country_code, String list_type, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String profile_id_or_user_token = profileToken;

        if (!UtilsMangoLibrary.checkIfStringEmpty(profileToken)) profile_id_or_user_token = userToken;

        apiGeneral.rentalsHistory(page, limit, country_code, list_type, profile_id_or_user_token).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    public void callRentalsList(Context context, int page, int limit, String country_code, String list_type, String lang, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String profile_id_or_user_token = profileToken;

        if (!UtilsMangoLibrary.checkIfStringEmpty(profileToken)) profile_id_or_user_token = userToken;

        apiGeneral.rentalsList(page, limit, country_code, list_type, profile_id_or_user_token, lang).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends the caller's token with fixed literals, an empty item id and the carousels action.
     * callCustomShowsBannerLoadMore differs only in item_id and the carousel-items action.
     */
    public void callCustomShowsBanner(Context context, String token, String lang, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.customShowsBannerLoadMore("admc", "all", "yes", "yes", token, "", "custom_widgets_carousels", "widgets_1", lang).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    public void callCustomShowsBannerLoadMore(Context context, String item_id, String token, String lang, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.customShowsBannerLoadMore("admc", "all", "yes", "yes", token, item_id, "custom_widgets_carousel_items", "widgets_1", lang).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Sends the deep link and slug for a video; callShortenURLShow sends the same pair to the show
     * endpoint.
     */
    public void callShortenURLVideo(Context context, String deep_link_uri, String slug, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.shortenURLVideo(deep_link_uri, slug).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    public void callShortenURLShow(Context context, String deep_link_uri, String slug, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        apiGeneral.shortenURLShow(deep_link_uri, slug).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Skips the network check and needs no Context; userToken alone identifies the account.
     */
    public void listUserPlan(globalCallable method) {
        apiAuth.listUserPlans(userToken).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    private static void handleTopicSubscribed(Void unused) {}

    /**
     * Logs the token on success. A failed fetch is logged as a warning, and nothing is stored or
     * reported.
     */
    private static void logTopicSubscriptionResult(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("startTopicFirebase", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String token = task.getResult();
        UtilsMangoLibrary.log("startTopicFirebase", token);
    }

    /**
     * Enables automatic FCM initialisation and always subscribes to a topic made of a fixed prefix
     * and user_id. When isGeneralNotification is true, it also subscribes to the same name with
     * "_" and USERNAME appended. For user_id "7" and USERNAME "u1", that extra topic ends in
     * "_7_u1".
     */
    public void startTopicFirebase(Context context, boolean isGeneralNotification, String USERNAME) {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        if (isGeneralNotification)
            FirebaseMessaging.getInstance().subscribeToTopic("mangomolo_" + user_id + "_" + USERNAME);

        FirebaseMessaging.getInstance().subscribeToTopic("mangomolo_" + user_id)
                .addOnSuccessListener(CommonMethods::handleTopicSubscribed);

        // The token fetched here is only logged, not stored in FCM_Token; getFCMToken does that.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(CommonMethods::logTopicSubscriptionResult);
    }

    /**
     * Passes the token task result on to the callable. A failure calls returnFail with the task's
     * exception. On success the token is stored in FCM_Token before returnString, so
     * updateFirebaseToken and deleteFirebaseToken can send it.
     */
    private void fcmTokenResult(globalCallable method, Task<String> task) {
        if (!task.isSuccessful()) {
            method.returnFail(task.getException());
            Log.w("ERROR", "Fetching FCM registration token failed", task.getException());
            return;
        }
        // Get new FCM registration token
        String token = task.getResult();
        UtilsMangoLibrary.log("getFCMToken", token);
        FCM_Token = token;
        method.returnString(FCM_Token);
    }

    /**
     * FirebaseMessaging completes the task later; the callable hears back only through
     * fcmTokenResult.
     */
    public void getFCMToken(Context context, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> fcmTokenResult(method, task));
    }

    /**
     * Posts form parameters with AsyncHttpClient rather than a Retrofit service, to a path under
     * ConstantsMangoLibrary.indexURL read at call time, so the dev switch in the constructor
     * applies. key and user_id come from the fields, and userToken goes under
     * ParametersMangoLibrary.X_API_KEY.
     */
    public void updateFirebaseToken(Context context, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        RequestParams requestParams = new RequestParams();
        requestParams.add(ParametersMangoLibrary.user_id, user_id);
        requestParams.add(ParametersMangoLibrary.key, key);
        requestParams.add(ParametersMangoLibrary.os, os);
        requestParams.add(ParametersMangoLibrary.X_API_KEY, userToken);
        requestParams.add("device_type", "android");
        // FCM_Token is concatenated to "", so before getFCMToken or setFCMToken has run, the
        // literal string "null" is sent.
        requestParams.add("token", "" + FCM_Token);

        // app_id is added only when the id set by setAppID is non-null.
        if (app_id_UpdateOnlineCompetionRate_Auth != null)
            requestParams.add("app_id", app_id_UpdateOnlineCompetionRate_Auth);

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

        asyncHttpClient.post(ConstantsMangoLibrary.indexURL + "endpoint/devices_tokens/insert_token", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Success covers 2xx statuses. The body bytes become a String in the platform
                // default charset, which is UTF-8 on Android.
                method.returnString(new String(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any other status or an I/O error goes to returnFail with the library's
                // Throwable.
                method.returnFail(error);
            }
        });
    }

    /**
     * Sends the same parameters as updateFirebaseToken to the delete path, so the FCM_Token in the
     * field must be the one registered earlier.
     */
    public void deleteFirebaseToken(Context context, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        RequestParams requestParams = new RequestParams();
        requestParams.add(ParametersMangoLibrary.user_id, user_id);
        requestParams.add(ParametersMangoLibrary.key, key);
        requestParams.add(ParametersMangoLibrary.os, os);
        requestParams.add(ParametersMangoLibrary.X_API_KEY, userToken);
        requestParams.add("device_type", "android");
        requestParams.add("token", "" + FCM_Token);

        if (app_id_UpdateOnlineCompetionRate_Auth != null)
            requestParams.add("app_id", app_id_UpdateOnlineCompetionRate_Auth);

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

        asyncHttpClient.post(ConstantsMangoLibrary.indexURL + "endpoint/devices_tokens/delete_token", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                method.returnString(new String(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                method.returnFail(error);
            }
        });
    }

    /**
     * No Context, network check or token is involved.
     */
    public void listAvailablePlans(globalCallable method) {
        apiAuth.listAvailablePlans().enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * isArabicBoolean picks the Arabic or the English country list; both share the same callback.
     */
    public void getEnglishAndArabicCountries(Context context, boolean isArabicBoolean, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();

        Call<Object> call;
        if (isArabicBoolean) {
            call = apiAuth.arabicCountries();
        } else {
            call = apiAuth.englishCountries();
        }
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Reads no session field and skips the network check.
     */
    public void listAnnouncements(globalCallable method) {
        apiGeneral.listAnnouncements().enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                String myResponse = gson.toJson(response.body());
                method.returnString(myResponse);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * user_id here is the parameter, not the field. A non-2xx reply yields response.message(), as
     * in callFavoriteShowsGet.
     */
    public void callUsersPlaylists(Context context, boolean isProfile, String user_id, int page, int order, globalCallable method) {
        checkContextNotNull(context);
        if (!UtilsMangoLibrary.isNetworkAvailable(context)) method.returnNoInternetAccess();
        String userOrProfileToken = userToken;
        if (isProfile) userOrProfileToken = profileToken;
        apiGeneral.usersPlaylists(user_id, page, order, userOrProfileToken).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    String myResponse = gson.toJson(response.body());
                    method.returnString(myResponse);
                } else {
                    method.returnString(response.message());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                method.returnFail(t);
            }
        });
    }

    /**
     * Shows a short toast only when debugMode was true at construction; appending "" turns a null
     * msg into "null".
     */
    public void debugToast(Context context, String msg) {
        if (debug) Toast.makeText(context, msg + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true as soon as one probe fires. RootBeer's app and "su" binary checks run first,
     * then the property, mount, test-key, su-lookup and native probes defined below, and a binary
     * check for "magisk" last.
     */
    public boolean isRooted() {
        // Run all checks
        RootBeer rootChecker = new RootBeer(context);

        return rootChecker.detectRootManagementApps()
                || rootChecker.detectPotentiallyDangerousApps()
                || rootChecker.checkForBinary("su")
                || hasSuspiciousSystemProperties()
                || hasSuspiciousMounts()
                || testKeys()
                || checkForSuBinary()
                || checkForRootNative(rootChecker)
                || rootChecker.checkForBinary("magisk");
    }

    /**
     * RootBeer keeps its path lists (in its Const class) and its logging flag to itself; they are
     * read from it by reflection, as Utilities.getProp reads the hidden SystemProperties. A null
     * target reads Const; a name that is no field is called as a method without arguments.
     */
    private static Object rootBeerMember(Object target, String name) {
        try {
            // With a null target the class is looked up by name, so a missing class throws
            // ClassNotFoundException, which is wrapped below.
            Class<?> owner = target != null ? target.getClass() : Class.forName("com.scottyab.rootbeer.Const");
            // Only fields declared by that exact class are searched, and the first name match is
            // made accessible and read; a null target can read only a static field.
            for (Field field : owner.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return field.get(target);
                }
            }
            // When no field matched, a no-argument method of that name is tried.
            // NoSuchMethodException or a throwing invocation ends in the IllegalStateException
            // below.
            Method method = owner.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            // The unchecked IllegalStateException propagates out of isRooted, and
            // continueInitialization's catch turns it into onFail.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the mount command and flags any path listed in RootBeer's
     * "pathsThatShouldNotBeWritable" that is mounted with the rw option.
     */
    boolean hasSuspiciousMounts() {
        String[] lines = null;
        try {
            InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
            if (inputStream != null) {
                // The "\A" delimiter makes next() return the whole output as one token, which is
                // then split into lines. Empty output makes next() throw NoSuchElementException,
                // so lines stays null and the method returns false.
                lines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
        }
        if (lines != null) {
            boolean foundKey = false;
            for (String line : lines) {
                String arr[] = line.split(" ");
                // A line with fewer than six space-separated fields cannot hold both a mount point
                // and an options list.
                if (arr.length < 6) {
                    // If we don't have enough options per line, skip this and log an error
                    QLog.e("Error formatting mount line: " + line);
                    continue;
                }

                // The fields follow the "device on path type fs (options)" layout: "/dev/x on
                // /system type ext4 (rw,seclabel)" gives the mount point "/system" and the options
                // "(rw,seclabel)".
                String mountPoint = arr[2];
                String mountOptions = arr[5];

                // Check whether these paths are mounted with r/w access
                for (String pathToCheck : (String[]) rootBeerMember(null, "pathsThatShouldNotBeWritable")) {
                    if (mountPoint.equalsIgnoreCase(pathToCheck)) {
                        // Removing the brackets turns "(rw,seclabel)" into "rw,seclabel", whose
                        // first option "rw" matches.
                        mountOptions = mountOptions.replace("(", "").replace(")", "");
                        for (String option : mountOptions.split(",")) {
                            if (option.equalsIgnoreCase("rw")) {
                                QLog.v(pathToCheck + " path is mounted with rw permissions! " + line);
                                foundKey = true;
                                // The break leaves only the option loop. Scanning goes on, and
                                // foundKey stays true once set.
                                break;
                            }
                        }
                    }
                }

            }
            if (foundKey) return true;
        }
        return false;
    }

    /**
     * Runs getprop and flags ro.debuggable set to 1 or ro.secure set to 0.
     */
    boolean hasSuspiciousSystemProperties() {
        // Create hash map of system properties to check and their bad values
        HashMap<String, String> propsToCheck = new HashMap<>();
        propsToCheck.put("ro.debuggable", "1");
        propsToCheck.put("ro.secure", "0");

        String[] lines = null;
        try {
            InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
            if (inputStream != null) {
                lines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
        }

        if (lines != null) {
            boolean foundKey = false;
            for (String line : lines) {
                for (String key : propsToCheck.keySet()) {
                    if (line.contains(key)) {
                        // getprop prints lines such as "[ro.secure]: [0]". That line contains both
                        // the key and "[0]", so it is flagged, while "[ro.secure]: [1]" is not.
                        String badValue = "[" + propsToCheck.get(key) + "]";
                        if (line.contains(badValue)) {
                            QLog.v(key + " = " + badValue + " detected!");
                            foundKey = true;
                        }
                    }
                }
            }
            if (foundKey) return true;
        }

        return false;
    }

    /**
     * A Build.TAGS value of "release-keys" gives false; one containing "test-keys" gives true, and
     * a null value gives false.
     */
    private static boolean testKeys() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    /**
     * Asks the shell for "which su", and any line of output counts as found. Any Throwable is
     * swallowed and gives false, and the process is destroyed in every case.
     */
    private static boolean checkForSuBinary() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                return true;
            }
        } catch (Throwable t) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * Returns false instead of failing when RootBeer's native library did not load.
     */
    private static boolean checkForRootNative(RootBeer rootChecker) {
        if (!new RootBeerNative().wasNativeLibraryLoaded()) {
            QLog.e("We could not load the native library to test for root");
            return false;
        }

        // RootBeer's "getPaths" list is read by reflection, and "su" is appended to each entry
        // with no separator added.
        String[] suDirectories = (String[]) rootBeerMember(null, "getPaths");
        String[] paths = new String[suDirectories.length];
        for (int i = 0; i < suDirectories.length; i++) {
            paths[i] = suDirectories[i] + "su";
        }

        RootBeerNative rootBeerNative = new RootBeerNative();
        try {
            // Logging follows RootBeer's own loggingEnabled flag, and a count above zero from the
            // native check means root.
            rootBeerNative.setLogDebugMessages((Boolean) rootBeerMember(rootChecker, "loggingEnabled"));
            return rootBeerNative.checkForRoot(paths) > 0;
        } catch (UnsatisfiedLinkError e) {
            // A missing native symbol raises UnsatisfiedLinkError, an Error that
            // continueInitialization's catch of Exception would not stop, so it is mapped to false
            // here.
            return false;
        }
    }

    /**
     * Passes on FindMonkey.isUserAMonkey unchanged.
     */
    public boolean isMonkeyDetected() {
        if (FindMonkey.isUserAMonkey()) {
            return true;
        }
        return false;
    }

    /**
     * One emulator sign is enough; the probes after the first one that returns true are not run.
     */
    public boolean isQEmuEnvDetected() {
        return FindEmulator.hasKnownDeviceId(context)
                || FindEmulator.hasKnownImsi(context)
                || FindEmulator.hasEmulatorBuild(context)
                || FindEmulator.hasKnownPhoneNumber(context)
                || FindEmulator.hasPipes()
                || FindEmulator.hasQEmuDrivers()
                || FindEmulator.hasEmulatorAdb()
                || FindEmulator.hasQEmuFiles()
                || FindEmulator.hasGenyFiles()

                ;
    }

    /**
     * True when any of the four taint or analysis probes fires; the two package checks use the
     * stored context.
     */
    public boolean isTaintTrackingDetected() {
        return FindTaint.hasAppAnalysisPackage(context)
                || FindTaint.hasTaintClass()
                || FindTaint.hasTaintMemberVariables()
                || FindTaint.hasOppoScreenRecorderPackage(context)
                ;
    }

    /**
     * hasTracerPid may throw. That is logged and counted as no tracer, so isBeingDebugged alone
     * can still report a debugger.
     */
    public boolean isDebugged() {
        boolean tracerPid = false;
        try {
            tracerPid = FindDebugger.hasTracerPid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FindDebugger.isBeingDebugged() || tracerPid;
    }

    /**
     * Parses the blocks JSON into blocksObject. Every entry of "data" becomes a CarouselObject
     * keyed in blocksList by its index and holding its inline items. Entries with no items but a
     * non-empty "api" are queued in apiCarousels and keep an empty list until getCarouselFromAPI
     * fills them. returnBlocks comes once that queue has been worked through, or at once when
     * nothing was queued.
     */
    private void getBlocks(String jsonBlocks, blocksCallable blocksCallable) {
        try {
            // A missing or non-array "data" throws here, and the catch reports returnFail without
            // any blocks.
            JSONArray jsonArray = new JSONObject(jsonBlocks).getJSONArray("data");
            blocksList = new TreeMap<>();
            carouselObjectArrayList = new ArrayList<>();
            apiCarousels = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                CarouselObject carouselObject = new CarouselObject();
                JSONObject objectCarousel = jsonArray.getJSONObject(i);
                HashMap<CarouselObject, ArrayList<ItemCarousel>> hashMap = new HashMap<>();
                ArrayList<ItemCarousel> itemCarouselArrayList = new ArrayList<>();
                // The position equals the index in "data", which is also the blocksList key, so a
                // later fetch can put its items back in the same slot.
                carouselObject.setPosition(i);

                if (objectCarousel.has("image_aspect_ratio_app")) {
                    carouselObject.setImage_aspect_ratio_app(objectCarousel.getString("image_aspect_ratio_app"));
                }
                if (objectCarousel.has("api")) {
                    carouselObject.setApi(objectCarousel.getString("api"));
                }
                // "genre_id" goes through setApi only when "api" is missing or empty, so a
                // non-empty "api" path is kept.
                if (objectCarousel.has("genre_id") && objectCarousel.optString("api").equalsIgnoreCase("")) {
                    carouselObject.setApi(objectCarousel.getString("genre_id"));
                }
                // "id" and "title_en" are required. An entry without either one throws, which
                // aborts the whole parse with returnFail rather than skipping that entry.
                carouselObject.setId(objectCarousel.getString("id"));
                if (objectCarousel.has("load_more")) {
                    carouselObject.setLoad_more(objectCarousel.getString("load_more"));
                }
                carouselObject.setTitle_en(objectCarousel.getString("title_en"));
                if (objectCarousel.has("type")) {
                    carouselObject.setType(objectCarousel.getString("type"));
                }
                if (objectCarousel.has("items") && objectCarousel.getJSONArray("items").length() > 0) {
                    for (int j = 0; j < objectCarousel.getJSONArray("items").length(); j++) {
                        JSONObject object = objectCarousel.getJSONArray("items").getJSONObject(j);
                        ItemCarousel itemCarousel = new ItemCarousel();
                        // A "show_parent" object with a "thumbnail" wins over the item's own
                        // "img".
                        if (object.optJSONObject("show_parent") != null && object.getJSONObject("show_parent").has("thumbnail")) {
                            itemCarousel.setImg(object.getJSONObject("show_parent").getString("thumbnail"));
                        } else if (object.has("img")) {
                            itemCarousel.setImg(object.getString("img"));
                        }
                        if (object.has("genre_id")) {
                            itemCarousel.setGenre_id(object.getString("genre_id"));
                        }
                        if (object.has("thumbnail")) {
                            itemCarousel.setThumbnail(object.getString("thumbnail"));
                        }
                        if (object.has("vertical_thumbnail")) {
                            itemCarousel.setVertical_thumbnail(object.getString("vertical_thumbnail"));
                        }
                        if (object.has("title_en")) {
                            itemCarousel.setName(object.getString("title_en"));
                        }

                        if (object.has("id")) {
                            itemCarousel.setId(object.getString("id"));
                        }
                        // The slider is position divided by duration as doubles: "30" and "120"
                        // give 0.25. A duration of "0" gives Infinity, or NaN when the position is
                        // also "0", while a non-numeric value throws and fails the parse.
                        if (object.has("position") && object.has("duration")) {
                            itemCarousel.setSlider(Double.parseDouble(object.getString("position")) / (Double.parseDouble(object.getString("duration"))));
                        }

                        itemCarouselArrayList.add(itemCarousel);
                    }
                } else if (objectCarousel.has("api") && !objectCarousel.getString("api").equalsIgnoreCase("")) {
                    apiCarousels.add(carouselObject);
                }

                // The items list is stored even when empty, so every entry keeps its slot in
                // blocksList and carouselObjectArrayList.
                hashMap.put(carouselObject, itemCarouselArrayList);
                blocksList.put(i, hashMap);
                carouselObjectArrayList.add(carouselObject);
            }
            blocksObject.setBlocksList(blocksList);
            blocksObject.setCarouselObjectArrayList(carouselObjectArrayList);

            // Queued carousels are fetched one at a time, starting with the first in response
            // order; each fetch starts the next one from its callback.
            if (apiCarousels.size() > 0) {
                getCarouselFromAPI(apiCarousels.get(0).getPosition(), apiCarousels.get(0), blocksCallable);
            } else {
                blocksCallable.returnBlocks(blocksObject);
            }
        } catch (Exception e) {
            blocksCallable.returnFail(e);
            e.printStackTrace();
        }
    }

    /**
     * Fetches one queued carousel with a GET on indexURL plus its api path and fills its slot in
     * blocksList. It then starts the next queued fetch or, at the end of the queue, calls
     * returnBlocks. Because each step starts from the previous callback, the requests of one chain
     * do not overlap. For carousels at positions 1 and 4 the order is: fetch 1, store, fetch 4,
     * store, returnBlocks.
     */
    private void getCarouselFromAPI(int position, CarouselObject carouselObject, blocksCallable blocksCallable) {
            HashMap<CarouselObject, ArrayList<ItemCarousel>> hashMap = new HashMap<>();
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            // The api string is appended to the base URL as it is, with no separator or encoding
            // added.
            asyncHttpClient.get(ConstantsMangoLibrary.indexURL + carouselObject.getApi(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String myResponse = new String(responseBody);
                    try {
                        JSONArray jsonArray;
                        try {
                            JSONObject jsonObject = new JSONObject(myResponse);
                            // Three shapes are accepted, tried in this order: "data" as an array,
                            // "data" as an object with a "categories" array, or a top-level
                            // "today_catch" array.
                            if (jsonObject.has("data") && (jsonObject.get("data") instanceof JSONArray)) {
                                jsonArray = jsonObject.getJSONArray("data");
                            }
                            else if (jsonObject.has("data") && (jsonObject.get("data") instanceof JSONObject) && jsonObject.getJSONObject("data").has("categories")) {
                                jsonArray = jsonObject.getJSONObject("data").getJSONArray("categories");
                            }
                            else {
                                // Without "today_catch" the key stays "", so getJSONArray("")
                                // throws and the catch below retries the whole body as a bare JSON
                                // array.
                                String dayCategoryKey = "";
                                if (jsonObject.has("today_catch")) dayCategoryKey = "today_catch";
                                jsonArray = jsonObject.getJSONArray(dayCategoryKey);
                            }
                        } catch (Exception e) {
                            // Fall back to a response that is a bare array
                            jsonArray = new JSONArray(myResponse);
                        }

                            ArrayList<ItemCarousel> itemCarouselArrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ItemCarousel itemCarousel = new ItemCarousel();
                                JSONObject object = jsonArray.getJSONObject(i);

                                if (object.optJSONObject("show_parent") != null && object.getJSONObject("show_parent").has("thumbnail")) {
                                    itemCarousel.setImg(object.getJSONObject("show_parent").getString("thumbnail"));
                                } else if (object.has("img")) {
                                    itemCarousel.setImg(object.getString("img"));
                                }
                                // Unlike getBlocks, a missing "thumbnail" falls back to
                                // "cat_thumbnail".
                                if (object.has("thumbnail")) {
                                    itemCarousel.setThumbnail(object.getString("thumbnail"));
                                } else if (object.has("cat_thumbnail")) {
                                    itemCarousel.setThumbnail(object.getString("cat_thumbnail"));
                                }
                                if (object.has("genre_id")) {
                                    itemCarousel.setGenre_id(object.getString("genre_id"));
                                }
                                if (object.has("vertical_thumbnail")) {
                                    itemCarousel.setVertical_thumbnail(object.getString("vertical_thumbnail"));
                                }
                                if (object.has("title_en")) {
                                    itemCarousel.setName(object.getString("title_en"));
                                }

                                if (object.has("id")) {
                                    itemCarousel.setId(object.getString("id"));
                                }
                                if (object.has("position") && object.has("duration")) {
                                    itemCarousel.setSlider(Double.parseDouble(object.getString("position")) / (Double.parseDouble(object.getString("duration"))));
                                }

                                itemCarouselArrayList.add(itemCarousel);

                            }

                            // The head of apiCarousels is this carousel, since every call passes
                            // apiCarousels.get(0), so removing index 0 advances the queue.
                            apiCarousels.remove(0);
                            hashMap.put(carouselObject, itemCarouselArrayList);
                            // A new one-entry map replaces the empty list that getBlocks stored at
                            // the same key, so blocksList keeps one entry per carousel.
                            blocksList.put(position, hashMap);
                            // carousel_position records the slot just filled by a successful
                            // fetch.
                            blocksObject.setCarousel_position(position);
                            blocksObject.setBlocksList(blocksList);
                            blocksObject.setCarouselObjectArrayList(carouselObjectArrayList);
                            if (apiCarousels.size() > 0) {
                                getCarouselFromAPI(apiCarousels.get(0).getPosition(), apiCarousels.get(0), blocksCallable);
                            } else {
                                blocksCallable.returnBlocks(blocksObject);
                            }

                    } catch (Exception e) {
                        blocksCallable.returnFail(e);
                        // Skip the carousel that failed so it is not requested again
                        if (apiCarousels.size() > 0 && apiCarousels.get(0) == carouselObject) {
                            apiCarousels.remove(0);
                        }
                        if (apiCarousels.size() > 0) {
                            getCarouselFromAPI(apiCarousels.get(0).getPosition(), apiCarousels.get(0), blocksCallable);
                        } else {
                            blocksCallable.returnBlocks(blocksObject);
                        }
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // As with a body that fails to parse: returnFail for this carousel, then the
                    // chain goes on with the next queued one and ends in returnBlocks.
                    blocksCallable.returnFail(error);
                    if (apiCarousels.size() > 0 && apiCarousels.get(0) == carouselObject) {
                        apiCarousels.remove(0);
                    }
                    if (apiCarousels.size() > 0) {
                        getCarouselFromAPI(apiCarousels.get(0).getPosition(), apiCarousels.get(0), blocksCallable);
                    } else {
                        blocksCallable.returnBlocks(blocksObject);
                    }
                    error.printStackTrace();
                }
            });

    }

    /**
     * Copies to the clipboard, and logs, a Base64 SHA-1 digest of each signing certificate. With
     * several signatures each copy replaces the previous one, so the clipboard keeps the last. Any
     * failure is only logged.
     */
    public void printHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // SHA-1 yields 20 bytes, which Base64 turns into 28 characters. Flag 0 is
                // Base64.DEFAULT, which also appends a line break.
                String apkId = new String(Base64.encode(md.digest(), 0));
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("device_id", apkId);
                clipboard.setPrimaryClip(clip);
                Log.d("printHashKey", "Hash Key: " + apkId);
            }
        } catch (Exception e) {
            Log.d("printHashKey", "printHashKey()", e);
        }
    }

    /**
     * Only the fields change. The Retrofit services built in the constructor keep the ids they
     * were given, so new values reach only callForgetPasswordCode and the token posts.
     */
    public void setAppID(String app_id, String app_id_UpdateOnlineCompetionRate_Auth) {
        this.app_id = app_id;
        this.app_id_UpdateOnlineCompetionRate_Auth = app_id_UpdateOnlineCompetionRate_Auth;
    }

    /**
     * Writes a static field, so the mode applies to every instance in the process.
     */
    public void setKidsMode(String kids_mode) {
        ConstantsMangoLibrary.kids_mode = kids_mode;
    }

    /**
     * Read at call time by every method that sends userToken, so calls made before this send the
     * initial empty string.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Read by the id-based rule of the beacon and plus calls, and by callChangePasswordAction.
     */
    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    /**
     * Until this runs, profileToken is null, and the methods that send it without a fallback pass
     * null.
     */
    public void setProfileToken(String profileToken) {
        this.profileToken = profileToken;
    }

    /**
     * Only the fields change. updateFirebaseToken, deleteFirebaseToken and the topic names see the
     * new values, while the Retrofit services keep the constructor's key and user_id.
     */
    public void setKeyUser_id(String key, String user_id) {
        this.key = key;
        this.user_id = user_id;
    }

    /**
     * Lets the caller supply a token obtained elsewhere instead of through getFCMToken, so the
     * token posts send it.
     */
    public void setFCMToken(String FCM_Token) {
        this.FCM_Token = FCM_Token;
    }
}

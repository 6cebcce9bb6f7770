/*
 * Keeps the signed-in state in static fields shared by every instance and static caller: the
 * token, the user and the loggedIn flag. Constructing an instance makes it the one getInstance
 * returns and loads the saved token; initialize must run afterwards before that token can set
 * loggedIn. Each account call shows the progress dialog, runs its request on an IO thread and
 * observes it on the main thread. On success it stores the token through signedIn and storeToken,
 * or navigates through ScreenMgr. Failures go through requestFailed, which dismisses the dialog.
 */
package tv.galderel.vod.auth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.ProgressDialogMgr;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.models.ActivationSuccessModel;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.data.models.api.Token;
import tv.galderel.vod.data.models.api.User;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;

/**
 * Signs the user in and out and keeps the token the API calls send: sign-up, activation, password
 * reset, sign-in with a password or a Google or Facebook token, token refresh at start-up,
 * switching sub-profile, and the playback calls made on the user's behalf (session info,
 * bookmarks, transactions). The token is kept in the preferences, so a restart signs the user in
 * again through the refresh token.
 */
public class AuthMgr {

    private static final String logTag = AuthMgr.class.getSimpleName();
    /**
     * Name of the private preferences file; KEY_TOKEN holds the whole token, user included, as
     * Gson JSON.
     */
    private static final String PREFS = "tv.galderel.vod";
    private static final String KEY_TOKEN = "AuthToken";

    /**
     * The last instance constructed; null before the first one, and then storeToken keeps the
     * token in memory only.
     */
    private static AuthMgr instance;
    /**
     * Never null: it starts empty, logout replaces it with an empty token and storeToken ignores
     * null, so initialize can read refreshToken directly.
     */
    private static Token token = new Token();
    /**
     * May be null; storeToken keeps it equal to token.user, though saveUser can change it on its
     * own.
     */
    private static User user;
    /**
     * False at start even when a saved token loads; only signedIn or setLoggedIn makes it true.
     */
    private static boolean loggedIn = false;

    /**
     * Supplies the preferences, the device's ANDROID_ID, the dialog context and the last-user
     * record.
     */
    private final Activity activity;

    /**
     * The user name and password of the last sign-up, so that the account can be signed in once
     * it is activated.
     */
    private String signupUsername;
    private String signupPassword;

    /**
     * Called once per initialize call, after the refresh succeeds, fails or is skipped.
     */
    public interface OnTokenInitialized {
        void complete();
    }

    /**
     * Receives loggedIn when the request completes and false when it fails.
     */
    public interface OnSocialLoginCompleted {
        void onLoginResult(Boolean success);
    }

    /**
     * success is false, with an empty result, only when the request fails.
     */
    public interface OnStartTransactionCompleted {
        void onTransactionStarted(boolean success, String result);
    }

    public interface OnTaskCompleted {
        void onSessionInfo(SessionInfo sessionInfo);
    }

    /**
     * Called only when a response arrives; a failed request is only logged.
     */
    public interface OnBookmarkCompleted {
        void onBookmarkSet(ApiResponse response);
    }

    /**
     * Each new instance replaces the one returned by getInstance, and reads the token saved by an
     * earlier run.
     */
    public AuthMgr(Activity activity) {
        this.activity = activity;
        // Static methods such as storeToken write through the newest instance's preferences.
        instance = this;
        Token saved = loadToken();
        if (saved != null) {
            // Loading leaves loggedIn false; initialize has to refresh the token first.
            token = saved;
            user = saved.user;
        }
    }

    public static AuthMgr getInstance() {
        return instance;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Changes only the flag, not the token or the preferences.
     */
    public static void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    public static Token getToken() {
        return token;
    }

    public static String getDeviceToken() {
        return token.deviceToken;
    }

    public static User getUser() {
        return user;
    }

    /**
     * null when no user is known.
     */
    public static String getUsername() {
        return user == null ? null : user.username;
    }

    /**
     * Memory only: the saved token keeps its user until storeToken next runs with a token that
     * lacks one, which then takes this user.
     */
    public static void saveUser(User value) {
        user = value;
    }

    /**
     * Keeps the token in memory and in the preferences; a token without its own user keeps the
     * current one.
     */
    public static void storeToken(Token value) {
        // A null token, such as a response without a result, leaves the current one in place.
        if (value == null) {
            return;
        }
        // The current user is copied in, so the saved JSON still carries it for the next start.
        if (value.user == null) {
            value.user = user;
        }
        token = value;
        user = value.user;
        if (instance != null) {
            // commit writes synchronously on the calling thread, which is the main thread for the
            // network callbacks.
            instance.prefs().edit().putString(KEY_TOKEN, new Gson().toJson(value)).commit();
        }
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing was saved; otherwise Gson rebuilds the token, with its user, from
     * the JSON.
     */
    private Token loadToken() {
        String json = prefs().getString(KEY_TOKEN, null);
        return json == null ? null : new Gson().fromJson(json, Token.class);
    }

    /**
     * Signs the user in again with the saved refresh token. The listener is called in every case,
     * signed in or not; a refused refresh token signs the user out.
     */
    public void initialize(final OnTokenInitialized listener) {
        // With no refresh token there is nothing to send: the user stays signed out and the
        // listener is called at once.
        if (Helper.isNullOrEmpty(token.refreshToken)) {
            loggedIn = false;
            listener.complete();
            return;
        }
        // The request runs on an IO thread and every callback on the main thread, so these
        // callbacks change static state and screens on the main thread.
        DeodApiClient.getApi().refreshToken(token.refreshToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<Token>>() {
                    @Override
                    public void onCompleted() {
                        // By this point onNext has stored the new token and set loggedIn.
                        listener.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(logTag, "refreshToken: " + e.getMessage());
                        // Any error, a refusal or a network failure alike, clears the token and
                        // its saved copy before the listener runs.
                        logout();
                        listener.complete();
                    }

                    @Override
                    public void onNext(ApiResponse<Token> response) {
                        signedIn(response.result);
                    }
                });
    }

    /**
     * Forgets the token and the user.
     */
    public void logout() {
        // An empty token rather than null keeps getToken and initialize from seeing null.
        token = new Token();
        user = null;
        loggedIn = false;
        // Removing the saved entry means the next constructor loads nothing.
        prefs().edit().remove(KEY_TOKEN).commit();
    }

    /**
     * Stores first, then sets loggedIn; the last user is recorded only when storeToken left a
     * user, either from the response or kept from before.
     */
    private void signedIn(Token value) {
        storeToken(value);
        loggedIn = true;
        if (user != null) {
            UserDataMgr.getInstance().saveLastLoggedInUser(activity, user);
        }
    }

    private String deviceFingerprint() {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void login(View view, String username, String password) {
        showProgress();
        // Sends the device name, ANDROID_ID, the literal "Android", the OS release, the model, the
        // literal "mobile" and the manufacturer; no listener is passed.
        loginWith(DeodApiClient.getApi().login(username, password, Helper.getDeviceName(), deviceFingerprint(),
                "Android", Build.VERSION.RELEASE, Build.MODEL, "mobile", Build.MANUFACTURER), null);
    }

    /**
     * Exchanges a Google or Facebook access token for the app's token.
     */
    public void loginWithSocial(View view, String provider, String accessToken, OnSocialLoginCompleted listener) {
        showProgress();
        // The match is exact and case-sensitive: "google" selects Google, and anything else, even
        // "Google", selects Facebook.
        Observable<ApiResponse<Token>> call = "google".contentEquals(provider)
                ? DeodApiClient.getApi().loginWithGoogle(accessToken, Helper.getDeviceName(), deviceFingerprint(),
                        "Android", Build.VERSION.RELEASE, Build.MODEL, "mobile", Build.MANUFACTURER)
                : DeodApiClient.getApi().loginWithFacebook(accessToken, Helper.getDeviceName(), deviceFingerprint(),
                        "Android", Build.VERSION.RELEASE, Build.MODEL, "mobile", Build.MANUFACTURER);
        loginWith(call, listener);
    }

    /**
     * A successful sign-in opens the home screen with nothing to go back to.
     */
    private void loginWith(Observable<ApiResponse<Token>> call, final OnSocialLoginCompleted listener) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<Token>>() {
                    @Override
                    public void onCompleted() {
                        // The dialog closes before the listener runs and before any navigation.
                        ProgressDialogMgr.getInstance().dismiss();
                        if (listener != null) {
                            // Reports the static flag as it stands after onNext.
                            listener.onLoginResult(loggedIn);
                        }
                        if (loggedIn) {
                            ScreenMgr.getInstance().restart();
                            ScreenMgr.getInstance().navigate(ScreenMgr.Type.HOME, null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure leaves the token and loggedIn as they were.
                        requestFailed("login", e);
                        if (listener != null) {
                            listener.onLoginResult(false);
                        }
                    }

                    @Override
                    public void onNext(ApiResponse<Token> response) {
                        signedIn(response.result);
                    }
                });
    }

    /**
     * A new account must be activated with the code the server sends to the e-mail address or
     * mobile number; the activation screen opens next.
     */
    public void signUp(View view, String name, String surname, String email, String mobile, String username,
                       String password, Integer age, String gender, String addressLine1, String addressLine2,
                       boolean campaignsAccepted) {
        showProgress();
        // Kept on this instance only; on a new AuthMgr they are null, and activate then falls back
        // to the username it is given.
        signupUsername = username;
        signupPassword = password;
        // The activation goes to the e-mail address unless it is empty; an empty e-mail with a
        // mobile number sends the mobile number on instead.
        final String activationUser = Helper.isNullOrEmpty(email) ? mobile : email;
        DeodApiClient.getApi().signUp(name, surname, email, mobile, username, password, age, gender,
                addressLine1, addressLine2, campaignsAccepted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver("signUp") {
                    @Override
                    public void onCompleted() {
                        ProgressDialogMgr.getInstance().dismiss();
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.ACTIVATION, activationUser, false);
                    }
                });
    }

    /**
     * After activation the account-activated screen signs the new user in with the sign-up
     * details.
     */
    public void activate(View view, final String username, String code) {
        showProgress();
        DeodApiClient.getApi().activateAccount(username, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver("activate") {
                    @Override
                    public void onCompleted() {
                        ProgressDialogMgr.getInstance().dismiss();
                        // signupPassword is null when no sign-up happened on this instance.
                        String name = signupUsername == null ? username : signupUsername;
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.ACTIVATION_SUCCESS,
                                new ActivationSuccessModel(name, signupPassword), true);
                    }
                });
    }

    /**
     * Sends a new code and reopens the activation screen for the same username.
     */
    public void sendActivationCode(View view, final String username) {
        showProgress();
        DeodApiClient.getApi().sendActivationCode(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver("sendActivationCode") {
                    @Override
                    public void onCompleted() {
                        ProgressDialogMgr.getInstance().dismiss();
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.ACTIVATION, username, false);
                    }
                });
    }

    /**
     * Requests a reset code, then opens the reset-password screen without a payload.
     */
    public void sendResetPassCode(View view, String username) {
        showProgress();
        DeodApiClient.getApi().sendResetPasswordCode(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver("sendResetPassCode") {
                    @Override
                    public void onCompleted() {
                        ProgressDialogMgr.getInstance().dismiss();
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.RESET_PASS, null, false);
                    }
                });
    }

    public void resetPassword(View view, String username, String code, String password, String confirmPassword) {
        showProgress();
        DeodApiClient.getApi().resetPassword(username, code, password, confirmPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver("resetPassword") {
                    @Override
                    public void onCompleted() {
                        ProgressDialogMgr.getInstance().dismiss();
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.RESET_PASS_SUCCESS, null, true);
                    }
                });
    }

    /**
     * The sub-profile's token replaces the current one and the app starts again from home.
     */
    public void switchSubProfile(long subProfileId, String parentalPin) {
        // A successful response replaces the token through signedIn before the app restarts at
        // home; a failure keeps the current profile's token.
        showProgress();
        DeodApiClient.getApi().switchSubProfile(subProfileId, parentalPin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<Token>>() {
                    @Override
                    public void onCompleted() {
                        ProgressDialogMgr.getInstance().dismiss();
                        ScreenMgr.getInstance().restart();
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.HOME, null, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestFailed("switchSubProfile", e);
                    }

                    @Override
                    public void onNext(ApiResponse<Token> response) {
                        signedIn(response.result);
                    }
                });
    }

    /**
     * The result is the address of the payment page, empty when the transaction did not start.
     */
    public void startTransaction(Integer assetId, Integer planId, String location, final OnStartTransactionCompleted listener) {
        showProgress();
        DeodApiClient.getApi().startTransaction(assetId, planId, location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<String>>() {
                    // Held per subscription and starts empty, so completion without a response
                    // reports an empty address.
                    private String result = "";

                    @Override
                    public void onCompleted() {
                        ProgressDialogMgr.getInstance().dismiss();
                        // Completion always reports success, even when the address is empty.
                        listener.onTransactionStarted(true, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestFailed("startTransaction", e);
                        listener.onTransactionStarted(false, "");
                    }

                    @Override
                    public void onNext(ApiResponse<String> response) {
                        // A null result becomes empty, so the listener never receives null.
                        result = response.result == null ? "" : response.result;
                    }
                });
    }

    /**
     * Asks without an event id.
     */
    public void getSessionInfo(Integer assetId, String videoRole, OnTaskCompleted listener) {
        getSessionInfoExtended(assetId, videoRole, null, listener);
    }

    /**
     * The listener gets null when the request fails.
     */
    public void getSessionInfoExtended(Integer assetId, String videoRole, Integer eventId, final OnTaskCompleted listener) {
        // The smart-lib setting from DataStore goes with every request; no progress dialog is
        // shown here.
        DeodApiClient.getApi().getSessionInfo(assetId, videoRole, eventId, DataStore.getInstance().isSmartLibEnabled())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<SessionInfo>>() {
                    // Nothing to do here; the listener was already called from onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(logTag, "getSessionInfo: " + e.getMessage());
                        // There is no retry; the error message goes only to the log.
                        listener.onSessionInfo(null);
                    }

                    @Override
                    public void onNext(ApiResponse<SessionInfo> response) {
                        listener.onSessionInfo(response.result);
                    }
                });
    }

    /**
     * Records a player event ("load", "play", "pause", "unload") with the session's position.
     */
    public void setBookmark(SessionInfo sessionInfo, String type, final OnBookmarkCompleted listener) {
        // sessionInfo and its assetVideo must be non-null; the position sent is its seekTime and
        // timeShiftOffset.
        DeodApiClient.getApi().addBookmark(sessionInfo.assetVideo.id, sessionInfo.assetVideo.videoRole, type,
                sessionInfo.serviceType, sessionInfo.sessionId, sessionInfo.seekTime, sessionInfo.timeShiftOffset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged: no dialog is shown and the listener is not
                        // called.
                        Log.d(logTag, "setBookmark: " + e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResponse<String> response) {
                        listener.onBookmarkSet(response);
                    }
                });
    }

    private void showProgress() {
        // The dialog text is the localized string for the "_Loading_" key.
        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));
    }

    /**
     * The API client has already shown the server's message for a refused request.
     */
    private void requestFailed(String methodName, Throwable e) {
        Log.d(logTag, methodName + ": " + e.getMessage());
        ProgressDialogMgr.getInstance().dismiss();
        ScreenMgr.getInstance().clearClickInProgress();
    }

    /**
     * The account calls that answer with a message only; the message is shown in a dialog.
     */
    private abstract class StringObserver implements Observer<ApiResponse<String>> {
        /**
         * As an inner class it uses the enclosing AuthMgr's activity and requestFailed; each
         * subclass adds only onCompleted, and this name tags the log line on failure.
         */
        private final String methodName;

        StringObserver(String methodName) {
            this.methodName = methodName;
        }

        @Override
        public void onError(Throwable e) {
            requestFailed(methodName, e);
        }

        @Override
        public void onNext(ApiResponse<String> response) {
            // A null or empty message shows no dialog.
            if (!Helper.isNullOrEmpty(response.result)) {
                CustomAlertDialog dialog = new CustomAlertDialog(activity);
                dialog.setTitle(DataStore.getInstance().getLocalizedString("_Result_"));
                // The server's message is used as a localization key, and the localized text is
                // what the dialog shows.
                dialog.setMessage(DataStore.getInstance().getLocalizedString(response.result));
                dialog.setPositiveText(DataStore.getInstance().getLocalizedString("_Ok_"));
                // The dialog is fetched once and captured, so OK cancels the same instance that is
                // shown.
                final android.app.Dialog shown = dialog.getDialog();
                dialog.setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shown.cancel();
                    }
                });
                shown.show();
            }
        }
    }
}

/*
 * Account-area network layer: most request methods show the shared progress dialog, send one
 * request through DeodApiClient on an io thread, and handle the reply on the main thread. There,
 * results are written to DataStore, and the user is either taken to a ScreenMgr screen or told the
 * outcome through a small callback interface. Several calls chain into a reload: removeDevice
 * reloads devices, deleteSubProfile reloads sub-profiles, setReminder and deleteReminder reload
 * reminders, and loadRatings continues into loadParentalControl. A few fields carry state across
 * the callbacks of a request, such as the last response, cached string results and a container
 * counter. Two setup methods build RecyclerView lists inside a CustomNestedScrollView that fetch
 * more rows when the user scrolls to the bottom.
 */
package tv.galderel.vod.auth;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.CustomNestedScrollView;
import tv.galderel.vod.components.rvOperatorData.OperatorDataAdapter;
import tv.galderel.vod.components.rvPaymentHistory.PaymentHistoryAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.ErrorWarningDialogMgr;
import tv.galderel.vod.data.ProgressDialogMgr;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Device;
import tv.galderel.vod.data.models.api.OperatorData;
import tv.galderel.vod.data.models.api.OperatorResult;
import tv.galderel.vod.data.models.api.ParentalControl;
import tv.galderel.vod.data.models.api.Profile;
import tv.galderel.vod.data.models.api.Rating;
import tv.galderel.vod.data.models.api.RedeemVoucherResult;
import tv.galderel.vod.data.models.api.Reminder;
import tv.galderel.vod.data.models.api.SubProfile;
import tv.galderel.vod.data.models.api.Transaction;
import tv.galderel.vod.data.models.api.WalletBalance;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Connectivity;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

/**
 * Every request chain here uses observeOn(AndroidSchedulers.mainThread()), so all Observer and
 * doOnError callbacks run on the main thread, and the instance fields below are read and written
 * there. Requests are fire-and-forget: no subscription is kept, so nothing here cancels a request
 * that is still running when the screen changes.
 */
public class AccountMgr {

    private static final String logTag = AccountMgr.class.getSimpleName();

    /**
     * Assigned in the constructor, so getInstance returns the most recently created manager and
     * returns null until the first one is built.
     */
    private static AccountMgr instance;

    /**
     * Context for building dialogs, for reading the reminders stored on the device, for the
     * connectivity check and for reaching the input method service in editProfile.
     */
    Activity activity;

    /**
     * Holds the string result of the last successful loadCobiProfile request. It starts empty and
     * is never reset, so a failed request hands the listener whatever an earlier success stored.
     */
    String cobiProfile = "";
    /**
     * Holds the string result of the last cancelSubscription response. Like cobiProfile it is not
     * cleared between calls, so onError reports the value left by a previous cancellation.
     */
    String cancellationInfo = "";

    /**
     * Overwritten in onNext by redeemVoucher, setParentalControl, validatePassword and
     * changePassword, whatever the status, so it holds the most recent reply from whichever of
     * those four ran last.
     */
    ApiResponse lastResponse;

    /**
     * Set when loadReminders reports failure, so the failure is reported once even though
     * doOnError and onError both run for the same error. Reset at the start of each loadReminders
     * call.
     */
    private boolean remindersFailed = false;

    /**
     * Position in the containerTypes list passed to loadContainers; it is reset to 0 per call and
     * advanced by one for each response received.
     */
    int containerIndex = 0;

    /**
     * Loading-more panel of the list most recently built by setupOperatorDataList or
     * setupPaymentHistoryList. The scroll listeners read this field when they fire, not a captured
     * copy, so after another list is set up they check and toggle the newer list's panel.
     */
    RelativeLayout loadingPanel;

    /**
     * Registers this object as the shared instance; creating a second manager replaces the first
     * for all getInstance callers.
     */
    public AccountMgr(Activity activity) {
        this.activity = activity;
        instance = this;
    }

    /**
     * Shared failure path for most requests: logs only the method name with a fixed suffix and
     * dismisses the progress dialog so the screen is not left blocked. It shows no error message
     * to the user.
     */
    private void logRequestError(String methodName, Throwable error) {

        Log.d(logTag, methodName + ": handleRetrofitError");
        ProgressDialogMgr.getInstance().dismiss();
    }

    /**
     * Dismisses the progress dialog and clears ScreenMgr's click-in-progress state before showing
     * the error, so the user can tap again after the dialog closes. The message argument is a
     * localization key such as apiResponse.error.key.
     */
    private void showErrorDialog(String message) {

        ProgressDialogMgr.getInstance().dismiss();
        ScreenMgr.getInstance().clearClickInProgress();

        // When the device has no connection, the fixed English offline text replaces the server's
        // key, because a key from a reply is not the cause in that case.
        if(!Connectivity.isConnected(activity)) {
            ErrorWarningDialogMgr.getInstance().showError("The internet connection appears to be offline.");
        }
        else {

            // The key is turned into display text by DataStore; it is not shown raw.
            ErrorWarningDialogMgr.getInstance().showError(DataStore.getInstance().getLocalizedString(message));
        }
    }

    /**
     * Shows a one-button result dialog whose title and button text are localized, while the
     * message itself is shown exactly as passed. Callers pass either server text, as in
     * redeemVoucher, or text already localized, as in changePassword.
     */
    private void showMessageDialog(String message) {

        ProgressDialogMgr.getInstance().dismiss();

        final DataStore dataStore = DataStore.getInstance();

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
        customAlertDialog.setTitle(dataStore.getLocalizedString("_Result_"));
        customAlertDialog.setMessage(message);
        customAlertDialog.setPositiveText(dataStore.getLocalizedString("_Ok_"));

        // The Dialog is fetched before the listener is attached so the click handler can close
        // that same dialog instance.
        final Dialog alertDialog = customAlertDialog.getDialog();

        customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d(logTag, "positive click");
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * Loads the first page of the user's playlist assets, stores them as the recent assets
     * together with the server's total, then opens the playlist screen on completion. Errors only
     * log and dismiss the dialog, so no navigation happens.
     */
    public void loadPlaylist() {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        // The page size comes from DisplayMgr and the offset is 0, so this always fetches the
        // first page; later pages are not requested here.
        DeodApiClient.getApi().getPlaylist(DisplayMgr.getInstance().getItemLimit(), 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("getPlaylist", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_PLAYLIST, null, false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        // A non-200 status only dismisses the dialog; the result and metaData are
                        // still read and stored below, and onCompleted still navigates.
                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();
                        }

                        ArrayList<Asset> assets = (ArrayList<Asset>) apiResponse.result;
                        // The total from metaData is stored next to the list so the screen can
                        // tell how many items exist beyond this first page.
                        int total = apiResponse.metaData.total;

                        DataStore.getInstance().setRecentAssets(assets, total);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("getPlaylist", throwable);
                    }
                });
    }

    /**
     * Loads the account profile into DataStore and opens the edit-profile screen on completion.
     * The status is logged but not checked, so any reply's result is cast to Profile and stored.
     */
    public void loadProfile() {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().getProfile().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("getProfile", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_EDIT_PROFILE, null, false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        Profile profile = (Profile) apiResponse.result;

                        DataStore.getInstance().setProfile(profile);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("getProfile", throwable);
                    }
                });
    }

    /**
     * Loads the rating list, then on completion calls loadParentalControl for the given
     * sub-profile, so that screen opens with both the ratings and the sub-profile's settings
     * already in DataStore. The progress dialog shown here stays up across both requests, because
     * loadParentalControl shows none and dismisses it when it completes.
     */
    public void loadRatings(final long subProfileId) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().getRatings().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("getRatings", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        // Ratings were stored in onNext, which runs before onCompleted, so this
                        // loop reads the list including the placeholder entry added there.
                        for(Rating rating: DataStore.getInstance().getRatings()) {

                            Log.d(logTag, "rating: " + rating.code + "/" + rating.name);
                        }

                        // The sub-profile id captured from the method argument is passed on here;
                        // if ratings fail, onCompleted does not run and parental control is never
                        // loaded.
                        loadParentalControl(subProfileId);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();
                        }

                        ArrayList<Rating> ratings = (ArrayList<Rating>) apiResponse.result;
                        // A placeholder rating is inserted at index 0 with the localized no-level
                        // text as its code, so lists built from it offer a no-rating choice first.
                        // For a server list of three ratings, DataStore receives four, and the
                        // first server rating moves to index 1.
                        Rating nullRatingLevelItem = new Rating();
                        nullRatingLevelItem.code = DataStore.getInstance().getLocalizedString("_Null_Parental_Level_");
                        ratings.add(0, nullRatingLevelItem);

                        DataStore.getInstance().setRatings(ratings);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("getRatings", throwable);
                    }
                });
    }

    /**
     * Loads the recordings and stores them through setWatchlistAssets together with the whole
     * metaData, then opens the recordings screen on completion.
     */
    public void loadRecordings() {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().getRecordings().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("getRecordings", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_RECORDINGS, null, false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        // For a non-200 reply the localized error key is shown, but the result is
                        // still stored below and onCompleted still navigates to the recordings
                        // screen.
                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();

                            showErrorDialog(apiResponse.error.key);
                        }

                        ArrayList<Asset> assets = (ArrayList<Asset>) apiResponse.result;

                        DataStore.getInstance().setWatchlistAssets(assets);
                        // The whole metaData object is stored, not just a total, so the recordings
                        // screen can read any paging fields from it.
                        DataStore.getInstance().setMetaData(apiResponse.metaData);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("getRecordings", throwable);
                    }
                });
    }

    /**
     * Loads reminders from the server, keeps the on-device notified flag for reminders already
     * known, saves the merged list on the device and reports the outcome to the listener. The
     * listener is told true on completion or false once on failure; setReminder and deleteReminder
     * pass their own listener here, so their callers hear the result of this reload.
     */
    public void loadReminders(final OnTaskCompleted listener) {

        // Reset before the request so a failure from an earlier call does not suppress this call's
        // failure report.
        remindersFailed = false;

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().getReminders().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("getReminders", throwable);

                        // doOnError runs before onError for the same error in RxJava, so both
                        // paths test and set this flag and only the first calls the listener.
                        if(!remindersFailed) {

                            remindersFailed = true;
                            listener.onTaskCompleted(false);
                        }
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "getReminders:onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        // The dialog is dismissed before the listener runs so a callback that
                        // opens a new screen or dialog does not do so under the progress overlay.
                        listener.onTaskCompleted(true);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "getReminders:onNext");

                        // Reminders previously saved on this device are read first so their
                        // isNotified state can be copied onto the fresh server list.
                        ArrayList<Reminder> deviceReminders = UserDataMgr.getInstance().getReminders(activity);
                        ArrayList<Reminder> reminders = (ArrayList<Reminder>) apiResponse.result;

                        // Keep the local notification state of reminders already known on this device
                        for(Reminder reminder: reminders) {

                            for(Reminder deviceReminder: deviceReminders) {

                                // Matching is by id with a nested loop over both lists. Example:
                                // server ids 4 and 7 with a stored reminder 7 marked notified
                                // gives reminder 7 isNotified true, while reminder 4 keeps the
                                // value it arrived with.
                                if(reminder.id == deviceReminder.id) {

                                    reminder.isNotified = deviceReminder.isNotified;
                                }
                            }
                        }

                        // The merged server list is what gets saved, so reminders stored on the
                        // device but absent from the server reply are not copied across.
                        UserDataMgr.getInstance().saveReminders(activity, reminders);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("getReminders", throwable);

                        if(!remindersFailed) {

                            remindersFailed = true;
                            listener.onTaskCompleted(false);
                        }
                    }
                });
    }

    /**
     * Loads the first page of rented and owned assets, stores them as saved assets with the
     * server's total and opens the rented/owned screen on completion.
     */
    public void loadRentedOwned() {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        // Like loadPlaylist, this asks for the first page only: DisplayMgr's item limit with
        // offset 0.
        DeodApiClient.getApi().getRentedOwnedAssets(DisplayMgr.getInstance().getItemLimit(), 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("getRentedOwned", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_RENTED_OWNED, null, false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        if(apiResponse.status != 200) {

                            // Non-200 only dismisses the dialog; the list and total are still read
                            // and stored.
                            ProgressDialogMgr.getInstance().dismiss();
                        }

                        ArrayList<Asset> assets = (ArrayList<Asset>) apiResponse.result;
                        int total = apiResponse.metaData.total;

                        DataStore.getInstance().setSavedAssets(assets, total);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("getRentedOwned", throwable);
                    }
                });
    }

    /**
     * Loads sub-profiles into DataStore together with metaData.maxSubProfileCount, then opens the
     * sub-profile screen. deleteSubProfile calls this after a deletion to refresh the list.
     */
    public void loadSubProfiles() {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().getSubProfiles().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("getSubProfiles", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        // Unlike most loaders, this completion handler navigates without
                        // dismissing the progress dialog shown at the start.
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_SUBPROFILES, null, false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        DataStore.getInstance().setSubProfiles((ArrayList<SubProfile>) apiResponse.result);
                        // The maximum sub-profile count from metaData is handed to DataStore
                        // through setVersion.
                        DataStore.getInstance().setVersion(apiResponse.metaData.maxSubProfileCount);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("getSubProfiles", throwable);
                    }
                });
    }

    /**
     * Loads active subscriptions into DataStore and opens the active-packages screen on
     * completion.
     */
    public void loadSubscriptions() {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().getSubscriptions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("getSubscriptions", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "getSubscriptions:onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_ACTIVE_PACKAGES, null, false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "getSubscriptions:onNext");

                        // The result is kept as a raw ArrayList with no element type, so the
                        // elements are passed on without a cast to a model class.
                        ArrayList subscriptions = (ArrayList) apiResponse.result;

                        DataStore.getInstance().setSubscriptions(subscriptions);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("getSubscriptions", throwable);
                    }
                });
    }

    /**
     * Loads the first page of payment transactions with the server's total and opens the payment
     * history screen. setupPaymentHistoryList then pages further rows from the item count onward.
     */
    public void loadTransactions() {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().getTransactions(DisplayMgr.getInstance().getItemLimit(), 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // This request logs the throwable's message itself instead of going
                        // through logRequestError, and dismisses the dialog in both doOnError and
                        // onError.
                        Log.d(logTag, "doOnError: " + throwable.getMessage());

                        ProgressDialogMgr.getInstance().dismiss();
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "getTransactions:onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_PAYMENT_HISTORY, null, false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "getTransactions:onNext");

                        ArrayList<Transaction> transactions = (ArrayList<Transaction>) apiResponse.result;
                        int total = apiResponse.metaData.total;

                        // The total stored here is what the payment history list needs to know
                        // when paging should stop.
                        DataStore.getInstance().setTransactions(transactions, total);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        ProgressDialogMgr.getInstance().dismiss();

                        Log.d(logTag, "getTransactions:onError: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Returns the instance set by the most recent constructor call; callers must not use it before
     * an AccountMgr has been created.
     */
    public static AccountMgr getInstance() {

        return instance;
    }

    /**
     * Callback for requests that only report success or failure. wasSuccessful is true from
     * onCompleted and false from a failed request or, where the method checks it, a non-200
     * status.
     */
    public interface OnTaskCompleted {

        void onTaskCompleted(boolean wasSuccessful);
    }

    /**
     * Callback for loadCobiProfile: success flag plus the cached cobiProfile string at the time of
     * the call.
     */
    public interface OnGetCobiProfileCompleted {

        void onCobiProfileResult(boolean success, String profile);
    }

    /**
     * Callback for cancelSubscription: success flag plus the cancellationInfo string held at the
     * time of the call.
     */
    public interface OnCancelSubscriptionCompleted {

        void onCancelSubscriptionResult(boolean success, String cancellationInfo);
    }

    /**
     * Builds the operator data list inside parent and turns on loading more rows at the end of
     * scrolling. The parent's own parent must be a CustomNestedScrollView, since it is cast to
     * that type to attach the scroll listener. The adapter is expected to already hold the first
     * rows, because paging starts from its item count.
     */
    public RecyclerView setupOperatorDataList(Activity activity, LinearLayout parent, final OperatorDataAdapter adapter) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // The list and the loading-more footer are inflated with a null parent and added to parent
        // in order, so the footer sits below the list.
        View mainView = inflater.inflate(R.layout.tmpl_rv_common, null);
        parent.addView(mainView);
        parent.addView(inflater.inflate(R.layout.tmpl_loading_more, null));

        final RecyclerView recyclerView = mainView.findViewById(R.id.rvCommon);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        Helper.addDivider(activity, recyclerView);

        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the outer CustomNestedScrollView does all scrolling; that is
        // why the end-of-list check below watches the scroll view rather than the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);

        // The panel is found in parent after the footer was added, and is stored in the shared
        // field that the scroll listener reads.
        loadingPanel = parent.findViewById(R.id.loadingPanel);
        ProgressBar pb = loadingPanel.findViewById(R.id.pbLoadingMore);
        // The indeterminate spinner is tinted with the configured accent color using MULTIPLY,
        // which multiplies the drawable's own colors by the accent.
        pb.getIndeterminateDrawable().setColorFilter(UIConfigMgr.getInstance().getColors().accentColor, PorterDuff.Mode.MULTIPLY);

        // Load more entries once the scroll view reaches its bottom
        ((CustomNestedScrollView) parent.getParent()).setScrollViewListener(new CustomNestedScrollView.EndlessScrollListener() {
            @Override
            public void onScrollChanged(CustomNestedScrollView v, int x, int y, int oldx, int oldy) {

                // The scroll view's last child is the content whose bottom edge marks the end of
                // the scrollable area.
                View view = v.getChildAt(v.getChildCount() - 1);

                // diff is how far the content's bottom lies below the visible bottom edge.
                // Example: content bottom 3000, view height 1200 and scrollY 1800 give 3000 - 3000
                // = 0, which triggers a load; at scrollY 1790 diff is 10 and nothing happens,
                // since only exactly 0 triggers.
                int diff = (view.getBottom() - (v.getHeight() + v.getScrollY()));

                // A visible panel means a load is already waiting or running, so further scroll
                // events return at once and do not start duplicate requests.
                if(loadingPanel.getVisibility() == View.VISIBLE) {

                    return;
                }

                if (diff == 0) {
                    Log.d(logTag, "item count: " + recyclerView.getAdapter().getItemCount());

                    // The panel is shown before the delayed request starts, which both signals
                    // loading to the user and blocks repeat triggers during the delay.
                    loadingPanel.setVisibility(View.VISIBLE);

                    // The Handler binds to the thread handling the scroll event, the main thread,
                    // so the runnable runs there after the delay.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        public void run() {

                            // The count is read when the runnable runs, after the delay, and is
                            // final so the response callback can use it as the start index.
                            final int listed = recyclerView.getAdapter().getItemCount();

                            // Requests the same operator data again with no offset; the full list
                            // comes back, and only the entries past those already listed are added.
                            DeodApiClient.getApi().getOperatorDataPackages().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                    Log.d(logTag, "doOnError: " + throwable.getMessage());
                                }
                            }).subscribe(new Observer<ApiResponse>() {
                                @Override
                                public void onCompleted() {
                                    Log.d(logTag, "getOperatorData:onCompleted");

                                    Log.d(logTag, "adapter item count: " + recyclerView.getAdapter().getItemCount());

                                    // The panel is hidden on completion and on failure, so a failed
                                    // request does not block further loads for this list.
                                    loadingPanel.setVisibility(View.GONE);

                                    // Rows were added one by one in onNext; a single full refresh
                                    // here redraws the list after the whole batch is in.
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                }

                                @Override
                                public void onNext(ApiResponse apiResponse) {

                                    Log.d(logTag, "getOperatorData:onNext");

                                    // The result is an OperatorResult whose userOperators list
                                    // holds the rows; it is cast to a list of OperatorData.
                                    ArrayList<OperatorData> operatorData = (ArrayList<OperatorData>) ((OperatorResult) apiResponse.result).userOperators;

                                    // Only entries past those already listed are appended.
                                    // Example: 20 rows listed and 35 returned adds entries 20
                                    // through 34, that is 15 rows; if 20 are returned, the
                                    // sub-list is empty and nothing is added.
                                    for(OperatorData item: operatorData.subList(listed, operatorData.size())) {

                                        adapter.addItem(item);
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                    Log.d(logTag, "getOperatorData:onError: " + throwable.getMessage());
                                    loadingPanel.setVisibility(View.GONE);
                                }
                            });
                        }
                    };

                    // The request starts 1500 ms after the bottom is reached, with the panel
                    // already visible during the wait.
                    handler.postDelayed(runnable, 1500);
                }
            }
        });

        return recyclerView;
    }

    /**
     * Builds the payment history list inside parent with paging by offset. As with the operator
     * list, parent's parent must be a CustomNestedScrollView. The adapter is expected to already
     * hold the rows loaded by loadTransactions.
     */
    public RecyclerView setupPaymentHistoryList(Activity activity, LinearLayout parent, final PaymentHistoryAdapter adapter) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View mainView = inflater.inflate(R.layout.tmpl_rv_common, null);
        parent.addView(mainView);
        parent.addView(inflater.inflate(R.layout.tmpl_loading_more, null));

        final RecyclerView recyclerView = mainView.findViewById(R.id.rvCommon);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        Helper.addDivider(activity, recyclerView);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);

        loadingPanel = parent.findViewById(R.id.loadingPanel);
        ProgressBar pb = loadingPanel.findViewById(R.id.pbLoadingMore);
        pb.getIndeterminateDrawable().setColorFilter(UIConfigMgr.getInstance().getColors().accentColor, PorterDuff.Mode.MULTIPLY);

        // Load the next page of transactions once the scroll view reaches its bottom
        ((CustomNestedScrollView) parent.getParent()).setScrollViewListener(new CustomNestedScrollView.EndlessScrollListener() {
            @Override
            public void onScrollChanged(CustomNestedScrollView v, int x, int y, int oldx, int oldy) {

                View view = v.getChildAt(v.getChildCount() - 1);

                // Same end-of-content test as the operator list: a load starts only when the
                // visible bottom lines up exactly with the content's bottom.
                int diff = (view.getBottom() - (v.getHeight() + v.getScrollY()));

                // A load in progress, visible panel, suppresses any further trigger until the
                // request finishes or fails.
                if(loadingPanel.getVisibility() == View.VISIBLE) {

                    return;
                }

                if (diff == 0) {
                    Log.d(logTag, "item count: " + recyclerView.getAdapter().getItemCount());

                    // Paging stops once the list holds as many rows as DataStore's transaction
                    // count. Example: with a count of 45, 40 listed rows go on to fetch, while 45
                    // listed rows return here without showing the panel.
                    if(recyclerView.getAdapter().getItemCount() >= DataStore.getInstance().getTransactionCount()) {

                        return;
                    }

                    loadingPanel.setVisibility(View.VISIBLE);

                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        public void run() {

                            // The current row count becomes the offset of the next page, read
                            // after the 1500 ms delay.
                            int itemCount = recyclerView.getAdapter().getItemCount();

                            // Asks for one page of DisplayMgr's item limit starting at the offset.
                            // Example: limit 20 and 40 listed requests rows 40 to 59 of the
                            // history.
                            DeodApiClient.getApi().getTransactions(DisplayMgr.getInstance().getItemLimit(), itemCount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                    Log.d(logTag, "doOnError: " + throwable.getMessage());
                                }
                            }).subscribe(new Observer<ApiResponse>() {
                                @Override
                                public void onCompleted() {

                                    Log.d(logTag, "getTransactions:onCompleted");

                                    Log.d(logTag, "adapter item count: " + recyclerView.getAdapter().getItemCount());

                                    // Hidden on completion and on failure, so a failed page request
                                    // does not stop further paging for this list.
                                    loadingPanel.setVisibility(View.GONE);

                                    recyclerView.getAdapter().notifyDataSetChanged();
                                }

                                @Override
                                public void onNext(ApiResponse apiResponse) {

                                    Log.d(logTag, "getTransactions:onNext");

                                    ArrayList<Transaction> transactions = (ArrayList<Transaction>) apiResponse.result;

                                    // Each transaction of the page is appended in server order;
                                    // the adapter is refreshed once in onCompleted.
                                    for(Transaction transaction: transactions) {

                                        adapter.addTransaction(transaction);
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                    Log.d(logTag, "getTransactions:onError: " + throwable.getMessage());
                                    loadingPanel.setVisibility(View.GONE);
                                }
                            });
                        }
                    };

                    handler.postDelayed(runnable, 1500);
                }
            }

        });

        return recyclerView;
    }

    /**
     * Redeems a voucher code. On a 200 reply the server's message is shown in a result dialog and
     * the listener is told true on completion; on a non-200 reply the listener is told false from
     * onNext and onCompleted stays silent.
     */
    public void redeemVoucher(String voucher, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().redeemVoucher(voucher).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("redeemVoucher", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    // Per-request flag, one per subscribe call, recording that onNext already
                    // reported failure so onCompleted does not also report success.
                    private boolean rejected = false;

                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        if(!rejected) {
                            listener.onTaskCompleted(true);
                        }
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        // Stored before the status check, so a rejected redemption is kept in
                        // lastResponse too.
                        lastResponse = apiResponse;

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();

                            // On a non-200 status the listener hears false here only.
                            rejected = true;
                            listener.onTaskCompleted(false);
                            return;
                        }

                        // Reached only for status 200; the result's message is shown as sent by
                        // the server, not looked up as a localization key.
                        RedeemVoucherResult result = (RedeemVoucherResult) apiResponse.result;

                        showMessageDialog(result.message);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("redeemVoucher", throwable);
                    }
                });
    }

    /**
     * Deletes a device, then on completion reloads the device list, which shows the progress
     * dialog again and opens the devices screen. The status is only logged, so the reload runs
     * whatever status came back.
     */
    public void removeDevice(int deviceId) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().deleteDevice(deviceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("removeDevice", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        Log.d(logTag, "Device is removed");

                        // The reload goes through getInstance rather than this, so it runs on the
                        // most recently created manager.
                        AccountMgr.getInstance().loadDevices();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("removeDevice", throwable);
                    }
                });
    }

    /**
     * Sends a sub-profile's parental control settings. On a 200 reply the sub-profile's
     * requiresPin is updated from the returned settings and the updated object is written back to
     * DataStore; on a non-200 reply the listener hears false and onCompleted reports nothing.
     */
    public void setParentalControl(final SubProfile subProfile,
                                   boolean hasParentalControl,
                                   boolean requiresPin,
                                   String rating,
                                   Integer ratingId,
                                   String pin,
                                   final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        // Only the sub-profile's id goes to the server; the other arguments are passed through
        // unchanged, including a null ratingId, since it is an Integer.
        DeodApiClient.getApi().updateParentalControl(subProfile.id, hasParentalControl, requiresPin, rating, ratingId, pin).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("setParentalControl", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    private boolean rejected = false;

                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        if(!rejected) {
                            listener.onTaskCompleted(true);
                        }
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        lastResponse = apiResponse;

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();

                            rejected = true;
                            listener.onTaskCompleted(false);
                            return;
                        }

                        ParentalControl parentalControl = (ParentalControl) apiResponse.result;
                        // requiresPin follows the server's reply, not the requiresPin argument: it
                        // is true when the returned parentalPin is non-empty. Example: a reply
                        // with an empty or null pin sets it to false.
                        subProfile.requiresPin = !Helper.isNullOrEmpty(parentalControl.parentalPin);

                        // The caller's sub-profile object itself is changed above and then stored,
                        // so any other holder of that object also sees the new requiresPin.
                        DataStore.getInstance().updateSubProfile(subProfile);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("setParentalControl", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Adds a recording by id and reports true on completion. The reply body and status are not
     * read.
     */
    public void setRecording(int recordingId, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().addRecording(recordingId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("setRecording", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "setRecording:onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        listener.onTaskCompleted(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("setRecording", throwable);

                        listener.onTaskCompleted(false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "setRecording:onNext");
                    }
                });
    }

    /**
     * Adds a reminder for an asset, then on completion reloads reminders with the same listener,
     * so the caller hears true only after the reminder list on the device has been refreshed.
     */
    public void setReminder(int assetId, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().addReminder(assetId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("setReminder", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "getReminders:onCompleted");

                        // The progress dialog from this request is not dismissed here;
                        // loadReminders shows it again and dismisses it when the reload finishes.
                        loadReminders(listener);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("setReminder", throwable);

                        listener.onTaskCompleted(false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "setReminder:onNext");
                    }
                });
    }

    /**
     * Shares a playlist by id with the given list string and reports true on completion. A non-200
     * reply shows the localized error key.
     */
    public void sharePlaylist(Integer playlistId, String list, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().sharePlaylist(playlistId, list).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("sharePlaylist", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        listener.onTaskCompleted(true);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "Result: " + apiResponse.result);

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();

                            showErrorDialog(apiResponse.error.key);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("sharePlaylist", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Replaces the contents of a named container with the given assets. When the container is
     * "playlists" or "favorites", the returned list is written to the featured or favorite assets
     * in DataStore; any other name updates nothing locally.
     */
    public void updateContainer(final String container, final ArrayList<Asset> assets, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        // Only asset ids are sent, in the order of the assets list, so the server receives the
        // order as well as the members.
        ArrayList<Integer> ids = new ArrayList<>();

        for(Asset asset : assets) {

            ids.add(asset.id);
        }

        // The request body is a map with one key, AssetIds; an empty assets list sends an empty id
        // list.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("AssetIds", ids);

        DeodApiClient.getApi().updateContainer(container, paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("updateContainer", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        listener.onTaskCompleted(true);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "Result: " + apiResponse.result);

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();

                            showErrorDialog(apiResponse.error.key);
                        }

                        // Branches on the container name as passed by the caller, so names must
                        // match these lowercase strings exactly to update DataStore.
                        if("playlists".equals(container)) {

                            ArrayList<Asset> assets = (ArrayList<Asset>) apiResponse.result;
                            DataStore.getInstance().setFeaturedAssets(assets);
                        }
                        else if ("favorites".equals(container)) {

                            DataStore.getInstance().setFavoriteAssets((ArrayList<Asset>) apiResponse.result);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("updateContainer", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Renames a playlist and sets its child assets. On a 200 reply the returned playlist asset
     * becomes the selected and current asset, its children are set to the assets passed in, and
     * matching entries in the featured list are replaced.
     */
    public void updatePlaylist(final Integer playlistId, final String title, final ArrayList<Asset> assets, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        ArrayList<Integer> ids = new ArrayList<>();

        for (Asset asset : assets) {

            ids.add(asset.id);
        }

        // Body keys are Title and ChildIds; the child ids keep the order of the assets list.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("Title", title);
        paramMap.put("ChildIds", ids);

        DeodApiClient.getApi().updatePlaylist(playlistId, paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("updatePlaylist", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        listener.onTaskCompleted(true);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "Result: " + apiResponse.result);

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();

                            showErrorDialog(apiResponse.error.key);
                            // Returning here keeps a rejected update from touching DataStore,
                            // though onCompleted still runs afterwards.
                            return;
                        }

                        // The result is a single Asset, the updated playlist, not a list of
                        // assets.
                        Asset asset = (Asset) apiResponse.result;

                        DataStore.getInstance().setSelectedAssetOrDefault(asset);
                        DataStore.getInstance().setCurrentAsset(asset);
                        // Children come from the local assets list, not from the reply, so
                        // DataStore shows the order the caller sent.
                        DataStore.getInstance().setSelectedAssetChildren(assets);
                        ArrayList<Asset> playlists = DataStore.getInstance().getFeaturedAssets();
                        // Every entry of the featured list with the same id is replaced in place
                        // by the returned asset, so that list shows the new title without a
                        // reload.
                        for (int i = 0; i < playlists.size(); i++) {
                            if(playlists.get(i).id == asset.id) {
                                playlists.set(i, asset);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("updatePlaylist", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Sends a sub-profile's editable fields by id. The listener hears false from onNext for a
     * non-200 reply, or true from onCompleted otherwise.
     */
    public void updateSubProfile(final SubProfile subProfile, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().updateSubProfile(subProfile.id, subProfile.profileName, subProfile.name, subProfile.surname, subProfile.email, subProfile.mobile, subProfile.avatarPath).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("updateSubProfile", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    private boolean rejected = false;

                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        // Success is reported on completion only if onNext did not already report
                        // failure for a non-200 status.
                        if(!rejected) {
                            listener.onTaskCompleted(true);
                        }

                        Log.d(logTag, "Subprofile updated successfully");

                        // The dialog is dismissed last, after the listener has run; a non-200
                        // reply does not dismiss it in onNext, so this is where it closes in both
                        // cases.
                        ProgressDialogMgr.getInstance().dismiss();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        if(apiResponse.status != 200) {

                            rejected = true;
                            listener.onTaskCompleted(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("updateSubProfile", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Checks a password with the server; the listener hears true on completion unless onNext saw a
     * non-200 status, in which case it heard false there.
     */
    public void validatePassword(String pin, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().validatePassword(pin).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("validatePassword", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    private boolean rejected = false;

                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        // Called on completion only when onNext did not report failure for a
                        // non-200 status.
                        if(!rejected) {
                            listener.onTaskCompleted(true);
                        }
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        // Kept whatever the status, so after a failed check lastResponse holds the
                        // rejecting reply.
                        lastResponse = apiResponse;

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();

                            rejected = true;
                            listener.onTaskCompleted(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("validatePassword", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Adds one asset by id to a container named by type. A non-200 reply shows the localized error
     * key; the listener is told true on completion.
     */
    public void addToContainer(final String containerType, Integer id, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().addAssetToContainer(containerType, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("addToContainer", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        listener.onTaskCompleted(true);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "Result: " + apiResponse.result);

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();

                            showErrorDialog(apiResponse.error.key);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("addToContainer", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Adds one asset to a container chosen by its numeric id, through the playlist endpoint rather
     * than the container-type endpoint. Its log lines use the addToContainer name.
     */
    public void addToContainerById(Integer containerId, Integer id, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().addAssetToPlaylist(containerId, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("addToContainer", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        listener.onTaskCompleted(true);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "Result: " + apiResponse.result);

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();

                            showErrorDialog(apiResponse.error.key);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("addToContainer", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Cancels a subscription by id and reports the server's string result. The result is saved to
     * cancellationInfo in onNext and handed to the listener from onCompleted.
     */
    public void cancelSubscription(int subscriptionId, final OnCancelSubscriptionCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().cancelSubscription(subscriptionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("cancelSubscription", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "cancelSubscription:onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        listener.onCancelSubscriptionResult(true, cancellationInfo);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "cancelSubscription:onNext");

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();
                            showErrorDialog(apiResponse.error.key);
                        }

                        // Assigned whatever the status, so on a non-200 reply the error dialog is
                        // shown and the stored text is still replaced by the reply's result.
                        cancellationInfo = (String)apiResponse.result;
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        // No progress handling here: logRequestError in doOnError already
                        // dismissed the dialog. The listener gets the value left from a previous
                        // call.
                        listener.onCancelSubscriptionResult(false, cancellationInfo);
                    }
                });
    }

    /**
     * Sends the device's id and current name to the server, so the caller sets the new name on the
     * Device before calling. The listener hears false from onNext for a non-200 reply, otherwise
     * true on completion.
     */
    public void changeDeviceName(final Device device, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().renameDevice(device.id, device.name).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("changeDeviceName", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    private boolean rejected = false;

                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        // Success is reported on completion only if onNext did not already report
                        // failure for a non-200 status.
                        if(!rejected) {
                            listener.onTaskCompleted(true);
                        }

                        Log.d(logTag, "Device name changed successfully");

                        ProgressDialogMgr.getInstance().dismiss();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        if(apiResponse.status != 200) {

                            rejected = true;
                            listener.onTaskCompleted(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("changeDeviceName", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Sends the current, new and confirmation passwords. On success the listener is told true and
     * a localized success dialog is shown; on a non-200 reply the listener is told false and no
     * dialog appears.
     */
    public void changePassword(String currentPassword, String newPassword, String confirmPassword, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().changePassword(currentPassword, newPassword, confirmPassword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("changePassword", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    private boolean rejected = false;

                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        // Called on completion only when onNext did not report failure for a
                        // non-200 status, and the success dialog is shown only then.
                        if(!rejected) {
                            listener.onTaskCompleted(true);

                            // showMessageDialog also dismisses the progress dialog, which here is
                            // already gone, and shows the localized text as is.
                            showMessageDialog(DataStore.getInstance().getLocalizedString("_Success_"));
                        }
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        lastResponse = apiResponse;

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();
                            rejected = true;
                            listener.onTaskCompleted(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("changePassword", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Creates a playlist with a title and asset ids. The returned list is stored as the featured
     * assets, replacing the playlists DataStore held, and the listener is told true on completion.
     */
    public void createPlaylist(String title, ArrayList<Integer> assetIds, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().createPlaylist(title, assetIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("createPlaylist", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        listener.onTaskCompleted(true);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "Result: " + apiResponse.result);

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();

                            showErrorDialog(apiResponse.error.key);
                        }

                        // Stored for every status, so the featured list reflects whatever result
                        // the reply carried.
                        DataStore.getInstance().setFeaturedAssets((ArrayList<Asset>) apiResponse.result);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("editProfile", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Sends the sub-profile's fields together with the pin through nordeLor. On a 200 reply the
     * returned SubProfile is added to DataStore; on a non-200 reply the listener hears false and
     * onCompleted stays silent.
     */
    public void nordeLor(SubProfile subProfile, String pin, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().nordeLor(subProfile.profileName, subProfile.name, subProfile.surname, subProfile.email, subProfile.mobile, subProfile.avatarPath, pin).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("nordeLor", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    private boolean rejected = false;

                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        // Success is reported on completion only if onNext did not already report
                        // failure for a non-200 status.
                        if(!rejected) {
                            listener.onTaskCompleted(true);
                        }

                        Log.d(logTag, "Subprofile created successfully");

                        ProgressDialogMgr.getInstance().dismiss();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        if(apiResponse.status != 200) {

                            rejected = true;
                            listener.onTaskCompleted(false);
                        }
                        else {

                            // The object added is the one the server returned, not the argument,
                            // so server-assigned fields such as the id come from the reply.
                            DataStore.getInstance().addSubProfile((SubProfile)apiResponse.result);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("nordeLor", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Deletes a recording by id and reports true on completion; the reply body is not read.
     */
    public void deleteRecording(int recordingId, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().deleteRecording(recordingId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("deleteRecording", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "deleteRecording:onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        listener.onTaskCompleted(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("deleteRecording", throwable);

                        listener.onTaskCompleted(false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "deleteRecording:onNext");
                    }
                });
    }

    /**
     * Deletes a reminder by id, then reloads reminders with the same listener, so the caller hears
     * the reload's result, and the device copy is refreshed before that.
     */
    public void deleteReminder(int reminderId, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().deleteReminder(reminderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("deleteReminder", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "deleteReminder:onCompleted");

                        // The progress dialog stays up: loadReminders shows it again and dismisses
                        // it when the reload completes.
                        loadReminders(listener);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("deleteReminder", throwable);

                        listener.onTaskCompleted(false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "deleteReminder:onNext");
                    }
                });
    }

    /**
     * Deletes a sub-profile with its pin, then on completion reloads the sub-profiles, which opens
     * the sub-profile screen. No listener is told of the outcome; a failure only logs and
     * dismisses the dialog.
     */
    public void deleteSubProfile(long subProfileId, String pin) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().deleteSubProfile(subProfileId, pin).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("deleteSubProfile", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        Log.d(logTag, "Subprofile deleted successfully");

                        // Called through getInstance, so the reload runs on the most recently
                        // created manager.
                        AccountMgr.getInstance().loadSubProfiles();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("deleteSubProfile", throwable);
                    }
                });
    }

    /**
     * Updates the account profile. On a 200 reply it navigates to the activation screen, hides the
     * soft keyboard using the given view's window and tells the listener true; a non-200 reply
     * shows the localized error key and tells the listener false.
     */
    public void editProfile(final View view, String name, String surname, String mobile, String secondMobile, String email, final OnTaskCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        // The value returned here is not used.
        DataStore.getInstance().isMobilePlatform();

        DeodApiClient.getApi().updateProfile(name, surname, mobile, secondMobile, email).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("editProfile", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    private boolean rejected = false;

                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        // Returning early keeps a rejected update from navigating or reporting
                        // success after onNext already reported failure.
                        if(rejected) {
                            return;
                        }

                        // Navigation comes before the keyboard is hidden and the dialog dismissed,
                        // and happens on completion only when onNext saw a 200 status.
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.ACTIVATION, null, true);

                        // The view argument supplies the window token, so it must still be
                        // attached when the request completes for the keyboard to be hidden.
                        InputMethodManager inputManager = (InputMethodManager)
                                activity.getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                        ProgressDialogMgr.getInstance().dismiss();

                        listener.onTaskCompleted(true);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "Result: " + apiResponse.result);

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();

                            showErrorDialog(apiResponse.error.key);

                            rejected = true;
                            listener.onTaskCompleted(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("editProfile", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Loads the wallet balance into DataStore and opens the account balance screen on completion.
     * Failures log the throwable's message and dismiss the dialog in both error callbacks.
     */
    public void loadWalletBalance() {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().getWalletBalance().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Log.d(logTag, "doOnError: " + throwable.getMessage());

                        ProgressDialogMgr.getInstance().dismiss();
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "getCOBIWalletBalance:onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_ACCOUNT_BALANCE, null, false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "getCOBIWalletBalance:onNext");

                        WalletBalance walletBalance = (WalletBalance) apiResponse.result;

                        DataStore.getInstance().setWalletBalance(walletBalance);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        ProgressDialogMgr.getInstance().dismiss();

                        Log.d(logTag, "getCOBIWalletBalance:onError: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Loads the avatar list into DataStore and opens the avatar selection screen. It shows no
     * progress dialog of its own but dismisses any that is showing on completion and on non-200
     * replies.
     */
    public void loadAvatars() {

        DeodApiClient.getApi().getAvatars().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("getAvatars", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_AVATAR_SELECT, null, false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();
                        }

                        // Raw ArrayList, so the elements go to DataStore without a cast to a model
                        // class.
                        ArrayList avatars = (ArrayList) apiResponse.result;

                        DataStore.getInstance().setAvatars(avatars);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("getAvatars", throwable);
                    }
                });
    }

    /**
     * Fetches a profile string, caches it in cobiProfile, and reports it through the listener:
     * true with the new value on completion, false with the cached value on failure.
     */
    public void loadCobiProfile(final OnGetCobiProfileCompleted listener) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().getCobiProfile().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("getCOBIProfile", throwable);

                        listener.onCobiProfileResult(false, cobiProfile);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        listener.onCobiProfileResult(true, cobiProfile);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("getCOBIProfile", throwable);

                        listener.onCobiProfileResult(false, cobiProfile);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        // The status is not checked, so any reply's result is cast to String and
                        // cached.
                        cobiProfile = (String)apiResponse.result;
                    }
                });
    }

    /**
     * Loads several containers in one flow, one request per container type, and stores "playlists"
     * results as featured assets and "favorites" results as favorite assets. The listener is told
     * true after all requests complete, or false on the first failure, which ends the flow.
     */
    public void loadContainers(final ArrayList<String> containerTypes, final OnTaskCompleted listener) {

        containerIndex = 0;

        // Each container type becomes one item in the stream; an empty list produces no requests
        // and goes straight to onCompleted with true.
        Observable<String> observable = Observable.from(containerTypes);

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        // flatMap starts a getContainer request for each type and merges their replies into one
        // stream, so onCompleted runs only after every request has finished.
        observable.flatMap(new Func1<String, Observable<ApiResponse<ArrayList<Asset>>>>() {

            @Override
            public Observable<ApiResponse<ArrayList<Asset>>> call(String containerType) {

                return DeodApiClient.getApi().getContainer(containerType);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("getContainers", throwable);

                        listener.onTaskCompleted(false);
                    }
                })
                .subscribe(new Observer<ApiResponse<ArrayList<Asset>>>() {
                    @Override
                    public void onCompleted() {

                        ProgressDialogMgr.getInstance().dismiss();

                        listener.onTaskCompleted(true);
                    }

                    @Override
                    public void onNext(ApiResponse<ArrayList<Asset>> apiResponse) {

                        // The type at containerIndex chooses where the reply goes: with types
                        // playlists and favorites, the first reply goes to the featured assets and
                        // the second to the favorite assets; other names are counted but stored
                        // nowhere.
                        Log.d(logTag, "getContainers:onNext");

                        // Responses arrive in the order of the requested container types
                        if(containerTypes.get(containerIndex).contentEquals("playlists")) {

                            DataStore.getInstance().setFeaturedAssets(apiResponse.result);
                        }
                        else
                        if(containerTypes.get(containerIndex).contentEquals("favorites")) {

                            DataStore.getInstance().setFavoriteAssets(apiResponse.result);
                        }

                        // Advanced after each reply, matched or not, so the next reply is paired
                        // with the next requested type.
                        containerIndex += 1;
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("getContainers", throwable);

                        listener.onTaskCompleted(false);
                    }
                });
    }

    /**
     * Loads the account's devices into DataStore, together with the delete value from metaData
     * through setReady, then opens the devices screen. removeDevice calls this after a deletion.
     */
    public void loadDevices() {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().getDevices().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("getDevices", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_DEVICES, null, false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        ArrayList<Device> devices = (ArrayList<Device>) apiResponse.result;

                        DataStore.getInstance().setDevices(devices);
                        // metaData.delete is handed to DataStore's setReady as is; the device list
                        // screen reads it from there.
                        DataStore.getInstance().setReady(apiResponse.metaData.delete);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("getDevices", throwable);
                    }
                });
    }

    /**
     * Loads the child assets of a playlist asset. On each reply the asset becomes the selected and
     * current asset and its children are stored, then the playlist screen opens on completion.
     */
    public void loadMyPlaylist(final Asset asset) {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().getAssetChildren(asset.id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        throwable.printStackTrace();

                        logRequestError("getMyPlaylist", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "getMyPlaylist:onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_PLAYLIST, null, false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "getMyPlaylist:onNext" + apiResponse);

                        // The asset passed in is stored, not one from the reply; only the children
                        // come from the server.
                        DataStore.getInstance().setSelectedAssetOrDefault(asset);
                        DataStore.getInstance().setCurrentAsset(asset);
                        DataStore.getInstance().setSelectedAssetChildren((ArrayList<Asset>) apiResponse.result);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        throwable.printStackTrace();

                        logRequestError("getMyPlaylist", throwable);
                    }
                });
    }

    /**
     * Loads operator data packages as an OperatorResult and opens the operator data screen.
     * setupOperatorDataList later requests the same data again and appends rows beyond those
     * already shown.
     */
    public void loadOperatorData() {

        ProgressDialogMgr.getInstance().show(DataStore.getInstance().getLocalizedString("_Loading_"));

        DeodApiClient.getApi().getOperatorDataPackages().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        throwable.printStackTrace();

                        logRequestError("getOperatorData", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "getOperatorData:onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_OPERATOR_DATA, null, false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "getOperatorData:onNext" + apiResponse);

                        DataStore.getInstance().setOperatorData((OperatorResult) apiResponse.result);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        throwable.printStackTrace();

                        logRequestError("getOperatorData", throwable);
                    }
                });
    }

    /**
     * Loads the parental control settings of one sub-profile and opens the parental control screen
     * on completion. It shows no progress dialog itself; when called from loadRatings it dismisses
     * the dialog that loadRatings showed.
     */
    public void loadParentalControl(final long subProfileId) {

        DeodApiClient.getApi().getParentalControl(subProfileId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        logRequestError("getParentalControl", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "onCompleted");

                        ProgressDialogMgr.getInstance().dismiss();

                        // Reads back what onNext stored; the three checks below only log whether
                        // each field holds a value.
                        ParentalControl parentalControl = DataStore.getInstance().getParentalControl();
                        if(!Helper.isNullOrEmpty(parentalControl.parentalControl)) {

                            Log.d(logTag, "parentalControl: " + parentalControl.parentalControl);
                        }
                        else {

                            Log.d(logTag, "parentalControl is null");
                        }
                        // For the pin only its presence is logged, never the value, unlike the
                        // other two fields which are logged in full.
                        if(!Helper.isNullOrEmpty(parentalControl.parentalPin)) {

                            Log.d(logTag, "parentalPin is set");
                        }
                        else {

                            Log.d(logTag, "parentalPin is null");
                        }
                        if(!Helper.isNullOrEmpty(parentalControl.parentalRatingId)) {

                            Log.d(logTag, "parentalRatingId: " + parentalControl.parentalRatingId);
                        }
                        else {

                            Log.d(logTag, "parentalRatingId is null");
                        }

                        // Navigation comes after the settings were stored in onNext, so the screen
                        // opens with this sub-profile's settings in DataStore.
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_SUBPROFILE_PARENTAL_CONTROL, null, false);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                        Log.d(logTag, "status: " + apiResponse.status);

                        if(apiResponse.status != 200) {

                            ProgressDialogMgr.getInstance().dismiss();
                        }

                        // Stored for every status, so after a non-200 reply DataStore holds
                        // whatever result the reply carried.
                        DataStore.getInstance().setParentalControl((ParentalControl) apiResponse.result);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        logRequestError("getParentalControl", throwable);
                    }
                });
    }
}

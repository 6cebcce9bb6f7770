/*
 * Single host activity that wires the app's managers, dialogs and media session into one screen.
 * onCreate builds the manager objects, reports an HSS start-up failure recorded by
 * DeodApplication, and starts the background service. Once the service client reports a connection
 * change, it resets navigation to the splash screen. onStart connects a MediaBrowserCompat to
 * MediaService, and once connected a MediaControllerCompat is attached whose callback shows or
 * hides the mini player fragment according to playback state. onResume and onPause register and
 * unregister the "reminder" broadcast receiver, the roaming listener and the cast route callback
 * in pairs, and they set the ScreenMgr flags that back navigation and resume logic read.
 */
package tv.galderel.vod;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.FacebookSdk;

import tv.galderel.vod.auth.SecurityMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.DialogDownloadWatchOptions;
import tv.galderel.vod.components.customViews.DialogTVDropDownOptions;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodService;
import tv.galderel.vod.data.DeodServiceClient;
import tv.galderel.vod.data.ErrorWarningDialogMgr;
import tv.galderel.vod.data.ProgressDialogMgr;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.models.download.DownloadSettings;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.mediaplayer.MediaService;
import tv.galderel.vod.mediaplayer.playback.PlaybackManager;
import tv.galderel.vod.mediaplayer.ui.MiniControllerFragment;
import tv.galderel.vod.mediaplayer.utils.LogHelper;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.galderel.vod.utilities.LocaleHelper;
import tv.cyvoro.vod.R;

public class MainActivity extends AppCompatActivity {

    private static final String logTag = MainActivity.class.getSimpleName();
    private Boolean paymentFlagShown = false;
    /**
     * Registered only between onResume and onPause. Each broadcast shows an alert with the
     * intent's "message" extra, and both closing paths clear ScreenMgr's click-in-progress flag.
     */
    private BroadcastReceiver storeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("message");
            DataStore dataStore = DataStore.getInstance();
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(MainActivity.this);
            customAlertDialog.setTitle(getString(R.string.app_name));
            customAlertDialog.setMessage(msg);
            customAlertDialog.setPositiveText(dataStore.getLocalizedString("_Ok_"));
            final Dialog alertDialog = customAlertDialog.getDialog();

            alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        ScreenMgr.getInstance().clearClickInProgress();
                        alertDialog.dismiss();
                    }
                    // Returns true for every key, so the dialog consumes all keys; only Back
                    // dismisses it.
                    return true;
                }
            });
            customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScreenMgr.getInstance().clearClickInProgress();
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    };
    private MiniControllerFragment miniController;
    private MediaBrowserCompat mediaBrowser;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;
    /**
     * Both callbacks use the same rule, isPlaybackActive, so the mini controller's visibility
     * tracks metadata and state changes the same way.
     */
    private final MediaControllerCompat.Callback controllerCallback =
            new MediaControllerCompat.Callback() {
                @Override
                public void onMetadataChanged(MediaMetadataCompat metadata) {
                    if (isPlaybackActive()) {
                        showMiniController();
                    } else {
                        LogHelper.debug(logTag, "mediaControllerCallback.onMetadataChanged: " +
                                "hiding controls because metadata is null");
                        hideMiniController();
                    }
                }

                @Override
                public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
                    LogHelper.debug(logTag, "mediaControllerCallback.onPlaybackStateChanged: ", state.getState());
                    if (isPlaybackActive()) {
                        showMiniController();
                    } else {
                        hideMiniController();
                    }
                }
            };
    /**
     * Once the browser connects, the session token is used to attach a controller. If that fails
     * with RemoteException, the mini controller stays hidden.
     */
    private final MediaBrowserCompat.ConnectionCallback connectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    LogHelper.debug(logTag, "onConnected");
                    try {
                        attachMediaController(mediaBrowser.getSessionToken());
                    } catch (RemoteException e) {
                        LogHelper.error(logTag, e, "could not connect media controller");
                        hideMiniController();
                    }
                }
            };

    @Override
    protected void attachBaseContext(Context base) {
        // Uses the locale stored by LocaleHelper, unlike the application context, which is forced
        // to English.
        super.attachBaseContext(LocaleHelper.applyStoredLocale(base));

    }

    @Override
    public void onBackPressed() {

        try {
            ScreenMgr screenMgr = ScreenMgr.getInstance();
            // Action depends on the top ScreenMgr item. On the splash, welcome, start and
            // countries screens, the activity finishes and the home launcher is opened in a
            // cleared new task. On HOME, the home-refresh flag is cleared and an exit prompt is
            // shown. On any other screen, a pending home refresh restarts, pending data recovers,
            // and otherwise the app goes back one step. With no top item, nothing happens.
            ScreenMgr.BackStackItem backStackItem = ScreenMgr.getTopItem();
            if (backStackItem != null) {
                Log.d(logTag, " Clicked on back button"+backStackItem.type);
                if (backStackItem.type == ScreenMgr.Type.SPLASH || backStackItem.type == ScreenMgr.Type.WELCOME||
                        backStackItem.type == ScreenMgr.Type.START || backStackItem.type == ScreenMgr.Type.COUNTRIES) {
                    this.finish();
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(startMain);
                } else if (backStackItem.type == ScreenMgr.Type.HOME) {
                    Log.d(logTag, "getBackStackEntryCount: " + getSupportFragmentManager().getBackStackEntryCount());
                        screenMgr.clearHomeRefresh();
                            showExitDialog();
                        } else {
                            if (screenMgr.isHomeRefresh()) {
                                screenMgr.restart();
                            } else if(screenMgr.isDataPending()){
                                Log.d(logTag, screenMgr.isDataPending()+" : Movie Payment Flag");
                                screenMgr.recover();
                            } else {
                                Log.d(logTag, screenMgr.isDataPending()+" : No Movie Payment Flag");
                                screenMgr.goBack();
                            }

                    }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                Log.d(logTag, "onConfigurationChanged: landscape");
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                Log.d(logTag, "onConfigurationChanged: portrait");
                break;
        }
        // On any configuration change, the download/watch options dialog is dismissed and the
        // current screen is refreshed with a reattach flagged. The click-in-progress flag is also
        // cleared so that input is not left blocked.
        DialogDownloadWatchOptions.getInstance().dismiss();
        ScreenMgr.getInstance().setReattachPending();
        ScreenMgr.getInstance().refreshCurrent();
        ScreenMgr.getInstance().clearClickInProgress();
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait, and only large screens may rotate.
        boolean landscape = Helper.isLargeScreen(this);
        if (!landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                super.onServiceStateChanged(serviceState);
                // Roaming reported by either the TelephonyManager or the new ServiceState marks
                // SecurityMgr as secured. The listener takes effect only after onResume registers
                // it.
                boolean isSecured = (getTelephonyManager(MainActivity.this).isNetworkRoaming() || serviceState.getRoaming());
                Log.d(getLogTag(), "onServiceStateChanged: " + isSecured);
                SecurityMgr.getInstance().setSecured(isSecured);
            }
        };
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // After each back-stack change, keep-screen-on follows the retained flag of the new top
        // ScreenMgr item.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                ScreenMgr.BackStackItem top = ScreenMgr.getTopItem();
                if (top != null) {
                    Helper.setKeepScreenOn(MainActivity.this, top.retained);
                }
            }
        });

        Log.d(logTag, "FacebookSdk version: " + FacebookSdk.getSdkVersion());
        // The managers and dialog helpers are constructed here, before the code below reads
        // DataStore, UserDataMgr and ScreenMgr through getInstance.
        new SecurityMgr(this);
        new UIConfigMgr(this);
        new DisplayMgr(this);
        new ProgressDialogMgr(this);
        new ErrorWarningDialogMgr(this);
        new DialogDownloadWatchOptions();
        new DialogTVDropDownOptions();
        new ScreenMgr(this);
        new TenantMgr(this);
        new ComponentFactory(this);
        new ImageLoader(this);

        DeodApplication deodApplication = (DeodApplication) this.getApplication();
        // Stores the launch intent's data URI on the application object, where other code can read
        // it.
        deodApplication.launchUri = getIntent().getData();
		/* report whether the hss player was initialized */
        if (deodApplication.hssInitFailed) {

            String msg = deodApplication.hssErrorMessage;
            Log.e(logTag, msg);
			/* display an error message */
            if (!Helper.isNullOrEmpty(msg)) {
                Log.e(logTag, "error: " + msg);
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
                customAlertDialog.setTitle(DataStore.getInstance().getLocalizedString("_Error_"));
                customAlertDialog.setMessage(msg);
                customAlertDialog.setPositiveText("Ok");
                final Dialog alertDialog = customAlertDialog.getDialog();
                customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(getLogTag(), "positive click");
                        alertDialog.cancel();
                    }
                });
                alertDialog.show();
            }
        } else {
            Log.d(logTag, "HSSPlayer initialized successfully.");
        }

        Intent i = new Intent(this, DeodService.class);
        // Download settings saved per user are loaded into DataStore before the service client
        // connects.
        this.startService(i);
        DownloadSettings downloadSettings = UserDataMgr.getInstance().getDownloadSettings(this);
        DataStore.getInstance().setDownloadSettings(downloadSettings);
        // The callback ignores the connected value: on each change it re-adds the cast route
        // callback if casting is enabled, then clears the back stack and navigates to the splash
        // screen.
        new DeodServiceClient(this, new DeodServiceClient.OnConnectionListener() {
            @Override
            public void onConnectionChanged(boolean connected) {
                if (DeodServiceClient.getInstance().getService().getCastStatus().enabled)
                    DeodServiceClient.getInstance().getService().addRouteCallback();
                ScreenMgr.getInstance().clearBackStack();
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.SPLASH, null, false);

            }
        });

        setContentView(R.layout.galderel_activity_main);

        // Only created here; onStart connects it and onStop disconnects it.
        mediaBrowser = new MediaBrowserCompat(this,
                new ComponentName(this, MediaService.class),
                connectionCallback,
                null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the roaming listener; onPause already does this, so repeating it here is harmless.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(logTag, "onPause");
        // Undoes what onResume set up: unregisters the receiver, disables UserDataMgr and stops
        // the roaming listener. It also marks a back as pending for onResume to check. The route
        // callback is removed only when the service is bound and casting is enabled.
        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(storeReceiver);
        UserDataMgr.getInstance().setEnabled(false);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        ScreenMgr.getInstance().setBackPending();
        if (DeodServiceClient.getInstance().getService() != null &&
                DeodServiceClient.getInstance().getService().getCastStatus().enabled)
            DeodServiceClient.getInstance().getService().removeRouteCallback();

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(logTag, "onRestoreInstanceState");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(logTag, "onResume");
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(storeReceiver,
                new IntentFilter("reminder"));
        UserDataMgr.getInstance().setEnabled(true);
        ScreenMgr.BackStackItem top = ScreenMgr.getTopItem();
        if (top != null) {
            // On return to the home screen with data loaded, the screen is kept on. A PLAYER entry
            // on top is dropped from ScreenMgr's stack so that it is not resumed.
            if (DataStore.getInstance().isDataLoaded() && (top.type == ScreenMgr.Type.HOME)) {
                Helper.setKeepScreenOn(this, true);
            }
            if (top.type == ScreenMgr.Type.PLAYER) {
               ScreenMgr.removeTopItem();
            }
        }

        // A refresh flagged while the activity was away is taken as a roaming block: the progress
        // dialog is dismissed and the localized not-available-in-roaming error is shown.
        if (ScreenMgr.getInstance().isRefreshPending()) {
            ScreenMgr.getInstance().clearRefreshPending();
            ProgressDialogMgr.getInstance().dismiss();
            DataStore dataStore = DataStore.getInstance();
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
            customAlertDialog.setTitle(dataStore.getLocalizedString("_Error_"));
            customAlertDialog.setMessage(dataStore.getLocalizedString("_msg_service_not_available_in_roaming_"));
            customAlertDialog.setPositiveText(dataStore.getLocalizedString("_Ok_"));
            final Dialog alertDialog = customAlertDialog.getDialog();
            customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(getLogTag(), "positive click");
                    alertDialog.cancel();
                }
            });
            alertDialog.show();
        }

        // Starts roaming detection again; onPause and onDestroy stop it.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);

        if (!ScreenMgr.getInstance().isClearOnNavigate()) {
            // paymentFlagShown is set at most once per activity instance, on the first resume
            // where a back is pending and the top screen is not splash, welcome, countries,
            // partners or login. Only this check reads it.
            if(ScreenMgr.getInstance().isBackPending() && paymentFlagShown == false) {
                if (top != null && top.type != ScreenMgr.Type.SPLASH && top.type != ScreenMgr.Type.WELCOME
                    && top.type != ScreenMgr.Type.COUNTRIES && top.type != ScreenMgr.Type.PARTNERS && top.type != ScreenMgr.Type.LOGIN) {
                    paymentFlagShown = true;
                }
            }}

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(logTag, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // The bundle is emptied after super has filled it, so on re-creation no saved activity or
        // fragment state is restored from it.
        outState.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(logTag, "onStart");

        miniController = (MiniControllerFragment) getSupportFragmentManager().findFragmentById(
                R.id.miniControllerFragment);
        // The layout must contain the mini controller fragment; every later show/hide transaction
        // depends on this field.
        if (miniController == null) {
            throw new IllegalStateException("Mising fragment with id 'controls'. Cannot continue.");
        }

        // Hidden until the media session reports active playback, then the browser connects, which
        // leads to connectionCallback.onConnected.
        hideMiniController();
        mediaBrowser.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(logTag, "onStop");
        // The callback is removed before disconnecting, so no state updates reach the mini
        // controller while the activity is stopped.
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(MainActivity.this);
        if (controller != null) {
            controller.unregisterCallback(controllerCallback);
        }
        mediaBrowser.disconnect();
    }

    private void showExitDialog() {
        DataStore dataStore = DataStore.getInstance();
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.setTitle(dataStore.getLocalizedString("_msg_title_Exit_"));
        customAlertDialog.setMessage(dataStore.getLocalizedString("_msg_Application_Exit_"));
        customAlertDialog.setNegativeText(dataStore.getLocalizedString("_No_"));
        customAlertDialog.setPositiveText(dataStore.getLocalizedString("_Yes_"));
        final Dialog alertDialog = customAlertDialog.getDialog();
        customAlertDialog.setNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming exit finishes every activity in this task's affinity, then stops
                // playback through PlaybackManager.
                finishAffinity();
                PlaybackManager.getInstance().handleStop(null);
            }
        });
        alertDialog.show();

    }

    /**
     * Reuses the controller already bound to this activity, or builds one from the token and binds
     * it. In both cases the callback is registered, and visibility is set right away from the
     * current state instead of waiting for the next change.
     */
    private void attachMediaController(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat mediaController = currentMediaController();
        if (mediaController == null) {
            mediaController = new MediaControllerCompat(MainActivity.this, token);
            bindMediaController(mediaController);
        }
        mediaController.registerCallback(controllerCallback);
        if (isPlaybackActive()) {
            showMiniController();
        } else {
            LogHelper.debug(logTag, "connectionCallback.onConnected: " +
                    "hiding controls because metadata is null");
            hideMiniController();
        }
        if (miniController != null) {
            miniController.onControllerConnected();
        }
    }

    /**
     * Active means a controller with both metadata and a playback state, in a state other than
     * ERROR, NONE or STOPPED. For example, PAUSED or BUFFERING still count as active and keep the
     * mini controller shown.
     */
    protected boolean isPlaybackActive() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller == null || controller.getMetadata() == null ||
                controller.getPlaybackState() == null) {
            return false;
        }

        switch (controller.getPlaybackState().getState()) {
            case PlaybackStateCompat.STATE_ERROR:
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                return false;
            default:
                return true;
        }
    }

    /**
     * Depends on miniController, which onStart assigns; called earlier it would pass a null
     * fragment.
     */
    protected void hideMiniController() {
        LogHelper.debug(logTag, "hideMiniController");
        getSupportFragmentManager().beginTransaction()
                .hide(miniController)
                .commit();
    }

    protected void showMiniController() {
        LogHelper.debug(logTag, "showMiniController");
        getSupportFragmentManager().beginTransaction()
                .show(miniController)
                .commit();
    }

    public MediaControllerCompat currentMediaController() {
        return MediaControllerCompat.getMediaController(MainActivity.this);
    }

    public void bindMediaController(MediaControllerCompat mediaController) {
        MediaControllerCompat.setMediaController(MainActivity.this, mediaController);
    }

    /**
     * Package-level static accessors that give other classes in this package access to the
     * activity's private fields and its controller attachment.
     */
    static TelephonyManager getTelephonyManager(MainActivity mainActivity) {
        return mainActivity.telephonyManager;
    }

    static void onSessionTokenReady(MainActivity mainActivity, MediaSessionCompat.Token sessionToken) throws RemoteException {
        mainActivity.attachMediaController(sessionToken);
    }

    static MediaBrowserCompat getMediaBrowser(MainActivity mainActivity) {
        return mainActivity.mediaBrowser;
    }

    static String getLogTag() {
        return logTag;
    }
}

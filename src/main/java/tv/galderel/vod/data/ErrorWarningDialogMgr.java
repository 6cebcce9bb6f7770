/*
 * Shows error and alert dialogs on the activity and turns one specific warning into a logout.
 * handleWarning either logs the user out or hands the message to showError, which wraps showAlert
 * with a localized "Error" title. showAlert first closes the progress dialog and clears the
 * pending click state held by ScreenMgr. It then builds a CustomAlertDialog whose Back key and OK
 * button clear that state again before closing.
 */
package tv.galderel.vod.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;

public class ErrorWarningDialogMgr {

    /**
     * Set in the constructor; getInstance returns the latest manager, or null before one exists.
     */
    private static ErrorWarningDialogMgr instance;

    private Activity activity;

    private Boolean isDialogShown = false;

    public ErrorWarningDialogMgr(Activity activity) {
        this.instance = this;
        this.activity = activity;

    }

    /**
     * A null message fails in contentEquals before either branch runs.
     */
    public void handleWarning(String message) {

        // The "_invalid_refresh_token_" key (the API client hands on its localized text) logs the
        // user out instead of showing a dialog.
        if (message.contentEquals(DataStore.getInstance().getLocalizedString("_invalid_refresh_token_"))) {
            // Refresh token is invalid, log the user out.

            AuthMgr.getInstance().logout();

        } else {

            // show the error on the UI thread
            Thread t1 = new Thread() {
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            showError(message);
                        }
                    });
                }
            };
            // The worker thread only posts to the UI thread and ends, so handleWarning returns
            // without waiting for the dialog.
            t1.start();
        }
    }

    public static ErrorWarningDialogMgr getInstance() {
        return instance;
    }

    /**
     * A blank title or subtitle is left off the dialog; the message is always set, and the
     * positive button uses the localized "_Ok_" text.
     */
    public void showAlert(String title, String subTitle, final String message) {

        ProgressDialogMgr.getInstance().dismiss();
        ScreenMgr.getInstance().clearClickInProgress();

        try {

            DataStore dataStore = DataStore.getInstance();

            CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);

            if (!Helper.isNullOrEmpty(title)) {
                customAlertDialog.setTitle(title);
            }

            if (!Helper.isNullOrEmpty(subTitle)) {
                customAlertDialog.setSubtitle(subTitle);
            }

            customAlertDialog.setMessage(message);
            customAlertDialog.setPositiveText(dataStore.getLocalizedString("_Ok_"));
            final Dialog d = customAlertDialog.getDialog();
            d.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // Back closes the dialog and, by falling through to the final return, is
                    // consumed as well.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        ScreenMgr.getInstance().clearClickInProgress();
                        d.dismiss();
                    }
                    // Select and Enter pass on to the OK button; every other key is consumed, so
                    // only Back or the OK button can close the dialog.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                            || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                        return false;
                    }
                    return true; // consume every other key event
                }
            });
            customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenMgr.getInstance().clearClickInProgress();
                    d.cancel();
                }
            });

            // Nothing is shown while the activity is finishing; an IllegalStateException from
            // building or showing is only printed.
            if (!activity.isFinishing()) {
                d.show();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public void showError(String errorMessage) {

        DataStore dataStore = DataStore.getInstance();
        showAlert(dataStore.getLocalizedString("_Error_"), null, errorMessage);
    }
}

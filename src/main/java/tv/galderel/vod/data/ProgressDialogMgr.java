/*
 * Keeps at most one progress dialog open for the activity and tracks it with the isShowing flag,
 * so repeated show calls update the message instead of stacking dialogs. dismiss closes it only
 * while that flag is set.
 */
package tv.galderel.vod.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import tv.galderel.vod.utilities.Connectivity;

public class ProgressDialogMgr {

    private static ProgressDialogMgr instance;

    private static final String logTag = ProgressDialogMgr.class.getSimpleName();

    private Activity activity;
    private ProgressDialog dialog;

    private Boolean isShowing = false;

    public static ProgressDialogMgr getInstance() {
        return instance;
    }

    public ProgressDialogMgr(Activity activity) {
        this.instance = this;
        this.activity = activity;
    }

    public void dismiss() {
        // Index 1 of the stack trace is the method that called dismiss; it is logged to trace who
        // closed the dialog.
        Throwable stacktrace = new Throwable().fillInStackTrace();
        String clSimpleName = stacktrace.getStackTrace()[1].getMethodName();

        Log.d(logTag, "dismiss: " + clSimpleName);

        if (dialog != null && isShowing) {
            try {
                dialog.dismiss();
                isShowing = false;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void show(final String message) {
        try {
            // Nothing is shown while offline, and a later dismiss then does nothing because
            // isShowing stays false.
            if (Connectivity.isConnected(activity)) {
                if (!isShowing) {
                    dialog = ProgressDialog.show(activity, "", message);
                    isShowing = true;
                } else {
                    dialog.setMessage(message);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}

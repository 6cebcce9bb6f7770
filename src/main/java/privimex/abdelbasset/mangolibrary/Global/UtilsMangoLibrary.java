/*
 * Stateless static helpers; none keeps anything between calls.
 */
package privimex.abdelbasset.mangolibrary.Global;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Small helpers shared by the library: logging, the network check, the string check and the
 * developer popup.
 */
public class UtilsMangoLibrary {

    /**
     * Called when the user presses OK on a popup from showMessage.
     */
    public interface PopupCallback {
        void okayPressed();
    }

    /**
     * "" + message turns a null message into the text null, so Log.d never receives a null
     * message.
     */
    public static void log(String tag, String message) {
        Log.d(tag, "" + message);
    }

    /**
     * True when the string holds text: null and "" give false.
     */
    public static boolean checkIfStringEmpty(String value) {
        // Only null and "" count as empty here; a string of spaces returns true.
        return value != null && !value.isEmpty();
    }

    public static boolean isNetworkAvailable(Context context) {
        // A missing ConnectivityManager and the lack of an active network both give false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows the message in a dialog that cannot be cancelled; the callback runs when OK is pressed.
     */
    public static void showMessage(Context context, String message, PopupCallback callback) {
        // The context must be able to show a window, such as an Activity, and the call must run on
        // the main thread. Pressing OK also closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.okayPressed())
                .show();
    }
}

/*
 * Receives messages posted from page JavaScript and acts on them in the app. Each message is a
 * JSON object whose "a" field names the action. The handled actions open a link, set the
 * activity's orientation, or run a StateAction bound to the exit state. Failures are caught and
 * printed, and unhandled actions are ignored.
 */
package game;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.webkit.JavascriptInterface;

import kotlin.jvm.internal.Intrinsics;

import dispatch.StateAction;

import kotlin.jvm.functions.Function0;

import links.LinkOpener;

import androidx.navigation.NavController;

import org.json.JSONObject;

import androidx.compose.runtime.MutableState;

public final class GameJsBridge {
   public final Context context;
   /**
    * Used only to build the exit action in postMessage.
    */
   public final MutableState exitState;

   public GameJsBridge(Context context, NavController navController, MutableState exitState) {
      this.context = context;
      this.exitState = exitState;
   }

   /**
    * JavascriptInterface exposes this method to script in a WebView this object is added to; such
    * calls arrive on a WebView background thread, not the main thread.
    */
   @JavascriptInterface
   public final void postMessage(String message) {
      // Built on every message but invoked only for "ExitApplication"; the number 19 is passed
      // through to StateAction as is.
      Function0 exitAction = new StateAction(this.exitState, 19);

      try {
         JSONObject json = new JSONObject(message);
         // getString throws when "a" is missing, which lands in the catch below. Example:
         // {"url":"x"} prints a stack trace and changes nothing.
         String action = json.getString("a");
         if (action != null) {
            // The hash only narrows the choice; equals then confirms the exact name, so another
            // string with the same hash does nothing.
            switch (action.hashCode()) {
               case -504883868:
                  if (action.equals("openLink")) {
                     // optString returns a non-null string even when "url" is absent, so
                     // checkNotNull passes and openUrl receives whatever optString produced.
                     String url = json.optString("url");
                     Intrinsics.checkNotNull(url);
                     LinkOpener.openUrl(context, url);
                  }
                  break;
               case 228367792:
                  if (action.equals("Orientation")) {
                     // A missing "orientation" field throws into the catch. Only the exact,
                     // case-sensitive values "Landscape" and "Portrait" change anything, and only
                     // when the context is an Activity.
                     String orientation = json.getString("orientation");
                     if (context instanceof Activity) {
                        if (Intrinsics.areEqual(orientation, "Landscape")) {
                           ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        } else if (Intrinsics.areEqual(orientation, "Portrait")) {
                           ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        }
                     }
                  }
                  break;
               case 677670194:
                  if (action.equals("ExitApplication")) {
                     exitAction.invoke();
                  }
                  break;
               default:
                  // "Navigate", "CreateAppointment", "Share", "ScanQRCode" and "SendEmail" need no handling here.
                  break;
            }
         }
      } catch (Exception e) {
         // Covers malformed JSON, missing required fields and exceptions raised by the handlers,
         // so one bad message never propagates back to the page.
         e.printStackTrace();
      }

   }
}

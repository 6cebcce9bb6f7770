package game;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import kotlin.jvm.internal.Intrinsics;

import dispatch.StateAction;

import kotlin.jvm.functions.Function0;

import links.LinkOpener;

import androidx.navigation.NavController;

import org.json.JSONObject;

import androidx.compose.runtime.MutableState;

/**
 * The methods are exposed to page JavaScript; messages are JSON objects whose "a" field names the
 * action.
 */
public final class GameJsBridge {
   public final Context context;
   public final MutableState listener;

   /**
    * The navigator argument is accepted but not kept.
    */
   public GameJsBridge(Context var1, NavController var2, MutableState var3) {
      this.context = var1;
      this.listener = var3;
   }

   @JavascriptInterface
   public final void postMessage(String var1) {
      // Built for every message but invoked only on ExitApplication.
      Function0 exitAction = new StateAction(this.listener, 19);
      Context var3 = this.context;

      try {
         JSONObject var6 = new JSONObject(var1);
         String action = var6.getString("a");
         if (action != null) {
            // Switching on the hash code then checking equals guards against other strings with a
            // matching hash.
            switch (action.hashCode()) {
               case -504883868:
                  if (action.equals("openLink")) {
                     String url = var6.optString("url");
                     // optString gives an empty string rather than null when "url" is absent.
                     Intrinsics.checkNotNull(url);
                     LinkOpener.openUrl(var3, url);
                  }
                  break;
               case 228367792:
                  if (action.equals("Orientation")) {
                     // getString throws when "orientation" is absent; the catch below absorbs it.
                     // Values other than the two listed leave the orientation unchanged.
                     String var5 = var6.getString("orientation");
                     if (var3 instanceof Activity) {
                        if (Intrinsics.areEqual(var5, "Landscape")) {
                           ((Activity)var3).setRequestedOrientation(6);
                        } else if (Intrinsics.areEqual(var5, "Portrait")) {
                           ((Activity)var3).setRequestedOrientation(7);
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
      } catch (Exception var4) {
         // Malformed JSON or a missing "a" field is only printed; the message is then dropped.
         var4.printStackTrace();
      }

   }
}

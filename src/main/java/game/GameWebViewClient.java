package game;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

import org.json.JSONObject;

import kotlin.text.StringsKt;

/**
 * The key selects behaviour: 1 is for error logging, 0 reads owner as a page state, and any other
 * value reads it as a view model.
 */
public final class GameWebViewClient extends WebViewClient {
   public final int key;
   public final Object owner;

   public GameWebViewClient(Object owner, int key) {
      this.key = key;
      this.owner = owner;
   }

   /** Escapes a value for use inside a double-quoted JavaScript string literal. */
   private static String escapeJs(String value) {
      String quoted = JSONObject.quote(String.valueOf(value));
      // JSONObject.quote wraps its result in double quotes; stripping them leaves only the escaped
      // body. A null value becomes "null" through String.valueOf.
      return quoted.substring(1, quoted.length() - 1);
   }

   @Override
   public final void onReceivedError(WebView var1, WebResourceRequest var2, WebResourceError var3) {
      // Both branches call the superclass; case 1 only also formats the error, with the result
      // discarded.
      switch (this.key) {
         case 1:
            super.onReceivedError(var1, var2, var3);
            Objects.toString(var3);
            break;
         default:
            super.onReceivedError(var1, var2, var3);
      }

   }

   @Override
   public final void onReceivedHttpError(WebView var1, WebResourceRequest var2, WebResourceResponse var3) {
      switch (this.key) {
         case 1:
            super.onReceivedHttpError(var1, var2, var3);
            Objects.toString(var2 != null ? var2.getUrl() : null);
            if (var3 != null) {
               var3.getReasonPhrase();
            }
            if (var3 != null) {
               var3.getStatusCode();
            }
            break;
         default:
            super.onReceivedHttpError(var1, var2, var3);
      }

   }

   @Override
   public final void onPageStarted(WebView var1, String var2, Bitmap var3) {
      switch (this.key) {
         case 1:
            super.onPageStarted(var1, var2, var3);
            break;
         default:
            super.onPageStarted(var1, var2, var3);
      }

   }

   @Override
   public final void onPageFinished(WebView var1, String var2) {
      switch (this.key) {
         case 0: {
            GameTokenPageState state = (GameTokenPageState)this.owner;
            // Injected after each page load: sets token and country, starts the game, then wraps
            // receiveTRAction so every action is posted to the AndroidAppBridge interface before
            // the page's own handler runs.
            String script = StringsKt.trimIndent("\n                        (function(){\n                          try {\n                            window.token=\"" + escapeJs(state != null ? state.gameToken : null) + "\";\n                            window.country=\"" + escapeJs(state != null ? state.countryCode : null) + "\";\n                            window.language=\"EN\";\n                          } catch(e){}\n                           window.tableRealmsInit();\n\n                           const original = window.receiveTRAction;\n                           window.receiveTRAction = function(action) {\n                           // Send to Android\n                           AndroidAppBridge.postMessage(JSON.stringify(action));\n\n                           // Call original function if exists\n                           if(original) original(action);\n                           };\n                        })();\n                    ");
            // The script runs only when a WebView is given; the superclass call below happens
            // either way.
            if (var1 != null) {
               var1.evaluateJavascript(script, null);
            }

            super.onPageFinished(var1, var2);
            break;
         }
         default: {
            // A null WebView gives height 0, so the page body is set to 0px.
            int height = var1 != null ? var1.getHeight() : 0;
            // Unlike case 0, this cast and the uiState reads have no null check, so a null owner
            // throws here.
            GameTokenViewModel viewModel = (GameTokenViewModel)this.owner;
            String script = StringsKt.trimIndent("\n                        (function(){\n                          try {\n                            document.body.style.height = '" + height + "px';\n                            window.token=\"" + escapeJs(((GameTokenPageState)viewModel.uiState.getValue()).gameToken) + "\";\n                            window.country=\"" + escapeJs(((GameTokenPageState)viewModel.uiState.getValue()).countryCode) + "\";\n                            window.language=\"EN\";\n                          } catch(e){}\n                           window.tableRealmsInit();\n\n                           const original = window.receiveTRAction;\n                           window.receiveTRAction = function(action) {\n                           // Send to Android\n                           AndroidAppBridge.postMessage(JSON.stringify(action));\n\n                           // Call original function if exists\n                           if(original) original(action);\n                           };\n                        })();\n                    ");
            if (var1 != null) {
               var1.evaluateJavascript(script, null);
            }

            super.onPageFinished(var1, var2);
         }
      }

   }
}

/*
 * WebViewClient for the game page whose behaviour depends on key. When a page finishes, it runs a
 * script that sets window.token, window.country and window.language and calls
 * window.tableRealmsInit. The script also wraps window.receiveTRAction so each action is sent to
 * AndroidAppBridge.postMessage as JSON. With key 0 the owner is a GameTokenPageState. With any
 * other key it is a GameTokenViewModel, whose current uiState supplies the values, and the body
 * height is also set to the view height.
 */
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

public final class GameWebViewClient extends WebViewClient {
   /**
    * 0 selects the state-owner branch in onPageFinished; 1 is singled out in the error callbacks;
    * other values use the default branches.
    */
   public final int key;
   /**
    * Its runtime type must match key: it is cast to GameTokenPageState for key 0 and to
    * GameTokenViewModel otherwise, and a mismatch throws ClassCastException in onPageFinished.
    */
   public final Object owner;

   public GameWebViewClient(Object owner, int key) {
      this.key = key;
      this.owner = owner;
   }

   /** Escapes a value for use inside a double-quoted JavaScript string literal. */
   private static String escapeJs(String value) {
      // JSONObject.quote adds surrounding quotes and escapes quotes, backslashes and control
      // characters; cutting the first and last character keeps only the escaped body. Example: a"b
      // becomes a\"b. String.valueOf turns null into the text "null".
      String quoted = JSONObject.quote(String.valueOf(value));
      return quoted.substring(1, quoted.length() - 1);
   }

   @Override
   public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      // Every key passes the error on to the superclass.
      switch (this.key) {
         case 1:
            super.onReceivedError(view, request, error);
            Objects.toString(error);
            break;
         default:
            super.onReceivedError(view, request, error);
      }

   }

   @Override
   public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
      // Every key passes the HTTP error on to the superclass.
      switch (this.key) {
         case 1:
            super.onReceivedHttpError(view, request, errorResponse);
            Objects.toString(request != null ? request.getUrl() : null);
            if (errorResponse != null) {
               errorResponse.getReasonPhrase();
            }
            if (errorResponse != null) {
               errorResponse.getStatusCode();
            }
            break;
         default:
            super.onReceivedHttpError(view, request, errorResponse);
      }

   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      switch (this.key) {
         case 1:
            super.onPageStarted(view, url, favicon);
            break;
         default:
            super.onPageStarted(view, url, favicon);
      }

   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      switch (this.key) {
         case 0: {
            // A null owner is tolerated here; token and country then reach the page as the text
            // null.
            GameTokenPageState state = (GameTokenPageState)this.owner;
            // The globals are set inside try/catch, but tableRealmsInit and the wrapper are
            // outside it, so they run even if setting a global failed. The wrapper keeps the
            // previous receiveTRAction and calls it after forwarding, so the page's own handler
            // still runs.
            String script = StringsKt.trimIndent("\n                        (function(){\n                          try {\n                            window.token=\"" + escapeJs(state != null ? state.gameToken : null) + "\";\n                            window.country=\"" + escapeJs(state != null ? state.countryCode : null) + "\";\n                            window.language=\"EN\";\n                          } catch(e){}\n                           window.tableRealmsInit();\n\n                           const original = window.receiveTRAction;\n                           window.receiveTRAction = function(action) {\n                           // Send to Android\n                           AndroidAppBridge.postMessage(JSON.stringify(action));\n\n                           // Call original function if exists\n                           if(original) original(action);\n                           };\n                        })();\n                    ");
            if (view != null) {
               // No result callback is given, so the script's return value is discarded.
               view.evaluateJavascript(script, null);
            }

            super.onPageFinished(view, url);
            break;
         }
         default: {
            // Example: a view 1920 pixels tall injects height '1920px'. A null view gives 0, but
            // the script is then not run anyway.
            int height = view != null ? view.getHeight() : 0;
            GameTokenViewModel viewModel = (GameTokenViewModel)this.owner;
            // uiState is read separately for token and country, so each value reflects the state
            // at its own read. A null uiState value would throw on the field access.
            String script = StringsKt.trimIndent("\n                        (function(){\n                          try {\n                            document.body.style.height = '" + height + "px';\n                            window.token=\"" + escapeJs(((GameTokenPageState)viewModel.uiState.getValue()).gameToken) + "\";\n                            window.country=\"" + escapeJs(((GameTokenPageState)viewModel.uiState.getValue()).countryCode) + "\";\n                            window.language=\"EN\";\n                          } catch(e){}\n                           window.tableRealmsInit();\n\n                           const original = window.receiveTRAction;\n                           window.receiveTRAction = function(action) {\n                           // Send to Android\n                           AndroidAppBridge.postMessage(JSON.stringify(action));\n\n                           // Call original function if exists\n                           if(original) original(action);\n                           };\n                        })();\n                    ");
            if (view != null) {
               view.evaluateJavascript(script, null);
            }

            super.onPageFinished(view, url);
         }
      }

   }
}

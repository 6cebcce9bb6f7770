/*
 * Callback interface that receives a Bundle together with a name string.
 */
package app.callback;

import android.os.Bundle;

public interface BundleStringCallback {
  void handleEvent(Bundle bundle, String name);
}

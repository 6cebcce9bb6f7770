/*
 * Single-method callback interface that receives a Bundle.
 */
package app.callback;

import android.os.Bundle;

public interface BundleCallback {
  void handle(Bundle bundle);
}

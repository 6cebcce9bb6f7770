/*
 * Cleanup returned from a Compose DisposableEffect. When the effect leaves composition, dispose
 * requests a default orientation on the activity and unregisters the lifecycle observer that
 * OrientationEffect added. Every kind value runs the same steps, so kind does not change the
 * outcome. The observer must be the same object that was added to lifecycleOwner's lifecycle, or
 * removeObserver has nothing to remove.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cyvoro.vod.MyApplication;

import ui.dialog.confirm.ConfigurationProvider;

import androidx.compose.runtime.DisposableEffectResult;

public final class OrientationDisposable implements DisposableEffectResult {
  /**
   * Set to 0 or 2 when built by OrientationEffect. Cases 0, 1, 2 and default are identical.
   */
  public final int kind;
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    /**
     * The instance that was passed to addObserver, so removal can find it.
     */
    public final LifecycleEventObserver observer;

    public OrientationDisposable(Context context, LifecycleOwner lifecycleOwner, LifecycleEventObserver observer, int i) {
      this.kind = i;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
      switch (this.kind) {
        case 0: {
            // Orientation is requested only through an Activity. For any other Context the request
            // is skipped, but the observer is still removed below.
            if (context instanceof Activity) {
                // Screen size is read from MyApplication.instance's configuration, not from this
                // context. A smallest width of 600dp or more counts as large: 600 gives
                // SCREEN_ORIENTATION_UNSPECIFIED, leaving rotation to the system, while 599 locks
                // portrait.
                if (ConfigurationProvider.getConfiguration(MyApplication.instance).smallestScreenWidthDp >= 600) {
                    final Activity activity = (Activity) context;
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else {
                    final Activity activity = (Activity) context;
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            // Without this removal, the lifecycle would keep the observer registered after the
            // effect has left composition, and each new run of the effect would add another.
            this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
          break;
        }
        case 1: {
          if (context instanceof Activity) {
            if (ConfigurationProvider.getConfiguration(MyApplication.instance).smallestScreenWidthDp >= 600) {
              final Activity activity = (Activity) context;
              activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
              final Activity activity = (Activity) context;
              activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
          }
          this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
          break;
        }
        case 2: {
          if (context instanceof Activity) {
            if (ConfigurationProvider.getConfiguration(MyApplication.instance).smallestScreenWidthDp >= 600) {
              final Activity activity = (Activity) context;
              activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
              final Activity activity = (Activity) context;
              activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
          }
          this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
          break;
        }
        default: {
          if (context instanceof Activity) {
            if (ConfigurationProvider.getConfiguration(MyApplication.instance).smallestScreenWidthDp >= 600) {
              final Activity activity = (Activity) context;
              activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
              final Activity activity = (Activity) context;
              activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
          }
          this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
          break;
        }

      }
    }
}

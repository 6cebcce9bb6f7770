/*
 * Lifecycle observer that OrientationEffect registers and OrientationDisposable removes. Its kind
 * selects one of two event switches.
 */
package app.download.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOrientationObserver implements LifecycleEventObserver {
    /**
     * OrientationEffect sets this to 0 or 1. Any value other than 0 takes the default branch.
     */
    public final int kind;

    public LifecycleOrientationObserver(int i) {
        this.kind = i;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
        // Both variants only inspect the event and react to none of them.
        switch (this.kind) {
            case 0: {
                switch (event) {
                }
                break;
            }
            default: {
                switch (event) {
                }
                break;
            }
        }
    }
}

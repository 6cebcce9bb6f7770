/*
 * Disposal result for a Compose DisposableEffect that detaches a lifecycle observer from its
 * owner's lifecycle when the effect leaves composition or restarts.
 */
package app.player3;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.DisposableEffectResult;

public final class ObserverRemovalTask implements DisposableEffectResult {
    /**
     * Selects a branch in dispose; every value, including ones outside 0 to 3, removes the same
     * observer from the same owner.
     */
    public final int $r8$classId;
    public final LifecycleEventObserver $observer;
    public final LifecycleOwner $owner;

    public ObserverRemovalTask(LifecycleOwner lifecycleOwner, LifecycleEventObserver lifecycleEventObserver, int i) {
        this.$r8$classId = i;
        this.$owner = lifecycleOwner;
        this.$observer = lifecycleEventObserver;
    }

    @Override
    public final void dispose() {
        switch (this.$r8$classId) {
            case 0:
                this.$owner.getLifecycle().removeObserver(this.$observer);
                return;
            case 1:
                this.$owner.getLifecycle().removeObserver(this.$observer);
                return;
            case 2:
                this.$owner.getLifecycle().removeObserver(this.$observer);
                return;
            case 3:
                this.$owner.getLifecycle().removeObserver(this.$observer);
                return;
            default:
                this.$owner.getLifecycle().removeObserver(this.$observer);
                return;
        }
    }
}

/*
 * Maps Lifecycle.Event ordinals to switch labels: ON_STOP to 1, ON_START to 2, every other event
 * to 0. PlayerLifecycleObserver switches on this table.
 */
package app.player3;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        // Each entry is guarded, so a missing enum constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            iArr[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}

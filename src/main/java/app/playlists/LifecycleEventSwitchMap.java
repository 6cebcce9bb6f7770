/*
 * Maps Lifecycle.Event ordinals to switch case numbers: ON_RESUME to 1, ON_START to 2 and any
 * other event to 0. Each NoSuchFieldError catch lets class setup finish if that constant is absent
 * at run time.
 */
package app.playlists;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

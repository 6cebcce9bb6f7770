/*
 * Builds a static lookup table from lifecycle events to small case numbers once, when the class is
 * loaded.
 */
package app.livechannel;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle event ordinals to the case numbers used by switches over those events.
public abstract class LifecycleEventMapping {
    /**
     * Indexed by event ordinal; any event not assigned below holds 0, which matches no case.
     */
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized from the current enum so every ordinal is a valid index.
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each assignment is guarded on its own, so a constant missing at runtime only leaves its
        // slot at 0 instead of stopping class loading.
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}

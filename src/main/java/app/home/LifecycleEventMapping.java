/*
 * Maps each Lifecycle.Event, by ordinal, to a case number: ON_STOP gives 1, ON_RESUME gives 2, and
 * every other event stays 0.
 */
package app.home;

import androidx.lifecycle.Lifecycle;

// Lookup table from lifecycle events to switch case numbers.
public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        // Catching NoSuchFieldError lets the table still load if the lifecycle library lacks one
        // of these constants.
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}

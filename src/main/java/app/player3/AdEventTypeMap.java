/*
 * Builds a table that turns each ad event type's ordinal into a switch case number from 1 to 5,
 * for LOG, TAPPED, LOADED, CONTENT_PAUSE_REQUESTED and CONTENT_RESUME_REQUESTED in that order.
 */
package app.player3;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public abstract class AdEventTypeMap {
    public static final int[] $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType;

    // Switch indices per ad event type; constants missing at runtime are skipped.
    static {
        // The array has one slot for every ordinal of the runtime enum, so any type not listed
        // here keeps 0, which matches no case.
        int[] ordinals = new int[AdEvent.AdEventType.values().length];
        try {
            ordinals[AdEvent.AdEventType.LOG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.TAPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.LOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdEvent.AdEventType.CONTENT_RESUME_REQUESTED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$ads$interactivemedia$v3$api$AdEvent$AdEventType = ordinals;
    }
}

/*
 * Declares only the listener through which a session reports ad break starts and ends and each
 * ad's start, skip point and end.
 */
package tv.zenmetor.smartlib.ad;

/**
 * Public side of the ad features.
 */
public class AdManager {

    /**
     * Ad events of a streaming session; positions and durations in milliseconds.
     */
    public interface AdEventsListener {
        void onAdBreakBegin(long position, long duration);

        void onAdBegin(long position, long duration, String adId);

        void onAdSkippable(long position, long duration);

        void onAdEnd();

        void onAdBreakEnd();
    }
}

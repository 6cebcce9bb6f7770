/*
 * Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), which is not served here:
 * only the members this tree calls. It serves no ads: every ads request ends in an ad error.
 */
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {

    private final long currentTimeMs;
    private final long durationMs;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        this.currentTimeMs = currentTimeMs;
        this.durationMs = durationMs;
    }

    public long getCurrentTimeMs() {
        return currentTimeMs;
    }

    public long getDurationMs() {
        return durationMs;
    }
}

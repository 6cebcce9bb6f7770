/*
 * Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), which is not served here:
 * only the members this tree calls. It serves no ads: every ads request ends in an ad error.
 */
package com.google.ads.interactivemedia.v3.api;

/**
 * An interface in the IMA SDK; here a class built from a message.
 */
public class AdErrorEvent {

    private final AdError error;

    public AdErrorEvent(String message) {
        this.error = new AdError(message);
    }

    public AdError getError() {
        return error;
    }

    public interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}

/*
 * Holds playback and request settings for ads: whether ads are enabled, whether skip and pause are
 * allowed, a retry limit, a timeout in milliseconds, and separate request options for VAST, VMAP,
 * MAST and tracking requests. The getters return the stored request option objects themselves, so
 * changes made through them alter this instance. The copy constructor gives the new instance its
 * own request option objects, built from the source's.
 */
package com.cytevan.ads;

public final class AdsOptions {

    private boolean enabled = true;
    private boolean allowSkip = true;
    private boolean allowPause = true;

    /**
     * The defaults are 5 retries and a 5000 ms timeout. The enabled flag has no setter in this
     * class.
     */
    private int maxRetries = 5;
    private int timeoutMillis = 5000;

    private AdsRequestOptions vastRequestOptions = new AdsRequestOptions();
    private AdsRequestOptions vmapRequestOptions = new AdsRequestOptions();
    private AdsRequestOptions mastRequestOptions = new AdsRequestOptions();
    private AdsRequestOptions trackingRequestOptions = new AdsRequestOptions();

    /**
     * Sets the timeout in milliseconds. The default value is 5000.
     * @param millis an int that specifies the timeout value in milliseconds
     * @throws IllegalArgumentException if the timeout parameter is negative
     */
    public void setTimeoutMillis(final int millis) {
        // Zero is accepted; only negative values are rejected.
        if (millis < 0) {
            throw new IllegalArgumentException();
        }
        timeoutMillis = millis;
    }
    
    public boolean isEnabled() {
        return enabled;
    }

    public AdsRequestOptions getVmapRequestOptions() {
        return vmapRequestOptions;
    }

    public AdsRequestOptions getMastRequestOptions() {
        return mastRequestOptions;
    }

    public AdsRequestOptions getTrackingRequestOptions() {
        return trackingRequestOptions;
    }

    protected int getMaxRetries() {
        return maxRetries;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }
    
    public AdsRequestOptions getVastRequestOptions() {
        return vastRequestOptions;
    }
    
    public void setAllowSkip(boolean allowSkip) {
        this.allowSkip = allowSkip;
    }
    
    public void setAllowPause(boolean allowPause) {
        this.allowPause = allowPause;
    }
    
    public boolean isAllowSkip() {
        return allowSkip;
    }
    
    public boolean isAllowPause() {
        return allowPause;
    }

    protected AdsOptions(AdsOptions options) {
        enabled = options.enabled;
        allowSkip = options.allowSkip;
        allowPause = options.allowPause;
        maxRetries = options.maxRetries;
        timeoutMillis = options.timeoutMillis;
        // Each request option is created with new instead of being shared, so two AdsOptions never
        // hold the same request option object.
        vastRequestOptions = new AdsRequestOptions(options.vastRequestOptions);
        vmapRequestOptions = new AdsRequestOptions(options.vmapRequestOptions);
        mastRequestOptions = new AdsRequestOptions(options.mastRequestOptions);
        trackingRequestOptions = new AdsRequestOptions(options.trackingRequestOptions);
    }
    
    public AdsOptions() {
    }

}

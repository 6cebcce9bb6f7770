/*
 * An Ad that points to another VAST document through its ad tag URI and holds that nested document
 * through the VastContainer methods. Its three flags are set from boxed values, and a null value
 * falls back to the field's default.
 */
package com.cytevan.ads.vast;

import com.cytevan.ads.VastContainer;

import java.util.List;

public final class Wrapper extends Ad implements VastContainer {

    private boolean allowMultipleAds;

    /**
     * Starts true, and setFallbackOnNoAd with null keeps it true. The other two flags default to
     * false and map null to false.
     */
    private boolean fallbackOnNoAd = true;

    private boolean followAdditionalWrappers;

    private Vast nestedVast;

    private String vastAdTagUri;

    public Wrapper() {

    }

    public Wrapper(Ad ad) {

        super(ad);
    }

    @Override
    public List<String> getTrackingUrls() {
        // Always returns null. Callers get no list from this type, not even an empty one.
        return null;
    }

    @Override
    public void setVast(Vast vast) {

        // Stores the nested document; getVast returns the same reference.
        this.nestedVast = vast;
    }

    @Override
    public Vast getVast() {

        return this.nestedVast;
    }

    public boolean isAllowMultipleAds () {
        return allowMultipleAds;
    }

    public boolean isFallbackOnNoAd () {
        return fallbackOnNoAd;
    }

    public String getVastAdTagUri() {
        return vastAdTagUri;
    }

    public void setAllowMultipleAds (Boolean allowMultipleAds) {
        this.allowMultipleAds = allowMultipleAds == null ? false : allowMultipleAds.booleanValue();
    }

    public void setFollowAdditionalWrappers (Boolean followAdditionalWrappers) {
        this.followAdditionalWrappers = followAdditionalWrappers == null ? false : followAdditionalWrappers.booleanValue();
    }

    public void setFallbackOnNoAd (Boolean fallbackOnNoAd) {

        this.fallbackOnNoAd = fallbackOnNoAd == null ? true : fallbackOnNoAd.booleanValue();
    }

    public void setVastAdTagUri(String text) {

        this.vastAdTagUri = text;
    }

}

/*
 * Read-only view of one ad in a break: its id, title, duration, kind (video or image) and media
 * URL.
 */
package com.cytevan.ads.model;

/**
 * An ad of a tunnel, as listeners see it.
 */
public interface IAd {
    enum AdType {
        VIDEO,
        IMAGE
    }

    String getId();

    String getTitle();

    Long getDuration();

    AdType getAdType();

    /**
     * URL of the ad's chosen media file, null when it has none.
     */
    String getMediaUrl();
}

/*
 * Mutable model of one ad. Package-private setters let builders in the same package fill it while
 * parsing, and public getters expose it to players and trackers. Lists are created once and filled
 * in place, and tracking URLs are grouped per event type in an EnumMap whose lists are made on
 * first use. The chosen media file drives getAdType, getMediaUrl and hasValidMediaFile, while
 * getMediaFiles keeps every candidate. The container fields record whether the ad came straight
 * from VAST or through VMAP or MAST.
 */
package com.cytevan.ads;

import com.cytevan.ads.model.IAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A playable ad: one linear creative of a VAST InLine ad with its chosen media file, and every
 * tracking, click and error URL gathered for it along its wrapper chain.
 */
public final class Ad implements IAd {

    /**
     * The kind of document the ad came in.
     */
    public enum ContainerType {
        VAST,
        VMAP,
        MAST
    }

    private String id;
    private String title;
    private Long duration;
    /**
     * Every candidate media file in the order added; mediaFile holds the one picked, set
     * separately.
     */
    private final List<AdMediaFile> mediaFiles = new ArrayList<>();
    private AdMediaFile mediaFile;
    private String clickThrough;
    private final List<String> clickTrackings = new ArrayList<>();
    private final List<String> customClicks = new ArrayList<>();
    private final List<String> impressions = new ArrayList<>();
    private final List<String> errorUrls = new ArrayList<>();
    private final Map<AdTrackingEventType, List<String>> trackingUrls = new EnumMap<>(AdTrackingEventType.class);
    /**
     * VAST until setContainer says otherwise.
     */
    private ContainerType containerType = ContainerType.VAST;
    /**
     * Null until setContainer runs; there is no empty default.
     */
    private List<String> containerErrorUrls;
    private String vastTrackingInfo;
    private String vmapTrackingInfo;

    /**
     * Package-private, so only code in this package can create and fill an ad.
     */
    Ad() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Long getDuration() {
        return duration;
    }

    /**
     * How long an image ad stays on screen: the creative's duration, 0 when it has none.
     */
    public long getDisplayDuration() {
        // Unboxes the duration: null gives 0, any other value is returned as stored.
        return duration != null ? duration : 0;
    }

    @Override
    public AdType getAdType() {
        String mimeType = mediaFile != null ? mediaFile.getMimeType() : null;
        // Only a chosen file with an "image/" MIME type, such as image/png, counts as an image;
        // video/mp4, a missing MIME type or no chosen file all give VIDEO.
        return mimeType != null && mimeType.startsWith("image/") ? AdType.IMAGE : AdType.VIDEO;
    }

    public List<AdMediaFile> getMediaFiles() {
        // Read-only view over the live list, so later additions show through.
        return Collections.unmodifiableList(mediaFiles);
    }

    /**
     * True when a media file was chosen and it is enabled and has a URL.
     */
    public boolean hasValidMediaFile() {
        // All four must hold: a chosen, enabled file whose URL is non-null and non-empty; a URL of
        // only spaces still passes.
        return mediaFile != null && mediaFile.isEnabled() && mediaFile.getUrl() != null && !mediaFile.getUrl().isEmpty();
    }

    public String getMediaUrl() {
        return mediaFile != null ? mediaFile.getUrl() : null;
    }

    public String getClickThrough() {
        return clickThrough;
    }

    /**
     * The click-through URL, "" when the ad has none.
     */
    public String getClickThroughUrl() {
        return clickThrough != null ? clickThrough : "";
    }

    public boolean hasClickThrough() {
        // Null and empty both count as no click-through, matching the "" fallback of
        // getClickThroughUrl.
        return clickThrough != null && !clickThrough.isEmpty();
    }

    public List<String> getClickTrackings() {
        // Returns the internal list itself, not a read-only view as getMediaFiles does.
        return clickTrackings;
    }

    public List<String> getCustomClicks() {
        return customClicks;
    }

    public List<String> getImpressions() {
        return impressions;
    }

    public List<String> getErrorUrls() {
        return errorUrls;
    }

    /**
     * The URLs to call for an event; an empty list when there are none.
     */
    public List<String> getTrackingUrls(AdTrackingEventType type) {
        List<String> urls = trackingUrls.get(type);
        // Returns the stored list itself, or a shared immutable empty list when the event has
        // none.
        return urls != null ? urls : Collections.<String>emptyList();
    }

    public ContainerType getContainerType() {
        return containerType;
    }

    public List<String> getContainerErrorUrls() {
        return containerErrorUrls;
    }

    /**
     * The URL of the VAST document the ad came from.
     */
    public String getVastTrackingInfo() {
        return vastTrackingInfo;
    }

    /**
     * The URL of the VMAP or MAST document that held the ad's VAST.
     */
    public String getVmapTrackingInfo() {
        return vmapTrackingInfo;
    }

    void setId(String id) {
        this.id = id;
    }

    void setTitle(String title) {
        this.title = title;
    }

    void setDuration(Long duration) {
        this.duration = duration;
    }

    void addMediaFile(AdMediaFile file) {
        mediaFiles.add(file);
    }

    void setMediaFile(AdMediaFile mediaFile) {
        this.mediaFile = mediaFile;
    }

    void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    void addTrackingUrl(AdTrackingEventType type, String url) {
        List<String> urls = trackingUrls.get(type);
        // Creates the event's list on first use, so the map holds only events that have URLs;
        // duplicate URLs are kept.
        if (urls == null) {
            urls = new ArrayList<>();
            trackingUrls.put(type, urls);
        }
        urls.add(url);
    }

    void setContainer(ContainerType containerType, List<String> containerErrorUrls, String vmapTrackingInfo) {
        // Sets all three container fields at once; an ad taken straight from VAST can keep the
        // defaults.
        this.containerType = containerType;
        this.containerErrorUrls = containerErrorUrls;
        this.vmapTrackingInfo = vmapTrackingInfo;
    }

    void setVastTrackingInfo(String vastTrackingInfo) {
        this.vastTrackingInfo = vastTrackingInfo;
    }
}

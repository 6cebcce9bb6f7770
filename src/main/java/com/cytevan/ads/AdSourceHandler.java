package com.cytevan.ads;

import com.cytevan.ads.vast.Vast;
import com.cytevan.ads.vmap.AdSource;

import java.util.List;

/**
 * One ad source of a tunnel task: the VAST it carries inline, or the ad tag URI it loads the VAST
 * from (wrappers followed).
 */
final class AdSourceHandler implements VastContainer {
    private final String adTag;
    private final AdsSession session;
    private final long startPosition;
    private AdsDocument document;
    private AdSource adSource;
    private String sourceId;
    private Vast vast;

    /**
     * @throws IllegalArgumentException for a null or empty ad tag
     */
    AdSourceHandler(String adTag, AdsSession session, long startPosition) {
        if (adTag == null || adTag.trim().isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.adTag = adTag.trim();
        this.session = session;
        this.startPosition = startPosition;
    }

    AdSourceHandler(Vast vast, AdsSession session, long startPosition) {
        this.adTag = null;
        this.vast = vast;
        this.session = session;
        this.startPosition = startPosition;
    }

    /**
     * Loads the ad tag's VAST, once; an inline VAST is already there.
     */
    void load(AdsLoader loader) {
        if (vast == null && adTag != null) {
            vast = loader.loadVast(adTag, session, 0);
        }
    }

    @Override
    public void setVast(Vast vast) {
        this.vast = vast;
    }

    @Override
    public Vast getVast() {
        return vast;
    }

    /**
     * The error tracking URLs of the break the source belongs to.
     */
    @Override
    public List<String> getTrackingUrls() {
        return adSource != null ? adSource.getErrorTrackingUrls() : null;
    }

    long getStartPosition() {
        return startPosition;
    }

    AdsDocument getDocument() {
        return document;
    }

    String getSourceId() {
        return sourceId;
    }

    void setDocument(AdsDocument document) {
        this.document = document;
    }

    void setAdSource(AdSource adSource) {
        this.adSource = adSource;
    }

    void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}

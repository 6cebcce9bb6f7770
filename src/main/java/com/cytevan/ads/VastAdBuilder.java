/*
 * Flattens a loaded Vast tree into the player's Ad objects. parse starts collect with an empty
 * wrapper chain. collect sorts each level's ads by sequence, descends into each Wrapper's own Vast
 * with that wrapper added to the chain, and hands each InLine to build. build picks one linear
 * creative and media file, then gathers impressions, error URLs, tracking events and click URLs
 * from every wrapper in the chain and from the InLine itself. The container type, base URL and
 * tracking URLs must be set before parse, because every ad built reads them.
 */
package com.cytevan.ads;

import com.cytevan.ads.vast.Creative;
import com.cytevan.ads.vast.InLine;
import com.cytevan.ads.vast.Linear;
import com.cytevan.ads.vast.MediaFile;
import com.cytevan.ads.vast.TrackingEvent;
import com.cytevan.ads.vast.TrackingUrl;
import com.cytevan.ads.vast.Vast;
import com.cytevan.ads.vast.VideoClicks;
import com.cytevan.ads.vast.Wrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns a Vast document, its wrappers already loaded, into playable ads: one per InLine ad with a
 * linear creative, in sequence order, each carrying the tracking of the wrappers around it.
 */
final class VastAdBuilder {
    private final AdsLoaderContext context;
    /**
     * With the default VAST type, build gives the ad's container no base URL.
     */
    private Ad.ContainerType containerType = Ad.ContainerType.VAST;
    private String baseUrl;
    private List<String> trackingUrls;

    VastAdBuilder(AdsLoaderContext context) {
        this.context = context;
    }

    void setContainerType(Ad.ContainerType containerType) {
        this.containerType = containerType;
    }

    /**
     * The URL of the container document (VMAP or MAST).
     */
    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The container's error tracking URLs.
     */
    void setTrackingUrls(List<String> trackingUrls) {
        this.trackingUrls = trackingUrls;
    }

    List<Ad> parse(Vast vast) {
        List<Ad> ads = new ArrayList<>();
        collect(vast, new ArrayList<com.cytevan.ads.vast.Ad>(), ads);
        return ads;
    }

    private void collect(Vast vast, List<com.cytevan.ads.vast.Ad> wrappers, List<Ad> ads) {
        // A null, empty or invalid Vast adds nothing, so a wrapper whose Vast is like that
        // contributes no ads.
        if (vast == null || vast.hasNoAds() || !vast.isValid()) {
            return;
        }
        // Copied, so sorting never reorders the document's own list.
        List<com.cytevan.ads.vast.Ad> items = new ArrayList<>(vast.getAds());
        // pods play in sequence order; ads without a sequence keep their place after them
        Collections.sort(items, (a, b) -> {
            Integer x = a.getSequence(), y = b.getSequence();
            // Example: sequences 2, null, 1 sort to 1, 2, null. Collections.sort is stable, so ads
            // without a sequence keep their relative order.
            return x == null ? (y == null ? 0 : 1) : (y == null ? -1 : x.compareTo(y));
        });
        for (com.cytevan.ads.vast.Ad item : items) {
            if (item instanceof Wrapper) {
                // A fresh list for each branch, so sibling wrappers never appear in each other's
                // chains.
                List<com.cytevan.ads.vast.Ad> chain = new ArrayList<>(wrappers);
                chain.add(item);
                collect(((Wrapper) item).getVast(), chain, ads);
            } else if (item instanceof InLine) {
                // vast.getUrl() is the URL of the Vast that directly holds this InLine, which may
                // be nested inside wrappers.
                Ad ad = build((InLine) item, wrappers, vast.getUrl());
                if (ad != null) {
                    ads.add(ad);
                }
            }
        }
    }

    private Ad build(InLine inLine, List<com.cytevan.ads.vast.Ad> wrappers, String vastUrl) {
        List<Linear> linears = new ArrayList<>();
        if (inLine.getCreatives() != null) {
            for (Creative creative : inLine.getCreatives()) {
                if (creative instanceof Linear) {
                    linears.add((Linear) creative);
                }
            }
        }
        // An InLine with no linear creative gives no ad, so it drops out of the list.
        if (linears.isEmpty()) {
            return null;
        }
        VastCallback callback = context.getVastCallback();
        // The callback chooses only when there are several linears. With one linear, or with no
        // callback, the first is taken. A null choice drops the ad.
        Linear linear = callback != null && linears.size() > 1 ? callback.selectLinear(linears) : linears.get(0);
        if (linear == null) {
            return null;
        }

        Ad ad = new Ad();
        ad.setId(inLine.getId());
        ad.setTitle(inLine.getAdTitle());
        ad.setDuration(linear.getDuration());
        ad.setVastTrackingInfo(vastUrl);
        // Only VMAP and MAST containers pass the base URL on; a VAST container gets null.
        ad.setContainer(containerType, trackingUrls, containerType == Ad.ContainerType.VAST ? null : baseUrl);

        // media file: the app's choice, else the first one this player can show
        List<MediaFile> files = linear.getMediaFiles() != null ? linear.getMediaFiles() : Collections.<MediaFile>emptyList();
        MediaFile chosen = callback != null && !files.isEmpty() ? callback.selectMediaFile(files) : null;
        for (MediaFile file : files) {
            AdMediaFile adMediaFile = new AdMediaFile(file);
            adMediaFile.setEnabled(isSupported(file));
            ad.addMediaFile(adMediaFile);
            // Every file is added to the ad, disabled ones included. With a callback, only the
            // very object it returned is selected, and none if it returned null. Without a
            // callback, an enabled file is selected only while ad.hasValidMediaFile() is false.
            // Example with no callback: for [VPAID file, mp4, webm], the VPAID file is disabled
            // and the mp4 is considered first.
            if (chosen == file || (chosen == null && callback == null && adMediaFile.isEnabled() && !ad.hasValidMediaFile())) {
                ad.setMediaFile(adMediaFile);
            }
        }

        VideoClicks clicks = linear.getVideoClicks();
        if (clicks != null && clicks.getClickThrough() != null) {
            ad.setClickThrough(clicks.getClickThrough().getUrl());
        }

        // the wrappers' tracking comes with the ad, outermost first
        List<com.cytevan.ads.vast.Ad> chain = new ArrayList<>(wrappers);
        chain.add(inLine);
        for (com.cytevan.ads.vast.Ad item : chain) {
            if (item.getImpressions() != null) {
                for (TrackingUrl url : item.getImpressions()) {
                    ad.getImpressions().add(url.getUrl());
                }
            }
            if (item.getErrorUrls() != null) {
                ad.getErrorUrls().addAll(item.getErrorUrls());
            }
            if (item.getCreatives() == null) {
                continue;
            }
            for (Creative creative : item.getCreatives()) {
                // Wrappers contribute every linear creative they carry; the InLine contributes
                // only the linear chosen above.
                if (!(creative instanceof Linear) || (item == inLine && creative != linear)) {
                    continue;
                }
                if (creative.getTrackingEvents() != null) {
                    for (TrackingEvent event : creative.getTrackingEvents()) {
                        AdTrackingEventType type = eventType(event.getEvent());
                        // An event whose name matches no AdTrackingEventType constant, ignoring
                        // case, is dropped, and so is a null or empty URL.
                        if (type != null && event.getUrl() != null && !event.getUrl().isEmpty()) {
                            ad.addTrackingUrl(type, event.getUrl());
                        }
                    }
                }
                // Click trackings and custom clicks accumulate along the whole chain, while the
                // click-through above comes only from the chosen linear.
                VideoClicks itemClicks = ((Linear) creative).getVideoClicks();
                if (itemClicks != null) {
                    if (itemClicks.getClickTrackings() != null) {
                        for (TrackingUrl url : itemClicks.getClickTrackings()) {
                            ad.getClickTrackings().add(url.getUrl());
                        }
                    }
                    if (itemClicks.getCustomClicks() != null) {
                        for (TrackingUrl url : itemClicks.getCustomClicks()) {
                            ad.getCustomClicks().add(url.getUrl());
                        }
                    }
                }
            }
        }
        return ad;
    }

    /**
     * Streams, progressive video and images play; VPAID and other interactive files do not.
     */
    private static boolean isSupported(MediaFile file) {
        String type = file.getMimeType();
        if (type == null || file.getUrl() == null || file.getUrl().isEmpty()) {
            return false;
        }
        // The VPAID test ignores case, so an apiFramework of "vpaid2" rejects the file even when
        // its MIME type is video.
        if (file.getApiFramework() != null && file.getApiFramework().toUpperCase().startsWith("VPAID")) {
            return false;
        }
        type = type.toLowerCase();
        // HLS, DASH and Smooth Streaming manifest types must match exactly after lowercasing; any
        // video/ or image/ type passes.
        return type.startsWith("video/") || type.startsWith("image/")
                || type.equals("application/x-mpegurl") || type.equals("application/vnd.apple.mpegurl")
                || type.equals("application/dash+xml") || type.equals("application/vnd.ms-sstr+xml");
    }

    private static AdTrackingEventType eventType(String event) {
        if (event == null) {
            return null;
        }
        // Compares the event name with each constant name, ignoring case. A name with no matching
        // constant gives null.
        for (AdTrackingEventType type : AdTrackingEventType.values()) {
            if (type.name().equalsIgnoreCase(event)) {
                return type;
            }
        }
        return null;
    }
}

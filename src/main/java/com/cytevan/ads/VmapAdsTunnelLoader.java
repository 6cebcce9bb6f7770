/*
 * Turns a parsed VMAP document into ad tunnel tasks keyed by break time offset, then turns a
 * task's VAST containers into ads for one tunnel. getTunnelMap walks the ad breaks in order and
 * rejects any break whose type list lacks "linear", reporting a VMAP 1003 error event plus one
 * tracking call per error URL. It merges breaks with the same offset into one task and attaches
 * handlers for either an inline VAST or an ad tag. buildTunnel parses each container of a task
 * with one shared builder and, when the session stops on error, drops the whole tunnel if any
 * container yields no ads.
 */
package com.cytevan.ads;

import com.cytevan.ads.event.AdsError;
import com.cytevan.ads.event.AdsEvent;
import com.cytevan.ads.event.EventCode;
import com.cytevan.ads.event.EventType;
import com.cytevan.ads.vast.Vast;
import com.cytevan.ads.vmap.AdBreak;
import com.cytevan.ads.vmap.AdSource;
import com.cytevan.ads.vmap.TrackingEvent;
import com.cytevan.ads.vmap.Vmap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

final class VmapAdsTunnelLoader extends AdsTunnelLoader<Vmap> {
    private final AdTunnelScheduler adTunnelScheduler;
    /**
     * One builder serves every buildTunnel call, so settings from the previous container persist
     * until they are set again.
     */
    private final VastAdBuilder builder;

    public VmapAdsTunnelLoader(Vmap vmap, AdsConfig adsConfig, AdTunnelScheduler adTunnelScheduler, AdsLoaderContext context) {
        super(vmap, adsConfig, adTunnelScheduler, context);
        this.adTunnelScheduler = adTunnelScheduler;
        this.builder = new VastAdBuilder(context);
    }

    @Override
    TreeMap<Long, AdsTunnelTask> getTunnelMap() {
        List<AdBreak> adBreaks = document.getAdBreaks();
        // Returns null rather than an empty map when the document has no breaks.
        if (adBreaks == null || adBreaks.isEmpty()) return null;

        TreeMap<Long, AdsTunnelTask> tunnelMap = new TreeMap<>();
        for (AdBreak adBreak : adBreaks) {
            HashSet<AdBreakType> breakTypes = null;
            String breakType = adBreak.getBreakType();
            if (breakType != null && !breakType.isEmpty()) {
                // Example: "linear, Display" splits into "linear" and " Display", which trim to
                // Linear and Display; unknown tokens are ignored.
                for (String s : breakType.split(",")) {
                    breakType = s.trim();
                    // The set is created on the first token, so any non-empty break type gives a
                    // non-null set, even one like "video" that adds nothing and is later rejected.
                    if (breakTypes == null) breakTypes = new HashSet<>();
                    if (breakType.equalsIgnoreCase("linear")) breakTypes.add(AdBreakType.Linear);
                    else if (breakType.equalsIgnoreCase("nonlinear")) breakTypes.add(AdBreakType.Nonlinear);
                    else if (breakType.equalsIgnoreCase("display")) breakTypes.add(AdBreakType.Display);
                }
            }
            // Stays null when the break has no tracking events, but is an empty list when events
            // exist and none is named "error" (compared case-insensitively).
            ArrayList<String> errorTrackingUrls = null;
            List<TrackingEvent> trackingEvents = adBreak.getTrackingEvents();
            if (trackingEvents != null && !trackingEvents.isEmpty()) {
                errorTrackingUrls = new ArrayList<>();
                for (TrackingEvent trackingEvent : trackingEvents) {
                    String event = trackingEvent.getEvent();
                    if (event != null && event.equalsIgnoreCase("error")) errorTrackingUrls.add(trackingEvent.getUrl());
                }
            }
            // A break is used only if it is linear. A break with no break type leaves breakTypes
            // null and is treated as not linear.
            if (breakTypes == null || !breakTypes.contains(AdBreakType.Linear)) {
                // Exactly one error event per rejected break, whatever the number of error URLs.
                AdsError adsError = new AdsError(EventType.VMAP_ERROR, EventCode.VMAP_ERROR_1003);
                eventDispatcher.dispatchEvent(adsError);
                if (errorTrackingUrls != null) {
                    for (String url : errorTrackingUrls) {
                        // A fresh error per URL is needed because setUrl substitutes code 1003
                        // into that URL's error code macro.
                        adsError = new AdsError(EventType.TRACKING_VMAP_ERROR, EventCode.VMAP_ERROR_1003);
                        adsError.setDomain(document.getUrl());
                        adsError.setUrl(url);
                        eventDispatcher.dispatchTracking(adsError);
                    }
                }
                continue;
            }
            AdSource adSource = adBreak.getAdSource();
            // Breaks without a source or without an offset are skipped with no error reported.
            if (adSource == null) continue;
            Long startTime = adBreak.getTimeOffset();
            if (startTime == null) continue;
            // The TreeMap keeps tasks in ascending offset order, and breaks sharing an offset add
            // their sources and handlers to the same task.
            AdsTunnelTask adTunnelTask = tunnelMap.get(startTime);
            if (adTunnelTask == null) {
                adTunnelTask = new AdsTunnelTask(adTunnelScheduler, startTime);
                adTunnelTask.setCallbacks(callbacks);
                tunnelMap.put(startTime, adTunnelTask);
            }
            // Set before the branches below, so the source carries its error URLs whether it is
            // inline or an ad tag.
            adSource.setErrorTrackingUrls(errorTrackingUrls);
            Vast vast = adSource.getVast();
            String adTag = adSource.getAdTag();
            // An inline VAST takes precedence; the ad tag is used only when no VAST is attached.
            if (vast != null) {
                if (vast.isValid()) {
                    adTunnelTask.addAdSource(adSource);
                    // Handlers are created from the inline VAST at the task's start position.
                    List<AdSourceHandler> sourceHandlers = adTunnelScheduler.createHandlers(vast, adTunnelTask.getStartPosition(), 0);
                    if (sourceHandlers != null) {
                        for (AdSourceHandler sourceHandler : sourceHandlers) {
                            sourceHandler.setDocument(document);
                            adTunnelTask.addHandler(sourceHandler);
                        }
                    }
                } else {
                    // An invalid VAST contributes neither its source nor handlers; its own error,
                    // if any, is dispatched and then tracked with the same code.
                    AdsEvent adsEvent = vast.getError();
                    if (adsEvent != null) {
                        eventDispatcher.dispatchEvent(adsEvent);
                        AdsError adsError = new AdsError(EventType.TRACKING_VAST_ERROR, adsEvent.getCode());
                        adsError.setDomain(vast.getUrl());
                        adsError.setUrl(vast.getErrorTrackingUrl());
                        eventDispatcher.dispatchTracking(adsError);
                    }
                }
            } else if (adTag != null) {
                try {
                    // If this constructor throws IllegalArgumentException the break is dropped
                    // silently, and the source is not added because addAdSource comes after
                    // addHandler; the task itself stays in the map.
                    AdSourceHandler sourceHandler = new AdSourceHandler(adTag, document.getSession(), adTunnelTask.getStartPosition());
                    sourceHandler.setDocument(document);
                    sourceHandler.setAdSource(adSource);
                    sourceHandler.setSourceId(adSource.getId());
                    adTunnelTask.addHandler(sourceHandler);
                    adTunnelTask.addAdSource(adSource);
                } catch (IllegalArgumentException ignored) {}
            }
        }
        return tunnelMap;
    }

    @Override
    AdTunnel buildTunnel(AdsTunnelTask adsTunnelTask) {
        List<VastContainer> vastContainers = adsTunnelTask.getVastContainers();
        // No containers means no tunnel: null is returned.
        if (vastContainers == null || vastContainers.isEmpty()) return null;

        ArrayList<Ad> ads = new ArrayList<>();
        // Read on every call, so a change to the session config applies to the next tunnel built.
        boolean stopOnError = document.getSession().getConfig().isStopOnError();
        for (VastContainer vastContainer : vastContainers) {
            Vast vast = vastContainer.getVast();
            if (vast == null) continue;
            // The shared builder is reconfigured for every container because parse depends on the
            // base URL and tracking URLs.
            builder.setContainerType(Ad.ContainerType.VMAP);
            builder.setBaseUrl(document.getUrl());
            builder.setTrackingUrls(vastContainer.getTrackingUrls());
            List<Ad> newAds = builder.parse(vast);
            // Example: with three containers where the second yields no ads, stopOnError false
            // gives the ads of the first and third, while true clears the list and returns null.
            if (newAds == null || newAds.isEmpty()) {
                // a container without ads drops the whole tunnel in this mode
                if (stopOnError) {
                    ads.clear();
                    break;
                }
            } else ads.addAll(newAds);
        }
        // An empty list also covers the case where every container lacked a VAST or produced no
        // ads.
        return ads.isEmpty() ? null : createTunnel(adsTunnelTask, ads);
    }

    /**
     * Used only while classifying break types in getTunnelMap.
     */
    enum AdBreakType {
        Linear,
        Nonlinear,
        Display
    }
}

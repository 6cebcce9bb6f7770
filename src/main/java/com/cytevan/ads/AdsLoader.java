/*
 * Turns one stream URL into a map of ad tunnels keyed by start position. load() checks its
 * arguments and builds the session, then runs loadTunnels() on the AdsExecutor. loadTunnels()
 * fetches the document and branches on its type: a VAST becomes one preroll, each MAST trigger
 * loads its sources through loadVast(), and VMAP tasks load their handlers. loadVast() and
 * resolveWrappers() call each other, passing a growing depth, to follow wrapper chains. Failures
 * become AdsError events sent through the scheduler, which also receives the finished map. No
 * exception from a failed load leaves this class.
 */
package com.cytevan.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cytevan.ads.event.AdsError;
import com.cytevan.ads.event.AdsEvent;
import com.cytevan.ads.event.EventCode;
import com.cytevan.ads.event.EventType;
import com.cytevan.ads.mast.Mast;
import com.cytevan.ads.mast.Source;
import com.cytevan.ads.mast.Trigger;
import com.cytevan.ads.model.IAdTunnel;
import com.cytevan.ads.vast.Vast;
import com.cytevan.ads.vast.Wrapper;
import com.cytavex.tools.requests.handlers.RequestErrors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the ads document of a stream (VAST, VMAP or MAST), follows its ad tags and wrappers, and
 * hands the resulting tunnels to the scheduler. Loading runs on the AdsExecutor; the listener is
 * told on the main thread when the ads are ready, whether or not any ad was found.
 */
public final class AdsLoader {
    private final AdsLoaderContext context;
    private final AdsRequestManager requestManager;
    private final AdTunnelScheduler scheduler;
    /**
     * Tied to the main looper, so onAdsManagerReady always runs on the main thread, even though
     * loading runs on an executor thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdsManagerListener listener;

    public AdsLoader(Context context, AdsRequestManager requestManager, AdTunnelScheduler scheduler) {
        this.context = new AdsLoaderContext(context);
        this.requestManager = requestManager;
        this.scheduler = scheduler;
        // Registering here lets AdSourceHandler.load reach loadVast through scheduler.getLoader(),
        // so VMAP ad tags follow the same fetch, wrapper and error path as MAST sources.
        scheduler.setLoader(this);
    }

    public void setListener(AdsManagerListener listener) {
        this.listener = listener;
    }

    public void setVastCallback(VastCallback callback) {
        context.setVastCallback(callback);
    }

    /**
     * Starts loading the ads of a stream whose content starts at position and lasts duration.
     *
     * @return false when ads are off, the URL is missing or the duration is not positive
     */
    public boolean load(final String url, long position, long duration, AdsOptions options) {
        // Options are checked for null before isEnabled() is called; any of these cases returns
        // false before a session exists.
        if (url == null || url.isEmpty() || options == null || !options.isEnabled()) {
            return false;
        }
        final AdsSession session;
        try {
            // A negative start position is clamped to 0; any IllegalArgumentException from
            // building the session makes load return false without scheduling work.
            session = new AdsSession(Math.max(0, position), duration, options);
        } catch (IllegalArgumentException e) {
            return false;
        }
        AdsExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<Long, AdTunnel> tunnels = loadTunnels(url, session);
                // Replaces the whole schedule, even with an empty map, so a failed load also
                // clears tunnels from any earlier load.
                scheduler.setTunnels(tunnels);
                AdsEvent loaded = new AdsEvent(EventType.ADS_LOADED);
                loaded.setUrl(url);
                scheduler.dispatchEvent(loaded);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener field is read when the posted runnable runs, not when load
                        // was called, so a listener set meanwhile is the one told.
                        if (listener != null) {
                            listener.onAdsManagerReady();
                        }
                    }
                });
            }
        });
        return true;
    }

    /**
     * Returns an empty map on any failure, never null; the caller can always hand it to the
     * scheduler.
     */
    Map<Long, AdTunnel> loadTunnels(String url, AdsSession session) {
        Map<Long, AdTunnel> tunnels = new HashMap<>();
        AdsRequest request = fetch(url, session.getOptions().getVmapRequestOptions());
        if (request.getError() != RequestErrors.NO_ERROR) {
            reportLoadError(url);
            return tunnels;
        }
        try {
            AdsDocumentHolder<? extends AdsDocument> holder =
                    new AdsDocumentBuilderFactory(context).build(session, url, request.getBody());
            AdsDocument document = holder.parse(request.getBody());
            if (document instanceof Vast) {
                Vast vast = (Vast) document;
                resolveWrappers(vast, session, 0);
                if (!vast.isValid()) {
                    reportVastError(vast);
                }
                VastAdBuilder builder = new VastAdBuilder(context);
                // A plain VAST document always becomes the preroll, keyed by Long.MIN_VALUE; it is
                // still parsed when invalid, and putTunnel drops it if no ads come out.
                putTunnel(tunnels, Long.MIN_VALUE, builder.parse(vast), session);
            } else if (document instanceof Mast) {
                loadMast((Mast) document, session, tunnels);
            } else if (document instanceof com.cytevan.ads.vmap.Vmap) {
                com.cytevan.ads.vmap.Vmap vmap = (com.cytevan.ads.vmap.Vmap) document;
                // A VMAP that carries its own error is reported and yields no tunnels at all.
                if (vmap.getError() != null) {
                    scheduler.dispatchEvent(vmap.getError());
                    return tunnels;
                }
                VmapAdsTunnelLoader loader = new VmapAdsTunnelLoader(vmap, session.getConfig(), scheduler, context);
                Map<Long, AdsTunnelTask> tasks = loader.getTunnelMap();
                if (tasks != null) {
                    for (AdsTunnelTask task : tasks.values()) {
                        // start() must come before buildTunnel, because it loads every handler's
                        // VAST on this thread; a null tunnel is skipped. A later tunnel with the
                        // same start position replaces the earlier one.
                        task.start();
                        AdTunnel tunnel = loader.buildTunnel(task);
                        if (tunnel != null) {
                            tunnels.put(tunnel.getStartPosition(), tunnel);
                        }
                    }
                }
            }
        } catch (AdsDocumentBuildException e) {
            // Any build or parse failure of the top document is reported as a FILE_ERROR for that
            // URL.
            AdsError error = new AdsError(EventType.FILE_ERROR, EventCode.FILE_ERROR);
            error.setUrl(url);
            scheduler.dispatchEvent(error);
        }
        return tunnels;
    }

    private void loadMast(Mast mast, AdsSession session, Map<Long, AdTunnel> tunnels) {
        if (mast.getTriggers() == null) {
            return;
        }
        VastAdBuilder builder = new VastAdBuilder(context);
        builder.setContainerType(Ad.ContainerType.MAST);
        builder.setBaseUrl(mast.getUrl());
        for (Trigger trigger : mast.getTriggers()) {
            // A trigger with no position or no sources is skipped, so it produces no tunnel.
            if (trigger.getPosition() == null || trigger.getSources() == null) {
                continue;
            }
            List<Ad> ads = new ArrayList<>();
            for (Source source : trigger.getSources()) {
                // Each source is loaded as a fresh chain at depth 0, so each one gets the full
                // wrapper depth.
                Vast vast = loadVast(source.getUri(), session, 0);
                List<Ad> sourceAds = vast != null ? builder.parse(vast) : null;
                if (sourceAds == null || sourceAds.isEmpty()) {
                    // with stopOnError, a source without ads drops the whole break, as in VmapAdsTunnelLoader
                    if (session.getConfig().isStopOnError()) {
                        // With stopOnError off, an empty source is just passed over; e.g. sources
                        // yielding 2, 0 and 1 ads give a break of 3.
                        ads.clear();
                        break;
                    }
                } else ads.addAll(sourceAds);
            }
            // Keyed by the trigger position; two triggers at the same position leave only the
            // later one.
            putTunnel(tunnels, trigger.getPosition(), ads, session);
        }
    }

    /**
     * Loads a VAST document and the wrappers in it, up to the wrapper depth limit; null when the
     * document could not be had.
     */
    Vast loadVast(String url, AdsSession session, int depth) {
        // Uses the VAST request options, while the top document uses the VMAP ones.
        AdsRequest request = fetch(url, session.getOptions().getVastRequestOptions());
        if (request.getError() != RequestErrors.NO_ERROR) {
            reportLoadError(url);
            return null;
        }
        try {
            Vast vast = new VastDocument(url, session, context).parse(request.getBody());
            // Wrappers are resolved before the validity check, so the nested documents exist
            // before this VAST is reported or returned.
            resolveWrappers(vast, session, depth);
            if (!vast.isValid()) {
                reportVastError(vast);
            }
            return vast;
        } catch (AdsDocumentBuildException e) {
            // A VAST that fails to parse gives VAST_ERROR_100 and null, which the wrapper walk
            // turns into VAST_ERROR_301.
            AdsError error = new AdsError(EventType.VAST_ERROR, EventCode.VAST_ERROR_100);
            error.setUrl(url);
            scheduler.dispatchEvent(error);
            return null;
        }
    }

    private void resolveWrappers(Vast vast, AdsSession session, int depth) {
        if (!vast.isValid() || vast.hasNoAds()) {
            return;
        }
        for (com.cytevan.ads.vast.Ad item : vast.getAds()) {
            if (!(item instanceof Wrapper)) {
                continue;
            }
            Wrapper wrapper = (Wrapper) item;
            EventCode code = null;
            // With a maximum depth of 3, wrappers in documents at depths 0, 1 and 2 are fetched; a
            // wrapper at depth 3 gives 3 + 1 > 3 and gets 302 without any request.
            if (depth + 1 > context.getMaxWrapperDepth()) {
                code = EventCode.VAST_ERROR_302;
            } else if (wrapper.getVastAdTagUri() == null) {
                code = EventCode.VAST_ERROR_300;
            } else {
                Vast nested = loadVast(wrapper.getVastAdTagUri(), session, depth + 1);
                // Set even when null, so the wrapper always reflects the latest attempt.
                wrapper.setVast(nested);
                if (nested == null) {
                    code = EventCode.VAST_ERROR_301;
                } else if (nested.hasNoAds()) {
                    code = EventCode.VAST_ERROR_303;
                }
            }
            // An error is only tracked when the wrapper has error URLs: one tracking error per
            // URL, with the outer VAST's URL as domain.
            if (code != null && wrapper.getErrorUrls() != null) {
                for (String errorUrl : wrapper.getErrorUrls()) {
                    AdsError error = new AdsError(EventType.TRACKING_VAST_ERROR, code);
                    error.setDomain(vast.getUrl());
                    error.setUrl(errorUrl);
                    scheduler.dispatchTracking(error);
                }
            }
        }
    }

    private void reportVastError(Vast vast) {
        scheduler.dispatchEvent(vast.getError());
        // The error event always goes to the listener; the tracking call follows only when the
        // VAST has an error tracking URL.
        if (vast.getErrorTrackingUrl() != null) {
            AdsError error = new AdsError(EventType.TRACKING_VAST_ERROR, vast.getError().getCode());
            error.setDomain(vast.getUrl());
            error.setUrl(vast.getErrorTrackingUrl());
            scheduler.dispatchTracking(error);
        }
    }

    private void reportLoadError(String url) {
        AdsError error = new AdsError(EventType.COULD_NOT_LOAD_FILE_ERROR, EventCode.COULD_NOT_LOAD_FILE_ERROR);
        error.setUrl(url);
        scheduler.dispatchEvent(error);
    }

    /**
     * Never returns null: a URL that AdsRequest rejects gives a placeholder request marked
     * ILLEGAL_ARGUMENT_ERROR, so callers only need to check getError().
     */
    private AdsRequest fetch(String url, AdsRequestOptions options) {
        AdsRequest request;
        try {
            request = new AdsRequest(AdsRequest.RequestType.ADS_DOCUMENT, url, options);
        } catch (IllegalArgumentException e) {
            request = new AdsRequest(AdsRequest.RequestType.ADS_DOCUMENT, "about:blank", options);
            request.setError(RequestErrors.ILLEGAL_ARGUMENT_ERROR);
            return request;
        }
        if (!requestManager.submit(request, true, true)) {
            // A submit that returns false is treated as a cancelled request, which callers report
            // like a load failure.
            request.setError(RequestErrors.CANCELLED);
        }
        return request;
    }

    /**
     * A tunnel of the ads at a cue point: Long.MIN_VALUE for a preroll, Long.MAX_VALUE for an
     * endroll. Each loads 10 s before it starts (an endroll 10 s before the content ends).
     */
    private static void putTunnel(Map<Long, AdTunnel> tunnels, long position, List<Ad> ads, AdsSession session) {
        // No ads means no tunnel, so empty breaks never reach the scheduler.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        AdTunnel tunnel = new AdTunnel();
        long duration = 0;
        for (Ad ad : ads) {
            // Null or non-positive ad durations add nothing; e.g. ads of 15000, null and 30000
            // give 45000.
            if (ad.getDuration() != null && ad.getDuration() > 0) {
                duration += ad.getDuration();
            }
        }
        if (position == Long.MIN_VALUE) {
            tunnel.setType(IAdTunnel.TunnelType.PREROLL);
            tunnel.setLoadPosition(0);
        } else if (position == Long.MAX_VALUE) {
            tunnel.setType(IAdTunnel.TunnelType.ENDROLL);
            // For content of 120000 the endroll loads at 110000; content shorter than 10 s loads
            // it at 0.
            tunnel.setLoadPosition(Math.max(0, session.getDuration() - 10000));
        } else {
            tunnel.setType(IAdTunnel.TunnelType.MIDROLL);
            // A midroll at 60000 loads at 50000; one at 5000 is clamped to load at 0.
            tunnel.setLoadPosition(Math.max(0, position - 10000));
        }
        tunnel.setStartPosition(position);
        tunnel.setDuration(duration);
        tunnel.setAdList(ads);
        // An existing tunnel at the same position is replaced.
        tunnels.put(position, tunnel);
    }
}

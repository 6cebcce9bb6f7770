package com.cytevan.ads;

import com.cytevan.ads.vmap.AdSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The loading of one tunnel: its ad sources and their handlers, loaded in order by start().
 */
final class AdsTunnelTask {
    private final AdTunnelScheduler scheduler;
    private final long position;
    private final List<AdSource> adSources = new ArrayList<>();
    private final List<AdSourceHandler> handlers = new ArrayList<>();
    private AdsTunnelCallbacks callbacks;
    private volatile boolean cancelled;

    AdsTunnelTask(AdTunnelScheduler scheduler, long position) {
        this.scheduler = scheduler;
        this.position = position;
    }

    /**
     * The cue point: Long.MIN_VALUE for a preroll, Long.MAX_VALUE for an endroll.
     */
    long getPosition() {
        return position;
    }

    long getStartPosition() {
        return position;
    }

    void setCallbacks(AdsTunnelCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    void addAdSource(AdSource adSource) {
        adSources.add(adSource);
    }

    void addHandler(AdSourceHandler handler) {
        handlers.add(handler);
    }

    List<AdSource> getAdSources() {
        return adSources;
    }

    /**
     * The loaded sources, in the order they were added.
     */
    List<VastContainer> getVastContainers() {
        return new ArrayList<VastContainer>(handlers);
    }

    /**
     * Loads every handler on the calling thread, then tells the callbacks.
     */
    void start() {
        for (AdSourceHandler handler : handlers) {
            if (cancelled) {
                return;
            }
            handler.load(scheduler.getLoader());
        }
        if (callbacks != null) {
            callbacks.onTaskLoaded(this);
        }
    }

    void cancel() {
        cancelled = true;
    }
}

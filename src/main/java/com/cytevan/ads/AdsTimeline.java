/*
 * Pairs a session with the dispatcher through which its loading reports events; both are fixed at
 * construction and are only read back.
 */
package com.cytevan.ads;

/**
 * The content timeline of a session that the tunnels of a loader are placed on.
 */
final class AdsTimeline {
    private final AdsSession session;
    private final AdsEventDispatcher eventDispatcher;

    AdsTimeline(AdsSession session, AdsEventDispatcher eventDispatcher) {
        this.session = session;
        this.eventDispatcher = eventDispatcher;
    }

    AdsSession getSession() {
        return session;
    }

    AdsEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }
}

/*
 * AdTunnelScheduler implements this interface, passing events to its view host and submitting the
 * error's URL as a tracking call.
 */
package com.cytevan.ads;

import com.cytevan.ads.event.AdsError;
import com.cytevan.ads.event.AdsEvent;

/**
 * Where the loaders send their events, and the errors to report to tracking URLs.
 */
interface AdsEventDispatcher {
    void dispatchEvent(AdsEvent event);

    /**
     * Calls the error's tracking URL.
     */
    void dispatchTracking(AdsError error);
}

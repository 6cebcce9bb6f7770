/*
 * Hands an ad event to the player, which passes it on to its listeners.
 */
package com.cytevan.ads;

import com.cytevan.ads.event.AdsEvent;

/**
 * The player that shows the ads and hands their events to its listeners.
 */
public interface AdsViewHost {
    void dispatchEvent(AdsEvent event);
}

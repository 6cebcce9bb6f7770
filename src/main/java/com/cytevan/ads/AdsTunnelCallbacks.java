/*
 * The default onTaskLoaded does nothing, so an implementer overrides it only if it needs it.
 */
package com.cytevan.ads;

/**
 * Told by a tunnel task when it has loaded all its ad sources.
 */
interface AdsTunnelCallbacks {
    default void onTaskLoaded(AdsTunnelTask task) {
    }
}

/*
 * Reports position and duration together to every listener in the image ad player's set.
 */
package com.cytevan.ads.player;

import com.cytevan.ads.IAdsPlayerListener;

/**
 * Tells the listeners of an image ad player where it is, on the AdsExecutor.
 */
final class TickTask implements Runnable {
    private final ImageAdsPlayer player;

    TickTask(ImageAdsPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // Both values are read when the task runs, so they may trail the moment the tick was
        // posted.
        long position = player.getPosition();
        long duration = player.getDuration();
        for (IAdsPlayerListener listener : player.listeners) {
            listener.onPositionChanged(player, position, duration);
        }
    }
}

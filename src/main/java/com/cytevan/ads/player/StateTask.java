/*
 * Carries one state change of an image ad player to its listeners; the ad URL argument is always
 * null here.
 */
package com.cytevan.ads.player;

import com.cytevan.ads.IAdsPlayerListener;
import com.cytavex.hss.PlayerState;

/**
 * Tells the listeners of an image ad player its new state, with the error code for ERROR, on the
 * AdsExecutor.
 */
final class StateTask implements Runnable {
    private final ImageAdsPlayer player;
    private final PlayerState state;
    private final long code;

    StateTask(ImageAdsPlayer player, PlayerState state, long code) {
        this.player = player;
        this.state = state;
        this.code = code;
    }

    @Override
    public void run() {
        // The listener set is read when the task runs, so listeners added after posting are told
        // too.
        for (IAdsPlayerListener listener : player.listeners) {
            listener.onStateChanged(player, state, code, null);
        }
    }
}

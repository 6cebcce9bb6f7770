/*
 * Toggles the shared player between play and pause when a broadcast with action "1" arrives; it
 * does nothing if no player is set.
 */
package com.pelmebex.player.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.media3.common.Player;

import app.player3.PlayerUtils;

public final class PipReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (PlayerUtils.player == null) {
            return;
        }
        if (intent != null) {
            String action = intent.getAction();
            // The hashCode test is the compiled form of a switch on strings; equals confirms the
            // match.
            if (action != null && action.hashCode() == 49 && action.equals("1")) {
                // The static field is read again, and checked for null, before the toggle.
                Player player = PlayerUtils.player;
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                }
            }
        }
    }
}

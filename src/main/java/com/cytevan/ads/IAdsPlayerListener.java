/*
 * Receives a player's volume, position with buffered position, new and old duration, state with
 * duration and ad id, and numbered events with a data map.
 */
package com.cytevan.ads;

import com.cytavex.hss.PlayerState;

import java.util.Map;

public interface IAdsPlayerListener {
    abstract void onVolumeChanged(IAdsPlayer player, double volume);
    abstract void onPositionChanged(IAdsPlayer player, long position, long bufferedPosition);
    abstract void onDurationChanged(IAdsPlayer player, long duration, long oldDuration);
    abstract void onStateChanged(IAdsPlayer player, PlayerState state, long duration, String adId);
	abstract void onEvent(IAdsPlayer player, int event, Map<String, Object> data);
}

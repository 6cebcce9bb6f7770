/*
 * Static helpers that work on the view's popupContainer, controlsLayer and player fields directly.
 */
package com.cytevan.ads.views;

import com.cytavex.player.LgyTrack;

/**
 * Closing a track popup and selecting the chosen track, shared by the popups' listeners.
 */
final class TrackPopups {

	private TrackPopups() {
	}

	static void close(AdsPlayerLegacyView view) {
		// With no popup open this does nothing, so closing twice is harmless.
		if (view.popupContainer != null) {
			view.controlsLayer.removeView(view.popupContainer);
			view.popupContainer = null;
		}
	}

	/**
	 * Selects the track whose index is the item id (-1 is the "none" subtitle entry), then closes.
	 */
	static void select(AdsPlayerLegacyView view, LgyTrack.TrackType type, long id) {
		if (view.player != null) {
			// The id is cast to int; without a player, only the close happens.
			view.player.selectTrack(type, (int) id);
		}
		close(view);
	}
}

package com.cytevan.ads.views;

import com.cytavex.hss.PlayerState;

/**
 * Applies a player state to the view on the main thread.
 */
final class PlayerStateUpdater implements Runnable {
	private final AdsPlayerLegacyView view;
	private final PlayerState state;

	PlayerStateUpdater(AdsPlayerLegacyView view, PlayerState state) {
		this.view = view;
		this.state = state;
	}

	@Override
	public void run() {
		view.applyPlayerState(state);
	}
}

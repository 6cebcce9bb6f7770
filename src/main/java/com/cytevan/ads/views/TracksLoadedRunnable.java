/*
 * Sets button visibility from the track lists the view already holds; a missing button is skipped
 * and a null list hides its button.
 */
package com.cytevan.ads.views;

import android.view.View;

/**
 * Once the tracks are known, shows the audio button when there is a choice of audio tracks and
 * the subtitle button when there are subtitles.
 */
final class TracksLoadedRunnable implements Runnable {
	private final AdsPlayerLegacyView view;

	TracksLoadedRunnable(AdsPlayerLegacyView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.audioButton != null) {
			// Audio needs two tracks or more, so one audio track hides its button, while one
			// subtitle track is enough to show the subtitle button.
			view.audioButton.setVisibility(view.audioTracks != null && view.audioTracks.size() > 1 ? View.VISIBLE : View.GONE);
		}
		if (view.subtitleButton != null) {
			view.subtitleButton.setVisibility(view.subtitleTracks != null && !view.subtitleTracks.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}
}

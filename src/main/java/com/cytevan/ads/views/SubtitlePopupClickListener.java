/*
 * Behaves like the audio popup listener: TrackPopups.close removes whatever popup is open, so
 * either listener closes either popup.
 */
package com.cytevan.ads.views;

import android.view.View;

/**
 * A tap beside the subtitle tracks closes their popup.
 */
final class SubtitlePopupClickListener implements View.OnClickListener {
	private final AdsPlayerLegacyView view;

	SubtitlePopupClickListener(AdsPlayerLegacyView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		TrackPopups.close(view);
	}
}

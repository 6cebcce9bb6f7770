/*
 * Shares TrackPopups.close with the subtitle popup; close removes whichever popup the view holds
 * and clears the view's reference to it.
 */
package com.cytevan.ads.views;

import android.view.View;

/**
 * A tap beside the audio tracks closes their popup.
 */
final class AudioPopupClickListener implements View.OnClickListener {
	private final AdsPlayerLegacyView view;

	AudioPopupClickListener(AdsPlayerLegacyView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		TrackPopups.close(view);
	}
}

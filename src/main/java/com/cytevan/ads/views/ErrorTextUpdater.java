/*
 * Captures a message and its TextView so the change can be posted and run later; the text is made
 * visible whatever the message is.
 */
package com.cytevan.ads.views;

import android.view.View;
import android.widget.TextView;

/**
 * Shows an error message in the view's error text, on the main thread.
 */
final class ErrorTextUpdater implements Runnable {
	private final AdsPlayerLegacyView view;
	private final TextView text;
	private final String message;

	ErrorTextUpdater(AdsPlayerLegacyView view, TextView text, String message) {
		this.view = view;
		this.text = text;
		this.message = message;
	}

	@Override
	public void run() {
		text.setText(message);
		text.setVisibility(View.VISIBLE);
	}
}

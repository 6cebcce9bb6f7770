/*
 * The item id, not the list position, goes to TrackPopups.select as the audio track index, so the
 * adapter's ids must be the player's track indexes.
 */
package com.cytevan.ads.views;

import android.view.View;
import android.widget.AdapterView;

import com.cytavex.player.LgyTrack;

/**
 * Selects the audio track picked in the popup.
 */
final class AudioTrackClickListener implements AdapterView.OnItemClickListener {
	private final AdsPlayerLegacyView view;

	AudioTrackClickListener(AdsPlayerLegacyView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		TrackPopups.select(view, LgyTrack.TrackType.TYPE_AUDIO, id);
	}
}

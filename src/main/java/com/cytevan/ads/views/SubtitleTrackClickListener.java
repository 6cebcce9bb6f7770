/*
 * Passes the item id, not the position, to TrackPopups.select as the subtitle index, so the
 * adapter's ids must match the player's indexes.
 */
package com.cytevan.ads.views;

import android.view.View;
import android.widget.AdapterView;

import com.cytavex.player.LgyTrack;

/**
 * Selects the subtitle track picked in the popup.
 */
final class SubtitleTrackClickListener implements AdapterView.OnItemClickListener {
	private final AdsPlayerLegacyView view;

	SubtitleTrackClickListener(AdsPlayerLegacyView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		TrackPopups.select(view, LgyTrack.TrackType.TYPE_SUBTITLE, id);
	}
}

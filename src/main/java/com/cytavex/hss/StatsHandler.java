package com.cytavex.hss;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler of the stats thread: message 434 sends the stats lines kept so far.
 */
class StatsHandler extends Handler {

	private final HSSStatsManager statsManager;

	StatsHandler(HSSStatsManager statsManager, Looper looper) {
		super(looper);
		this.statsManager = statsManager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 434) {
			statsManager.sendStats();
		}
	}
}

/*
 * Reports whether an external display is present by checking two sources in turn: first the sticky
 * HDMI audio plug broadcast, then the DisplayManager's display list. A single instance per process
 * keeps the application context.
 */
package com.cytavex.hss;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * Whether an HDMI (or other external) display is connected, from the sticky HDMI plug intent or
 * from the displays the DisplayManager lists.
 */
class HdmiOutputChecker {

	private static HdmiOutputChecker instance;
	private final Context context;

	private HdmiOutputChecker(Context context) {
		// The application context is kept so that the singleton never holds on to an activity.
		this.context = context.getApplicationContext();
	}

	static synchronized HdmiOutputChecker getInstance(Context context) {
		if (instance == null) {
			instance = new HdmiOutputChecker(context);
		}
		return instance;
	}

	boolean isHdmiConnected() {
		try {
			// Registering a null receiver only reads the last sticky broadcast and registers
			// nothing.
			Intent plug = context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG"));
			if (plug != null && plug.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1) {
				return true;
			}
		} catch (Exception e) {
		}
		// This point is reached when no plug intent reports a connection or reading the intent
		// failed, so the display list decides.
		DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
		if (dm != null) {
			for (Display display : dm.getDisplays()) {
				// Any display other than the default one counts as external.
				if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
					return true;
				}
			}
		}
		return false;
	}
}

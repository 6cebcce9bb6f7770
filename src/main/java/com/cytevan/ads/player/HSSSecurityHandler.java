package com.cytevan.ads.player;

import android.content.Context;

import com.cytavex.hss.HSSLog;
import com.cytavex.hss.data.SecurityEvent;

import java.util.Map;

/**
 * The security handler the ads player's host gives HSSAgent.initialize: one per process, made by
 * init(Context) and read by getInstance(). It logs what the agent reports.
 */
public final class HSSSecurityHandler extends com.cytavex.hss.handlers.HSSSecurityHandler {

	private static HSSSecurityHandler instance;

	private final Context context;

	private HSSSecurityHandler(Context context) {
		this.context = context.getApplicationContext();
	}

	/** Makes the handler once; later calls keep the first one. */
	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new HSSSecurityHandler(context);
		}
	}

	/** The handler made by init, null before. */
	public static synchronized HSSSecurityHandler getInstance() {
		return instance;
	}

	@Override
	public void reportSecurityInfo(int code, Map<String, Object> infos) {
		HSSLog.debug("HSSSecurityHandler", context.getPackageName() + ": security info " + code + (infos != null ? " " + infos : ""));
	}

	@Override
	public void handleSecurityEvent(SecurityEvent code, String message) {
		HSSLog.error("HSSSecurityHandler", context.getPackageName() + ": security event " + (code != null ? code.code : -1) + " " + message);
	}
}

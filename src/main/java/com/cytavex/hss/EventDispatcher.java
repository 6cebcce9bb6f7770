/*
 * Runnable that delivers one player event to every listener in the owner's playerEventListeners,
 * passing the source player, event type and data unchanged; a listener that throws is logged and
 * skipped, so the listeners after it still receive the event.
 */
package com.cytavex.hss;

import android.util.Log;

import java.util.Map;

/**
 * dispatches a player event to the registered listeners
 */
class EventDispatcher implements Runnable {
	
	final HSSPlayer owner;
	final HSSPlayer source;
	final int eventType;
	final Map eventData;
	
	@Override
	public void run() {
		for(IPlayerEventListener l : owner.playerEventListeners) {
			try {
				l.onPlayerEvent(source, eventType, eventData);
			} catch (Exception e) {
				Log.e("HSSPlayer", "Exception in listener while sending event "+eventType);
				e.printStackTrace();
			}
		}
	}
	
	 EventDispatcher(HSSPlayer owner, HSSPlayer source, int eventType, Map eventData) {
		this.owner = owner;
		this.source = source;
		this.eventType = eventType;
		this.eventData = eventData;
	}
}

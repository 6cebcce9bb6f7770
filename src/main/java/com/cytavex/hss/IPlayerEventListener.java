package com.cytavex.hss;

import java.util.Map;

/**
 * HSS Player Event Listener
 * 
 * This interface provides the necessary methods to listen to the media player's
 * playback events.
 * 
 */
public interface IPlayerEventListener
{

	// ================================================================================
	// Public Methods
	// ================================================================================
	/**
	 * Media Player Event Callback.
	 * <p>
	 * This callback is called whenever an event happens during playback.
	 * 
	 * @param player
	 *            The media player
	 * @param event
	 *            The event code
	 * @param eventData
	 *            a map, where side information on the event can be stored
	 * 
	 */
	public abstract void onPlayerEvent(HSSPlayer player, int event, Map<String, Object> eventData);
}

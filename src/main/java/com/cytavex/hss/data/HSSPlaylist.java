/*
 * An ordered list of playlist items with one current item and a set of listeners. Adding an item
 * fires onItemsChanged, and changing the selection fires onCurrentItemChanged. The first item
 * added becomes current automatically, and getNextIndex wraps around so stepping through the items
 * loops.
 */
package com.cytavex.hss.data;

import com.cytavex.hss.HSSLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Playlist for a HSS solution
 *
 */
public class HSSPlaylist {

	/**
	 * The list of items
	 */
	private ArrayList<HSSPlaylistItem> items = new ArrayList<HSSPlaylistItem>();
	/**
	 * The list of listeners
	 */
	private HashMap<HSSPlaylistListener, HSSPlaylistListener> listeners = new HashMap<HSSPlaylistListener, HSSPlaylistListener>();
	/**
	 * The current item for the playlist 
	 */
	private HSSPlaylistItem currentItem = null;

	/**
	 * Empty constructor for HSSPlaylist
	 */
	public HSSPlaylist() {
	}

	/**
	 * Notify listeners that the items have changed
	 */
	private void notifyListeners() {
		// Listeners are copied first, so a callback may add or remove listeners without a
		// ConcurrentModificationException.
		ArrayList<HSSPlaylistListener> alItems = new ArrayList<HSSPlaylistListener>(listeners.values());
		for (HSSPlaylistListener listener : alItems) {
			listener.onItemsChanged();
		}
	}

	/**
	 * Add an item to the playlist
	 * @param item the item
	 */
	public void addItem(HSSPlaylistItem item) {
		items.add(item);
		notifyListeners();

		// Only the first add selects an item, so listeners get onItemsChanged and then
		// onCurrentItemChanged; later adds leave the selection alone.
		if (items.size() == 1) {
			setCurrentIndex(0);
		}
	}

	/**
	 * Return the current index of the item if present 
	 * @return index or -1 if none present
	 */
	public int getCurrentIndex() {
		int ret = -1;

		if (currentItem != null) {
			// indexOf compares with equals, so when an item appears twice the first matching
			// position is returned.
			ret = items.indexOf(currentItem);
		}
		return ret;
	}

	/**
	 * Return the next index, wrapping to 0 after the last item
	 * @return index or -1 if no current item
	 */
	public int getNextIndex() {
		// get current index
		int index = getCurrentIndex();
		if (index == -1) {
			return -1;
		}

		// check if next exist
		if (index < items.size() - 1) {
			index++;
		} else {
			// reset to 0
			index = 0;
		}

		return index;
	}

	/**
	 * Set the current item with a given index
	 * @param index index of item in array of items
	 */
	public void setCurrentIndex(int index) {
		// Any negative index clears the selection, and an index past the end throws
		// IndexOutOfBoundsException; listeners are notified even when the item did not change.
		if (index >= 0) {
			currentItem = items.get(index);
		} else {
			currentItem = null;
		}

		ArrayList<HSSPlaylistListener> alItems = new ArrayList<HSSPlaylistListener>(listeners.values());

		HSSLog.debug("HSSPlaylist", "setCurrentItem with index " + index);

		for (HSSPlaylistListener listener : alItems) {
			listener.onCurrentItemChanged(currentItem);
		}
	}

	/**
	 * Get the current item
	 * @return the item
	 */
	public HSSPlaylistItem getCurrentItem() {
		return currentItem;
	}

	/**
	 * Return the size of the playlist
	 * @return the size of the playlist
	 */
	public int size() {
		return items.size();
	}

	/**
	 * Add a listener to PlayList
	 * @param listener the listener
	 * 
	 */
	public void addListener(HSSPlaylistListener listener) {
		// A map keyed by the listener itself acts as a set, so adding the same listener twice
		// registers it once; notification order is not defined.
		listeners.put(listener, listener);
	}
	
	/**
	 * Remove a listener from PlayList
	 * @param listener the listener
	 */
	public void removeListener(HSSPlaylistListener listener) {
		listeners.remove(listener);
	}

	/**
	 * A listener for HSSPlaylist messages
	 * 
	 */
	public interface HSSPlaylistListener {
		/**
		 * Called when items have changed
		 */
		public void onItemsChanged();

		/**
		 * Called when the current item has changed
		 * @param item the current item changed
		 */
		public void onCurrentItemChanged(HSSPlaylistItem item);
	}

}

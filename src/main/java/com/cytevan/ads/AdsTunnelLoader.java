/*
 * Turns a document's tunnel map into a queue of tunnel tasks and runs them one at a time.
 * prepareTunnels first dispatches an ADS_DESCRIPTION event describing every tunnel. It then fills
 * pendingTunnels under lock in this order: the preroll (or, without one, the nearest tunnel at or
 * before the session offset), tunnels from the offset onward, earlier tunnels, and the postroll
 * last. playNextTunnel pops and starts the head task each time it is called; once the queue is
 * empty it sets DONE and notifies the listener. release cancels queued tasks and drops shared
 * state.
 */
package com.cytevan.ads;

import android.util.Pair;

import com.cytevan.ads.event.AdsEvent;
import com.cytevan.ads.event.EventType;
import com.cytevan.ads.model.IAdTunnel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

abstract class AdsTunnelLoader<T extends AdsDocument> {
	/**
	 * Guards pendingTunnels and the DONE transition in playNextTunnel and prepareTunnels.
	 */
	protected final Object lock = new Object();
	protected State state;
	protected T document;
	protected AdsConfig config;
	protected AdsEventDispatcher eventDispatcher;
	protected AdsTunnelLoaderListener listener;
	/**
	 * Cleared when the queue drains and set to null by release.
	 */
	protected List<Pair<Long, Long>> ranges;
	protected LinkedList<AdsTunnelTask> pendingTunnels;
	protected AdsTimeline timeline;
	protected AdsTunnelCallbacks callbacks;

	protected enum State {
		INITIALIZED, STARTED, DONE, RELEASED
	}

	AdsTunnelLoader(T document, AdsConfig config, AdsEventDispatcher eventDispatcher, AdsLoaderContext context) {
		if (document == null) throw new IllegalArgumentException();

		this.state = State.INITIALIZED;

		this.document = document;
		this.config = config;
		this.eventDispatcher = eventDispatcher;

		this.ranges = new ArrayList<Pair<Long,Long>>();
		this.timeline = new AdsTimeline(document.getSession(), eventDispatcher);
		this.pendingTunnels = new LinkedList<AdsTunnelTask>();

		this.callbacks = new AdsTunnelCallbacks() {
		};
	}

	/**
	 * The task is always appended to the tail whatever insertPosition is; the return value is only
	 * insertPosition + 1, which callers chain as the next index.
	 */
	protected int enqueue(AdsTunnelTask tunnel, int insertPosition) {
		if (tunnel == null) throw new NullPointerException();

		synchronized (lock) {
			pendingTunnels.add(tunnel);
			return insertPosition + 1;
		}
	}

	protected AdTunnel createTunnel(AdsTunnelTask task, List<Ad> adList) {
		if (task == null) return null;

		// Compute tunnel parameters
		long startPosition = task.getPosition();
		IAdTunnel.TunnelType type;
		long loadPosition;

		// Long.MIN_VALUE and Long.MAX_VALUE are the preroll and postroll keys, the same values
		// MastHandler.resolveCuePoint gives OnItemStart and OnItemEnd.
		if (startPosition == Long.MIN_VALUE) {
			type = IAdTunnel.TunnelType.PREROLL;
			loadPosition = 0;
		}
		else if (startPosition == Long.MAX_VALUE) {
			type = IAdTunnel.TunnelType.ENDROLL;
			loadPosition = Math.max(0, document.getSession().getDuration() - 10000);
		}
		else {
			type = IAdTunnel.TunnelType.MIDROLL;
			// Loading starts 10000 before the midroll, clamped at 0: a position of 60000 gives
			// 50000, and 5000 gives 0.
			loadPosition = Math.max(0, startPosition - 10000);
		}

		// Only non-null positive durations are summed: ads of 15000, null and 30000 give 45000.
		long duration = 0;
		if (adList != null) {
			for (Ad ad : adList) {
				Long value = ad.getDuration();

				if (value != null && value > 0) {
					duration += value;
				}
			}
		}

		// Create tunnel
		AdTunnel tunnel = new AdTunnel();
		tunnel.setType(type);
		tunnel.setStartPosition(startPosition);
		tunnel.setLoadPosition(loadPosition);
		// With a null list the duration and ads stay unset, which is how prepareTunnels builds
		// description-only tunnels.
		if (adList != null) {
			tunnel.setDuration(duration);
			tunnel.setAdList(adList);
		}

		return tunnel;
	}

	protected void playNextTunnel() {
		synchronized (lock) {
			if (pendingTunnels.isEmpty()) {
				state = State.DONE;
				ranges.clear();

				if (listener != null) {
					listener.onLoadComplete(document.getSession());
				}
			}
			else {
				AdsTunnelTask tunnel = pendingTunnels.remove(0);
				tunnel.start();
			}
		}
	}

	/**
	 * prepareTunnels removes the sentinel keys and the floor entry from the returned map itself.
	 */
	abstract TreeMap<Long, AdsTunnelTask> getTunnelMap();
	abstract AdTunnel buildTunnel(AdsTunnelTask tunnelTask);

	protected boolean prepareTunnels() {
		TreeMap<Long, AdsTunnelTask> tunnels = getTunnelMap();

		if (tunnels == null || tunnels.isEmpty()) {
			return false;
		}

		// Create ad tunnels description
		Map<Long, AdTunnel> adTunnels = new HashMap<Long, AdTunnel>();

		// Keyed by each task's own position, so the event describes every tunnel, including the
		// preroll and postroll.
		for (Map.Entry<Long, AdsTunnelTask> entry : tunnels.entrySet()) {
			AdTunnel tunnel = createTunnel(entry.getValue(), null);
			adTunnels.put(tunnel.getStartPosition(), tunnel);
		}

		// Dispatch ad tunnels description event
		AdsEvent event = new AdsEvent(EventType.ADS_DESCRIPTION);
		event.setTunnels(adTunnels);
		eventDispatcher.dispatchEvent(event);

		synchronized (lock) {
			long position = document.getSession().getOffset();
			// The sentinels are taken out first so the tailMap and headMap passes never include
			// them. Keys MIN, 10000, 30000, 60000, MAX at offset 40000 queue as MIN, 60000, 10000,
			// 30000, MAX.
			AdsTunnelTask post = tunnels.remove(Long.MAX_VALUE);
			AdsTunnelTask pre = tunnels.remove(Long.MIN_VALUE);

			int index = 0;

			if (pre == null) {
				// Without a preroll, the tunnel at or before the offset plays first. It is removed
				// so the later passes don't queue it twice: the example without MIN queues 30000,
				// 60000, 10000, MAX.
				Map.Entry<Long, AdsTunnelTask> stub = tunnels.floorEntry(position);

				if (stub != null) {
					index = enqueue(stub.getValue(), index);
					tunnels.remove(stub.getKey());
				}
			}
			else {
				index = enqueue(pre, index);
			}

			// Enqueue tunnels from the current position onward
			for (Map.Entry<Long, AdsTunnelTask> entry : tunnels.tailMap(position, true).entrySet()) {
				index = enqueue(entry.getValue(), index);
			}

			// Then tunnels before the current position
			for (Map.Entry<Long, AdsTunnelTask> entry : tunnels.headMap(position).entrySet()) {
				index = enqueue(entry.getValue(), index);
			}

			// Enqueue postroll last
			if (post != null) {
				enqueue(post, index);
			}

			return !pendingTunnels.isEmpty();
		}
	}

	void release() {
		// After release pendingTunnels is null, so playNextTunnel and prepareTunnels must not run
		// afterwards.
		state = State.RELEASED;

		callbacks = null;

		synchronized (lock) {
			for (AdsTunnelTask tunnel : pendingTunnels) {
				tunnel.cancel();
			}
		}

		pendingTunnels = null;
		timeline = null;
		ranges = null;
		listener = null;
	}
}

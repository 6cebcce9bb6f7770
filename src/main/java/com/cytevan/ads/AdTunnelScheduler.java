package com.cytevan.ads;

import com.cytevan.ads.event.AdsError;
import com.cytevan.ads.event.AdsEvent;
import com.cytevan.ads.event.EventType;
import com.cytevan.ads.model.IAdTunnel;
import com.cytevan.ads.vast.Vast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The ad tunnels of a stream in start order, which of them comes next, and the tracking calls of
 * their ads. A tunnel is done once it has started or been skipped; the current tunnel is the one
 * the player watches for.
 */
public final class AdTunnelScheduler implements AdsEventDispatcher {
	private final AdsRequestManager requestManager;
	private final TreeMap<Long, AdTunnel> tunnels = new TreeMap<>();
	private final Set<Long> done = new HashSet<>();
	private AdsRequestOptions requestOptions = new AdsRequestOptions();
	private AdsViewHost listener;
	private AdsLoader loader;
	private AdTunnel current;

	public AdTunnelScheduler(AdsRequestManager requestManager) {
		this.requestManager = requestManager;
	}

	public void setListener(AdsViewHost listener) {
		this.listener = listener;
	}

	void setLoader(AdsLoader loader) {
		this.loader = loader;
	}

	AdsLoader getLoader() {
		return loader;
	}

	public void setRequestOptions(AdsRequestOptions requestOptions) {
		this.requestOptions = requestOptions;
	}

	/**
	 * The tunnels, keyed by their start position; the first one becomes current.
	 */
	public synchronized void setTunnels(Map<Long, AdTunnel> map) {
		tunnels.clear();
		done.clear();
		for (AdTunnel tunnel : map.values()) {
			tunnel.rewind();
			tunnels.put(tunnel.getStartPosition(), tunnel);
		}
		current = firstAfter(null);
	}

	public synchronized Map<Long, AdTunnel> getTunnels() {
		return Collections.unmodifiableMap(new TreeMap<>(tunnels));
	}

	public synchronized AdTunnel getCurrentTunnel() {
		return current;
	}

	/**
	 * Where the current tunnel ends on the content timeline; 0 without one.
	 */
	public synchronized long getTunnelEnd() {
		return current != null ? current.getStartPosition() + current.getDuration() : 0;
	}

	public synchronized void moveToNextTunnel() {
		if (current != null) {
			done.add(current.getStartPosition());
			current = firstAfter(current.getStartPosition());
		}
	}

	/**
	 * Every tunnel up to the position counts as done; the next one after it becomes current.
	 */
	public synchronized void moveToTunnelAfter(long position) {
		skipTunnelsUntil(position);
	}

	/**
	 * After a seek: the last tunnel not yet done at or before the position becomes current (it is
	 * watched before the content goes on), else the first one after it.
	 */
	public synchronized void updatePosition(long position) {
		AdTunnel passed = null;
		for (AdTunnel tunnel : tunnels.headMap(position, true).values()) {
			if (!done.contains(tunnel.getStartPosition())) {
				passed = tunnel;
			}
		}
		current = passed != null ? passed : firstAfter(position);
	}

	public synchronized void onTunnelStarted(long startPosition) {
		done.add(startPosition);
	}

	public synchronized void skipCurrentTunnel() {
		moveToNextTunnel();
	}

	public synchronized void skipTunnelsUntil(long position) {
		for (Long start : tunnels.headMap(position, true).keySet()) {
			done.add(start);
		}
		current = firstAfter(position);
	}

	/**
	 * True once the position reaches the load position of a current tunnel not yet started; an
	 * endroll waits for the end of the content.
	 */
	public synchronized boolean shouldPreloadTunnel(long position) {
		return current != null && current.getType() != IAdTunnel.TunnelType.ENDROLL
				&& !done.contains(current.getStartPosition()) && position >= current.getLoadPosition();
	}

	public synchronized boolean shouldStartTunnel(long position) {
		return current != null && current.getType() != IAdTunnel.TunnelType.ENDROLL
				&& !done.contains(current.getStartPosition()) && position >= current.getStartPosition();
	}

	public synchronized void reset() {
		tunnels.clear();
		done.clear();
		current = null;
	}

	private AdTunnel firstAfter(Long position) {
		for (AdTunnel tunnel : (position == null ? tunnels : tunnels.tailMap(position, false)).values()) {
			if (!done.contains(tunnel.getStartPosition())) {
				return tunnel;
			}
		}
		return null;
	}

	/**
	 * The handlers of a VAST carried inline by a VMAP source: one, already loaded.
	 */
	List<AdSourceHandler> createHandlers(Vast vast, long startPosition, int depth) {
		List<AdSourceHandler> handlers = new ArrayList<>();
		handlers.add(new AdSourceHandler(vast, vast.getSession(), startPosition));
		return handlers;
	}

	// tracking

	public void trackImpression(Ad ad) {
		track(ad, EventType.TRACKING_IMPRESSION, ad != null ? ad.getImpressions() : null);
	}

	public void trackCreativeView(Ad ad) {
		track(ad, EventType.TRACKING_CREATIVE_VIEW, AdTrackingEventType.CreativeView);
	}

	public void trackStart(Ad ad) {
		track(ad, EventType.TRACKING_START, AdTrackingEventType.Start);
	}

	public void trackFirstQuartile(Ad ad) {
		track(ad, EventType.TRACKING_FIRST_QUARTILE, AdTrackingEventType.FirstQuartile);
	}

	public void trackMidpoint(Ad ad) {
		track(ad, EventType.TRACKING_MIDPOINT, AdTrackingEventType.Midpoint);
	}

	public void trackThirdQuartile(Ad ad) {
		track(ad, EventType.TRACKING_THIRD_QUARTILE, AdTrackingEventType.ThirdQuartile);
	}

	public void onAdCompleted(Ad ad) {
		track(ad, EventType.TRACKING_COMPLETE, AdTrackingEventType.Complete);
	}

	public void trackPause(Ad ad) {
		track(ad, EventType.TRACKING_PAUSE, AdTrackingEventType.Pause);
	}

	public void trackResume(Ad ad) {
		track(ad, EventType.TRACKING_RESUME, AdTrackingEventType.Resume);
	}

	/**
	 * Tells the listener and calls the error's URL, if it has one.
	 */
	public void sendError(AdsError error) {
		dispatchEvent(error);
		call(error.getUrl());
	}

	@Override
	public void dispatchEvent(AdsEvent event) {
		AdsViewHost host = listener;
		if (host != null && event != null) {
			host.dispatchEvent(event);
		}
	}

	@Override
	public void dispatchTracking(AdsError error) {
		sendError(error);
	}

	private void track(Ad ad, EventType type, AdTrackingEventType event) {
		track(ad, type, ad != null ? ad.getTrackingUrls(event) : null);
	}

	private void track(Ad ad, EventType type, List<String> urls) {
		if (ad == null) {
			return;
		}
		AdsEvent event = new AdsEvent(type);
		event.setAd(ad);
		dispatchEvent(event);
		if (urls != null) {
			for (String url : urls) {
				call(url);
			}
		}
	}

	private void call(String url) {
		if (url == null || url.isEmpty()) {
			return;
		}
		try {
			requestManager.submit(new AdsRequest(AdsRequest.RequestType.ADS_TRACKING, url, requestOptions), true, false);
		} catch (IllegalArgumentException e) {
			// not a request
		}
	}
}

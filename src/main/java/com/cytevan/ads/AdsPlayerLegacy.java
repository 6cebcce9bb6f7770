/*
 * Wraps an AdsPlayer built on the HSS player type behind a flat, MediaPlayer-style API, passing
 * each call either to the AdsPlayer or to the HSSPlayer taken from its main player. The
 * constructor registers one EventForwarder on both players, and release removes it again before
 * releasing the AdsPlayer, so release must come last. The forwarder relays every event and turns
 * state changes into prepared, buffering, error and completion callbacks. It also records the last
 * reported video size for the size getters. Listeners come as one replaceable slot per kind, set
 * by the set methods, and as lists filled by the add methods; where a kind has both, the slot runs
 * before the list.
 */
package com.cytevan.ads;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

import com.cytevan.ads.player.AdsPlayerFactory;
import com.cytevan.ads.player.HSSAdsPlayer;
import com.cytavex.hss.HSSPlayer;
import com.cytavex.hss.HSSSubtitleStyle;
import com.cytavex.hss.IPlayerEventListener;
import com.cytavex.hss.PlayerState;
import com.cytavex.player.LgyPlayer;
import com.cytavex.player.LgyTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class AdsPlayerLegacy {
	
	private AdsPlayer adsPlayer = null;
	
	private HSSPlayer hssPlayer = null;

	private MediaPlayer.OnInfoListener infoListener = null;
	private ArrayList<MediaPlayer.OnInfoListener> infoListeners = new ArrayList<>();
	private LgyPlayer.ExtraInfoListener extraInfoListener = null;
	private ArrayList<LgyPlayer.ExtraInfoListener> extraInfoListeners = new ArrayList<>();
	private MediaPlayer.OnErrorListener errorListener = null;
	private ArrayList<MediaPlayer.OnErrorListener> errorListeners = new ArrayList<>();
	private MediaPlayer.OnPreparedListener preparedListener = null;
	private ArrayList<MediaPlayer.OnPreparedListener> preparedListeners = new ArrayList<>();
	private MediaPlayer.OnCompletionListener completionListener = null;
	private ArrayList<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<>();
	private MediaPlayer.OnBufferingUpdateListener bufferingListener = null;
	private ArrayList<MediaPlayer.OnBufferingUpdateListener> bufferingListeners = new ArrayList<>();
	private LgyPlayer.AdaptiveStreamingListener adaptiveListener = null;
	private ArrayList<LgyPlayer.AdaptiveStreamingListener> adaptiveListeners = new ArrayList<>();
	private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = null;
	private ArrayList<MediaPlayer.OnVideoSizeChangedListener> videoSizeListeners = new ArrayList<>();
	private ArrayList<AdsPlayerLegacyListener> legacyListeners = new ArrayList<>();

	/**
	 * Copy-on-write sets: adding a listener already present keeps one entry, and dispatch iterates
	 * a snapshot, so a listener may add or remove listeners while it is being called.
	 */
	private CopyOnWriteArraySet<IAdsPlayerListener> adsPlayerListeners = new CopyOnWriteArraySet <> ();
	private CopyOnWriteArraySet<IPlayerEventListener> playerEventListeners = new CopyOnWriteArraySet <> ();

	/**
	 * The same forwarder is registered for every listener kind on both players; release sets this
	 * field to null.
	 */
	private EventForwarder eventForwarder = new EventForwarder();

	/**
	 * Written only by EventForwarder.onVideoSizeChanged.
	 */
	private int videoWidth;
	private int videoHeight;

	public AdsPlayerLegacy(Context context) {
		// The player type is set on the factory before the AdsPlayer is built, and the casts below
		// expect the main player to be an HSSAdsPlayer wrapping an HSSPlayer, failing with
		// ClassCastException otherwise.
		AdsPlayerFactory.PlayerType type = AdsPlayerFactory.PlayerType.HSS;

		AdsPlayerFactory.setPlayerType(type);
		adsPlayer = new AdsPlayer(context);
		adsPlayer.setFullscreen(false);
		hssPlayer = (HSSPlayer) ((HSSAdsPlayer) adsPlayer.getMainPlayer()).getPlayer();

		hssPlayer.addAdaptiveStreamingListener(eventForwarder);
		hssPlayer.addExtraInfoListener(eventForwarder);
		hssPlayer.addInfoListener(eventForwarder);
		hssPlayer.addVideoSizeChangedListener(eventForwarder);
		hssPlayer.addPlayerEventListener(eventForwarder);
		adsPlayer.addListener(eventForwarder);
	}

	/**
	 * Unregisters the forwarder from each source the constructor added it to and clears the
	 * subtitle listener, all before the AdsPlayer is released; afterwards the forwarder field is
	 * null.
	 */
	public void release() {
		hssPlayer.removeAdaptiveStreamingListener(eventForwarder);
		hssPlayer.removeExtraInfoListener(eventForwarder);
		hssPlayer.removeInfoListener(eventForwarder);
		hssPlayer.removeVideoSizeChangedListener(eventForwarder);
		hssPlayer.removePlayerEventListener(eventForwarder);
		hssPlayer.setSubtitleListener(null);
		adsPlayer.removeListener(eventForwarder);
		
		adsPlayer.release();

		eventForwarder = null;
	}

	public void seekTo(long milliseconds) {
		adsPlayer.seekTo(milliseconds);
	}

	/**
	 * Returns 0 whatever the player did.
	 */
	public int pause() {
		adsPlayer.pause();
		return 0;
	}

	public void close() {
		adsPlayer.close();
	}

	public boolean selectTrack(LgyTrack.TrackType type, int index) {
		return hssPlayer.hasTrack(type, index);
	}

	public void setSubtitleFile(String subtitleFilePath) {
		adsPlayer.setAdUrl(subtitleFilePath);
	}

	public void setAdaptiveStreamingListener(LgyPlayer.AdaptiveStreamingListener listener) {
		adaptiveListener = listener;
	}

	public void setBufferDuration(long duration) {
		hssPlayer.setMaxWaitMillis(duration);
	}

	public void setHttpHeaders(HashMap<String, String> headers) {
		hssPlayer.setHeaders(headers);
	}

	public void setSelectedTracks(List<Integer> resolutions) {
		hssPlayer.setDrmTypes(resolutions);
	}

	public void attachView(FrameLayout frame) {
		adsPlayer.attachView(frame, false, null);
	}
	
	public void setExtraInfoListener(LgyPlayer.ExtraInfoListener listener) {
		extraInfoListener = listener;
	}

	public void setAudioLanguages(ArrayList<String> languages) {
		adsPlayer.setBlockedUrls(languages);
	}
	
	public void setSubtitleLanguages(ArrayList<String> languages) {
		adsPlayer.setAllowedUrls(languages);
	}

	public void setTextLanguages(ArrayList<String> languages) {
		adsPlayer.setTrackingUrls(languages);
	}

	public void setLicenseUrl(String url) {
		hssPlayer.setUserAgent(url);
	}

	public void setBufferingListener(MediaPlayer.OnBufferingUpdateListener listener) {
		bufferingListener = listener;
	}

	public void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setErrorListener(MediaPlayer.OnErrorListener listener) {
		errorListener = listener;
	}

	public long getDuration() {
		return adsPlayer.getDuration();
	}

	public void setInfoListener(MediaPlayer.OnInfoListener listener) {
		infoListener = listener;
	}

	public long getBufferedDuration() {
		return hssPlayer.getBufferedSize();
	}

	public void setPreparedListener(MediaPlayer.OnPreparedListener listener) {
		preparedListener = listener;
	}
	
	/**
	 * Synchronized like open and openDownload, so these three never overlap on one instance; the
	 * other methods take no lock.
	 */
	synchronized public long getLiveEdge() {
		return hssPlayer.getCurrentPosition2();
	}
	
	public void setSubtitleListener(LgyPlayer.OnSubtitleEventListener listener) {
		hssPlayer.setSubtitleListener(listener);
	}

	/**
	 * The last video size the player reported, 0 before any.
	 */
	public int getVideoWidth() {
		return videoWidth;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	/**
	 * Width over height, 0 while the size is unknown.
	 */
	public double getVideoAspectRatio() {
		// Example: 1920 by 1080 gives 1920.0 / 1080 = 1.777...; the height check avoids a floating
		// division by zero that would yield Infinity or NaN instead of 0.
		return videoHeight > 0 ? (double) videoWidth / videoHeight : 0;
	}

	public long getPosition() {
		return adsPlayer.getPosition();
	}

	public void setVideoSizeListener(MediaPlayer.OnVideoSizeChangedListener listener) {
		videoSizeListener = listener;
	}

	public double getPlaybackSpeed() {
		return hssPlayer.getPlaybackSpeed();
	}

	public void setCustomParam(String key, String value) {
		adsPlayer.setParameter(key, value);
	}

	public int getTrackCount(LgyTrack.TrackType type) {
		return hssPlayer.getTrackCount(type);
	}

	public void setHeader(String header, String value) {
		hssPlayer.setStringPair(header, value);
	}
	
	public PlayerState getState() {
		return adsPlayer.getState();
	}

	/**
	 * Returns true without checking the outcome of the call.
	 */
	public boolean setPosition(long position) {
		adsPlayer.setPosition(position);
		return true;
	}
	
	public LgyTrack[] getTracks() {
		return hssPlayer.getTracks();
	}
	
	public void setMuted(boolean mute) {
		adsPlayer.setVerbose(mute);
	}
	
	public int getSelectedTrackIndex() {
		return hssPlayer.getIntegerInfo();
	}
	
	public void setLooping(boolean loop) {
		adsPlayer.setSkipValidation(loop);
	}

	public int getCurrentLevel() {
		return hssPlayer.getBitrate();
	}
	
	public void setVideoView(FrameLayout frame) {
		hssPlayer.setVideoContainer(frame);
	}
	
	public void setSubtitleStyle(HSSSubtitleStyle style) {
		hssPlayer.setSubtitleStyle(style);
	}

	public void setAudioOutput(String output) {
		adsPlayer.addExcludedValue(output);
	}

	/**
	 * Seekable only when the HSS player reports a duration above 0 microseconds; 0 or a negative
	 * value means not seekable.
	 */
	public boolean isSeekable() {
		return hssPlayer.getDurationUs() > 0;
	}
	
	public void setVolume(float volume) {
		hssPlayer.setVolume(volume);
	}

	public boolean isPaused() {
		return (adsPlayer.isPlaying() && (adsPlayer.getVolume() == 0.0));
	}

	public void setAudioLanguage(String language) {
		hssPlayer.setContentId(language);
	}

	public boolean isPlaying() {
		return (adsPlayer.isPlaying() && (adsPlayer.getVolume() > 0.0));
	}

	public void setSubtitleLanguage(String language) {
		hssPlayer.setDrmSessionKey(language);
	}

	public synchronized void open(String url) {
		adsPlayer.setSource(url);
	}

	public int play() {
		adsPlayer.play();
		return 0;
	}

	/**
	 * Opens a download of the HSSDownloadManager; false when it could not be opened (the player's
	 * error listeners are told why).
	 */
	public synchronized boolean openDownload(long downloadId) {
		return hssPlayer.openDownload(downloadId);
	}

	public boolean isLive() {
		return hssPlayer.isLive();
	}

	public long getLivePosition() {
		return hssPlayer.getLivePosition();
	}

	public void setScreenOnWhilePlaying(boolean screenOn) {
		hssPlayer.setScreenOnWhilePlaying(screenOn);
	}
	
	public int pauseAndReturn() {
		adsPlayer.pause();
		return 0;
	}

	/**
	 * Null is rejected with IllegalArgumentException, and a listener already in the list by equals
	 * is not added again, so it is called once per error; the other add methods for list-backed
	 * kinds follow the same rule.
	 */
	public void addErrorListener(MediaPlayer.OnErrorListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("The listener cannot be null");
		}
		if (!errorListeners.contains(listener)) {
			errorListeners.add(listener);
		}
	}

	/**
	 * Legacy listeners receive this wrapper, not the AdsPlayer, as the event source.
	 */
	public void addLegacyListener(AdsPlayerLegacyListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("The listener cannot be null");
		}
		if(!legacyListeners.contains(listener)) {
			legacyListeners.add(listener);
		}
	}
	
	/**
	 * Adds a listener that will be notified on playback events
	 */
	public void addAdsPlayerListener(IAdsPlayerListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("The listener cannot be null");
		}

		// The set ignores a listener already present, so no contains check is needed here.
		adsPlayerListeners.add(listener);
	}

	/**
	 * Removes the given listener
	 */
	public void removeAdsPlayerListener(IAdsPlayerListener listener) {
		// Removing a listener that is absent, or null, changes nothing.
		adsPlayerListeners.remove(listener);
	}
	
	public void addPlayerEventListener(IPlayerEventListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("listener cannot be null");
		}
		playerEventListeners.add(listener);
	}

	public void removePlayerEventListener(IPlayerEventListener listener) {
		playerEventListeners.remove(listener);
	}
	
	public void addBufferingListener(MediaPlayer.OnBufferingUpdateListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("The listener cannot be null");
		}
		if (!bufferingListeners.contains(listener)) {
			bufferingListeners.add(listener);
		}
	}
	
	public void addCompletionListener(MediaPlayer.OnCompletionListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("The listener cannot be null");
		}
		if (!completionListeners.contains(listener)) {
			completionListeners.add(listener);
		}
	}
	
	public void addPreparedListener(MediaPlayer.OnPreparedListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("The listener cannot be null");
		}
		if (!preparedListeners.contains(listener)) {
			preparedListeners.add(listener);
		}
	}

	/**
	 * Receives every AdsPlayer event with this wrapper as the source; see EventForwarder.onEvent.
	 */
	public interface AdsPlayerLegacyListener {
		public void onEvent(AdsPlayerLegacy player, int event, Map<String, Object> params);
	}

	/**
	 * Forwards the events of the underlying players to the registered listeners.
	 */
	private class EventForwarder implements LgyPlayer.AdaptiveStreamingListener, LgyPlayer.ExtraInfoListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener, IAdsPlayerListener, IPlayerEventListener {
		/**
		 * Set by a state with ordinal 8 and cleared by the next state with ordinal 6, so the
		 * closing 100 percent update is sent once per buffering period and never without one
		 * before it.
		 */
		private boolean buffering = false;

		@Override
		public void onEvent(IAdsPlayer player, int event, Map<String, Object> params) {
			// Iterates a copy, so a listener may add or remove legacy listeners during dispatch
			// without a ConcurrentModificationException; legacy listeners run before the
			// IAdsPlayerListeners.
			for (AdsPlayerLegacyListener listener : new ArrayList<>(legacyListeners)) {
				listener.onEvent(AdsPlayerLegacy.this, event, params);
			}

			// IAdsPlayerListeners get the player that raised the event, not this wrapper.
			for (IAdsPlayerListener listener : adsPlayerListeners) {
				listener.onEvent(player, event, params);
			}
		}

		@Override
		public void onPlayerEvent(HSSPlayer player, int event, Map<String, Object> params) {
			for (IPlayerEventListener l : playerEventListeners) {
				l.onPlayerEvent(player, event, params);
			}
		}

		@Override
		public void onDurationChanged(IAdsPlayer player, long duration, long bufferedDuration) {
			for (IAdsPlayerListener listener : adsPlayerListeners) {
				listener.onDurationChanged(player, duration, bufferedDuration);
			}
		}

		@Override
		public void onExtraInfo(int what, int extra, Object obj) {
			// The slot set by setExtraInfoListener runs first, then a copy of the list, so list
			// changes made during dispatch do not affect the current event.
			if (extraInfoListener != null) {
				extraInfoListener.onExtraInfo(what, extra, obj);
			}
			
			// Give a chance to other listeners
			for (Iterator<LgyPlayer.ExtraInfoListener> iterator = new ArrayList<>(extraInfoListeners).iterator(); iterator.hasNext();) {
				LgyPlayer.ExtraInfoListener listener = iterator.next();
				listener.onExtraInfo(what, extra, obj);
			}
		}

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {		
			if (infoListener != null) {
				infoListener.onInfo(mp, what, extra);
			}
			
			// Give a chance to other listeners
			for (Iterator<MediaPlayer.OnInfoListener> iterator = new ArrayList<>(infoListeners).iterator(); iterator.hasNext();) {
				MediaPlayer.OnInfoListener listener = iterator.next();
				listener.onInfo(mp, what, extra);
			}

			// Reports the info as handled whatever the listeners returned.
			return true;
		}

		@Override
		public void onNewAudioLevelSelected(int width, int height) {		
			if (adaptiveListener != null) {
				adaptiveListener.onNewAudioLevelSelected(width, height);
			}
			
			// Give a chance to other listeners
			for (Iterator<LgyPlayer.AdaptiveStreamingListener> iterator = new ArrayList<>(adaptiveListeners).iterator(); iterator.hasNext();) {
				LgyPlayer.AdaptiveStreamingListener listener = iterator.next();
				listener.onNewAudioLevelSelected(width, height);
			}
		}

		@Override
		public void onNewVideoLevelSelected(int width, int height) {		
			if (adaptiveListener != null) {
				adaptiveListener.onNewVideoLevelSelected(width, height);
			}
			
			// Give a chance to other listeners
			for (Iterator<LgyPlayer.AdaptiveStreamingListener> iterator = new ArrayList<>(adaptiveListeners).iterator(); iterator.hasNext();) {
				LgyPlayer.AdaptiveStreamingListener listener = iterator.next();
				listener.onNewVideoLevelSelected(width, height);
			}
		}

		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			// The size is stored before any listener runs, so a listener calling getVideoWidth or
			// getVideoAspectRatio already sees the new values.
			videoWidth = width;
			videoHeight = height;
			if (videoSizeListener != null) {
				videoSizeListener.onVideoSizeChanged(mp, width, height);
			}
			
			// Give a chance to other listeners
			for (Iterator<MediaPlayer.OnVideoSizeChangedListener> iterator = new ArrayList<>(videoSizeListeners).iterator(); iterator.hasNext();) {
				MediaPlayer.OnVideoSizeChangedListener listener = iterator.next();
				listener.onVideoSizeChanged(mp, width, height);
			}
		}

		@Override
		public void onVolumeChanged(IAdsPlayer player, double volume) {
			for (IAdsPlayerListener listener : adsPlayerListeners) {
				listener.onVolumeChanged(player, volume);
			}
		}

		@Override
		public void onPositionChanged(IAdsPlayer player, long position, long bufferedPosition) {
			for (IAdsPlayerListener listener : adsPlayerListeners) {
				listener.onPositionChanged(player, position, bufferedPosition);
			}
		}

		@Override
		public void onStateChanged(IAdsPlayer player, PlayerState state, long extra, String message) {
			// Every state first reaches the IAdsPlayerListeners unchanged; the switch then adds
			// MediaPlayer-style callbacks, each passed a null MediaPlayer.
			for (IAdsPlayerListener listener : adsPlayerListeners) {
				listener.onStateChanged(player, state, extra, message);
			}
			// dispatched on the ordinal of the PlayerState constant
			switch (state.ordinal()) {
				case 6:
					if (buffering) {
						buffering = false;
						if (bufferingListener != null) {
							// Buffering has ended, so listeners receive a final 100 percent.
							bufferingListener.onBufferingUpdate(null, 100);
						}
						// Give a chance to other listeners
						for (Iterator<MediaPlayer.OnBufferingUpdateListener> iterator = new ArrayList<>(bufferingListeners).iterator(); iterator.hasNext();) {
							MediaPlayer.OnBufferingUpdateListener listener = iterator.next();
							listener.onBufferingUpdate(null, 100);
						}
					}
					break;
				case 4:
					if (preparedListener != null) {
						preparedListener.onPrepared(null);
					}
					// Give a chance to other listeners
					for (Iterator<MediaPlayer.OnPreparedListener> iterator = new ArrayList<>(preparedListeners).iterator(); iterator.hasNext();) {
						MediaPlayer.OnPreparedListener listener = iterator.next();
						listener.onPrepared(null);
					}
					break;
				case 2:
					// The state's extra, truncated to int, becomes the error's what argument, and
					// the message, parsed as a decimal integer, becomes its extra argument. A null
					// message gives 0, while a non-numeric one throws NumberFormatException from
					// this callback before any error listener runs. Example: extra 3 and message
					// "-1004" call onError(null, 3, -1004).
					int errorNumber = 0;
					if (message != null) {
						errorNumber = Integer.parseInt(message);
					}
					if (errorListener != null) {
						errorListener.onError(null, (int)extra, errorNumber);
					}
					// Give a chance to other listeners
					for (Iterator<MediaPlayer.OnErrorListener> iterator = new ArrayList<>(errorListeners).iterator(); iterator.hasNext();) {
						MediaPlayer.OnErrorListener listener = iterator.next();
						listener.onError(null, (int)extra, errorNumber);
					}
					break;
				case 8:
					// Marks buffering so the next ordinal-6 state ends it, and passes extra
					// through, truncated to int, as the percentage.
					buffering = true;
					if (bufferingListener != null) {
						bufferingListener.onBufferingUpdate(null, (int)extra);
					}
					// Give a chance to other listeners
					for (Iterator<MediaPlayer.OnBufferingUpdateListener> iterator = new ArrayList<>(bufferingListeners).iterator(); iterator.hasNext();) {
						MediaPlayer.OnBufferingUpdateListener listener = iterator.next();
						listener.onBufferingUpdate(null, (int)extra);
					}
					break;
				case 5:
					if (completionListener != null) {
						completionListener.onCompletion(null);
					}
					// Give a chance to other listeners
					for (Iterator<MediaPlayer.OnCompletionListener> iterator = new ArrayList<>(completionListeners).iterator(); iterator.hasNext();) {
						MediaPlayer.OnCompletionListener listener = iterator.next();
						listener.onCompletion(null);
					}
				default:
					break;
			}
		}
	}
}

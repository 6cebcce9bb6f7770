/*
 * Wraps an LgyPlayer and registers itself as the player's prepared, buffering and completion
 * listener. This lets it track its own prepared, buffering and completed flags before it passes
 * each event on to the listener the caller set. Other listeners and most calls go straight to the
 * player. open, play, seekTo, close, reset and shutdown reset some of those flags, and
 * getPlayerState derives a coarse state from them in a fixed priority order. Values given to
 * setParameter are also kept locally so that getOfflineGracePeriod can read one back.
 */
package com.cytavex.hss;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.cytavex.player.LgyPlayer;
import com.cytavex.player.LgyTrack;
import com.cytavex.splayer.SPlayerModuleInitHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The playback engine of an HSSPlayer: an LgyPlayer with the state, options and listeners the
 * HSSPlayer reads from it.
 */
class SPlayerEngine implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {

	private final LgyPlayer player;
	/**
	 * A local copy of the values passed to setParameter; only getOfflineGracePeriod reads it.
	 */
	private final HashMap<String, String> parameters = new HashMap<>();
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnBufferingUpdateListener bufferingListener;
	private MediaPlayer.OnCompletionListener completionListener;
	/**
	 * Read in onPrepared: when true, the engine starts playback itself before the caller's
	 * prepared listener runs.
	 */
	private boolean autoPlay = true;
	private boolean prepared;
	private boolean buffering;
	private boolean completed;
	/**
	 * The last percentage from onBufferingUpdate, 0 until one arrives; getLoadRatio turns 40 into
	 * 0.4.
	 */
	private int bufferPercent;

	SPlayerEngine(Context context) {
		player = new LgyPlayer(context);
		// The engine stays the player's listener for these three events so that its flags stay
		// current; the caller's listeners are kept in the fields above and called from the
		// overrides.
		player.setOnPreparedListener(this);
		player.setOnBufferingUpdateListener(this);
		player.setOnCompletionListener(this);
	}

	Object getPlayer() {
		return player;
	}

	String getVersion() {
		return LgyPlayer.getVersionName();
	}

	/** Grace period (ms) after the rights end during which offline playback goes on; 0: none set. */
	long getOfflineGracePeriod() {
		String value = parameters.get("offline_grace_period");
		try {
			// A missing value or a non-numeric one such as "abc" yields 0 instead of throwing.
			return value == null ? 0L : Long.parseLong(value);
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	void setSurface(Surface surface) {
		player.setSurface(surface);
	}

	void setDisplay(SurfaceHolder holder, int width, int height, int fillMode) {
		player.setDisplay(holder, width, height, fillMode);
	}

	void setVideoContainer(FrameLayout container) {
		player.setSubtitlesContainer(container);
	}

	void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		preparedListener = l;
	}

	void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		completionListener = l;
	}

	void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		bufferingListener = l;
	}

	void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		player.setOnErrorListener(l);
	}

	void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		player.setOnInfoListener(l);
	}

	void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
		player.setOnVideoSizeChangedListener(l);
	}

	void setModuleInitHandler(SPlayerModuleInitHandler handler) {
		player.setModuleHandler(handler);
	}

	void setAdaptiveStreamingListener(LgyPlayer.AdaptiveStreamingListener l) {
		player.setAdaptiveStreamingListener(l);
	}

	void setExtraInfoListener(LgyPlayer.ExtraInfoListener l) {
		player.setExtraInfoListener(l);
	}

	void setOnSubtitleEventListener(LgyPlayer.OnSubtitleEventListener l) {
		player.setOnSubtitleEventListener(l);
	}

	void setEventListener(LgyPlayer.EventListener l) {
		player.setEventListener(l);
	}

	/** The engine reports DRM events through the module handler; no other listener is kept. */
	void setDrmListener(Object listener) {
	}

	void setHardwareDecodingEnabled(boolean enabled) {
		player.setParam("hw_decoding", enabled ? "1" : "0");
	}

	/** Whether playback starts once prepared; the engine reports its position itself, so the poll interval is unused. */
	void setPlaybackOptions(boolean autoPlay, int pollIntervalMs) {
		this.autoPlay = autoPlay;
	}

	/** A null value removes the parameter. */
	void setParameter(String key, String value) {
		if (key == null) {
			return;
		}
		if (value == null) {
			parameters.remove(key);
		} else {
			parameters.put(key, value);
		}
		// The player gets the call even when the value is null.
		player.setParam(key, value);
	}

	void setIoCallback(long ioContext) {
		player.setIOCallback(ioContext);
	}

	void loadExtraFile(String path) {
		if (path != null) {
			player.addSource(path);
		}
	}

	int open(String url, boolean preload) {
		prepared = false;
		completed = false;
		// Buffering stays set until onPrepared clears it, so getPlayerState reports OPENING while
		// the stream opens.
		buffering = true;
		return player.open(url, preload);
	}

	int play() {
		completed = false;
		return player.start();
	}

	void resume() {
		player.unpause();
	}

	boolean seekTo(long positionMs) {
		completed = false;
		return player.seekTo(positionMs);
	}

	int close() {
		prepared = false;
		buffering = false;
		// Clearing prepared makes getPlayerState report INITIALIZED after a close; completed is
		// left as it was, so a stream that had finished still reads COMPLETED.
		return player.stop();
	}

	void reset() {
		prepared = false;
		buffering = false;
		player.reset();
	}

	void shutdown() {
		prepared = false;
		buffering = false;
		player.release();
	}

	boolean isReady() {
		return prepared;
	}

	boolean isPrepared() {
		return prepared;
	}

	boolean isBuffering() {
		return buffering;
	}

	String getRedirectedUrl() {
		return player.getRedirectedUrl();
	}

	long getDuration() {
		return player.getDuration();
	}

	long getPosition() {
		return player.getPosition();
	}

	double getRate() {
		return player.getRate();
	}

	boolean isPlaying() {
		return player.isPlaying();
	}

	boolean isLive() {
		return player.isLive();
	}

	long getLivePosition() {
		return player.getLivePosition();
	}

	void pause() {
		player.pause();
	}

	int getSelectedTrackIndex(LgyTrack.TrackType type) {
		return player.getSelectedTrackIndex(type);
	}

	boolean selectTrack(LgyTrack.TrackType type, int index) {
		return player.selectTrack(type, index);
	}

	void setScreenOnWhilePlaying(boolean screenOn) {
		player.setScreenOnWhilePlaying(screenOn);
	}

	void setVolume(float volume) {
		player.setVolume(volume);
	}

	long getBufferedSize() {
		return player.getBufferLength();
	}

	double getLoadRatio() {
		return bufferPercent / 100.0;
	}

	int getBitrate() {
		return (int) player.getCurrentBandwidth();
	}

	int getCurrentLevel() {
		return player.getSelectedTrackIndex(LgyTrack.TrackType.TYPE_VIDEO);
	}

	LgyTrack[] getTracks() {
		return player.getTracks();
	}

	/**
	 * Counts only non-null tracks of the given type; a null track array counts as 0.
	 */
	int getTrackCount(LgyTrack.TrackType type) {
		int count = 0;
		LgyTrack[] tracks = player.getTracks();
		if (tracks != null) {
			for (LgyTrack track : tracks) {
				if (track != null && track.getType() == type) {
					count++;
				}
			}
		}
		return count;
	}

	boolean hasTrack(LgyTrack.TrackType type, int index) {
		// Valid indices run from 0 to the number of tracks of that type minus one; with 3 audio
		// tracks, index 3 is rejected.
		return index >= 0 && index < getTrackCount(type);
	}

	String getCodecInfo() {
		return player.getVideoCodecName() + "/" + player.getAudioCodecName();
	}

	String getInfo() {
		return "LgyPlayer " + getVersion() + ", " + getCodecInfo() + ", " + player.getVideoWidth() + "x" + player.getVideoHeight();
	}

	int getIntegerInfo() {
		return player.getState();
	}

	void setSubtitleStyle(HSSSubtitleStyle style) {
		player.setSubtitlesStyle(style);
	}

	int getPlaybackState() {
		return player.getState();
	}

	PlayerState getPlayerState() {
		// The order matters: completion wins over buffering, which wins over the prepared check.
		// For example, prepared and buffering gives BUFFERING, while buffering before prepare
		// gives OPENING.
		if (completed) {
			return PlayerState.COMPLETED;
		}
		if (buffering) {
			return prepared ? PlayerState.BUFFERING : PlayerState.OPENING;
		}
		if (!prepared) {
			return PlayerState.INITIALIZED;
		}
		// Once prepared and not buffering, the player's own isPlaying picks PLAYING or OPEN.
		return player.isPlaying() ? PlayerState.PLAYING : PlayerState.OPEN;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		buffering = false;
		// The start happens before the caller's listener runs, so that listener sees a started
		// player when autoPlay is on.
		if (autoPlay) {
			player.start();
		}
		if (preparedListener != null) {
			preparedListener.onPrepared(mp);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferPercent = percent;
		// Any value below 100 counts as buffering; 100 clears it.
		buffering = percent < 100;
		if (bufferingListener != null) {
			bufferingListener.onBufferingUpdate(mp, percent);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Stays true until open, play or seekTo clears it.
		completed = true;
		if (completionListener != null) {
			completionListener.onCompletion(mp);
		}
	}
}

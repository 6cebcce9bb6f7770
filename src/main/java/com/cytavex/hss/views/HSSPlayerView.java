package com.cytavex.hss.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSLog;
import com.cytavex.hss.HSSPlayer;
import com.cytavex.hss.data.HSSPlaylist;
import com.cytavex.hss.data.HSSPlaylistItem;
import com.cytavex.player.LgyPlayer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A view that plays the items of its playlist with an HSSPlayer: the player is made when the
 * first item opens (no player can be made while the HSS agent is refused its licence; the error
 * listener is then told 322 with the agent's error code, as HSSPlayer's open tells it), the video
 * shows in the view, and a control bar (previous, position, next, close) shows on demand.
 */
public class HSSPlayerView extends FrameLayout {

	private static final String TAG = "HSSPlayerView";

	/** How long the control bar stays once shown (ms). */
	private static final int CONTROLS_DELAY_MS = 3000;

	private final FrameLayout videoContainer;
	private final LinearLayout controls;
	private final TextView positionText;
	private final Button previousButton;
	private final Button nextButton;
	private final Button closeButton;
	private final TextView debugText;

	private HSSPlayer player;
	private HSSPlaylist playlist;
	private HSSPlaylistItem currentItem;
	private final HashMap<String, String> playerParams = new HashMap<>();
	private boolean autoPlay = true;
	private boolean widevineOfflineMode;
	private boolean fullscreen;

	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnInfoListener infoListener;
	private MediaPlayer.OnCompletionListener completionListener;
	private MediaPlayer.OnErrorListener errorListener;
	private MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
	private LgyPlayer.AdaptiveStreamingListener adaptiveStreamingListener;
	private HSSPlayerViewListeners.OnOpenItemListener openItemListener;
	private HSSPlayerViewListeners.OnCloseEventListener closeEventListener;

	private final Runnable hideControls = new Runnable() {
		@Override
		public void run() {
			controls.setVisibility(GONE);
		}
	};

	private final HSSPlaylist.HSSPlaylistListener playlistListener = new HSSPlaylist.HSSPlaylistListener() {
		@Override
		public void onItemsChanged() {
			updateNavigation();
		}

		@Override
		public void onCurrentItemChanged(HSSPlaylistItem item) {
			updateNavigation();
			openItem(item);
		}
	};

	/** What the player tells the view, passed on to the host's listeners. */
	private final PlayerListener playerListener = new PlayerListener();

	public HSSPlayerView(Context context) {
		this(context, null);
	}

	public HSSPlayerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HSSPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		videoContainer = new FrameLayout(context);
		addView(videoContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		debugText = new TextView(context);
		debugText.setVisibility(GONE);
		addView(debugText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

		controls = new LinearLayout(context);
		controls.setOrientation(LinearLayout.HORIZONTAL);
		controls.setGravity(Gravity.CENTER_VERTICAL);
		controls.setVisibility(GONE);
		previousButton = addControl(new Button(context), "previous");
		positionText = addControl(new TextView(context), "position");
		nextButton = addControl(new Button(context), "next");
		closeButton = addControl(new Button(context), "close");
		closeButton.setVisibility(GONE);
		addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

		previousButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				moveInPlaylist(-1);
			}
		});
		nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				moveInPlaylist(1);
			}
		});
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (closeEventListener != null) {
					closeEventListener.onCloseEvent();
				}
			}
		});
	}

	private <T extends TextView> T addControl(T control, String tag) {
		control.setTag(tag);
		if (control instanceof Button) {
			control.setText(tag);
		}
		controls.addView(control, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return control;
	}

	/** The player of the current item; null before an item opened or when none could be made. */
	public HSSPlayer getPlayer() {
		return player;
	}

	/** The items the view plays; the view opens the playlist's current item. */
	public HSSPlaylist getPlaylist() {
		if (playlist == null) {
			playlist = new HSSPlaylist();
			playlist.addListener(playlistListener);
		}
		return playlist;
	}

	/** Enters full screen: the system bars are hidden while the view shows. */
	public void enterFullscreen() {
		fullscreen = true;
		setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/** Pauses the playback. */
	public void pause() {
		if (player != null) {
			player.pause();
		}
	}

	/** Starts or resumes the playback. */
	public void play() {
		if (player != null) {
			player.play();
		}
	}

	/**
	 * Sets a parameter of the player (null: back to its default), now and for a player made later.
	 */
	public void setPlayerParameter(String name, String value) {
		if (name == null) {
			return;
		}
		if (value == null) {
			playerParams.remove(name);
		} else {
			playerParams.put(name, value);
		}
		if (player != null) {
			player.setConfigValue(name, value);
		}
	}

	/** Shows the control bar with the position for a while. */
	public void showControls() {
		if (player != null) {
			positionText.setText(formatTime(player.getCurrentPosition()) + " / " + formatTime(player.getDuration()));
		}
		updateDebugInfos();
		controls.setVisibility(VISIBLE);
		removeCallbacks(hideControls);
		postDelayed(hideControls, CONTROLS_DELAY_MS);
	}

	/** Shows or hides the player's debug infos. */
	public void showDebugInfos(boolean show) {
		debugText.setVisibility(show ? VISIBLE : GONE);
		updateDebugInfos();
	}

	/** Shows or hides the previous and next buttons of the control bar. */
	public void showNavigation(boolean show) {
		previousButton.setVisibility(show ? VISIBLE : GONE);
		nextButton.setVisibility(show ? VISIBLE : GONE);
		if (show) {
			updateNavigation();
		}
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	/** true: the Widevine licence is asked as a persistent (offline) one. */
	public void setWidevineOfflineMode(boolean offline) {
		widevineOfflineMode = offline;
		if (player != null) {
			player.setPlaybackState(offline ? 2 : 1);
		}
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		infoListener = listener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		errorListener = listener;
	}

	public void setOnVideoSizeChangeListener(MediaPlayer.OnVideoSizeChangedListener listener) {
		videoSizeListener = listener;
	}

	public void setAdaptiveStreamingListener(LgyPlayer.AdaptiveStreamingListener listener) {
		adaptiveStreamingListener = listener;
	}

	public void setOnOpenItemListener(HSSPlayerViewListeners.OnOpenItemListener listener) {
		openItemListener = listener;
	}

	/** The close button shows while a listener is set. */
	public void setOnCloseEventListener(HSSPlayerViewListeners.OnCloseEventListener listener) {
		closeEventListener = listener;
		closeButton.setVisibility(listener != null ? VISIBLE : GONE);
	}

	/**
	 * What outlives the view across a configuration change (player, playlist, full screen), for
	 * setRetainedNonInstanceStateObject; the player is paused and left by this view.
	 */
	public Object getRetainNonInstanceStateObject() {
		Object[] data = new Object[] {player, playlist, Boolean.valueOf(fullscreen)};
		if (playlist != null) {
			playlist.removeListener(playlistListener);
		}
		if (player != null) {
			player.pause();
			detachPlayer(player);
			player = null;
		}
		return data;
	}

	/** Takes what getRetainNonInstanceStateObject kept; null (nothing kept) is ignored. */
	public void setRetainedNonInstanceStateObject(Object state) {
		if (!(state instanceof Object[])) {
			return;
		}
		Object[] data = (Object[]) state;
		if (data[0] instanceof HSSPlayer) {
			attachPlayer((HSSPlayer) data[0]);
		}
		if (data[1] instanceof HSSPlaylist) {
			playlist = (HSSPlaylist) data[1];
			playlist.addListener(playlistListener);
			currentItem = playlist.getCurrentItem();
			updateNavigation();
		}
		if (Boolean.TRUE.equals(data[2])) {
			enterFullscreen();
		}
	}

	private void moveInPlaylist(int step) {
		if (playlist == null) {
			return;
		}
		int index = playlist.getCurrentIndex() + step;
		if (index >= 0 && index < playlist.size()) {
			playlist.setCurrentIndex(index);
		}
	}

	private void updateNavigation() {
		int index = playlist != null ? playlist.getCurrentIndex() : -1;
		previousButton.setEnabled(index > 0);
		nextButton.setEnabled(index >= 0 && index < playlist.size() - 1);
	}

	private void updateDebugInfos() {
		if (debugText.getVisibility() == VISIBLE) {
			debugText.setText(player != null ? player.getPlayerInfo() : "no player (HSS error " + HSSAgent.getErrorCode() + ")");
		}
	}

	/** Opens the item in the player, made first if there is none. */
	private void openItem(HSSPlaylistItem item) {
		currentItem = item;
		if (item == null) {
			if (player != null) {
				player.stop();
			}
			return;
		}
		if (openItemListener != null) {
			openItemListener.onOpenItem(item);
		}
		if (player == null) {
			try {
				attachPlayer(new HSSPlayer(getContext()));
			} catch (IllegalStateException e) {
				HSSLog.error(TAG, "no player for the item: " + e.getMessage());
				if (errorListener != null) {
					errorListener.onError(null, 322, HSSAgent.getErrorCode());
				}
				return;
			}
		}
		for (Map.Entry<String, String> param : item.getParams().entrySet()) {
			player.setConfigValue(param.getKey(), param.getValue());
		}
		player.setConfigValue("force_local_mode", item.isOffline() ? "1" : "0");
		player.setHeaders(item.getHeaders());
		player.setMaxWaitMillis(item.getCacheDuration());
		if (item.getDownloadId() >= 0) {
			player.openDownload(item.getDownloadId());
		} else {
			player.openStreaming(item.getLocalPath(), item.getLicenseUrl(), null, item.getContentId());
		}
	}

	private void attachPlayer(HSSPlayer newPlayer) {
		player = newPlayer;
		player.setPreparedListener(playerListener);
		player.setInfoListener(playerListener);
		player.setCompletionListener(playerListener);
		player.setErrorListener(playerListener);
		player.setVideoSizeChangedListener(playerListener);
		player.setAdaptiveStreamingListener(playerListener);
		player.setVideoContainer(videoContainer);
		player.setPlaybackState(widevineOfflineMode ? 2 : 1);
		for (Map.Entry<String, String> param : playerParams.entrySet()) {
			player.setConfigValue(param.getKey(), param.getValue());
		}
	}

	private void detachPlayer(HSSPlayer oldPlayer) {
		oldPlayer.setPreparedListener(null);
		oldPlayer.setInfoListener(null);
		oldPlayer.setCompletionListener(null);
		oldPlayer.setErrorListener(null);
		oldPlayer.setVideoSizeChangedListener(null);
		oldPlayer.setAdaptiveStreamingListener(null);
		oldPlayer.setVideoContainer(null);
	}

	private static String formatTime(long ms) {
		long seconds = Math.max(0, ms) / 1000;
		return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
	}

	private class PlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
			MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener,
			LgyPlayer.AdaptiveStreamingListener {

		/** The item's start position is sought once, then the playback starts if autoPlay. */
		@Override
		public void onPrepared(MediaPlayer mp) {
			if (currentItem != null && currentItem.getStartPosition() > 0) {
				player.seekTo(currentItem.getStartPosition());
			}
			if (autoPlay) {
				player.play();
			}
			if (preparedListener != null) {
				preparedListener.onPrepared(mp);
			}
		}

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			return infoListener != null && infoListener.onInfo(mp, what, extra);
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			if (completionListener != null) {
				completionListener.onCompletion(mp);
			}
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			return errorListener != null && errorListener.onError(mp, what, extra);
		}

		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			if (videoSizeListener != null) {
				videoSizeListener.onVideoSizeChanged(mp, width, height);
			}
		}

		@Override
		public void onNewAudioLevelSelected(int level, int bitrate) {
			if (adaptiveStreamingListener != null) {
				adaptiveStreamingListener.onNewAudioLevelSelected(level, bitrate);
			}
		}

		@Override
		public void onNewVideoLevelSelected(int level, int bitrate) {
			if (adaptiveStreamingListener != null) {
				adaptiveStreamingListener.onNewVideoLevelSelected(level, bitrate);
			}
		}
	}
}

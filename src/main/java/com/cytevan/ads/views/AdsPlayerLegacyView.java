/*
 * A FrameLayout that plays the items of a playlist through an AdsPlayerLegacy and draws its own
 * on-screen controls: play/pause, seek bar, time labels, previous/next, audio and subtitle track
 * popups, full-screen and close. A single inner PlayerListener object is registered with the
 * player, the playlist and every control. It turns player callbacks into UI changes through
 * applyPlayerState and passes each callback on to the matching listener set from outside. Playlist
 * changes reach onCurrentItemChanged, which calls openItem to configure and open the player. A
 * main-looper PlayerHandler drives the repeating progress refresh, auto-hiding of the controls and
 * system UI, and the delayed release of a player the view created itself.
 */
package com.cytevan.ads.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cytevan.CYTEVANEvents;
import com.cytevan.ads.AdsPlayerLegacy;
import com.cytevan.ads.IAdsPlayer;
import com.cytevan.ads.IAdsPlayerListener;
import com.cytavex.hss.HSSLog;
import com.cytavex.hss.HSSPlayer;
import com.cytavex.hss.HSSSubtitleStyle;
import com.cytavex.hss.IPlayerEventListener;
import com.cytavex.hss.PlayerState;
import com.cytavex.hss.R;
import com.cytavex.hss.data.HSSPlaylist;
import com.cytavex.hss.data.HSSPlaylistItem;
import com.cytavex.hss.views.HSSPlayerViewListeners;
import com.cytavex.player.LgyPlayer;
import com.cytavex.player.LgyTrack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdsPlayerLegacyView extends FrameLayout {

	private static final String TAG = "AdsPlayerLegacyView";

	/**
	 * Message codes for PlayerHandler; each one is removed or re-sent on its own, so a pending
	 * message of one kind can be cancelled without touching the others.
	 */
	private static final int MSG_UPDATE_PROGRESS = 100;
	private static final int MSG_HIDE_CONTROLS = 101;
	private static final int MSG_RELEASE_PLAYER = 102;
	private static final int MSG_HIDE_SYSTEM_UI = 103;

	private int prevIconRes;

	/**
	 * Bitrate selection listener
	 */
	private LgyPlayer.AdaptiveStreamingListener adaptiveStreamingListener;

	/**
	 * Event listener passed from outside
	 */
	private IAdsPlayerListener adsPlayerListener;

	/**
	 * Whether to automatically play when ready
	 */
	private boolean autoPlay;

	/**
	 * Current playback position in milliseconds
	 */
	private long currentPosition;

	/**
	 * Current stream duration in milliseconds
	 */
	private long duration;

	/**
	 * Delay after which to hide the controls, in milliseconds.
	 */
	private int hideDelay;

	/**
	 * Writes into timeBuilder, so formatTime must clear the builder before each use.
	 */
	private Formatter timeFormatter;

	/**
	 * Playback finish listener
	 */
	private MediaPlayer.OnCompletionListener completionListener;

	private ViewGroup controlsContainer;

	/**
	 * Current playlist item details
	 */
	private HSSPlaylistItem currentItem;

	View subtitleButton;

	/**
	 * Player extra info listener, passed on when set.
	 */
	private LgyPlayer.ExtraInfoListener extraInfoListener;

	/**
	 * Custom player events, passed on when set.
	 */
	private IPlayerEventListener eventListener;

	/**
	 * Listener notified when a playlist item is opened
	 */
	private HSSPlayerViewListeners.OnOpenItemListener openItemListener;

	private int closeIconRes;

	/**
	 * Player error listener holder
	 */
	private MediaPlayer.OnErrorListener errorListener;

	/**
	 * Player full-screen toggle listener that is notified of toggles to/from
	 * full-screen
	 */
	private HSSPlayerViewListeners.OnFullscreenListener fullscreenListener;

	private View fullscreenButton;

	private View closeButton;

	/**
	 * Delay before an owned player is released once this view has been
	 * detached from its window, in milliseconds.
	 */
	private int releaseDelay;

	/**
	 * Player handler to handle UI updates, notably the seek bar and visibility
	 * of controls.
	 */
	private PlayerHandler uiHandler;

	/**
	 * The view whose screen-on flag follows playback; it is also handed to the player through
	 * attachView.
	 */
	private FrameLayout videoContainer;
	/**
	 * Whether this view created its player itself (as opposed to a player
	 * given through setPlayer)
	 */
	private boolean ownsPlayer = true;

	/**
	 * The player used by this view.
	 */
	AdsPlayerLegacy player;

	/**
	 * Other player-specific parameters.
	 */
	private HashMap<String, String> playerParams;

	/**
	 * The playlist
	 */
	private HSSPlaylist playlist;

	private int playIconRes;

	private int pauseIconRes;

	/**
	 * Player event listener that listens for player-related events, and
	 * notifies user listeners.
	 */
	private PlayerListener playerListener;

	/**
	 * The container of the track selection popup, if any.
	 */
	ViewGroup popupContainer;

	private int seekProgressRes;

	private SeekBar seekBar;

	private int seekThumbRes;

	/**
	 * The resources for the buttons
	 */
	private int settingsIconRes;

	private int nextIconRes;

	/**
	 * Video aspect ratio as reported by the player.
	 */
	private double videoAspect;

	/**
	 * The currently selected bitrate
	 */
	protected long selectedVideoBitrate;
	/**
	 * The currently selected video bitrate level
	 */
	protected int selectedVideoLevel;

	/**
	 * Popup overlay color.
	 */
	private int overlayColor;

	private MediaPlayer.OnVideoSizeChangedListener videoSizeListener;

	/**
	 * The current video height
	 */
	protected int videoHeight;

	/**
	 * The current video width
	 */
	protected int videoWidth;

	/**
	 * Track selection listener.
	 */
	private HSSPlayerViewListeners.OnTrackSelectionListener trackSelectionListener;

	/**
	 * Text view for time elapsed.
	 */
	private TextView currentTimeText;

	/**
	 * Text view for the duration.
	 */
	private TextView durationText;

	private int trackItemLayoutRes;

	/**
	 * All tracks reported by the player.
	 */
	private LgyTrack[] tracks;

	/**
	 * List of available audio tracks.
	 */
	ArrayList<LgyTrack> audioTracks;

	/**
	 * All available subtitle tracks.
	 */
	ArrayList<LgyTrack> subtitleTracks;

	private int trackTextColorRes;

	private MediaPlayer.OnPreparedListener preparedListener;

	private MediaPlayer.OnInfoListener infoListener;

	private FrameLayout playerSurfaceContainer;

	private View loadingView;

	/**
	 * The container for all of the player controls (as opposed to the player
	 * surface)
	 */
	RelativeLayout controlsLayer;

	private TextView errorText;

	private View nextButton;

	private View playPauseButton;

	private View settingsButton;

	private View prevButton;

	View audioButton;

	public AdsPlayerLegacyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AdsPlayerLegacyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * To be called by player event listener callbacks: a centralized point to
	 * apply player state.
	 * 
	 * @param state
	 */
	final void applyPlayerState(PlayerState state) {
		// With no player there is nothing to reflect. showControls also reads player.getState(),
		// so this check has to come before any case that calls it.
		if (player == null)
			return;

		// cases are positions in the PlayerState declaration
		switch (state.ordinal()) {
		case 1:
			videoContainer.setKeepScreenOn(false);
			showControls();
			setViewVisibility(playPauseButton, View.INVISIBLE);
			setViewVisibility(loadingView, View.INVISIBLE);
			break;

		case 2:
			videoContainer.setKeepScreenOn(false);
			setViewVisibility(errorText, View.VISIBLE);
			setViewVisibility(playPauseButton, View.INVISIBLE);
			setViewVisibility(loadingView, View.VISIBLE);
			break;

		case 3:
			videoContainer.setKeepScreenOn(true);
			if (autoPlay)
				setBackgroundResourceIfAny(playPauseButton, pauseIconRes);
			else
				setBackgroundResourceIfAny(playPauseButton, playIconRes);
			setViewVisibility(loadingView, View.VISIBLE);
			setViewVisibility(errorText, View.INVISIBLE);
			setViewVisibility(playPauseButton, View.INVISIBLE);
			showControls();
			break;

		case 4:
		case 5:
			showControls();
			setBackgroundResourceIfAny(playPauseButton, playIconRes);
			setViewVisibility(loadingView, View.INVISIBLE);
			setViewVisibility(playPauseButton, View.VISIBLE);
			setViewVisibility(currentTimeText, View.VISIBLE);
			setViewVisibility(durationText, View.VISIBLE);
			setViewVisibility(seekBar, View.VISIBLE);
			// The subtitle button needs one track, since the popup always adds a "none" entry. The
			// audio button needs more than one track, because a single audio track leaves nothing
			// to choose.
			setViewVisibility(subtitleButton, subtitleTracks != null
					&& subtitleTracks.size() != 0 ? View.VISIBLE
					: View.INVISIBLE);
			setViewVisibility(audioButton, audioTracks != null
					&& audioTracks.size() > 1 ? View.VISIBLE : View.INVISIBLE);
			// Both ordinals share this branch, but the screen may turn off only when the state is
			// COMPLETED.
			if (state == PlayerState.COMPLETED) {
				videoContainer.setKeepScreenOn(false);
			}
			break;

		case 6:
			videoContainer.setKeepScreenOn(true);
			// Picks the icon from the player's actual paused flag rather than from the state, so
			// the button shows the action a click will take.
			if (player.isPaused())
				setBackgroundResourceIfAny(playPauseButton, playIconRes);
			else
				setBackgroundResourceIfAny(playPauseButton, pauseIconRes);
			setViewVisibility(loadingView, View.INVISIBLE);
			setViewVisibility(playPauseButton, View.VISIBLE);
			showControls();
			break;

		case 7:
		case 8:
			setViewVisibility(loadingView, View.VISIBLE);
			setViewVisibility(playPauseButton, View.INVISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * Sets the visibility of a view on the UI thread.
	 */
	final void setViewVisibility(final View view,
			final int visibility) {
		// Every control is looked up by id and may be absent from a custom layout, so a null view
		// is skipped.
		if (view == null)
			return;

		// Views may only be touched on the main thread. Callbacks from other threads post the
		// change to this view's message queue, where it runs in order with other posted updates.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			view.setVisibility(visibility);
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					view.setVisibility(visibility);
				}
			});
		}
	}

	/**
	 * Cleanup an old player before we replace it.
	 * 
	 * @param player
	 */
	private void detachPlayer(AdsPlayerLegacy player) {
		HSSLog.debug(TAG, "detachPlayer");

		// Undoes attachPlayer step by step, with every player callback set to null, so a player
		// handed elsewhere no longer drives this view.
		if (playlist != null)
			playlist.removeListener(playerListener);

		player.setBufferingListener(null);
		player.setCompletionListener(null);
		player.setErrorListener(null);
		player.setInfoListener(null);
		player.setExtraInfoListener(null);
		player.setPreparedListener(null);
		player.setVideoSizeListener(null);
		player.setAdaptiveStreamingListener(null);

		// Takes the player off playerSurfaceContainer so it can be attached to another view.
		player.setVideoView(null);

		player.removeAdsPlayerListener(playerListener);
		player.removePlayerEventListener(playerListener);
	}

	/**
	 * Applies the state of the player on the UI thread.
	 */
	private void applyPlayerStateOnUiThread(PlayerState state) {
		// Player callbacks can arrive on any thread. PlayerStateUpdater carries the state over to
		// the main thread instead of calling applyPlayerState directly.
		if (Looper.myLooper() != Looper.getMainLooper())
			post(new PlayerStateUpdater(this, state));
		else
			applyPlayerState(state);
	}

	/**
	 * Prepares the player and opens the given playlist item.
	 */
	private void openItem(HSSPlaylistItem item) {
		// Creates and attaches an owned player on first use. An existing player is paused and
		// closed first, so the previous item stops before the new one is configured.
		if (player == null) {
			player = new AdsPlayerLegacy(getContext());
			ownsPlayer = true;
			attachPlayer(player);
		} else {
			player.pause();
			player.close();
		}

		// Any exception from a listener or a player call is printed and swallowed, and the steps
		// after it are skipped for this item.
		try {
			if (openItemListener != null)
				openItemListener.onOpenItem(item);

			boolean prevEnabled = item.isEnabled();
			if (prevButton != null)
				prevButton.setEnabled(prevEnabled);
			boolean nextEnabled = item.isEnabled();
			if (nextButton != null)
				nextButton.setEnabled(nextEnabled);

			setViewVisibility(loadingView, View.VISIBLE);
			setViewVisibility(errorText, View.INVISIBLE);

			if (item.getBitrates() != null)
				player.setSelectedTracks(item.getBitrates());

			player.setCustomParam("force_local_mode", item.isOffline() ? "1" : "0");
			player.setCustomParam("optional_extra_sources",
					item.isEncrypted() ? "1" : "0");
			player.setLicenseUrl(item.getTicket());
			player.setSubtitleLanguage(item.getLicenseUrl());
			player.setAudioLanguage(item.getCertUrl());
			player.setHeader(item.getMimeType(), item.getDrmType());
			player.setBufferDuration(item.getCacheDuration());
			player.setHttpHeaders(item.getHeaders());
			player.setTextLanguages(item.getTracksOther());
			player.setAudioLanguages(item.getAudioTracks());
			player.setSubtitleLanguages(item.getSubtitleList());

			// A non-zero item bitrate caps both the maximum and the starting bitrate. For example,
			// 1500000 sends "1500000" under both keys; zero leaves both unset.
			if (item.getBitrate() != 0L) {
				player.setCustomParam("max_video_bitrate",
						String.valueOf(item.getBitrate()));
			}

			if (item.getBitrate() != 0L) {
				player.setCustomParam("max_initial_bitrate",
						String.valueOf(item.getBitrate()));
			}

			if (item.isLive())
				player.setCustomParam("start_low_profile", "1");

			if (item.getDrmKey() != null)
				player.setAudioOutput(item.getDrmKey());

			// The item itself gets an empty map, so later opens of the same item skip this step.
			if (item.getParams() == null)
				item.setParams(new HashMap<String, String>());

			// Per-item parameters are sent after the fixed keys above, so an item key that matches
			// one of them reaches the player last.
			for (String key : item.getParams().keySet()) {
				player.setCustomParam(key, (String) item.getParams().get(key));
			}

			player.setSubtitleFile(item.getContentId());

			// The item is opened from its local path; a start position (negative means no resume
			// point) then opens it again at that position.
			player.open(item.getLocalPath());
			if (item.getStartPosition() >= 0L)
				player.seekTo(item.getStartPosition());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		// Default values: controls hide 3000 ms after being shown, and an owned player is released
		// 1000 ms after the view leaves its window.
		playerParams = new HashMap<String, String>();
		playerListener = new PlayerListener();
		autoPlay = true;
		currentPosition = 0;
		duration = 0;
		hideDelay = 3000;
		releaseDelay = 1000;
		videoWidth = 0;
		videoHeight = 0;
		videoAspect = 0;
		selectedVideoLevel = 0;
		selectedVideoBitrate = 0;

		// The handler must exist before any control or lifecycle callback can send it messages.
		uiHandler = new PlayerHandler(this);

		// The builder and formatter are a pair, and formatTime resets the builder through the
		// shared field.
		timeBuilder = new StringBuilder();
		timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
	}

	private void hideControls() {
		// Removing the pending progress message stops the 500 ms refresh loop while the controls
		// are hidden. showControls restarts it through updateProgress.
		controlsContainer.setVisibility(GONE);
		uiHandler.removeMessages(MSG_UPDATE_PROGRESS);
	}

	private void inflateControls() {
		// Fills this view with its own layout, then inflates the control set into controlsLayer.
		// bindViews can only run after both are in place, because it looks views up by id.
		LayoutInflater.from(getContext()).inflate(R.layout.a, this, true);
		videoContainer = (FrameLayout) findViewById(R.id.k);
		controlsLayer = (RelativeLayout) findViewById(R.id.j);
		LayoutInflater.from(getContext()).inflate(R.layout.c, controlsLayer,
				true);
		bindViews();

		controlsLayer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consumes only the initial touch, so each tap reshows the controls and restarts
				// their hide countdown.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					showControls();
					return true;
				}
				return false;
			}
		});
	}

	private void showControls() {
		// Refreshes the time and seek values before the controls appear, which also restarts the
		// refresh loop that hideControls stopped.
		updateProgress();
		controlsContainer.setVisibility(VISIBLE);
		// Removes any earlier hide request so repeated calls restart the countdown instead of
		// hiding early. A new hide is armed only while the player is PLAYING, so paused or
		// buffering states keep the controls visible.
		uiHandler.removeMessages(MSG_HIDE_CONTROLS);
		if (player.getState() == PlayerState.PLAYING)
			uiHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, hideDelay);
	}

	/**
	 * Triggered periodically by the player event handler to update the player
	 * progress.
	 */
	private void updateProgress() {
		if (player == null)
			return;

		// While the user drags the thumb, this returns without rescheduling, so the drag isn't
		// overwritten. The loop resumes when onStopTrackingTouch calls this method again.
		if (seekBar != null && seekBar.isPressed())
			return;

		currentPosition = player.getPosition();
		duration = player.getDuration();

		// The seek bar range is 0..1000 (set in bindViews). Position 30000 ms of 120000 ms gives
		// 30000*1000/120000 = 250. A zero duration skips the bar so nothing is divided by zero.
		if (seekBar != null && duration > 0) {
			seekBar.setProgress((int) (currentPosition * 1000d / duration));
		}

		if (durationText != null) {
			durationText.setText(formatTime((int) duration));
		}

		if (currentTimeText != null) {
			currentTimeText.setText(formatTime((int) currentPosition));
		}

		// Each call schedules the next one, which forms a 500 ms loop for as long as the message
		// is not removed.
		uiHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 500);
	}

	/**
	 * Shows a popup to select the audio track.
	 */
	private void showAudioTracksPopup() {
		GridView grid = new GridView(getContext());
		// A fully transparent selector hides the grid's default highlight, so only the checked
		// item shows as selected.
		grid.setSelector(new ColorDrawable(0));
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setGravity(Gravity.CENTER_HORIZONTAL);
		grid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		grid.setAdapter(new TrackAdapter(audioTracks, false));
		grid.setOnItemClickListener(new AudioTrackClickListener(this));

		// Converts the player's selected track index into a grid position by finding the audio
		// track whose index matches. When no track matches, the raw index is used as the position.
		int selectedPosition = player.getSelectedTrackIndex();
		for (int i = 0; i < audioTracks.size(); ++i) {
			if (audioTracks.get(i).getIndex() == selectedPosition) {
				selectedPosition = i;
				break;
			}
		}
		grid.setSelection(selectedPosition);
		grid.setItemChecked(selectedPosition, true);

		// The popup fills controlsLayer over the video. Its own click listener handles taps
		// outside the grid.
		popupContainer = new FrameLayout(getContext());
		popupContainer.setBackgroundColor(overlayColor);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		popupContainer.addView(grid, lp);
		popupContainer.setOnClickListener(new AudioPopupClickListener(this));

		controlsLayer.addView(popupContainer, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Shows a popup to select the subtitle track; the first entry disables
	 * subtitles.
	 */
	private void showSubtitleTracksPopup() {
		GridView grid = new GridView(getContext());
		grid.setSelector(new ColorDrawable(0));
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setGravity(Gravity.CENTER_HORIZONTAL);
		grid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		grid.setAdapter(new TrackAdapter(subtitleTracks, true));
		grid.setOnItemClickListener(new SubtitleTrackClickListener(this));

		// The adapter puts a "none" entry at position 0, so a match at list slot i becomes grid
		// position i + 1. For example, a selected index equal to the second track's index gives
		// position 2.
		int selectedPosition = player
				.getSelectedTrackIndex();
		for (int i = 0; i < subtitleTracks.size(); ++i) {
			if (subtitleTracks.get(i).getIndex() == selectedPosition) {
				selectedPosition = i + 1;
				break;
			}
		}
		// A player index of -1 is mapped to the "none" entry at position 0.
		grid.setSelection(selectedPosition == -1 ? 0 : selectedPosition);
		grid.setItemChecked(selectedPosition != -1 ? selectedPosition : 0, true);

		popupContainer = new FrameLayout(getContext());
		popupContainer.setBackgroundColor(overlayColor);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		popupContainer.addView(grid, lp);
		popupContainer.setOnClickListener(new SubtitlePopupClickListener(this));

		controlsLayer.addView(popupContainer, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Reads the video size and the tracks from the player and sorts the
	 * tracks into audio and subtitle lists.
	 */
	private void loadTracks() {
		// Refreshes the video size and aspect along with the track list, since all of them come
		// from the same player event.
		videoWidth = player.getVideoWidth();
		videoHeight = player.getVideoHeight();
		videoAspect = player.getVideoAspectRatio();
		tracks = player.getTracks();
		audioTracks = new ArrayList<LgyTrack>();
		subtitleTracks = new ArrayList<LgyTrack>();
		// Only audio and subtitle tracks are kept. Other track types are left in tracks alone, and
		// a null track array leaves both lists empty but non-null.
		if (tracks != null) {
			for (LgyTrack track : tracks) {
				if (track.getType() == LgyTrack.TrackType.TYPE_AUDIO) {
					audioTracks.add(track);
				} else if (track.getType() == LgyTrack.TrackType.TYPE_SUBTITLE) {
					subtitleTracks.add(track);
				}
			}
		}
		// The lists are rebuilt on the calling thread, and the runnable goes to the UI queue so
		// view work runs on the main thread.
		post(new TracksLoadedRunnable(this));
	}

	private void stopPlayer() {
		// Pauses but does not close, so the same player can open the next item afterwards.
		if (player != null)
			player.pause();
	}

	/**
	 * Shared with timeFormatter, which appends to it.
	 */
	private StringBuilder timeBuilder;

	/**
	 * Formats the time of progress indicators.
	 * 
	 * @param timeMs
	 * @return
	 */
	private String formatTime(int timeMs) {
		// Truncates to whole seconds and uses hours only when needed. For example, 3725000 ms
		// gives 3725 s, which is 1 h, 2 min, 5 s, shown as "1:02:05". 65000 ms gives "01:05".
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		// Without this reset the formatter would append to the previous text, for example
		// "01:0501:06".
		timeBuilder.setLength(0);
		return hours > 0 ? timeFormatter
				.format("%d:%02d:%02d", hours, minutes, seconds).toString()
				: timeFormatter.format("%02d:%02d", minutes, seconds)
						.toString();
	}

	/**
	 * Set by enterFullscreen and read by exitFullscreen, so the view returns to its old parent,
	 * slot, layout params and system UI flags.
	 */
	private ViewGroup fullscreenParent;

	private int originalChildIndex;

	private ViewGroup originalParent;

	private int originalSystemUiVisibility;

	private ViewGroup.LayoutParams originalLayoutParams;

	private void bindViews() {
		// Every reference may be null when a custom layout omits an id. The helpers used below all
		// check for null.
		controlsContainer = (ViewGroup) findViewById(R.id.e);
		closeButton = findViewById(R.id.d);
		playPauseButton = findViewById(R.id.i);
		fullscreenButton = findViewById(R.id.g);
		settingsButton = findViewById(R.id.o);
		audioButton = findViewById(R.id.a);
		subtitleButton = findViewById(R.id.c);
		prevButton = findViewById(R.id.n);
		nextButton = findViewById(R.id.h);
		loadingView = findViewById(R.id.b);
		currentTimeText = (TextView) findViewById(R.id.m);
		durationText = (TextView) findViewById(R.id.f);
		errorText = (TextView) findViewById(R.id.p);
		seekBar = (SeekBar) findViewById(R.id.l);

		pauseIconRes = R.drawable.f;
		playIconRes = R.drawable.g;
		closeIconRes = R.drawable.c;
		fullscreenEnterRes = R.drawable.d;
		fullscreenExitRes = R.drawable.l;
		audioIconRes = R.drawable.a;
		subtitleIconRes = R.drawable.b;
		settingsIconRes = R.drawable.i;
		nextIconRes = R.drawable.e;
		prevIconRes = R.drawable.h;
		seekProgressRes = R.drawable.j;
		seekThumbRes = R.drawable.k;
		trackItemLayoutRes = R.layout.b;
		trackTextColorRes = R.color.a;
		overlayColor = 0xcc000000;

		// Icons are applied here, after the resource ids are set, because the icon fields are only
		// assigned just above.
		setBackgroundResourceIfAny(closeButton, closeIconRes);
		setBackgroundResourceIfAny(playPauseButton, playIconRes);
		setBackgroundResourceIfAny(fullscreenButton, fullscreenEnterRes);
		setBackgroundResourceIfAny(settingsButton, settingsIconRes);
		setBackgroundResourceIfAny(audioButton, audioIconRes);
		setBackgroundResourceIfAny(subtitleButton, subtitleIconRes);
		setBackgroundResourceIfAny(prevButton, prevIconRes);
		setBackgroundResourceIfAny(nextButton, nextIconRes);
		if (seekBar != null) {
			seekBar.setProgressDrawable(getResources().getDrawable(
					seekProgressRes));
			seekBar.setThumb(getResources().getDrawable(seekThumbRes));
		}

		setClickListenerIfAny(closeButton, playerListener);
		setClickListenerIfAny(playPauseButton, playerListener);
		setClickListenerIfAny(fullscreenButton, playerListener);
		setClickListenerIfAny(settingsButton, playerListener);
		setClickListenerIfAny(audioButton, playerListener);
		setClickListenerIfAny(subtitleButton, playerListener);
		setClickListenerIfAny(prevButton, playerListener);
		setClickListenerIfAny(nextButton, playerListener);
		if (seekBar != null) {
			// A 0..1000 scale lets progress be computed as a share of duration without depending
			// on the stream length.
			seekBar.setMax(1000);
			seekBar.setOnSeekBarChangeListener(playerListener);
		}

		// All controls start hidden. applyPlayerState, onItemsChanged, onEvent and
		// setOnCloseEventListener reveal them as the state allows.
		setViewVisibility(audioButton, View.INVISIBLE);
		setViewVisibility(subtitleButton, View.INVISIBLE);
		setViewVisibility(nextButton, View.INVISIBLE);
		setViewVisibility(prevButton, View.INVISIBLE);
		setViewVisibility(seekBar, View.INVISIBLE);
		setViewVisibility(settingsButton, View.INVISIBLE);
		setViewVisibility(playPauseButton, View.INVISIBLE);
		setViewVisibility(fullscreenButton, View.INVISIBLE);
		setViewVisibility(closeButton, View.INVISIBLE);
		setViewVisibility(loadingView, View.INVISIBLE);
		setViewVisibility(durationText, View.INVISIBLE);
		setViewVisibility(currentTimeText, View.INVISIBLE);
		setViewVisibility(errorText, View.INVISIBLE);

		// set up surface container
		playerSurfaceContainer = new FrameLayout(getContext());
		// The surface container gets a fixed id and is inserted at child index 1, so it is drawn
		// after the first child and before any later ones.
		playerSurfaceContainer.setId(R.id.q);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
		playerSurfaceContainer.setLayoutParams(lp);
		addView(playerSurfaceContainer, 1);
	}

	// buttons
	private int audioIconRes;

	private int subtitleIconRes;
	/**
	 * Setup the player and set listeners and custom parameters.
	 * 
	 * @param player
	 */
	private void attachPlayer(AdsPlayerLegacy player) {
		HSSLog.debug(TAG, "attachPlayer");
		// Connects the playlist first so item changes reach playerListener. getPlaylist registers
		// the same listener when it creates a new playlist.
		if (playlist != null)
			playlist.addListener(playerListener);

		// One listener object receives every player callback. It updates the UI and then passes
		// each call on to the outside listener set for it.
		player.setBufferingListener(playerListener);
		player.setCompletionListener(playerListener);
		player.setErrorListener(playerListener);
		player.setInfoListener(playerListener);
		player.setExtraInfoListener(playerListener);
		player.setPreparedListener(playerListener);
		player.setVideoSizeListener(playerListener);
		player.setAdaptiveStreamingListener(playerListener);

		player.setVideoView(playerSurfaceContainer);
		player.setSubtitleStyle(null);

		player.addAdsPlayerListener(playerListener);
		player.addPlayerEventListener(playerListener);

		// Parameters stored by setPlayerParam before any player existed are replayed here, so a
		// newly created or attached player gets them all.
		for (String param : playerParams.keySet()) {
			HSSLog.debug(TAG, "attachPlayer, apply param " + param);
			player.setCustomParam(param, playerParams.get(param));
		}

		player.attachView(videoContainer);
	}

	@Override
	public void onWindowSystemUiVisibilityChanged(int visible) {
		// When the system bars come back in full-screen, the controls show and the bars are hidden
		// again after the same delay as the controls.
		if (fullscreen) {
			showControls();
			uiHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, hideDelay);
		}
	}

	private boolean fullscreen;

	/**
	 * Enter into full-screen mode.
	 */
	public void enterFullscreen() {
		if (fullscreen)
			return;

		if (fullscreenListener != null) {
			fullscreenListener.onEnterFullscreen();
		}

		// The flag is set before the view is removed and re-added, so onAttachedToWindow, run by
		// the re-add, sees it and hides the system UI.
		fullscreen = true;

		originalSystemUiVisibility = getSystemUiVisibility();
		originalLayoutParams = getLayoutParams();
		originalParent = (ViewGroup) getParent();
		fullscreenParent = (ViewGroup) getRootView();
		// The slot index is saved before removal so exitFullscreen can put the view back in the
		// same position among its siblings.
		originalChildIndex = originalParent.indexOfChild(this);

		// Moving the view detaches it and queues a delayed release for an owned player. The re-add
		// right after reattaches it, and onAttachedToWindow cancels that release.
		originalParent.removeView(this);
		fullscreenParent.addView(this, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setBackgroundResourceIfAny(fullscreenButton, fullscreenExitRes);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// cancel the pending release of the player
		uiHandler.removeMessages(MSG_RELEASE_PLAYER);

		if (fullscreen) {
			hideSystemUi();
		}

		if (player == null) {
			player = new AdsPlayerLegacy(getContext());
			ownsPlayer = true;
		}

		// attachPlayer runs on every attach, including for a player restored through
		// setRetainedNonInstanceStateObject.
		attachPlayer(player);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Only a player this view created is released. One given through setPlayer is left to its
		// caller.
		if (ownsPlayer)
			uiHandler.sendEmptyMessageDelayed(MSG_RELEASE_PLAYER, releaseDelay);

		uiHandler.removeMessages(MSG_HIDE_SYSTEM_UI);

		HSSLog.debug(TAG, "onDetachedFromWindow");
	}

	/**
	 * Exit from full-screen mode.
	 */
	public void exitFullscreen() {
		if (!fullscreen)
			return;

		if (fullscreenListener != null)
			fullscreenListener.onExitFullscreen();

		// Cancels any pending hide of the system UI so the restored flags are not overridden
		// afterwards.
		uiHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
		fullscreenParent.removeView(this);
		// Re-adding runs onAttachedToWindow while fullscreen is still true, which hides the system
		// UI. The flags restored just below then take effect, and the flag is cleared last.
		originalParent.addView(this, originalChildIndex, originalLayoutParams);
		setBackgroundResourceIfAny(fullscreenButton, fullscreenEnterRes);

		setSystemUiVisibility(originalSystemUiVisibility);

		fullscreen = false;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// A view declared in XML with no children builds its own controls. Otherwise the children
		// supplied by the layout are bound by id.
		if (getChildCount() == 0) {
			HSSLog.debug(TAG,
					"onFinishInflate: no children, will load them");
			inflateControls();
		} else {
			HSSLog.debug(TAG,
					"onFinishInflate: already have children, will find references");
			bindViews();
		}
	}

	/**
	 * Pause playback.
	 */
	public void pause() {
		if (player == null)
			return;
		player.pause();
	}

	/**
	 * Start or resume playback.
	 */
	public void play() {
		if (player == null)
			return;

		player.play();
	}

	public void setOnCloseEventListener(HSSPlayerViewListeners.OnCloseEventListener listener) {
		// The close button is visible only while a listener exists, since a click on it does
		// nothing without one.
		closeEventListener = listener;
		if(closeEventListener != null)
			setViewVisibility(closeButton, View.VISIBLE);
		else
			setViewVisibility(closeButton, View.INVISIBLE);
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		errorListener = listener;
	}

	public void setOnFullscreenListener(HSSPlayerViewListeners.OnFullscreenListener listener) {
		fullscreenListener = listener;
	}

	public void setOnOpenItemListener(HSSPlayerViewListeners.OnOpenItemListener listener) {
		openItemListener = listener;
	}

	public HSSPlaylist getPlaylist() {
		// Created lazily and wired to playerListener once, so item changes start opening items
		// through onCurrentItemChanged.
		if (null == playlist) {
			playlist = new HSSPlaylist();
			playlist.addListener(playerListener);
		}

		return playlist;
	}

	/**
	 * Set a custom parameter on the underlying player.
	 * 
	 * @param name
	 * @param value
	 *            null to return to the default value
	 */
	public void setPlayerParam(String name, String value) {
		// A null name is ignored. A null value removes the stored entry and is also passed to a
		// live player.
		if (name == null)
			return;

		if (value == null) {
			HSSLog.debug(TAG, "setPlayerParam, return to default for key " + name);
			playerParams.remove(name);
		} else {
			HSSLog.debug(TAG, "setPlayerParam: " + name + "=" + value);
			playerParams.put(name, value);
		}

		if (player != null) {
			HSSLog.debug(TAG, "apply param " + name + " now on existing player");
			player.setCustomParam(name, value);
		}
	}

	public Object getRetainNonInstanceStateObject() {
		HSSLog.debug(TAG, "get retained non instance state object");
		// The array layout is [player, playlist, full-screen flag], and
		// setRetainedNonInstanceStateObject reads it back in the same order.
		Object[] data = new Object[3];

		data[0] = player;
		data[1] = playlist;
		data[2] = Boolean.valueOf(fullscreen);

		// Pauses and unhooks the player, then clears the field so a release already queued in
		// PlayerHandler finds no player and leaves the handed-over one alone.
		if (player != null) {
			player.pause();
			detachPlayer(player);
			player.attachView(null);
			player = null;
		}

		return data;
	}

	public void setPlayer(AdsPlayerLegacy newPlayer) {
		AdsPlayerLegacy current = player;
		// Replacing one player with another directly is refused. The current player must first be
		// removed by passing null.
		if (current != null && newPlayer != null)
			throw new IllegalStateException("Cannot set player, player already exists");

		// Cleared in every case, even when null is passed.
		ownsPlayer = false;
		if (newPlayer != null)
			attachPlayer(newPlayer);
		else if (current != null)
			detachPlayer(current);

		player = newPlayer;
	}

	public void setRetainedNonInstanceStateObject(Object in) {
		HSSLog.debug(TAG, "set retained non instance state object");
		if (in == null)
			return;
		// Expects the array built by getRetainNonInstanceStateObject. A null argument leaves the
		// view unchanged.
		Object[] data = (Object[]) in;

		player = (AdsPlayerLegacy) data[0];
		playlist = (HSSPlaylist) data[1];
		boolean doFullscreen = ((Boolean) data[2]).booleanValue();
		if (doFullscreen)
			enterFullscreen();

		if (playlist != null) {
			// Records the playlist's current item so onCurrentItemChanged treats that item as
			// already open instead of opening it again.
			currentItem = playlist.getCurrentItem();
		}
	}

	public void setSubtitlesStyle(HSSSubtitleStyle style) {
		if (player != null)
			player.setSubtitleStyle(style);
	}

	private void hideSystemUi() {
		// The sticky immersive flag lets the bars appear briefly on a swipe.
		// onWindowSystemUiVisibilityChanged then schedules them to hide again.
		int flags = SYSTEM_UI_FLAG_LOW_PROFILE | SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

		setSystemUiVisibility(flags);
	}

	private void setBackgroundResourceIfAny(View view, int id) {
		if (view == null)
			return;

		view.setBackgroundResource(id);
	}

	private void setClickListenerIfAny(View view, View.OnClickListener listener) {
		if (view == null)
			return;

		view.setOnClickListener(listener);
	}

	private static class PlayerHandler extends Handler {

		private WeakReference<AdsPlayerLegacyView> view;

		public PlayerHandler(AdsPlayerLegacyView view) {
			// Bound to the main looper so every message runs on the UI thread, whichever thread
			// sent it.
			super(Looper.getMainLooper());

			// A weak reference means pending delayed messages do not keep the view reachable. A
			// message that arrives after the view is collected is dropped.
			this.view = new WeakReference<AdsPlayerLegacyView>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			AdsPlayerLegacyView av = view.get();
			if (av == null)
				return;

			switch (msg.what) {
			case MSG_UPDATE_PROGRESS:
				av.updateProgress();
				break;

			case MSG_HIDE_CONTROLS:
				av.hideControls();
				break;

			case MSG_RELEASE_PLAYER:
				// Clears the view's field before detaching and releasing, so later calls on the
				// view see no player.
				if (av.player != null) {
					AdsPlayerLegacy player = av.player;
					av.player = null;
					if (player != null) {
						av.detachPlayer(player);
						player.release();

						player.removePlayerEventListener(av.eventListener);
					}
				}
				break;

			case MSG_HIDE_SYSTEM_UI:
				av.hideSystemUi();
				break;

			default:
				break;
			}
		}
	}

	public int getHideDelay() {
		return hideDelay;
	}

	public AdsPlayerLegacy getPlayer() {
		return player;
	}

	public void setAdaptiveStreamingListener(
			LgyPlayer.AdaptiveStreamingListener adaptiveStreamingListener) {
		this.adaptiveStreamingListener = adaptiveStreamingListener;
	}

	public void setAdsPlayerListener(IAdsPlayerListener listener) {
		this.adsPlayerListener = listener;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setEventListener(IPlayerEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public void setExtraInfoListener(LgyPlayer.ExtraInfoListener extraInfoListener) {
		this.extraInfoListener = extraInfoListener;
	}

	public void setHideDelay(int hideDelay) {
		this.hideDelay = hideDelay;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
		this.completionListener = completionListener;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener infoListener) {
		this.infoListener = infoListener;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
		this.preparedListener = preparedListener;
	}

	public void setOnTrackSelectionChangeListener(
			HSSPlayerViewListeners.OnTrackSelectionListener trackSelectionListener) {
		this.trackSelectionListener = trackSelectionListener;
	}

	public void setOnVideoSizeChangeListener(
			MediaPlayer.OnVideoSizeChangedListener listener) {
		videoSizeListener = listener;
	}

	public void setUserAgent(String userAgent) {
		setPlayerParam("user_agent", userAgent);
	}

	private class PlayerListener implements MediaPlayer.OnInfoListener,
			MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
			MediaPlayer.OnBufferingUpdateListener,
			MediaPlayer.OnCompletionListener,
			MediaPlayer.OnVideoSizeChangedListener, LgyPlayer.ExtraInfoListener,
			LgyPlayer.AdaptiveStreamingListener, IAdsPlayerListener,
			IPlayerEventListener, HSSPlaylist.HSSPlaylistListener,
			View.OnClickListener, SeekBar.OnSeekBarChangeListener {

		/**
		 * Relays adaptive bitrate callbacks. For video, the chosen level and bitrate are also
		 * stored on the view.
		 */
		@Override
		public void onNewAudioLevelSelected(int level, int bitrate) {
			if (adaptiveStreamingListener != null)
				adaptiveStreamingListener.onNewAudioLevelSelected(level,
						bitrate);
		}

		@Override
		public void onNewVideoLevelSelected(int level, int bitrate) {
			selectedVideoLevel = level;
			selectedVideoBitrate = bitrate;

			if (adaptiveStreamingListener != null)
				adaptiveStreamingListener
						.onNewVideoLevelSelected(level, bitrate);
		}

		@Override
		public void onExtraInfo(int what, int extra, Object obj) {
			// An exception thrown by the outside listener is printed and not passed back to the
			// player.
			if (extraInfoListener != null)
				try {
					extraInfoListener.onExtraInfo(what, extra, obj);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			if (errorListener != null)
				return errorListener.onError(mp, what, extra);

			// With no outside listener, returning true reports the error or info as handled to the
			// caller.
			return true;
		}

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			if (infoListener != null)
				return infoListener.onInfo(mp, what, extra);

			return true;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			if (completionListener != null)
				completionListener.onCompletion(mp);
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			if (preparedListener != null)
				preparedListener.onPrepared(mp);
		}

		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
		}

		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width,
				int height) {
			videoWidth = width;
			videoHeight = height;

			// The aspect ratio is read back from the player rather than computed from width and
			// height.
			videoAspect = player.getVideoAspectRatio();

			if (videoSizeListener != null)
				videoSizeListener.onVideoSizeChanged(mp, width, height);

			// The callback may run off the main thread, so the relayout is posted.
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}

		@Override
		public void onClick(View v) {
			// The ids compared here are the ones bindViews looks up for each control, so each
			// branch matches one button.
			if (v.getId() == R.id.i) {
				if (player.isPaused())
					play();
				else
					pause();
			} else if (v.getId() == R.id.a) {
				// A track-selection listener that returns true takes over the choice, and the
				// built-in popup is not shown.
				if (trackSelectionListener != null
						&& trackSelectionListener.onTrackSelection())
					return;

				showAudioTracksPopup();
			} else if (v.getId() == R.id.c) {
				if (trackSelectionListener != null
						&& trackSelectionListener.onTrackSelection())
					return;

				showSubtitleTracksPopup();
			} else if (v.getId() == R.id.n) {
				// Steps back one item and stays at 0 on the first one. For example, index 0 stays
				// 0, and index 3 becomes 2.
				playlist.setCurrentIndex(Math.max(0,
						playlist.getCurrentIndex() - 1));
			} else if (v.getId() == R.id.h) {
				// Moves to the playlist's next index but never past the last slot. For example,
				// with 4 items and a next index of 5, it goes to 3.
				playlist.setCurrentIndex(Math.min(playlist.getNextIndex(),
						playlist.size() - 1));
			} else if (v.getId() == R.id.g) {
				if (fullscreen)
					exitFullscreen();
				else
					enterFullscreen();
			} else if (v.getId() == R.id.d && closeEventListener != null) {
				closeEventListener.onCloseEvent();
			}
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (fromUser) {
				// Shows the time under the thumb while dragging but does not seek until the drag
				// ends. For example, progress 250 of a 120000 ms stream shows 30000 ms.
				currentPosition = (int) (duration * progress / 1000);
				if (currentTimeText != null)
					currentTimeText.setText(formatTime((int) currentPosition));
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// don't hide on drag
			uiHandler.removeMessages(MSG_HIDE_CONTROLS);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The seek target comes from the final thumb position. updateProgress runs first,
			// after the bar is released, which restarts the refresh loop that stopped during the
			// drag.
			long position = (int) (duration * seekBar.getProgress() / 1000);
			currentPosition = position;
			updateProgress();

			player.seekTo(position);
			showControls();
		}

		@Override
		public void onItemsChanged() {
			// An empty playlist hides play/pause and both navigation buttons.
			if (playlist.size() == 0) {
				setViewVisibility(playPauseButton, View.INVISIBLE);
				setViewVisibility(prevButton, View.INVISIBLE);
				setViewVisibility(nextButton, View.INVISIBLE);
			} else {
				int current = playlist.getCurrentIndex();
				// Previous shows when an item exists before the current one. Next shows when one
				// exists after it. For example, index 2 of 3 items shows previous and hides next.
				if (current > 0)
					setViewVisibility(prevButton, View.VISIBLE);
				else
					setViewVisibility(prevButton, View.INVISIBLE);

				current++;
				if (current < playlist.size())
					setViewVisibility(nextButton, View.VISIBLE);
				else
					setViewVisibility(nextButton, View.INVISIBLE);
			}
		}

		/**
		 * Opens the new current item of the playlist.
		 */
		@Override
		public void onCurrentItemChanged(HSSPlaylistItem currentItem) {
			// A cleared current item stops playback and forgets the item, so a later item will be
			// opened.
			if (currentItem == null) {
				stopPlayer();

				AdsPlayerLegacyView.this.currentItem = null;
				setViewVisibility(playPauseButton, View.INVISIBLE);
				return;
			}

			// The same item instance is not reopened. This covers the item restored by
			// setRetainedNonInstanceStateObject.
			if (AdsPlayerLegacyView.this.currentItem == currentItem)
				return;

			if (AdsPlayerLegacyView.this.currentItem != null) {
				stopPlayer();
			}

			AdsPlayerLegacyView.this.currentItem = currentItem;
			// Refreshes the navigation buttons for the new position before opening.
			onItemsChanged();

			openItem(AdsPlayerLegacyView.this.currentItem);
		}

		@Override
		public void onStateChanged(IAdsPlayer player, PlayerState state,
				long progress, String message) {
			// cases are positions in the PlayerState declaration
			switch (state.ordinal()) {
			// Advances the playlist on the UI thread. When the next index is not greater than the
			// current one (for example, next 2 at current 2), it goes back to item 0.
			case 5:
				post(new Runnable() {
					@Override
					public void run() {
						if (playlist == null)
							return;
	
						int index = playlist.getCurrentIndex();
						int next = playlist.getNextIndex();
						if (next > index)
							playlist.setCurrentIndex(next);
						else
							playlist.setCurrentIndex(0);
					}
				});
				break;
			// With autoPlay on, playback starts from the UI thread when this state is reported.
			case 4:
				if (autoPlay)
					post(new Runnable(){
						@Override
						public void run() {
							play();
						}
					});
				break;
			default:
				break;
			}

			// The state is reflected in the UI before the outside listener is called.
			applyPlayerStateOnUiThread(state);

			if (adsPlayerListener != null)
				adsPlayerListener.onStateChanged(player, state, progress,
						message);
		}

		@Override
		public void onDurationChanged(IAdsPlayer player, long duration,
				long remaining) {
			if (adsPlayerListener != null)
				adsPlayerListener.onDurationChanged(player, duration, remaining);
		}

		@Override
		public void onVolumeChanged(IAdsPlayer player, double volume) {
			// Re-applies the current state so the controls match it after a volume change.
			applyPlayerStateOnUiThread(player.getState());

			if (adsPlayerListener != null)
				adsPlayerListener.onVolumeChanged(player, volume);
		}

		@Override
		public void onPositionChanged(IAdsPlayer player, long position,
				long duration) {
			if (adsPlayerListener != null)
				adsPlayerListener.onPositionChanged(player, position, duration);
		}

		@Override
		public void onEvent(IAdsPlayer player, int code,
				Map<String, Object> details) {
			switch (code) {
			// One event code hides the seek bar, time labels and track buttons. The next case
			// shows them again.
			case 268436482:
				post(new Runnable() {
					@Override
					public void run() {
						setViewVisibility(seekBar, View.INVISIBLE);
						setViewVisibility(audioButton, View.INVISIBLE);
						setViewVisibility(subtitleButton, View.INVISIBLE);
						setViewVisibility(currentTimeText, View.INVISIBLE);
						setViewVisibility(durationText, View.INVISIBLE);
					}
				});
				break;
			case 268436484:
				post(new Runnable() {
					@Override
					public void run() {
						setViewVisibility(currentTimeText, View.VISIBLE);
						setViewVisibility(durationText, View.VISIBLE);
						setViewVisibility(seekBar, View.VISIBLE);
						// The track buttons come back under the same rules as in applyPlayerState:
						// more than one audio track, or at least one subtitle track.
						if (audioTracks != null && audioTracks.size() > 1) {
							setViewVisibility(audioButton, View.VISIBLE);
						}
						if (subtitleTracks != null && subtitleTracks.size() > 0) {
							setViewVisibility(subtitleButton, View.VISIBLE);
						}
					}
				});
				break;
			default:
				break;
			}

			if (adsPlayerListener != null)
				adsPlayerListener.onEvent(player, code, details);
		}

		@Override
		public void onPlayerEvent(HSSPlayer player, int event,
				Map<String, Object> details) {
			switch (event) {
			case -2146435071:
				// Each value missing from details falls back to a default, so the message is built
				// even when details is incomplete.
				int code = -2146435064;
				if (details.get("error") != null)
					code = ((Integer) details.get("error")).intValue();

				int what = MediaPlayer.MEDIA_ERROR_UNKNOWN;
				if (details.get("what") != null)
					what = ((Integer) details.get("what")).intValue();

				int extra = 0;
				if (details.get("extra") != null)
					extra = ((Integer) details.get("extra")).intValue();

				String message = getResources().getString(R.string.a,
						CYTEVANEvents.getErrorName(code),
						String.format("0x%08x", code >> 0));
				message += "\n";
				message += "legacy error codes: what=" + what + ", extra="
						+ extra;
				setErrorMessage(message);
				break;

			case 1048589:
				// Track lists are rebuilt when this event arrives.
				loadTracks();
				break;

			default:
				break;
			}

			// The outside event listener receives every event, including the two handled above.
			if (eventListener != null)
				eventListener.onPlayerEvent(player, event, details);
		}

		private void setErrorMessage(final String message) {
			TextView view = errorText;
			if (view == null)
				return;

			// Same thread rule as setViewVisibility. Off the main thread, ErrorTextUpdater is
			// posted with the text and view.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				view.setText(message);
				view.setVisibility(VISIBLE);
			} else
				post(new ErrorTextUpdater(AdsPlayerLegacyView.this, view,
						message));
		}
	}

	private class TrackAdapter extends BaseAdapter {

		private ArrayList<LgyTrack> tracks;
		private boolean includeNoneItem;
		private LayoutInflater inflater;

		public TrackAdapter(ArrayList<LgyTrack> tracks, boolean includeNoneItem) {
			this.tracks = tracks;
			this.includeNoneItem = includeNoneItem;
			inflater = LayoutInflater.from(getContext());
		}

		@Override
		public Object getItem(int position) {
			// With the "none" entry, every position shifts by one. Position 0 returns null, and
			// position p returns track p - 1.
			if (includeNoneItem) {
				if (position == 0)
					return null;
				return tracks.get(position - 1);
			} else {
				return tracks.get(position);
			}
		}

		@Override
		public long getItemId(int position) {
			LgyTrack t = (LgyTrack) getItem(position);
			// The "none" entry reports id -1. Real tracks report the player's track index.
			if(t == null)
				return -1;

			return t.getIndex();
		}

		@Override
		public int getCount() {
			// The "none" entry adds one row, so 2 subtitle tracks make 3 rows.
			return includeNoneItem ? tracks.size() + 1 : tracks.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Reuses recycled rows. The root of the item layout is cast directly to TextView.
				convertView = inflater.inflate(trackItemLayoutRes, parent,
						false);
			}

			TextView text = (TextView) convertView;
			text.setTextColor(getResources().getColorStateList(trackTextColorRes));

			LgyTrack track = (LgyTrack) getItem(position);
			if (track == null) {
				text.setText(R.string.b);
			} else {
				// Labels a track as "name (language)". A missing language becomes "und" and a
				// missing name becomes "track #" plus the index, so index 3 with no metadata shows
				// "track #3 (und)".
				String lang = (String) track.getMetadatas().get("language");
				if (lang == null)
					lang = "und";

				String name = track.getMetadata("name");
				if (name == null)
					name = "track #" + track.getIndex();

				text.setText(name + " (" + lang + ")");
			}

			return convertView;
		}
	}

	private HSSPlayerViewListeners.OnCloseEventListener closeEventListener;
	private int fullscreenEnterRes;
	private int fullscreenExitRes;
}

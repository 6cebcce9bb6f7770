/*
 * Drives a player screen that connects to MediaService through a MediaBrowserCompat, attaches a
 * MediaControllerCompat to the session, and mirrors the session's metadata and playback state into
 * two sets of controls: a portrait toolbar and controls pair, and an overlay drawn over the player
 * frame in landscape. Taps and slider drags become transport-control calls on that controller,
 * while position, skip markers and tracks are read from PlaybackManager's active Playback. A
 * worker thread ticks every 250 ms and posts each position refresh back to the main thread.
 * PlayerViewHandler shows the overlay shortly after a touch or state change and hides it five
 * seconds later. The session link runs from onStart to onStop and the cast listener from onResume
 * to onPause, and track choices travel through bottom-sheet dialogs whose tag routes the picked
 * index back into onItemSelected.
 */
package tv.galderel.vod.mediaplayer.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.mediaplayer.AlbumArtCache;
import tv.galderel.vod.mediaplayer.MediaService;
import tv.galderel.vod.mediaplayer.playback.Playback;
import tv.galderel.vod.mediaplayer.playback.PlaybackManager;
import tv.galderel.vod.mediaplayer.utils.LogHelper;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class MediaPlayerActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayerBottomSheetDialog.BottomSheetListener {
    private static final String TAG = LogHelper.makeLogTag(MediaPlayerActivity.class);
    /**
     * Static, so every instance of this activity shares both flags and they keep their values
     * after it is destroyed. Each place that sets the cast buttons' visibility shows them only
     * when both flags are true, which needs a non-empty cast state and metadata that enables
     * casting.
     */
    private static Boolean castDevicesAvailable = false, castingEnabled = false;
    /**
     * Main-thread handler that receives updateProgressTask from the scheduler's worker thread, so
     * slider and skip-marker updates always touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable updateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    /**
     * Single worker thread used only to time progress ticks. It is shut down in onDestroy, and
     * after that scheduleProgressUpdate schedules nothing.
     */
    private final ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * Top-level labels of the "more" sheet, rebuilt on every tap of a more button.
     * showTrackOptions maps the sheet's chosen index back through this list, so its order must
     * match the sheet that produced the index.
     */
    ArrayList<String> moreOptions = new ArrayList<>();
    /**
     * Message 100 shows the overlay and 101 hides it. Because a pending message is keyed by that
     * code, scheduleShowControls and scheduleHideControls can replace a queued message instead of
     * adding another.
     */
    protected MediaPlayerActivity.PlayerViewHandler viewHandler = new MediaPlayerActivity.PlayerViewHandler(this);
    private Context context;
    private PlaybackMode playbackMode = PlaybackMode.VIDEO;
    private ConstraintLayout constraintLayout;
    /**
     * Handed to PlaybackManager as the video container in onStart and onConfigurationChanged and
     * withdrawn in onStop. It is made invisible whenever audio plays locally or playback is
     * remote, so the artwork shows instead.
     */
    private FrameLayout playerFrame;

    /**
     * Touch target laid over the player. onCreate inflates the frame-controls layout into it, and
     * initViews then looks those controls up.
     */
    private RelativeLayout playerFrameControls;
    private ProgressBar frameBufferingIndicator;
    /**
     * The frame-prefixed views form the landscape overlay, and the unprefixed views of the same
     * name form the portrait set. Almost every update writes both sets, so whichever set becomes
     * visible after a rotation is already current.
     */
    private View frameControlsContainer;
    private Button framePlayPauseButton;
    private Button framePreviousButton;
    private Button frameNextButton;
    private Button frameRewindButton;
    private Button frameForwardButton;
    private Button frameMoreButton;
    private MediaRouteButton frameCastButton;
    private Button frameShareButton;
    private TextView framePositionView;
    private TextView frameDurationView;
    private SeekBar framePositionSlider;
    private Button frameFullscreenButton;
    private View toolbarContainer;
    private View toolbarContainerContent;
    private View controlsContainer;
    private View controlsContainerContent;
    private Button playPauseButton;
    private Button previousButton;
    private Button nextButton;
    private Button rewindButton;
    private Button forwardButton;
    private Button moreButton;
    private MediaRouteButton castButton;
    private Button shareButton;
    private TextView positionView;
    private TextView durationView;
    private SeekBar positionSlider;
    private Button fullscreenButton;
    private TextView titleView;
    private TextView subtitleView;
    private TextView castTitleView;
    /**
     * The skip buttons are shown only while the playback position lies inside a marker range
     * computed by updateSkipMarkers, and they stay invisible otherwise.
     */
    private Button skipIntroButton;
    private RelativeLayout skipNextContainer;
    private Button skipNextButton;
    private ProgressBar skipNextProgress;
    /**
     * Drawable resource ids, assigned in initViews and applied as button backgrounds.
     * updatePlaybackState swaps the play and pause pair, and the layout methods swap the two
     * fullscreen icons.
     */
    private int pauseIcon;
    private int playIcon;
    private int nextIcon;
    private int previousIcon;
    private int forwardIcon;
    private int rewindIcon;
    private int moreIcon;
    private int shareIcon;
    private int fullscreenEnterIcon;
    private int fullscreenExitIcon;
    private ImageView backgroundImage;
    /**
     * URL of the most recently requested artwork. A finished asynchronous fetch paints only if its
     * URL still equals this value, so a slow fetch for an earlier item cannot replace newer art.
     */
    private String currentArtUrl;
    /**
     * The Formatter appends into this one builder, and every formatTime call reuses the pair.
     * formatTime therefore empties the builder before each use.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;
    /**
     * Read from metadata. A null value means there is nothing to share, and the share buttons then
     * stay invisible.
     */
    private String shareUrl;
    private MediaBrowserCompat mediaBrowser;
    private CastContext castContext;
    /**
     * Handle of the repeating progress task. scheduleProgressUpdate cancels the previous handle
     * before it stores a new one.
     */
    private ScheduledFuture<?> scheduleFuture;
    /**
     * Latest state delivered by the controller. updateProgress does nothing until the first state
     * has arrived.
     */
    private PlaybackStateCompat lastPlaybackState;
    /**
     * Snapshots taken by onMoreClicked. The select methods index into these lists with the
     * positions returned by the track sheets, which showTrackOptions built from the same lists in
     * the same order.
     */
    List<Playback.Track> videoTracks;
    List<Playback.Track> audioTracks;
    List<Playback.Track> subtitleTracks;
    /**
     * Registered in connectToSession and unregistered in onStop. onMetadataChanged applies the
     * same four updates that connectToSession applies by hand on connect, so a change to one
     * should be mirrored in the other.
     */
    private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            LogHelper.debug(MediaPlayerActivity.TAG, "MediaControllerCallback.onMetadataChanged()");
            if (metadata != null) {
                updateMediaDescription(metadata.getDescription());
                updateDuration(metadata);
                updateShareUrl(metadata);
                updateCastingEnabled(metadata);
            }

        }

        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
            LogHelper.debug(MediaPlayerActivity.TAG, "MediaControllerCallback.onPlaybackStateChanged() state: ", state.getState());
            updatePlaybackState(state);
        }

        @Override
        public void onSessionEvent(String event, Bundle extras) {
            LogHelper.debug(MediaPlayerActivity.TAG, "MediaControllerCallback.onSessionEvent() event: " + event);
            // Ad breaks change only alpha. The faded controls keep their visibility and click
            // listeners, so they still take taps while invisible to the eye.
            if (event.equals("EVENT_AD_BREAK_STARTED")) {
                MediaPlayerActivity.this.fadeOutControls();
            } else if (event.equals("EVENT_AD_BREAK_FINISHED")) {
                MediaPlayerActivity.this.fadeInControls();
            }
        }

    };
    /**
     * MediaBrowserCompat calls this after connect() in onStart succeeds. The session token is only
     * available from this point, which is why the controller is built here and not in onCreate.
     */
    private final MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            LogHelper.debug(MediaPlayerActivity.TAG, "onConnected");

            try {
                // A RemoteException from building the controller is only logged, and the screen
                // then stays in the state initViews left it in.
                MediaPlayerActivity.this.connectToSession(MediaPlayerActivity.this.mediaBrowser.getSessionToken());
            } catch (RemoteException e) {
                LogHelper.error(MediaPlayerActivity.TAG, e, new Object[]{"could not connect media controller"});
            }

        }
    };
    /**
     * Registered only between onResume and onPause. Any cast state other than NO_DEVICES_AVAILABLE
     * counts as devices being available.
     */
    private CastStateListener castStateListener = new CastStateListener() {
        @Override
        public void onCastStateChanged(int state) {
            MediaPlayerActivity.castDevicesAvailable = state != CastState.NO_DEVICES_AVAILABLE;
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both static flags are read when this delayed task runs, not when it is
                    // posted. Whichever of this listener or updateCastingEnabled changed a flag
                    // last therefore decides the buttons' visibility about one second later.
                    MediaPlayerActivity.this.setViewVisibility(MediaPlayerActivity.this.frameCastButton, MediaPlayerActivity.castDevicesAvailable && MediaPlayerActivity.castingEnabled ? View.VISIBLE : View.GONE);
                    MediaPlayerActivity.this.setViewVisibility(MediaPlayerActivity.this.castButton, MediaPlayerActivity.castDevicesAvailable && MediaPlayerActivity.castingEnabled ? View.VISIBLE : View.GONE);
                }
            }, 1000L);
        }
    };

    /**
     * A value of 1 under the casting key enables casting. MediaMetadataCompat.getLong returns 0
     * for a missing key, so metadata without the key disables casting. Null metadata leaves the
     * flag and the buttons as they were. The refresh is posted one second later on a Handler bound
     * to the calling thread's looper.
     */
    private void updateCastingEnabled(MediaMetadataCompat metadata) {
        if (metadata != null) {
            castingEnabled = metadata.getLong("__CASTING_ENABLED__") == 1L;
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaPlayerActivity.this.setViewVisibility(MediaPlayerActivity.this.frameCastButton, MediaPlayerActivity.castDevicesAvailable && MediaPlayerActivity.castingEnabled ? View.VISIBLE : View.GONE);
                    MediaPlayerActivity.this.setViewVisibility(MediaPlayerActivity.this.castButton, MediaPlayerActivity.castDevicesAvailable && MediaPlayerActivity.castingEnabled ? View.VISIBLE : View.GONE);
                }
            }, 1000L);
        }

    }

    /**
     * Sets both slider maxima to the duration in milliseconds, cast to int, and either writes LIVE
     * or a formatted time into the duration labels. Null metadata or a missing key gives 0, which
     * shows "00:00" and shows the seek buttons. For example, a duration of 3725000 is shown as
     * "1:02:05". For live items the seek buttons become INVISIBLE rather than GONE, so
     * neighbouring controls keep their places.
     */
    private void updateDuration(MediaMetadataCompat metadata) {
        boolean isLive = false;
        int duration = 0;
        if (metadata != null) {
            duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            isLive = metadata.getLong("__IS_LIVE__") == 1L;
        }

        LogHelper.debug(TAG, "updateDuration called duration: " + duration);
        this.framePositionSlider.setMax(duration);
        this.positionSlider.setMax(duration);
        if (isLive) {
            this.frameDurationView.setText("LIVE");
            this.durationView.setText("LIVE");
            this.setViewVisibility(this.frameRewindButton, View.INVISIBLE);
            this.setViewVisibility(this.frameForwardButton, View.INVISIBLE);
            this.setViewVisibility(this.rewindButton, View.INVISIBLE);
            this.setViewVisibility(this.forwardButton, View.INVISIBLE);
        } else {
            this.frameDurationView.setText(this.formatTime(duration));
            this.durationView.setText(this.formatTime(duration));
            this.setViewVisibility(this.frameRewindButton, View.VISIBLE);
            this.setViewVisibility(this.frameForwardButton, View.VISIBLE);
            this.setViewVisibility(this.rewindButton, View.VISIBLE);
            this.setViewVisibility(this.forwardButton, View.VISIBLE);
        }

    }

    /**
     * A null title or subtitle hides its view through setTextOrHide instead of leaving stale text.
     * Artwork is then resolved by fetchImageAsync.
     */
    private void updateMediaDescription(MediaDescriptionCompat description) {
        if (description != null) {
            LogHelper.debug(TAG, "updateMediaDescription called ");
            this.setTextOrHide(this.titleView, description.getTitle());
            this.setTextOrHide(this.subtitleView, description.getSubtitle());
            this.fetchImageAsync(description);
        }
    }

    /**
     * Does two independent things. First it chooses between artwork and video from the active
     * Playback's source and media type. Then it sets the icons, the buffering spinner, progress
     * polling and the overlay timers from the state code, and finally it sets the skip buttons
     * from the actions bitmask. A null state changes nothing, including lastPlaybackState.
     */
    private void updatePlaybackState(PlaybackStateCompat playbackState) {
        if (playbackState != null) {
            this.lastPlaybackState = playbackState;
            PlaybackManager.getInstance().getActivePlayback().updatePosition();
            Playback.PlaybackMediaType mediaType = PlaybackManager.getInstance().getActivePlayback().getMediaType();
            Playback.PlaybackSourceType sourceType = PlaybackManager.getInstance().getActivePlayback().getSourceType();
            if (sourceType == Playback.PlaybackSourceType.LOCAL) {
                if (mediaType == Playback.PlaybackMediaType.AUDIO) {
                    this.setViewVisibility(this.backgroundImage, View.VISIBLE);
                    this.setViewVisibility(this.playerFrame, View.INVISIBLE);
                } else if (mediaType == Playback.PlaybackMediaType.VIDEO) {
                    this.setViewVisibility(this.backgroundImage, View.GONE);
                    this.setViewVisibility(this.playerFrame, View.VISIBLE);
                }

                // Passing null hides the cast caption entirely while playback is local.
                this.setTextOrHide(this.castTitleView, null);
            } else if (sourceType == Playback.PlaybackSourceType.REMOTE) {
                this.setViewVisibility(this.backgroundImage, View.VISIBLE);
                this.setViewVisibility(this.playerFrame, View.INVISIBLE);
                MediaControllerCompat controller = this.getMediaControllerCompat();
                // If the controller or its extras are missing, the caption keeps whatever text it
                // had before.
                if (controller != null && controller.getExtras() != null) {
                    String castName = controller.getExtras().getString("tv.galderel.vod.mediaplayer.CAST_NAME");
                    // A missing device name sets an empty string, which leaves the caption VISIBLE
                    // but blank, unlike null, which would hide it.
                    this.setTextOrHide(this.castTitleView, castName == null ? "" : this.getResources().getString(R.string.casting_to_device, castName));
                }
            }

            // PAUSED and the two stopped states behave alike: they stop polling, show the overlay
            // after 100 ms and hide it after five seconds. PLAYING starts polling but only
            // schedules the hide, so the overlay appears only if a touch or an earlier state had
            // already shown it.
            switch (playbackState.getState()) {
                case PlaybackStateCompat.STATE_NONE:
                case PlaybackStateCompat.STATE_STOPPED:
                    this.setViewBackground(this.framePlayPauseButton, this.playIcon);
                    this.setViewBackground(this.playPauseButton, this.playIcon);
                    this.setViewVisibility(this.framePlayPauseButton, View.VISIBLE);
                    this.setViewVisibility(this.playPauseButton, View.VISIBLE);
                    this.setViewVisibility(this.frameBufferingIndicator, View.INVISIBLE);
                    this.stopProgressUpdate();
                    this.scheduleShowControls();
                    this.scheduleHideControls();
                    break;
                case PlaybackStateCompat.STATE_PAUSED:
                    this.setViewBackground(this.framePlayPauseButton, this.playIcon);
                    this.setViewBackground(this.playPauseButton, this.playIcon);
                    this.setViewVisibility(this.framePlayPauseButton, View.VISIBLE);
                    this.setViewVisibility(this.playPauseButton, View.VISIBLE);
                    this.setViewVisibility(this.frameBufferingIndicator, View.INVISIBLE);
                    this.stopProgressUpdate();
                    this.scheduleShowControls();
                    this.scheduleHideControls();
                    break;
                case PlaybackStateCompat.STATE_PLAYING:
                    this.setViewBackground(this.framePlayPauseButton, this.pauseIcon);
                    this.setViewBackground(this.playPauseButton, this.pauseIcon);
                    this.setViewVisibility(this.framePlayPauseButton, View.VISIBLE);
                    this.setViewVisibility(this.playPauseButton, View.VISIBLE);
                    this.setViewVisibility(this.frameBufferingIndicator, View.INVISIBLE);
                    this.scheduleProgressUpdate();
                    this.scheduleHideControls();
                    break;
                case PlaybackStateCompat.STATE_FAST_FORWARDING:
                case PlaybackStateCompat.STATE_REWINDING:
                // Fast-forward, rewind and unknown states only log, and every control keeps its
                // previous look.
                default:
                    LogHelper.debug(TAG, "Unhandled state ", playbackState.getState());
                    break;
                // These labels come after default, but Java matches case labels regardless of
                // where they appear, so buffering and connecting still land here. The play/pause
                // buttons give way to the spinner, and polling stops until the next state restarts
                // it.
                case PlaybackStateCompat.STATE_BUFFERING:
                case PlaybackStateCompat.STATE_CONNECTING:
                    this.setViewVisibility(this.framePlayPauseButton, View.INVISIBLE);
                    this.setViewVisibility(this.playPauseButton, View.INVISIBLE);
                    this.setViewVisibility(this.frameBufferingIndicator, View.VISIBLE);
                    this.stopProgressUpdate();
                    break;
                // A new error dialog is built each time an ERROR state is delivered. A null error
                // message is shown as an empty string.
                case PlaybackStateCompat.STATE_ERROR:
                    this.scheduleShowControls();
                    this.scheduleHideControls();
                    this.stopProgressUpdate();
                    CustomAlertDialog alertDialog = new CustomAlertDialog(this);
                    alertDialog.setTitle(DataStore.getInstance().getLocalizedString("_Error_"));
                    alertDialog.setMessage(playbackState.getErrorMessage() == null ? "" : playbackState.getErrorMessage().toString());
                    alertDialog.setPositiveText("Ok");
                    Dialog errorDialog = alertDialog.getDialog();
                    // The anonymous listener can capture errorDialog only because that local is
                    // never reassigned.
                    alertDialog.setPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            errorDialog.cancel();
                        }
                    });
                    errorDialog.show();
            }

            // 32 = ACTION_SKIP_TO_NEXT, 16 = ACTION_SKIP_TO_PREVIOUS
            this.setViewVisibility(this.frameNextButton, (playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) == 0L ? View.INVISIBLE : View.VISIBLE);
            // The skip buttons follow the actions bitmask of every delivered state, whatever its
            // state code. INVISIBLE rather than GONE keeps the other buttons from shifting when
            // one of them disappears.
            this.setViewVisibility(this.nextButton, (playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) == 0L ? View.INVISIBLE : View.VISIBLE);
            this.setViewVisibility(this.framePreviousButton, (playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) == 0L ? View.INVISIBLE : View.VISIBLE);
            this.setViewVisibility(this.previousButton, (playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) == 0L ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * The position is read straight from the active Playback; lastPlaybackState only gates the
     * call. setProgress makes SeekBar call onProgressChanged, which rewrites both position labels,
     * so the labels follow this tick without another call.
     */
    private void updateProgress() {
        if (this.lastPlaybackState != null) {
            long position = PlaybackManager.getInstance().getActivePlayback().getPlaybackPosition();
            this.framePositionSlider.setProgress((int) position);
            this.positionSlider.setProgress((int) position);
            this.updateSkipMarkers(position, PlaybackManager.getInstance().getActivePlayback().getMarkers());
            LogHelper.debug(TAG, "BarPosition ", position);
        }
    }

    /**
     * Both share buttons are hidden first, so null metadata or a missing URL leaves them hidden.
     * They become visible only for a non-null URL.
     */
    private void updateShareUrl(MediaMetadataCompat metadata) {
        this.setViewVisibility(this.frameShareButton, View.INVISIBLE);
        this.setViewVisibility(this.shareButton, View.INVISIBLE);
        if (metadata != null) {
            this.shareUrl = metadata.getString("__SHARE_URL__");
            if (this.shareUrl != null) {
                this.setViewVisibility(this.frameShareButton, View.VISIBLE);
                this.setViewVisibility(this.shareButton, View.VISIBLE);
            } else {
                this.setViewVisibility(this.frameShareButton, View.INVISIBLE);
                this.setViewVisibility(this.shareButton, View.INVISIBLE);
            }
        }

    }

    /**
     * Swaps both fullscreen icons to the exit icon and hides the portrait containers.
     * showFrameControls then checks the orientation from the context's resources, so this only
     * works once that configuration already reports landscape, as it does after
     * super.onConfigurationChanged.
     */
    private void enterLandscapeLayout() {
        this.setViewBackground(this.frameFullscreenButton, this.fullscreenExitIcon);
        this.setViewBackground(this.fullscreenButton, this.fullscreenExitIcon);
        this.hidePortraitControls();
        this.showFrameControls();
    }

    /**
     * The portrait counterpart of enterLandscapeLayout: it swaps in the enter icon and hides the
     * overlay, and showPortraitControls shows the portrait containers only if the resources
     * already report portrait.
     */
    private void enterPortraitLayout() {
        this.setViewBackground(this.frameFullscreenButton, this.fullscreenEnterIcon);
        this.setViewBackground(this.fullscreenButton, this.fullscreenEnterIcon);
        this.hideFrameControls();
        this.showPortraitControls();
    }

    /**
     * Reuses a controller already attached to the activity, otherwise builds one from the token
     * and attaches it. It then registers the callback and pushes the current state and metadata
     * through the same update methods, so the screen is filled before the first callback arrives.
     * Polling is restarted for PLAYING and also for BUFFERING, even though updatePlaybackState has
     * just stopped it for BUFFERING, so a buffering session keeps its ticks after connecting.
     */
    private void connectToSession(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat controller = this.getMediaControllerCompat();
        if (controller == null) {
            controller = new MediaControllerCompat(this, token);
            this.setMediaControllerCompat(controller);
        }

        controller.registerCallback(this.controllerCallback);
        MediaMetadataCompat metadata = controller.getMetadata();
        PlaybackStateCompat playbackState = controller.getPlaybackState();
        this.updatePlaybackState(playbackState);
        if (metadata != null) {
            this.updateMediaDescription(metadata.getDescription());
            this.updateDuration(metadata);
            this.updateShareUrl(metadata);
            this.updateCastingEnabled(metadata);
        }

        this.updateProgress();
        if (playbackState != null && (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING || playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING)) {
            this.scheduleProgressUpdate();
        }

    }

    /**
     * Looks for artwork in three places: the cache, then the bitmap inside the description, then
     * an asynchronous fetch. Without an icon URI it returns early, so the previous artwork and
     * currentArtUrl both stay as they were.
     */
    private void fetchImageAsync(@NonNull MediaDescriptionCompat description) {
        if (description.getIconUri() == null) return;
        String artUrl = description.getIconUri().toString();
        this.currentArtUrl = artUrl;
        AlbumArtCache cache = AlbumArtCache.getInstance();
        Bitmap art = cache.getCachedImage(artUrl);
        if (art == null) {
            art = description.getIconBitmap();
        }

        if (art != null) {
            this.backgroundImage.setImageBitmap(art);
        } else {
            cache.fetch(artUrl, new AlbumArtCache.FetchListener() {
                @Override
                public void onFetched(String url, Bitmap image, Bitmap icon) {
                    // This runs later. If a newer description has changed currentArtUrl in the
                    // meantime, the fetched image is dropped.
                    if (url.equals(MediaPlayerActivity.this.currentArtUrl)) {
                        MediaPlayerActivity.this.backgroundImage.setImageBitmap(image);
                    }

                }
            });
        }

    }

    /**
     * Folds the marker list into four bounds. When a type repeats, the last occurrence wins,
     * unknown types are ignored, and a missing bound stays 0. A range counts as active when start
     * <= position < end, so a missing end of 0 never matches. For example, intro markers at 0 and
     * 90000 show the skip-intro button at position 45000 and hide it at 90000.
     */
    private void updateSkipMarkers(long position, ArrayList<Playback.MarkerInfo> markers) {
        long introStart = 0L;
        long introEnd = 0L;
        long nextStart = 0L;
        long nextEnd = 0L;
        Iterator<Playback.MarkerInfo> iterator = markers.iterator();

        while (iterator.hasNext()) {
            Playback.MarkerInfo marker = iterator.next();
            // Unknown marker types keep -1, which matches no case in the second switch.
            int markerKind = -1;
            switch (marker.type) {
                case "skip-intro-start":
                    markerKind = 0;
                    break;
                case "skip-intro-end":
                    markerKind = 1;
                    break;
                case "skip-next-start":
                    markerKind = 2;
                    break;
                case "skip-next-end":
                    markerKind = 3;
            }

            switch (markerKind) {
                case 0:
                    introStart = marker.position;
                    break;
                case 1:
                    introEnd = marker.position;
                    break;
                case 2:
                    nextStart = marker.position;
                    break;
                case 3:
                    nextEnd = marker.position;
            }
        }

        if (introStart <= position && position < introEnd) {
            this.setViewVisibility(this.skipIntroButton, View.VISIBLE);
        } else {
            this.setViewVisibility(this.skipIntroButton, View.INVISIBLE);
        }

        // The skip-next card is touched only when PlaybackManager has a next queue item. With
        // none, it keeps its last visibility, which initViews sets to INVISIBLE.
        MediaSessionCompat.QueueItem nextItem = PlaybackManager.getInstance().getNextQueueItem();
        if (nextItem != null) {
            this.skipNextButton.setText(nextItem.getDescription().getTitle());
            if (nextStart <= position && position < nextEnd) {
                // The progress bar counts from the start of the range. For example, a range from
                // 1200000 to 1215000 at position 1205000 gives a max of 15000 and a progress of
                // 5000.
                this.skipNextProgress.setMax((int) (nextEnd - nextStart));
                this.skipNextProgress.setProgress((int) (position - nextStart));
                this.setViewVisibility(this.skipNextContainer, View.VISIBLE);
            } else {
                this.setViewVisibility(this.skipNextContainer, View.INVISIBLE);
            }
        }

    }

    /**
     * GONE removes the portrait containers from layout, unlike the INVISIBLE used for single
     * buttons, which keep their space.
     */
    private void hidePortraitControls() {
        this.toolbarContainer.setVisibility(View.GONE);
        this.controlsContainer.setVisibility(View.GONE);
    }

    /**
     * Sets alpha to zero for the seek, skip, time, slider, fullscreen and title views of both
     * sets. The play/pause, more, share and cast buttons keep their alpha. setViewAlpha posts to
     * the UI thread when needed, so calling this from a controller callback on another thread is
     * fine.
     */
    private void fadeOutControls() {
        this.setViewAlpha(this.previousButton, 0.0F);
        this.setViewAlpha(this.nextButton, 0.0F);
        this.setViewAlpha(this.rewindButton, 0.0F);
        this.setViewAlpha(this.forwardButton, 0.0F);
        this.setViewAlpha(this.positionView, 0.0F);
        this.setViewAlpha(this.positionView, 0.0F);
        this.setViewAlpha(this.durationView, 0.0F);
        this.setViewAlpha(this.positionSlider, 0.0F);
        this.setViewAlpha(this.fullscreenButton, 0.0F);
        this.setViewAlpha(this.titleView, 0.0F);
        this.setViewAlpha(this.subtitleView, 0.0F);
        this.setViewAlpha(this.framePreviousButton, 0.0F);
        this.setViewAlpha(this.frameNextButton, 0.0F);
        this.setViewAlpha(this.frameRewindButton, 0.0F);
        this.setViewAlpha(this.frameForwardButton, 0.0F);
        this.setViewAlpha(this.framePositionView, 0.0F);
        this.setViewAlpha(this.framePositionView, 0.0F);
        this.setViewAlpha(this.frameDurationView, 0.0F);
        this.setViewAlpha(this.framePositionSlider, 0.0F);
        this.setViewAlpha(this.frameFullscreenButton, 0.0F);
    }

    /**
     * This is the target of message 101, so it runs five seconds after the last
     * scheduleHideControls.
     */
    private void hideFrameControls() {
        this.frameControlsContainer.setVisibility(View.GONE);
    }

    /**
     * Must run after the frame-controls layout has been inflated and after castContext has been
     * decided, because it looks up views inside that layout and wires the cast buttons only when a
     * CastContext exists. It ends by leaving all controls invisible until the first state or
     * metadata arrives.
     */
    private void initViews() {
        // Every ACTION_DOWN shows the overlay after 100 ms and restarts the five-second hide
        // timer. Returning true for the down event claims the rest of the gesture for this view.
        this.playerFrameControls.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MediaPlayerActivity.this.scheduleShowControls();
                    MediaPlayerActivity.this.scheduleHideControls();
                    return true;
                } else {
                    return false;
                }
            }
        });
        this.formatBuilder = new StringBuilder();
        // Times are formatted with the device's default locale.
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
        this.backgroundImage = this.findViewById(R.id.backgroundImage);
        this.frameControlsContainer = this.findViewById(R.id.frameControlsContainer);
        this.framePlayPauseButton = this.findViewById(R.id.framePlayPauseButton);
        this.framePreviousButton = this.findViewById(R.id.framePreviousButton);
        this.frameNextButton = this.findViewById(R.id.frameNextButton);
        this.frameRewindButton = this.findViewById(R.id.frameRewindButton);
        this.frameForwardButton = this.findViewById(R.id.frameForwardButton);
        this.frameMoreButton = this.findViewById(R.id.frameMoreButton);
        this.frameCastButton = this.findViewById(R.id.frameCastButton);
        this.frameShareButton = this.findViewById(R.id.frameShareButton);
        this.frameBufferingIndicator = this.findViewById(R.id.frameBufferingIndicator);
        this.framePositionView = this.findViewById(R.id.framePositionView);
        this.frameDurationView = this.findViewById(R.id.frameDurationView);
        this.framePositionSlider = this.findViewById(R.id.framePositionSlider);
        this.frameFullscreenButton = this.findViewById(R.id.frameFullscreenButton);
        this.toolbarContainer = this.findViewById(R.id.toolbarContainer);
        this.toolbarContainerContent = this.findViewById(R.id.toolbarContainerContent);
        this.controlsContainer = this.findViewById(R.id.controlsContainer);
        this.controlsContainerContent = this.findViewById(R.id.controlsContainerContent);
        this.playPauseButton = this.findViewById(R.id.playPauseButton);
        this.previousButton = this.findViewById(R.id.previousButton);
        this.nextButton = this.findViewById(R.id.nextButton);
        this.rewindButton = this.findViewById(R.id.rewindButton);
        this.forwardButton = this.findViewById(R.id.forwardButton);
        this.moreButton = this.findViewById(R.id.moreButton);
        this.castButton = this.findViewById(R.id.castButton);
        this.shareButton = this.findViewById(R.id.shareButton);
        this.positionView = this.findViewById(R.id.positionView);
        this.durationView = this.findViewById(R.id.durationView);
        this.positionSlider = this.findViewById(R.id.positionSlider);
        this.fullscreenButton = this.findViewById(R.id.fullscreenButton);
        this.titleView = this.findViewById(R.id.titleView);
        this.subtitleView = this.findViewById(R.id.subtitleView);
        this.castTitleView = this.findViewById(R.id.castTitleView);
        this.skipIntroButton = this.findViewById(R.id.skipIntroButton);
        this.skipIntroButton.setText(DataStore.getInstance().getLocalizedString("_Skip_Intro_"));
        this.skipNextContainer = this.findViewById(R.id.skipNextContainer);
        this.skipNextButton = this.findViewById(R.id.skipNextButton);
        this.skipNextProgress = this.findViewById(R.id.skipNextProgress);
        this.setViewClickListener(this.framePlayPauseButton, this);
        this.setViewClickListener(this.frameNextButton, this);
        this.setViewClickListener(this.framePreviousButton, this);
        this.setViewClickListener(this.frameRewindButton, this);
        this.setViewClickListener(this.frameForwardButton, this);
        this.setViewClickListener(this.frameFullscreenButton, this);
        this.setViewClickListener(this.frameMoreButton, this);
        this.setViewClickListener(this.frameShareButton, this);
        this.setViewClickListener(this.playPauseButton, this);
        this.setViewClickListener(this.nextButton, this);
        this.setViewClickListener(this.previousButton, this);
        this.setViewClickListener(this.rewindButton, this);
        this.setViewClickListener(this.forwardButton, this);
        this.setViewClickListener(this.fullscreenButton, this);
        this.setViewClickListener(this.moreButton, this);
        this.setViewClickListener(this.shareButton, this);
        this.setViewClickListener(this.skipIntroButton, this);
        this.setViewClickListener(this.skipNextButton, this);
        if (this.framePositionSlider != null) {
            this.framePositionSlider.setOnSeekBarChangeListener(this);
        }

        if (this.positionSlider != null) {
            this.positionSlider.setOnSeekBarChangeListener(this);
        }

        // Cast buttons are wired only when Play services supplied a CastContext. The availability
        // flag starts from the current cast state, and the listener added in onResume keeps it up
        // to date.
        if (this.castContext != null) {
            CastButtonFactory.setUpMediaRouteButton(this.getApplicationContext(), this.frameCastButton);
            CastButtonFactory.setUpMediaRouteButton(this.getApplicationContext(), this.castButton);
            castDevicesAvailable = this.castContext.getCastState() != CastState.NO_DEVICES_AVAILABLE;
        }

        // Drawable resource ids of the control icons
        this.playIcon = 2131231304;
        this.pauseIcon = 2131231299;
        this.previousIcon = 2131231328;
        this.nextIcon = 2131231323;
        this.rewindIcon = 2131231309;
        this.forwardIcon = 2131231278;
        this.moreIcon = 2131231292;
        this.shareIcon = 2131231317;
        this.fullscreenEnterIcon = 2131231286;
        this.fullscreenExitIcon = 2131231282;
        this.frameControlsContainer.setBackgroundColor(this.getResources().getColor(R.color.bkgMask50));
        this.setViewBackground(this.framePlayPauseButton, this.playIcon);
        this.setViewBackground(this.framePreviousButton, this.previousIcon);
        this.setViewBackground(this.frameNextButton, this.nextIcon);
        this.setViewBackground(this.frameRewindButton, this.rewindIcon);
        this.setViewBackground(this.frameForwardButton, this.forwardIcon);
        this.setViewBackground(this.frameMoreButton, this.moreIcon);
        this.setViewBackground(this.frameShareButton, this.shareIcon);
        this.setViewBackground(this.frameFullscreenButton, this.fullscreenEnterIcon);
        if (this.framePositionSlider != null) {
            this.framePositionSlider.setProgressTintList(ColorStateList.valueOf(Color.RED));
            this.framePositionSlider.setProgressBackgroundTintList(ColorStateList.valueOf(Color.LTGRAY));
            this.framePositionSlider.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        }

        if (this.frameBufferingIndicator != null) {
            this.frameBufferingIndicator.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        this.setViewBackground(this.playPauseButton, this.playIcon);
        this.setViewBackground(this.previousButton, this.previousIcon);
        this.setViewBackground(this.nextButton, this.nextIcon);
        this.setViewBackground(this.rewindButton, this.rewindIcon);
        this.setViewBackground(this.forwardButton, this.forwardIcon);
        this.setViewBackground(this.moreButton, this.moreIcon);
        this.setViewBackground(this.shareButton, this.shareIcon);
        this.setViewBackground(this.fullscreenButton, this.fullscreenEnterIcon);
        if (this.positionSlider != null) {
            this.positionSlider.setProgressTintList(ColorStateList.valueOf(Color.RED));
            this.positionSlider.setProgressBackgroundTintList(ColorStateList.valueOf(Color.LTGRAY));
            this.positionSlider.getThumb().setColorFilter(Color.RED , PorterDuff.Mode.SRC_IN);
        }

        // Every control starts INVISIBLE until updatePlaybackState, updateDuration or
        // updateShareUrl decides what to show. The cast buttons use GONE and follow the two static
        // flags.
        this.setViewVisibility(this.framePlayPauseButton, View.INVISIBLE);
        this.setViewVisibility(this.frameBufferingIndicator, View.INVISIBLE);
        this.setViewVisibility(this.frameNextButton, View.INVISIBLE);
        this.setViewVisibility(this.framePreviousButton, View.INVISIBLE);
        this.setViewVisibility(this.frameRewindButton, View.INVISIBLE);
        this.setViewVisibility(this.frameForwardButton, View.INVISIBLE);
        this.setViewVisibility(this.frameShareButton, View.INVISIBLE);
        this.setViewVisibility(this.playPauseButton, View.INVISIBLE);
        this.setViewVisibility(this.nextButton, View.INVISIBLE);
        this.setViewVisibility(this.previousButton, View.INVISIBLE);
        this.setViewVisibility(this.rewindButton, View.INVISIBLE);
        this.setViewVisibility(this.forwardButton, View.INVISIBLE);
        this.setViewVisibility(this.shareButton, View.INVISIBLE);
        this.setViewVisibility(this.skipIntroButton, View.INVISIBLE);
        this.setViewVisibility(this.skipNextContainer, View.INVISIBLE);
        this.setViewVisibility(this.frameCastButton, castDevicesAvailable && castingEnabled ? View.VISIBLE : View.GONE);
        this.setViewVisibility(this.castButton, castDevicesAvailable && castingEnabled ? View.VISIBLE : View.GONE);
        // Hiding both sets and then showing both resets them. Each show method checks the current
        // orientation, so only the set that matches it ends up visible.
        this.hidePortraitControls();
        this.hideFrameControls();
        this.showPortraitControls();
        this.showFrameControls();
    }

    /**
     * Seeks 30 s past the active playback's position with no upper clamp. For example, a position
     * of 100000 gives seekTo(130000). Without a controller the click does nothing.
     */
    private void onForwardClicked(View view) {
        MediaControllerCompat controller = this.getMediaControllerCompat();
        if (controller != null) {
            long target = PlaybackManager.getInstance().getActivePlayback().getPlaybackPosition() + 30000L;
            controller.getTransportControls().seekTo(target);
        }

    }

    /**
     * Toggles by requesting the opposite fixed orientation. Square or undefined orientations
     * request nothing.
     */
    private void onFullscreenClicked(View view) {
        int orientation = this.context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    /**
     * Rebuilds the three track lists from the active playback on each tap and puts a synthetic
     * "Off" subtitle track with index -1 at the front. Only non-empty categories are offered, so
     * the sheet's indexes shift with the content; with no video tracks, index 0 means Audio.
     */
    private void onMoreClicked(View view) {
        ArrayList<Playback.Track> tracks = PlaybackManager.getInstance().getActivePlayback().getTracks();
        this.videoTracks = StreamSupport.stream(tracks).filter(track -> isVideoTrack(track)).collect(Collectors.toList());
        this.audioTracks = StreamSupport.stream(tracks).filter(track -> isAudioTrack(track)).collect(Collectors.toList());
        this.subtitleTracks = StreamSupport.stream(tracks).filter(track -> isSubtitleTrack(track)).collect(Collectors.toList());
        this.subtitleTracks.add(0, new Playback.Track(Playback.Track.TrackType.SUBTITLE, "Off", -1, null));
        this.moreOptions.clear();
        if (this.videoTracks.size() > 0) {
            this.moreOptions.add("Video");
        }

        if (this.audioTracks.size() > 0) {
            this.moreOptions.add("Audio");
        }

        // The first subtitle entry is always the "Off" option
        if (this.subtitleTracks.size() > 1) {
            this.moreOptions.add("Captions");
        }

        // onItemSelected sends the index picked in this sheet to showTrackOptions because of the
        // "more" tag.
        MediaPlayerBottomSheetDialog dialog = MediaPlayerBottomSheetDialog.newInstance(this.moreOptions);
        dialog.show(this.getSupportFragmentManager(), "more");
    }

    private void onNextClicked(View view) {
        MediaControllerCompat controller = this.getMediaControllerCompat();
        if (controller != null) {
            controller.getTransportControls().skipToNext();
        }

    }

    /**
     * Chooses play or pause from the controller's current state rather than from the icon.
     * BUFFERING counts as playing, so a tap while buffering pauses, and a missing state ignores
     * the tap.
     */
    private void onPlayPauseClicked(View view) {
        MediaControllerCompat controller = this.getMediaControllerCompat();
        PlaybackStateCompat playbackState = controller.getPlaybackState();
        if (playbackState != null) {
            switch (playbackState.getState()) {
                case PlaybackStateCompat.STATE_NONE:
                case PlaybackStateCompat.STATE_STOPPED:
                case PlaybackStateCompat.STATE_PAUSED:
                    controller.getTransportControls().play();
                    break;
                case PlaybackStateCompat.STATE_PLAYING:
                case PlaybackStateCompat.STATE_BUFFERING:
                    controller.getTransportControls().pause();
                    break;
                case PlaybackStateCompat.STATE_FAST_FORWARDING:
                case PlaybackStateCompat.STATE_REWINDING:
                default:
                    LogHelper.debug(TAG, "onClick with state ", playbackState.getState());
            }
        }

    }

    private void onPreviousClicked(View view) {
        MediaControllerCompat controller = this.getMediaControllerCompat();
        if (controller != null) {
            controller.getTransportControls().skipToPrevious();
        }

    }

    /**
     * The target is clamped at zero. For example, a position of 12000 gives -18000, so the seek
     * goes to 0.
     */
    private void onRewindClicked(View view) {
        MediaControllerCompat controller = this.getMediaControllerCompat();
        if (controller != null) {
            long target = PlaybackManager.getInstance().getActivePlayback().getPlaybackPosition() - 30000L;
            if (target < 0L) {
                target = 0L;
            }

            controller.getTransportControls().seekTo(target);
        }

    }

    /**
     * Without a URL from metadata the tap does nothing, although the buttons are hidden in that
     * case anyway.
     */
    private void onShareClicked(View view) {
        if (this.shareUrl != null) {
            Helper.shareText(this, this.shareUrl);
        }

    }

    /**
     * Seeks to the first skip-intro-end marker in list order and returns. Without a controller the
     * loop moves on without seeking, and with no such marker the tap does nothing.
     */
    private void onSkipIntroClicked(View view) {
        for (Playback.MarkerInfo marker : PlaybackManager.getInstance().getActivePlayback().getMarkers()) {
            if (!marker.type.equals("skip-intro-end")) {
                continue;
            }

            MediaControllerCompat controller = this.getMediaControllerCompat();
            if (controller != null) {
                long target = marker.position;
                controller.getTransportControls().seekTo(target);
                return;
            }
        }
    }

    /**
     * Restores full alpha to exactly the views that fadeOutControls dims, so the two stay
     * symmetric.
     */
    private void fadeInControls() {
        this.setViewAlpha(this.previousButton, 1.0F);
        this.setViewAlpha(this.nextButton, 1.0F);
        this.setViewAlpha(this.rewindButton, 1.0F);
        this.setViewAlpha(this.forwardButton, 1.0F);
        this.setViewAlpha(this.positionView, 1.0F);
        this.setViewAlpha(this.positionView, 1.0F);
        this.setViewAlpha(this.durationView, 1.0F);
        this.setViewAlpha(this.positionSlider, 1.0F);
        this.setViewAlpha(this.fullscreenButton, 1.0F);
        this.setViewAlpha(this.titleView, 1.0F);
        this.setViewAlpha(this.subtitleView, 1.0F);
        this.setViewAlpha(this.framePreviousButton, 1.0F);
        this.setViewAlpha(this.frameNextButton, 1.0F);
        this.setViewAlpha(this.frameRewindButton, 1.0F);
        this.setViewAlpha(this.frameForwardButton, 1.0F);
        this.setViewAlpha(this.framePositionView, 1.0F);
        this.setViewAlpha(this.framePositionView, 1.0F);
        this.setViewAlpha(this.frameDurationView, 1.0F);
        this.setViewAlpha(this.framePositionSlider, 1.0F);
        this.setViewAlpha(this.frameFullscreenButton, 1.0F);
    }

    /**
     * Tolerates null views. On the main thread the alpha is applied at once; from any other thread
     * it is posted with runOnUiThread and applied later.
     */
    private void setViewAlpha(final View view, final float alpha) {
        if (view != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view.setAlpha(alpha);
            } else {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setAlpha(alpha);
                    }
                });
            }

        }
    }

    /**
     * Unlike the visibility, alpha and text helpers, this one does not switch threads, so it must
     * only be called on the main thread.
     */
    private void setViewBackground(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }

    }

    private void setViewClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }

    }

    /**
     * Null text clears the view and makes it GONE, while any non-null text, even an empty one,
     * makes it VISIBLE. Off the main thread the same work is posted with runOnUiThread.
     */
    private void setTextOrHide(final TextView textView, final CharSequence text) {
        if (textView != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (text != null) {
                    textView.setText(text);
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setText(null);
                    textView.setVisibility(View.GONE);
                }
            } else {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            textView.setText(text);
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            textView.setText(null);
                            textView.setVisibility(View.GONE);
                        }

                    }
                });
            }

        }
    }

    /**
     * Applies directly on the main thread and otherwise posts the change, which is why controller
     * callbacks can call it from any thread.
     */
    private void setViewVisibility(final View view, final int visibility) {
        if (view != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view.setVisibility(visibility);
            } else {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(visibility);
                    }
                });
            }

        }
    }

    /**
     * Cancels any previous task first, so at most one ticker runs at a time. The first tick comes
     * after 100 ms and then one every 250 ms. The worker only posts updateProgressTask to the main
     * handler, so no view is touched off the UI thread. After shutdown nothing is scheduled.
     */
    private void scheduleProgressUpdate() {
        this.stopProgressUpdate();
        if (!this.executorService.isShutdown()) {
            this.scheduleFuture = this.executorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    MediaPlayerActivity.this.handler.post(MediaPlayerActivity.this.updateProgressTask);
                }
            }, 100L, 250L, TimeUnit.MILLISECONDS);
        }

    }

    /**
     * Removing the pending 101 first restarts the five-second countdown rather than queuing a
     * second hide.
     */
    private void scheduleHideControls() {
        this.viewHandler.removeMessages(101);
        this.viewHandler.sendEmptyMessageDelayed(101, 5000L);
    }

    /**
     * The 100 ms delay lets several calls in a row collapse into one show, because each call
     * removes the previous pending 100.
     */
    private void scheduleShowControls() {
        this.viewHandler.removeMessages(100);
        this.viewHandler.sendEmptyMessageDelayed(100, 100L);
    }

    private static String getVideoTrackLabel(Playback.Track track) {
        return track.name;
    }

    private static String getAudioTrackLabel(Playback.Track track) {
        return track.name;
    }

    private static String getCaptionTrackLabel(Playback.Track track) {
        return track.name;
    }

    /**
     * The three predicates split tracks by type, so a track of any other type appears in none of
     * the sheets.
     */
    private static boolean isVideoTrack(Playback.Track track) {
        return track.type == Playback.Track.TrackType.VIDEO;
    }

    private static boolean isAudioTrack(Playback.Track track) {
        return track.type == Playback.Track.TrackType.AUDIO;
    }

    private static boolean isSubtitleTrack(Playback.Track track) {
        return track.type == Playback.Track.TrackType.SUBTITLE;
    }

    /**
     * Shows the portrait containers only when the resources report portrait. The landscape
     * counterpart works the same way, so calling both shows just one set.
     */
    private void showPortraitControls() {
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.toolbarContainer.setVisibility(View.VISIBLE);
            this.controlsContainer.setVisibility(View.VISIBLE);
        }

    }

    private void showFrameControls() {
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.frameControlsContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * cancel(false) lets a running tick finish. Since a tick only posts, one update that is
     * already queued may still run after this returns.
     */
    private void stopProgressUpdate() {
        if (this.scheduleFuture != null) {
            this.scheduleFuture.cancel(false);
        }

    }

    /**
     * Splits milliseconds into h:mm:ss, dropping the hours part when it is zero. For example,
     * 3725000 gives "1:02:05" and 65000 gives "01:05". Fractions of a second are truncated.
     */
    private String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        this.formatBuilder.setLength(0);
        return hours > 0 ? this.formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : this.formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Returns the controller attached to the activity, which is null until connectToSession
     * attaches one.
     */
    public MediaControllerCompat getMediaControllerCompat() {
        return MediaControllerCompat.getMediaController(this);
    }

    /**
     * The index is a position in audioTracks as built by the last onMoreClicked. The playback
     * receives the track's own type and index, not this position.
     */
    public void selectAudioTrack(int index) {
        Playback.Track track = this.audioTracks.get(index);
        PlaybackManager.getInstance().getActivePlayback().selectTrack(track.type, track.index);
    }

    /**
     * Position 0 is the synthetic "Off" entry, so choosing it passes track index -1 to the
     * playback.
     */
    public void selectSubtitleTrack(int index) {
        Playback.Track track = this.subtitleTracks.get(index);
        PlaybackManager.getInstance().getActivePlayback().selectTrack(track.type, track.index);
    }

    /**
     * Maps the top-level choice back through moreOptions and opens a second sheet listing track
     * names. Its tag names the category, so onItemSelected sends the answer to the matching select
     * method. The labels keep the order of the track list, so sheet positions and list positions
     * match.
     */
    public void showTrackOptions(int index) {
        String option = this.moreOptions.get(index);
        MediaPlayerBottomSheetDialog dialog;
        ArrayList labels;
        switch (option) {
            case "Video":
                labels = new ArrayList(StreamSupport.stream(this.videoTracks).map(track -> getVideoTrackLabel(track)).collect(Collectors.toList()));
                dialog = MediaPlayerBottomSheetDialog.newInstance(labels);
                dialog.show(this.getSupportFragmentManager(), "video");
                break;
            case "Audio":
                labels = new ArrayList(StreamSupport.stream(this.audioTracks).map(track -> getAudioTrackLabel(track)).collect(Collectors.toList()));
                dialog = MediaPlayerBottomSheetDialog.newInstance(labels);
                dialog.show(this.getSupportFragmentManager(), "audio");
                break;
            case "Captions":
                labels = new ArrayList(StreamSupport.stream(this.subtitleTracks).map(track -> getCaptionTrackLabel(track)).collect(Collectors.toList()));
                dialog = MediaPlayerBottomSheetDialog.newInstance(labels);
                dialog.show(this.getSupportFragmentManager(), "captions");
                break;
        }

    }

    /**
     * Like the audio and subtitle selectors, this depends on videoTracks still being the list the
     * "video" sheet was built from.
     */
    public void selectVideoTrack(int index) {
        Playback.Track track = this.videoTracks.get(index);
        PlaybackManager.getInstance().getActivePlayback().selectTrack(track.type, track.index);
    }

    /**
     * Dispatches on view id, with the portrait and frame variants of each button sharing one
     * handler. The skip-next button reuses the next handler, and ids that are not listed are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.playPauseButton && view.getId() != R.id.framePlayPauseButton) {
            if (view.getId() != R.id.nextButton && view.getId() != R.id.frameNextButton) {
                if (view.getId() != R.id.previousButton && view.getId() != R.id.framePreviousButton) {
                    if (view.getId() != R.id.rewindButton && view.getId() != R.id.frameRewindButton) {
                        if (view.getId() != R.id.forwardButton && view.getId() != R.id.frameForwardButton) {
                            if (view.getId() == R.id.fullscreenButton || view.getId() == R.id.frameFullscreenButton) {
                                this.onFullscreenClicked(view);
                            } else if (view.getId() == R.id.moreButton || view.getId() == R.id.frameMoreButton) {
                                this.onMoreClicked(view);
                            } else if (view.getId() != R.id.shareButton && view.getId() != R.id.frameShareButton) {
                                if (view.getId() == R.id.skipIntroButton) {
                                    this.onSkipIntroClicked(view);
                                } else if (view.getId() == R.id.skipNextButton) {
                                    this.onNextClicked(view);
                                }
                            } else {
                                this.onShareClicked(view);
                            }
                        } else {
                            this.onForwardClicked(view);
                        }
                    } else {
                        this.onRewindClicked(view);
                    }
                } else {
                    this.onPreviousClicked(view);
                }
            } else {
                this.onNextClicked(view);
            }
        } else {
            this.onPlayPauseClicked(view);
        }

    }

    /**
     * Re-lays the controls out for the new orientation and hands the same player frame to
     * PlaybackManager again. Orientations other than portrait or landscape only do the second
     * step.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LogHelper.debug(TAG, "onConfigurationChanged()");
        int orientation = configuration.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.enterPortraitLayout();
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.enterLandscapeLayout();
        }

        PlaybackManager.getInstance().setVideoContainer(this.playerFrame);
    }

    /**
     * Order matters: the content view and the frame-controls layout must exist before initViews
     * looks up views, and castContext must be set before initViews because it decides whether the
     * cast buttons are wired. The browser is only created here, and connecting waits for onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_media_player);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setTitle("");
        }

        this.context = this;
        // Without Play services, castContext stays null and every cast call in the lifecycle
        // methods is skipped.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            this.castContext = CastContext.getSharedInstance(this);
        }

        this.constraintLayout = this.findViewById(R.id.constraintLayout);
        this.playerFrame = this.findViewById(R.id.playerFrame);
        this.playerFrameControls = this.findViewById(R.id.playerFrameControls);
        LayoutInflater.from(this).inflate(R.layout.layout_media_player_frame_controls, this.playerFrameControls, true);
        this.initViews();
        this.mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MediaService.class), this.connectionCallback, (Bundle) null);
    }

    /**
     * Executor shutdown is permanent for this instance. Playback is stopped unless PlaybackManager
     * says it keeps playing in the background.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.debug(TAG, "onDestroy()");
        this.stopProgressUpdate();
        this.executorService.shutdown();
        if (!PlaybackManager.getInstance().keepsPlayingInBackground()) {
            MediaControllerCompat controller = this.getMediaControllerCompat();
            if (controller != null) {
                controller.getTransportControls().stop();
            }
        }

    }

    /**
     * The cast listener is removed to match its registration in onResume. Playback pauses here
     * unless PlaybackManager keeps it playing in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        if (this.castContext != null) {
            this.castContext.removeCastStateListener(this.castStateListener);
        }

        MediaControllerCompat controller = this.getMediaControllerCompat();
        if (controller != null && !PlaybackManager.getInstance().keepsPlayingInBackground()) {
            controller.getTransportControls().pause();
        }

    }

    /**
     * Called both for user drags and for the setProgress calls made by updateProgress, so the
     * labels follow either source. Both labels are written whichever slider moved.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.framePositionView.setText(this.formatTime(progress));
        this.positionView.setText(this.formatTime(progress));
    }

    /**
     * Counterpart of onPause, so the cast listener is registered only while the activity is in the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        if (this.castContext != null) {
            this.castContext.addCastStateListener(this.castStateListener);
        }

    }

    /**
     * connect() leads to onConnected and connectToSession. The video container is handed over now,
     * before that connection has completed.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
        if (this.mediaBrowser != null) {
            this.mediaBrowser.connect();
        }

        PlaybackManager.getInstance().setVideoContainer(this.playerFrame);
    }

    /**
     * Stops polling so ticks do not move the thumb under the finger, and cancels the pending hide
     * so the overlay stays up during the drag. Nothing re-arms the hide when the drag ends; the
     * next touch or state change does that.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.stopProgressUpdate();
        this.viewHandler.removeMessages(101);
    }

    /**
     * Releases the session link, the video container and the callback in the reverse of the setup
     * done in onStart and connectToSession.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        if (this.mediaBrowser != null) {
            this.mediaBrowser.disconnect();
        }

        PlaybackManager.getInstance().setVideoContainer(null);
        MediaControllerCompat controller = this.getMediaControllerCompat();
        if (controller != null) {
            controller.unregisterCallback(this.controllerCallback);
        }

    }

    /**
     * Seeks to the slider position in milliseconds, then restarts polling whatever the playback
     * state is.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MediaControllerCompat controller = this.getMediaControllerCompat();
        if (controller != null) {
            controller.getTransportControls().seekTo(seekBar.getProgress());
        }

        this.scheduleProgressUpdate();
    }

    /**
     * The tag is the one each sheet was shown with. "more" opens a second sheet, the other tags
     * select a track, and unknown tags are ignored.
     */
    @Override
    public void onItemSelected(String tag, int index) {
        switch (tag) {
            case "video":
                this.selectVideoTrack(index);
                break;
            case "audio":
                this.selectAudioTrack(index);
                break;
            case "captions":
                this.selectSubtitleTrack(index);
                break;
            case "more":
                this.showTrackOptions(index);
        }

    }

    /**
     * Attaches the controller to this activity, so that getMediaControllerCompat returns it
     * afterwards.
     */
    public void setMediaControllerCompat(MediaControllerCompat controller) {
        MediaControllerCompat.setMediaController(this, controller);
    }

    public static enum PlaybackMode {
        AUDIO, VIDEO
    }

    // Message 100 shows the frame controls, message 101 hides them.
    private static class PlayerViewHandler extends Handler {
        private WeakReference<MediaPlayerActivity> activityRef;

        /**
         * Bound to the main looper, so the show and hide run on the UI thread whichever thread
         * sends the message.
         */
        public PlayerViewHandler(MediaPlayerActivity activity) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            MediaPlayerActivity activity = this.activityRef.get();
            if (activity != null) {
                switch (message.what) {
                    case 100:
                        activity.showFrameControls();
                        break;
                    case 101:
                        activity.hideFrameControls();
                }

            }
        }
    }
}

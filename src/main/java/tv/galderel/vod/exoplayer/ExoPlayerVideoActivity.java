/*
 * Plays a DASH stream for the session passed in the launching intent, in a player view with a
 * button that opens track choices for each renderer. onCreate stops the shared audio player, gives
 * the session an id if it lacks one, builds the DASH source, track selector and player, and
 * prepares the player without starting it. onResume and onPause then set and clear playWhenReady,
 * and onDestroy releases the player and nulls the field, which the helpers check first. An
 * analytics listener turns state changes, errors and format switches into reportEventDetails calls
 * and forwards most other callbacks unchanged to a_2, while the track button shows and hides with
 * the player controls.
 */
package tv.galderel.vod.exoplayer;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.a_2;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.UUID;

import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

/**
 * Registered as the controller visibility listener in onCreate, so the track button follows the
 * player controls.
 */
public class ExoPlayerVideoActivity extends AppCompatActivity implements PlayerControlView.VisibilityListener {

    /**
     * Read by the button's click handlers to get the renderer mapping at click time, after the
     * player has mapped tracks.
     */
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private ImageButton trackSelectorButton;
    private SessionInfo sessionInfo;
    /**
     * Null before onCreate builds it and again after releasePlayer; pausePlayer, resumePlayer,
     * releasePlayer and reportEventDetails all test it before use.
     */
    SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Release audio player first
        SharedExoPlayer.getInstance().release();

        getIntent();
        setContentView(R.layout.activity_exo_video_player);

        // The intent extra may be absent; the screen then closes below, having nothing to play.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("SessionInfo");
        // A null or empty id, as judged by Helper.isNullOrEmpty, becomes a random UUID string. The
        // sessionInfo null test has to come first here because the finish() guard only runs
        // afterwards.
        if (sessionInfo != null && Helper.isNullOrEmpty(sessionInfo.sessionId)) {
            sessionInfo.sessionId = UUID.randomUUID().toString();
        }
        // finish() does not end onCreate, so the return is what keeps the code below from reading
        // a null sessionInfo.
        if (sessionInfo == null) {
            finish();
            return;
        }

        trackSelectorButton = findViewById(R.id.track_selector);

        PlayerView playerView = findViewById(R.id.exo_player_view);

        // Set visibility listener
        playerView.setControllerVisibilityListener(this);

        // The same factory feeds both the chunk source and the manifest loading below. The
        // user-agent string is built by Util.getUserAgent from the app and the given name.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExoPlayer"));

        // DASH source for the stream URL
        Uri uri = Uri.parse(sessionInfo.assetVideo.streamUrl);
        // The stream URL is always loaded as a DASH manifest here, whereas the shared audio player
        // picks HLS or progressive loading from the session's format.
        DashMediaSource dashMediaSource = new DashMediaSource.Factory(
                new DefaultDashChunkSource.Factory(dataSourceFactory),
                dataSourceFactory).createMediaSource(MediaItem.fromUri(
                uri));

        // Create Track Selector
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(this).build();
        trackSelector = new DefaultTrackSelector(this, adaptiveTrackSelectionFactory);

        // The parameters are applied before the player is built, so the player's first track
        // selection already uses them.
        trackSelector.setParameters(trackSelectorParameters);

        // Create player
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();

        // Added before prepare, so the listener is in place before prepare moves the player out of
        // idle.
        player.addAnalyticsListener(new PlayerEventListener());

        playerView.setPlayer(player);

        // Keeps the screen awake only while this view is attached and showing.
        playerView.setKeepScreenOn(true);

        // Play content
        player.prepare(dashMediaSource);

        // This runs right after the source is set, before the selector has mapped any tracks;
        // the button reads the mapped track info when it is clicked.
        setupTrackSelectorButton();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes whenever the activity comes back to the foreground.
        resumePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released on destroy, not on stop, so a stopped activity that is
        // restarted resumes the same player.
        releasePlayer();
    }

    /**
     * Builds a popup with one entry per renderer that has tracks, and opens a track-selection
     * dialog for the chosen renderer. Without a player the button gets no listener.
     */
    private void setupTrackSelectorButton() {
        // This check runs once, at setup; the handlers below then read player directly on each
        // click.
        if (player == null)
            return;

        // The menu is rebuilt on every click, so it reflects the renderers mapped at that moment.
        // Before any tracks are mapped a click shows nothing.
        trackSelectorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo == null)
                    return;

                PopupMenu menu = new PopupMenu(ExoPlayerVideoActivity.this, trackSelectorButton);
                // The renderer index is stored as the item's order and read back with getOrder()
                // when an item is clicked. For example, a video renderer at index 0 and an audio
                // renderer at index 1 give items with orders 0 and 1.
                for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {

                    // Renderers with no track groups get no menu entry.
                    if (mappedTrackInfo.getTrackGroups(rendererIndex).length != 0) {

                        int trackType = player.getRendererType(rendererIndex);
                        int titleRes;
                        // Track types: 1 audio, 2 video, 3 text
                        switch (trackType) {
                            case C.TRACK_TYPE_TEXT:
                                titleRes = R.string.exo_track_selection_title_text;
                                break;
                            case C.TRACK_TYPE_AUDIO:
                                titleRes = R.string.exo_track_selection_title_audio;
                                break;
                            case C.TRACK_TYPE_VIDEO:
                                titleRes = R.string.exo_track_selection_title_video;
                                break;
                            // Inside the loop, continue skips to the next renderer, so renderer
                            // types other than text, audio and video get no entry.
                            default:
                                continue;
                        }

                        // Group and id are both NONE, so the order value is the only thing that
                        // tells one item from another.
                        menu.getMenu().add(Menu.NONE, Menu.NONE, rendererIndex, titleRes);
                    }
                }

                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        // The mapping is read again here because it can change between opening the
                        // menu and clicking an item.
                        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                        if (mappedTrackInfo != null) {
                            CharSequence title = menuItem.getTitle();
                            int rendererIndex = menuItem.getOrder();
                            int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
                            // Adaptive selection for video, or for audio when there are no video tracks
                            boolean allowAdaptiveSelections = rendererType == C.TRACK_TYPE_VIDEO || (rendererType == C.TRACK_TYPE_AUDIO && mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS);

                            // The dialog applies the user's choice through the player for tracks
                            // of this renderer type.
                            TrackSelectionDialogBuilder dialogBuilder = new TrackSelectionDialogBuilder(ExoPlayerVideoActivity.this, title, player, rendererType);
                            dialogBuilder.setShowDisableOption(true);
                            dialogBuilder.setAllowAdaptiveSelections(allowAdaptiveSelections);
                            dialogBuilder.build().show();
                        }
                        // Returning false leaves the click unconsumed; the dialog is already
                        // showing by then.
                        return false;
                    }
                });

                menu.show();
            }
        });
    }

    /**
     * Only clears playWhenReady, so the loaded media and position stay. A ready player then
     * reports "paused" through the listener.
     */
    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * onCreate never sets playWhenReady, so this call, made when the activity first resumes after
     * onCreate, is what starts playback the first time.
     */
    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // The controller's visibility value, such as View.VISIBLE or View.GONE, is applied
        // unchanged, so the button appears and hides together with the controls.
        trackSelectorButton.setVisibility(visibility);
    }

    /**
     * Only player errors, playback states, downstream formats and f call reportEvent or
     * reportEventDetails; the other callbacks pass their arguments, with this listener first, to
     * a_2.
     */
    private class PlayerEventListener implements AnalyticsListener {

        @Override
        public void onSeekStarted(EventTime eventTime) {
            a_2.t(this, eventTime);
        }

        @Override
        public void onTimelineChanged(EventTime eventTime, int reason) {
            a_2.H(this, eventTime, reason);
        }

        @Override
        public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            a_2.r(this, eventTime, loadEventInfo, mediaLoadData);
        }

        @Override
        public void onDrmKeysLoaded(EventTime eventTime) {
            a_2.E(this, eventTime);
        }

        public void E(EventTime eventTime, Surface surface) {
            a_2.B(this, eventTime, surface);
        }

        public void F(EventTime eventTime, int i, DecoderCounters decoderCounters) {
            a_2.d(this, eventTime, i, decoderCounters);
        }

        @Override
        public void onDrmKeysRestored(EventTime eventTime) {
            a_2.k(this, eventTime);
        }

        @Override
        public void onDrmKeysRemoved(EventTime eventTime) {
            a_2.A(this, eventTime);
        }

        @Override
        public void onPositionDiscontinuity(EventTime eventTime, int reason) {
            a_2.a(this, eventTime, reason);
        }

        @Override
        public void onPlayerError(EventTime eventTime, PlaybackException e) {
            // The exception message goes into the last argument, key, and may be null.
            reportEventDetails("error", null, null, e.getMessage());
        }

        @Override
        public void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {
            a_2.J(this, eventTime, mediaLoadData);
        }

        @Override
        public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            a_2.c(this, eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }

        /**
         * Video size changes are ignored.
         */
        @Override
        public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        }

        @Override
        public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            a_2.p(this, eventTime, loadEventInfo, mediaLoadData);
        }

        @Override
        public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            a_2.o(this, eventTime, loadEventInfo, mediaLoadData);
        }

        public void e(EventTime eventTime, int i, Format format) {
            a_2.g(this, eventTime, i, format);
        }

        public void f(EventTime eventTime) {
            reportEvent("seeked");
        }

        public void g(EventTime eventTime, int i, String str, long j) {
            a_2.f(this, eventTime, i, str, j);
        }

        @Override
        public void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
            a_2.z(this, eventTime, repeatMode);
        }

        @Override
        public void onDrmSessionManagerError(EventTime eventTime, Exception e) {
            a_2.l(this, eventTime, e);
        }

        @Override
        public void onDrmSessionAcquired(EventTime eventTime) {
            a_2.m(this, eventTime);
        }

        @Override
        public void onDrmSessionReleased(EventTime eventTime) {
            a_2.j(this, eventTime);
        }

        @Override
        public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
            a_2.w(this, eventTime, playbackParameters);
        }

        @Override
        public void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {
            a_2.s(this, eventTime, shuffleModeEnabled);
        }

        @Override
        public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
            a_2.b(this, eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
        }

        @Override
        public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            a_2.q(this, eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
        }

        public void p(EventTime eventTime, int i, DecoderCounters decoderCounters) {
            a_2.e(this, eventTime, i, decoderCounters);
        }

        @Override
        public void onMetadata(EventTime eventTime, Metadata metadata) {
            a_2.v(this, eventTime, metadata);
        }

        @Override
        public void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {
            a_2.C(this, eventTime, audioSessionId);
        }

        @Override
        public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
            // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended
            switch (playbackState) {
                case Player.STATE_IDLE:
                    reportEvent("idle");
                    break;
                case Player.STATE_BUFFERING:
                    reportEvent("buffering");
                    break;
                // The ready state is split by playWhenReady: after onPause clears it the listener
                // reports "paused", and after onResume sets it the listener reports "play".
                case Player.STATE_READY: {
                    if (playWhenReady) {
                        reportEvent("play");
                    } else {
                        reportEvent("paused");
                    }
                }
                break;
                case Player.STATE_ENDED:
                    reportEvent("playbackfinished");
                    break;
            }
        }

        public void t(EventTime eventTime) {
            a_2.u(this, eventTime);
        }

        public void u(EventTime eventTime) {
            a_2.i(this, eventTime);
        }

        public void v(EventTime eventTime, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
            a_2.I(this, eventTime, trackGroupArray, trackSelectionArray);
        }

        /**
         * Audio format changes report only the bitrate. Video changes also report the size as
         * "WIDTHxHEIGHT"; for example, a 1280 by 720 track at 2,500,000 bps gives bitrate 2500000
         * and "1280x720". Bitrate is Format.NO_VALUE (-1) when the stream does not declare it, and
         * other track types, such as text, report nothing.
         */
        @Override
        public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
            // Track types: 1 audio, 2 video
            if (mediaLoadData.trackType == C.TRACK_TYPE_AUDIO) {
                if (mediaLoadData.trackFormat != null) {
                    reportEventDetails("audioqualitychanged", mediaLoadData.trackFormat.bitrate, null, null);
                }
            } else if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO) {
                if (mediaLoadData.trackFormat != null) {
                    reportEventDetails("videoqualitychanged", mediaLoadData.trackFormat.bitrate, mediaLoadData.trackFormat.width + "x" + mediaLoadData.trackFormat.height, null);
                }
            }
        }

        @Override
        public void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
            a_2.G(this, eventTime, width, height);
        }

        @Override
        public void onLoadingChanged(EventTime eventTime, boolean isLoading) {
            a_2.F(this, eventTime, isLoading);
        }

        @Override
        public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
            a_2.n(this, eventTime, droppedFrames, elapsedMs);
        }
    }

    /**
     * Sends the event name with every detail slot null.
     */
    public void reportEvent(String event) {
        reportEventDetails(event, null, null, null);
    }

    /**
     * Does nothing unless the player is live and the session, its assetVideo and its asset are all
     * present. The player check means getCurrentPosition never runs here after releasePlayer.
     */
    public void reportEventDetails(String event, Integer score, String email, String key) {
        if (player != null && sessionInfo != null && sessionInfo.assetVideo != null && sessionInfo.assetVideo.asset != null) {
            String session = sessionInfo.sessionId;
            int assetId = sessionInfo.assetVideo.asset.id;
            String role = sessionInfo.assetVideo.videoRole;
            getCurrentPosition();
        }
    }

    // Current position, less the current period's offset within its window
    public long getCurrentPosition() {
        // Dereferences player without a check, so callers must make sure it has not been released.
        long pos = player.getCurrentPosition();
        Timeline timeline = player.getCurrentTimeline();
        if (!timeline.isEmpty()) {
            // Example: a position of 10,000 ms in a period that starts 4,000 ms into its window
            // gives 6,000; a period that starts at the window start leaves the position as it is.
            // An empty timeline also leaves it unchanged.
            pos -= timeline.getPeriod(player.getCurrentPeriodIndex(), new Timeline.Period()).getPositionInWindowMs();
        }
        return pos;
    }

    /**
     * A second call finds the field null and does nothing. Nulling the field turns later pause,
     * resume and report calls into no-ops.
     */
    public void releasePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
            player = null;
        }
    }
}

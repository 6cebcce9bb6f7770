/*
 * Holds one process-wide audio player that callers start with a session and read back later
 * through the getters. startPlayback first releases any earlier player and service, then builds a
 * player, picks an HLS or a progressive source from the session's format, starts playing at once,
 * and starts AudioPlayerService with the caller's context. release undoes this in order: it stops
 * the service, releases the player and clears the session, and the video activity calls it before
 * building its own player. An analytics listener reports state changes, errors and format switches
 * through reportEventDetails and forwards other callbacks to a_2.
 */
package tv.galderel.vod.exoplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;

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
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;

import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.utilities.Helper;

public class SharedExoPlayer {
    /**
     * Kept from the last startPlayback call so that release can stop the service through the same
     * context that started it.
     */
    private Context context;
    /**
     * Null until startPlayback and again after release; reportEventDetails checks it before use,
     * and getPlayer returns it as it is.
     */
    private SimpleExoPlayer player;
    private Intent serviceIntent;
    private SessionInfo sessionInfo;

    /**
     * Created lazily on first use and never reset, so every caller shares one object, even after
     * release.
     */
    private static SharedExoPlayer instance;

    public static SharedExoPlayer getInstance() {

        if (instance == null) {
            instance = new SharedExoPlayer();
        }

        return instance;
    }

    /**
     * Returns the new player. Any player handed out by an earlier call has been released by the
     * time this returns.
     */
    public SimpleExoPlayer startPlayback(Context context, SessionInfo sessionInfo) {

        // Try release first
        release();

        this.sessionInfo = sessionInfo;
        this.context = context;
        // Uses a default track selector with no adaptive factory and no preset parameters, unlike
        // the video activity.
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context)).build();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.context, "ExoPlayer");
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        Handler mainHandler = new Handler();
        // contentEquals is case-sensitive: a format of "hls" picks the HLS source, while "HLS", an
        // empty or null format, or any other value falls through to progressive loading.
        // sessionInfo and its assetVideo must not be null, since both are read here without a
        // check.
        if (!Helper.isNullOrEmpty(sessionInfo.assetVideo.format) && sessionInfo.assetVideo.format.contentEquals("hls")) {
            HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(sessionInfo.assetVideo.streamUrl));
            player.prepare(mediaSource);
        } else {
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(sessionInfo.assetVideo.streamUrl));
            player.prepare(mediaSource);
        }

        // Playback starts as soon as the source is ready, with no separate resume step.
        player.setPlayWhenReady(true);
        player.addAnalyticsListener(new PlayerEventListener());

        // The intent is kept so that release can stop this same service.
        serviceIntent = new Intent(this.context, AudioPlayerService.class);
        this.context.startService(serviceIntent);
        return player;
    }

    /**
     * Same event handling as in the video activity; here reports go to the singleton's
     * reportEventDetails, which sees the player and session of the current startPlayback.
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
            // The exception message is passed as key and may be null.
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
                // A ready player reports "play" while playWhenReady is set and "paused" while it
                // is clear; this player sets it at start.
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
         * Example: an audio track at 128,000 bps reports only 128000; a 640 by 360 video track
         * also reports "640x360". Format.NO_VALUE (-1) appears when the bitrate is not declared.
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
     * After release, player and sessionInfo are both null, so callbacks that arrive late report
     * nothing.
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
        // Dereferences player without a check; callers must ensure startPlayback has run and
        // release has not.
        long pos = player.getCurrentPosition();
        Timeline timeline = player.getCurrentTimeline();
        if (!timeline.isEmpty()) {
            // Example: a position of 8,000 ms in a period that starts 3,000 ms into its window
            // gives 5,000; an empty timeline returns the raw position.
            pos -= timeline.getPeriod(player.getCurrentPeriodIndex(), new Timeline.Period()).getPositionInWindowMs();
        }
        return pos;
    }

    /**
     * Each step has its own guard, so the call works before any startPlayback; in that case it
     * only sets sessionInfo to null.
     */
    public void release() {
        if (context != null && serviceIntent != null) {
            context.stopService(serviceIntent);
        }
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
            player = null;
        }
        // Cleared last, so getSessionInfo returns null once release has run.
        sessionInfo = null;
    }

    /**
     * Null before the first startPlayback and after release.
     */
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }
}

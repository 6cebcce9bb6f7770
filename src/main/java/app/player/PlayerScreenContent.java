/*
 * Captures the full argument list of ContextFactory.PlayerScreen and replays it with whatever
 * Composer invoke receives. The constructor copies 49 state and callback values plus seven int
 * masks into final fields. invoke passes them back in the same order, with the Composer placed
 * before the masks. Nothing is ever reassigned, so one instance always reproduces the same call,
 * and different state needs a new instance.
 */
package app.player;

import composables.ContextFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlayerScreenContent extends Lambda implements Function2 {
    public final boolean isFullscreen;
    public final boolean isLandscape;
    public final boolean showControls;
    public final boolean isCasting;
    public final boolean isPipMode;
    public final boolean isMuted;
    public final boolean isLive;
    public final boolean isBuffering;
    /**
     * positionMs and durationMs are longs forwarded untouched; nothing here checks their range or
     * compares one with the other.
     */
    public final long positionMs;
    public final long durationMs;
    /**
     * Function0 callbacks take no argument, and the Function1 fields (onTrackSelected,
     * onSpeedSelected, onPosterClick, onPip, onInfoClick) take one. None of them is called here;
     * they are only forwarded.
     */
    public final Function0 onBack;
    public final Function0 onPlayPause;
    public final Function0 onSeek;
    public final Function0 onFullscreen;
    public final Function0 onSettings;
    public final boolean showSubtitles;
    public final Function0 onSubtitles;
    public final Function0 onAudio;
    public final boolean showQuality;
    public final boolean showPlaylist;
    public final Function0 onPlaylist;
    public final Function0 onNext;
    public final Function0 onPrevious;
    public final Function0 onReplay;
    public final Function0 onForward;
    public final Function0 onRewind;
    public final Function1 onTrackSelected;
    public final Function1 onSpeedSelected;
    public final Function0 onCastClick;
    public final Function0 onCastClose;
    public final boolean isCastActive;
    /**
     * topBar and bottomBar are Function2 values, the same two-argument shape as this class, and
     * are handed on unchanged.
     */
    public final Function2 topBar;
    public final Function0 onShare;
    /**
     * title is forwarded exactly as given, null included; no default is substituted here.
     */
    public final String title;
    public final boolean showTitle;
    public final Function1 onPosterClick;
    public final boolean isTrailer;
    public final Function0 onClose;
    public final Function1 onPip;
    public final boolean showAds;
    public final Function0 onAdClick;
    public final Function1 onInfoClick;
    public final boolean showInfo;
    public final Function0 onDetailsClick;
    public final boolean showDetails;
    public final Function0 onChannelClick;
    public final Function0 onEpgClick;
    public final Function0 onFavoriteClick;
    public final Function2 bottomBar;
    /**
     * changed through changed4 are bit masks for the callee. Only the first gets bit 0 set in
     * invoke; the other four go out as stored, each through s0.u_2.H.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;
    /**
     * defaultFlags and flags bypass s0.u_2.H and are passed as the last two arguments exactly as
     * stored.
     */
    public final int defaultFlags;
    public final int flags;

    /**
     * The parameter list is positional, so adding, removing or reordering one means changing the
     * field, this constructor and the PlayerScreen call at the same position, or values land in
     * the wrong slots. Types catch some slips, but not a swap between two booleans or two
     * Function0 callbacks.
     */
    public PlayerScreenContent(boolean isFullscreen, boolean isLandscape, boolean showControls, boolean isCasting, boolean isPipMode, boolean isMuted, boolean isLive, boolean isBuffering, long positionMs, long durationMs, Function0 onBack, Function0 onPlayPause, Function0 onSeek, Function0 onFullscreen, Function0 onSettings,
                               boolean showSubtitles, Function0 onSubtitles, Function0 onAudio, boolean showQuality, boolean showPlaylist, Function0 onPlaylist, Function0 onNext, Function0 onPrevious, Function0 onReplay, Function0 onForward, Function0 onRewind,
                               Function1 onTrackSelected, Function1 onSpeedSelected, Function0 onCastClick, Function0 onCastClose, boolean isCastActive, Function2 topBar, Function0 onShare, String title, boolean showTitle, Function1 onPosterClick, boolean isTrailer,
                               Function0 onClose, Function1 onPip, boolean showAds, Function0 onAdClick, Function1 onInfoClick, boolean showInfo, Function0 onDetailsClick, boolean showDetails, Function0 onChannelClick, Function0 onEpgClick, Function0 onFavoriteClick,
                               Function2 bottomBar, int changed, int changed1, int changed2, int changed3, int changed4, int defaultFlags, int flags) {
        // Arity 2 matches the composer and changed arguments that invoke receives.
        super(2);
        this.isFullscreen = isFullscreen;
        this.isLandscape = isLandscape;
        this.showControls = showControls;
        this.isCasting = isCasting;
        this.isPipMode = isPipMode;
        this.isMuted = isMuted;
        this.isLive = isLive;
        this.isBuffering = isBuffering;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.onBack = onBack;
        this.onPlayPause = onPlayPause;
        this.onSeek = onSeek;
        this.onFullscreen = onFullscreen;
        this.onSettings = onSettings;
        this.showSubtitles = showSubtitles;
        this.onSubtitles = onSubtitles;
        this.onAudio = onAudio;
        this.showQuality = showQuality;
        this.showPlaylist = showPlaylist;
        this.onPlaylist = onPlaylist;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onReplay = onReplay;
        this.onForward = onForward;
        this.onRewind = onRewind;
        this.onTrackSelected = onTrackSelected;
        this.onSpeedSelected = onSpeedSelected;
        this.onCastClick = onCastClick;
        this.onCastClose = onCastClose;
        this.isCastActive = isCastActive;
        this.topBar = topBar;
        this.onShare = onShare;
        this.title = title;
        this.showTitle = showTitle;
        this.onPosterClick = onPosterClick;
        this.isTrailer = isTrailer;
        this.onClose = onClose;
        this.onPip = onPip;
        this.showAds = showAds;
        this.onAdClick = onAdClick;
        this.onInfoClick = onInfoClick;
        this.showInfo = showInfo;
        this.onDetailsClick = onDetailsClick;
        this.showDetails = showDetails;
        this.onChannelClick = onChannelClick;
        this.onEpgClick = onEpgClick;
        this.onFavoriteClick = onFavoriteClick;
        this.bottomBar = bottomBar;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
        this.defaultFlags = defaultFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerProvider, Object changed) {
        // A composerProvider that is not a Composer fails here with ClassCastException before
        // PlayerScreen is reached.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerProvider;
        ((Number) changed).intValue();
        // A stored changed of 0x10 reaches s0.u_2.H as 0x11, while changed1 to changed4 are sent
        // without the OR.
        ContextFactory.PlayerScreen(this.isFullscreen, this.isLandscape, this.showControls, this.isCasting, this.isPipMode, this.isMuted, this.isLive, this.isBuffering, this.positionMs, this.durationMs, this.onBack, this.onPlayPause, this.onSeek, this.onFullscreen, this.onSettings, this.showSubtitles, this.onSubtitles, this.onAudio, this.showQuality, this.showPlaylist, this.onPlaylist, this.onNext, this.onPrevious, this.onReplay, this.onForward, this.onRewind, this.onTrackSelected, this.onSpeedSelected, this.onCastClick, this.onCastClose, this.isCastActive, this.topBar, this.onShare, this.title, this.showTitle, this.onPosterClick, this.isTrailer, this.onClose, this.onPip, this.showAds, this.onAdClick, this.onInfoClick, this.showInfo, this.onDetailsClick, this.showDetails, this.onChannelClick, this.onEpgClick, this.onFavoriteClick, this.bottomBar, composer, s0.u_2.H(this.changed | 1), s0.u_2.H(this.changed1), s0.u_2.H(this.changed2), s0.u_2.H(this.changed3), s0.u_2.H(this.changed4), this.defaultFlags, this.flags);
        return Unit.INSTANCE;
    }
}

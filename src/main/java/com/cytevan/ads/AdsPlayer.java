/*
 * Plays a content stream with ad breaks ("tunnels") and forwards state, position and events to
 * registered listeners. It runs one content player, two video players and two image players.
 * Sub-player callbacks come in through onStateChanged, onPositionChanged, onVolumeChanged and
 * onEvent. State handling then moves to the main thread, while content position decides when a
 * break is preloaded, shown and ended. There are two modes: tunnelMode, where the content stream
 * itself carries the tunnels and only positions are tracked, and ad-URL mode, where the ad players
 * alternate in the overlay view. Shared fields are guarded by `lock`, and listener calls run on
 * AdsExecutor. setSource or seekTo must come before play.
 */
package com.cytevan.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cytevan.ads.event.AdsError;
import com.cytevan.ads.event.AdsEvent;
import com.cytevan.ads.event.EventCode;
import com.cytevan.ads.event.EventType;
import com.cytevan.ads.model.IAd;
import com.cytevan.ads.model.IAdTunnel;
import com.cytevan.ads.player.AdsPlayerFactory;
import com.cytevan.ads.player.ImageAdsPlayer;
import com.cytavex.hss.HSSLog;
import com.cytavex.hss.PlayerState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Implements the player and listener interfaces so that the sub-players, the loader, the tunnel
 * scheduler and the click controller all call back into this one object.
 */
public final class AdsPlayer implements
        IAdsPlayer,
        IAdsPlayerListener,
        AdsViewHost,
        AdsManagerListener,
        ClickController.Listener {

    static {
        // Runs once when the class is loaded and logs the version string from getVersion.
        HSSLog.info(
                AdsPlayer.class.getName(),
                "cytevan ads " + getVersion()
        );
    }

    protected Context context;
    /**
     * A copy-on-write set, so executor tasks can iterate over it while listeners are added or
     * removed; adding a listener twice has no effect.
     */
    private CopyOnWriteArraySet<IAdsPlayerListener> listeners;
    private AdsOptions options;
    /**
     * The ordinals of this state are compared in play, seekInternal and isPlaying, so those checks
     * depend on the declaration order of PlayerState.
     */
    private PlayerState state;

    /**
     * Content player; getPosition, getDuration and the parameter calls read from it even while an
     * ad is showing.
     */
    private IAdsPlayer mainPlayer;
    /**
     * The two video ad players are used in turn by selectAdPlayer, so one can load the next ad
     * while the other plays.
     */
    private IAdsPlayer videoPlayer2;
    private IAdsPlayer videoPlayer3;
    /**
     * The two image ad players, used in turn the same way as the video pair.
     */
    private IAdsPlayer imagePlayer1;
    private IAdsPlayer imagePlayer2;

    /**
     * Shared by both image players, the scheduler and the loader; only release releases it.
     */
    private AdsRequestManager requestManager;
    private AdsLoader adsLoader;
    /**
     * Holds the tunnel list and positions, answers when to preload or start a break, and sends the
     * tracking requests.
     */
    private AdTunnelScheduler tunnelScheduler;
    private ClickController clickController;

    /**
     * Bound to the main looper, so posted tasks run on the main thread whatever thread built this
     * object.
     */
    private Handler mainHandler;
    /**
     * Held from setSource, seekTo or play until pause, close or release, to keep the screen on
     * during playback.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * The caller's container, the black overlay placed inside it, and the fullscreen flag and
     * click listener that only the content player gets in swapOutput.
     */
    private FrameLayout adContainer;
    private View.OnClickListener clickListener;
    private FrameLayout overlayView;
    private boolean overlayFullscreen;
    private IAdsPlayer.VideoScalingMode scalingMode =
            IAdsPlayer.VideoScalingMode.FIT;

    /**
     * A non-null vastUrl selects ad-URL mode; preferDirectPlay with no vastUrl selects tunnelMode
     * at the next setSource or seekTo.
     */
    private String sourceUrl;
    private String vastUrl;
    private boolean preferDirectPlay;
    /**
     * When true, reaching OPEN starts playback; play called before OPEN also sets it.
     */
    private boolean autoPlay = true;

    /**
     * Guards almost all mutable state; Java monitors are reentrant, so the nested synchronized
     * methods below can call each other freely.
     */
    private final Object lock = new Object();

    private boolean tunnelMode;
    /**
     * requestSent makes the ad load happen once per source, and adRequested makes the first break
     * start once per source.
     */
    private boolean requestSent;
    private boolean adRequested;
    /**
     * Content position to return to after a tunnel in tunnelMode; zero means there is none.
     */
    private long resumePosition;
    /**
     * Only 0 or 1 is ever set here: play sets 1 and pause sets 0, so elsewhere it works as a
     * "should be playing" flag.
     */
    private double volume;
    /**
     * Set by every seek, so that the next content progress callback is dropped and not reported.
     */
    private boolean skipNextProgress;

    private AdTunnel currentTunnel;
    /**
     * The value from getTunnelEnd for the current tunnel; in tunnelMode, passing this position
     * ends the tunnel.
     */
    private long nextTunnelStart;
    /**
     * adBreakActive means the break's ads are being prepared, interruptActive means the break
     * should be on screen, and tunnelInterrupted means content was actually interrupted and
     * START_AD_TUNNEL was sent.
     */
    private boolean adBreakActive;
    private boolean interruptActive;
    private boolean tunnelInterrupted;
    /**
     * Set when the active ad player reports volume 0, so that the resume tracking is sent only
     * after a tracked pause.
     */
    private boolean pausedForAd;

    /**
     * Error for the ad after the current one, found while preloading it; it is reported when the
     * current ad completes, instead of the next ad being played.
     */
    AdsError pendingError = null;
    private Ad activeAd;
    /**
     * pendingAd and nextAdPlayer are the ad being preloaded and its player; activeAd and adPlayer
     * are the ones playing.
     */
    private Ad pendingAd;
    private IAdsPlayer adPlayer;
    private IAdsPlayer nextAdPlayer;
    /**
     * The last video and image players handed out, used by selectAdPlayer to alternate; clearing
     * them makes the next break start with the first player of each pair.
     */
    private IAdsPlayer videoAdPlayer;
    private IAdsPlayer imageAdPlayer;

    /**
     * The player whose view currently sits in the overlay; null means nothing is attached.
     */
    private IAdsPlayer currentOutput;
    /**
     * switchOutput uses switchLock and outputSwitched so that a thread other than main waits until
     * the posted view swap has run.
     */
    private final Object switchLock = new Object();
    private boolean outputSwitched;

    /**
     * Built once per source by initSessionOptions; resetState clears it so the next session builds
     * it again.
     */
    private AdsOptions sessionOptions;
    /**
     * Quartile flags, so that each quartile is tracked once per ad; resetAdProgress clears them.
     */
    private boolean firstQuartileSent;
    private boolean midpointSent;
    private boolean thirdQuartileSent;

    /**
     * A seek asked for before OPEN, applied when the content player opens; zero means none.
     */
    private long pendingSeekPosition;
    /**
     * Becomes true only when handleMainPlayerState handles OPEN; until then, position, volume and
     * most state callbacks are ignored.
     */
    private boolean streamLoaded;

    /**
     * Builds all five players, registers this object as the listener of each, and wires the
     * scheduler, loader and click controller to the shared request manager.
     */
    public AdsPlayer(Context context) {
        this.context = context;
        this.state = PlayerState.INITIALIZED;
        this.options = new AdsOptions();

        mainPlayer = AdsPlayerFactory.createPlayer(context);
        mainPlayer.setFullscreen(false);
        // The buffer length goes to the content player only, as a string parameter.
        mainPlayer.setParameter("max_buffer_length", Integer.toString(10000));
        mainPlayer.addListener(this);

        videoPlayer2 = AdsPlayerFactory.createPlayer(context);
        // Only players that implement IAdsPlayerInternal get the ad URL; others are used without
        // it.
        if (videoPlayer2 instanceof IAdsPlayerInternal) {
            ((IAdsPlayerInternal) videoPlayer2).setAdUrl("pdl");
        }
        videoPlayer2.setFullscreen(false);
        videoPlayer2.addListener(this);

        videoPlayer3 = AdsPlayerFactory.createPlayer(context);
        if (videoPlayer3 instanceof IAdsPlayerInternal) {
            ((IAdsPlayerInternal) videoPlayer3).setAdUrl("pdl");
        }
        videoPlayer3.setFullscreen(false);
        videoPlayer3.addListener(this);

        requestManager = AdsPlayerFactory.getRequestManager();

        imagePlayer1 = new ImageAdsPlayer(context, requestManager);
        imagePlayer1.setFullscreen(false);
        imagePlayer1.addListener(this);

        imagePlayer2 = new ImageAdsPlayer(context, requestManager);
        imagePlayer2.setFullscreen(false);
        imagePlayer2.addListener(this);

        tunnelScheduler = new AdTunnelScheduler(requestManager);
        tunnelScheduler.setListener(this);

        adsLoader = new AdsLoader(this.context, requestManager, tunnelScheduler);
        adsLoader.setListener(this);

        clickController = new ClickController(context);
        clickController.addListener(this);

        final PowerManager powerManager =
                (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on while held, and ON_AFTER_RELEASE briefly
        // extends screen-on after release.
        wakeLock =
                powerManager.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                                PowerManager.ON_AFTER_RELEASE,
                        "AdsPlayer:WakeLock"
                );
        mainHandler = new Handler(Looper.getMainLooper());
        listeners = new CopyOnWriteArraySet<IAdsPlayerListener>();
    }

    /**
     * Runs only while sessionOptions is null, so repeated calls from play do nothing within a
     * session.
     */
    private void initSessionOptions() {
        if (sessionOptions != null) {
            return;
        }

        // Parameters are read through getParameter, that is from the content player, so they must
        // be set with setParameter before the first play.
        String opt = getParameter("ads_open_session_timeout");
        if (opt != null) {
            try {
                // A value that is not a number leaves the timeout as it was.
                options.setTimeoutMillis(Integer.parseInt(opt));
            } catch (NumberFormatException ignored) {}
        }

        opt = getParameter("ads_validate_mediafile_dimensions");
        if (opt != null) {
            // "1" or "true" in any case gives true, and any other value gives false, for
            // setAllowPause.
            boolean skip =
                    opt.equals("1") || opt.equalsIgnoreCase("true");
            options.setAllowPause(skip);
        }

        // After this point the players and the scheduler get their request options from
        // sessionOptions, not from options.
        sessionOptions = new AdsOptions(options);

        // The content player gets the VAST request options, the scheduler gets the tracking
        // options, and all four ad players get the MAST options.
        if (mainPlayer instanceof IAdsPlayerInternal) {
            ((IAdsPlayerInternal) mainPlayer)
                    .load(sessionOptions.getVastRequestOptions());
        }
        tunnelScheduler.setRequestOptions(sessionOptions.getTrackingRequestOptions());
        AdsRequestOptions mastOpts = sessionOptions.getMastRequestOptions();
        if (videoPlayer2 instanceof IAdsPlayerInternal) {
            ((IAdsPlayerInternal) videoPlayer2).load(mastOpts);
        }
        if (videoPlayer3 instanceof IAdsPlayerInternal) {
            ((IAdsPlayerInternal) videoPlayer3).load(mastOpts);
        }
        if (imagePlayer1 instanceof IAdsPlayerInternal) {
            ((IAdsPlayerInternal) imagePlayer1).load(mastOpts);
        }
        if (imagePlayer2 instanceof IAdsPlayerInternal) {
            ((IAdsPlayerInternal) imagePlayer2).load(mastOpts);
        }
    }

    /**
     * Ends the current break after a seek. It always runs on the main thread through resumeOnMain.
     */
    private void resumeAfterTunnel() {
        synchronized (lock) {
            if (tunnelMode) {
                long position = 0;
                // In tunnelMode, an interrupting tunnel is ended and content jumps to its end, but
                // a stored resumePosition wins. For example, with tunnel end 60000 and
                // resumePosition 90000, the seek goes to 90000.
                boolean wasInterrupted = tunnelInterrupted;
                if (tunnelInterrupted) {
                    tunnelInterrupted = false;
                    endTunnel(currentTunnel);
                    position = nextTunnelStart;
                }
                if (resumePosition > 0) {
                    position = resumePosition;
                }
                if (position > 0)
                    seekInternal(position, true);
                if (wasInterrupted)
                    dispatchEvent(
                            new AdsEvent(EventType.RESUME_STREAM)
                    );
            } else if (adBreakActive) {
                // In ad-URL mode, an ad cut short is ended without being reported as completed to
                // the scheduler, and then the whole break is reset.
                if (tunnelInterrupted)
                    endAd(activeAd, false);
                resetAdBreak();
            }
        }
    }

    private void seekInternal(long position, boolean isResume) {
        synchronized (lock) {
            // Before OPEN, only the last requested position is kept; handleMainPlayerState applies
            // it on OPEN. Position 0 counts as "none".
            if (state.ordinal() < PlayerState.OPEN.ordinal()) {
                pendingSeekPosition = position;
                return;
            }

            setState(PlayerState.SEEKING, position, null);
            skipNextProgress = true;

            // In tunnelMode the content player itself holds the ads, so the seek only moves the
            // scheduler and the content player.
            if (tunnelMode) {
                if (isResume) {
                    // A resume jumps to the tunnel after resumePosition, or to the next tunnel,
                    // and clears resumePosition so it is used once.
                    if (resumePosition > 0) {
                        tunnelScheduler.moveToTunnelAfter(resumePosition);
                        resumePosition = 0;
                    } else {
                        tunnelScheduler.moveToNextTunnel();
                    }
                    currentTunnel = tunnelScheduler.getCurrentTunnel();
                    nextTunnelStart = tunnelScheduler.getTunnelEnd();
                } else {
                    // Seeks made by the user while a tunnel is interrupting are ignored; the
                    // player is not moved.
                    if (tunnelInterrupted) {
                        return;
                    }
                    tunnelScheduler.updatePosition(position);
                    currentTunnel = tunnelScheduler.getCurrentTunnel();
                    nextTunnelStart = tunnelScheduler.getTunnelEnd();

                    // A target at or past the current tunnel's start is moved back to that start
                    // so the tunnel plays first. resumePosition is raised to at least the tunnel
                    // end. For example, setPosition(45000) with a tunnel at 30000..60000 seeks to
                    // 30000 and leaves resumePosition at 60000.
                    if (
                            currentTunnel != null &&
                            position >= currentTunnel.getStartPosition()
                    ) {
                        position = currentTunnel.getStartPosition();
                        if (resumePosition < nextTunnelStart)
                            resumePosition = nextTunnelStart;
                    }
                }

                // Pause, seek, then play again only if playback was running (volume > 0), so a
                // seek while paused stays paused.
                mainPlayer.pause();
                mainPlayer.setPosition(position);
                if (volume > 0) {
                    mainPlayer.play();
                }
            } else if (requestSent) {
                final long target = position;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        seekToContent(target);
                    }
                });
            } else {
                mainPlayer.pause();
                mainPlayer.setPosition(position);
                if (volume > 0) {
                    mainPlayer.play();
                }
            }
        }
    }

    /**
     * Runs on the main thread through dispatchAdState, and only for the current adPlayer; the
     * preloading player's callbacks go to onPreloadState.
     */
    private void handleAdPlayerState(
            IAdsPlayer player,
            PlayerState state,
            long extra
    ) {
        switch (state) {
            case OPEN:
                synchronized (lock) {
                    // The ad is ready and the break should be showing: pause content if it plays,
                    // put the ad in the overlay and play it.
                    if (interruptActive) {
                        if (mainPlayer.getVolume() > 0) {
                            mainPlayer.pause();
                        }
                        switchOutput(player);
                        player.play();
                        if (mainPlayer.getPosition() > 0) {
                            mainPlayer.setPosition(mainPlayer.getPosition());
                        }
                        dispatchEvent(
                                new AdsEvent(EventType.INTERRUPT_STREAM)
                        );
                        // tunnelInterrupted makes START_AD_TUNNEL fire once per break, even when
                        // several ads in it reach OPEN.
                        if (!tunnelInterrupted) {
                            tunnelInterrupted = true;
                            startTunnel(currentTunnel);
                        }
                        startAd(activeAd);
                    }

                    // While a break is active, the following ad is loaded into the other player of
                    // its type. An ad without a valid media file only records a 403 error, which
                    // is reported when the current ad ends.
                    if (adBreakActive) {
                        pendingAd = currentTunnel.nextAd();
                        resetAdProgress();
                        if (pendingAd != null) {
                            if (pendingAd.hasValidMediaFile()) {
                                preloadAd(pendingAd);
                                if (pendingAd != null) {
                                    nextAdPlayer = selectAdPlayer(pendingAd);
                                    nextAdPlayer.setSource(pendingAd.getMediaUrl());
                                }
                            } else {
                                pendingError =
                                        new AdsError(
                                                EventType.VAST_ERROR,
                                                EventCode.VAST_ERROR_403
                                        );
                            }
                        }
                    }
                }
                break;

            // Any ad player error ends the whole break after it is reported against the active ad,
            // with the code mapped from extra by mapErrorCode.
            case ERROR:
                synchronized (lock) {
                    EventCode code = mapErrorCode(extra);
                    AdsError error = new AdsError(EventType.VAST_ERROR, code);
                    reportError(activeAd, error);
                    resetAdBreak();
                }
                break;

            case COMPLETED:
                synchronized (lock) {
                    if (adPlayer != null) {
                        adPlayer.close();
                    }
                    // The finished ad is reported as completed, and activeAd moves to the next ad
                    // of the tunnel before advanceToNextAd. A pending error is therefore reported
                    // against the ad it belongs to.
                    endAd(activeAd, true);
                    activeAd = currentTunnel.goToNextAd();
                    // With nothing preloaded and no pending error, the tunnel has no more ads and
                    // the break ends.
                    if (nextAdPlayer != null || pendingError != null) {
                        advanceToNextAd();
                    } else {
                        resetAdBreak();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Runs on the main thread through dispatchMainState and turns content player states into this
     * player's own states and events.
     */
    private void handleMainPlayerState(
            PlayerState state,
            long extra,
            String message
    ) {
        switch (state) {
            case OPEN:
                synchronized (lock) {
                    // Opening the stream turns on position, volume and ad-state handling, applies
                    // a seek stored earlier, then announces STREAM_LOADED and OPEN.
                    streamLoaded = true;
                    if (pendingSeekPosition > 0) {
                        mainPlayer.setPosition(pendingSeekPosition);
                        pendingSeekPosition = 0;
                    }
                    AdsEvent event = new AdsEvent(EventType.STREAM_LOADED);
                    event.setMediaUrl(sourceUrl);
                    dispatchEvent(event);
                    setStateWithoutData(PlayerState.OPEN);
                    // Set by play before OPEN or by setFullscreen; when false, the caller must
                    // call play.
                    if (autoPlay) {
                        play();
                    }
                }
                break;

            case ERROR:
                synchronized (lock) {
                    dispatchEvent(
                            new AdsError(
                                    EventType.PLAYER_ERROR,
                                    EventCode.PLAYER_ERROR
                            )
                    );
                    // The listener first gets a PLAYER_ERROR event, then the ERROR state with the
                    // player's extra code and message.
                    setState(PlayerState.ERROR, extra, message);
                }
                break;

            case COMPLETED:
                synchronized (lock) {
                    // When content ends and the current tunnel is an endroll, the endroll break is
                    // started, with preload first if needed, and shown. COMPLETED is sent later,
                    // by resetAdBreak, once the break ends.
                    if (
                            currentTunnel != null &&
                            currentTunnel.getType() == IAdTunnel.TunnelType.ENDROLL
                    ) {
                        if (!adBreakActive) {
                            beginAdBreak();
                        }
                        if (!interruptActive) {
                            dispatchEvent(
                                    new AdsEvent(EventType.INTERRUPT_STREAM)
                            );
                            interruptWithAd();
                        }
                    } else {
                        switchOutput(null);
                        setStateWithoutData(PlayerState.COMPLETED);
                    }
                }
                break;

            case BUFFERING:
                synchronized (lock) {
                    // Buffering and playing are forwarded only on a change, so repeated reports
                    // give a single listener notification.
                    if (this.state != PlayerState.BUFFERING) {
                        setStateWithoutData(PlayerState.BUFFERING);
                    }
                }
                break;

            case PLAYING:
                synchronized (lock) {
                    if (this.state != PlayerState.PLAYING) {
                        setStateWithoutData(PlayerState.PLAYING);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * On the main thread the task runs at once, still under any lock the caller holds; from other
     * threads it is posted and runs later, after the caller has returned.
     */
    private void runOnMainThread(Runnable task) {
        if (task == null) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * Detaches the current output's view and empties the overlay. Does nothing if attachView never
     * created an overlay.
     */
    protected void clearOverlay() {
        if (overlayView == null) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            swapOutput(currentOutput, null);
            overlayView.removeAllViews();
        } else {
            // The fields are captured before posting because close calls resetState right after
            // this, which clears currentOutput before the posted task would run.
            final IAdsPlayer output = currentOutput;
            final FrameLayout overlay = overlayView;

            mainHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            swapOutput(output, null);
                            overlay.removeAllViews();
                        }
                    }
            );
        }
    }

    /**
     * Ends the current break: closes both ad players, moves the scheduler on, clears all ad state
     * and returns the screen to content. With no current tunnel it does nothing.
     */
    protected void resetAdBreak() {
        synchronized (lock) {
            if (currentTunnel == null) {
                return;
            }

            boolean wasInterrupted = tunnelInterrupted;

            // END_AD_TUNNEL is sent only if the break actually interrupted content.
            if (wasInterrupted) {
                endTunnel(currentTunnel);
            }

            if (adPlayer != null) {
                adPlayer.close();
            }

            if (nextAdPlayer != null) {
                nextAdPlayer.close();
            }

            // After a preroll, every tunnel up to the present content position is skipped; after
            // any other tunnel only that tunnel is skipped.
            if (currentTunnel.getType() == IAdTunnel.TunnelType.PREROLL) {
                tunnelScheduler.skipTunnelsUntil(mainPlayer.getPosition());
            } else {
                tunnelScheduler.skipCurrentTunnel();
            }

            currentTunnel = tunnelScheduler.getCurrentTunnel();
            adBreakActive = false;
            interruptActive = false;
            tunnelInterrupted = false;
            pausedForAd = false;
            adPlayer = null;
            nextAdPlayer = null;
            videoAdPlayer = null;
            imageAdPlayer = null;
            activeAd = null;
            pendingAd = null;
            pendingError = null;
            resetAdProgress();

            // Content resumes only if it was playing, and RESUME_STREAM is sent only after a real
            // interruption. If content already finished, as after an endroll, the overlay is
            // cleared and COMPLETED is reported.
            if (mainPlayer.getState() != PlayerState.COMPLETED) {
                switchOutput(mainPlayer);
                if (volume > 0) {
                    mainPlayer.play();
                }
                if (wasInterrupted) {
                    dispatchEvent(
                            new AdsEvent(EventType.RESUME_STREAM)
                    );
                }
            } else {
                switchOutput(null);
                setStateWithoutData(PlayerState.COMPLETED);
            }
        }
    }

    /**
     * Seek for ad-URL mode, run on the main thread. resumeOnMain therefore runs resumeAfterTunnel
     * inline first, which ends any break in progress.
     */
    protected void seekToContent(long position) {
        synchronized (lock) {
            resumeOnMain();
            mainPlayer.pause();
            mainPlayer.setPosition(position);

            // Tunnels that start before the target are skipped, so seeking past a midroll does not
            // play it.
            tunnelScheduler.skipTunnelsUntil(position);
            currentTunnel = tunnelScheduler.getCurrentTunnel();

            adBreakActive = false;
            interruptActive = false;
            tunnelInterrupted = false;
            pausedForAd = false;
            adPlayer = null;
            nextAdPlayer = null;
            videoAdPlayer = null;
            imageAdPlayer = null;
            activeAd = null;
            pendingAd = null;
            pendingError = null;
            resetAdProgress();

            // If the target lies inside the scheduler's preload or start window, the break is
            // prepared or started at once. Content is shown only when no break took over.
            if (tunnelScheduler.shouldPreloadTunnel(position)) {
                beginAdBreak();
            }
            if (tunnelScheduler.shouldStartTunnel(position)) {
                interruptWithAd();
            }

            if (!interruptActive) {
                switchOutput(mainPlayer);
                if (volume > 0) {
                    mainPlayer.play();
                }
            }
        }
    }

    /**
     * Maps a player error extra: 2 gives 401, 3 gives 405, 13 gives 402, and any other value,
     * including 0, gives 400.
     */
    protected EventCode mapErrorCode(long error) {
        if (error == 2) {
            return EventCode.VAST_ERROR_401;
        } else if (error == 3) {
            return EventCode.VAST_ERROR_405;
        } else if (error == 13) {
            return EventCode.VAST_ERROR_402;
        }

        return EventCode.VAST_ERROR_400;
    }

    /**
     * Returns the other player of the ad's type than the one used last. For three video ads in a
     * row the result is videoPlayer2, videoPlayer3, videoPlayer2. When nothing has been used yet,
     * the first player of the pair is returned.
     */
    protected IAdsPlayer selectAdPlayer(Ad ad) {
        synchronized (lock) {
            if (ad.getAdType() == IAd.AdType.IMAGE) {
                if (imageAdPlayer != imagePlayer2 && imageAdPlayer != null) {
                    imageAdPlayer = imagePlayer2;
                } else {
                    imageAdPlayer = imagePlayer1;
                }
                ((ImageAdsPlayer) imageAdPlayer).setDuration(ad.getDisplayDuration());
                return imageAdPlayer;
            } else {
                if (videoAdPlayer != videoPlayer3 && videoAdPlayer != null) {
                    videoAdPlayer = videoPlayer3;
                } else {
                    videoAdPlayer = videoPlayer2;
                }
                return videoAdPlayer;
            }
        }
    }

    /**
     * Marks the break active, sends PRELOAD_AD_TUNNEL and loads the tunnel's current ad into an ad
     * player. That player's OPEN later arrives in handleAdPlayerState, which plays it if the break
     * has been started.
     */
    protected void beginAdBreak() {
        synchronized (lock) {
            if (currentTunnel == null) {
                return;
            }

            adBreakActive = true;
            preloadTunnel(currentTunnel);
            if (currentTunnel == null) {
                return;
            }

            activeAd = currentTunnel.currentAd();
            resetAdProgress();
            if (activeAd != null) {
                if (activeAd.hasValidMediaFile()) {
                    preloadAd(activeAd);
                    if (activeAd != null) {
                        adPlayer = selectAdPlayer(activeAd);
                        adPlayer.setSource(activeAd.getMediaUrl());
                    }
                } else {
                    AdsError error =
                            new AdsError(
                                    EventType.VAST_ERROR,
                                    EventCode.VAST_ERROR_403
                            );
                    reportError(activeAd, error);
                    resetAdBreak();
                }
            }
        }
    }

    /**
     * consume is true only when the ad played to its end, so the scheduler learns only of
     * completed ads. The click target is cleared in both cases.
     */
    protected void endAd(Ad ad, boolean consume) {
        if (ad == null) {
            return;
        }

        clickController.setAd(null);
        if (consume) {
            tunnelScheduler.onAdCompleted(ad);
        }
        AdsEvent event = new AdsEvent(EventType.END_AD);
        event.setAd(ad);
        dispatchEvent(event);
    }

    /**
     * Sends the error to listeners. For VAST errors, it also sends one tracking error per ad error
     * URL and, if the ad came from a VMAP container, one per container error URL. Other error
     * types are only dispatched.
     */
    protected void reportError(Ad ad, AdsError error) {
        if (ad == null || error == null) {
            return;
        }

        error.setAd(ad);
        dispatchEvent(error);
        if (error.getType() != EventType.VAST_ERROR) {
            return;
        }

        List<String> adErrorUrls = ad.getErrorUrls();
        if (adErrorUrls != null) {
            String preset = ad.getVastTrackingInfo();
            for (String url : adErrorUrls) {
                AdsError trackingError = new AdsError(
                        EventType.TRACKING_VAST_ERROR,
                        error.getCode()
                );
                trackingError.setDomain(preset);
                trackingError.setUrl(url);
                trackingError.setAd(ad);
                tunnelScheduler.sendError(trackingError);
            }
        }

        Ad.ContainerType containerType = ad.getContainerType();
        List<String> mastErrorUrls = ad.getContainerErrorUrls();
        if (containerType == Ad.ContainerType.VMAP &&
                mastErrorUrls != null) {
            String preset = ad.getVmapTrackingInfo();
            for (String url : mastErrorUrls) {
                AdsError trackingError = new AdsError(
                        EventType.TRACKING_VMAP_ERROR,
                        error.getCode()
                );
                trackingError.setDomain(preset);
                trackingError.setUrl(url);
                tunnelScheduler.sendError(trackingError);
            }
        }
    }

    protected void preloadAd(Ad ad) {
        if (ad == null) {
            return;
        }

        AdsEvent event = new AdsEvent(EventType.PRELOAD_AD);
        event.setAd(ad);
        dispatchEvent(event);
    }

    /**
     * Sends START_AD, sets or clears the click-through target, then tracks impression, start and
     * creativeView, in that order.
     */
    protected void startAd(Ad ad) {
        if (ad == null) {
            return;
        }

        AdsEvent event = new AdsEvent(EventType.START_AD);
        event.setAd(ad);
        dispatchEvent(event);

        if (ad.hasClickThrough()) {
            AdsEvent clickEvent =
                    new AdsEvent(EventType.CLICKTHROUGH_AVAILABLE);
            // The click-through event and the click controller take activeAd, not the ad passed
            // in.
            clickEvent.setAd(activeAd);
            dispatchEvent(clickEvent);
            clickController.setAd(activeAd);
        } else {
            clickController.setAd(null);
        }

        tunnelScheduler.trackImpression(ad);
        tunnelScheduler.trackStart(ad);
        tunnelScheduler.trackCreativeView(ad);
    }

    /**
     * Clears the click target, so clicks on the overlay stop going to the ended tunnel's ad.
     */
    protected void endTunnel(AdTunnel tunnel) {
        if (tunnel == null) {
            return;
        }

        clickController.setAd(null);
        AdsEvent event = new AdsEvent(EventType.END_AD_TUNNEL);
        event.setTunnel(tunnel);
        dispatchEvent(event);
    }

    protected void preloadTunnel(AdTunnel tunnel) {
        if (tunnel == null) {
            return;
        }

        AdsEvent event = new AdsEvent(EventType.PRELOAD_AD_TUNNEL);
        event.setTunnel(tunnel);
        dispatchEvent(event);
    }

    protected void startTunnel(AdTunnel tunnel) {
        if (tunnel == null) {
            return;
        }

        AdsEvent event = new AdsEvent(EventType.START_AD_TUNNEL);
        event.setTunnel(tunnel);
        dispatchEvent(event);
    }

    /**
     * Tracks quartiles from the ad position, each once per ad. For example, with duration 20000
     * and position 10000 the ratio is 0.5, so the first quartile and the midpoint are both sent if
     * not sent yet. With duration 0 and position > 0 the ratio is Infinity and all three fire;
     * with position 0 it is NaN and none fire.
     */
    protected void dispatchAdProgress(
            final long position,
            final long duration
    ) {
        synchronized (lock) {
            if (!firstQuartileSent && (position / (double) duration) >= 0.25) {
                firstQuartileSent = true;
                tunnelScheduler.trackFirstQuartile(activeAd);
            }
            if (!midpointSent && (position / (double) duration) >= 0.5) {
                midpointSent = true;
                tunnelScheduler.trackMidpoint(activeAd);
            }
            if (
                    !thirdQuartileSent && (position / (double) duration) >= 0.75
            ) {
                thirdQuartileSent = true;
                tunnelScheduler.trackThirdQuartile(activeAd);
            }

            // Ad progress reaches listeners through onDurationChanged, so it stays apart from
            // content progress, which uses onPositionChanged.
            AdsExecutor.getInstance().execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            Iterator<IAdsPlayerListener> iter =
                                    listeners.iterator();
                            while (iter.hasNext()) {
                                IAdsPlayerListener listener = iter.next();
                                listener.onDurationChanged(
                                        AdsPlayer.this,
                                        position,
                                        duration
                                );
                            }
                        }
                    }
            );
        }
    }

    /**
     * Decides from content position when breaks begin and end. With no current tunnel, it only
     * forwards the position.
     */
    protected void onContentProgress(
            final long position,
            final long duration
    ) {
        synchronized (lock) {
            if (currentTunnel == null) {
                dispatchContentPosition(position, duration);
                return;
            }
            // The first update after a seek may still carry the old position, so it is dropped and
            // not forwarded.
            if (skipNextProgress) {
                skipNextProgress = false;
                return;
            }

            if (tunnelMode) {
                if (currentTunnel != null) {
                    // A resume point before the current tunnel's start is no longer valid and is
                    // dropped. For example, resumePosition 20000 with a tunnel at 30000 is
                    // cleared.
                    if (
                            resumePosition > 0 &&
                            resumePosition < currentTunnel.getStartPosition()
                    ) {
                        resumePosition = 0;
                    }

                    // Reaching the tunnel start marks content as interrupted and tells the
                    // scheduler. Passing the tunnel end ends the tunnel and then jumps to
                    // resumePosition or advances to the next tunnel.
                    if (!tunnelInterrupted) {
                        if (
                                position >=
                                currentTunnel.getStartPosition()
                        ) {
                            tunnelInterrupted = true;
                            tunnelScheduler.onTunnelStarted(
                                    currentTunnel.getStartPosition()
                            );
                            startTunnel(currentTunnel);
                        }
                    } else if (position > nextTunnelStart) {
                        tunnelInterrupted = false;
                        nextTunnelStart = 0;
                        endTunnel(currentTunnel);
                        if (resumePosition > 0) {
                            seekInternal(resumePosition, true);
                        } else {
                            tunnelScheduler.moveToNextTunnel();
                            currentTunnel = tunnelScheduler.getCurrentTunnel();
                            nextTunnelStart = tunnelScheduler.getTunnelEnd();
                        }
                        dispatchEvent(
                                new AdsEvent(EventType.RESUME_STREAM)
                        );
                    }
                }
            } else {
                // In ad-URL mode the scheduler's windows trigger preload and then interruption on
                // the main thread. The flags keep them from being asked for again once set.
                if (
                        !adBreakActive &&
                        tunnelScheduler.shouldPreloadTunnel(position)
                ) {
                    runOnMainThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    beginAdBreak();
                                }
                            }
                    );
                }
                if (
                        !interruptActive &&
                        tunnelScheduler.shouldStartTunnel(position)
                ) {
                    runOnMainThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    interruptWithAd();
                                }
                            }
                    );
                }
            }

            dispatchContentPosition(position, duration);
        }
    }

    /**
     * Sends the content position to every listener on the executor thread.
     */
    private void dispatchContentPosition(final long position, final long duration) {
        AdsExecutor.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        Iterator<IAdsPlayerListener> iter =
                                listeners.iterator();
                        while (iter.hasNext()) {
                            IAdsPlayerListener listener = iter.next();
                            listener.onPositionChanged(
                                    AdsPlayer.this,
                                    position,
                                    duration
                            );
                        }
                    }
                }
        );
    }

    /**
     * The preloading player only matters when it fails: its error becomes pendingError, and
     * advanceToNextAd reports that instead of playing the ad. Its other states are ignored until
     * it becomes adPlayer.
     */
    protected void onPreloadState(
            IAdsPlayer player,
            PlayerState state,
            long extra,
            String message
    ) {
        switch (state) {
            case ERROR:
                EventCode code = mapErrorCode(extra);
                pendingError = new AdsError(EventType.VAST_ERROR, code);
                break;

            default:
                break;
        }
    }

    /**
     * Runs resumeAfterTunnel on the main thread, at once if already there.
     */
    public void resumeOnMain() {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        resumeAfterTunnel();
                    }
                }
        );
    }

    @Override
    public void onAdsManagerReady() {
        play();
    }

    @Override
    public void setMuted(boolean mute) {
        preferDirectPlay = mute;
        if (mute) vastUrl = null;
    }

    IAdsPlayer getMainPlayer() {
        return mainPlayer;
    }

    /**
     * Clears per-source state. tunnelMode, vastUrl, preferDirectPlay, autoPlay, scalingMode and
     * the view fields are kept. Because volume returns to 0, the next play reports volume 1 again.
     */
    protected void resetState() {
        synchronized (lock) {
            sourceUrl = null;
            requestSent = false;
            adRequested = false;
            sessionOptions = null;
            currentOutput = null;
            adPlayer = null;
            nextAdPlayer = null;
            videoAdPlayer = null;
            imageAdPlayer = null;
            outputSwitched = false;
            currentTunnel = null;
            nextTunnelStart = 0;
            adBreakActive = false;
            interruptActive = false;
            tunnelInterrupted = false;
            pausedForAd = false;
            activeAd = null;
            pendingAd = null;
            pendingError = null;
            resetAdProgress();
            volume = 0;
            skipNextProgress = false;
            resumePosition = 0;
            streamLoaded = false;
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            // Pending main-thread tasks are dropped first, so queued state handlers do not run
            // against the reset state.
            mainHandler.removeCallbacksAndMessages(null);
            mainPlayer.close();
            videoPlayer2.close();
            videoPlayer3.close();
            imagePlayer1.close();
            imagePlayer2.close();
            tunnelScheduler.reset();
            clickController.setAd(null);
            clearOverlay();
            resetState();
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            // Unlike release, this keeps the request manager and the executor, and the state goes
            // back to INITIALIZED.
            setStateWithoutData(PlayerState.INITIALIZED);
        }
    }

    @Override
    public void onEvent(IAdsPlayer player, int event, Map<String,Object> data) {
        // event carrying the VMAP ad tunnels of the stream
        if (
                event == 268436488 &&
                tunnelMode
        ) {
            if (data == null) {
                tunnelMode = false;
                return;
            }

            // Tunnels are keyed by start position, with the preroll at 0. A midroll or endroll
            // with the same start as an earlier entry replaces it.
            HashMap<Long,AdTunnel> tunnels =
                    new HashMap<Long,AdTunnel>();
            AdTunnel preroll = (AdTunnel) data.get("preroll");
            if (preroll != null) {
                tunnels.put(0L, preroll);
            }
            ArrayList<AdTunnel> midrolls =
                    (ArrayList<AdTunnel>) data.get("midrolls");
            if (midrolls != null) {
                for (AdTunnel mid : midrolls) {
                    tunnels.put(mid.getStartPosition(), mid);
                }
            }
            AdTunnel endroll = (AdTunnel) data.get("endroll");
            if (endroll != null) {
                tunnels.put(endroll.getStartPosition(), endroll);
            }

            // No data or an empty tunnel list turns tunnelMode off for this source.
            if (tunnels.size() == 0) {
                tunnelMode = false;
                return;
            }

            tunnelScheduler.setTunnels(tunnels);
            currentTunnel = tunnelScheduler.getCurrentTunnel();
            nextTunnelStart = tunnelScheduler.getTunnelEnd();
        }

        AdsExecutor.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        Iterator<IAdsPlayerListener> iter =
                                listeners.iterator();
                        while (iter.hasNext()) {
                            IAdsPlayerListener listener = iter.next();
                            listener.onEvent(
                                    AdsPlayer.this,
                                    event,
                                    data
                            );
                        }
                    }
                }
        );
    }

    protected void resetAdProgress() {
        firstQuartileSent = false;
        midpointSent = false;
        thirdQuartileSent = false;
    }

    /**
     * Same flow as setSource but starts the content player with seekTo. close clears sourceUrl, so
     * STREAM_LOADED then carries a null media URL.
     */
    @Override
    public void seekTo(long position) {
        synchronized (lock) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
            close();
            setStateWithoutData(PlayerState.OPENING);
            // tunnelMode is on only when preferDirectPlay is set and no ad URL was given; the
            // content player is muted in that mode.
            tunnelMode = preferDirectPlay && vastUrl == null;
            mainPlayer.setMuted(tunnelMode);
            mainPlayer.seekTo(position);
        }
    }

    /**
     * Moves the overlay from the current output to target and applies the scaling mode to target.
     * Nothing happens when target is already the output.
     */
    protected void switchOutput(final IAdsPlayer target) {
        synchronized (lock) {
            final IAdsPlayer previous = currentOutput;
            if (previous == target) {
                return;
            }

            currentOutput = target;
            if (target != null) {
                target.setScalingMode(scalingMode);
            }
            if (Looper.getMainLooper() == Looper.myLooper()) {
                swapOutput(previous, target);
                return;
            }

            // Off the main thread, the swap is posted and the caller blocks until it has run, so
            // the new view is attached before the caller goes on. The main thread must not be
            // waiting for `lock` at that moment. The loop handles spurious wakeups, and an
            // interrupt does not end the wait.
            outputSwitched = false;
            synchronized (switchLock) {
                mainHandler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                swapOutput(previous, target);
                                outputSwitched = true;
                                synchronized (switchLock) {
                                    switchLock.notify();
                                }
                            }
                        }
                );

                while (!outputSwitched) {
                    try {
                        switchLock.wait();
                    } catch (InterruptedException ignored) {}
                }
            }
        }
    }

    public void setAdUrl(String adUrl) {
        // Null or empty URLs are ignored. A real URL turns preferDirectPlay off, so the next
        // source uses ad-URL mode.
        if (adUrl == null || adUrl.isEmpty()) {
            return;
        }
        vastUrl = adUrl;
        preferDirectPlay = false;
    }

    @Override
    public synchronized void attachView(
            FrameLayout container,
            boolean fullscreen,
            View.OnClickListener listener
    ) {
        // Throws IllegalArgumentException when called off the main thread, because Android views
        // may only be changed there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException(
                "This method should only be called on the main thread:" +
                " check code logic and fix it"
            );
        }

        FrameLayout oldContainer = adContainer;
        adContainer = container;
        overlayFullscreen = fullscreen;
        clickListener = listener;

        // The overlay is made once, on the first non-null container, and kept for the life of this
        // player. It is full-size and black, and carries the click controller.
        if (container != null && overlayView == null) {
            FrameLayout.LayoutParams matchParent =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
            overlayView = new FrameLayout(context);
            overlayView.setLayoutParams(matchParent);
            overlayView.setBackgroundColor(Color.BLACK);
            clickController.attachTo(overlayView);
        }

        // The overlay is removed from the old container before it is added again, because Android
        // rejects adding a view that still has a parent, even when the same container is passed
        // twice.
        if (oldContainer != null) {
            oldContainer.removeView(overlayView);
        }

        // The video players get setPlaying(true) when a container is attached and
        // setPlaying(false) when it is cleared.
        if (container != null) {
            if (mainPlayer instanceof IAdsPlayerInternal) {
                ((IAdsPlayerInternal) mainPlayer).setPlaying(true);
            }
            if (videoPlayer2 instanceof IAdsPlayerInternal) {
                ((IAdsPlayerInternal) videoPlayer2).setPlaying(true);
            }
            if (videoPlayer3 instanceof IAdsPlayerInternal) {
                ((IAdsPlayerInternal) videoPlayer3).setPlaying(true);
            }
            container.addView(overlayView);
        } else {
            if (mainPlayer instanceof IAdsPlayerInternal) {
                ((IAdsPlayerInternal) mainPlayer).setPlaying(false);
            }
            if (videoPlayer2 instanceof IAdsPlayerInternal) {
                ((IAdsPlayerInternal) videoPlayer2).setPlaying(false);
            }
            if (videoPlayer3 instanceof IAdsPlayerInternal) {
                ((IAdsPlayerInternal) videoPlayer3).setPlaying(false);
            }
        }
    }

    @Override
    public void onVolumeChanged(IAdsPlayer player, double newVolume) {
        synchronized (lock) {
            if (!streamLoaded) {
                return;
            }
            // Only the active ad player's volume is tracked. A drop to 0 is tracked as a pause,
            // and a later rise is tracked as a resume only after that pause. This player's own
            // volume is not changed.
            if (player == adPlayer) {
                if (newVolume == 0) {
                    pausedForAd = true;
                    tunnelScheduler.trackPause(activeAd);
                } else if (newVolume > 0 && pausedForAd == true) {
                    pausedForAd = false;
                    tunnelScheduler.trackResume(activeAd);
                }
            }
        }
    }

    @Override
    public double getVolume() {
        synchronized (lock) {
            return this.volume;
        }
    }

    @Override
    public void setSource(String url) {
        synchronized (lock) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
            close();
            setStateWithoutData(PlayerState.OPENING);
            sourceUrl = url;
            tunnelMode = preferDirectPlay && vastUrl == null;
            mainPlayer.setMuted(tunnelMode);
            mainPlayer.setSource(url);
        }
    }

    @Override
    public void onPositionChanged(
            IAdsPlayer player,
            long position,
            long duration
    ) {
        // Content progress drives the break logic and ad progress drives quartile tracking;
        // progress from the preloading player is ignored.
        synchronized (lock) {
            if (!streamLoaded) {
                return;
            }
            if (player == mainPlayer) {
                onContentProgress(position, duration);
            } else if (player == adPlayer) {
                dispatchAdProgress(position, duration);
            }
        }
    }

    @Override
    public void addListener(IAdsPlayerListener listener) {
        // A null listener throws IllegalArgumentException, and adding the same listener twice has
        // no effect.
        if (listener == null) {
            throw new IllegalArgumentException(
                    "The listener cannot be null"
            );
        }
        listeners.add(listener);
    }

    static public String getVersion() {
        return "5.3.5";
    }

    /**
     * The state is set at once on the calling thread, while listeners hear of it later on the
     * executor.
     */
    protected void setState(PlayerState newState, long extra, String message) {
        this.state = newState;

        AdsExecutor.getInstance().execute(
            new Runnable() {
                @Override
                public void run() {
                    Iterator<IAdsPlayerListener> iter = listeners.iterator();
                    while (iter.hasNext()) {
                        IAdsPlayerListener listener = iter.next();
                        listener.onStateChanged(
                                AdsPlayer.this,
                                newState,
                                extra,
                                message
                        );
                    }
                }
            }
        );
    }

    @Override
    public boolean isPlaying() {
        // Every state whose ordinal is at or after PLAYING counts as playing.
        return this.state.ordinal() >= PlayerState.PLAYING.ordinal();
    }

    public void removeListener(IAdsPlayerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sets the given value as the user agent of all four request option groups in options.
     */
    public void addExcludedValue(String blocked) {
        options.getVastRequestOptions().setUserAgent(blocked);
        options.getVmapRequestOptions().setUserAgent(blocked);
        options.getMastRequestOptions().setUserAgent(blocked);
        options.getTrackingRequestOptions().setUserAgent(blocked);
    }

    @Override
    public void setScalingMode(IAdsPlayer.VideoScalingMode mode) {
        this.scalingMode = mode;
        if (currentOutput != null) {
            currentOutput.setScalingMode(mode);
        }
    }

    /**
     * The first argument's view is detached and the second is attached to the overlay. Only the
     * content player gets the fullscreen flag and the caller's click listener; ads get neither,
     * since ad clicks go through the click controller.
     */
    protected void swapOutput(IAdsPlayer target, IAdsPlayer prev) {
        if (target != null) {
            target.attachView(null, false, null);
        }
        if (prev == mainPlayer) {
            prev.attachView(
                overlayView,
                overlayFullscreen,
                clickListener
            );
        } else if (prev != null) {
            prev.attachView(overlayView, false, null);
        }
    }

    @Override
    public void pause() {
        // Releases the wake lock, pauses whichever player is on screen, and reports volume 0 once.
        // The task reads volume when it runs, not when it was posted.
        synchronized (lock) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (currentOutput != null) {
                currentOutput.pause();
            }
            if (volume > 0) {
                volume = 0;
                AdsExecutor.getInstance().execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                Iterator<IAdsPlayerListener> iter =
                                        listeners.iterator();
                                while (iter.hasNext()) {
                                    IAdsPlayerListener listener = iter.next();
                                    listener.onVolumeChanged(
                                            AdsPlayer.this,
                                            volume
                                    );
                                }
                            }
                        }
                );
            }
        }
    }

    @Override
    public void play() {
        synchronized (lock) {
            if (state.ordinal() < PlayerState.OPEN.ordinal()) {
                autoPlay = true;
                return;
            }

            if (state == PlayerState.OPEN) {
                initSessionOptions();
            }

            // The first play with an ad URL starts the ad load and returns; onAdsManagerReady
            // calls play again later. If load returns false, an error carrying the URL is sent and
            // content plays without waiting.
            if (vastUrl != null && !requestSent) {
                requestSent = true;
                initSessionOptions();
                if (
                    adsLoader.load(
                        vastUrl,
                        mainPlayer.getPosition(),
                        mainPlayer.getDuration(),
                        sessionOptions
                    )
                ) return;
                AdsError error = new AdsError(
                        EventType.COULD_NOT_LOAD_FILE_ERROR,
                        EventCode.COULD_NOT_LOAD_FILE_ERROR
                );
                error.setUrl(vastUrl);
                dispatchEvent(error);
            }

            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
            setStateWithoutData(PlayerState.PLAYING);

            // Volume goes from 0 to 1 and listeners hear of it once per pause/play cycle.
            if (volume == 0) {
                volume = 1;
                AdsExecutor.getInstance().execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                Iterator<IAdsPlayerListener> iter =
                                        listeners.iterator();
                                while (iter.hasNext()) {
                                    IAdsPlayerListener listener = iter.next();
                                    listener.onVolumeChanged(
                                            AdsPlayer.this,
                                            volume
                                    );
                                }
                            }
                        }
                );
            }

            // On the first play with ads, a tunnel already at the scheduler's current position,
            // such as a preroll, becomes the break to show. Content is not started: the ad
            // player's OPEN will put the ad on screen.
            if (vastUrl != null && !adRequested) {
                adRequested = true;
                currentTunnel = tunnelScheduler.getCurrentTunnel();
                if (currentTunnel != null && !interruptActive) {
                    interruptActive = true;
                    runOnMainThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    beginAdBreak();
                                }
                            }
                    );
                    return;
                }
            }

            // Otherwise the content player goes on screen if nothing is attached yet, and whatever
            // is on screen plays.
            runOnMainThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (currentOutput == null) {
                                switchOutput(mainPlayer);
                            }
                            currentOutput.play();
                        }
                    }
            );
        }
    }

    @Override
    public void onStateChanged(
            IAdsPlayer player,
            PlayerState state,
            long extra,
            String message
    ) {
        synchronized (lock) {
            // Content states past OPEN are dropped until the stream has loaded, so a stale PLAYING
            // or COMPLETED cannot arrive before OPEN has been handled.
            if (player == mainPlayer) {
                if (
                    !streamLoaded &&
                    state.ordinal() > PlayerState.OPEN.ordinal()
                ) {
                    return;
                }
                dispatchMainState(player, state, extra, message);
            } else if (player == adPlayer) {
                if (!streamLoaded) {
                    return;
                }
                // The ad player's states move to the main thread; preload states are handled here,
                // on the calling thread. States from other players are ignored.
                dispatchAdState(player, state, extra, message);
            } else if (player == nextAdPlayer) {
                onPreloadState(player, state, extra, message);
            }
        }
    }

    /**
     * Called when an ad completes. It reports a pending error and ends the break, or it makes the
     * preloaded player the active one and starts loading the ad after it.
     */
    protected void advanceToNextAd() {
        synchronized (lock) {
            if (pendingError != null) {
                reportError(activeAd, pendingError);
                resetAdBreak();
                return;
            }

            IAdsPlayer next = nextAdPlayer;
            if (next == null) {
                return;
            }

            adPlayer = next;
            nextAdPlayer = null;
            resetAdProgress();

            if (interruptActive) {
                switchOutput(adPlayer);
            }

            // An ad player that is already open starts now; one still loading starts from
            // handleAdPlayerState when its OPEN arrives.
            if (adPlayer.getState() == PlayerState.OPEN && interruptActive) {
                adPlayer.play();
                startAd(activeAd);
            }

            if (!adBreakActive) {
                return;
            }

            pendingAd = currentTunnel.nextAd();
            if (pendingAd != null) {
                if (pendingAd.hasValidMediaFile()) {
                    preloadAd(pendingAd);
                    if (pendingAd != null) {
                        nextAdPlayer = selectAdPlayer(pendingAd);
                        nextAdPlayer.setSource(pendingAd.getMediaUrl());
                    }
                } else {
                    pendingError =
                            new AdsError(
                                    EventType.VAST_ERROR,
                                    EventCode.VAST_ERROR_403
                            );
                }
            }
        }
    }

    /**
     * Marks the break as showing and tells the scheduler. If the ad is already open, content is
     * paused and the ad is put on screen at once; otherwise handleAdPlayerState does this on the
     * ad's OPEN.
     */
    protected void interruptWithAd() {
        synchronized (lock) {
            if (currentTunnel == null) {
                return;
            }

            interruptActive = true;
            tunnelScheduler.onTunnelStarted(currentTunnel.getStartPosition());

            if (
                    adPlayer != null &&
                    adPlayer.getState() == PlayerState.OPEN
            ) {
                tunnelInterrupted = true;
                // INTERRUPT_STREAM is sent here only if content was actually playing.
                if (mainPlayer.getVolume() > 0) {
                    mainPlayer.pause();
                    dispatchEvent(
                            new AdsEvent(EventType.INTERRUPT_STREAM)
                    );
                }
                switchOutput(adPlayer);
                adPlayer.play();
                startTunnel(currentTunnel);
                startAd(activeAd);
                if (mainPlayer.getPosition() > 0) {
                    mainPlayer.setPosition(mainPlayer.getPosition());
                }
            }
        }
    }

    @Override
    public void release() {
        synchronized (lock) {
            mainHandler.removeCallbacksAndMessages(null);
            mainPlayer.release();
            videoPlayer2.release();
            videoPlayer3.release();
            imagePlayer1.release();
            imagePlayer2.release();
            requestManager.release();
            tunnelScheduler.reset();
            clickController.setAd(null);
            clearOverlay();
            resetState();
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            setStateWithoutData(PlayerState.UNINITIALIZED);
            AdsExecutor.getInstance().shutdown();
        }
    }

    @Override
    public void onDurationChanged(
            IAdsPlayer player,
            long position,
            long duration
    ) {}

    @Override
    public long getPosition() {
        return mainPlayer.getPosition();
    }

    @Override
    public void setPosition(long position) {
        if (tunnelMode) {
            resumePosition = position;
        }

        seekInternal(position, false);
    }

    @Override
    public long getDuration() {
        return mainPlayer.getDuration();
    }

    @Override
    public PlayerState getState() {
        return this.state;
    }

    @Override
    public String getParameter(String key) {
        return mainPlayer.getParameter(key);
    }

    @Override
    public void setParameter(String key, String value) {
        mainPlayer.setParameter(key, value);
    }

    /**
     * The three list setters pass the list to setLanguages on the VAST, VMAP and MAST request
     * options respectively.
     */
    public void setTrackingUrls(ArrayList<String> urls) {
        options.getVastRequestOptions().setLanguages(urls);
    }

    public void setAllowedUrls(ArrayList<String> urls) {
        options.getVmapRequestOptions().setLanguages(urls);
    }

    public void setBlockedUrls(ArrayList<String> urls) {
        options.getMastRequestOptions().setLanguages(urls);
    }

    /**
     * Sets allowSkip on options.
     */
    public void setSkipValidation(boolean skip) {
        options.setAllowSkip(skip);
    }

    /**
     * Has no effect.
     */
    public void setVerbose(boolean on) {}

    @Override
    public void setFullscreen(boolean auto) {
        this.autoPlay = auto;
    }

    @Override
    public boolean onUrlClick(String url) {
        pause();
        return false;
    }

    @Override
    public void dispatchEvent(AdsEvent event) {
        if (event == null) {
            return;
        }

        onEvent(this, event.getTypeValue(), event.toMap());
    }

    protected void setStateWithoutData(PlayerState state) {
        setState(state, 0, null);
    }

    /**
     * Moves ad-player state handling to the main thread; the message is not passed on.
     */
    protected void dispatchAdState(
            final IAdsPlayer player,
            final PlayerState state,
            final long extra,
            final String message
    ) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        handleAdPlayerState(player, state, extra);
                    }
                }
        );
    }

    /**
     * Moves content-player state handling to the main thread, at once if already there.
     */
    protected void dispatchMainState(
            final IAdsPlayer player,
            final PlayerState state,
            final long extra,
            final String message
    ) {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        handleMainPlayerState(state, extra, message);
                    }
                }
        );
    }
}

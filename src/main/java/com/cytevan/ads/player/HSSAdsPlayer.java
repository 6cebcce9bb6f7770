/*
 * Drives one HSSPlayer through opening, playing, pausing and stopping, and turns the player's
 * prepared, completion, error and buffering callbacks into state changes. setSource and seekTo
 * both reopen the stream. onPrepared then applies any pending start position, reports OPEN with
 * the duration, and calls play when auto-play is on. The state, start position and auto-play flag
 * change under one lock. Listener calls are queued on the AdsExecutor, and the 250 ms position
 * reports run on the main looper. A play call made before the stream is open only records that
 * playback should start.
 */
package com.cytevan.ads.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.cytevan.ads.AdsExecutor;
import com.cytevan.ads.AdsRequestOptions;
import com.cytevan.ads.IAdsPlayer;
import com.cytevan.ads.IAdsPlayerInternal;
import com.cytevan.ads.IAdsPlayerListener;
import com.cytavex.hss.HSSPlayer;
import com.cytavex.hss.PlayerState;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Plays a stream (content or video ad) on an HSSPlayer and reports its states, position and
 * volume to the listeners on the AdsExecutor. The volume is the play/pause flag: 0 once paused,
 * 1 once playing.
 */
public class HSSAdsPlayer implements IAdsPlayer, IAdsPlayerInternal, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    /**
     * Interval between position reports while playing: 250 ms gives four onPositionChanged calls
     * per second.
     */
    private static final long POSITION_PERIOD_MS = 250;

    private final HSSPlayer player;
    /**
     * A copy-on-write set keeps a listener added twice only once. Each delivery loop iterates over
     * a snapshot, so an addListener during delivery does not disturb a loop already running.
     */
    private final Set<IAdsPlayerListener> listeners = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    /**
     * Only setState writes this field. play and onBufferingUpdate compare its ordinal against OPEN
     * and PLAYING, so they depend on the declaration order of PlayerState.
     */
    private PlayerState state = PlayerState.INITIALIZED;
    private String source;
    private String adUrl;
    /**
     * Position to seek to once the next open completes. Zero means start from the beginning, and
     * onPrepared clears it after use.
     */
    private long startPosition;
    private boolean autoPlay = true;
    private boolean muted;
    private boolean attached;
    private double volume;
    /**
     * Cached in onPrepared. It stays zero until then, which makes getDuration ask the player on
     * every call.
     */
    private long duration;

    /**
     * Reads the position and duration on the main thread when it runs, so listeners get the values
     * of that moment. It then re-posts itself only while isPlaying holds, which makes a chain of
     * reports that stops on its own once paused or no longer PLAYING.
     */
    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            final long position = getPosition();
            final long length = getDuration();
            notifyListeners(new Notifier() {
                @Override
                public void notify(IAdsPlayerListener listener) {
                    listener.onPositionChanged(HSSAdsPlayer.this, position, length);
                }
            });
            if (isPlaying()) {
                mainHandler.postDelayed(this, POSITION_PERIOD_MS);
            }
        }
    };

    /**
     * Registers this object for all four player callbacks, so everything after setSource is driven
     * by onPrepared, onCompletion, onError and onBufferingUpdate.
     */
    public HSSAdsPlayer(Context context) {
        player = new HSSPlayer(context);
        player.setPreparedListener(this);
        player.setCompletionListener(this);
        player.setErrorListener(this);
        player.setBufferingUpdateListener(this);
    }

    /**
     * The HSSPlayer that plays the stream.
     */
    public Object getPlayer() {
        return player;
    }

    @Override
    public void addListener(IAdsPlayerListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("The listener cannot be null");
        }
        listeners.add(listener);
    }

    @Override
    public void setSource(String source) {
        synchronized (lock) {
            this.source = source;
            // A new source always starts from the beginning and drops any position that an earlier
            // seekTo left pending.
            this.startPosition = 0;
            open();
        }
    }

    /**
     * Opens the last source again, playing from the given position once it is open.
     */
    @Override
    public void seekTo(long position) {
        synchronized (lock) {
            this.startPosition = position;
            open();
        }
    }

    /**
     * Callers hold the lock. This stops position reports, reports OPENING with extra 0 and hands
     * the stored source to the player. The OPEN state arrives later through onPrepared.
     */
    private void open() {
        mainHandler.removeCallbacks(positionTask);
        setState(PlayerState.OPENING, 0);
        player.setSource(source);
    }

    @Override
    public void attachView(FrameLayout container, boolean adjustOrientation, View.OnClickListener onClick) {
        player.setVideoContainer(container);
        if (container != null && onClick != null) {
            container.setOnClickListener(onClick);
        }
    }

    @Override
    public void play() {
        synchronized (lock) {
            // Before the stream is open (any state declared ahead of OPEN), play only turns
            // auto-play on, so onPrepared starts playback once the open finishes.
            if (state.ordinal() < PlayerState.OPEN.ordinal()) {
                autoPlay = true;
                return;
            }
            // A non-zero result from the player leaves the state, the volume and the position
            // reports unchanged.
            if (player.play() != 0) {
                return;
            }
            // The player's own volume follows the muted flag, but the reported volume is set to 1
            // either way, because that value tells listeners the player is playing.
            player.setVolume(muted ? 0f : 1f);
            setState(PlayerState.PLAYING, 0);
            setVolume(1);
            // Removing before posting keeps a single position chain, for example when play is
            // called twice in a row.
            mainHandler.removeCallbacks(positionTask);
            mainHandler.post(positionTask);
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            if (!isPlaying()) {
                return;
            }
            // The state stays PLAYING; the pause reaches listeners only as onVolumeChanged(0), and
            // isPlaying turns false because it needs a volume above zero.
            mainHandler.removeCallbacks(positionTask);
            player.pause();
            setVolume(0);
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            mainHandler.removeCallbacks(positionTask);
            player.stop();
            // The volume is written directly, so no onVolumeChanged goes out for it; listeners see
            // only the INITIALIZED state change.
            volume = 0;
            setState(PlayerState.INITIALIZED, 0);
        }
    }

    @Override
    public void release() {
        synchronized (lock) {
            mainHandler.removeCallbacks(positionTask);
            player.release();
            setState(PlayerState.UNINITIALIZED, 0);
        }
    }

    @Override
    public boolean isPlaying() {
        // BUFFERING, and PLAYING after a pause, both count as not playing.
        return state == PlayerState.PLAYING && volume > 0;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Whether the player starts playing as soon as its stream is open.
     */
    @Override
    public void setFullscreen(boolean fullscreen) {
        this.autoPlay = fullscreen;
    }

    @Override
    public double getVolume() {
        return volume;
    }

    @Override
    public long getPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void setPosition(long position) {
        // Seeks within the open stream directly, unlike seekTo, which reopens the source and seeks
        // only after onPrepared.
        player.seekTo(position);
    }

    @Override
    public long getDuration() {
        // Falls back to the player's value divided by 1000 while nothing is cached; for example,
        // 90,000,000 gives 90,000.
        return duration > 0 ? duration : player.getDurationUs() / 1000;
    }

    @Override
    public PlayerState getState() {
        return state;
    }

    @Override
    public void setScalingMode(VideoScalingMode mode) {
    }

    @Override
    public String getParameter(String key) {
        return player.getProperty(key);
    }

    @Override
    public void setParameter(String key, String value) {
        player.setConfigValue(key, value);
    }

    @Override
    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    @Override
    public void load(AdsRequestOptions options) {
        if (options != null && options.getUserAgent() != null) {
            player.setUserAgent(options.getUserAgent());
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        this.attached = playing;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        synchronized (lock) {
            duration = player.getDurationUs() / 1000;
            // A positive position left by seekTo is applied before OPEN is reported and then
            // cleared, so a later open without seekTo starts at zero.
            if (startPosition > 0) {
                player.seekTo(startPosition);
                startPosition = 0;
            }
            // OPEN is the only state change whose extra value is the duration; the others pass 0
            // or the error code.
            setState(PlayerState.OPEN, duration);
            if (autoPlay) {
                // Runs inside the same lock that onPrepared already holds; Java lets the same
                // thread take that lock again.
                play();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mainHandler.removeCallbacks(positionTask);
        // The volume keeps its last value, so isPlaying turns false only through the state.
        setState(PlayerState.COMPLETED, 0);
    }

    /**
     * The HSS error code goes to the listeners as the state's extra value.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mainHandler.removeCallbacks(positionTask);
        setState(PlayerState.ERROR, what);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Updates that arrive in states declared before PLAYING, such as while opening, are
        // ignored.
        if (state.ordinal() < PlayerState.PLAYING.ordinal()) {
            return;
        }
        // For example, state BUFFERING with percent 100 gives resumed = true and the state
        // PLAYING, while percent 40 gives BUFFERING. Every update is reported, even when the state
        // does not change.
        boolean resumed = state == PlayerState.BUFFERING && percent >= 100;
        setState(percent < 100 ? PlayerState.BUFFERING : PlayerState.PLAYING, 0);
        // Position reports restart only on the way back from BUFFERING, and only when the volume
        // shows the player was not paused.
        if (resumed && isPlaying()) {
            mainHandler.removeCallbacks(positionTask);
            mainHandler.post(positionTask);
        }
    }

    private void setVolume(final double volume) {
        this.volume = volume;
        notifyListeners(new Notifier() {
            @Override
            public void notify(IAdsPlayerListener listener) {
                listener.onVolumeChanged(HSSAdsPlayer.this, volume);
            }
        });
    }

    private void setState(final PlayerState state, final long extra) {
        this.state = state;
        notifyListeners(new Notifier() {
            @Override
            public void notify(IAdsPlayerListener listener) {
                // adUrl is read when the executor runs this task, so a setAdUrl between setState
                // and delivery shows the new URL. The state and extra are the values passed to
                // setState.
                listener.onStateChanged(HSSAdsPlayer.this, state, extra, adUrl);
            }
        });
    }

    private interface Notifier {
        void notify(IAdsPlayerListener listener);
    }

    /**
     * Each notification becomes one task on the AdsExecutor, so listeners run on that executor's
     * thread and not on the caller's.
     */
    private void notifyListeners(final Notifier notifier) {
        AdsExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (IAdsPlayerListener listener : listeners) {
                    notifier.notify(listener);
                }
            }
        });
    }
}

/*
 * Turns player callbacks into calls on the listeners stored in a PlaybackHolder. An error passes
 * its message to the error listener, and any other event gathers a snapshot of the player and
 * sends it as eight arguments to the state listener. Both listeners are read from the holder on
 * every call, so setting or clearing one takes effect on the next event. A null listener means the
 * event is dropped.
 */
package player;

import app.session.k1_2;

import li.k_2;
import li.t_2;

import o4.b1_2;
import o4.c1_2;
import o4.e1_2;
import o4.o0;
import o4.x0_2;

import playback.PlaybackState;

/**
 * Forwards player events to the listeners held by {@link PlaybackHolder}.
 */
public final class PlayerStateListener implements c1_2 {

    public final PlaybackHolder holder;

    public PlayerStateListener(PlaybackHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void S(x0_2 error) {
        k_2 onError = (k_2) holder.errorListener;
        if (onError != null) {
            onError.invoke(error.getMessage());
        }
    }

    @Override
    public final void X(e1_2 player, b1_2 events) {
        int playbackState = player.a();

        t_2 listener = (t_2) holder.stateListener;

        // Stops before any further player reads when no state listener is set.
        if (listener == null) return;

        Boolean playWhenReady = player.j0();
        PlaybackState channelPlaybackState = mapPlaybackState(player.a(), player.j0());

        o0 currentItem = player.J0();

        long position = k1_2.j(player.H0(), 0L);
        long duration = k1_2.j(player.getDuration(), 0L);

        boolean isPlaying = player.x0();

        // True only when h() returns exactly 1; any other value reports false.
        boolean isRepeat = player.h() == 1;

        // Only a volume of exactly zero counts as muted; a small nonzero volume such as 0.01
        // reports false.
        boolean isMuted = player.getVolume() == 0F;

        // The item is converted only when present, so the listener receives null for it when J0
        // returns null.
        listener.h(playWhenReady, channelPlaybackState,
                currentItem != null ? com.android.manifmerger.a_2.Z0(currentItem) : null, position, duration,
                isPlaying, isRepeat, isMuted);
    }

    /**
     * States 1 and 4 both give STOPPED, 2 gives LOADING and 3 gives READY. Any other value is
     * decided by the flag: for example, state 5 with playing true gives PLAYING, and with false
     * gives PAUSED.
     */
    private PlaybackState mapPlaybackState(int state, boolean playing) {
        switch (state) {
            case 1:
                return PlaybackState.STOPPED;
            case 2:
                return PlaybackState.LOADING;
            case 3:
                return PlaybackState.READY;
            case 4:
                return PlaybackState.STOPPED;
            default:
                return playing ? PlaybackState.PLAYING : PlaybackState.PAUSED;
        }
    }
}

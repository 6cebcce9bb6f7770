/*
 * Wraps a Cast playback toggle as a Kotlin Function0 with two shared instances. NO_OP does
 * nothing, and TOGGLE pauses the current RemoteMediaClient when it reports playing and otherwise
 * asks it to play. invoke delegates to run in both cases and returns Unit.
 */
package app.player;

import app.cast.CastSessionHelper;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaybackToggleAction extends Lambda implements Function0 {
    public static final PlaybackToggleAction NO_OP = new PlaybackToggleAction(0);
    public static final PlaybackToggleAction TOGGLE = new PlaybackToggleAction(1);
    /**
     * Only 0 means no-op; every other value, not just 1, takes the toggle path.
     */
    public final int kind;

    public PlaybackToggleAction(int kind) {
        super(0);
        this.kind = kind;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            default:
                // The client is fetched again before the pause or play call and each fetch is
                // null-checked, so when no client is available nothing is sent.
                RemoteMediaClient mediaPlayer = CastSessionHelper.getMediaPlayer();
                // A playing client is paused, any other is played.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    RemoteMediaClient mediaPlayer2 = CastSessionHelper.getMediaPlayer();
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.pause();
                    }
                } else {
                    RemoteMediaClient mediaPlayer3 = CastSessionHelper.getMediaPlayer();
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.play();
                    }
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                run();
                return unit;
            default:
                run();
                return unit;
        }
    }
}

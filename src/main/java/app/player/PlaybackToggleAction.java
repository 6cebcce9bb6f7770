package app.player;

import cast.CastSessionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 action selected by kind: 0 does nothing, any other value toggles the cast media client
 * between its two playback states.
 */
public final class PlaybackToggleAction extends Lambda implements Function0 {
    public static final PlaybackToggleAction NO_OP = new PlaybackToggleAction(0);
    public static final PlaybackToggleAction TOGGLE = new PlaybackToggleAction(1);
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
                // The client is looked up again before each call rather than reused, and every
                // lookup is null-checked, so a lost cast session makes this a no-op.
                za.j_2 mediaPlayer = CastSessionHelper.currentMediaClient();
                // l() picks the branch: when true o() is called, otherwise p().
                if (mediaPlayer != null && mediaPlayer.l()) {
                    za.j_2 mediaPlayer2 = CastSessionHelper.currentMediaClient();
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.o();
                    }
                } else {
                    za.j_2 mediaPlayer3 = CastSessionHelper.currentMediaClient();
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.p();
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

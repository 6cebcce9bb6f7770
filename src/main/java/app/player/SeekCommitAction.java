/*
 * Commits a seek when invoked. It reads the slider value held in playerState, converts it to a
 * whole long by truncation, reports it through onSeek, then sets seekingState to false. invoke
 * calls commitSeek for every kind. playerState must be a MutableFloatState, since both branches
 * cast it.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.model.SeekPosition;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;

public final class SeekCommitAction extends Lambda implements Function0 {
    // 0 passes the raw position, any other value wraps it and tolerates a null callback
    public final int kind;
    public final Function1 onSeek;
    public final FloatState playerState;
    public final MutableState seekingState;

    public SeekCommitAction(Function1 onSeek, FloatState playerState, MutableState seekingState, int kind) {
        super(0);
        this.kind = kind;
        this.onSeek = onSeek;
        this.playerState = playerState;
        this.seekingState = seekingState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int __forceKind = this.kind;
        if (__forceKind == 1) {
            commitSeek();
            return unit;
        } else if (__forceKind == 0) {
            commitSeek();
            return unit;
        } else {
            commitSeek();
            return unit;
        }
    }

    public final void commitSeek() {
        final int k = kind;
        switch (k) {
            case 0:
                {
                    MutableFloatState slider = (MutableFloatState)playerState;
                    slider.getFloatValue();
                    // The cast to long truncates toward zero: a slider value of 12345.9 becomes
                    // 12345, and -0.5 becomes 0. The result is autoboxed to a Long for onSeek.
                    long millis = (long) slider.getFloatValue();
                    onSeek.invoke(millis);
                    // seekingState is cleared only after onSeek returns; if the callback throws,
                    // the flag keeps its previous value.
                    seekingState.setValue(Boolean.FALSE);
                    return;
                }
            default:
                {
                    MutableFloatState slider = (MutableFloatState)playerState;
                    slider.getFloatValue();
                    if (onSeek != null) {
                        onSeek.invoke(new SeekPosition((long) slider.getFloatValue()));
                    }
                    // The flag is cleared even when onSeek is null, so on this path it ends false
                    // unless the callback throws.
                    seekingState.setValue(Boolean.FALSE);
                    return;
                }
        }
    }
}

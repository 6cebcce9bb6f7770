package app.player;

import app.base.UnitValue;
import app.functions.Factory;
import app.functions.Function1Type;
import app.lambda.Lambda;
import app.model.SeekPosition;
import app.runtime.MutableStateHolder;
import app.runtime.NumberState;
import app.runtime.SnapshotNumberState;

/**
 * Zero-argument action that sends the current slider position to the seek callback and then clears
 * the seeking flag.
 */
public final class SeekCommitAction extends Lambda implements Factory {
    // 0 passes the raw position, any other value wraps it and tolerates a null callback
    public final int kind;
    public final Function1Type onSeek;
    public final NumberState playerState;
    public final MutableStateHolder seekingState;

    public SeekCommitAction(Function1Type onSeek, NumberState playerState, MutableStateHolder seekingState, int kind) {
        super(0);
        this.kind = kind;
        this.onSeek = onSeek;
        this.playerState = playerState;
        this.seekingState = seekingState;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        int __forceKind = this.kind;
        // Every branch runs commitSeek; kind only matters inside it.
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
                    SnapshotNumberState slider = (SnapshotNumberState)playerState;
                    // This read's result is discarded; the value is read again on the next line.
                    slider.currentValue();
                    // The slider value is truncated toward zero, so 1500.9 becomes 1500
                    // milliseconds.
                    long millis = (long) slider.currentValue();
                    // onSeek must not be null for kind 0, or this call throws before seekingState
                    // is cleared.
                    onSeek.invoke(millis);
                    seekingState.setValue(Boolean.FALSE);
                    return;
                }
            default:
                {
                    SnapshotNumberState slider = (SnapshotNumberState)playerState;
                    slider.currentValue();
                    // A null callback is skipped, yet the seeking flag below is still reset.
                    if (onSeek != null) {
                        onSeek.invoke(new SeekPosition((long) slider.currentValue()));
                    }
                    seekingState.setValue(Boolean.FALSE);
                    return;
                }
        }
    }
}

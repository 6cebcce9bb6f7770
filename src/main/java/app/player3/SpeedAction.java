/*
 * Shared one-argument callbacks, one per mode. INSTANCE_0 turns a speed label into a playback
 * speed on the shared PlayerUtils player. INSTANCE_1 is a DisposableEffect body that returns a
 * NoopDisposable.
 */
package app.player3;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.common.PlaybackParameters;

import app.ui.layout.NoopDisposable;

import androidx.compose.runtime.DisposableEffectScope;

import androidx.media3.common.Player;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SpeedAction extends Lambda implements Function1 {
    public static final SpeedAction INSTANCE_0 = new SpeedAction(0);
    public static final SpeedAction INSTANCE_1 = new SpeedAction(1);
    public final int $mode;

    public SpeedAction(int i) {
        super(1);
        this.$mode = i;
    }

    @Override // li.Function1Type
    public final Object invoke(Object obj) {
        switch (this.$mode) {
            case 0:
                String speedLabel = (String) obj;
                Intrinsics.checkNotNullParameter(speedLabel, "it");
                Player player = PlayerUtils.player;
                // With no player set, the label is ignored.
                if (player != null) {
                    // Switches on the label's String hash, and each hash branch confirms with
                    // equals. A different string that shares a hash therefore keeps the default
                    // speed.
                    int hashCode = speedLabel.hashCode();
                    // Default speed; any label not matched below, for example 3x, ends at 1.0.
                    float f = 1.0f;
                    if (hashCode != 1639) {
                        if (hashCode != 1670) {
                            if (hashCode != 1475937) {
                                if (hashCode == 1505728 && speedLabel.equals("1.5x")) {
                                    f = 1.5f;
                                }
                            } else if (speedLabel.equals("0.5x")) {
                                f = 0.5f;
                            }
                        } else if (speedLabel.equals("2x")) {
                            f = 2.0f;
                        }
                    } else {
                        // The 1x branch changes nothing because f already holds 1.0.
                        speedLabel.equals("1x");
                    }
                    // Applied even for an unmatched label, so an unknown label resets the speed to
                    // 1.0.
                    player.setPlaybackParameters(new PlaybackParameters(f));
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                // Nothing to undo when the effect leaves composition.
                return new NoopDisposable();
        }
    }
}

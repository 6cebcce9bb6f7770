/*
 * Captures the arguments for one of two composable functions and replays them when invoked with a
 * Composer and an int. The mode fixed in the constructor picks the target: 0 calls
 * SharedComposables.dualMode, and any other value calls a second function with the same argument
 * list. Both paths return UnitValue.value.
 */
package app.ui2;

import app.channels.SharedComposables;
import functions.ComposableTwoArgContent;
import functions.Factory;
import lambdas.Lambda;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;
import units.UnitValue;

public final class DualModeLambda extends Lambda implements ComposableTwoArgContent {
    public final int mode;
    public final int changedFlags;
    public final int defaultFlags;
    public final String text;
    public final boolean enabled;
    public final Factory onPrimary;
    public final Factory onSecondary;
    public final Factory onTertiary;

    /**
     * mode is the last parameter, but it only chooses the target function and is never passed on.
     */
    public DualModeLambda(String text, boolean enabled, Factory onPrimary, Factory onSecondary, Factory onTertiary, int changedFlags, int defaultFlags, int mode) {
        super(2);
        this.mode = mode;
        this.text = text;
        this.enabled = enabled;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The changed argument is ignored. The flags sent on come from the captured changedFlags with
     * its lowest bit set, so 2 becomes 3.
     */
    public final void render(Composer composerProvider, int changed) {
        switch (mode) {
            case 0 -> SharedComposables.dualMode(text, enabled, onPrimary, onSecondary, onTertiary, (Composer) composerProvider, ComposerUtils.updateChangedFlags(changedFlags | 1), defaultFlags);
            default -> com.android.manifmerger.b_2.r(text, enabled, onPrimary, onSecondary, onTertiary, (Composer) composerProvider, ComposerUtils.updateChangedFlags(changedFlags | 1), defaultFlags);
        }
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Object obj = (Composer) obj1;
        // Both branches make the same render call, so the choice of target happens only inside
        // render.
        switch (mode) {
            case 0 -> render((Composer) obj, ((Number) obj2).intValue());
            default -> render((Composer) obj, ((Number) obj2).intValue());
        }
        return UnitValue.value;
    }
}

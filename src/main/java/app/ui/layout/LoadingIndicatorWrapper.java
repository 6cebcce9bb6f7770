/*
 * Re-invokes a progress indicator with the modifier, size and colour captured at construction.
 * Kind 0 draws indicator and any other kind draws indicatorVariant. invoke casts its arguments to
 * a composer and an int and hands them to compose, which picks the function by kind.
 */
package app.ui.layout;

import core.UnitValue;
import functions.ComposableTwoArgContent;
import support.LambdaBase;
import androidx.compose.ui.Modifier;

public final class LoadingIndicatorWrapper extends LambdaBase implements ComposableTwoArgContent {
    public final int kind;
    public final Modifier modifier;
    public final float size;
    public final long color;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Parameter order differs from field order: the last int is the kind, and the two before it
     * are the changed and extra flags.
     */
    public LoadingIndicatorWrapper(Modifier modifierElement, float f, long j, int i, int i2, int i3) {
        super(2);
        this.kind = i3;
        this.modifier = modifierElement;
        this.size = f;
        this.color = j;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    /**
     * The changed argument is not used; the stored changedFlags, with bit 1 set and passed through
     * updateChangedFlags, go to the indicator with extraFlags unchanged.
     */
    public final void compose(androidx.compose.runtime.Composer composerProvider, int changed) {
        int i = this.kind;
        int i2 = this.changedFlags;
        Modifier modifierElement = this.modifier;
        switch (i) {
            case 0:
                shared.ProgressIndicators.indicator(modifierElement, this.size, this.color, composerProvider, runtime.ComposerUtils.updateChangedFlags(i2 | 1), this.extraFlags);
                return;
            default:
                shared.ProgressIndicators.indicatorVariant(modifierElement, this.size, this.color, composerProvider, runtime.ComposerUtils.updateChangedFlags(i2 | 1), this.extraFlags);
                return;
        }
    }

    @Override // ComposableTwoArgContent
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                compose((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
                return unitValue;
            default:
                compose((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
                return unitValue;
        }
    }
}

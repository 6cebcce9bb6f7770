/*
 * Calls IconTintKt.tintedIconBox again with the arguments captured at construction, in the shape
 * of a two-argument callback that takes a Composer and an int.
 */
package app.ui.layout;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.ui.runtime.ComposerUtils;
import app.util.functions.ComposableTwoArgContent;
import app.util.internal.Lambda;
import kotlin.Unit;

public final class TintedIconLambda extends Lambda implements ComposableTwoArgContent {
    public final Modifier modifier;
    public final long tint;
    public final float width;
    public final long backgroundColor;
    public final int iconIndex;
    public final int changedFlags;
    public final int defaultFlags;

    public TintedIconLambda(Modifier modifier, long tint, float width, long backgroundColor, int iconIndex, int changedFlags, int defaultFlags) {
        // Arity 2 matches the Composer and int pair that invoke receives.
        super(2);
        this.modifier = modifier;
        this.tint = tint;
        this.width = width;
        this.backgroundColor = backgroundColor;
        this.iconIndex = iconIndex;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The second argument is read as a Number but not used; the stored changedFlags, ORed with
        // 1, go through ComposerUtils.updateChangedFlags instead, and defaultFlags pass through
        // unchanged.
        Composer composerProvider = (Composer) arg1;
        ((Number) arg2).intValue();
        IconTintKt.tintedIconBox(this.modifier, this.tint, this.width, this.backgroundColor, this.iconIndex, composerProvider, ComposerUtils.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}

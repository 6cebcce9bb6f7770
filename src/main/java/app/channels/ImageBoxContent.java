/*
 * Replays a composable call: the constructor stores a modifier, a weight, a text and two int
 * flags, and invoke hands them, with the Composer it receives, to a_2.p, then returns the unit
 * value.
 */
package app.channels;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import s0.ComposerUtils;
import li.ComposableTwoArgContent;
import mi.Lambda;
import zh.UnitValue;

public final class ImageBoxContent extends Lambda implements ComposableTwoArgContent {
    public final Modifier modifier;
    public final float weight;
    public final int mask;
    public final String text;
    public final int changed;

    public ImageBoxContent(Modifier modifier, float weight, String text, int changed, int mask) {
        super(2);
        this.modifier = modifier;
        this.weight = weight;
        this.text = text;
        this.changed = changed;
        this.mask = mask;
    }

    @Override // li.ComposableTwoArgContent
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int bits = ((Number) arg2).intValue();

        // Bit 1 is ORed into the stored changed flags before ComposerUtils.updateChangedFlags;
        // mask goes through untouched.
        com.android.manifmerger.a_2.p(this.modifier, this.weight, this.text, composer, ComposerUtils.updateChangedFlags(this.changed | 1), this.mask);


        return UnitValue.INSTANCE;
    }
}

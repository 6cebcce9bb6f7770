/*
 * Replays a call to ComposeUtilsKt.Icon with the modifier, size and flag masks captured at
 * construction, for a caller that supplies only a Composer.
 */
package app.ui2;

import androidx.compose.ui.Modifier;
import li.ComposableTwoArgContent;
import mi.Lambda;
import androidx.compose.runtime.Composer;
import s0.ComposerUtils;
import x7.ComposeUtilsKt;
import zh.UnitValue;

public final class IconContent extends Lambda implements ComposableTwoArgContent {
    public final Modifier modifier;
    public final float size;
    public final int changedFlags;
    public final int defaultFlags;

    public IconContent(Modifier modifier, float f, int n, int n2) {
        super(2);
        this.modifier = modifier;
        this.size = f;
        this.changedFlags = n;
        this.defaultFlags = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composerProvider = (Composer)object;
        ((Number)object2).intValue();
        // The integer argument is ignored; the stored changedFlags gets its lowest bit set before
        // conversion, while defaultFlags is passed through unchanged.
        int n = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        ComposeUtilsKt.Icon(this.modifier, this.size, composerProvider, n, this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}

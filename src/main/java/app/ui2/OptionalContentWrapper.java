/*
 * Replays a call to Intrinsics.OptionalContent with the enabled flag, click factory, inner
 * content, width, height, elevation, horizontal alignment, item list, background color and shape
 * captured at construction. invoke needs only the Composer; the integer it receives is read and
 * dropped.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Alignment;
import java.util.List;
import androidx.compose.ui.graphics.Shape;
import li.ComposableTwoArgContent;
import li.Factory;
import mi.Lambda;
import androidx.compose.runtime.Composer;
import s0.ComposerUtils;
import zh.UnitValue;

public final class OptionalContentWrapper extends Lambda implements ComposableTwoArgContent {
    public final boolean enabled;
    public final Factory onClick;
    public final ComposableTwoArgContent content;
    public final int width;
    public final int height;
    public final float elevation;
    public final Alignment.Horizontal alignment;
    public final List items;
    public final long backgroundColor;
    public final Shape shape;
    public final int changedFlags;
    public final int defaultFlags;

    public OptionalContentWrapper(boolean bl, Factory factory, ComposableTwoArgContent composableTwoArgContent, int n, int n2, float f, Alignment.Horizontal horizontalAlignment, List list, long l, Shape shape, int n3, int n4) {
        super(2);
        this.enabled = bl;
        this.onClick = factory;
        this.content = composableTwoArgContent;
        this.width = n;
        this.height = n2;
        this.elevation = f;
        this.alignment = horizontalAlignment;
        this.items = list;
        this.backgroundColor = l;
        this.shape = shape;
        this.changedFlags = n3;
        this.defaultFlags = n4;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composerProvider = (Composer)object;
        ((Number)object2).intValue();
        // Only changedFlags gets its lowest bit set and is converted, while defaultFlags passes
        // through as stored. The argument order must match OptionalContent's parameters exactly,
        // because width and height are both ints and swapping them would still compile.
        Intrinsics.OptionalContent(this.enabled, this.onClick, this.content, this.width, this.height, this.elevation, this.alignment, this.items, this.backgroundColor, this.shape, composerProvider, ComposerUtils.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}

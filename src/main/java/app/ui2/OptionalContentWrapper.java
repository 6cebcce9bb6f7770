package app.ui2;

import app.channels.Intrinsics;
import e1.HorizontalAlignment;
import java.util.List;
import k1.Shape;
import li.ComposableTwoArgContent;
import li.Factory;
import mi.Lambda;
import s0.ComposerProvider;
import s0.ComposerUtils;
import zh.UnitValue;

/**
 * Restartable wrapper that re-invokes OptionalContent with the arguments captured at the first
 * call.
 */
public final class OptionalContentWrapper extends Lambda implements ComposableTwoArgContent {
    public final boolean enabled;
    public final Factory onClick;
    public final ComposableTwoArgContent content;
    public final int width;
    public final int height;
    public final float elevation;
    public final HorizontalAlignment alignment;
    public final List items;
    public final long backgroundColor;
    public final Shape shape;
    public final int changedFlags;
    public final int defaultFlags;

    public OptionalContentWrapper(boolean bl, Factory factory, ComposableTwoArgContent composableTwoArgContent, int n, int n2, float f, HorizontalAlignment horizontalAlignment, List list, long l, Shape shape, int n3, int n4) {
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
        ComposerProvider composerProvider = (ComposerProvider)object;
        ((Number)object2).intValue();
        // OR-ing in 1 forces the restarted call to recompose rather than skip.
        Intrinsics.OptionalContent(this.enabled, this.onClick, this.content, this.width, this.height, this.elevation, this.alignment, this.items, this.backgroundColor, this.shape, composerProvider, ComposerUtils.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}

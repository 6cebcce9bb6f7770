package app.player;

import app.base.UnitValue;
import app.functions.ComposableTwoArgContent;
import app.functions.Factory;
import app.functions.Function1Type;
import app.lambda.Lambda;
import app.runtime.ChangedFlags;
import app.runtime.ComposerProvider;
import app.ui.ModifierElement;

import java.util.List;

/**
 * Captures the arguments of one grid call so it can be replayed as a two-argument composable
 * lambda.
 */
public final class GridContentLambda extends Lambda implements ComposableTwoArgContent {
    public final ModifierElement modifier;
    public final boolean reverse;
    public final int spacing;
    public final int columns;
    public final List items;
    public final Function1Type onItemClick;
    public final Factory onHeader;
    public final Factory onFooter;
    public final float weight;
    public final int changedFlags;
    public final int flags;

    public GridContentLambda(ModifierElement modifier, boolean reverse, int spacing, int columns, List items, Function1Type onItemClick, Factory onHeader, Factory onFooter, float weight, int changedFlags, int flags) {
        super(2);
        this.modifier = modifier;
        this.reverse = reverse;
        this.spacing = spacing;
        this.columns = columns;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onHeader = onHeader;
        this.onFooter = onFooter;
        this.weight = weight;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        ComposerProvider composer = (ComposerProvider) o1;
        ((Number) o2).intValue();
        // The incoming changed value is discarded; changedFlags is forwarded with its lowest bit
        // set, for example 6 becomes 7, and flags is passed unchanged.
        com.android.manifmerger.a_2.t(modifier, reverse, spacing, columns, items, onItemClick, onHeader, onFooter, weight,
            composer, ChangedFlags.update(changedFlags | 1), flags
        );
        return UnitValue.INSTANCE;
    }
}

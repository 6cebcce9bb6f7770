package app.favorites;

import app.channels.f0_2;

import app.ui.screens.e0_2;

import java.util.List;

import app.ui.layout.e1_2;

import s0.i1_2;

import sk.a0_2;

/**
 * Grid body lambda for the favorites list; captures everything each cell needs so the renderer
 * sees the same list instance the grid was sized from.
 */
public final class FavoritesGridContent extends mi.k_2 implements li.k_2
{
    public final List items;
    public final s2.b_2 itemSpec;
    public final int columns;
    public final float spacing;
    public final a0_2 coroutineScope;
    public final i1_2 mutableState;
    public final e1_2 hostState;

    public FavoritesGridContent(final List list, final s2.b_2 itemSpec, final int columns, final float spacing, final a0_2 coroutineScope, final i1_2 mutableState, final e1_2 hostState) {
        super(1);
        this.items = list;
        this.itemSpec = itemSpec;
        this.columns = columns;
        this.spacing = spacing;
        this.coroutineScope = coroutineScope;
        this.mutableState = mutableState;
        this.hostState = hostState;
    }

    @Override
    public final Object invoke(final Object o) {
        final e0_2 lazyGridScope = (e0_2)o;
        f0_2.N(lazyGridScope, "$this$LazyVerticalGrid");
        final s2.b_2 $itemSpec = this.itemSpec;
        final int $columns = this.columns;
        final float $spacing = this.spacing;
        final a0_2 $coroutineScope = this.coroutineScope;
        final i1_2 $mutableState = this.mutableState;
        final e1_2 $hostState = this.hostState;
        final List items = this.items;
        // Item count is read once here; the renderer indexes this same list, so mutating it
        // elsewhere between sizing and rendering can leave a stale count.
        final int size = items.size();
        // Supplies per-item keys from the list so cells keep identity when favorites are removed
        // or appended.
        final t.a0_2 itemKeyLambda = new t.a0_2(28, items);
        final ShowListItemRenderer showListItemRenderer = new ShowListItemRenderer(items, $itemSpec, $columns, $spacing, $coroutineScope, $mutableState, $hostState);
        final a1.a_2 composableLambda = new a1.a_2(1229287273, showListItemRenderer, true);
        ((e0.l_2)lazyGridScope).q(size, null, null, itemKeyLambda, composableLambda);
        return zh.q_2.a;
    }
}

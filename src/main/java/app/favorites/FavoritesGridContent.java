/*
 * Fills the favorites LazyVerticalGrid when Compose runs this lambda with the grid scope. It
 * registers one grid item per element of the list captured at construction. Each item is drawn by
 * a ShowListItemRenderer that holds the same list, sizing values, coroutine scope, shared
 * MutableState and bottom sheet state. The item count is read from the list when invoke runs, so
 * it matches what the list holds at that moment.
 */
package app.favorites;
import kotlin.Unit;
import app.cast.ui.ItemKeyFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import app.channels.f0_2;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import java.util.List;

import androidx.compose.material3.BottomSheetScaffoldState;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class FavoritesGridContent extends Lambda implements Function1
{
    public final List items;
    public final androidx.compose.ui.unit.Density itemSpec;
    public final int columns;
    public final float spacing;
    public final CoroutineScope coroutineScope;
    public final MutableState mutableState;
    public final BottomSheetScaffoldState sheetState;

    public FavoritesGridContent(final List list, final androidx.compose.ui.unit.Density itemSpec, final int columns, final float spacing, final CoroutineScope coroutineScope, final MutableState mutableState, final BottomSheetScaffoldState sheetState) {
        super(1);
        this.items = list;
        this.itemSpec = itemSpec;
        this.columns = columns;
        this.spacing = spacing;
        this.coroutineScope = coroutineScope;
        this.mutableState = mutableState;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke(final Object o) {
        final LazyGridScope lazyGridScope = (LazyGridScope)o;
        f0_2.N(lazyGridScope, "$this$LazyVerticalGrid");
        final androidx.compose.ui.unit.Density $itemSpec = this.itemSpec;
        final int $columns = this.columns;
        final float $spacing = this.spacing;
        final CoroutineScope $coroutineScope = this.coroutineScope;
        final MutableState $mutableState = this.mutableState;
        final BottomSheetScaffoldState $sheetState = this.sheetState;
        final List items = this.items;
        final int size = items.size();
        final ItemKeyFactory itemKeyLambda = new ItemKeyFactory(28, items);
        final ShowListItemRenderer showListItemRenderer = new ShowListItemRenderer(items, $itemSpec, $columns, $spacing, $coroutineScope, $mutableState, $sheetState);
        // The fixed key lets Compose match this item lambda across recompositions.
        final androidx.compose.runtime.internal.ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1229287273, true, showListItemRenderer);
        // LazyGridScope.items takes count, key, span, contentType and item content in that order.
        // No key or span is given here, and the ItemKeyFactory fills the content type slot, so
        // grid items are tracked by position.
        lazyGridScope.items(size, null, null, itemKeyLambda, (Function4) composableLambda);
        return Unit.INSTANCE;
    }
}

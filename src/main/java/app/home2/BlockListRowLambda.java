/*
 * Fills a lazy row for one block list: invoked with a LazyListScope receiver, it registers one
 * item per model in the block's list. All items share one content-type function built from the
 * list and one composable wrapping a BlockListItem, which receives the list, the block, and the
 * density, spacing, navigator and padding captured at construction.
 */
package app.home2;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListIntervalContent;

import app.cast.ui.ContentTypeLambda;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavHostController;

import androidx.compose.runtime.internal.ComposableLambda;

import com.cyvoro.vod.domain.models.BaseModel;
import com.cyvoro.vod.domain.models.BlockListModel;

import functions.Function1Type;

import lambdas.Lambda;

import androidx.compose.ui.unit.Density;

import java.util.List;

import core.UnitValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Items for the specific block list
public final class BlockListRowLambda extends Lambda implements Function1Type {

    private final float spacing;
    private final float padding;
    private final BlockListModel blockList;
    private final Density rowState;
    private final NavHostController navigator;

    public BlockListRowLambda(BlockListModel blockList, Density rowState, float spacing, NavHostController navigator, float padding) {
        super(1);
        this.blockList = blockList;
        this.rowState = rowState;
        this.spacing = spacing;
        this.navigator = navigator;
        this.padding = padding;
    }

    @Override
    public Object invoke(Object scope) {
        LazyListScope $this$LazyRow = (LazyListScope) scope;
        // A null receiver throws here, before any item is registered.
        Intrinsics.checkNotNullParameter($this$LazyRow, "$this$LazyRow");

        final List<BaseModel> items = this.blockList.getList();
        BlockListModel blockList = this.blockList;
        Density rowState = this.rowState;
        float spacing = this.spacing;
        NavHostController navigator1 = this.navigator;
        float padding = this.padding;

        // The item count is the list size at call time; an empty list registers no items.
        int size = items.size();
        ContentTypeLambda contentType = new ContentTypeLambda(19, items);
        BlockListItem blockListItem = new BlockListItem( items, blockList, rowState, spacing, navigator1, padding);
        // The fixed key identifies this lambda to the Compose runtime, and true marks it as
        // tracked.
        ComposableLambda itemContent = ComposableLambdaKt.composableLambdaInstance(-1091073711, true, blockListItem);

        ((LazyListIntervalContent) $this$LazyRow).items(size, null, contentType, itemContent);

        // Registering the items is the only effect; the returned value is always the unit
        // singleton.
        return UnitValue.INSTANCE;
    }
}

/*
 * Fills a LazyColumn with carousel rows. When Compose runs this block on the column's
 * LazyListScope, it bundles the captured layout values, items, paging state, theme and navigator
 * into one CarouselItemContent. That content becomes the composable body for itemCount rows. Every
 * captured field is final, so the column sees new values only through a new builder.
 */
package app.carousel;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;

import androidx.compose.runtime.internal.ComposableLambda;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import themes.ThemeState;

import ui.theme.Dimens;

import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class CarouselLazyListBuilder extends Lambda implements Function1 {

    /**
     * Sets how many rows the column gets; unlike every other field, it is not handed on to the row
     * content.
     */
    public final int itemCount;

    public final Dimens dimens;

    public final int itemSpan;

    public final List items;

    public final LoadMorePageState state;

    public final ThemeState themeState;

    public final int flags;

    public final NavController navigator;

    public final float itemWidth;

    public CarouselLazyListBuilder(int itemCount, Dimens dimens, int itemSpan, List items, LoadMorePageState state, ThemeState themeState, int flags, NavController navigator, float itemWidth) {
        super(1);
        this.itemCount = itemCount;
        this.dimens = dimens;
        this.itemSpan = itemSpan;
        this.items = items;
        this.state = state;
        this.themeState = themeState;
        this.flags = flags;
        this.navigator = navigator;
        this.itemWidth = itemWidth;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyColumn = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
        CarouselItemContent content = new CarouselItemContent(this.dimens, this.itemSpan, this.items, this.state, this.themeState, this.flags, this.navigator, this.itemWidth);
        ComposableLambda composableBlock = ComposableLambdaKt.composableLambdaInstance(-473297662, true, content);
        // Null key and content-type arguments leave the rows keyed by position, so the same
        // content is composed for each index from 0 to itemCount - 1.
        lazyColumn.items(this.itemCount, null, null, composableBlock);
        return Unit.INSTANCE;
    }
}

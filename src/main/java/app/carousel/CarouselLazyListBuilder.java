package app.carousel;

import lazylist.LazyColumnScope;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.NavigatorHolder;

import composable.ComposableBlock;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import themes.ThemeState;

import ui.theme.Dimens;

import kotlin.Unit;

/**
 * Builds the carousel's lazy column, with one entry for each of itemCount positions.
 */
public final class CarouselLazyListBuilder extends Lambda implements Function1 {

    public final int itemCount;

    public final Dimens dimens;

    public final int itemSpan;

    public final List items;

    public final LoadMorePageState state;

    public final ThemeState themeState;

    public final int flags;

    public final NavigatorHolder navigator;

    public final float itemWidth;

    public CarouselLazyListBuilder(int itemCount, Dimens dimens, int itemSpan, List items, LoadMorePageState state, ThemeState themeState, int flags, NavigatorHolder navigator, float itemWidth) {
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
        LazyColumnScope lazyColumn = (LazyColumnScope) obj;
        Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
        // All captured values are passed to each item's content. This means items, state and
        // navigator are read as they were when this builder was created.
        CarouselItemContent content = new CarouselItemContent(this.dimens, this.itemSpan, this.items, this.state, this.themeState, this.flags, this.navigator, this.itemWidth);
        // The numeric key identifies this composable group, and the true flag marks it as tracked.
        ComposableBlock composableBlock = new ComposableBlock(-473297662, content, true);
        LazyColumnScope.items(lazyColumn, this.itemCount, composableBlock);
        return Unit.INSTANCE;
    }
}

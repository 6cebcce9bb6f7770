/*
 * Content lambda for a LazyColumn of search results that receives the LazyListScope and registers
 * one item per entry in the captured list. Every captured value, from the loading flag and totals
 * to the navigation controller, paging helper and load-more callback, is passed unchanged into
 * SearchPageItemContent, which becomes the per-item content.
 */
package search.state;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.cast.ui.ItemKeyFactory;

import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListScope;

import androidx.navigation.NavController;

import paging.PagingHelper;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import java.util.List;

public final class SearchResultsColumn extends Lambda implements Function1 {
    public final NavController $navController;
    public final ChannelListColors $colors;
    public final Dimens $dimens;
    public final boolean $isLoadingMore;
    public final List $items;
    public final int $nextPage;
    public final Function1 $onLoadMore;
    public final PagingHelper $pagingHelper;
    public final int $total;

    /**
     * super(1) gives the lambda arity one, matching invoke's single receiver argument.
     */
    public SearchResultsColumn(List list, boolean isLoadingMore, int total, int nextPage, Dimens dimens, ChannelListColors colors, NavController navController, PagingHelper pagingHelper, Function1 onLoadMore) {
        super(1);
        this.$items = list;
        this.$isLoadingMore = isLoadingMore;
        this.$total = total;
        this.$nextPage = nextPage;
        this.$dimens = dimens;
        this.$colors = colors;
        this.$navController = navController;
        this.$pagingHelper = pagingHelper;
        this.$onLoadMore = onLoadMore;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        // The scope is the LazyColumn receiver and must be non-null.
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        boolean isLoadingMore = this.$isLoadingMore;
        int total = this.$total;
        int nextPage = this.$nextPage;
        Dimens dimens = this.$dimens;
        ChannelListColors colors = this.$colors;
        NavController navController = this.$navController;
        PagingHelper pagingHelper = this.$pagingHelper;
        Function1 onLoadMore = this.$onLoadMore;
        List items = this.$items;
        // The size is read once, so the item count is fixed for this invocation, and an empty list
        // registers zero items.
        int size = items.size();
        ItemKeyFactory contentType = new ItemKeyFactory(5, items);
        // The items are registered with no key, so Compose keys them by position. ItemKeyFactory
        // supplies the content type, and the item content is wrapped by composableLambdaInstance
        // before it is handed to items.
        SearchPageItemContent itemContent = new SearchPageItemContent(items, isLoadingMore, total, nextPage, dimens, colors, navController, pagingHelper, onLoadMore);
        ((LazyListIntervalContent) lazyListScope).items(size, null, contentType, (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true, itemContent));
        return Unit.INSTANCE;
    }
}

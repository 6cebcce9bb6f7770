/*
 * Fills a LazyVerticalGrid with one item per element of videoList. invoke receives the grid scope
 * and passes it to buildGrid, which registers videoList.size() items, each with a type factory and
 * a composable item lambda built from DownloadItemContent. The kind value picks both the factory
 * code and the DownloadItemContent branch: kind 0 renders DownloadModel entries, kind 1 VideoModel
 * entries, and any other value PlaylistModel entries. The navigation controller, coroutine scope,
 * selection state and sheet state are only forwarded to each item.
 */
package app.download3;

import app.channels.AppComposables;

import androidx.navigation.NavController;

import app.cast.ui.ItemKeyFactory;

import androidx.compose.material3.BottomSheetScaffoldState;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class DownloadGridBuilder extends Lambda implements Function1 {
    public final List videoList;
    public final NavController navController;
    public final CoroutineScope scope;
    public final MutableState selectedItem;
    public final BottomSheetScaffoldState sheetState;
    /**
     * Values 0 and 1 select their own branch; every other value falls to the default branch, which
     * builds item content with index 2.
     */
    public final int kind;

    public DownloadGridBuilder(List videoList, NavController navController, CoroutineScope scope, MutableState selectedItem, BottomSheetScaffoldState sheetState, int i) {
        super(1);
        this.kind = i;
        this.videoList = videoList;
        this.navController = navController;
        this.scope = scope;
        this.selectedItem = selectedItem;
        this.sheetState = sheetState;
    }

    /**
     * Only the list size is read here. The list itself is captured by the factory and the item
     * lambda, and each cell calls get on it when it composes, so the list's elements must have the
     * type that the chosen kind casts to.
     */
    public final void buildGrid(LazyGridScope gridItemsScope) {
        List videoList = this.videoList;
        switch (this.kind) {
            case 0:
                // Fails fast on a null grid scope before any item is registered.
                AppComposables.checkNotNullParameter(gridItemsScope, "$this$LazyVerticalGrid");
                int size = videoList.size();
                ItemKeyFactory itemKeyFactory = new ItemKeyFactory(27, videoList);
                DownloadItemContent downloadItemContent = new DownloadItemContent(videoList, this.navController, this.scope, this.selectedItem, this.sheetState, 0);
                // The true argument asks Compose to track this lambda so it can be updated across
                // recompositions; all three branches use the same group key.
                ComposableLambda composableBlock = ComposableLambdaKt.composableLambdaInstance(1229287273, true, downloadItemContent);
                // Key and span stay null, so items are keyed by their position. The factory fills
                // the content-type slot.
                gridItemsScope.items(size, null, null, itemKeyFactory, (Function4) composableBlock);
                return;
            case 1:
                AppComposables.checkNotNullParameter(gridItemsScope, "$this$LazyVerticalGrid");
                int size2 = videoList.size();
                ItemKeyFactory itemKeyFactory2 = new ItemKeyFactory(29, videoList);
                DownloadItemContent downloadItemContent2 = new DownloadItemContent(videoList, this.navController, this.scope, this.selectedItem, this.sheetState, 1);
                ComposableLambda composableBlock2 = ComposableLambdaKt.composableLambdaInstance(1229287273, true, downloadItemContent2);
                gridItemsScope.items(size2, null, null, itemKeyFactory2, (Function4) composableBlock2);
                return;
            default:
                AppComposables.checkNotNullParameter(gridItemsScope, "$this$LazyVerticalGrid");
                int size3 = videoList.size();
                ItemKeyFactory playlistLazyRowContent = new ItemKeyFactory(0, videoList);
                DownloadItemContent downloadItemContent3 = new DownloadItemContent(videoList, this.navController, this.scope, this.selectedItem, this.sheetState, 2);
                ComposableLambda composableBlock3 = ComposableLambdaKt.composableLambdaInstance(1229287273, true, downloadItemContent3);
                gridItemsScope.items(size3, null, null, playlistLazyRowContent, (Function4) composableBlock3);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        // All three branches make the same call, because buildGrid switches on kind itself.
        switch (this.kind) {
            case 0:
                buildGrid((LazyGridScope) obj);
                return unitValue;
            case 1:
                buildGrid((LazyGridScope) obj);
                return unitValue;
            default:
                buildGrid((LazyGridScope) obj);
                return unitValue;
        }
    }
}

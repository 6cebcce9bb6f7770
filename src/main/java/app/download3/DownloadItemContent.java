/*
 * Composes one grid cell. invoke unboxes the item scope, position, composer and change flags and
 * calls renderItem, which reads the element at that position from videoList and draws it. The
 * index field picks the element type and the composable: 0 draws a DownloadModel with
 * downloadItem, 2 draws a PlaylistModel with playlistItem, and 1 or any other value draws a
 * VideoModel with videoItem. Each cell gets a click action built from the NavController and a
 * selection handler that shares the coroutine scope, selected-item state and bottom sheet state.
 */
package app.download3;

import app.channels.AppComposables;

import app.navigation.MultiLambda;
import androidx.navigation.NavController;

import app.ui.VideoClickAction;

import app.history.ui.VideoSelectionHandler;

import androidx.compose.material3.BottomSheetScaffoldState;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;

import com.cyvoro.vod.domain.models.DownloadModel;
import com.cyvoro.vod.domain.models.PlaylistModel;
import com.cyvoro.vod.domain.models.VideoModel;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import itemactions.DownloadItemActions;

import utils.ComposeUtilsKt;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DownloadItemContent extends Lambda implements Function4 {
    /**
     * This is not a list position; it selects the branch in renderItem. The position arrives as
     * the second argument of invoke.
     */
    public final int index;
    public final List videoList;
    public final NavController navController;
    public final CoroutineScope scope;
    public final MutableState selectedItem;
    public final BottomSheetScaffoldState sheetState;

    public DownloadItemContent(List videoList, NavController navController, CoroutineScope scope, MutableState selectedItem, BottomSheetScaffoldState sheetState, int ix) {
        super(4);
        this.index = ix;
        this.videoList = videoList;
        this.navController = navController;
        this.scope = scope;
        this.selectedItem = selectedItem;
        this.sheetState = sheetState;
    }

    /**
     * i is the cell position in videoList and i2 carries Compose's change flags. i must be a valid
     * index for get, and the element there must have the type that the branch casts to.
     */
    public final void renderItem(LazyGridItemScope itemScope, int i, Composer composer, int i2) {
        int i3;
        switch (this.index) {
            case 0:
                // If the caller gave no change state for the item scope, meaning every bit under
                // mask 14 is zero, the composer is asked, and 4 (changed) or 2 (unchanged) is
                // stored.
                if ((i2 & 14) == 0) {
                    i3 = (composer.changed(itemScope) ? 4 : 2) | i2;
                } else {
                    i3 = i2;
                }
                // Does the same for the position under mask 112, where 32 means changed and 16
                // means unchanged.
                if ((i2 & 112) == 0) {
                    i3 |= composer.changed(i) ? 32 : 16;
                }
                // Skip recomposition when nothing this item depends on has changed
                if ((i3 & 731) != 146 || !composer.getSkipping()) {
                    DownloadModel downloadModel = (DownloadModel) this.videoList.get(i);
                    // The same model goes to both the click MultiLambda, paired with the
                    // NavController, and DownloadItemActions, paired with the scope, selection
                    // state and sheet state, so both act on this one entry.
                    AppComposables.downloadItem(downloadModel, new MultiLambda(17, downloadModel, this.navController), new DownloadItemActions(downloadModel, this.scope, this.selectedItem, this.sheetState, 10), composer, 8, 0);
                    return;
                } else {
                    // Keeps the previously composed cell in place without re-reading the list.
                    composer.skipToGroupEnd();
                    return;
                }
            case 1:
                if ((i2 & 14) == 0) {
                    i3 = (composer.changed(itemScope) ? 4 : 2) | i2;
                } else {
                    i3 = i2;
                }
                if ((i2 & 112) == 0) {
                    i3 |= composer.changed(i) ? 32 : 16;
                }
                if ((i3 & 731) != 146 || !composer.getSkipping()) {
                    VideoModel videoModel = (VideoModel) this.videoList.get(i);
                    // This branch builds VideoClickAction with code 1 and VideoSelectionHandler
                    // with code 0. The default branch uses the same element type with codes 2 and
                    // 2.
                    AppComposables.videoItem(videoModel, new VideoClickAction(this.navController, videoModel, 1), new VideoSelectionHandler(this.scope, this.selectedItem, this.sheetState, 0), composer, 8, 0);
                    return;
                } else {
                    composer.skipToGroupEnd();
                    return;
                }
            case 2:
                if ((i2 & 14) == 0) {
                    i3 = (composer.changed(itemScope) ? 4 : 2) | i2;
                } else {
                    i3 = i2;
                }
                if ((i2 & 112) == 0) {
                    i3 |= composer.changed(i) ? 32 : 16;
                }
                if ((i3 & 731) != 146 || !composer.getSkipping()) {
                    PlaylistModel playlistModel = (PlaylistModel) this.videoList.get(i);
                    // The arguments to MultiLambda here are the NavController first and then the
                    // model, the reverse of the order in the download branch.
                    ComposeUtilsKt.playlistItem(playlistModel, new MultiLambda(18, this.navController, playlistModel), new VideoSelectionHandler(this.scope, this.selectedItem, this.sheetState, 1), composer, 8, 0);
                    return;
                } else {
                    composer.skipToGroupEnd();
                    return;
                }
            default:
                if ((i2 & 14) == 0) {
                    i3 = (composer.changed(itemScope) ? 4 : 2) | i2;
                } else {
                    i3 = i2;
                }
                if ((i2 & 112) == 0) {
                    i3 |= composer.changed(i) ? 32 : 16;
                }
                if ((i3 & 731) != 146 || !composer.getSkipping()) {
                    // Reached for any index other than 0, 1 or 2, such as 3 or -1.
                    VideoModel videoModel2 = (VideoModel) this.videoList.get(i);
                    AppComposables.videoItem(videoModel2, new VideoClickAction(this.navController, videoModel2, 2), new VideoSelectionHandler(this.scope, this.selectedItem, this.sheetState, 2), composer, 8, 0);
                    return;
                } else {
                    composer.skipToGroupEnd();
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        // Every branch makes the same call. p1 and p3 arrive boxed and are unboxed through Number,
        // so any numeric box is accepted.
        switch (this.index) {
            case 0:
                renderItem((LazyGridItemScope) p0, ((Number) p1).intValue(), (Composer) p2, ((Number) p3).intValue());
                return Unit.INSTANCE;
            case 1:
                renderItem((LazyGridItemScope) p0, ((Number) p1).intValue(), (Composer) p2, ((Number) p3).intValue());
                return Unit.INSTANCE;
            case 2:
                renderItem((LazyGridItemScope) p0, ((Number) p1).intValue(), (Composer) p2, ((Number) p3).intValue());
                return Unit.INSTANCE;
            default:
                renderItem((LazyGridItemScope) p0, ((Number) p1).intValue(), (Composer) p2, ((Number) p3).intValue());
                return Unit.INSTANCE;
        }
    }
}

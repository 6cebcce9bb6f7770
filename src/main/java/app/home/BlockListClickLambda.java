/*
 * Turns a click on a home block into a NavController navigation, building the route from the block
 * captured at construction; the clicked value is only checked to be non-null. The constructor used
 * fixes the mode. Block-first construction gives mode 0, which can open the show-detail screen.
 * Navigator-first construction gives mode 1, which always opens the load-more screen. A null
 * navigator makes every click do nothing.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import com.cyvoro.vod.domain.models.BlockListModel;
import com.cyvoro.vod.domain.models.LastSeasonModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavController;
import text.StringUtils;
import kotlin.Unit;

public final class BlockListClickLambda extends Lambda implements Function1 {
    public final BlockListModel blockList;
    /**
     * Either 0 or 1, set only by the constructors; both invoke and navigate branch on it.
     */
    public final int mode;
    public final NavController navigator;

    public BlockListClickLambda(NavController navigatorHolder, BlockListModel blockListModel) {
        super(1);
        this.mode = 1;
        this.navigator = navigatorHolder;
        this.blockList = blockListModel;
    }

    /**
     * Kotlin Function1 entry point. It casts the argument to BlockListModel, so an argument of
     * another type throws ClassCastException, and returns Unit after navigating.
     */
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                navigate((BlockListModel) obj);
                return unitValue;
            default:
                navigate((BlockListModel) obj);
                return unitValue;
        }
    }

    public final void navigate(BlockListModel blockListModel) {
        int mode = this.mode;
        BlockListModel blockList = this.blockList;
        NavController navigator = this.navigator;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNull(blockListModel, "it");
                String route;
                // Blocks of type latest_videos_in_show go to ShowDetailScreen/parentId/id of their
                // last season. If the last season is missing, the click does not navigate.
                if (Intrinsics.areEqual(blockList.getType(), "latest_videos_in_show")) {
                    LastSeasonModel lastSeasonModel = blockList.getLastSeasonModel();
                    if (lastSeasonModel == null || navigator == null) {
                        return;
                    }
                    String parentId = lastSeasonModel.getParentId();
                    String id = lastSeasonModel.getId();
                    Intrinsics.checkNotNull(parentId, "showID");
                    route = "ShowDetailScreen/" + parentId + "/" + id;
                } else {
                    if (navigator == null) {
                        return;
                    }
                    // The api path is escaped so its slashes cannot split the route. For example,
                    // id 12 and api "a/b" give LoadMoreScreen/12/a%2Fb/ followed by getTitleAr(),
                    // the type and getImageAspectRatioApp().
                    route = "LoadMoreScreen/" + blockList.getId() + "/" + StringUtils.replace(blockList.getApi(), "/", "%2F") + "/" + blockList.getTitleAr() + "/" + blockList.getType() + "/" + blockList.getImageAspectRatioApp();
                }
                navigator.navigate(route);
                return;
            }
            default:
                Intrinsics.checkNotNull(blockListModel, "it");
                if (navigator != null) {
                    navigator.navigate("LoadMoreScreen/" + blockList.getId() + "/" + StringUtils.replace(blockList.getApi(), "/", "%2F") + "/" + blockList.getTitleAr() + "/" + blockList.getType() + "/" + blockList.getImageAspectRatioApp());
                }
                return;
        }
    }

    public BlockListClickLambda(BlockListModel blockListModel, NavController navigatorHolder) {
        super(1);
        this.mode = 0;
        this.blockList = blockListModel;
        this.navigator = navigatorHolder;
    }
}

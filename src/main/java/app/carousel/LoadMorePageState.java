/*
 * Immutable snapshot of one carousel's load state: the first-page loading flag, block model,
 * paging flag, item list, error, and whether more items may follow. New states come from the full
 * constructor, from the three-argument constructor that sets only model and error, or from copy,
 * whose bit mask chooses per field between the source state and the passed value. equals and
 * hashCode cover all six fields, so pageState's structural policy can tell a real change from an
 * identical write.
 */
package app.carousel;

import kotlin.jvm.internal.Intrinsics;

import app.result.AppError;

import com.cyvoro.vod.domain.models.BlockListModel;

import java.util.ArrayList;
import java.util.List;

import state.HashUtils;

public final class LoadMorePageState {

    /**
     * True while page 1 is loading.
     */
    public final boolean isLoading;

    public final BlockListModel blockListModel;

    /**
     * True from a load-more event until that later page succeeds or fails; while it is set,
     * further load-more events are ignored.
     */
    public final boolean isPagingLoading;

    /**
     * Null until a first page succeeds; compared by content in equals.
     */
    public final List mList;

    public final AppError error;

    /**
     * True only when the last page received held at least 20 items.
     */
    public final boolean hasMoreItem;

    public LoadMorePageState(boolean isLoading, BlockListModel blockListModel, boolean isPagingLoading, List mList, AppError error, boolean hasMoreItem) {
        this.isLoading = isLoading;
        this.blockListModel = blockListModel;
        this.isPagingLoading = isPagingLoading;
        this.mList = mList;
        this.error = error;
        this.hasMoreItem = hasMoreItem;
    }

    // Each set bit of the mask keeps the matching value of the source state.
    public static LoadMorePageState copy(LoadMorePageState loadMorePageState, boolean isLoading, BlockListModel blockListModel, ArrayList mList, boolean hasMoreItem, int mask) {
        // Bit 1 is isLoading, 2 the model, 4 the paging flag, 8 the list, 16 the error and 32
        // hasMoreItem. With bit 4 or 16 unset, the paging flag becomes false and the error null,
        // since no argument is passed for them. For example, mask 19 = 1 + 2 + 16 keeps isLoading,
        // model and error and takes the list and hasMoreItem from the arguments.
        boolean newIsLoading = (mask & 1) != 0 ? loadMorePageState.isLoading : isLoading;
        BlockListModel newBlockListModel = (mask & 2) != 0 ? loadMorePageState.blockListModel : blockListModel;
        boolean newIsPagingLoading = (mask & 4) != 0 ? loadMorePageState.isPagingLoading : false;
        List newList = (mask & 8) != 0 ? loadMorePageState.mList : mList;
        AppError newError = (mask & 16) != 0 ? loadMorePageState.error : null;
        boolean newHasMoreItem = (mask & 32) != 0 ? loadMorePageState.hasMoreItem : hasMoreItem;
        return new LoadMorePageState(newIsLoading, newBlockListModel, newIsPagingLoading, newList, newError, newHasMoreItem);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadMorePageState)) {
            return false;
        }
        LoadMorePageState loadMorePageState = (LoadMorePageState) obj;
        // Model, list and error are compared with Intrinsics.areEqual, which counts two nulls as
        // equal and otherwise uses equals, so lists match by content.
        if (this.isLoading != loadMorePageState.isLoading || !Intrinsics.areEqual(this.blockListModel, loadMorePageState.blockListModel) || this.isPagingLoading != loadMorePageState.isPagingLoading || !Intrinsics.areEqual(this.mList, loadMorePageState.mList) || !Intrinsics.areEqual(this.error, loadMorePageState.error) || this.hasMoreItem != loadMorePageState.hasMoreItem) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 31 before the next field is added; null fields
        // add 0.
        int hashCode = Boolean.hashCode(this.isLoading) * 31;
        BlockListModel blockListModel = this.blockListModel;
        int combined = (hashCode + (blockListModel == null ? 0 : blockListModel.hashCode())) * 31;
        int withPagingLoading = HashUtils.combineBoolean(this.isPagingLoading, combined, 31);
        List list = this.mList;
        int hashCode2 = (withPagingLoading + (list == null ? 0 : list.hashCode())) * 31;
        AppError appError = this.error;
        int hashCode3 = (hashCode2 + (appError != null ? appError.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.hasMoreItem) + hashCode3;
    }

    @Override
    public final String toString() {
        return "LoadMorePageState(isLoading=" + this.isLoading + ", blockListModel=" + this.blockListModel + ", isPagingLoading=" + this.isPagingLoading + ", mList=" + this.mList + ", error=" + this.error + ", hasMoreItem=" + this.hasMoreItem + ")";
    }

    /**
     * Only model and error can be set here: bit 2 drops the model and bit 16 drops the error,
     * other bits have no effect, and all remaining fields are false or null. Mask 63 gives the
     * all-empty state; mask 36 keeps both values.
     */
    public LoadMorePageState(BlockListModel blockListModel, AppError error, int mask) {
        this(false, (mask & 2) != 0 ? null : blockListModel, false, null, (mask & 16) != 0 ? null : error, false);
    }
}

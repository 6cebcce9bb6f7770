/*
 * Immutable snapshot of the favorites page: loading flags, the show list, the selected show, an
 * error and a paging flag. Changes are made through copy, which builds a new instance and uses a
 * bit mask to choose which old fields to keep. equals, hashCode and toString cover all nine fields
 * in the same order.
 */
package app.favorites;

import app.channels.CommonFunctions;

import app.result.AppError;

import com.google.android.gms.internal.measurement.StringBuilders;
import com.cyvoro.vod.domain.models.ShowModel;

import java.util.ArrayList;
import java.util.List;

import runtime.HashUtils;

public final class MyFavoritePageState {
    public final boolean isLoading;
    /**
     * Passed to checkNotNullParameter by the constructor and by copy, then stored as the given
     * reference. Later changes to that list therefore show up in this state too.
     */
    public final List showList;
    /**
     * May be null, like error; hashCode counts a null here as 0.
     */
    public final ShowModel selectedShowModel;
    public final AppError error;
    public final boolean isSubItemLoading;
    public final boolean hasShowFetched;
    public final boolean showProgressDialog;
    public final boolean isRadioSelected;
    public final boolean hasMoreItem;

    public MyFavoritePageState(boolean isLoading, List showList, ShowModel selectedShowModel, AppError error, boolean isSubItemLoading, boolean hasShowFetched, boolean showProgressDialog, boolean isRadioSelected, boolean hasMoreItem) {
        CommonFunctions.checkNotNullParameter(showList, "showList");
        this.isLoading = isLoading;
        this.showList = showList;
        this.selectedShowModel = selectedShowModel;
        this.error = error;
        this.isSubItemLoading = isSubItemLoading;
        this.hasShowFetched = hasShowFetched;
        this.showProgressDialog = showProgressDialog;
        this.isRadioSelected = isRadioSelected;
        this.hasMoreItem = hasMoreItem;
    }

    /**
     * Each set bit of i keeps the old field and each clear bit takes the argument: bit 1
     * isLoading, 2 showList, 4 selectedShowModel, 8 error, 16 isSubItemLoading, 32 hasShowFetched,
     * 64 showProgressDialog, 128 isRadioSelected, 256 hasMoreItem. For example, i = 0x1FE keeps
     * every field except isLoading, which comes from the argument.
     */
    public static MyFavoritePageState copy(MyFavoritePageState state, boolean isLoading, ArrayList showList, AppError error, boolean isSubItemLoading, boolean hasShowFetched, boolean showProgressDialog, boolean isRadioSelected, boolean hasMoreItem, int i) {
        boolean loading = (i & 1) != 0 ? state.isLoading : isLoading;
        List list;
        if ((i & 2) != 0) {
            list = state.showList;
        } else {
            list = showList;
        }
        // There is no parameter for the selected show, so a clear bit 4 resets it to null rather
        // than replacing it.
        ShowModel model = (i & 4) != 0 ? state.selectedShowModel : null;
        AppError appError = (i & 8) != 0 ? state.error : error;
        boolean subItemLoading = (i & 0x10) != 0 ? state.isSubItemLoading : isSubItemLoading;
        boolean fetched = (i & 0x20) != 0 ? state.hasShowFetched : hasShowFetched;
        boolean progress = (i & 0x40) != 0 ? state.showProgressDialog : showProgressDialog;
        boolean radio = (i & 0x80) != 0 ? state.isRadioSelected : isRadioSelected;
        boolean more = (i & 0x100) != 0 ? state.hasMoreItem : hasMoreItem;
        state.getClass();
        // Runs after the mask is applied, so a null showList argument matters only when bit 2 is
        // clear.
        CommonFunctions.checkNotNullParameter(list, "showList");
        return new MyFavoritePageState(loading, list, model, appError, subItemLoading, fetched, progress, radio, more);
    }

    /**
     * Compares booleans with == and the list, show and error through CommonFunctions.areEqual,
     * stopping at the first difference.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MyFavoritePageState)) {
            return false;
        }
        MyFavoritePageState other = (MyFavoritePageState) o;
        boolean loading = other.isLoading;
        if (this.isLoading != loading) {
            return false;
        }
        if (!CommonFunctions.areEqual(showList, other.showList)) {
            return false;
        }
        if (!CommonFunctions.areEqual(selectedShowModel, other.selectedShowModel)) {
            return false;
        }
        if (!CommonFunctions.areEqual(error, other.error)) {
            return false;
        }
        if (isSubItemLoading != other.isSubItemLoading) {
            return false;
        }
        if (hasShowFetched != other.hasShowFetched) {
            return false;
        }
        if (showProgressDialog != other.showProgressDialog) {
            return false;
        }
        if (isRadioSelected != other.isRadioSelected) {
            return false;
        }
        return hasMoreItem == other.hasMoreItem;
    }

    /**
     * Folds the fields in equals order with a multiplier of 31, counting a null show or error as
     * 0. The last boolean is added without a further multiply.
     */
    @Override
    public final int hashCode() {
        int i = Boolean.hashCode(isLoading) * 31;
        int listHash = HashUtils.hashCombine(showList, i, 31);
        ShowModel model = this.selectedShowModel;
        int i1 = (listHash + (model == null ? 0 : model.hashCode())) * 31;
        AppError appError = this.error;
        int i2 = (i1 + (appError != null ? appError.hashCode() : 0)) * 31;
        int subItem = HashUtils.hashCombineBoolean(isSubItemLoading, i2, 31);
        int fetched = HashUtils.hashCombineBoolean(hasShowFetched, subItem, 31);
        int progress = HashUtils.hashCombineBoolean(this.showProgressDialog, fetched, 31);
        int radio = HashUtils.hashCombineBoolean(isRadioSelected, progress, 31);
        return Boolean.hashCode(this.hasMoreItem) + radio;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendLast(new StringBuilder("MyFavoritePageState(isLoading=").append(isLoading).append(", showList=").append(showList)
                .append(", selectedShowModel=").append(selectedShowModel).append(", error=").append(error).append(", isSubItemLoading=")
                .append(isSubItemLoading).append(", hasShowFetched=").append(hasShowFetched).append(", showProgressDialog=").append(showProgressDialog)
                .append(", isRadioSelected=").append(isRadioSelected).append(", hasMoreItem="), hasMoreItem, ")");
    }
}

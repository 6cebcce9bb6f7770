/*
 * Immutable snapshot of the search screen: loading flags, the entered text, the minimum-character
 * toast flag, the last SearchModel, any error, catch-up and update flags, the list of result
 * sections, and whether more items exist. Callers replace it wholesale, either through
 * copy$default, whose mask selects which old fields to keep, or through the three-argument
 * constructor, which builds a reset state around an error. Equals, hashCode and toString cover all
 * ten fields.
 */
package search.state;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.SearchModel;

import java.util.ArrayList;
import java.util.List;

import app.result.AppError;

import runtime.HashUtils;

public final class SearchPageState {
    public final AppError error;
    public final boolean hasMoreItem;
    public final boolean isCatchup;
    public final boolean isLoading;
    public final boolean isPagingLoading;
    public final boolean needUpdate;
    public final String searchText;
    public final SearchModel searchModel;
    public final boolean showMinimumCharacterToast;
    public final List searchPageList;

    /**
     * searchText and searchPageList must be non-null, and both throw on null; searchModel and
     * error may be null.
     */
    public SearchPageState(boolean isLoading, String searchText, boolean showMinimumCharacterToast, boolean isPagingLoading, SearchModel searchModel, AppError appError, boolean isCatchup, boolean needUpdate, List searchPageList, boolean hasMoreItem) {
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        Intrinsics.checkNotNullParameter(searchPageList, "searchPageList");
        this.isLoading = isLoading;
        this.searchText = searchText;
        this.showMinimumCharacterToast = showMinimumCharacterToast;
        this.isPagingLoading = isPagingLoading;
        this.searchModel = searchModel;
        this.error = appError;
        this.isCatchup = isCatchup;
        this.needUpdate = needUpdate;
        this.searchPageList = searchPageList;
        this.hasMoreItem = hasMoreItem;
    }

    /**
     * Each set mask bit keeps the field from searchPageState and a clear bit takes the argument: 1
     * isLoading, 2 searchText, 4 toast flag, 8 isPagingLoading, 16 searchModel, 32 error, 64
     * isCatchup, 128 needUpdate, 256 searchPageList, 512 hasMoreItem. For example, mask 639 sets
     * every bit except 128 and 256, so only needUpdate and the section list change.
     */
    public static SearchPageState copy$default(SearchPageState searchPageState, boolean isLoading, String searchText, boolean showMinimumCharacterToast, SearchModel searchModel, boolean isCatchup, boolean needUpdate, ArrayList searchPageList, boolean hasMoreItem, int mask) {
        boolean newIsLoading;
        String newSearchText;
        boolean newShowToast;
        boolean newIsPagingLoading;
        SearchModel newSearchModel;
        AppError newError;
        boolean newIsCatchup;
        boolean newNeedUpdate;
        List newSearchPageList;
        boolean newHasMoreItem;
        if ((mask & 1) != 0) {
            newIsLoading = searchPageState.isLoading;
        } else {
            newIsLoading = isLoading;
        }
        if ((mask & 2) != 0) {
            newSearchText = searchPageState.searchText;
        } else {
            newSearchText = searchText;
        }
        if ((mask & 4) != 0) {
            newShowToast = searchPageState.showMinimumCharacterToast;
        } else {
            newShowToast = showMinimumCharacterToast;
        }
        // There is no isPagingLoading argument, so a clear bit 8 always yields false.
        if ((mask & 8) != 0) {
            newIsPagingLoading = searchPageState.isPagingLoading;
        } else {
            newIsPagingLoading = false;
        }
        if ((mask & 16) != 0) {
            newSearchModel = searchPageState.searchModel;
        } else {
            newSearchModel = searchModel;
        }
        // There is likewise no error argument, so a clear bit 32 yields null: copies can drop an
        // error but never set one.
        if ((mask & 32) != 0) {
            newError = searchPageState.error;
        } else {
            newError = null;
        }
        if ((mask & 64) != 0) {
            newIsCatchup = searchPageState.isCatchup;
        } else {
            newIsCatchup = isCatchup;
        }
        if ((mask & 128) != 0) {
            newNeedUpdate = searchPageState.needUpdate;
        } else {
            newNeedUpdate = needUpdate;
        }
        if ((mask & 256) != 0) {
            newSearchPageList = searchPageState.searchPageList;
        } else {
            newSearchPageList = searchPageList;
        }
        if ((mask & 512) != 0) {
            newHasMoreItem = searchPageState.hasMoreItem;
        } else {
            newHasMoreItem = hasMoreItem;
        }
        // The chosen values are checked again because a null argument may have been taken when its
        // bit was clear.
        Intrinsics.checkNotNullParameter(newSearchText, "searchText");
        Intrinsics.checkNotNullParameter(newSearchPageList, "searchPageList");
        return new SearchPageState(newIsLoading, newSearchText, newShowToast, newIsPagingLoading, newSearchModel, newError, newIsCatchup, newNeedUpdate, newSearchPageList, newHasMoreItem);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SearchPageState) {
            SearchPageState searchPageState = (SearchPageState) obj;
            // Compares all ten fields, using null-aware equality for the text, model, error and
            // list.
            if (this.isLoading == searchPageState.isLoading && Intrinsics.areEqual(this.searchText, searchPageState.searchText) && this.showMinimumCharacterToast == searchPageState.showMinimumCharacterToast && this.isPagingLoading == searchPageState.isPagingLoading && Intrinsics.areEqual(this.searchModel, searchPageState.searchModel) && Intrinsics.areEqual(this.error, searchPageState.error) && this.isCatchup == searchPageState.isCatchup && this.needUpdate == searchPageState.needUpdate && Intrinsics.areEqual(this.searchPageList, searchPageState.searchPageList) && this.hasMoreItem == searchPageState.hasMoreItem) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Folds the fields in equals order, beginning with isLoading times 31. A null searchModel or
     * error counts as 0, and hasMoreItem's hash is added last.
     */
    public final int hashCode() {
        int searchModelHash;
        int toastHash = HashUtils.combineBoolean(this.showMinimumCharacterToast, HashUtils.combineString(this.searchText, Boolean.hashCode(this.isLoading) * 31, 31), 31);
        int pagingHash = HashUtils.combineBoolean(this.isPagingLoading, toastHash, 31);
        SearchModel searchModel = this.searchModel;
        int errorHash = 0;
        if (searchModel == null) {
            searchModelHash = 0;
        } else {
            searchModelHash = searchModel.hashCode();
        }
        int modelHash = (pagingHash + searchModelHash) * 31;
        AppError appError = this.error;
        if (appError != null) {
            errorHash = appError.hashCode();
        }
        return Boolean.hashCode(this.hasMoreItem) + HashUtils.combineObject(this.searchPageList, HashUtils.combineBoolean(this.needUpdate, HashUtils.combineBoolean(this.isCatchup, (modelHash + errorHash) * 31, 31), 31), 31);
    }

    /**
     * Lists every field as name=value in declaration order.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchPageState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", searchText=");
        sb.append(this.searchText);
        sb.append(", showMinimumCharacterToast=");
        sb.append(this.showMinimumCharacterToast);
        sb.append(", isPagingLoading=");
        sb.append(this.isPagingLoading);
        sb.append(", searchModel=");
        sb.append(this.searchModel);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", isCatchup=");
        sb.append(this.isCatchup);
        sb.append(", needUpdate=");
        sb.append(this.needUpdate);
        sb.append(", searchPageList=");
        sb.append(this.searchPageList);
        sb.append(", hasMoreItem=");
        return e2_2.n(sb, this.hasMoreItem, ")");
    }

    /**
     * Reset constructor: bit 2 gives empty text and bit 256 a new empty list, while clear bits 32
     * and 64 pass through the error and catch-up flag; everything else starts false or null. With
     * mask 910 (2+4+8+128+256+512) this builds an error state with empty text and no sections.
     */
    public SearchPageState(AppError appError, boolean isCatchup, int mask) {
        this(false, (mask & 2) != 0 ? "" : null, false, false, null, (mask & 32) != 0 ? null : appError, (mask & 64) != 0 ? false : isCatchup, false, (mask & 256) != 0 ? new ArrayList() : null, false);
    }
}

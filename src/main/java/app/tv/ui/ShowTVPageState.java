/*
 * Immutable UI state value for groups, channels, categories and shows, with the current
 * selections, an error, and loading and paging flags. The one way shown to derive a new state is
 * copy$default. It keeps each field whose mask bit is set, takes the rest from its arguments, and
 * builds through the full constructor. That constructor requires the four lists and
 * selectedGroupID to be non-null. equals and hashCode use all twelve fields.
 */
package app.tv.ui;

import kotlin.jvm.internal.Intrinsics;

import app.result.AppError;

import com.cyvoro.vod.domain.models.CategoryModel;
import com.cyvoro.vod.domain.models.LiveChannelModel;

import java.util.ArrayList;
import java.util.List;

import state.HashUtils;

public final class ShowTVPageState {
    public final AppError error;
    public final boolean hasMoreItem;
    public final boolean hasShowFetched;
    public final boolean isLoading;
    public final boolean isSubItemLoading;
    /**
     * CategoryResultCollector replaces this with a list headed by an "All categories" entry.
     */
    public final List categoryList;
    public final List channelList;
    public final List groupList;
    /**
     * Non-null; copy$default and the constructor both reject null.
     */
    public final String selectedGroupID;
    public final CategoryModel selectedCategoryModel;
    public final LiveChannelModel selectedChannelModel;
    /**
     * Stored by reference. ShowListResultCollector appends later pages to this very list, so
     * successive states share it.
     */
    public final List showList;

    /**
     * Bits by field: 1 isLoading, 2 groupList, 4 channelList, 8 categoryList, 16 showList, 32
     * error, 64 isSubItemLoading, 128 selectedGroupID, 256 selectedChannelModel, 512
     * selectedCategoryModel, 1024 hasShowFetched, 2048 hasMoreItem. Arguments map in order:
     * arrayList to channelList, arrayList2 to categoryList, arrayList3 to showList, z to
     * isSubItemLoading, str to selectedGroupID, then the two models, z2 to hasShowFetched and z3
     * to hasMoreItem.
     */
    public static ShowTVPageState copy$default(ShowTVPageState showTVPageState, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, boolean z, String str, LiveChannelModel liveChannelModel, CategoryModel categoryModel, boolean z2, boolean z3, int i) {
        boolean z4;
        List list;
        List list2;
        List list3;
        List list4;
        AppError appError;
        boolean z5;
        String str2;
        LiveChannelModel liveChannelModel2;
        CategoryModel categoryModel2;
        boolean z6;
        if ((i & 1) != 0) {
            z4 = showTVPageState.isLoading;
        } else {
            // With bit 1 clear, isLoading becomes false, since it has no argument.
            z4 = false;
        }
        if ((i & 2) != 0) {
            list = showTVPageState.groupList;
        } else {
            // With bit 2 clear, groupList is null and the check below throws, so every caller must
            // set bit 2.
            list = null;
        }
        if ((i & 4) != 0) {
            list2 = showTVPageState.channelList;
        } else {
            list2 = arrayList;
        }
        if ((i & 8) != 0) {
            list3 = showTVPageState.categoryList;
        } else {
            list3 = arrayList2;
        }
        if ((i & 16) != 0) {
            list4 = showTVPageState.showList;
        } else {
            list4 = arrayList3;
        }
        if ((i & 32) != 0) {
            appError = showTVPageState.error;
        } else {
            // error has no argument either, so a clear bit 32 clears it.
            appError = null;
        }
        if ((i & 64) != 0) {
            z5 = showTVPageState.isSubItemLoading;
        } else {
            z5 = z;
        }
        if ((i & 128) != 0) {
            str2 = showTVPageState.selectedGroupID;
        } else {
            str2 = str;
        }
        if ((i & 256) != 0) {
            liveChannelModel2 = showTVPageState.selectedChannelModel;
        } else {
            liveChannelModel2 = liveChannelModel;
        }
        if ((i & 512) != 0) {
            categoryModel2 = showTVPageState.selectedCategoryModel;
        } else {
            categoryModel2 = categoryModel;
        }
        if ((i & 1024) != 0) {
            z6 = showTVPageState.hasShowFetched;
        } else {
            z6 = z2;
        }
        // Example: mask 3511 clears only bits 8, 64 and 512. A copy with that mask takes
        // categoryList, isSubItemLoading and selectedCategoryModel from the arguments and keeps
        // everything else.
        boolean z7 = (i & 2048) != 0 ? showTVPageState.hasMoreItem : z3;
        // When bit 4, 8, 16 or 128 is clear, the matching argument must be non-null, or these
        // checks throw.
        Intrinsics.checkNotNullParameter(list, "groupList");
        Intrinsics.checkNotNullParameter(list2, "channelList");
        Intrinsics.checkNotNullParameter(list3, "categoryList");
        Intrinsics.checkNotNullParameter(list4, "showList");
        Intrinsics.checkNotNullParameter(str2, "selectedGroupID");
        return new ShowTVPageState(z4, list, list2, list3, list4, appError, z5, str2, liveChannelModel2, categoryModel2, z6, z7);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowTVPageState)) {
            return false;
        }
        ShowTVPageState showTVPageState = (ShowTVPageState) obj;
        if (this.isLoading != showTVPageState.isLoading) {
            return false;
        }
        // Lists compare by contents through List.equals. Two states that share one list object, as
        // after an in-place append, stay equal in that field.
        if (!Intrinsics.areEqual(this.groupList, showTVPageState.groupList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelList, showTVPageState.channelList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryList, showTVPageState.categoryList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showList, showTVPageState.showList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, showTVPageState.error)) {
            return false;
        }
        if (this.isSubItemLoading != showTVPageState.isSubItemLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedGroupID, showTVPageState.selectedGroupID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedChannelModel, showTVPageState.selectedChannelModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedCategoryModel, showTVPageState.selectedCategoryModel)) {
            return false;
        }
        if (this.hasShowFetched != showTVPageState.hasShowFetched) {
            return false;
        }
        return this.hasMoreItem == showTVPageState.hasMoreItem;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds isLoading, then the four lists, error, isSubItemLoading and selectedGroupID into a
        // running value, with 31 as the multiplier. A null error or model contributes 0.
        int m = HashUtils.hashList(this.showList, HashUtils.hashList(this.categoryList, HashUtils.hashList(this.channelList, HashUtils.hashList(this.groupList, Boolean.hashCode(this.isLoading) * 31, 31), 31), 31), 31);
        AppError appError = this.error;
        int i = 0;
        int m2 = HashUtils.hashString(this.selectedGroupID, HashUtils.hashBoolean(this.isSubItemLoading, (m + (appError == null ? 0 : appError.hashCode())) * 31, 31), 31);
        LiveChannelModel liveChannelModel = this.selectedChannelModel;
        int hashCode = (m2 + (liveChannelModel == null ? 0 : liveChannelModel.hashCode())) * 31;
        CategoryModel categoryModel = this.selectedCategoryModel;
        if (categoryModel != null) {
            i = categoryModel.hashCode();
        }
        // hasMoreItem is added last, with no multiply.
        return Boolean.hashCode(this.hasMoreItem) + HashUtils.hashBoolean(this.hasShowFetched, (hashCode + i) * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ShowTVPageState(isLoading=" + this.isLoading + ", groupList=" + this.groupList + ", channelList=" + this.channelList + ", categoryList=" + this.categoryList + ", showList=" + this.showList + ", error=" + this.error + ", isSubItemLoading=" + this.isSubItemLoading + ", selectedGroupID=" + this.selectedGroupID + ", selectedChannelModel=" + this.selectedChannelModel + ", selectedCategoryModel=" + this.selectedCategoryModel + ", hasShowFetched=" + this.hasShowFetched + ", hasMoreItem=" + this.hasMoreItem + ")";
    }

    public ShowTVPageState(boolean z, List groupList, List channelList, List categoryList, List showList, AppError appError, boolean z2, String selectedGroupID, LiveChannelModel liveChannelModel, CategoryModel categoryModel, boolean z3, boolean z4) {
        // Only the four lists and selectedGroupID are checked; error and both selected models may
        // be null.
        Intrinsics.checkNotNullParameter(groupList, "groupList");
        Intrinsics.checkNotNullParameter(channelList, "channelList");
        Intrinsics.checkNotNullParameter(categoryList, "categoryList");
        Intrinsics.checkNotNullParameter(showList, "showList");
        Intrinsics.checkNotNullParameter(selectedGroupID, "selectedGroupID");
        this.isLoading = z;
        this.groupList = groupList;
        this.channelList = channelList;
        this.categoryList = categoryList;
        this.showList = showList;
        this.error = appError;
        this.isSubItemLoading = z2;
        this.selectedGroupID = selectedGroupID;
        this.selectedChannelModel = liveChannelModel;
        this.selectedCategoryModel = categoryModel;
        this.hasShowFetched = z3;
        this.hasMoreItem = z4;
    }
}

/*
 * Immutable UI state value holding loading flags, two lists, two errors, dialog flags, and a
 * selected live channel with its index. New values come from the mask constructor, which fills in
 * defaults, or from copy$default, which keeps chosen fields of an old state and takes the rest
 * from its arguments. Both end in the full constructor, which insists only on a non-null mList.
 * equals, hashCode and toString cover all eleven fields in the same order.
 */
package app.tv.ui;

import kotlin.jvm.internal.Intrinsics;

import app.result.AppError;

import com.cyvoro.vod.domain.models.LiveChannelModel;

import state.HashUtils;

import ui.dialog.confirm.ConfigurationProvider;

import java.util.ArrayList;
import java.util.List;

public final class ShowRadioPageState {
    public final AppError detailError;
    public final AppError error;
    public final boolean hasGeoError;
    public final boolean isCarouselLoading;
    public final boolean isLoading;
    /**
     * May be null. equals and hashCode treat null as its own value, hashing to 0.
     */
    public final List liveChannelList;
    /**
     * The only field the full constructor requires to be non-null.
     */
    public final List mList;
    public final boolean showLoginDialog;
    public final boolean showProgressDialog;
    public final LiveChannelModel selectedLiveModel;
    /**
     * Defaults to 0, or to -1 when bit 0x400 of the mask constructor is set.
     */
    public final int selectedLiveModelIndex;

    /**
     * Here a set bit means "use the default": bit 1 forces isLoading false, bit 2 gives an empty
     * mList, bit 4 an empty liveChannelList, bit 8 a null error and bit 0x400 index -1. All other
     * fields start false or null. Bit 2 must be set, or mList is null and the full constructor
     * throws. Example: (true, err, 1030) gives isLoading true, two empty lists, error err and
     * index -1.
     */
    public ShowRadioPageState(boolean isLoading, AppError error, int mask) {
        this((mask & 1) != 0 ? false : isLoading, (mask & 2) != 0 ? new ArrayList() : null, (mask & 4) != 0 ? new ArrayList() : null,
                (mask & 8) != 0 ? null : error, null, false, false, false, false, null, (mask & 0x400) != 0 ? -1 : 0);
    }

    /**
     * Here a set bit keeps the old value and a clear bit takes the argument. isLoading, mList,
     * liveChannelList, error and hasGeoError have no argument and fall back to false or null, so
     * bit 2 must be set. Example: mask 2015 (every bit from 1 to 1024 except 32) with z true
     * changes only isCarouselLoading, to true.
     */
    public static ShowRadioPageState copy$default(ShowRadioPageState showRadioPageState, AppError detailError, boolean z, boolean z2, boolean z3, LiveChannelModel liveChannelModel, int i, int i2) {
        boolean z4;
        List list3;
        List list4;
        AppError appError3;
        AppError appError4;
        boolean z6;
        boolean z7;
        boolean z8;
        boolean z9;
        LiveChannelModel liveChannelModel2;
        if ((i2 & 1) != 0) {
            z4 = showRadioPageState.isLoading;
        } else {
            z4 = false;
        }
        if ((i2 & 2) != 0) {
            list3 = showRadioPageState.mList;
        } else {
            list3 = null;
        }
        if ((i2 & 4) != 0) {
            list4 = showRadioPageState.liveChannelList;
        } else {
            list4 = null;
        }
        if ((i2 & 8) != 0) {
            appError3 = showRadioPageState.error;
        } else {
            appError3 = null;
        }
        if ((i2 & 16) != 0) {
            appError4 = showRadioPageState.detailError;
        } else {
            appError4 = detailError;
        }
        if ((i2 & 32) != 0) {
            z6 = showRadioPageState.isCarouselLoading;
        } else {
            z6 = z;
        }
        if ((i2 & 64) != 0) {
            z7 = showRadioPageState.showProgressDialog;
        } else {
            z7 = z2;
        }
        if ((i2 & 128) != 0) {
            z8 = showRadioPageState.hasGeoError;
        } else {
            z8 = false;
        }
        if ((i2 & 256) != 0) {
            z9 = showRadioPageState.showLoginDialog;
        } else {
            z9 = z3;
        }
        if ((i2 & 512) != 0) {
            liveChannelModel2 = showRadioPageState.selectedLiveModel;
        } else {
            liveChannelModel2 = liveChannelModel;
        }
        if ((i2 & 1024) != 0) {
            i = showRadioPageState.selectedLiveModelIndex;
        }
        // Throws when bit 2 is clear, because list3 is then null.
        Intrinsics.checkNotNullParameter(list3, "mList");
        return new ShowRadioPageState(z4, list3, list4, appError3, appError4, z6, z7, z8, z9, liveChannelModel2, i);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowRadioPageState)) {
            return false;
        }
        ShowRadioPageState showRadioPageState = (ShowRadioPageState) other;
        if (this.isLoading != showRadioPageState.isLoading) {
            return false;
        }
        // Lists compare through List.equals, so the same contents in the same order count as equal
        // even for different list objects.
        if (!Intrinsics.areEqual(this.mList, showRadioPageState.mList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.liveChannelList, showRadioPageState.liveChannelList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, showRadioPageState.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detailError, showRadioPageState.detailError)) {
            return false;
        }
        if (this.isCarouselLoading != showRadioPageState.isCarouselLoading) {
            return false;
        }
        if (this.showProgressDialog != showRadioPageState.showProgressDialog) {
            return false;
        }
        if (this.hasGeoError != showRadioPageState.hasGeoError) {
            return false;
        }
        if (this.showLoginDialog != showRadioPageState.showLoginDialog) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedLiveModel, showRadioPageState.selectedLiveModel)) {
            return false;
        }
        return this.selectedLiveModelIndex == showRadioPageState.selectedLiveModelIndex;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields, in constructor order, into a running value, multiplying by 31 between
        // steps. A null list, error or model contributes 0, so a change to any field usually
        // changes the hash.
        int m = HashUtils.hashList(this.mList, Boolean.hashCode(this.isLoading) * 31, 31);
        List list = this.liveChannelList;
        int hashCode = 0;
        int hashCode2 = (m + (list == null ? 0 : list.hashCode())) * 31;
        AppError appError = this.error;
        int hashCode3 = (hashCode2 + (appError == null ? 0 : appError.hashCode())) * 31;
        AppError appError2 = this.detailError;
        if (appError2 != null) {
            hashCode = appError2.hashCode();
        }
        int m2 = HashUtils.hashBoolean(this.showLoginDialog, HashUtils.hashBoolean(this.hasGeoError, HashUtils.hashBoolean(this.showProgressDialog, HashUtils.hashBoolean(this.isCarouselLoading, (hashCode3 + hashCode) * 31, 31), 31), 31), 31);
        LiveChannelModel liveChannelModel = this.selectedLiveModel;
        int hashCode4 = liveChannelModel == null ? 0 : liveChannelModel.hashCode();
        // The index is added last, with no further multiply.
        return Integer.hashCode(this.selectedLiveModelIndex) + ((m2 + hashCode4) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return ConfigurationProvider.finishString(new StringBuilder("ShowRadioPageState(isLoading=").append(this.isLoading).append(", mList=").append(this.mList)
                .append(", liveChannelList=").append(this.liveChannelList).append(", error=").append(this.error).append(", detailError=").append(this.detailError)
                .append(", isCarouselLoading=").append(this.isCarouselLoading).append(", showProgressDialog=").append(this.showProgressDialog)
                .append(", hasGeoError=").append(this.hasGeoError).append(", showLoginDialog=").append(this.showLoginDialog)
                .append(", selectedLiveModel=").append(this.selectedLiveModel).append(", selectedLiveModelIndex="), this.selectedLiveModelIndex, ")");
    }

    public ShowRadioPageState(boolean isLoading, List mList, List liveChannelList, AppError error, AppError detailError, boolean isCarouselLoading, boolean showProgressDialog, boolean hasGeoError, boolean showLoginDialog, LiveChannelModel selectedLiveModel, int selectedLiveModelIndex) {
        // Only mList is checked; every other reference field may be null.
        Intrinsics.checkNotNullParameter(mList, "mList");
        this.isLoading = isLoading;
        this.mList = mList;
        this.liveChannelList = liveChannelList;
        this.error = error;
        this.detailError = detailError;
        this.isCarouselLoading = isCarouselLoading;
        this.showProgressDialog = showProgressDialog;
        this.hasGeoError = hasGeoError;
        this.showLoginDialog = showLoginDialog;
        this.selectedLiveModel = selectedLiveModel;
        this.selectedLiveModelIndex = selectedLiveModelIndex;
    }
}

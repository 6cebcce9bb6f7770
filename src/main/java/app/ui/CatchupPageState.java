/*
 * Holds one immutable snapshot of the catchup screen: loading flags, channel groups and channels,
 * the selected channel and its catchup list, the day picker, paging flags, and the search input
 * and results. A snapshot is built in one of three ways: through the full constructor, through the
 * mask constructor that fills in defaults, or through copy, which takes each field either from an
 * older snapshot or from its argument. No field changes after construction. equals, hashCode and
 * toString cover all eighteen fields in declaration order, so two snapshots with the same values
 * compare equal even when they were built in different ways.
 */
package app.ui;

import collections.CollectionUtils;
import app.result.AppError;
import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.DateTimeModel;
import com.cyvoro.vod.domain.models.LiveChannelModel;
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel;
import com.cyvoro.vod.domain.models.SearchModel;

import dates.SwitchComposables;

import java.util.ArrayList;
import java.util.List;

/**
 * Only currentlySelectedDay, dayList and searchText are checked against null; every other
 * reference field may be null, and hashCode maps such nulls to 0.
 */
public final class CatchupPageState {
    public final boolean isLoading;
    public final boolean isCatchupLoading;
    /**
     * The mask constructor puts a new empty ArrayList here when bit 4 is set.
     */
    public final List mLiveChannelsGroupList;
    public final LiveChannelsGroupModel selectedLiveChannelGroup;
    public final List channelList;
    public final List selectedCatchupList;
    public final LiveChannelModel selectedLiveModel;
    /**
     * The mask constructor always starts this at 0, and copy takes it from its argument unless bit
     * 128 is set.
     */
    public final int selectedLiveModelIndex;
    public final AppError error;
    /**
     * Must be non-null: the constructor checks it, and hashCode calls its hashCode directly on
     * that basis.
     */
    public final String currentlySelectedDay;
    /**
     * Same non-null rule as currentlySelectedDay; the mask constructor fills it from getDayList
     * when bit 1024 is set.
     */
    public final List dayList;
    public final boolean hasMoreItem;
    public final boolean isSubItemLoading;
    public final boolean hasShowFetched;
    /**
     * Non-null like currentlySelectedDay and hashed without a guard.
     */
    public final String searchText;
    public final boolean showMinimumCharacterToast;
    public final SearchModel searchModel;
    public final List searchedList;

    /**
     * The three checkNotNullParameter calls run before any field is assigned, so a null for any of
     * those three throws and no snapshot is built. All other arguments are stored as given, lists
     * included, with no copy taken.
     */
    public CatchupPageState(boolean isLoading, boolean isCatchupLoading, List liveChannelsGroupList,
                            LiveChannelsGroupModel selectedLiveChannelGroup, List channelList, List selectedCatchupList, LiveChannelModel selectedLiveModel, int selectedLiveModelIndex, AppError error, String currentlySelectedDay, List dayList, boolean hasMoreItem, boolean isSubItemLoading, boolean hasShowFetched, String searchText, boolean showMinimumCharacterToast, SearchModel searchModel, List searchedList) {
        Intrinsics.checkNotNullParameter(currentlySelectedDay, "currentlySelectedDay");
        Intrinsics.checkNotNullParameter(dayList, "dayList");
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        this.isLoading = isLoading;
        this.isCatchupLoading = isCatchupLoading;
        this.mLiveChannelsGroupList = liveChannelsGroupList;
        this.selectedLiveChannelGroup = selectedLiveChannelGroup;
        this.channelList = channelList;
        this.selectedCatchupList = selectedCatchupList;
        this.selectedLiveModel = selectedLiveModel;
        this.selectedLiveModelIndex = selectedLiveModelIndex;
        this.error = error;
        this.currentlySelectedDay = currentlySelectedDay;
        this.dayList = dayList;
        this.hasMoreItem = hasMoreItem;
        this.isSubItemLoading = isSubItemLoading;
        this.hasShowFetched = hasShowFetched;
        this.searchText = searchText;
        this.showMinimumCharacterToast = showMinimumCharacterToast;
        this.searchModel = searchModel;
        this.searchedList = searchedList;
    }

    // Each set bit in mask replaces the matching argument by its default value.
    public CatchupPageState(boolean isLoading, ArrayList liveChannelsGroupList,
                            LiveChannelsGroupModel selectedLiveChannelGroup, List channelList, LiveChannelModel selectedLiveModel, AppError error, int mask) {
        // Fields that have no parameter here always take fixed values: isCatchupLoading false,
        // selectedCatchupList null, index 0, the four remaining flags false, and searchModel and
        // searchedList null. For example, mask 1 | 4 = 5 gives isLoading false and a new empty
        // group list, while selectedLiveChannelGroup, channelList, selectedLiveModel and error
        // still come from the arguments.
        this(
                (mask & 1) != 0 ? false : isLoading,
                false,
                (mask & 4) != 0 ? new ArrayList() : liveChannelsGroupList,
                (mask & 8) != 0 ? null : selectedLiveChannelGroup,
                (mask & 16) != 0 ? null : channelList,
                null,
                (mask & 64) != 0 ? null : selectedLiveModel,
                0,
                (mask & 256) != 0 ? null : error,
                (mask & 512) != 0 ? "" : null,
                getDayList((mask & 1024) != 0),
                false,
                false,
                false,
                (mask & 16384) != 0 ? "" : null,
                false,
                null,
                null);

    }

    // Day names of the dates provided for the current time.
    private static List getDayList(boolean useDefault) {
        // Returned as null when useDefault is false.
        List days = null;
        if (useDefault) {
            // The dates come from the current wall-clock time, so two snapshots built at different
            // moments can hold different day lists.
            ArrayList dateTimes = SwitchComposables.getDateTimes(System.currentTimeMillis());
            ArrayList dayNames = new ArrayList<>(CollectionUtils.copyOf(dateTimes));

            for (Object item : dateTimes) {
                // Each entry is cast to DateTimeModel, so an element of any other type throws
                // ClassCastException here.
                dayNames.add(((DateTimeModel) item).getDayName());
            }

            days = dayNames;
        }

        return days;
    }

    // Each set bit in mask keeps the value of state instead of the matching argument.
    public static CatchupPageState copy(CatchupPageState state, boolean isCatchupLoading,
                                        LiveChannelsGroupModel selectedLiveChannelGroup, List channelList, ArrayList selectedCatchupList, LiveChannelModel selectedLiveModel, int selectedLiveModelIndex, boolean hasMoreItem, boolean isSubItemLoading, boolean hasShowFetched, String searchText, boolean showMinimumCharacterToast, SearchModel searchModel, ArrayList searchedList, int mask) {
        // Each field's bit is 1 shifted by its position in the full constructor, from 1 for
        // isLoading to 131072 for searchedList, and a set bit keeps the old value. For example,
        // all eighteen bits give 262143; minus bit 2 that is 262141, which keeps every field of
        // state except isCatchupLoading, taken from the argument. state is dereferenced only for
        // set bits, so it may be null only when mask is 0.
        return new CatchupPageState(
                (mask & 1) != 0 ? state.isLoading : false,
                (mask & 2) != 0 ? state.isCatchupLoading : isCatchupLoading,
                (mask & 4) != 0 ? state.mLiveChannelsGroupList : null,
                (mask & 8) != 0 ? state.selectedLiveChannelGroup : selectedLiveChannelGroup,
                (mask & 16) != 0 ? state.channelList : channelList,
                (mask & 32) != 0 ? state.selectedCatchupList : selectedCatchupList,
                (mask & 64) != 0 ? state.selectedLiveModel : selectedLiveModel,
                (mask & 128) != 0 ? state.selectedLiveModelIndex : selectedLiveModelIndex,
                (mask & 256) != 0 ? state.error : null,
                (mask & 512) != 0 ? state.currentlySelectedDay : null,
                (mask & 1024) != 0 ? state.dayList : null,
                (mask & 2048) != 0 ? state.hasMoreItem : hasMoreItem,
                (mask & 4096) != 0 ? state.isSubItemLoading : isSubItemLoading,
                (mask & 8192) != 0 ? state.hasShowFetched : hasShowFetched,
                (mask & 16384) != 0 ? state.searchText : searchText,
                (mask & 32768) != 0 ? state.showMinimumCharacterToast : showMinimumCharacterToast,
                (mask & 65536) != 0 ? state.searchModel : searchModel,
                (mask & 131072) != 0 ? state.searchedList : searchedList);
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true before any field is compared.
        if (this == other) return true;
        else if (other instanceof CatchupPageState) {
            // Fields are compared in declaration order and the first difference returns false;
            // primitives use != and references use Intrinsics.areEqual, which treats two nulls as
            // equal.
            if (this.isLoading != ((CatchupPageState) other).isLoading) {
                return false;
            } else if (this.isCatchupLoading != ((CatchupPageState) other).isCatchupLoading) {
                return false;
            } else if (!Intrinsics.areEqual(this.mLiveChannelsGroupList,
                                            ((CatchupPageState) other).mLiveChannelsGroupList)) {
                return false;
            } else if (!Intrinsics.areEqual(this.selectedLiveChannelGroup,
                                            ((CatchupPageState) other).selectedLiveChannelGroup)) {
                return false;
            } else if (!Intrinsics.areEqual(this.channelList, ((CatchupPageState) other).channelList)) {
                return false;
            } else if (!Intrinsics.areEqual(this.selectedCatchupList,
                                            ((CatchupPageState) other).selectedCatchupList)) {
                return false;
            } else if (!Intrinsics.areEqual(this.selectedLiveModel,
                                            ((CatchupPageState) other).selectedLiveModel)) {
                return false;
            } else if (this.selectedLiveModelIndex != ((CatchupPageState) other).selectedLiveModelIndex) {
                return false;
            } else if (!Intrinsics.areEqual(this.error, ((CatchupPageState) other).error)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currentlySelectedDay,
                                            ((CatchupPageState) other).currentlySelectedDay)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dayList, ((CatchupPageState) other).dayList)) {
                return false;
            } else if (this.hasMoreItem != ((CatchupPageState) other).hasMoreItem) {
                return false;
            } else if (this.isSubItemLoading != ((CatchupPageState) other).isSubItemLoading) {
                return false;
            } else if (this.hasShowFetched != ((CatchupPageState) other).hasShowFetched) {
                return false;
            } else if (!Intrinsics.areEqual(this.searchText, ((CatchupPageState) other).searchText)) {
                return false;
            } else if (this.showMinimumCharacterToast != ((CatchupPageState) other).showMinimumCharacterToast) {
                return false;
            } else if (!Intrinsics.areEqual(this.searchModel,
                                            ((CatchupPageState) other).searchModel)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.searchedList,
                        ((CatchupPageState) other).searchedList);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds all fields with the 31 multiplier in the same order as equals, so equal snapshots
        // hash alike; nullable references add 0 when null.
        var result = Boolean.hashCode(this.isLoading);
        result = result * 31 + Boolean.hashCode(this.isCatchupLoading);
        result = result * 31 + (this.mLiveChannelsGroupList == null ? 0 : this.mLiveChannelsGroupList.hashCode());
        result = result * 31 + (this.selectedLiveChannelGroup == null ? 0 : this.selectedLiveChannelGroup.hashCode());
        result = result * 31 + (this.channelList == null ? 0 : this.channelList.hashCode());
        result = result * 31 + (this.selectedCatchupList == null ? 0 : this.selectedCatchupList.hashCode());
        result = result * 31 + (this.selectedLiveModel == null ? 0 : this.selectedLiveModel.hashCode());
        result = result * 31 + Integer.hashCode(this.selectedLiveModelIndex);
        result = result * 31 + (this.error == null ? 0 : this.error.hashCode());
        // These three fields are hashed without a null guard, relying on the constructor's checks.
        result = result * 31 + this.currentlySelectedDay.hashCode();
        result = result * 31 + this.dayList.hashCode();
        result = result * 31 + Boolean.hashCode(this.hasMoreItem);
        result = result * 31 + Boolean.hashCode(this.isSubItemLoading);
        result = result * 31 + Boolean.hashCode(this.hasShowFetched);
        result = result * 31 + this.searchText.hashCode();
        result = result * 31 + Boolean.hashCode(this.showMinimumCharacterToast);
        result = result * 31 + (this.searchModel == null ? 0 : this.searchModel.hashCode());
        return result * 31 + (this.searchedList == null ? 0 : this.searchedList.hashCode());
    }

    @Override
    public String toString() {
        // Lists and models print through their own toString.
        return "CatchupPageState(isLoading=" + this.isLoading + ", isCatchupLoading=" + this.isCatchupLoading + ", mLiveChannelsGroupList=" + this.mLiveChannelsGroupList + ", selectedLiveChannelGroup=" + this.selectedLiveChannelGroup + ", channelList=" + this.channelList + ", selectedCatchupList=" + this.selectedCatchupList + ", selectedLiveModel=" + this.selectedLiveModel + ", selectedLiveModelIndex=" + this.selectedLiveModelIndex + ", error=" + this.error + ", currentlySelectedDay=" + this.currentlySelectedDay + ", dayList=" + this.dayList + ", hasMoreItem=" + this.hasMoreItem + ", isSubItemLoading=" + this.isSubItemLoading + ", hasShowFetched=" + this.hasShowFetched + ", searchText=" + this.searchText + ", showMinimumCharacterToast=" + this.showMinimumCharacterToast + ", searchModel=" + this.searchModel + ", searchedList=" + this.searchedList + ")";
    }

}

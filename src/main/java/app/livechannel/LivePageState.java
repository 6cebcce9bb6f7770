/*
 * Immutable holder of the state that LivePageContentLambda hands to the live screens and that
 * ReminderStateCollector keeps in the view model's MutableState. Nothing is changed in place. The
 * masked constructor builds a state with defaults, and copy builds the next state by keeping the
 * fields whose mask bits are set and taking the rest from its arguments or fixed fallbacks. Both
 * masks number the properties in primary-constructor order: bit 0 of the first mask is isLoading
 * and bit 31 is watermarkImagePosition, then bits 0 to 4 of the second mask cover the last five.
 * equals, hashCode and toString cover all 37 fields.
 */
package app.livechannel;

import com.cyvoro.vod.domain.models.DateTimeModel;
import com.cyvoro.vod.domain.models.FullVideoModel;
import com.cyvoro.vod.domain.models.LiveChannelModel;
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel;
import com.cyvoro.vod.domain.models.LiveEventModel;
import com.cyvoro.vod.domain.models.SeasonModel;
import com.cyvoro.vod.domain.models.ShareModel;
import com.cyvoro.vod.domain.models.ShowDetailModel;

import kotlin.jvm.internal.Intrinsics;
import collections.CollectionUtils;
import app.result.AppError;
import runtime.HashUtils;
import app.util.DisplayUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class LivePageState {
    public final AppError detailError;
    /**
     * May be null. Neither constructor checks it, and copy sets it to null when bit 0x4 is clear.
     */
    public final List mLiveChannelsGroupList;
    /**
     * Read through getList. Like the group list, it is not null-checked.
     */
    public final List mList;
    public final LiveChannelsGroupModel selectedLiveChannelGroup;
    /**
     * selectedLiveModel and playableLiveModel are separate references. The masked constructor
     * starts both as null, and copy takes each from its own argument and bit, 0x20 and 0x40.
     */
    public final LiveChannelModel selectedLiveModel;
    public final LiveChannelModel playableLiveModel;
    /**
     * Defaults to 0 in the masked constructor. This class does not tie it to the size of mList.
     */
    public final int selectedLiveModelIndex;
    public final boolean isChannelDetailLoading;
    /**
     * Starts false. copy has no argument for it, so a clear 0x200 bit resets it to false and only
     * a set bit carries it over.
     */
    public final boolean isRadioSelected;
    /**
     * Like isRadioSelected, copy has no argument for it: a clear 0x400 bit gives null.
     */
    public final AppError error;
    public final boolean isEpgLoading;
    /**
     * epgList and allPrograms are never null, since every instance passes through the primary
     * constructor, which rejects null for both.
     */
    public final List epgList;
    public final List allPrograms;
    public final AppError epgErrorHandler;
    /**
     * Non-null. The masked constructor sets it to an empty string when bit 0x8000 is set.
     */
    public final String currentlySelectedDay;
    /**
     * Non-null. By default it holds the names from buildDayNames.
     */
    public final List dayList;
    public final boolean showProgressDialog;
    public final ShareModel shareModel;
    /**
     * Always false from the masked constructor. copy has no argument for it, so only bit 0x80000
     * carries a true value over.
     */
    public final boolean hasGeoError;
    public final boolean showLoginDialog;
    public final boolean showReminderDialog;
    public final boolean isReminderLoading;
    public final boolean isPlayerPrepared;
    public final LiveEventModel selectedEpgEvent;
    public final boolean showEpgView;
    /**
     * Non-null HH:mm text, by default the Africa/Johannesburg time when the state was built. It is
     * compared in equals, so otherwise identical states built in different minutes are unequal.
     */
    public final String currentTimeInHHMM;
    public final boolean isShowDetailLoading;
    public final ShowDetailModel showModel;
    public final SeasonModel selectedSeasonModel;
    /**
     * watermarkImageUrl and watermarkImagePosition are both non-null, and the masked constructor
     * can default each to an empty string.
     */
    public final String watermarkImageUrl;
    public final String watermarkImagePosition;
    public final boolean showChannelEndError;
    /**
     * Boxed and nullable. The masked constructor uses null when bit 0x2 of the second mask is set,
     * and copy falls back to null when that bit is clear.
     */
    public final Integer selectedPlaybackQuality;
    public final boolean showProfileNotCompleteDialog;
    /**
     * This is the only default that can be true: in the masked constructor it simply reflects
     * whether bit 0x8 of the second mask is set, because that constructor takes no argument for
     * it.
     */
    public final boolean needToCheckAccountCompletion;
    public final FullVideoModel selectedVideoModel;
    /**
     * First constructor parameter, so it owns bit 0x1 of the first mask.
     */
    public final boolean isLoading;

    /**
     * Takes every property in the order the masks number them. Only the seven parameters checked
     * below must be non-null, and a null among them throws before any field is assigned.
     */
    public LivePageState(boolean isLoading, AppError detailError, List mLiveChannelsGroupList, List mList,
            LiveChannelsGroupModel selectedLiveChannelGroup, LiveChannelModel selectedLiveModel,
            LiveChannelModel playableLiveModel, int selectedLiveModelIndex, boolean isChannelDetailLoading,
            boolean isRadioSelected, AppError error, boolean isEpgLoading, List epgList, List allPrograms,
            AppError epgErrorHandler, String currentlySelectedDay, List dayList, boolean showProgressDialog,
            ShareModel shareModel, boolean hasGeoError, boolean showLoginDialog, boolean showReminderDialog,
            boolean isReminderLoading, boolean isPlayerPrepared, LiveEventModel selectedEpgEvent,
            boolean showEpgView, String currentTimeInHHMM, boolean isShowDetailLoading, ShowDetailModel showModel,
            SeasonModel selectedSeasonModel, String watermarkImageUrl, String watermarkImagePosition,
            boolean showChannelEndError, Integer selectedPlaybackQuality, boolean showProfileNotCompleteDialog,
            boolean needToCheckAccountCompletion, FullVideoModel selectedVideoModel) {
        Intrinsics.checkNotNullParameter(epgList, "epgList");
        Intrinsics.checkNotNullParameter(allPrograms, "allPrograms");
        Intrinsics.checkNotNullParameter(currentlySelectedDay, "currentlySelectedDay");
        Intrinsics.checkNotNullParameter(dayList, "dayList");
        Intrinsics.checkNotNullParameter(currentTimeInHHMM, "currentTimeInHHMM");
        Intrinsics.checkNotNullParameter(watermarkImageUrl, "watermarkImageUrl");
        Intrinsics.checkNotNullParameter(watermarkImagePosition, "watermarkImagePosition");
        this.isLoading = isLoading;
        this.detailError = detailError;
        this.mLiveChannelsGroupList = mLiveChannelsGroupList;
        this.mList = mList;
        this.selectedLiveChannelGroup = selectedLiveChannelGroup;
        this.selectedLiveModel = selectedLiveModel;
        this.playableLiveModel = playableLiveModel;
        this.selectedLiveModelIndex = selectedLiveModelIndex;
        this.isChannelDetailLoading = isChannelDetailLoading;
        this.isRadioSelected = isRadioSelected;
        this.error = error;
        this.isEpgLoading = isEpgLoading;
        this.epgList = epgList;
        this.allPrograms = allPrograms;
        this.epgErrorHandler = epgErrorHandler;
        this.currentlySelectedDay = currentlySelectedDay;
        this.dayList = dayList;
        this.showProgressDialog = showProgressDialog;
        this.shareModel = shareModel;
        this.hasGeoError = hasGeoError;
        this.showLoginDialog = showLoginDialog;
        this.showReminderDialog = showReminderDialog;
        this.isReminderLoading = isReminderLoading;
        this.isPlayerPrepared = isPlayerPrepared;
        this.selectedEpgEvent = selectedEpgEvent;
        this.showEpgView = showEpgView;
        this.currentTimeInHHMM = currentTimeInHHMM;
        this.isShowDetailLoading = isShowDetailLoading;
        this.showModel = showModel;
        this.selectedSeasonModel = selectedSeasonModel;
        this.watermarkImageUrl = watermarkImageUrl;
        this.watermarkImagePosition = watermarkImagePosition;
        this.showChannelEndError = showChannelEndError;
        this.selectedPlaybackQuality = selectedPlaybackQuality;
        this.showProfileNotCompleteDialog = showProfileNotCompleteDialog;
        this.needToCheckAccountCompletion = needToCheckAccountCompletion;
        this.selectedVideoModel = selectedVideoModel;
    }

    public final int getSelectedLiveModelIndex() {
        return this.selectedLiveModelIndex;
    }

    public final LiveEventModel getSelectedEpgEvent() {
        return this.selectedEpgEvent;
    }

    public final boolean isShowEpgView() {
        return this.showEpgView;
    }

    /**
     * Never null, because the primary constructor rejects a null epgList.
     */
    public final List getEpgList() {
        return this.epgList;
    }

    public final Integer getSelectedPlaybackQuality() {
        return this.selectedPlaybackQuality;
    }

    public final ShareModel getShareModel() {
        return this.shareModel;
    }

    public final List getList() {
        return this.mList;
    }

    public final AppError getDetailError() {
        return this.detailError;
    }

    public final boolean isChannelDetailLoading() {
        return this.isChannelDetailLoading;
    }

    public final LiveChannelModel getSelectedLiveModel() {
        return this.selectedLiveModel;
    }

    public final boolean isEpgLoading() {
        return this.isEpgLoading;
    }

    public final boolean isShowChannelEndError() {
        return this.showChannelEndError;
    }

    /**
     * Never null, for the same reason as epgList.
     */
    public final List getDayList() {
        return this.dayList;
    }

    public final boolean isShowReminderDialog() {
        return this.showReminderDialog;
    }

    public final String getWatermarkImageUrl() {
        return this.watermarkImageUrl;
    }

    public final LiveChannelModel getPlayableLiveModel() {
        return this.playableLiveModel;
    }

    public final List getMLiveChannelsGroupList() {
        return this.mLiveChannelsGroupList;
    }

    public final boolean isShowLoginDialog() {
        return this.showLoginDialog;
    }

    public final boolean isShowProfileNotCompleteDialog() {
        return this.showProfileNotCompleteDialog;
    }

    // A set bit in the masks replaces the matching argument with its default value.
    public LivePageState(boolean isLoading, ArrayList mLiveChannelsGroupList, ArrayList mList,
            LiveChannelsGroupModel selectedLiveChannelGroup, int selectedLiveModelIndex, boolean isRadioSelected,
            AppError error, String watermarkImageUrl, String watermarkImagePosition, Integer selectedPlaybackQuality,
            int mask, int mask2) {
        // Bit k of mask selects parameter k of the primary constructor, and bit k of mask2 selects
        // parameter 32 + k. For example, 0x200 is bit 9, isRadioSelected, so mask 0x200 yields
        // false whatever is passed. Properties without an argument here are fixed to false or null
        // unless their bit supplies a default. A clear bit for epgList, allPrograms,
        // currentlySelectedDay, dayList or currentTimeInHHMM yields null, which the primary
        // constructor rejects, so those bits must be set. needToCheckAccountCompletion is true
        // exactly when mask2 bit 0x8 is set.
        this((mask & 1) != 0 ? false : isLoading, null,
                (mask & 4) != 0 ? new ArrayList<>() : mLiveChannelsGroupList,
                (mask & 8) != 0 ? new ArrayList<>() : mList,
                (mask & 0x10) != 0 ? null : selectedLiveChannelGroup, null, null,
                (mask & 0x80) != 0 ? 0 : selectedLiveModelIndex, false,
                (mask & 0x200) != 0 ? false : isRadioSelected,
                (mask & 0x400) != 0 ? null : error, false,
                (mask & 0x1000) != 0 ? new ArrayList<>() : null,
                (mask & 0x2000) != 0 ? new ArrayList<>() : null, null,
                (0x8000 & mask) != 0 ? "" : null,
                (mask & 0x10000) != 0 ? buildDayNames() : null,
                false, null, false, false, false, false, false, null, false,
                (0x4000000 & mask) != 0 ? currentTimeInJohannesburg() : null,
                false, null, null,
                (0x40000000 & mask) != 0 ? "" : watermarkImageUrl,
                (mask & 0x80000000) != 0 ? "" : watermarkImagePosition, false,
                (mask2 & 2) != 0 ? null : selectedPlaybackQuality, false, (mask2 & 8) != 0, null);
    }

    // Day names of the dates returned for the current time.
    private static ArrayList buildDayNames() {
        // buildWeekDates receives the current epoch milliseconds, so the names depend on when the
        // state is built.
        ArrayList weekDates = DisplayUtils.buildWeekDates(System.currentTimeMillis());
        // Pre-sized from the size that CollectionUtils.collectionSizeOrDefault reports for the
        // date list.
        ArrayList dayNames = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(weekDates));
        // Each element is cast to DateTimeModel; an element of any other type makes the loop throw
        // ClassCastException.
        for (DateTimeModel date : (ArrayList<DateTimeModel>) weekDates) {
            dayNames.add(date.getDayName());
        }
        // One name per date, in the order buildWeekDates returned them.
        return dayNames;
    }

    /**
     * Formats the current time as two-digit 24-hour hours and minutes in Africa/Johannesburg,
     * whatever the device zone. For example, 13:05 UTC gives 15:05.
     */
    private static String currentTimeInJohannesburg() {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        DateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Africa/Johannesburg"));
        String time = format.format(new Date(System.currentTimeMillis()));
        // DateFormat.format returns a non-null string, so this check passes.
        Intrinsics.checkNotNullExpressionValue(time, "format(...)");
        return time;
    }

    @Override
    public String toString() {
        // Prints every field in primary-constructor order as name=value pairs, for example
        // LivePageState(isLoading=false, detailError=null, ...), using each value's own toString
        // and the text null for null references.
        final StringBuilder sb = new StringBuilder("LivePageState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", detailError=");
        sb.append(this.detailError);
        sb.append(", mLiveChannelsGroupList=");
        sb.append(this.mLiveChannelsGroupList);
        sb.append(", mList=");
        sb.append(this.mList);
        sb.append(", selectedLiveChannelGroup=");
        sb.append(this.selectedLiveChannelGroup);
        sb.append(", selectedLiveModel=");
        sb.append(this.selectedLiveModel);
        sb.append(", playableLiveModel=");
        sb.append(this.playableLiveModel);
        sb.append(", selectedLiveModelIndex=");
        sb.append(this.selectedLiveModelIndex);
        sb.append(", isChannelDetailLoading=");
        sb.append(this.isChannelDetailLoading);
        sb.append(", isRadioSelected=");
        sb.append(this.isRadioSelected);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", isEpgLoading=");
        sb.append(this.isEpgLoading);
        sb.append(", epgList=");
        sb.append(this.epgList);
        sb.append(", allPrograms=");
        sb.append(this.allPrograms);
        sb.append(", epgErrorHandler=");
        sb.append(this.epgErrorHandler);
        sb.append(", currentlySelectedDay=");
        sb.append(this.currentlySelectedDay);
        sb.append(", dayList=");
        sb.append(this.dayList);
        sb.append(", showProgressDialog=");
        sb.append(this.showProgressDialog);
        sb.append(", shareModel=");
        sb.append(this.shareModel);
        sb.append(", hasGeoError=");
        sb.append(this.hasGeoError);
        sb.append(", showLoginDialog=");
        sb.append(this.showLoginDialog);
        sb.append(", showReminderDialog=");
        sb.append(this.showReminderDialog);
        sb.append(", isReminderLoading=");
        sb.append(this.isReminderLoading);
        sb.append(", isPlayerPrepared=");
        sb.append(this.isPlayerPrepared);
        sb.append(", selectedEpgEvent=");
        sb.append(this.selectedEpgEvent);
        sb.append(", showEpgView=");
        sb.append(this.showEpgView);
        sb.append(", currentTimeInHHMM=");
        sb.append(this.currentTimeInHHMM);
        sb.append(", isShowDetailLoading=");
        sb.append(this.isShowDetailLoading);
        sb.append(", showModel=");
        sb.append(this.showModel);
        sb.append(", selectedSeasonModel=");
        sb.append(this.selectedSeasonModel);
        sb.append(", watermarkImageUrl=");
        sb.append(this.watermarkImageUrl);
        sb.append(", watermarkImagePosition=");
        sb.append(this.watermarkImagePosition);
        sb.append(", showChannelEndError=");
        sb.append(this.showChannelEndError);
        sb.append(", selectedPlaybackQuality=");
        sb.append(this.selectedPlaybackQuality);
        sb.append(", showProfileNotCompleteDialog=");
        sb.append(this.showProfileNotCompleteDialog);
        sb.append(", needToCheckAccountCompletion=");
        sb.append(this.needToCheckAccountCompletion);
        sb.append(", selectedVideoModel=");
        sb.append(this.selectedVideoModel);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Folds the fields in primary-constructor order with a multiply-by-31 chain, counting null
        // objects as 0. For example, isLoading true gives Boolean.hashCode 1231, and times 31 that
        // is 38161, to which detailError's hash is added before the next multiply.
        int hash = Boolean.hashCode(this.isLoading) * 31;
        hash = (hash + (this.detailError == null ? 0 : this.detailError.hashCode())) * 31;
        hash = (hash + (this.mLiveChannelsGroupList == null ? 0 : this.mLiveChannelsGroupList.hashCode())) * 31;
        hash = (hash + (this.mList == null ? 0 : this.mList.hashCode())) * 31;
        hash = (hash + (this.selectedLiveChannelGroup == null ? 0 : this.selectedLiveChannelGroup.hashCode())) * 31;
        hash = (hash + (this.selectedLiveModel == null ? 0 : this.selectedLiveModel.hashCode())) * 31;
        hash = (hash + (this.playableLiveModel == null ? 0 : this.playableLiveModel.hashCode())) * 31;
        // The HashUtils helpers take the running hash and the multiplier 31 for the primitive,
        // string and list fields. The chain must cover the same fields as equals so that equal
        // states hash alike.
        hash = HashUtils.hashInt(this.selectedLiveModelIndex, hash, 31);
        hash = HashUtils.hashBoolean(this.isChannelDetailLoading, hash, 31);
        hash = HashUtils.hashBoolean(this.isRadioSelected, hash, 31);
        hash = (hash + (this.error == null ? 0 : this.error.hashCode())) * 31;
        hash = HashUtils.hashBoolean(this.isEpgLoading, hash, 31);
        hash = HashUtils.hashList(this.epgList, hash, 31);
        hash = HashUtils.hashList(this.allPrograms, hash, 31);
        hash = (hash + (this.epgErrorHandler == null ? 0 : this.epgErrorHandler.hashCode())) * 31;
        hash = HashUtils.hashString(this.currentlySelectedDay, hash, 31);
        hash = HashUtils.hashList(this.dayList, hash, 31);
        hash = HashUtils.hashBoolean(this.showProgressDialog, hash, 31);
        hash = (hash + (this.shareModel == null ? 0 : this.shareModel.hashCode())) * 31;
        hash = HashUtils.hashBoolean(this.hasGeoError, hash, 31);
        hash = HashUtils.hashBoolean(this.showLoginDialog, hash, 31);
        hash = HashUtils.hashBoolean(this.showReminderDialog, hash, 31);
        hash = HashUtils.hashBoolean(this.isReminderLoading, hash, 31);
        hash = HashUtils.hashBoolean(this.isPlayerPrepared, hash, 31);
        hash = (hash + (this.selectedEpgEvent == null ? 0 : this.selectedEpgEvent.hashCode())) * 31;
        hash = HashUtils.hashBoolean(this.showEpgView, hash, 31);
        hash = HashUtils.hashString(this.currentTimeInHHMM, hash, 31);
        hash = HashUtils.hashBoolean(this.isShowDetailLoading, hash, 31);
        hash = (hash + (this.showModel == null ? 0 : this.showModel.hashCode())) * 31;
        hash = (hash + (this.selectedSeasonModel == null ? 0 : this.selectedSeasonModel.hashCode())) * 31;
        hash = HashUtils.hashString(this.watermarkImageUrl, hash, 31);
        hash = HashUtils.hashString(this.watermarkImagePosition, hash, 31);
        hash = HashUtils.hashBoolean(this.showChannelEndError, hash, 31);
        hash = (hash + (this.selectedPlaybackQuality == null ? 0 : this.selectedPlaybackQuality.hashCode())) * 31;
        hash = HashUtils.hashBoolean(this.showProfileNotCompleteDialog, hash, 31);
        hash = HashUtils.hashBoolean(this.needToCheckAccountCompletion, hash, 31);
        // The last field is added without a final multiply, which closes the chain.
        return hash + (this.selectedVideoModel == null ? 0 : this.selectedVideoModel.hashCode());
    }

    // A set bit in the masks keeps the current value; a cleared bit takes the argument,
    // or a fixed fallback for the properties that have no argument here.
    public static LivePageState copy(final LivePageState state, final AppError detailError, ArrayList mList,
            LiveChannelsGroupModel selectedLiveChannelGroup, LiveChannelModel selectedLiveModel,
            LiveChannelModel playableLiveModel, int selectedLiveModelIndex, boolean isChannelDetailLoading,
            boolean isEpgLoading, List epgList, List allPrograms, String currentlySelectedDay,
            boolean showProgressDialog, ShareModel shareModel, boolean showLoginDialog, boolean showReminderDialog,
            boolean isReminderLoading, boolean isPlayerPrepared, LiveEventModel selectedEpgEvent,
            boolean showEpgView, String currentTimeInHHMM, boolean isShowDetailLoading, ShowDetailModel showModel,
            SeasonModel selectedSeasonModel, String watermarkImageUrl, String watermarkImagePosition,
            boolean showChannelEndError, boolean showProfileNotCompleteDialog, boolean needToCheckAccountCompletion,
            int n, int n2) {
        // n covers the first 32 primary-constructor parameters and n2 the last five. So n = -1
        // with n2 = 31 returns a state equal to the one given.
        final boolean loading = (n & 0x1) != 0x0 ? state.isLoading : false;
        final AppError detailError2 = (n & 0x2) != 0x0 ? state.detailError : detailError;
        // isLoading, this list, isRadioSelected, error, epgErrorHandler, dayList, hasGeoError,
        // selectedPlaybackQuality and selectedVideoModel have no argument, so a clear bit resets
        // them to false or null.
        final List list = (n & 0x4) != 0x0 ? state.mLiveChannelsGroupList : null;
        final List list2 = (n & 0x8) != 0x0 ? state.mList : mList;
        final LiveChannelsGroupModel liveChannelsGroupModel = (n & 0x10) != 0x0 ? state.selectedLiveChannelGroup : selectedLiveChannelGroup;
        final LiveChannelModel liveChannelModel = (n & 0x20) != 0x0 ? state.selectedLiveModel : selectedLiveModel;
        final LiveChannelModel liveChannelModel2 = (n & 0x40) != 0x0 ? state.playableLiveModel : playableLiveModel;
        final int n4 = (n & 0x80) != 0x0 ? state.selectedLiveModelIndex : selectedLiveModelIndex;
        final boolean b14 = (n & 0x100) != 0x0 ? state.isChannelDetailLoading : isChannelDetailLoading;
        final boolean b15 = (n & 0x200) != 0x0 ? state.isRadioSelected : false;
        final AppError error = (n & 0x400) != 0x0 ? state.error : null;
        final boolean b16 = (n & 0x800) != 0x0 ? state.isEpgLoading : isEpgLoading;
        List list3;
        // epgList and allPrograms take the argument when their bit is clear, so the caller must
        // then pass non-null lists or the check below throws.
        if ((n & 0x1000) != 0x0) {
            list3 = state.epgList;
        }
        else {
            list3 = epgList;
        }
        List list4;
        if ((n & 0x2000) != 0x0) {
            list4 = state.allPrograms;
        }
        else {
            list4 = allPrograms;
        }
        final AppError appError2 = (n & 0x4000) != 0x0 ? state.epgErrorHandler : null;
        String currentlySelectedDay2;
        if ((n & 0x8000) != 0x0) {
            currentlySelectedDay2 = state.currentlySelectedDay;
        }
        else {
            currentlySelectedDay2 = currentlySelectedDay;
        }
        List dayList2;
        if ((n & 0x10000) != 0x0) {
            dayList2 = state.dayList;
        }
        else {
            // dayList has no argument, so bit 0x10000 must be set for the dayList check below to
            // pass.
            dayList2 = null;
        }
        final boolean b17 = (n & 0x20000) != 0x0 ? state.showProgressDialog : showProgressDialog;
        final ShareModel shareModel3 = (n & 0x40000) != 0x0 ? state.shareModel : shareModel;
        final boolean b18 = (n & 0x80000) != 0x0 ? state.hasGeoError : false;
        final boolean b19 = (n & 0x100000) != 0x0 ? state.showLoginDialog : showLoginDialog;
        final boolean b20 = (0x200000 & n) != 0x0 ? state.showReminderDialog : showReminderDialog;
        final boolean b21 = (0x400000 & n) != 0x0 ? state.isReminderLoading : isReminderLoading;
        final boolean b22 = (0x800000 & n) != 0x0 ? state.isPlayerPrepared : isPlayerPrepared;
        final LiveEventModel liveEventModel = (0x1000000 & n) != 0x0 ? state.selectedEpgEvent : selectedEpgEvent;
        final boolean boolean1 = (0x2000000 & n) != 0x0 ? state.showEpgView : showEpgView;
        String currentTimeInHHMM2;
        if ((0x4000000 & n) != 0x0) {
            currentTimeInHHMM2 = state.currentTimeInHHMM;
        }
        else {
            currentTimeInHHMM2 = currentTimeInHHMM;
        }
        final boolean b23 = (0x8000000 & n) != 0x0 ? state.isShowDetailLoading : isShowDetailLoading;
        final ShowDetailModel showDetailModel2 = (0x10000000 & n) != 0x0 ? state.showModel : showModel;
        final SeasonModel seasonModel2 = (0x20000000 & n) != 0x0 ? state.selectedSeasonModel : selectedSeasonModel;
        String watermarkImageUrl2;
        if ((0x40000000 & n) != 0x0) {
            watermarkImageUrl2 = state.watermarkImageUrl;
        }
        else {
            watermarkImageUrl2 = watermarkImageUrl;
        }
        String watermarkImagePosition2;
        // 0x80000000 is the sign bit, so any negative n, such as the masks in
        // ReminderStateCollector, keeps watermarkImagePosition.
        if ((n & 0x80000000) != 0x0) {
            watermarkImagePosition2 = state.watermarkImagePosition;
        }
        else {
            watermarkImagePosition2 = watermarkImagePosition;
        }
        // In n2, bit 0x1 is showChannelEndError, 0x2 is selectedPlaybackQuality, 0x4 is
        // showProfileNotCompleteDialog, 0x8 is needToCheckAccountCompletion and 0x10 is
        // selectedVideoModel; 31 sets all five and keeps them.
        final boolean b24 = (n2 & 0x1) != 0x0 ? state.showChannelEndError : showChannelEndError;
        final Integer n5 = (n2 & 0x2) != 0x0 ? state.selectedPlaybackQuality : null;
        final boolean b25 = (n2 & 0x4) != 0x0 ? state.showProfileNotCompleteDialog : showProfileNotCompleteDialog;
        final boolean needToCheckAccountCompletion2 = (n2 & 0x8) != 0x0 ? state.needToCheckAccountCompletion : needToCheckAccountCompletion;
        final FullVideoModel fullVideoModel2 = (n2 & 0x10) != 0x0 ? state.selectedVideoModel : null;
        // These repeat the primary constructor's checks on the resolved values, so a null here
        // throws with the property's name before any state is built.
        Intrinsics.checkNotNullParameter(list3, "epgList");
        Intrinsics.checkNotNullParameter(list4, "allPrograms");
        Intrinsics.checkNotNullParameter(currentlySelectedDay2, "currentlySelectedDay");
        Intrinsics.checkNotNullParameter(dayList2, "dayList");
        Intrinsics.checkNotNullParameter(currentTimeInHHMM2, "currentTimeInHHMM");
        Intrinsics.checkNotNullParameter(watermarkImageUrl2, "watermarkImageUrl");
        Intrinsics.checkNotNullParameter(watermarkImagePosition2, "watermarkImagePosition");
        // The given state is not modified. Lists and models are passed by reference, so the old
        // and new states share them rather than holding copies.
        return new LivePageState(loading, detailError2, list, list2, liveChannelsGroupModel, liveChannelModel, liveChannelModel2, n4, b14, b15, error, b16, list3, list4, appError2, currentlySelectedDay2, dayList2, b17, shareModel3, b18, b19, b20, b21, b22, liveEventModel, boolean1, currentTimeInHHMM2, b23, showDetailModel2, seasonModel2, watermarkImageUrl2, watermarkImagePosition2, b24, n5, b25, needToCheckAccountCompletion2, fullVideoModel2);
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference skips the 37 comparisons.
        if (this == o) {
            return true;
        }
        // instanceof also rejects null.
        if (!(o instanceof LivePageState)) {
            return false;
        }
        final LivePageState other = (LivePageState)o;
        // Primitives compare with ==, and objects with Intrinsics.areEqual, which treats two nulls
        // as equal. Lists compare through their own equals, so two lists with the same elements in
        // the same order match.
        return this.isLoading == other.isLoading && Intrinsics.areEqual(this.detailError, other.detailError) && Intrinsics.areEqual(this.mLiveChannelsGroupList, other.mLiveChannelsGroupList) && Intrinsics.areEqual(this.mList, other.mList) && Intrinsics.areEqual(this.selectedLiveChannelGroup, other.selectedLiveChannelGroup) && Intrinsics.areEqual(this.selectedLiveModel, other.selectedLiveModel) && Intrinsics.areEqual(this.playableLiveModel, other.playableLiveModel) && this.selectedLiveModelIndex == other.selectedLiveModelIndex && this.isChannelDetailLoading == other.isChannelDetailLoading && this.isRadioSelected == other.isRadioSelected && Intrinsics.areEqual(this.error, other.error) && this.isEpgLoading == other.isEpgLoading && Intrinsics.areEqual(this.epgList, other.epgList) && Intrinsics.areEqual(this.allPrograms, other.allPrograms) && Intrinsics.areEqual(this.epgErrorHandler, other.epgErrorHandler) && Intrinsics.areEqual(this.currentlySelectedDay, other.currentlySelectedDay) && Intrinsics.areEqual(this.dayList, other.dayList) && this.showProgressDialog == other.showProgressDialog && Intrinsics.areEqual(this.shareModel, other.shareModel) && this.hasGeoError == other.hasGeoError && this.showLoginDialog == other.showLoginDialog && this.showReminderDialog == other.showReminderDialog && this.isReminderLoading == other.isReminderLoading && this.isPlayerPrepared == other.isPlayerPrepared && Intrinsics.areEqual(this.selectedEpgEvent, other.selectedEpgEvent) && this.showEpgView == other.showEpgView && Intrinsics.areEqual(this.currentTimeInHHMM, other.currentTimeInHHMM) && this.isShowDetailLoading == other.isShowDetailLoading && Intrinsics.areEqual(this.showModel, other.showModel) && Intrinsics.areEqual(this.selectedSeasonModel, other.selectedSeasonModel) && Intrinsics.areEqual(this.watermarkImageUrl, other.watermarkImageUrl) && Intrinsics.areEqual(this.watermarkImagePosition, other.watermarkImagePosition) && this.showChannelEndError == other.showChannelEndError && Intrinsics.areEqual(this.selectedPlaybackQuality, other.selectedPlaybackQuality) && this.showProfileNotCompleteDialog == other.showProfileNotCompleteDialog && this.needToCheckAccountCompletion == other.needToCheckAccountCompletion && Intrinsics.areEqual(this.selectedVideoModel, other.selectedVideoModel);
    }
}

/*
 * Holder with final fields for the show detail page state: loading flags, the show and selected
 * season, two errors, dialog flags, a toast, a timestamp, share data and playlist items. Handlers
 * read the current value, derive a new one with copy or the five-argument constructor, and set it
 * back. Both of those take an int mask in which each bit stands for one field in declaration
 * order, from 0x1 for isLoading up to 0x200000 for showInvalidProfileTokenDialog, so 0x3FFFFF
 * (4194303) covers all 22. equals, hashCode and toString cover all 22 fields.
 */
package app.showdetail;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.SeasonModel;
import com.cyvoro.vod.domain.models.ShareModel;
import com.cyvoro.vod.domain.models.ShowDetailModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.result.AppError;
import state.HashUtils;

public final class ShowDetailPageState {
    /**
     * copy can only keep or clear this flag, so it can become true only through a constructor.
     */
    public final boolean isLoading;
    public final boolean isLoadMoreLoading;
    public final boolean isSeasonChangeLoading;
    public final ShowDetailModel showModel;
    public final SeasonModel selectedSeasonModel;
    public final AppError error;
    public final boolean isPlayerPrepared;
    public final boolean isVolumeOn;
    public final boolean showNotLoggedInDialog;
    public final boolean showProgressDialog;
    public final boolean updateSubProperty;
    public final boolean shouldTrailerPlay;
    public final boolean showWifiOnlyDialog;
    public final boolean showNotAllowedInCountryDialog;
    /**
     * Holds whatever the handlers place there, either an Integer string resource id or an
     * AuthResult error message; null when none.
     */
    public final Object toastMessage;
    public final AppError detailError;
    /**
     * Wall-clock milliseconds set by CurrentTimeUpdater; any state built by the five-argument
     * constructor has 0.
     */
    public final long currentTime;
    public final ShareModel shareModel;
    /**
     * Raw list; copy carries it over while bit 0x40000 is set and otherwise takes the passed
     * value, null included.
     */
    public final List playlistItems;
    public final boolean isSavePlaylistLoading;
    public final boolean showPlaylistDialog;
    public final boolean showInvalidProfileTokenDialog;

    // a set bit in mask means the default is used for that argument
    public ShowDetailPageState(boolean isLoading, ShowDetailModel showModel, SeasonModel selectedSeasonModel, AppError error, int mask) {
        // Besides the four arguments, only bits 0x80 and 0x800 matter. Their defaults are true, so
        // a set bit makes isVolumeOn or shouldTrailerPlay true and a cleared bit makes it false.
        // Every other field is false, null or 0. Example: mask 4194302 (0x3FFFFE) clears bit 0x1
        // only, so isLoading follows the argument, showModel, season and error are null, and the
        // two flags are true.
        this((mask & 1) != 0 ? false : isLoading, false, false, (mask & 8) != 0 ? null : showModel, (mask & 0x10) != 0 ? null : selectedSeasonModel,
                (mask & 0x20) != 0 ? null : error, false, (mask & 0x80) != 0, false, false, false, (mask & 0x800) != 0, false,
                false, null, null, 0L, null, null, false, false, false);
    }

    // a set bit in mask keeps the field of state, a cleared bit takes the argument
    public static ShowDetailPageState copy(ShowDetailPageState state, boolean isLoadMoreLoading, boolean isSeasonChangeLoading,
            ShowDetailModel showModel, boolean isPlayerPrepared, boolean isVolumeOn, boolean showNotLoggedInDialog,
            boolean showProgressDialog, boolean updateSubProperty, boolean shouldTrailerPlay, boolean showWifiOnlyDialog,
            Object toastMessage, AppError detailError, long currentTime, ShareModel shareModel, List playlistItems,
            boolean isSavePlaylistLoading, boolean showPlaylistDialog, boolean showInvalidProfileTokenDialog, int mask) {
        // isLoading, selectedSeasonModel, error and showNotAllowedInCountryDialog have no
        // argument, so clearing their bit resets them to false or null; copy can keep or reset
        // them but never set them. Example: mask 4194299 (0x3FFFFB) clears 0x4 only, so
        // isSeasonChangeLoading takes the argument and the other 21 fields come from state.
        boolean notAllowedInCountryDefault = false;
        boolean loading = (mask & 1) != 0 ? state.isLoading : false;
        boolean loadMoreLoading = (mask & 2) != 0 ? state.isLoadMoreLoading : isLoadMoreLoading;
        boolean seasonChangeLoading = (mask & 4) != 0 ? state.isSeasonChangeLoading : isSeasonChangeLoading;
        ShowDetailModel show = (mask & 8) != 0 ? state.showModel : showModel;
        SeasonModel season = (mask & 0x10) != 0 ? state.selectedSeasonModel : null;
        AppError errorValue = (mask & 0x20) != 0 ? state.error : null;
        boolean playerPrepared = (mask & 0x40) != 0 ? state.isPlayerPrepared : isPlayerPrepared;
        boolean volumeOn = (mask & 0x80) != 0 ? state.isVolumeOn : isVolumeOn;
        boolean notLoggedInDialog = (mask & 0x100) != 0 ? state.showNotLoggedInDialog : showNotLoggedInDialog;
        boolean progressDialog = (mask & 0x200) != 0 ? state.showProgressDialog : showProgressDialog;
        boolean subProperty = (mask & 0x400) != 0 ? state.updateSubProperty : updateSubProperty;
        boolean trailerPlay = (mask & 0x800) != 0 ? state.shouldTrailerPlay : shouldTrailerPlay;
        boolean wifiOnlyDialog = (mask & 0x1000) != 0 ? state.showWifiOnlyDialog : showWifiOnlyDialog;
        boolean notAllowedInCountryDialog = (mask & 0x2000) != 0 ? state.showNotAllowedInCountryDialog : notAllowedInCountryDefault;
        Object toast = (mask & 0x4000) != 0 ? state.toastMessage : toastMessage;
        AppError detailErrorValue = (0x8000 & mask) != 0 ? state.detailError : detailError;
        long time = (0x10000 & mask) != 0 ? state.currentTime : currentTime;
        ShareModel share = (0x20000 & mask) != 0 ? state.shareModel : shareModel;
        List items = (0x40000 & mask) != 0 ? state.playlistItems : playlistItems;
        boolean savePlaylistLoading = (0x80000 & mask) != 0 ? state.isSavePlaylistLoading : isSavePlaylistLoading;
        boolean playlistDialog = (0x100000 & mask) != 0 ? state.showPlaylistDialog : showPlaylistDialog;
        boolean invalidProfileTokenDialog = (mask & 0x200000) != 0 ? state.showInvalidProfileTokenDialog : showInvalidProfileTokenDialog;
        // The full constructor takes fields by position in declaration order, so these 22 resolved
        // values must stay in this order.
        return new ShowDetailPageState(loading, loadMoreLoading, seasonChangeLoading, show, season, errorValue, playerPrepared, volumeOn,
                notLoggedInDialog, progressDialog, subProperty, trailerPlay, wifiOnlyDialog, notAllowedInCountryDialog, toast,
                detailErrorValue, time, share, items, savePlaylistLoading, playlistDialog, invalidProfileTokenDialog);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowDetailPageState)) {
            return false;
        }
        ShowDetailPageState showDetailPageState = (ShowDetailPageState) obj;
        // Compares all 22 fields: booleans and currentTime by value, references through areEqual
        // so that two nulls match. Two states differing only in currentTime are therefore unequal.
        return this.isLoading == showDetailPageState.isLoading && this.isLoadMoreLoading == showDetailPageState.isLoadMoreLoading && this.isSeasonChangeLoading == showDetailPageState.isSeasonChangeLoading && Intrinsics.areEqual(this.showModel, showDetailPageState.showModel) && Intrinsics.areEqual(this.selectedSeasonModel, showDetailPageState.selectedSeasonModel) && Intrinsics.areEqual(this.error, showDetailPageState.error) && this.isPlayerPrepared == showDetailPageState.isPlayerPrepared && this.isVolumeOn == showDetailPageState.isVolumeOn && this.showNotLoggedInDialog == showDetailPageState.showNotLoggedInDialog && this.showProgressDialog == showDetailPageState.showProgressDialog && this.updateSubProperty == showDetailPageState.updateSubProperty && this.shouldTrailerPlay == showDetailPageState.shouldTrailerPlay && this.showWifiOnlyDialog == showDetailPageState.showWifiOnlyDialog && this.showNotAllowedInCountryDialog == showDetailPageState.showNotAllowedInCountryDialog && Intrinsics.areEqual(this.toastMessage, showDetailPageState.toastMessage) && Intrinsics.areEqual(this.detailError, showDetailPageState.detailError) && this.currentTime == showDetailPageState.currentTime && Intrinsics.areEqual(this.shareModel, showDetailPageState.shareModel) && Intrinsics.areEqual(this.playlistItems, showDetailPageState.playlistItems) && this.isSavePlaylistLoading == showDetailPageState.isSavePlaylistLoading && this.showPlaylistDialog == showDetailPageState.showPlaylistDialog && this.showInvalidProfileTokenDialog == showDetailPageState.showInvalidProfileTokenDialog;
    }

    @Override
    public final int hashCode() {
        // Folds the same fields as equals, in declaration order with multiplier 31, each null
        // reference counting as 0, so equal states hash alike.
        int hash = Boolean.hashCode(this.isLoading) * 31;
        hash = HashUtils.hashBoolean(this.isLoadMoreLoading, hash, 31);
        hash = HashUtils.hashBoolean(this.isSeasonChangeLoading, hash, 31);
        ShowDetailModel showDetailModel = this.showModel;
        hash = (hash + (showDetailModel == null ? 0 : showDetailModel.hashCode())) * 31;
        SeasonModel seasonModel = this.selectedSeasonModel;
        hash = (hash + (seasonModel == null ? 0 : seasonModel.hashCode())) * 31;
        AppError appError = this.error;
        hash = (hash + (appError == null ? 0 : appError.hashCode())) * 31;
        hash = HashUtils.hashBoolean(this.isPlayerPrepared, hash, 31);
        hash = HashUtils.hashBoolean(this.isVolumeOn, hash, 31);
        hash = HashUtils.hashBoolean(this.showNotLoggedInDialog, hash, 31);
        hash = HashUtils.hashBoolean(this.showProgressDialog, hash, 31);
        hash = HashUtils.hashBoolean(this.updateSubProperty, hash, 31);
        hash = HashUtils.hashBoolean(this.shouldTrailerPlay, hash, 31);
        hash = HashUtils.hashBoolean(this.showWifiOnlyDialog, hash, 31);
        hash = HashUtils.hashBoolean(this.showNotAllowedInCountryDialog, hash, 31);
        Object obj = this.toastMessage;
        hash = (hash + (obj == null ? 0 : obj.hashCode())) * 31;
        AppError appError2 = this.detailError;
        hash = (hash + (appError2 == null ? 0 : appError2.hashCode())) * 31;
        hash = HashUtils.hashLong(this.currentTime, hash, 31);
        ShareModel shareModel = this.shareModel;
        hash = (hash + (shareModel == null ? 0 : shareModel.hashCode())) * 31;
        List list = this.playlistItems;
        hash = (hash + (list != null ? list.hashCode() : 0)) * 31;
        hash = HashUtils.hashBoolean(this.isSavePlaylistLoading, hash, 31);
        hash = HashUtils.hashBoolean(this.showPlaylistDialog, hash, 31);
        // The last field is added without a further multiply.
        return Boolean.hashCode(this.showInvalidProfileTokenDialog) + hash;
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order, closed by a parenthesis.
        return e2_2.n(new StringBuilder("ShowDetailPageState(isLoading=").append(this.isLoading).append(", isLoadMoreLoading=")
                .append(this.isLoadMoreLoading).append(", isSeasonChangeLoading=").append(this.isSeasonChangeLoading).append(", showModel=").append(this.showModel)
                .append(", selectedSeasonModel=").append(this.selectedSeasonModel).append(", error=").append(this.error).append(", isPlayerPrepared=")
                .append(this.isPlayerPrepared).append(", isVolumeOn=").append(this.isVolumeOn).append(", showNotLoggedInDialog=").append(this.showNotLoggedInDialog)
                .append(", showProgressDialog=").append(this.showProgressDialog).append(", updateSubProperty=").append(this.updateSubProperty)
                .append(", shouldTrailerPlay=").append(this.shouldTrailerPlay).append(", showWifiOnlyDialog=").append(this.showWifiOnlyDialog)
                .append(", showNotAllowedInCountryDialog=").append(this.showNotAllowedInCountryDialog).append(", toastMessage=").append(this.toastMessage)
                .append(", detailError=").append(this.detailError).append(", currentTime=").append(this.currentTime).append(", shareModel=").append(this.shareModel)
                .append(", playlistItems=").append(this.playlistItems).append(", isSavePlaylistLoading=").append(this.isSavePlaylistLoading)
                .append(", showPlaylistDialog=").append(this.showPlaylistDialog).append(", showInvalidProfileTokenDialog="), this.showInvalidProfileTokenDialog, ")");
    }

    /**
     * Takes every field by position; the masked constructor and copy both end here.
     */
    public ShowDetailPageState(boolean isLoading, boolean isLoadMoreLoading, boolean isSeasonChangeLoading, ShowDetailModel showModel, SeasonModel selectedSeasonModel, AppError error, boolean isPlayerPrepared, boolean isVolumeOn, boolean showNotLoggedInDialog, boolean showProgressDialog, boolean updateSubProperty, boolean shouldTrailerPlay, boolean showWifiOnlyDialog, boolean showNotAllowedInCountryDialog, Object toastMessage, AppError detailError, long currentTime, ShareModel shareModel, List playlistItems, boolean isSavePlaylistLoading, boolean showPlaylistDialog, boolean showInvalidProfileTokenDialog) {
        this.isLoading = isLoading;
        this.isLoadMoreLoading = isLoadMoreLoading;
        this.isSeasonChangeLoading = isSeasonChangeLoading;
        this.showModel = showModel;
        this.selectedSeasonModel = selectedSeasonModel;
        this.error = error;
        this.isPlayerPrepared = isPlayerPrepared;
        this.isVolumeOn = isVolumeOn;
        this.showNotLoggedInDialog = showNotLoggedInDialog;
        this.showProgressDialog = showProgressDialog;
        this.updateSubProperty = updateSubProperty;
        this.shouldTrailerPlay = shouldTrailerPlay;
        this.showWifiOnlyDialog = showWifiOnlyDialog;
        this.showNotAllowedInCountryDialog = showNotAllowedInCountryDialog;
        this.toastMessage = toastMessage;
        this.detailError = detailError;
        this.currentTime = currentTime;
        this.shareModel = shareModel;
        this.playlistItems = playlistItems;
        this.isSavePlaylistLoading = isSavePlaylistLoading;
        this.showPlaylistDialog = showPlaylistDialog;
        this.showInvalidProfileTokenDialog = showInvalidProfileTokenDialog;
    }
}

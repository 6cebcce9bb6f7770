/*
 * Immutable snapshot of the home screen: loading flags, the item list, an error, dialog flags,
 * player and volume flags, share and announcement data, the selected profile and a Timer. A new
 * state comes from copy, which takes per-field values plus a bit mask saying which fields to keep
 * from the old state. equals and hashCode cover all seventeen fields, so snapshots with equal
 * contents compare equal. The item list must be non-null; the other object fields may be null.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import com.cyvoro.vod.domain.models.HomeAnnouncementModel;
import com.cyvoro.vod.domain.models.ProfileModel;
import com.cyvoro.vod.domain.models.ShareModel;
import app.result.AppError;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import runtime.HashUtils;

public final class HomePageState {
    /**
     * Counts in equality and hashing like any other field. Timer does not override equals, so two
     * states match on it only when they hold the same Timer object or both hold null.
     */
    public final Timer autoRotateJob;
    public final AppError error;
    public final HomeAnnouncementModel homeAnnouncementModel;
    public final boolean isAnnouncementDialogDoNotShowChecked;
    public final boolean isCarouselLoading;
    public final boolean isLoading;
    public final boolean isPlayerPrepared;
    public final boolean isVolumeOn;
    /**
     * Named mList in the constructors and toString. It is never null, because the main constructor
     * rejects null.
     */
    public final List items;
    public final boolean needToUpdate;
    public final boolean showHomePageDialog;
    public final boolean showInvalidProfileTokenDialog;
    public final boolean showNotLoggedInDialog;
    public final boolean showProgressDialog;
    public final boolean shouldTrailerPlay;
    public final ShareModel shareModel;
    public final ProfileModel selectedProfile;

    /**
     * Short constructor in which a set mask bit picks a default instead of the argument. Bit 1
     * makes isLoading false, bit 2 gives a fresh empty ArrayList, and bit 4 gives a null error.
     * Bits 32 and 128 turn isVolumeOn and shouldTrailerPlay on; every other field starts false or
     * null.
     */
    public HomePageState(boolean isLoading, ArrayList mList, AppError error, int mask) {
        this((mask & 1) != 0 ? false : isLoading, (mask & 2) != 0 ? new ArrayList() : mList, (mask & 4) != 0 ? null : error, false, false, (mask & 32) != 0, false, (mask & 128) != 0, null, false, false, false, null, null, null, false, false);
    }

    /** The first state: nothing loaded, no dialog, volume and trailer on (every default of the short constructor). */
    public HomePageState() {
        // 167 is 1+2+4+32+128, so all three arguments are replaced by defaults and the volume and
        // trailer bits are set.
        this(false, null, null, 167);
    }

    // Each set bit in mask keeps the matching field of the given state.
    public static HomePageState copy(HomePageState homePageState, boolean isCarouselLoading, boolean isPlayerPrepared, boolean isVolumeOn, boolean showNotLoggedInDialog, boolean shouldTrailerPlay, ShareModel shareModel, boolean showProgressDialog, boolean showHomePageDialog, boolean isAnnouncementDialogDoNotShowChecked, HomeAnnouncementModel homeAnnouncementModel, ProfileModel selectedProfile, boolean showInvalidProfileTokenDialog, boolean needToUpdate, int mask) {
        // Bits 1, 2 and 4 have no matching parameter. When they are clear, isLoading becomes
        // false, the error null and the list null, so a mask without bit 2 is rejected by the null
        // check below. Bits 8 through 65536 follow the parameter order, with 16384 for the Timer
        // fitted between selectedProfile and showInvalidProfileTokenDialog. Example: mask 131039,
        // all seventeen bits except 32, keeps every field but takes isVolumeOn from the argument.
        boolean newIsLoading = (mask & 1) != 0 ? homePageState.isLoading : false;
        List mList = (mask & 2) != 0 ? homePageState.items : null;
        AppError appError = (mask & 4) != 0 ? homePageState.error : null;
        boolean newIsCarouselLoading = (mask & 8) != 0 ? homePageState.isCarouselLoading : isCarouselLoading;
        boolean newIsPlayerPrepared = (mask & 16) != 0 ? homePageState.isPlayerPrepared : isPlayerPrepared;
        boolean newIsVolumeOn = (mask & 32) != 0 ? homePageState.isVolumeOn : isVolumeOn;
        boolean newShowNotLoggedInDialog = (mask & 64) != 0 ? homePageState.showNotLoggedInDialog : showNotLoggedInDialog;
        boolean newShouldTrailerPlay = (mask & 128) != 0 ? homePageState.shouldTrailerPlay : shouldTrailerPlay;
        ShareModel newShareModel = (mask & 256) != 0 ? homePageState.shareModel : shareModel;
        boolean newShowProgressDialog = (mask & 512) != 0 ? homePageState.showProgressDialog : showProgressDialog;
        boolean newShowHomePageDialog = (mask & 1024) != 0 ? homePageState.showHomePageDialog : showHomePageDialog;
        boolean newIsAnnouncementDialogDoNotShowChecked = (mask & 2048) != 0 ? homePageState.isAnnouncementDialogDoNotShowChecked : isAnnouncementDialogDoNotShowChecked;
        HomeAnnouncementModel newHomeAnnouncementModel = (mask & 4096) != 0 ? homePageState.homeAnnouncementModel : homeAnnouncementModel;
        ProfileModel newSelectedProfile = (mask & 8192) != 0 ? homePageState.selectedProfile : selectedProfile;
        // No parameter exists for a new Timer, so copy can only carry the old one over or drop it
        // to null.
        Timer timer = (mask & 16384) != 0 ? homePageState.autoRotateJob : null;
        boolean newShowInvalidProfileTokenDialog = (32768 & mask) != 0 ? homePageState.showInvalidProfileTokenDialog : showInvalidProfileTokenDialog;
        boolean newNeedToUpdate = (mask & 65536) != 0 ? homePageState.needToUpdate : needToUpdate;
        // Dereferences the given state, so a null state fails here even when the mask keeps none
        // of its fields.
        homePageState.getClass();
        Intrinsics.checkNotNull(mList, "mList");
        return new HomePageState(newIsLoading, mList, appError, newIsCarouselLoading, newIsPlayerPrepared, newIsVolumeOn, newShowNotLoggedInDialog, newShouldTrailerPlay, newShareModel, newShowProgressDialog, newShowHomePageDialog, newIsAnnouncementDialogDoNotShowChecked, newHomeAnnouncementModel, newSelectedProfile, timer, newShowInvalidProfileTokenDialog, newNeedToUpdate);
    }

    /**
     * Compares every field. Object fields go through Intrinsics.areEqual, which treats two nulls
     * as equal. The list uses its own equals, so lists with equal elements in the same order
     * match.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomePageState)) {
            return false;
        }
        HomePageState homePageState = (HomePageState) other;
        return this.isLoading == homePageState.isLoading && Intrinsics.areEqual(this.items, homePageState.items) && Intrinsics.areEqual(this.error, homePageState.error) && this.isCarouselLoading == homePageState.isCarouselLoading && this.isPlayerPrepared == homePageState.isPlayerPrepared && this.isVolumeOn == homePageState.isVolumeOn && this.showNotLoggedInDialog == homePageState.showNotLoggedInDialog && this.shouldTrailerPlay == homePageState.shouldTrailerPlay && Intrinsics.areEqual(this.shareModel, homePageState.shareModel) && this.showProgressDialog == homePageState.showProgressDialog && this.showHomePageDialog == homePageState.showHomePageDialog && this.isAnnouncementDialogDoNotShowChecked == homePageState.isAnnouncementDialogDoNotShowChecked && Intrinsics.areEqual(this.homeAnnouncementModel, homePageState.homeAnnouncementModel) && Intrinsics.areEqual(this.selectedProfile, homePageState.selectedProfile) && Intrinsics.areEqual(this.autoRotateJob, homePageState.autoRotateJob) && this.showInvalidProfileTokenDialog == homePageState.showInvalidProfileTokenDialog && this.needToUpdate == homePageState.needToUpdate;
    }

    /**
     * Folds the fields in constructor order, multiplying by 31 between steps; null objects add 0.
     * A field added to equals must be added here too, or equal states could hash differently.
     */
    public final int hashCode() {
        int hash = Boolean.hashCode(this.isLoading) * 31;
        hash = HashUtils.mixHash(this.items, hash, 31);
        AppError appError = this.error;
        hash = (hash + (appError == null ? 0 : appError.hashCode())) * 31;
        hash = HashUtils.mixBoolean(this.isCarouselLoading, hash, 31);
        hash = HashUtils.mixBoolean(this.isPlayerPrepared, hash, 31);
        hash = HashUtils.mixBoolean(this.isVolumeOn, hash, 31);
        hash = HashUtils.mixBoolean(this.showNotLoggedInDialog, hash, 31);
        hash = HashUtils.mixBoolean(this.shouldTrailerPlay, hash, 31);
        ShareModel shareModel = this.shareModel;
        hash = (hash + (shareModel == null ? 0 : shareModel.hashCode())) * 31;
        hash = HashUtils.mixBoolean(this.showProgressDialog, hash, 31);
        hash = HashUtils.mixBoolean(this.showHomePageDialog, hash, 31);
        hash = HashUtils.mixBoolean(this.isAnnouncementDialogDoNotShowChecked, hash, 31);
        HomeAnnouncementModel homeAnnouncementModel = this.homeAnnouncementModel;
        hash = (hash + (homeAnnouncementModel == null ? 0 : homeAnnouncementModel.hashCode())) * 31;
        ProfileModel selectedProfile = this.selectedProfile;
        hash = (hash + (selectedProfile == null ? 0 : selectedProfile.hashCode())) * 31;
        Timer timer = this.autoRotateJob;
        hash = (hash + (timer != null ? timer.hashCode() : 0)) * 31;
        hash = HashUtils.mixBoolean(this.showInvalidProfileTokenDialog, hash, 31);
        // The last field is added without a further multiply, which ends the chain.
        return Boolean.hashCode(this.needToUpdate) + hash;
    }

    /**
     * Labels the list mList, after the constructor parameter, not items.
     */
    public final String toString() {
        return "HomePageState(isLoading=" + this.isLoading + ", mList=" + this.items + ", error=" + this.error + ", isCarouselLoading=" + this.isCarouselLoading + ", isPlayerPrepared=" + this.isPlayerPrepared + ", isVolumeOn=" + this.isVolumeOn + ", showNotLoggedInDialog=" + this.showNotLoggedInDialog + ", shouldTrailerPlay=" + this.shouldTrailerPlay + ", shareModel=" + this.shareModel + ", showProgressDialog=" + this.showProgressDialog + ", showHomePageDialog=" + this.showHomePageDialog + ", isAnnouncementDialogDoNotShowChecked=" + this.isAnnouncementDialogDoNotShowChecked + ", homeAnnouncementModel=" + this.homeAnnouncementModel + ", selectedProfile=" + this.selectedProfile + ", autoRotateJob=" + this.autoRotateJob + ", showInvalidProfileTokenDialog=" + this.showInvalidProfileTokenDialog + ", needToUpdate=" + this.needToUpdate + ")";
    }

    public final boolean isPlayerPrepared() {
        return this.isPlayerPrepared;
    }

    public final boolean isVolumeOn() {
        return this.isVolumeOn;
    }

    /**
     * Main constructor. Only mList is checked, so every other object field may be null.
     */
    public HomePageState(boolean isLoading, List mList, AppError error, boolean isCarouselLoading, boolean isPlayerPrepared, boolean isVolumeOn, boolean showNotLoggedInDialog, boolean shouldTrailerPlay, ShareModel shareModel, boolean showProgressDialog, boolean showHomePageDialog, boolean isAnnouncementDialogDoNotShowChecked, HomeAnnouncementModel homeAnnouncementModel, ProfileModel selectedProfile, Timer autoRotateJob, boolean showInvalidProfileTokenDialog, boolean needToUpdate) {
        Intrinsics.checkNotNull(mList, "mList");
        this.isLoading = isLoading;
        this.items = mList;
        this.error = error;
        this.isCarouselLoading = isCarouselLoading;
        this.isPlayerPrepared = isPlayerPrepared;
        this.isVolumeOn = isVolumeOn;
        this.showNotLoggedInDialog = showNotLoggedInDialog;
        this.shouldTrailerPlay = shouldTrailerPlay;
        this.shareModel = shareModel;
        this.showProgressDialog = showProgressDialog;
        this.showHomePageDialog = showHomePageDialog;
        this.isAnnouncementDialogDoNotShowChecked = isAnnouncementDialogDoNotShowChecked;
        this.homeAnnouncementModel = homeAnnouncementModel;
        this.selectedProfile = selectedProfile;
        this.autoRotateJob = autoRotateJob;
        this.showInvalidProfileTokenDialog = showInvalidProfileTokenDialog;
        this.needToUpdate = needToUpdate;
    }
}

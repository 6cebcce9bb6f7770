/*
 * Immutable snapshot of the select-sub-profile screen: nine flags, the user, the selected profile
 * string and an API error. Updates never mutate it; copy$default builds a new instance in which
 * each set bit of a mask keeps the old value of one field, and equals over all twelve fields lets
 * the Compose state skip updates that change nothing. NavigateToMainSuspend and NordeLorTracking
 * read the flags and selectedProfileStr to decide where to navigate.
 */
package app.selectprofile;

import app.result.AppError;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.UserModel;

import kotlin.jvm.internal.Intrinsics;

import state.HashUtils;

public final class SelectSubProfileState {
    /**
     * Set true by ProfileAuthStateCollector on success; with isClickedOnInvalidDialog and
     * hasSuccessfullyLogout, one of three flags that make NavigateToMainSuspend open the main
     * route.
     */
    public final boolean hasProfileSelectedSuccessfully;
    public final boolean hasSuccessfullyLogout;
    public final boolean isClickedOnInvalidDialog;
    public final boolean isEditModeOn;
    public final boolean isPageLoading;
    public final boolean showInvalidProfileTokenDialog;
    public final boolean showInvalidTokenDialog;
    /**
     * Cleared by AuthStateCollector's loading update (mask 3039).
     */
    public final boolean showLogoutDialog;
    /**
     * Set true by both collectors' loading updates and false by every other collector update and
     * by each handleAuthFailure branch.
     */
    public final boolean showProgressDialog;

    /**
     * When null, NordeLorTracking does nothing; an empty string yields a "default" route segment.
     */
    public final String selectedProfileStr;

    public final UserModel userModel;

    /**
     * Null while no error is shown; written by the collectors' failure branches and by
     * handleAuthFailure's fallback branch.
     */
    public final AppError apiError;

    // Set bits of mask replace the matching argument by its default
    public SelectSubProfileState(boolean editMode, boolean invalidTokenDialog, int mask) {
        // Only bits 2 and 0x40 are read, and every field not passed in starts false or null.
        // Example: mask 4093 has bit 2 clear and bit 0x40 set, giving isEditModeOn = editMode and
        // showInvalidTokenDialog = false.
        this(false, (mask & 2) != 0 ? false : editMode, null, null, null, false, (mask & 0x40) != 0 ? false : invalidTokenDialog, false, false, false, false, false);
    }

    // Set bits of mask keep the current value of the matching field
    public static SelectSubProfileState copy$default(SelectSubProfileState selectSubProfileState, boolean isPageLoading, boolean isEditModeOn, AppError apiError, UserModel userModel, String selectedProfileStr, boolean showProgressDialog, boolean showInvalidTokenDialog, boolean showInvalidProfileTokenDialog, boolean isClickedOnInvalidDialog, boolean hasProfileSelectedSuccessfully, boolean showLogoutDialog, boolean hasSuccessfullyLogout, int mask) {
        // Bits follow the parameters: 1 isPageLoading, 2 isEditModeOn, 4 apiError, 8 userModel,
        // 0x10 selectedProfileStr, 0x20 showProgressDialog, 0x40 showInvalidTokenDialog, 0x80
        // showInvalidProfileTokenDialog, 0x100 isClickedOnInvalidDialog, 0x200
        // hasProfileSelectedSuccessfully, 0x400 showLogoutDialog, 0x800 hasSuccessfullyLogout.
        // Example: 4059 is 0xFDB, whose clear bits 4 and 0x20 take apiError and showProgressDialog
        // from the arguments and keep the other ten fields; 0xFFF would return an equal copy.
        boolean newIsPageLoading = (mask & 1) != 0 ? selectSubProfileState.isPageLoading : isPageLoading;
        boolean newIsEditModeOn = (mask & 2) != 0 ? selectSubProfileState.isEditModeOn : isEditModeOn;
        AppError newApiError = (mask & 4) != 0 ? selectSubProfileState.apiError : apiError;
        UserModel newUserModel = (mask & 8) != 0 ? selectSubProfileState.userModel : userModel;
        String newSelectedProfileStr = (mask & 0x10) != 0 ? selectSubProfileState.selectedProfileStr : selectedProfileStr;
        boolean newShowProgressDialog = (mask & 0x20) != 0 ? selectSubProfileState.showProgressDialog : showProgressDialog;
        boolean newShowInvalidTokenDialog = (mask & 0x40) != 0 ? selectSubProfileState.showInvalidTokenDialog : showInvalidTokenDialog;
        boolean newShowInvalidProfileTokenDialog = (mask & 0x80) != 0 ? selectSubProfileState.showInvalidProfileTokenDialog : showInvalidProfileTokenDialog;
        boolean newIsClickedOnInvalidDialog = (mask & 0x100) != 0 ? selectSubProfileState.isClickedOnInvalidDialog : isClickedOnInvalidDialog;
        boolean newHasProfileSelectedSuccessfully = (mask & 0x200) != 0 ? selectSubProfileState.hasProfileSelectedSuccessfully : hasProfileSelectedSuccessfully;
        boolean newShowLogoutDialog = (mask & 0x400) != 0 ? selectSubProfileState.showLogoutDialog : showLogoutDialog;
        boolean newHasSuccessfullyLogout = (mask & 0x800) != 0 ? selectSubProfileState.hasSuccessfullyLogout : hasSuccessfullyLogout;
        return new SelectSubProfileState(newIsPageLoading, newIsEditModeOn, newApiError, newUserModel, newSelectedProfileStr, newShowProgressDialog, newShowInvalidTokenDialog, newShowInvalidProfileTokenDialog, newIsClickedOnInvalidDialog, newHasProfileSelectedSuccessfully, newShowLogoutDialog, newHasSuccessfullyLogout);
    }

    /**
     * Compares all twelve fields, references through Intrinsics.areEqual so two nulls count as
     * equal; the structural policy of the view model's MutableState relies on this to drop no-op
     * updates.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectSubProfileState)) {
            return false;
        }
        SelectSubProfileState selectSubProfileState = (SelectSubProfileState) obj;
        if (this.isPageLoading != selectSubProfileState.isPageLoading) {
            return false;
        }
        if (this.isEditModeOn != selectSubProfileState.isEditModeOn) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apiError, selectSubProfileState.apiError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userModel, selectSubProfileState.userModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedProfileStr, selectSubProfileState.selectedProfileStr)) {
            return false;
        }
        if (this.showProgressDialog != selectSubProfileState.showProgressDialog) {
            return false;
        }
        if (this.showInvalidTokenDialog != selectSubProfileState.showInvalidTokenDialog) {
            return false;
        }
        if (this.showInvalidProfileTokenDialog != selectSubProfileState.showInvalidProfileTokenDialog) {
            return false;
        }
        if (this.isClickedOnInvalidDialog != selectSubProfileState.isClickedOnInvalidDialog) {
            return false;
        }
        if (this.hasProfileSelectedSuccessfully != selectSubProfileState.hasProfileSelectedSuccessfully) {
            return false;
        }
        if (this.showLogoutDialog != selectSubProfileState.showLogoutDialog) {
            return false;
        }
        return this.hasSuccessfullyLogout == selectSubProfileState.hasSuccessfullyLogout;
    }

    @Override
    public final int hashCode() {
        // Reads the same twelve fields as equals, with a null reference contributing 0, so equal
        // states give equal hashes; the folding itself is done by HashUtils.combineBoolean.
        int combineBoolean = HashUtils.combineBoolean(this.isEditModeOn, Boolean.hashCode(this.isPageLoading) * 31, 31);
        AppError error = this.apiError;
        int hashCode = (combineBoolean + (error == null ? 0 : error.hashCode())) * 31;
        UserModel model = this.userModel;
        int hashCode2 = (hashCode + (model == null ? 0 : model.hashCode())) * 31;
        String selectedProfile = this.selectedProfileStr;
        int hashCode3 = (hashCode2 + (selectedProfile != null ? selectedProfile.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.hasSuccessfullyLogout) + HashUtils.combineBoolean(this.showLogoutDialog, HashUtils.combineBoolean(this.hasProfileSelectedSuccessfully, HashUtils.combineBoolean(this.isClickedOnInvalidDialog, HashUtils.combineBoolean(this.showInvalidProfileTokenDialog, HashUtils.combineBoolean(this.showInvalidTokenDialog, HashUtils.combineBoolean(this.showProgressDialog, hashCode3, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Lists the fields in the order of the twelve-argument constructor; the last flag and the
        // closing parenthesis are handed to e2_2.n.
        return e2_2.n(new StringBuilder("SelectSubProfileState(isPageLoading=").append(this.isPageLoading).append(", isEditModeOn=")
                .append(this.isEditModeOn).append(", apiError=").append(this.apiError).append(", userModel=").append(this.userModel)
                .append(", selectedProfileStr=").append(this.selectedProfileStr).append(", showProgressDialog=").append(this.showProgressDialog)
                .append(", showInvalidTokenDialog=").append(this.showInvalidTokenDialog).append(", showInvalidProfileTokenDialog=").append(this.showInvalidProfileTokenDialog)
                .append(", isClickedOnInvalidDialog=").append(this.isClickedOnInvalidDialog).append(", hasProfileSelectedSuccessfully=").append(this.hasProfileSelectedSuccessfully)
                .append(", showLogoutDialog=").append(this.showLogoutDialog).append(", hasSuccessfullyLogout="), this.hasSuccessfullyLogout, ")");
    }

    /**
     * Canonical constructor whose parameter order matches copy$default's mask bits; it stores the
     * arguments as given, without checks.
     */
    public SelectSubProfileState(boolean isPageLoading, boolean isEditModeOn, AppError apiError, UserModel userModel, String selectedProfileStr, boolean showProgressDialog, boolean showInvalidTokenDialog, boolean showInvalidProfileTokenDialog, boolean isClickedOnInvalidDialog, boolean hasProfileSelectedSuccessfully, boolean showLogoutDialog, boolean hasSuccessfullyLogout) {
        this.isPageLoading = isPageLoading;
        this.isEditModeOn = isEditModeOn;
        this.apiError = apiError;
        this.userModel = userModel;
        this.selectedProfileStr = selectedProfileStr;
        this.showProgressDialog = showProgressDialog;
        this.showInvalidTokenDialog = showInvalidTokenDialog;
        this.showInvalidProfileTokenDialog = showInvalidProfileTokenDialog;
        this.isClickedOnInvalidDialog = isClickedOnInvalidDialog;
        this.hasProfileSelectedSuccessfully = hasProfileSelectedSuccessfully;
        this.showLogoutDialog = showLogoutDialog;
        this.hasSuccessfullyLogout = hasSuccessfullyLogout;
    }
}

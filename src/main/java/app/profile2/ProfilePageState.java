/*
 * An immutable snapshot of the profile screen: the chosen profile and main user, flags for the
 * progress, invalid token and invalid profile token dialogs, an optional AppError, and three
 * outcome flags. Changes go through copy, which builds a new state and takes each field from
 * either the old state or its arguments, as a bit mask directs. If any of
 * hasProfileSelectedSuccessfully, hasLogoutSuccessfully or isClickedOnInvalidDialog is true,
 * NavigateFromMainEffect navigates to the main start route. equals, hashCode and toString cover
 * all nine fields.
 */
package app.profile2;

import app.channels.f0_2;

import app.result.AppError;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.ProfileModel;
import com.cyvoro.vod.domain.models.UserModel;

public final class ProfilePageState {
    public final ProfileModel profile;
    public final UserModel mainUser;
    public final boolean showProgressDialog;
    public final boolean showInvalidTokenDialog;
    /**
     * profile, mainUser and apiError may be null; hashCode counts a null as 0.
     */
    public final AppError apiError;
    public final boolean hasProfileSelectedSuccessfully;
    public final boolean hasLogoutSuccessfully;
    public final boolean isClickedOnInvalidDialog;
    public final boolean showInvalidProfileTokenDialog;

    public ProfilePageState(ProfileModel profile, UserModel mainUser, boolean z, boolean z2, AppError apiError, boolean z3, boolean z4, boolean z5, boolean z6) {
        this.profile = profile;
        this.mainUser = mainUser;
        this.showProgressDialog = z;
        this.showInvalidTokenDialog = z2;
        this.apiError = apiError;
        this.hasProfileSelectedSuccessfully = z3;
        this.hasLogoutSuccessfully = z4;
        this.isClickedOnInvalidDialog = z5;
        this.showInvalidProfileTokenDialog = z6;
    }

    public static ProfilePageState copy(ProfilePageState profilePageState, ProfileModel profileModel, UserModel userModel, boolean z, boolean z2, AppError appError, boolean z3, boolean z4, boolean z5, boolean z6, int i) {
        // A set bit keeps the old field and a clear bit takes the argument: 1 profile, 2 mainUser,
        // 4 showProgressDialog, 8 showInvalidTokenDialog, 16 apiError, 32
        // hasProfileSelectedSuccessfully, 64 hasLogoutSuccessfully, 128 isClickedOnInvalidDialog,
        // 256 showInvalidProfileTokenDialog. For example, i = 507 (511 minus 4) keeps every field
        // except showProgressDialog, which takes z. i = 511 gives an equal copy, and i = 0 uses
        // only the arguments.
        ProfileModel profileModel2 = (i & 1) != 0 ? profilePageState.profile : profileModel;
        UserModel userModel2 = (i & 2) != 0 ? profilePageState.mainUser : userModel;
        boolean z7 = (i & 4) != 0 ? profilePageState.showProgressDialog : z;
        boolean z8 = (i & 8) != 0 ? profilePageState.showInvalidTokenDialog : z2;
        AppError appError2 = (i & 16) != 0 ? profilePageState.apiError : appError;
        boolean z9 = (i & 32) != 0 ? profilePageState.hasProfileSelectedSuccessfully : z3;
        boolean z10 = (i & 64) != 0 ? profilePageState.hasLogoutSuccessfully : z4;
        boolean z11 = (i & 128) != 0 ? profilePageState.isClickedOnInvalidDialog : z5;
        boolean z12 = (i & 256) != 0 ? profilePageState.showInvalidProfileTokenDialog : z6;
        // Throws NullPointerException when the source state is null, even when the mask is 0 and
        // no field was read.
        profilePageState.getClass();
        return new ProfilePageState(profileModel2, userModel2, z7, z8, appError2, z9, z10, z11, z12);
    }

    /** The mask copy under the name its callers use (ProfileViewModel and the result collectors). */
    public static ProfilePageState copy$default(ProfilePageState profilePageState, ProfileModel profileModel, UserModel userModel, boolean z, boolean z2, AppError appError, boolean z3, boolean z4, boolean z5, boolean z6, int i) {
        return copy(profilePageState, profileModel, userModel, z, z2, appError, z3, z4, z5, z6, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfilePageState)) {
            return false;
        }
        ProfilePageState profilePageState = (ProfilePageState) obj;
        return f0_2.G(this.profile, profilePageState.profile) && f0_2.G(this.mainUser, profilePageState.mainUser) && this.showProgressDialog == profilePageState.showProgressDialog && this.showInvalidTokenDialog == profilePageState.showInvalidTokenDialog && f0_2.G(this.apiError, profilePageState.apiError) && this.hasProfileSelectedSuccessfully == profilePageState.hasProfileSelectedSuccessfully && this.hasLogoutSuccessfully == profilePageState.hasLogoutSuccessfully && this.isClickedOnInvalidDialog == profilePageState.isClickedOnInvalidDialog && this.showInvalidProfileTokenDialog == profilePageState.showInvalidProfileTokenDialog;
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times the profile hash and adds mainUser's hash. It then passes the
        // running value, with 31, through s0.o_2.g for each boolean in declaration order, adding
        // apiError's hash on the way, and finally adds showInvalidProfileTokenDialog's hash.
        ProfileModel profileModel = this.profile;
        int hashCode = (profileModel == null ? 0 : profileModel.hashCode()) * 31;
        UserModel userModel = this.mainUser;
        int dialogHash = s0.o_2.g(this.showInvalidTokenDialog, s0.o_2.g(this.showProgressDialog, (hashCode + (userModel == null ? 0 : userModel.hashCode())) * 31, 31), 31);
        AppError appError = this.apiError;
        return Boolean.hashCode(this.showInvalidProfileTokenDialog) + s0.o_2.g(this.isClickedOnInvalidDialog, s0.o_2.g(this.hasLogoutSuccessfully, s0.o_2.g(this.hasProfileSelectedSuccessfully, (dialogHash + (appError != null ? appError.hashCode() : 0)) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Prints profile as selectedProfileModel and mainUser as mainUserModel; the other labels
        // match the field names.
        StringBuilder sb = new StringBuilder("ProfilePageState(selectedProfileModel=");
        sb.append(this.profile);
        sb.append(", mainUserModel=");
        sb.append(this.mainUser);
        sb.append(", showProgressDialog=");
        sb.append(this.showProgressDialog);
        sb.append(", showInvalidTokenDialog=");
        sb.append(this.showInvalidTokenDialog);
        sb.append(", apiError=");
        sb.append(this.apiError);
        sb.append(", hasProfileSelectedSuccessfully=");
        sb.append(this.hasProfileSelectedSuccessfully);
        sb.append(", hasLogoutSuccessfully=");
        sb.append(this.hasLogoutSuccessfully);
        sb.append(", isClickedOnInvalidDialog=");
        sb.append(this.isClickedOnInvalidDialog);
        sb.append(", showInvalidProfileTokenDialog=");
        return e2_2.n(sb, this.showInvalidProfileTokenDialog, ")");
    }
}

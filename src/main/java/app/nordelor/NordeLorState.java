/*
 * Holds one immutable snapshot of a profile screen's state as 22 final fields, with value
 * equality, hashing and a readable dump. An instance is never changed. Callers such as
 * LogoutResultCollector read the current state, call copy with a bit mask naming the fields to
 * keep, and store the new object. The constructor, copy, equals, hashCode and toString all walk
 * the fields in the same order, which is also the bit order of the mask. A field added in one of
 * them must be added in all of them, at the matching bit.
 */
package app.nordelor;

import kotlin.jvm.internal.Intrinsics;
import app.result.AppError;

import com.google.android.gms.internal.measurement.StringBuilders;
import com.cyvoro.vod.domain.models.ProfileModel;
import com.cyvoro.vod.domain.models.UserModel;

import java.util.List;

import runtime.HashUtils;

public final class NordeLorState {
    public final boolean isLoading;
    public final AppError apiError;
    public final ProfileModel selectedProfile;
    public final List characterList;
    public final String name;
    public final Integer nameError;
    public final String characterID;
    public final String characterIconUrl;
    public final String characterName;
    public final Integer characterError;
    public final boolean isAvatarPageLoading;
    public final boolean isEditModeOn;
    public final boolean isAvatarPageOpen;
    public final UserModel userModel;
    public final boolean showInvalidTokenDialog;
    public final boolean showProgressDialog;
    public final boolean isClickedOnInvalidDialog;
    public final boolean showDeleteProfileConfirmationDialog;
    public final boolean shouldExitPage;
    public final boolean showLogoutDialog;
    public final boolean hasSuccessfullyLogout;
    public final boolean fromRegistration;

    public NordeLorState(boolean isLoading, AppError apiError, ProfileModel selectedProfile, List characterList,
            String name, Integer nameError, String characterID, String characterIconUrl, String characterName,
            Integer characterError, boolean isAvatarPageLoading, boolean isEditModeOn, boolean isAvatarPageOpen,
            UserModel userModel, boolean showInvalidTokenDialog, boolean showProgressDialog,
            boolean isClickedOnInvalidDialog, boolean showDeleteProfileConfirmationDialog, boolean shouldExitPage,
            boolean showLogoutDialog, boolean hasSuccessfullyLogout, boolean fromRegistration) {

        // Only the four String fields are checked, and Intrinsics.checkNotNullParameter throws if
        // any of them is null. Every other reference field, including characterList and userModel,
        // may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(characterID, "characterID");
        Intrinsics.checkNotNullParameter(characterIconUrl, "characterIconUrl");
        Intrinsics.checkNotNullParameter(characterName, "characterName");

        this.isLoading = isLoading;
        this.apiError = apiError;
        this.selectedProfile = selectedProfile;
        this.characterList = characterList;
        this.name = name;
        this.nameError = nameError;
        this.characterID = characterID;
        this.characterIconUrl = characterIconUrl;
        this.characterName = characterName;
        this.characterError = characterError;
        this.isAvatarPageLoading = isAvatarPageLoading;
        this.isEditModeOn = isEditModeOn;
        this.isAvatarPageOpen = isAvatarPageOpen;
        this.userModel = userModel;
        this.showInvalidTokenDialog = showInvalidTokenDialog;
        this.showProgressDialog = showProgressDialog;
        this.isClickedOnInvalidDialog = isClickedOnInvalidDialog;
        this.showDeleteProfileConfirmationDialog = showDeleteProfileConfirmationDialog;
        this.shouldExitPage = shouldExitPage;
        this.showLogoutDialog = showLogoutDialog;
        this.hasSuccessfullyLogout = hasSuccessfullyLogout;
        this.fromRegistration = fromRegistration;
    }

    // A set bit in mask keeps the current value of the matching field instead of the given one.
    public static NordeLorState copy(NordeLorState state, boolean loading, AppError error,
            ProfileModel profile, List characters, String nameValue, Integer nameErrorValue, String characterIdValue,
            String iconUrlValue, String characterNameValue, Integer characterErrorValue, boolean avatarPageLoading,
            boolean avatarPageOpen, boolean invalidTokenDialog, boolean progressDialog,
            boolean clickedOnInvalidDialog, boolean deleteConfirmationDialog, boolean exitPage,
            boolean logoutDialog, boolean successfullyLogout, int mask) {

        // Bit n of mask guards the nth field in declaration order, from bit 0 (isLoading, value 1)
        // to bit 21 (fromRegistration, 0x200000). For example, mask 3112959 sets every bit from 0
        // to 21 except 15 and 20, so only showProgressDialog and hasSuccessfullyLogout take the
        // passed arguments.
        boolean isLoading = (mask & 1) != 0 ? state.isLoading : loading;
        AppError apiError = (mask & 2) != 0 ? state.apiError : error;
        ProfileModel selectedProfile = (mask & 4) != 0 ? state.selectedProfile : profile;
        List characterList = (mask & 8) != 0 ? state.characterList : characters;
        String name = (mask & 16) != 0 ? state.name : nameValue;
        Integer nameError = (mask & 32) != 0 ? state.nameError : nameErrorValue;
        String characterID = (mask & 64) != 0 ? state.characterID : characterIdValue;
        String characterIconUrl = (mask & 128) != 0 ? state.characterIconUrl : iconUrlValue;
        String characterName = (mask & 256) != 0 ? state.characterName : characterNameValue;
        Integer characterError = (mask & 512) != 0 ? state.characterError : characterErrorValue;

        boolean isAvatarPageLoading = (mask & 1024) != 0 ? state.isAvatarPageLoading : avatarPageLoading;
        // isEditModeOn has no matching parameter, so a clear bit 11 (2048) resets it to false.
        boolean isEditModeOn = (mask & 2048) != 0 ? state.isEditModeOn : false;
        boolean isAvatarPageOpen = (mask & 4096) != 0 ? state.isAvatarPageOpen : avatarPageOpen;
        // In the same way, a clear bit 13 (8192) sets userModel to null.
        UserModel userModelValue = (mask & 8192) != 0 ? state.userModel : null;
        boolean showInvalidTokenDialog = (mask & 16384) != 0 ? state.showInvalidTokenDialog : invalidTokenDialog;
        // LoadingResult handling passes progressDialog as true with bit 15 clear, which shows the
        // dialog. The success and failure masks also clear bit 15 but pass false.
        boolean showProgressDialog = (mask & 32768) != 0 ? state.showProgressDialog : progressDialog;
        boolean isClickedOnInvalidDialog = (mask & 65536) != 0 ? state.isClickedOnInvalidDialog : clickedOnInvalidDialog;

        boolean showDeleteProfileConfirmationDialog = (mask & 131072) != 0 ? state.showDeleteProfileConfirmationDialog : deleteConfirmationDialog;
        boolean shouldExitPage = (mask & 262144) != 0 ? state.shouldExitPage : exitPage;
        boolean showLogoutDialog = (mask & 524288) != 0 ? state.showLogoutDialog : logoutDialog;
        boolean hasSuccessfullyLogout = (mask & 1048576) != 0 ? state.hasSuccessfullyLogout : successfullyLogout;
        // Bit 21 works the same way, resetting fromRegistration to false when clear.
        boolean fromRegistration = (mask & 0x200000) != 0 ? state.fromRegistration : false;

        // These checks run after the mask is applied. A kept value passes, but a clear bit
        // together with a null String argument throws before any object is built.
        // LogoutResultCollector passes null for all four Strings but keeps bits 4, 6, 7 and 8 set,
        // so the checks see the current values instead.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(characterID, "characterID");
        Intrinsics.checkNotNullParameter(characterIconUrl, "characterIconUrl");
        Intrinsics.checkNotNullParameter(characterName, "characterName");

        // The constructor repeats the same four checks on the chosen values.
        return new NordeLorState(
                isLoading, apiError, selectedProfile, characterList, name, nameError, characterID, characterIconUrl,
                characterName, characterError, isAvatarPageLoading, isEditModeOn, isAvatarPageOpen, userModelValue,
                showInvalidTokenDialog, showProgressDialog, isClickedOnInvalidDialog, showDeleteProfileConfirmationDialog,
                shouldExitPage, showLogoutDialog, hasSuccessfullyLogout, fromRegistration);
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits to true. A null or foreign other fails the instanceof test and
        // returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof NordeLorState)) {
            return false;
        }
        NordeLorState nordeLorState = (NordeLorState) other;

        // Fields are compared in declaration order, and the first difference returns false.
        // Primitives use !=, while references use Intrinsics.areEqual, which treats two nulls as
        // equal and otherwise calls equals.
        boolean isLoading = nordeLorState.isLoading;
        if (this.isLoading != isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apiError, nordeLorState.apiError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedProfile, nordeLorState.selectedProfile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.characterList, nordeLorState.characterList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, nordeLorState.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameError, nordeLorState.nameError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.characterID, nordeLorState.characterID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.characterIconUrl, nordeLorState.characterIconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.characterName, nordeLorState.characterName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.characterError, nordeLorState.characterError)) {
            return false;
        }
        if (this.isAvatarPageLoading != nordeLorState.isAvatarPageLoading) {
            return false;
        }
        if (this.isEditModeOn != nordeLorState.isEditModeOn) {
            return false;
        }
        if (this.isAvatarPageOpen != nordeLorState.isAvatarPageOpen) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userModel, nordeLorState.userModel)) {
            return false;
        }
        if (this.showInvalidTokenDialog != nordeLorState.showInvalidTokenDialog) {
            return false;
        }
        if (this.showProgressDialog != nordeLorState.showProgressDialog) {
            return false;
        }
        if (this.isClickedOnInvalidDialog != nordeLorState.isClickedOnInvalidDialog) {
            return false;
        }
        if (this.showDeleteProfileConfirmationDialog != nordeLorState.showDeleteProfileConfirmationDialog) {
            return false;
        }
        if (this.shouldExitPage != nordeLorState.shouldExitPage) {
            return false;
        }
        if (this.showLogoutDialog != nordeLorState.showLogoutDialog) {
            return false;
        }
        if (this.hasSuccessfullyLogout != nordeLorState.hasSuccessfullyLogout) {
            return false;
        }
        // All 22 fields take part, so two states that differ only in one dialog flag are unequal.
        return this.fromRegistration == nordeLorState.fromRegistration;
    }

    @Override
    public final int hashCode() {
        // Folds every field into a running int in the same order as equals, multiplying by 31
        // between fields, and int overflow simply wraps. A null reference contributes 0, which
        // keeps equal states, including ones with matching null fields, at equal hashes. The
        // String and boolean steps go through HashUtils helpers, with 31 passed as the multiplier.
        int result = Boolean.hashCode(this.isLoading) * 31;
        AppError appError = this.apiError;
        result = (result + (appError == null ? 0 : appError.hashCode())) * 31;
        ProfileModel profileModel = this.selectedProfile;
        result = (result + (profileModel == null ? 0 : profileModel.hashCode())) * 31;
        List list = this.characterList;
        result = (result + (list == null ? 0 : list.hashCode())) * 31;
        result = HashUtils.combineString(this.name, result, 31);
        Integer nameErrorCode = this.nameError;
        result = (result + (nameErrorCode == null ? 0 : nameErrorCode.hashCode())) * 31;
        result = HashUtils.combineString(this.characterID, result, 31);
        result = HashUtils.combineString(this.characterIconUrl, result, 31);
        result = HashUtils.combineString(this.characterName, result, 31);
        Integer characterErrorCode = this.characterError;
        result = (result + (characterErrorCode == null ? 0 : characterErrorCode.hashCode())) * 31;
        result = HashUtils.combineBoolean(this.isAvatarPageLoading, result, 31);
        result = HashUtils.combineBoolean(this.isEditModeOn, result, 31);
        result = HashUtils.combineBoolean(this.isAvatarPageOpen, result, 31);
        UserModel userModel = this.userModel;
        // userModel is folded inline here. Its hash, or 0 when null, is added and multiplied by 31
        // before showInvalidTokenDialog is combined.
        result = HashUtils.combineBoolean(this.showInvalidTokenDialog, (result + (userModel != null ? userModel.hashCode() : 0)) * 31, 31);
        result = HashUtils.combineBoolean(this.showProgressDialog, result, 31);
        result = HashUtils.combineBoolean(this.isClickedOnInvalidDialog, result, 31);
        result = HashUtils.combineBoolean(this.showDeleteProfileConfirmationDialog, result, 31);
        result = HashUtils.combineBoolean(this.shouldExitPage, result, 31);
        result = HashUtils.combineBoolean(this.showLogoutDialog, result, 31);
        result = HashUtils.combineBoolean(this.hasSuccessfullyLogout, result, 31);
        // The last field is added with no trailing multiply, so the result ends on
        // fromRegistration's hash.
        return Boolean.hashCode(this.fromRegistration) + result;
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order. StringBuilder.append prints null
        // fields as "null" and uses toString for apiError, the models and characterList.
        StringBuilder sb = new StringBuilder("NordeLorState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", apiError=");
        sb.append(this.apiError);
        sb.append(", selectedProfile=");
        sb.append(this.selectedProfile);
        sb.append(", characterList=");
        sb.append(this.characterList);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", nameError=");
        sb.append(this.nameError);
        sb.append(", characterID=");
        sb.append(this.characterID);
        sb.append(", characterIconUrl=");
        sb.append(this.characterIconUrl);
        sb.append(", characterName=");
        sb.append(this.characterName);
        sb.append(", characterError=");
        sb.append(this.characterError);
        sb.append(", isAvatarPageLoading=");
        sb.append(this.isAvatarPageLoading);
        sb.append(", isEditModeOn=");
        sb.append(this.isEditModeOn);
        sb.append(", isAvatarPageOpen=");
        sb.append(this.isAvatarPageOpen);
        sb.append(", userModel=");
        sb.append(this.userModel);
        sb.append(", showInvalidTokenDialog=");
        sb.append(this.showInvalidTokenDialog);
        sb.append(", showProgressDialog=");
        sb.append(this.showProgressDialog);
        sb.append(", isClickedOnInvalidDialog=");
        sb.append(this.isClickedOnInvalidDialog);
        sb.append(", showDeleteProfileConfirmationDialog=");
        sb.append(this.showDeleteProfileConfirmationDialog);
        sb.append(", shouldExitPage=");
        sb.append(this.shouldExitPage);
        sb.append(", showLogoutDialog=");
        sb.append(this.showLogoutDialog);
        sb.append(", hasSuccessfullyLogout=");
        sb.append(this.hasSuccessfullyLogout);
        sb.append(", fromRegistration=");
        // The final fromRegistration value and the closing parenthesis go to
        // StringBuilders.appendAndBuild, whose result is returned.
        return StringBuilders.appendAndBuild(sb, this.fromRegistration, ")");
    }
}

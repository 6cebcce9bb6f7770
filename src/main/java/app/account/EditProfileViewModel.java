/*
 * Backs the edit-profile screen. It keeps the screen's PersonalInfoPageState in one Compose
 * snapshot state and, when constructed, builds two coroutines that load form options and the
 * profile. requestOtp validates whichever contact the state marks as selected. On failure it
 * writes the validator's error message id into the state; otherwise it calls the matching send use
 * case with a SendOTPQuery built from the state. Screen events arrive through onEvent and are
 * passed on to EditProfileContentKt.onEditProfileEvent.
 */
package app.account;

import androidx.lifecycle.ViewModel;

import ui.dialog.confirm.ConfigurationProvider;

import com.cyvoro.vod.data.remote.query.SendOTPQuery;
import com.cyvoro.vod.domain.models.UserModel;
import com.cyvoro.vod.domain.models.ValidationResult;
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase;
import com.cyvoro.vod.domain.useCases.GetCountryListUseCase;
import com.cyvoro.vod.domain.useCases.GetEthnicGroupUseCase;
import com.cyvoro.vod.domain.useCases.GetMainProfileDetailUseCase;
import com.cyvoro.vod.domain.useCases.GetProvinceListUseCase;
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase;
import com.cyvoro.vod.domain.useCases.SendOTPEmailUseCase;
import com.cyvoro.vod.domain.useCases.SendOTPUseCase;
import com.cyvoro.vod.domain.useCases.UpdateMainAccountUseCase;
import com.cyvoro.vod.domain.useCases.ValidateBirthDateUseCase;
import com.cyvoro.vod.domain.useCases.ValidateCountryUseCase;
import com.cyvoro.vod.domain.useCases.ValidateEmailUseCase;
import com.cyvoro.vod.domain.useCases.ValidateEthnicGroupUseCase;
import com.cyvoro.vod.domain.useCases.ValidateGenderUseCase;
import com.cyvoro.vod.domain.useCases.ValidateLastnameUseCase;
import com.cyvoro.vod.domain.useCases.ValidateMobileNumberUseCase;
import com.cyvoro.vod.domain.useCases.ValidateNameUseCase;
import com.cyvoro.vod.domain.useCases.ValidateProvinceUseCase;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotMutableState;

public final class EditProfileViewModel extends ViewModel {
    public final GetCountryCodeUseCase getCountryCode;
    public final GetCountryListUseCase getCountryList;
    public final GetEthnicGroupUseCase getEthnicGroup;
    public final GetMainProfileDetailUseCase getMainProfileDetail;
    public final GetProvinceListUseCase getProvinceList;
    public final GetUserDataUseCase getUserData;
    public final ValidateLastnameUseCase lastnameValidator;
    public final ValidateMobileNumberUseCase mobileNumberValidator;
    /**
     * This is the same object as state, typed as SnapshotMutableState; requestOtp writes through
     * this field and reads through state, and both always see one value because both are final and
     * set to the same holder.
     */
    public final SnapshotMutableState<PersonalInfoPageState> mutableState;
    public final ValidateNameUseCase nameValidator;
    public final ValidateProvinceUseCase provinceValidator;
    /**
     * Holds the ValidateBirthDateUseCase passed to the constructor; requestOtp does not call it.
     */
    public final ValidateBirthDateUseCase scoreValidator;
    public final SendOTPEmailUseCase sendOtpEmail;
    /**
     * Read side of the page state, holding the same MutableState instance as mutableState.
     */
    public final MutableState state;
    public final UpdateMainAccountUseCase updateMainAccount;
    /**
     * Supplies the token for the email SendOTPQuery; while it is null, requestOtp sends an empty
     * token.
     */
    public UserModel currentUser = null;
    public boolean isEditing;
    public final SendOTPUseCase sendOtp;
    public final ValidateGenderUseCase genderValidator;
    public final ValidateCountryUseCase countryValidator;
    public final ValidateEmailUseCase emailValidator;

    public EditProfileViewModel(ValidateNameUseCase validateNameUseCase, ValidateLastnameUseCase validateLastnameUseCase, ValidateBirthDateUseCase validateBirthDateUseCase, ValidateGenderUseCase validateGenderUseCase, ValidateCountryUseCase validateCountryUseCase, ValidateProvinceUseCase validateProvinceUseCase, ValidateEmailUseCase validateEmailUseCase, ValidateMobileNumberUseCase validateMobileNumberUseCase, ValidateEthnicGroupUseCase validateEthnicGroupUseCase, GetUserDataUseCase getUserDataUseCase, GetMainProfileDetailUseCase getUserDetailUseCase, GetProvinceListUseCase getProvinceListUseCase, GetCountryListUseCase getCountryListUseCase, GetCountryCodeUseCase getCountryCodeUseCase, UpdateMainAccountUseCase updateMainAccountUseCase, SendOTPUseCase sendOTPUseCase, SendOTPEmailUseCase sendOTPEmailUseCase, GetEthnicGroupUseCase getEthnicGroupUseCase) {
        // Each constructor argument is passed with its parameter name to ag.f0_2.N before any
        // field is assigned.
        ag.f0_2.N(validateNameUseCase, "validateNameUseCase");
        ag.f0_2.N(validateLastnameUseCase, "validateLastnameUseCase");
        ag.f0_2.N(validateBirthDateUseCase, "validateBirthDateUseCase");
        ag.f0_2.N(validateGenderUseCase, "validateGenderUseCase");
        ag.f0_2.N(validateCountryUseCase, "validateCountryUseCase");
        ag.f0_2.N(validateProvinceUseCase, "validateProvinceUseCase");
        ag.f0_2.N(validateEmailUseCase, "validateEmailUseCase");
        ag.f0_2.N(validateMobileNumberUseCase, "validateMobileNumberUseCase");
        ag.f0_2.N(validateEthnicGroupUseCase, "validateEthnicGroupUseCase");
        ag.f0_2.N(getUserDataUseCase, "getUserDataUseCase");
        ag.f0_2.N(getUserDetailUseCase, "getUserDetailUseCase");
        ag.f0_2.N(getProvinceListUseCase, "getProvinceListUseCase");
        ag.f0_2.N(getCountryListUseCase, "getCountryListUseCase");
        ag.f0_2.N(getCountryCodeUseCase, "getCountryCodeUseCase");
        ag.f0_2.N(updateMainAccountUseCase, "updateMainAccountUseCase");
        ag.f0_2.N(sendOTPUseCase, "sendOTPUseCase");
        ag.f0_2.N(sendOTPEmailUseCase, "sendOTPEmailUseCase");
        ag.f0_2.N(getEthnicGroupUseCase, "getEthnicGroupUseCase");
        this.nameValidator = validateNameUseCase;
        this.lastnameValidator = validateLastnameUseCase;
        this.scoreValidator = validateBirthDateUseCase;
        this.genderValidator = validateGenderUseCase;
        this.countryValidator = validateCountryUseCase;
        this.provinceValidator = validateProvinceUseCase;
        this.emailValidator = validateEmailUseCase;
        this.mobileNumberValidator = validateMobileNumberUseCase;
        this.getUserData = getUserDataUseCase;
        this.getMainProfileDetail = getUserDetailUseCase;
        this.getProvinceList = getProvinceListUseCase;
        this.getCountryList = getCountryListUseCase;
        this.getCountryCode = getCountryCodeUseCase;
        this.updateMainAccount = updateMainAccountUseCase;
        this.sendOtp = sendOTPUseCase;
        this.sendOtpEmail = sendOTPEmailUseCase;
        this.getEthnicGroup = getEthnicGroupUseCase;
        // The initial page state is created once here under structural equality, so writing a
        // state equal to the current one does not count as a change.
        MutableState stateHolder = SnapshotStateKt.mutableStateOf(new PersonalInfoPageState(false, -1, 32767), SnapshotStateKt.structuralEqualityPolicy());
        // Both fields receive the same object; the cast depends on mutableStateOf returning a
        // SnapshotMutableState.
        this.mutableState = (SnapshotMutableState) stateHolder;
        this.state = stateHolder;
        // Every field and the state are assigned above this line, so the LoadFormOptionsCoroutine
        // and LoadProfileCoroutine built with this view model find them set; both are handed to
        // nc.b_2.i0 together with viewModelScope.
        nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new LoadFormOptionsCoroutine(this, null), 3);
        nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new LoadProfileCoroutine(this, null), 3);
    }

    /**
     * Reads the edited email, or the phone code and mobile number, from the current page state;
     * each call validates one contact and calls at most one send use case.
     */
    public final void requestOtp() {
        MutableState currentState = this.state;
        // isLoginWithMobileSelected chooses the check: true validates editedMobileNumber, false
        // validates editedEmail, so an invalid email is not reported while mobile is selected.
        ValidationResult validationResult = ((PersonalInfoPageState) currentState.getValue()).isLoginWithMobileSelected ? this.mobileNumberValidator.execute(((PersonalInfoPageState) currentState.getValue()).editedMobileNumber) : this.emailValidator.execute(((PersonalInfoPageState) currentState.getValue()).editedEmail);
        // Any failed validation is shown instead of sending the code
        boolean hasError = false;
        // The list holds only this one result, so hasError ends up true exactly when
        // validationResult is not successful.
        for (ValidationResult result : (Iterable<ValidationResult>) kotlin.collections.CollectionsKt.listOf(validationResult)) {
            if (!result.getSuccessful()) {
                hasError = true;
                break;
            }
        }
        if (hasError) {
            MutableState mutableStateHolder = this.mutableState;
            // Replaces the state with a copy that carries the failing result's error message id;
            // no send use case runs on this path.
            mutableStateHolder.setValue(PersonalInfoPageState.copy((PersonalInfoPageState) mutableStateHolder.getValue(), false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, validationResult.getErrorMessageId(), false, false, false, false, false, null, null, null, null, null, false, false, false, false, null, false, -536870913, 32767));
        } else if (!((PersonalInfoPageState) currentState.getValue()).isLoginWithMobileSelected) {
            String email = ((PersonalInfoPageState) currentState.getValue()).editedEmail;
            UserModel userModel = this.currentUser;
            String token;
            // Falls back to an empty token when no user is set or the user has no token; for
            // example, a null currentUser produces SendOTPQuery("", false, email, "").
            if (userModel == null || (token = userModel.getToken()) == null) {
                token = "";
            }
            // The send result and an EmailAuthResultHandler for this view model go to nc.b_2.l0,
            // and that call's result goes to nc.b_2.j0 with viewModelScope.
            nc.b_2.j0(nc.b_2.l0(this.sendOtpEmail.invoke(new SendOTPQuery("", false, email, token)), new EmailAuthResultHandler(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        } else {
            // Mobile path: ConfigurationProvider.concat joins the phone code and the number;
            // unlike the email path, the query carries an empty email and no token.
            String phoneNumber = ConfigurationProvider.concat(((PersonalInfoPageState) currentState.getValue()).editedPhoneCode, ((PersonalInfoPageState) currentState.getValue()).editedMobileNumber);
            // The result is chained the same way as the email path, but with a
            // MobileAuthResultHandler.
            nc.b_2.j0(nc.b_2.l0(this.sendOtp.invoke(new SendOTPQuery(phoneNumber, true, "", "")), new MobileAuthResultHandler(this, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
        }
    }

    /** The screen's events (ScreenEventAdapter); EditProfileContent.kt handles them. */
    public final void onEvent(ChangePasswordEvent event) {
        EditProfileContentKt.onEditProfileEvent(this, event);
    }
}

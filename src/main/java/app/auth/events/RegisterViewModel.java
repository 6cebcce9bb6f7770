/*
 * Keeps the registration screen's state and the objects that act on it: the login context it was
 * opened with, a validator per input, loaders for the country, province and ethnic-group lists,
 * and two register use cases. Construction null-checks every reference argument, stores them, and
 * seeds one Compose state with a blank RegisterFormState carrying the given email, phone code and
 * mobile number. formState and uiState are the same state object, which the result collectors
 * update by copying. A startup task is launched as construction ends, and onEvent passes each
 * screen event to RegisterFormEvents.
 */
package app.auth.events;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase;
import com.cyvoro.vod.domain.useCases.GetCountryListUseCase;
import com.cyvoro.vod.domain.useCases.GetEthnicGroupUseCase;
import com.cyvoro.vod.domain.useCases.GetProvinceListUseCase;
import com.cyvoro.vod.domain.useCases.RegisterUseCase;
import com.cyvoro.vod.domain.useCases.RegisterWithEmailUseCase;
import com.cyvoro.vod.domain.useCases.ValidateBirthDateUseCase;
import com.cyvoro.vod.domain.useCases.ValidateConfirmPasswordUseCase;
import com.cyvoro.vod.domain.useCases.ValidateCountryUseCase;
import com.cyvoro.vod.domain.useCases.ValidateEmailUseCase;
import com.cyvoro.vod.domain.useCases.ValidateEthnicGroupUseCase;
import com.cyvoro.vod.domain.useCases.ValidateGenderUseCase;
import com.cyvoro.vod.domain.useCases.ValidateLastnameUseCase;
import com.cyvoro.vod.domain.useCases.ValidateNameUseCase;
import com.cyvoro.vod.domain.useCases.ValidatePasswordUseCase;
import com.cyvoro.vod.domain.useCases.ValidateProvinceUseCase;

import collections.EmptyLists;

import jobs.Builders;


import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class RegisterViewModel extends ViewModel {
    /**
     * Login context the screen was opened with; email, phoneCode and mobileNumber also seed the
     * initial form state.
     */
    public final String email;
    /**
     * Holds a RegisterFormState under structural equality, so setting a state equal to the current
     * one does not notify readers.
     */
    public final MutableState formState;
    /**
     * The same object as formState under a second name; a write through either is seen through
     * both.
     */
    public final MutableState uiState;
    public final GetCountryCodeUseCase countryCodeLoader;
    public final GetCountryListUseCase countryListLoader;
    public final ValidateConfirmPasswordUseCase confirmPasswordValidator;
    public final ValidateNameUseCase nameValidator;
    public final ValidateLastnameUseCase lastnameValidator;
    public final ValidateBirthDateUseCase birthDateValidator;
    public final ValidateGenderUseCase genderValidator;
    public final ValidateCountryUseCase countryValidator;
    public final ValidateProvinceUseCase provinceValidator;
    public final ValidateEmailUseCase emailValidator;
    public final ValidatePasswordUseCase passwordValidator;
    public final GetEthnicGroupUseCase ethnicGroupLoader;
    // The ethnic group's validator was checked but kept nowhere; the form's submit needs it.
    public final ValidateEthnicGroupUseCase ethnicGroupValidator;
    /**
     * Stored as given; it does not set the initial form's isLoginWithMobileSelected.
     */
    public final boolean isMobileLogin;
    public final GetProvinceListUseCase provinceListLoader;
    public final String mobileNumber;
    /**
     * Stored as given and not copied into the form state.
     */
    public final String otp;
    public final RegisterUseCase register;
    public final RegisterWithEmailUseCase registerWithEmail;
    public final String phoneCode;

    /**
     * Every reference argument is null-checked before any field is set, so a null throws with
     * nothing stored; isMobileLogin is a primitive and needs no check.
     */
    public RegisterViewModel(String phoneCode, String mobileNumber, String otp, String email, boolean isMobileLogin, ValidateNameUseCase validateNameUseCase, ValidateLastnameUseCase validateLastnameUseCase, ValidateBirthDateUseCase validateBirthDateUseCase, ValidateGenderUseCase validateGenderUseCase, ValidateCountryUseCase validateCountryUseCase, ValidateEthnicGroupUseCase validateEthnicGroupUseCase, ValidateProvinceUseCase validateProvinceUseCase, ValidateEmailUseCase validateEmailUseCase, ValidatePasswordUseCase validatePasswordUseCase, ValidateConfirmPasswordUseCase validateConfirmPasswordUseCase, GetCountryListUseCase getCountryListUseCase, GetCountryCodeUseCase getCountryCodeUseCase, GetProvinceListUseCase getProvinceListUseCase, RegisterUseCase registerUseCase, RegisterWithEmailUseCase registerWithEmailUseCase, GetEthnicGroupUseCase getEthnicGroupUseCase) {
        Intrinsics.checkNotNullParameter(phoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(validateNameUseCase, "validateNameUseCase");
        Intrinsics.checkNotNullParameter(validateLastnameUseCase, "validateLastnameUseCase");
        Intrinsics.checkNotNullParameter(validateBirthDateUseCase, "validateBirthDateUseCase");
        Intrinsics.checkNotNullParameter(validateGenderUseCase, "validateGenderUseCase");
        Intrinsics.checkNotNullParameter(validateCountryUseCase, "validateCountryUseCase");
        Intrinsics.checkNotNullParameter(validateEthnicGroupUseCase, "validateEthnicGroupUseCase");
        Intrinsics.checkNotNullParameter(validateProvinceUseCase, "validateProvinceUseCase");
        Intrinsics.checkNotNullParameter(validateEmailUseCase, "validateEmailUseCase");
        Intrinsics.checkNotNullParameter(validatePasswordUseCase, "validatePasswordUseCase");
        Intrinsics.checkNotNullParameter(validateConfirmPasswordUseCase, "validateConfirmPasswordUseCase");
        Intrinsics.checkNotNullParameter(getCountryListUseCase, "getCountryListUseCase");
        Intrinsics.checkNotNullParameter(getCountryCodeUseCase, "getCountryCodeUseCase");
        Intrinsics.checkNotNullParameter(getProvinceListUseCase, "getProvinceListUseCase");
        Intrinsics.checkNotNullParameter(registerUseCase, "registerUseCase");
        Intrinsics.checkNotNullParameter(registerWithEmailUseCase, "registerWithEmailUseCase");
        Intrinsics.checkNotNullParameter(getEthnicGroupUseCase, "getEthnicGroupUseCase");
        this.phoneCode = phoneCode;
        this.mobileNumber = mobileNumber;
        this.otp = otp;
        this.email = email;
        this.isMobileLogin = isMobileLogin;
        this.nameValidator = validateNameUseCase;
        this.lastnameValidator = validateLastnameUseCase;
        this.birthDateValidator = validateBirthDateUseCase;
        this.genderValidator = validateGenderUseCase;
        this.countryValidator = validateCountryUseCase;
        this.provinceValidator = validateProvinceUseCase;
        this.emailValidator = validateEmailUseCase;
        this.passwordValidator = validatePasswordUseCase;
        this.confirmPasswordValidator = validateConfirmPasswordUseCase;
        this.countryListLoader = getCountryListUseCase;
        this.countryCodeLoader = getCountryCodeUseCase;
        this.provinceListLoader = getProvinceListUseCase;
        this.register = registerUseCase;
        this.registerWithEmail = registerWithEmailUseCase;
        this.ethnicGroupLoader = getEthnicGroupUseCase;
        this.ethnicGroupValidator = validateEthnicGroupUseCase;
        // Initial form: not loading, no API error, not registered, blank inputs except email,
        // phoneCode and mobileNumber, no error codes, empty lists, no auth result or error
        // message, and isLoginWithMobileSelected true.
        MutableState formState = SnapshotStateKt.mutableStateOf(new RegisterFormState(false, null, false, "", null, "", null, "", null, "", null, "", null, "", null, email, null, phoneCode, mobileNumber, "", null, "", null, "", null, "", EmptyLists.INSTANCE, EmptyLists.INSTANCE, EmptyLists.INSTANCE, null, null, true), SnapshotStateKt.structuralEqualityPolicy());
        this.formState = formState;
        this.uiState = formState;
        // Launched last, after both state fields are set, so the task, which receives this view
        // model, finds them in place; work in viewModelScope is cancelled when the view model is
        // cleared.
        Builders.launch(ViewModelKt.getViewModelScope(this), null, 0, new RegisterStartupTask(this, null), 3);
    }

    /**
     * The registration form's events (sent through the router's event adapter); RegisterFormEvents
     * applies them to the form, validates it and registers the account.
     */
    public final void onEvent(AuthEvent event) {
        // A null event throws here, before RegisterFormEvents is called.
        Intrinsics.checkNotNullParameter(event, "event");
        RegisterFormEvents.handle(this, event);
    }
}

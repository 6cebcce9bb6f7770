/*
 * Holds an immutable value object: required text fields, nullable Integer error codes, boolean
 * loading and dialog flags, three lists and auth results, all as public final fields that are
 * never reassigned. The mask constructor builds the initial values. The static copy builds a new
 * instance from an old one plus replacement arguments, using two bit masks to choose between them.
 * Both routes end in the full constructor, which rejects null for the required strings and lists.
 * equals, hashCode and toString cover every field in declaration order, so two states are equal
 * only when every field matches.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import app.result.AppError;
import app.util.HashUtils;
import com.google.android.gms.internal.measurement.StringBuilderUtils;
import com.cyvoro.vod.domain.models.AuthResult;
import com.cyvoro.vod.domain.models.UserModel;

import java.util.List;

public final class PersonalInfoPageState {
    /**
     * Field order here is the argument order of the full constructor and the bit order of both
     * masks. Reordering or inserting a field shifts every later bit.
     */
    public final boolean isPageLoading;
    public final boolean isLoading;
    /**
     * Nullable: no constructor checks it, and equals counts two nulls as equal.
     */
    public final AppError apiError;
    public final boolean isRegisterSuccessfully;
    /**
     * Nullable and never null-checked. The mask constructor always starts it as null.
     */
    public final UserModel oldUserModel;
    /**
     * Required: the full constructor and copy both reject null here. The mask constructor supplies
     * "" only when mask bit 0x20 is set.
     */
    public final String username;
    public final String name;
    /**
     * The Integer error fields are never null-checked, so each may be null. The mask constructor
     * starts every one of them as null.
     */
    public final Integer nameError;
    public final String lastname;
    public final Integer lastnameError;
    public final String birthDate;
    public final Integer birthDateError;
    public final String gender;
    public final Integer genderError;
    public final String country;
    public final Integer countryError;
    public final String countryCode;
    public final String email;
    public final Integer emailError;
    public final String province;
    public final Integer provinceError;
    public final String ethnicGroup;
    public final Integer ethnicGroupError;
    /**
     * Defaults to "961" in the mask constructor, unlike the other strings, which default to "".
     */
    public final String phoneCode;
    public final String mobileNumber;
    public final String otp;
    /**
     * The edited* values are separate fields from mobileNumber, email and phoneCode, so changing
     * one set never touches the other. editedPhoneCode also defaults to "961".
     */
    public final String editedMobileNumber;
    public final String editedEmail;
    public final String editedPhoneCode;
    public final Integer mobileNumberError;
    public final boolean isEditMobileNumberLoading;
    public final boolean isEditMobileNumberDialogOpen;
    public final boolean isEditMobileOTPSentSuccessfully;
    public final boolean isClickedOnInvalidDialog;
    public final boolean showInvalidTokenDialog;
    /**
     * Raw List, so the element type is not fixed here. All three lists are required and start as
     * EmptyList.INSTANCE when their mask2 bit is set.
     */
    public final List countryList;
    public final List provinceList;
    public final List ethnicGroupList;
    public final AuthResult authResult;
    /**
     * Typed Object and nullable, so any value can be stored. equals compares it with the stored
     * object's own equals.
     */
    public final Object authErrorMessage;
    /**
     * Nullable, and copy takes no argument for it: a copy can only keep the old value (mask2 bit
     * 0x100) or clear it to null.
     */
    public final String successMessage;
    public final boolean openVerifyOTPPage;
    public final boolean isLoginWithMobileSelected;
    public final boolean isEmailVerified;
    public final boolean isMobileVerified;
    /**
     * Required. Its initial "" comes from mask2 bit 0x2000, not from the first mask.
     */
    public final String userCountryCode;
    public final boolean showProgressDialog;

    // Initial state: each set bit in the masks gives the matching field its default value, unset bits leave it null.
    public PersonalInfoPageState(boolean showInvalidTokenDialog, int mask, int mask2) {
        // Arguments go positionally in field order; a field at zero-based position p uses mask bit
        // 1<<p below 32 and mask2 bit 1<<(p-32) from 32 on. For example, username at 5 is 0x20 and
        // countryList at 35 is mask2 0x8. A clear bit on a required string or list passes null,
        // which the full constructor's checks reject. The showInvalidTokenDialog argument survives
        // only while mask2 bit 0x4 is clear; with it set, the state starts false.
        this(false, false, null, false, null,
                (mask & 0x20) != 0 ? "" : null,
                (mask & 0x40) != 0 ? "" : null,
                null,
                (mask & 0x100) != 0 ? "" : null,
                null,
                (mask & 0x400) != 0 ? "" : null,
                null,
                (mask & 0x1000) != 0 ? "" : null,
                null,
                (mask & 0x4000) != 0 ? "" : null,
                null,
                (mask & 0x10000) != 0 ? "" : null,
                (mask & 0x20000) != 0 ? "" : null,
                null,
                (mask & 0x80000) != 0 ? "" : null,
                null,
                (mask & 0x200000) != 0 ? "" : null,
                null,
                (mask & 0x800000) != 0 ? "961" : null,
                (mask & 0x1000000) != 0 ? "" : null,
                (mask & 0x2000000) != 0 ? "" : null,
                (mask & 0x4000000) != 0 ? "" : null,
                (mask & 0x8000000) != 0 ? "" : null,
                (mask & 0x10000000) != 0 ? "961" : null,
                null, false, false, false, false,
                (mask2 & 4) != 0 ? false : showInvalidTokenDialog,
                (mask2 & 8) != 0 ? EmptyList.INSTANCE : null,
                (mask2 & 0x10) != 0 ? EmptyList.INSTANCE : null,
                (mask2 & 0x20) != 0 ? EmptyList.INSTANCE : null,
                null, null, null, false, false, false, false,
                (mask2 & 0x2000) != 0 ? "" : null,
                false);
    }

    /**
     * Runs all twenty null checks before any assignment, so a rejected argument throws before any
     * field is written. The unchecked parameters (apiError, oldUserModel, the Integer errors,
     * authResult, authErrorMessage, successMessage) accept null.
     */
    public PersonalInfoPageState(boolean isPageLoading, boolean isLoading, AppError apiError, boolean isRegisterSuccessfully, UserModel oldUserModel, String username, String name, Integer nameError, String lastname, Integer lastnameError, String birthDate, Integer birthDateError, String gender, Integer genderError, String country, Integer countryError, String countryCode, String email, Integer emailError, String province, Integer provinceError, String ethnicGroup, Integer ethnicGroupError, String phoneCode, String mobileNumber, String otp, String editedMobileNumber, String editedEmail, String editedPhoneCode, Integer mobileNumberError, boolean isEditMobileNumberLoading, boolean isEditMobileNumberDialogOpen, boolean isEditMobileOTPSentSuccessfully, boolean isClickedOnInvalidDialog, boolean showInvalidTokenDialog, List countryList, List provinceList, List ethnicGroupList, AuthResult authResult, Object authErrorMessage, String successMessage, boolean openVerifyOTPPage, boolean isLoginWithMobileSelected, boolean isEmailVerified, boolean isMobileVerified, String userCountryCode, boolean showProgressDialog) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lastname, "lastname");
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(ethnicGroup, "ethnicGroup");
        Intrinsics.checkNotNullParameter(phoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(editedMobileNumber, "editedMobileNumber");
        Intrinsics.checkNotNullParameter(editedEmail, "editedEmail");
        Intrinsics.checkNotNullParameter(editedPhoneCode, "editedPhoneCode");
        Intrinsics.checkNotNullParameter(countryList, "countryList");
        Intrinsics.checkNotNullParameter(provinceList, "provinceList");
        Intrinsics.checkNotNullParameter(ethnicGroupList, "ethnicGroupList");
        Intrinsics.checkNotNullParameter(userCountryCode, "userCountryCode");
        this.isPageLoading = isPageLoading;
        this.isLoading = isLoading;
        this.apiError = apiError;
        this.isRegisterSuccessfully = isRegisterSuccessfully;
        this.oldUserModel = oldUserModel;
        this.username = username;
        this.name = name;
        this.nameError = nameError;
        this.lastname = lastname;
        this.lastnameError = lastnameError;
        this.birthDate = birthDate;
        this.birthDateError = birthDateError;
        this.gender = gender;
        this.genderError = genderError;
        this.country = country;
        this.countryError = countryError;
        this.countryCode = countryCode;
        this.email = email;
        this.emailError = emailError;
        this.province = province;
        this.provinceError = provinceError;
        this.ethnicGroup = ethnicGroup;
        this.ethnicGroupError = ethnicGroupError;
        this.phoneCode = phoneCode;
        this.mobileNumber = mobileNumber;
        this.otp = otp;
        this.editedMobileNumber = editedMobileNumber;
        this.editedEmail = editedEmail;
        this.editedPhoneCode = editedPhoneCode;
        this.mobileNumberError = mobileNumberError;
        this.isEditMobileNumberLoading = isEditMobileNumberLoading;
        this.isEditMobileNumberDialogOpen = isEditMobileNumberDialogOpen;
        this.isEditMobileOTPSentSuccessfully = isEditMobileOTPSentSuccessfully;
        this.isClickedOnInvalidDialog = isClickedOnInvalidDialog;
        this.showInvalidTokenDialog = showInvalidTokenDialog;
        this.countryList = countryList;
        this.provinceList = provinceList;
        this.ethnicGroupList = ethnicGroupList;
        this.authResult = authResult;
        this.authErrorMessage = authErrorMessage;
        this.successMessage = successMessage;
        this.openVerifyOTPPage = openVerifyOTPPage;
        this.isLoginWithMobileSelected = isLoginWithMobileSelected;
        this.isEmailVerified = isEmailVerified;
        this.isMobileVerified = isMobileVerified;
        this.userCountryCode = userCountryCode;
        this.showProgressDialog = showProgressDialog;
    }

    // A set bit in the masks keeps the value from state; isRegisterSuccessfully, ethnicGroupError and
    // successMessage have no argument and fall back to false/null when their bit is unset.
    public static PersonalInfoPageState copy(PersonalInfoPageState state, boolean isPageLoading, boolean isLoading, AppError apiError, UserModel oldUserModel, String username, String name, Integer nameError, String lastname, Integer lastnameError, String birthDate, Integer birthDateError, String gender, Integer genderError, String country, Integer countryError, String countryCode, String email, Integer emailError, String province, Integer provinceError, String ethnicGroup, String phoneCode, String mobileNumber, String otp, String editedMobileNumber, String editedEmail, String editedPhoneCode, Integer mobileNumberError, boolean isEditMobileNumberLoading, boolean isEditMobileNumberDialogOpen, boolean isEditMobileOTPSentSuccessfully, boolean isClickedOnInvalidDialog, boolean showInvalidTokenDialog, List countryList, List provinceList, List ethnicGroupList, AuthResult authResult, Object authErrorMessage, boolean openVerifyOTPPage, boolean isLoginWithMobileSelected, boolean isEmailVerified, boolean isMobileVerified, String userCountryCode, boolean showProgressDialog, int mask, int mask2) {
        // Bits follow the same layout as the mask constructor: field position p maps to mask bit
        // 1<<p, or mask2 bit 1<<(p-32) for p of 32 or more. To replace only name (position 6),
        // pass mask 0xFFFFFFBF and mask2 0x7FFF; every other field is then read from state. The
        // argument for a kept field is ignored.
        boolean newIsPageLoading = (mask & 0x1) != 0 ? state.isPageLoading : isPageLoading;
        boolean newIsLoading = (mask & 0x2) != 0 ? state.isLoading : isLoading;
        AppError newApiError = (mask & 0x4) != 0 ? state.apiError : apiError;
        // copy has no argument for this field, so it can keep the old value or reset it to false
        // but never turn it true.
        boolean newIsRegisterSuccessfully = (mask & 0x8) != 0 ? state.isRegisterSuccessfully : false;
        UserModel newOldUserModel = (mask & 0x10) != 0 ? state.oldUserModel : oldUserModel;
        String newUsername = (mask & 0x20) != 0 ? state.username : username;
        String newName = (mask & 0x40) != 0 ? state.name : name;
        Integer newNameError = (mask & 0x80) != 0 ? state.nameError : nameError;
        String newLastname = (mask & 0x100) != 0 ? state.lastname : lastname;
        Integer newLastnameError = (mask & 0x200) != 0 ? state.lastnameError : lastnameError;
        String newBirthDate = (mask & 0x400) != 0 ? state.birthDate : birthDate;
        Integer newBirthDateError = (mask & 0x800) != 0 ? state.birthDateError : birthDateError;
        String newGender = (mask & 0x1000) != 0 ? state.gender : gender;
        Integer newGenderError = (mask & 0x2000) != 0 ? state.genderError : genderError;
        String newCountry = (mask & 0x4000) != 0 ? state.country : country;
        Integer newCountryError = (mask & 0x8000) != 0 ? state.countryError : countryError;
        String newCountryCode = (mask & 0x10000) != 0 ? state.countryCode : countryCode;
        String newEmail = (mask & 0x20000) != 0 ? state.email : email;
        Integer newEmailError = (mask & 0x40000) != 0 ? state.emailError : emailError;
        String newProvince = (mask & 0x80000) != 0 ? state.province : province;
        Integer newProvinceError = (mask & 0x100000) != 0 ? state.provinceError : provinceError;
        String newEthnicGroup = (mask & 0x200000) != 0 ? state.ethnicGroup : ethnicGroup;
        // As with isRegisterSuccessfully, a copy can keep this error or clear it to null, but
        // cannot set a new value.
        Integer newEthnicGroupError = (mask & 0x400000) != 0 ? state.ethnicGroupError : null;
        String newPhoneCode = (mask & 0x800000) != 0 ? state.phoneCode : phoneCode;
        String newMobileNumber = (mask & 0x1000000) != 0 ? state.mobileNumber : mobileNumber;
        String newOtp = (mask & 0x2000000) != 0 ? state.otp : otp;
        String newEditedMobileNumber = (mask & 0x4000000) != 0 ? state.editedMobileNumber : editedMobileNumber;
        String newEditedEmail = (mask & 0x8000000) != 0 ? state.editedEmail : editedEmail;
        String newEditedPhoneCode = (mask & 0x10000000) != 0 ? state.editedPhoneCode : editedPhoneCode;
        Integer newMobileNumberError = (mask & 0x20000000) != 0 ? state.mobileNumberError : mobileNumberError;
        boolean newIsEditMobileNumberLoading = (mask & 0x40000000) != 0 ? state.isEditMobileNumberLoading : isEditMobileNumberLoading;
        // 0x80000000 is the int sign bit; the & result is negative rather than positive when set,
        // and the != 0 test still treats it as set.
        boolean newIsEditMobileNumberDialogOpen = (mask & 0x80000000) != 0 ? state.isEditMobileNumberDialogOpen : isEditMobileNumberDialogOpen;
        // The second mask starts here with position 32, so mask2 bit 0x1 is
        // isEditMobileOTPSentSuccessfully and bits run up to 0x4000 for showProgressDialog.
        boolean newIsEditMobileOTPSentSuccessfully = (mask2 & 0x1) != 0 ? state.isEditMobileOTPSentSuccessfully : isEditMobileOTPSentSuccessfully;
        boolean newIsClickedOnInvalidDialog = (mask2 & 0x2) != 0 ? state.isClickedOnInvalidDialog : isClickedOnInvalidDialog;
        boolean newShowInvalidTokenDialog = (mask2 & 0x4) != 0 ? state.showInvalidTokenDialog : showInvalidTokenDialog;
        List newCountryList = (mask2 & 0x8) != 0 ? state.countryList : countryList;
        List newProvinceList = (mask2 & 0x10) != 0 ? state.provinceList : provinceList;
        List newEthnicGroupList = (mask2 & 0x20) != 0 ? state.ethnicGroupList : ethnicGroupList;
        AuthResult newAuthResult = (mask2 & 0x40) != 0 ? state.authResult : authResult;
        Object newAuthErrorMessage = (mask2 & 0x80) != 0 ? state.authErrorMessage : authErrorMessage;
        String newSuccessMessage = (mask2 & 0x100) != 0 ? state.successMessage : null;
        boolean newOpenVerifyOTPPage = (mask2 & 0x200) != 0 ? state.openVerifyOTPPage : openVerifyOTPPage;
        boolean newIsLoginWithMobileSelected = (mask2 & 0x400) != 0 ? state.isLoginWithMobileSelected : isLoginWithMobileSelected;
        boolean newIsEmailVerified = (mask2 & 0x800) != 0 ? state.isEmailVerified : isEmailVerified;
        boolean newIsMobileVerified = (mask2 & 0x1000) != 0 ? state.isMobileVerified : isMobileVerified;
        String newUserCountryCode = (mask2 & 0x2000) != 0 ? state.userCountryCode : userCountryCode;
        boolean newShowProgressDialog = (mask2 & 0x4000) != 0 ? state.showProgressDialog : showProgressDialog;
        // Dereferences state, so a null state throws here even when every bit is clear and no
        // field of it was read above.
        state.getClass();
        // These checks repeat the full constructor's with the same names, so a null argument whose
        // bit was left clear fails naming the field it belongs to.
        Intrinsics.checkNotNullParameter(newUsername, "username");
        Intrinsics.checkNotNullParameter(newName, "name");
        Intrinsics.checkNotNullParameter(newLastname, "lastname");
        Intrinsics.checkNotNullParameter(newBirthDate, "birthDate");
        Intrinsics.checkNotNullParameter(newGender, "gender");
        Intrinsics.checkNotNullParameter(newCountry, "country");
        Intrinsics.checkNotNullParameter(newCountryCode, "countryCode");
        Intrinsics.checkNotNullParameter(newEmail, "email");
        Intrinsics.checkNotNullParameter(newProvince, "province");
        Intrinsics.checkNotNullParameter(newEthnicGroup, "ethnicGroup");
        Intrinsics.checkNotNullParameter(newPhoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(newMobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(newOtp, "otp");
        Intrinsics.checkNotNullParameter(newEditedMobileNumber, "editedMobileNumber");
        Intrinsics.checkNotNullParameter(newEditedEmail, "editedEmail");
        Intrinsics.checkNotNullParameter(newEditedPhoneCode, "editedPhoneCode");
        Intrinsics.checkNotNullParameter(newCountryList, "countryList");
        Intrinsics.checkNotNullParameter(newProvinceList, "provinceList");
        Intrinsics.checkNotNullParameter(newEthnicGroupList, "ethnicGroupList");
        Intrinsics.checkNotNullParameter(newUserCountryCode, "userCountryCode");
        // Always returns a fresh instance; state itself is never changed, so older references keep
        // their values.
        return new PersonalInfoPageState(newIsPageLoading, newIsLoading, newApiError, newIsRegisterSuccessfully, newOldUserModel, newUsername, newName, newNameError, newLastname, newLastnameError, newBirthDate, newBirthDateError, newGender, newGenderError, newCountry, newCountryError, newCountryCode, newEmail, newEmailError, newProvince, newProvinceError, newEthnicGroup, newEthnicGroupError, newPhoneCode, newMobileNumber, newOtp, newEditedMobileNumber, newEditedEmail, newEditedPhoneCode, newMobileNumberError, newIsEditMobileNumberLoading, newIsEditMobileNumberDialogOpen, newIsEditMobileOTPSentSuccessfully, newIsClickedOnInvalidDialog, newShowInvalidTokenDialog, newCountryList, newProvinceList, newEthnicGroupList, newAuthResult, newAuthErrorMessage, newSuccessMessage, newOpenVerifyOTPPage, newIsLoginWithMobileSelected, newIsEmailVerified, newIsMobileVerified, newUserCountryCode, newShowProgressDialog);
    }

    /**
     * Only some fields have getters. The rest, such as otp, username, oldUserModel and
     * isMobileVerified, are read through their public final fields.
     */
    public final boolean getShowInvalidTokenDialog() {
        return this.showInvalidTokenDialog;
    }

    public final boolean getShowProgressDialog() {
        return this.showProgressDialog;
    }

    public final String getSuccessMessage() {
        return this.successMessage;
    }

    public final String getUserCountryCode() {
        return this.userCountryCode;
    }

    /**
     * Boolean fields keep their is- prefix as the getter name instead of gaining a get prefix.
     */
    public final boolean isClickedOnInvalidDialog() {
        return this.isClickedOnInvalidDialog;
    }

    public final boolean isEditMobileNumberDialogOpen() {
        return this.isEditMobileNumberDialogOpen;
    }

    public final boolean isEditMobileOTPSentSuccessfully() {
        return this.isEditMobileOTPSentSuccessfully;
    }

    public final boolean isEmailVerified() {
        return this.isEmailVerified;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isPageLoading() {
        return this.isPageLoading;
    }

    public final AppError getApiError() {
        return this.apiError;
    }

    /**
     * Returns the stored object unchanged, typed Object; it may be null.
     */
    public final Object getAuthErrorMessage() {
        return this.authErrorMessage;
    }

    public final AuthResult getAuthResult() {
        return this.authResult;
    }

    public final String getBirthDate() {
        return this.birthDate;
    }

    public final Integer getBirthDateError() {
        return this.birthDateError;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final Integer getCountryError() {
        return this.countryError;
    }

    /**
     * Returns the stored list reference itself; this getter makes no copy.
     */
    public final List getCountryList() {
        return this.countryList;
    }

    public final String getEmail() {
        return this.email;
    }

    public final Integer getEmailError() {
        return this.emailError;
    }

    public final String getEthnicGroup() {
        return this.ethnicGroup;
    }

    public final Integer getEthnicGroupError() {
        return this.ethnicGroupError;
    }

    public final List getEthnicGroupList() {
        return this.ethnicGroupList;
    }

    public final String getGender() {
        return this.gender;
    }

    public final Integer getGenderError() {
        return this.genderError;
    }

    public final String getLastname() {
        return this.lastname;
    }

    public final Integer getLastnameError() {
        return this.lastnameError;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getNameError() {
        return this.nameError;
    }

    public final String getPhoneCode() {
        return this.phoneCode;
    }

    public final String getProvince() {
        return this.province;
    }

    public final Integer getProvinceError() {
        return this.provinceError;
    }

    public final List getProvinceList() {
        return this.provinceList;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut: a state always equals itself without comparing fields.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof PersonalInfoPageState)) {
            return false;
        }
        PersonalInfoPageState that = (PersonalInfoPageState) other;
        // Fields are compared in declaration order and the method returns false at the first
        // mismatch. Booleans use !=, references use Intrinsics.areEqual.
        if (this.isPageLoading != that.isPageLoading) {
            return false;
        }
        if (this.isLoading != that.isLoading) {
            return false;
        }
        // areEqual treats two nulls as equal and a null against a non-null as unequal; otherwise
        // it calls equals on the first value.
        if (!Intrinsics.areEqual(this.apiError, that.apiError)) {
            return false;
        }
        if (this.isRegisterSuccessfully != that.isRegisterSuccessfully) {
            return false;
        }
        if (!Intrinsics.areEqual(this.oldUserModel, that.oldUserModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, that.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameError, that.nameError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastname, that.lastname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastnameError, that.lastnameError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.birthDate, that.birthDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.birthDateError, that.birthDateError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gender, that.gender)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.genderError, that.genderError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, that.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryError, that.countryError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, that.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, that.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailError, that.emailError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.province, that.province)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.provinceError, that.provinceError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ethnicGroup, that.ethnicGroup)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ethnicGroupError, that.ethnicGroupError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneCode, that.phoneCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobileNumber, that.mobileNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.otp, that.otp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editedMobileNumber, that.editedMobileNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editedEmail, that.editedEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editedPhoneCode, that.editedPhoneCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobileNumberError, that.mobileNumberError)) {
            return false;
        }
        if (this.isEditMobileNumberLoading != that.isEditMobileNumberLoading) {
            return false;
        }
        if (this.isEditMobileNumberDialogOpen != that.isEditMobileNumberDialogOpen) {
            return false;
        }
        if (this.isEditMobileOTPSentSuccessfully != that.isEditMobileOTPSentSuccessfully) {
            return false;
        }
        if (this.isClickedOnInvalidDialog != that.isClickedOnInvalidDialog) {
            return false;
        }
        if (this.showInvalidTokenDialog != that.showInvalidTokenDialog) {
            return false;
        }
        // Lists compare through their own equals, which under the List contract means the same
        // elements in the same order. An EmptyList default therefore equals any other empty list.
        if (!Intrinsics.areEqual(this.countryList, that.countryList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.provinceList, that.provinceList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ethnicGroupList, that.ethnicGroupList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authResult, that.authResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authErrorMessage, that.authErrorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.successMessage, that.successMessage)) {
            return false;
        }
        if (this.openVerifyOTPPage != that.openVerifyOTPPage) {
            return false;
        }
        if (this.isLoginWithMobileSelected != that.isLoginWithMobileSelected) {
            return false;
        }
        if (this.isEmailVerified != that.isEmailVerified) {
            return false;
        }
        if (this.isMobileVerified != that.isMobileVerified) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userCountryCode, that.userCountryCode)) {
            return false;
        }
        // The last field's comparison is the result, so reaching here means every earlier field
        // already matched.
        return this.showProgressDialog == that.showProgressDialog;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the running hash starts at
        // 38161 or 38347 after the first *31.
        int hash = Boolean.hashCode(this.isPageLoading) * 31;
        hash = HashUtils.hashBoolean(this.isLoading, hash, 31);
        // A null reference adds 0 before the multiply. For example, a running hash h with apiError
        // null becomes h*31.
        hash = (hash + (this.apiError == null ? 0 : this.apiError.hashCode())) * 31;
        hash = HashUtils.hashBoolean(this.isRegisterSuccessfully, hash, 31);
        hash = (hash + (this.oldUserModel == null ? 0 : this.oldUserModel.hashCode())) * 31;
        // Required strings, booleans and lists go through HashUtils with the running hash and
        // multiplier 31. Nullable references are folded inline as above.
        hash = HashUtils.hashString(this.username, hash, 31);
        hash = HashUtils.hashString(this.name, hash, 31);
        hash = (hash + (this.nameError == null ? 0 : this.nameError.hashCode())) * 31;
        hash = HashUtils.hashString(this.lastname, hash, 31);
        hash = (hash + (this.lastnameError == null ? 0 : this.lastnameError.hashCode())) * 31;
        hash = HashUtils.hashString(this.birthDate, hash, 31);
        hash = (hash + (this.birthDateError == null ? 0 : this.birthDateError.hashCode())) * 31;
        hash = HashUtils.hashString(this.gender, hash, 31);
        hash = (hash + (this.genderError == null ? 0 : this.genderError.hashCode())) * 31;
        hash = HashUtils.hashString(this.country, hash, 31);
        hash = (hash + (this.countryError == null ? 0 : this.countryError.hashCode())) * 31;
        hash = HashUtils.hashString(this.countryCode, hash, 31);
        hash = HashUtils.hashString(this.email, hash, 31);
        hash = (hash + (this.emailError == null ? 0 : this.emailError.hashCode())) * 31;
        hash = HashUtils.hashString(this.province, hash, 31);
        hash = (hash + (this.provinceError == null ? 0 : this.provinceError.hashCode())) * 31;
        hash = HashUtils.hashString(this.ethnicGroup, hash, 31);
        hash = (hash + (this.ethnicGroupError == null ? 0 : this.ethnicGroupError.hashCode())) * 31;
        hash = HashUtils.hashString(this.phoneCode, hash, 31);
        hash = HashUtils.hashString(this.mobileNumber, hash, 31);
        hash = HashUtils.hashString(this.otp, hash, 31);
        hash = HashUtils.hashString(this.editedMobileNumber, hash, 31);
        hash = HashUtils.hashString(this.editedEmail, hash, 31);
        hash = HashUtils.hashString(this.editedPhoneCode, hash, 31);
        hash = (hash + (this.mobileNumberError == null ? 0 : this.mobileNumberError.hashCode())) * 31;
        hash = HashUtils.hashBoolean(this.isEditMobileNumberLoading, hash, 31);
        hash = HashUtils.hashBoolean(this.isEditMobileNumberDialogOpen, hash, 31);
        hash = HashUtils.hashBoolean(this.isEditMobileOTPSentSuccessfully, hash, 31);
        hash = HashUtils.hashBoolean(this.isClickedOnInvalidDialog, hash, 31);
        hash = HashUtils.hashBoolean(this.showInvalidTokenDialog, hash, 31);
        hash = HashUtils.hashList(this.countryList, hash, 31);
        hash = HashUtils.hashList(this.provinceList, hash, 31);
        hash = HashUtils.hashList(this.ethnicGroupList, hash, 31);
        hash = (hash + (this.authResult == null ? 0 : this.authResult.hashCode())) * 31;
        hash = (hash + (this.authErrorMessage == null ? 0 : this.authErrorMessage.hashCode())) * 31;
        hash = (hash + (this.successMessage == null ? 0 : this.successMessage.hashCode())) * 31;
        hash = HashUtils.hashBoolean(this.openVerifyOTPPage, hash, 31);
        hash = HashUtils.hashBoolean(this.isLoginWithMobileSelected, hash, 31);
        hash = HashUtils.hashBoolean(this.isEmailVerified, hash, 31);
        hash = HashUtils.hashBoolean(this.isMobileVerified, hash, 31);
        hash = HashUtils.hashString(this.userCountryCode, hash, 31);
        // The last field is added without a further *31. The fields hashed are the same as in
        // equals and in the same order.
        return Boolean.hashCode(this.showProgressDialog) + hash;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order as name=value inside
        // "PersonalInfoPageState(...)". The builder, the final boolean and the closing ")" are
        // handed to StringBuilderUtils.appendAndBuild together.
        return StringBuilderUtils.appendAndBuild(new StringBuilder("PersonalInfoPageState(isPageLoading=").append(this.isPageLoading).append(", isLoading=")
                .append(this.isLoading).append(", apiError=").append(this.apiError).append(", isRegisterSuccessfully=").append(this.isRegisterSuccessfully)
                .append(", oldUserModel=").append(this.oldUserModel).append(", username=").append(this.username).append(", name=").append(this.name)
                .append(", nameError=").append(this.nameError).append(", lastname=").append(this.lastname).append(", lastnameError=").append(this.lastnameError)
                .append(", birthDate=").append(this.birthDate).append(", birthDateError=").append(this.birthDateError).append(", gender=").append(this.gender)
                .append(", genderError=").append(this.genderError).append(", country=").append(this.country).append(", countryError=").append(this.countryError)
                .append(", countryCode=").append(this.countryCode).append(", email=").append(this.email).append(", emailError=").append(this.emailError)
                .append(", province=").append(this.province).append(", provinceError=").append(this.provinceError).append(", ethnicGroup=").append(this.ethnicGroup)
                .append(", ethnicGroupError=").append(this.ethnicGroupError).append(", phoneCode=").append(this.phoneCode).append(", mobileNumber=")
                .append(this.mobileNumber).append(", otp=").append(this.otp).append(", editedMobileNumber=").append(this.editedMobileNumber).append(", editedEmail=")
                .append(this.editedEmail).append(", editedPhoneCode=").append(this.editedPhoneCode).append(", mobileNumberError=").append(this.mobileNumberError)
                .append(", isEditMobileNumberLoading=").append(this.isEditMobileNumberLoading).append(", isEditMobileNumberDialogOpen=").append(this.isEditMobileNumberDialogOpen)
                .append(", isEditMobileOTPSentSuccessfully=").append(this.isEditMobileOTPSentSuccessfully).append(", isClickedOnInvalidDialog=").append(this.isClickedOnInvalidDialog)
                .append(", showInvalidTokenDialog=").append(this.showInvalidTokenDialog).append(", countryList=").append(this.countryList)
                .append(", provinceList=").append(this.provinceList).append(", ethnicGroupList=").append(this.ethnicGroupList).append(", authResult=")
                .append(this.authResult).append(", authErrorMessage=").append(this.authErrorMessage).append(", successMessage=").append(this.successMessage)
                .append(", openVerifyOTPPage=").append(this.openVerifyOTPPage).append(", isLoginWithMobileSelected=").append(this.isLoginWithMobileSelected)
                .append(", isEmailVerified=").append(this.isEmailVerified).append(", isMobileVerified=").append(this.isMobileVerified)
                .append(", userCountryCode=").append(this.userCountryCode).append(", showProgressDialog="), this.showProgressDialog, ")");
    }
}

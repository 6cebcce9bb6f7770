/*
 * Holds one immutable snapshot of the registration form: every input, its per-field error code,
 * the loaded choice lists, the loading flag and the outcome of the last register call. A change is
 * made through copy$default, which builds a new instance from an old one and a bit mask with one
 * bit per constructor field in declaration order, so a caller can replace two fields and keep the
 * other thirty. equals compares all 32 fields, which lets a structural-equality state holder tell
 * a real change from a repeat, and hashCode and toString walk the same fields in the same order.
 */
package app.auth.events;

import kotlin.jvm.internal.Intrinsics;
import app.result.AppError;

import app.ui.runtime.HashUtils;

import com.google.android.gms.internal.measurement.StringBuilderOutline;
import com.cyvoro.vod.domain.models.AuthResult;

import java.util.List;

public final class RegisterFormState {
    /**
     * Set true by a LoadingResult and false by a SuccessResult or FailureResult in the event
     * collectors.
     */
    public final boolean isLoading;
    /**
     * Null until a FailureResult stores its error; loading and success copies keep whatever is
     * here.
     */
    public final AppError apiError;
    public final boolean isRegisterSuccessfully;
    public final String name;
    /**
     * Each Integer error field pairs with the input declared just above it and may be null; the
     * constructor checks none of them.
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
    public final String province;
    public final Integer provinceError;
    public final String email;
    public final Integer emailError;
    /**
     * phoneCode and mobileNumber start from the view model's constructor arguments of the same
     * names.
     */
    public final String phoneCode;
    public final String mobileNumber;
    public final String password;
    public final Integer passwordError;
    public final String confirmPassword;
    public final Integer confirmPasswordError;
    public final String ethnicGroup;
    public final Integer ethnicGroupError;
    /**
     * Starts as an empty string; like every String input it must never be null.
     */
    public final String userCountryCode;
    /**
     * Raw, untyped lists; all three start as EmptyLists.INSTANCE and the constructor rejects null,
     * so an empty list stands for no data.
     */
    public final List countryList;
    public final List provinceList;
    public final List ethnicGroupList;
    /**
     * Null until a SuccessResult stores the AuthResult it carried; loading and failure copies keep
     * it.
     */
    public final AuthResult authResult;
    /**
     * Nullable and without a copy$default argument, so any copy whose mask has bit 30 clear resets
     * it to null.
     */
    public final String authErrorMessage;
    /**
     * Starts true in the view model whatever its isMobileLogin argument is.
     */
    public final boolean isLoginWithMobileSelected;

    /**
     * Only the String and List fields are null-checked, in declaration order, and the first null
     * among them throws naming that parameter; apiError, the Integer error codes, authResult and
     * authErrorMessage may be null.
     */
    public RegisterFormState(boolean isLoading, AppError apiError, boolean isRegisterSuccessfully, String name, Integer nameError, String lastname, Integer lastnameError, String birthDate, Integer birthDateError, String gender, Integer genderError, String country, Integer countryError, String province, Integer provinceError, String email, Integer emailError, String phoneCode, String mobileNumber, String password, Integer passwordError, String confirmPassword, Integer confirmPasswordError, String ethnicGroup, Integer ethnicGroupError, String userCountryCode, List countryList, List provinceList, List ethnicGroupList, AuthResult authResult, String authErrorMessage, boolean isLoginWithMobileSelected) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lastname, "lastname");
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(ethnicGroup, "ethnicGroup");
        Intrinsics.checkNotNullParameter(userCountryCode, "userCountryCode");
        Intrinsics.checkNotNullParameter(countryList, "countryList");
        Intrinsics.checkNotNullParameter(provinceList, "provinceList");
        Intrinsics.checkNotNullParameter(ethnicGroupList, "ethnicGroupList");
        this.isLoading = isLoading;
        this.apiError = apiError;
        this.isRegisterSuccessfully = isRegisterSuccessfully;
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
        this.province = province;
        this.provinceError = provinceError;
        this.email = email;
        this.emailError = emailError;
        this.phoneCode = phoneCode;
        this.mobileNumber = mobileNumber;
        this.password = password;
        this.passwordError = passwordError;
        this.confirmPassword = confirmPassword;
        this.confirmPasswordError = confirmPasswordError;
        this.ethnicGroup = ethnicGroup;
        this.ethnicGroupError = ethnicGroupError;
        this.userCountryCode = userCountryCode;
        this.countryList = countryList;
        this.provinceList = provinceList;
        this.ethnicGroupList = ethnicGroupList;
        this.authResult = authResult;
        this.authErrorMessage = authErrorMessage;
        this.isLoginWithMobileSelected = isLoginWithMobileSelected;
    }

    // Each set bit in i keeps the matching field of registerFormState; a clear bit takes the argument,
    // or false/null for the fields that have no argument here.
    public static RegisterFormState copy$default(RegisterFormState registerFormState, boolean isLoading, AppError apiError, String name, Integer nameError, String lastname, Integer lastnameError, String birthDate, Integer birthDateError, String gender, Integer genderError, String country, Integer countryError, String province, Integer provinceError, String email, String password, Integer passwordError, String confirmPassword, Integer confirmPasswordError, String ethnicGroup, String userCountryCode, List countryList, List provinceList, List ethnicGroupList, AuthResult authResult, boolean isLoginWithMobileSelected, int i) {
        // Worked example with mask -4, every bit but 0 and 1 set: i & 1 and i & 2 are 0, so
        // isLoading and apiError come from the arguments; i & 4 is 4, so isRegisterSuccessfully
        // and every later field come from registerFormState.
        boolean newIsLoading = (i & 1) != 0 ? registerFormState.isLoading : isLoading;
        AppError newApiError = (i & 2) != 0 ? registerFormState.apiError : apiError;
        // No argument feeds this flag, so a copy keeps it only while bit 2 is set and otherwise
        // resets it to false; copy$default can never make it true.
        boolean newIsRegisterSuccessfully = (i & 4) != 0 ? registerFormState.isRegisterSuccessfully : false;
        String newName = (i & 8) != 0 ? registerFormState.name : name;
        Integer newNameError = (i & 16) != 0 ? registerFormState.nameError : nameError;
        String newLastname = (i & 32) != 0 ? registerFormState.lastname : lastname;
        Integer newLastnameError = (i & 64) != 0 ? registerFormState.lastnameError : lastnameError;
        String newBirthDate = (i & 128) != 0 ? registerFormState.birthDate : birthDate;
        Integer newBirthDateError = (i & 256) != 0 ? registerFormState.birthDateError : birthDateError;
        String newGender = (i & 512) != 0 ? registerFormState.gender : gender;
        Integer newGenderError = (i & 1024) != 0 ? registerFormState.genderError : genderError;
        String newCountry = (i & 2048) != 0 ? registerFormState.country : country;
        Integer newCountryError = (i & 4096) != 0 ? registerFormState.countryError : countryError;
        String newProvince = (i & 8192) != 0 ? registerFormState.province : province;
        Integer newProvinceError = (i & 16384) != 0 ? registerFormState.provinceError : provinceError;
        String newEmail = (i & 32768) != 0 ? registerFormState.email : email;
        // emailError, phoneCode, mobileNumber, ethnicGroupError and authErrorMessage have no
        // argument, so a clear bit gives null; for phoneCode (bit 17) and mobileNumber (bit 18)
        // that null then fails the checks below, so callers must keep both bits set.
        Integer newEmailError = (i & 65536) != 0 ? registerFormState.emailError : null;
        String newPhoneCode = (i & 131072) != 0 ? registerFormState.phoneCode : null;
        String newMobileNumber = (i & 262144) != 0 ? registerFormState.mobileNumber : null;
        String newPassword = (i & 524288) != 0 ? registerFormState.password : password;
        Integer newPasswordError = (i & 1048576) != 0 ? registerFormState.passwordError : passwordError;
        String newConfirmPassword = (i & 2097152) != 0 ? registerFormState.confirmPassword : confirmPassword;
        Integer newConfirmPasswordError = (i & 4194304) != 0 ? registerFormState.confirmPasswordError : confirmPasswordError;
        String newEthnicGroup = (i & 8388608) != 0 ? registerFormState.ethnicGroup : ethnicGroup;
        Integer newEthnicGroupError = (i & 16777216) != 0 ? registerFormState.ethnicGroupError : null;
        String newUserCountryCode = (i & 33554432) != 0 ? registerFormState.userCountryCode : userCountryCode;
        List newCountryList = (i & 67108864) != 0 ? registerFormState.countryList : countryList;
        List newProvinceList = (i & 134217728) != 0 ? registerFormState.provinceList : provinceList;
        List newEthnicGroupList = (i & 268435456) != 0 ? registerFormState.ethnicGroupList : ethnicGroupList;
        AuthResult newAuthResult = (i & 536870912) != 0 ? registerFormState.authResult : authResult;
        String newAuthErrorMessage = (i & 1073741824) != 0 ? registerFormState.authErrorMessage : null;
        // Bit 31 is tested with Integer.MIN_VALUE because 1 << 31 is the int sign bit; the masks
        // -2, -4 and -536870914 are all negative, so each keeps this flag.
        boolean newIsLoginWithMobileSelected = (i & Integer.MIN_VALUE) != 0 ? registerFormState.isLoginWithMobileSelected : isLoginWithMobileSelected;
        // The merged values are checked, not the raw arguments, so a null argument fails only when
        // its bit is clear and a null the mask skips is never read; the constructor then runs the
        // same checks again.
        Intrinsics.checkNotNullParameter(newName, "name");
        Intrinsics.checkNotNullParameter(newLastname, "lastname");
        Intrinsics.checkNotNullParameter(newBirthDate, "birthDate");
        Intrinsics.checkNotNullParameter(newGender, "gender");
        Intrinsics.checkNotNullParameter(newCountry, "country");
        Intrinsics.checkNotNullParameter(newProvince, "province");
        Intrinsics.checkNotNullParameter(newEmail, "email");
        Intrinsics.checkNotNullParameter(newPhoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(newMobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(newPassword, "password");
        Intrinsics.checkNotNullParameter(newConfirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(newEthnicGroup, "ethnicGroup");
        Intrinsics.checkNotNullParameter(newUserCountryCode, "userCountryCode");
        Intrinsics.checkNotNullParameter(newCountryList, "countryList");
        Intrinsics.checkNotNullParameter(newProvinceList, "provinceList");
        Intrinsics.checkNotNullParameter(newEthnicGroupList, "ethnicGroupList");
        // The argument order here is the bit order above, so reordering the constructor changes
        // what every caller's mask means.
        return new RegisterFormState(newIsLoading, newApiError, newIsRegisterSuccessfully, newName, newNameError, newLastname, newLastnameError, newBirthDate, newBirthDateError, newGender, newGenderError, newCountry, newCountryError, newProvince, newProvinceError, newEmail, newEmailError, newPhoneCode, newMobileNumber, newPassword, newPasswordError, newConfirmPassword, newConfirmPasswordError, newEthnicGroup, newEthnicGroupError, newUserCountryCode, newCountryList, newProvinceList, newEthnicGroupList, newAuthResult, newAuthErrorMessage, newIsLoginWithMobileSelected);
    }

    /**
     * Two states are equal when all 32 fields match; Intrinsics.areEqual treats two nulls as equal
     * and otherwise calls equals, so the three lists compare by their own equals.
     */
    @Override
    public final boolean equals(Object obj) {
        // The same instance skips all 32 comparisons.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof RegisterFormState)) {
            return false;
        }
        RegisterFormState registerFormState = (RegisterFormState) obj;
        // Fields are compared in declaration order and the chain stops at the first mismatch; the
        // three booleans use ==, every other field areEqual.
        return this.isLoading == registerFormState.isLoading && Intrinsics.areEqual(this.apiError, registerFormState.apiError) && this.isRegisterSuccessfully == registerFormState.isRegisterSuccessfully && Intrinsics.areEqual(this.name, registerFormState.name) && Intrinsics.areEqual(this.nameError, registerFormState.nameError) && Intrinsics.areEqual(this.lastname, registerFormState.lastname) && Intrinsics.areEqual(this.lastnameError, registerFormState.lastnameError) && Intrinsics.areEqual(this.birthDate, registerFormState.birthDate) && Intrinsics.areEqual(this.birthDateError, registerFormState.birthDateError) && Intrinsics.areEqual(this.gender, registerFormState.gender) && Intrinsics.areEqual(this.genderError, registerFormState.genderError) && Intrinsics.areEqual(this.country, registerFormState.country) && Intrinsics.areEqual(this.countryError, registerFormState.countryError) && Intrinsics.areEqual(this.province, registerFormState.province) && Intrinsics.areEqual(this.provinceError, registerFormState.provinceError) && Intrinsics.areEqual(this.email, registerFormState.email) && Intrinsics.areEqual(this.emailError, registerFormState.emailError) && Intrinsics.areEqual(this.phoneCode, registerFormState.phoneCode) && Intrinsics.areEqual(this.mobileNumber, registerFormState.mobileNumber) && Intrinsics.areEqual(this.password, registerFormState.password) && Intrinsics.areEqual(this.passwordError, registerFormState.passwordError) && Intrinsics.areEqual(this.confirmPassword, registerFormState.confirmPassword) && Intrinsics.areEqual(this.confirmPasswordError, registerFormState.confirmPasswordError) && Intrinsics.areEqual(this.ethnicGroup, registerFormState.ethnicGroup) && Intrinsics.areEqual(this.ethnicGroupError, registerFormState.ethnicGroupError) && Intrinsics.areEqual(this.userCountryCode, registerFormState.userCountryCode) && Intrinsics.areEqual(this.countryList, registerFormState.countryList) && Intrinsics.areEqual(this.provinceList, registerFormState.provinceList) && Intrinsics.areEqual(this.ethnicGroupList, registerFormState.ethnicGroupList) && Intrinsics.areEqual(this.authResult, registerFormState.authResult) && Intrinsics.areEqual(this.authErrorMessage, registerFormState.authErrorMessage) && this.isLoginWithMobileSelected == registerFormState.isLoginWithMobileSelected;
    }

    /**
     * Folds every field into one int in declaration order: nullable fields are added inline as
     * their hashCode or 0 when null and the sum multiplied by 31, while the String, boolean and
     * List fields go through HashUtils with the running value and 31.
     */
    @Override
    public final int hashCode() {
        int iHashCode = Boolean.hashCode(this.isLoading) * 31;
        AppError appError = this.apiError;
        // isRegisterSuccessfully and then name go through nested HashUtils calls, innermost first,
        // after apiError is added inline.
        int iCombineString = HashUtils.combineString(this.name, HashUtils.combineBoolean(this.isRegisterSuccessfully, (iHashCode + (appError == null ? 0 : appError.hashCode())) * 31, 31), 31);
        Integer num = this.nameError;
        int iCombineString2 = HashUtils.combineString(this.lastname, (iCombineString + (num == null ? 0 : num.hashCode())) * 31, 31);
        Integer num2 = this.lastnameError;
        int iCombineString3 = HashUtils.combineString(this.birthDate, (iCombineString2 + (num2 == null ? 0 : num2.hashCode())) * 31, 31);
        Integer num3 = this.birthDateError;
        int iCombineString4 = HashUtils.combineString(this.gender, (iCombineString3 + (num3 == null ? 0 : num3.hashCode())) * 31, 31);
        Integer num4 = this.genderError;
        int iCombineString5 = HashUtils.combineString(this.country, (iCombineString4 + (num4 == null ? 0 : num4.hashCode())) * 31, 31);
        Integer num5 = this.countryError;
        int iCombineString6 = HashUtils.combineString(this.province, (iCombineString5 + (num5 == null ? 0 : num5.hashCode())) * 31, 31);
        Integer num6 = this.provinceError;
        int iCombineString7 = HashUtils.combineString(this.email, (iCombineString6 + (num6 == null ? 0 : num6.hashCode())) * 31, 31);
        Integer num7 = this.emailError;
        // phoneCode, mobileNumber and password are folded by three nested calls, innermost first,
        // which keeps declaration order.
        int iCombineString8 = HashUtils.combineString(this.password, HashUtils.combineString(this.mobileNumber, HashUtils.combineString(this.phoneCode, (iCombineString7 + (num7 == null ? 0 : num7.hashCode())) * 31, 31), 31), 31);
        Integer num8 = this.passwordError;
        int iCombineString9 = HashUtils.combineString(this.confirmPassword, (iCombineString8 + (num8 == null ? 0 : num8.hashCode())) * 31, 31);
        Integer num9 = this.confirmPasswordError;
        int iCombineString10 = HashUtils.combineString(this.ethnicGroup, (iCombineString9 + (num9 == null ? 0 : num9.hashCode())) * 31, 31);
        Integer num10 = this.ethnicGroupError;
        // After ethnicGroupError and userCountryCode the three lists follow, innermost call first:
        // countryList, provinceList, ethnicGroupList.
        int iCombineList = HashUtils.combineList(this.ethnicGroupList, HashUtils.combineList(this.provinceList, HashUtils.combineList(this.countryList, HashUtils.combineString(this.userCountryCode, (iCombineString10 + (num10 == null ? 0 : num10.hashCode())) * 31, 31), 31), 31), 31);
        AuthResult authResult = this.authResult;
        int iHashCode2 = (iCombineList + (authResult == null ? 0 : authResult.hashCode())) * 31;
        String str = this.authErrorMessage;
        // The last field is added after the final multiply by 31, so it ends the fold without
        // another multiply.
        return Boolean.hashCode(this.isLoginWithMobileSelected) + ((iHashCode2 + (str != null ? str.hashCode() : 0)) * 31);
    }

    /**
     * Renders every field as name=value in declaration order inside RegisterFormState(...);
     * nullable fields print as null through StringBuilder.append.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RegisterFormState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", apiError=");
        sb.append(this.apiError);
        sb.append(", isRegisterSuccessfully=");
        sb.append(this.isRegisterSuccessfully);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", nameError=");
        sb.append(this.nameError);
        sb.append(", lastname=");
        sb.append(this.lastname);
        sb.append(", lastnameError=");
        sb.append(this.lastnameError);
        sb.append(", birthDate=");
        sb.append(this.birthDate);
        sb.append(", birthDateError=");
        sb.append(this.birthDateError);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", genderError=");
        sb.append(this.genderError);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", countryError=");
        sb.append(this.countryError);
        sb.append(", province=");
        sb.append(this.province);
        sb.append(", provinceError=");
        sb.append(this.provinceError);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", emailError=");
        sb.append(this.emailError);
        sb.append(", phoneCode=");
        sb.append(this.phoneCode);
        sb.append(", mobileNumber=");
        sb.append(this.mobileNumber);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(", passwordError=");
        sb.append(this.passwordError);
        sb.append(", confirmPassword=");
        sb.append(this.confirmPassword);
        sb.append(", confirmPasswordError=");
        sb.append(this.confirmPasswordError);
        sb.append(", ethnicGroup=");
        sb.append(this.ethnicGroup);
        sb.append(", ethnicGroupError=");
        sb.append(this.ethnicGroupError);
        sb.append(", userCountryCode=");
        sb.append(this.userCountryCode);
        sb.append(", countryList=");
        sb.append(this.countryList);
        sb.append(", provinceList=");
        sb.append(this.provinceList);
        sb.append(", ethnicGroupList=");
        sb.append(this.ethnicGroupList);
        sb.append(", authResult=");
        sb.append(this.authResult);
        sb.append(", authErrorMessage=");
        sb.append(this.authErrorMessage);
        sb.append(", isLoginWithMobileSelected=");
        // appendAndBuild receives the last boolean and the closing parenthesis, and its result is
        // the string returned.
        return StringBuilderOutline.appendAndBuild(sb, this.isLoginWithMobileSelected, ")");
    }
}

/*
 * Immutable snapshot of everything the sign-in screen shows: the country list, the entered mobile
 * number, phone code and password with their error values, the loading flag, API error, auth
 * result and whether mobile sign-in is chosen. An instance never changes. copy$default builds a
 * new one, taking each field either from the old state or from an argument according to a bitmask.
 * equals and hashCode cover all twelve fields, so states built from the same values are
 * interchangeable. This matters where the state sits in a MutableState with structural equality.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.StringBuilderSupport;
import com.cyvoro.vod.domain.models.AuthResult;

import app.result.AppError;

import app.state.HashUtils;

import java.util.List;

public final class LoginPageState {
    public final AppError apiError;
    public final String authErrorMessage;
    public final AuthResult authResult;
    public final List countryList;
    public final boolean isLoading;
    public final boolean isLoginSuccessfully;
    public final boolean isLoginWithMobileSelected;
    public final String mobileNumber;
    public final Integer mobileNumberError;
    public final String password;
    public final Integer passwordError;
    public final String phoneCode;

    public LoginPageState(List countryList, boolean isLoading, String authErrorMessage, AppError apiError, boolean isLoginSuccessfully, String mobileNumber, Integer mobileNumberError, String phoneCode, String password, Integer passwordError, AuthResult authResult, boolean isLoginWithMobileSelected) {
        // Only these four reference fields must be non-null; authErrorMessage, apiError, both
        // Integer errors and authResult may be null.
        Intrinsics.checkNotNullParameter(countryList, "countryList");
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(phoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(password, "password");
        this.countryList = countryList;
        this.isLoading = isLoading;
        this.authErrorMessage = authErrorMessage;
        this.apiError = apiError;
        this.isLoginSuccessfully = isLoginSuccessfully;
        this.mobileNumber = mobileNumber;
        this.mobileNumberError = mobileNumberError;
        this.phoneCode = phoneCode;
        this.password = password;
        this.passwordError = passwordError;
        this.authResult = authResult;
        this.isLoginWithMobileSelected = isLoginWithMobileSelected;
    }

    // Each set bit in mask keeps the current value of that field; authErrorMessage and isLoginSuccessfully otherwise reset.
    public static LoginPageState copy$default(LoginPageState loginPageState, List list, boolean isLoading, AppError apiError, String mobileNumber, Integer mobileNumberError, String phoneCode, String password, Integer passwordError, AuthResult authResult, boolean isLoginWithMobileSelected, int mask) {
        // Bits follow parameter order: 1 countryList, 2 isLoading, 4 authErrorMessage, 8 apiError,
        // 16 isLoginSuccessfully, 32 mobileNumber, 64 mobileNumberError, 128 phoneCode, 256
        // password, 512 passwordError, 1024 authResult, 2048 isLoginWithMobileSelected. Example:
        // 3061 is 4095 minus 2, 8 and 1024, so only isLoading, apiError and authResult come from
        // the arguments.
        List countryList2 = (mask & 1) != 0 ? loginPageState.countryList : list;
        boolean isLoading2 = (mask & 2) != 0 ? loginPageState.isLoading : isLoading;
        String authErrorMessage2 = (mask & 4) != 0 ? loginPageState.authErrorMessage : null;
        AppError apiError2 = (mask & 8) != 0 ? loginPageState.apiError : apiError;
        boolean isLoginSuccessfully2 = (mask & 16) != 0 ? loginPageState.isLoginSuccessfully : false;
        String mobileNumber2 = (mask & 32) != 0 ? loginPageState.mobileNumber : mobileNumber;
        Integer mobileNumberError2 = (mask & 64) != 0 ? loginPageState.mobileNumberError : mobileNumberError;
        String phoneCode2 = (mask & 128) != 0 ? loginPageState.phoneCode : phoneCode;
        String password2 = (mask & 256) != 0 ? loginPageState.password : password;
        Integer passwordError2 = (mask & 512) != 0 ? loginPageState.passwordError : passwordError;
        AuthResult authResult2 = (mask & 1024) != 0 ? loginPageState.authResult : authResult;
        boolean isLoginWithMobileSelected2 = (mask & 2048) != 0 ? loginPageState.isLoginWithMobileSelected : isLoginWithMobileSelected;
        // The checks run on the chosen values. Passing null for countryList, mobileNumber,
        // phoneCode or password is harmless while that field's bit is set, but throws once the bit
        // is clear.
        Intrinsics.checkNotNullParameter(countryList2, "countryList");
        Intrinsics.checkNotNullParameter(mobileNumber2, "mobileNumber");
        Intrinsics.checkNotNullParameter(phoneCode2, "phoneCode");
        Intrinsics.checkNotNullParameter(password2, "password");
        // The constructor repeats the same four checks, so every copy is checked twice.
        return new LoginPageState(countryList2, isLoading2, authErrorMessage2, apiError2, isLoginSuccessfully2, mobileNumber2, mobileNumberError2, phoneCode2, password2, passwordError2, authResult2, isLoginWithMobileSelected2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginPageState)) {
            return false;
        }
        LoginPageState loginPageState = (LoginPageState) obj;
        // Booleans compare by value and every other field through Intrinsics.areEqual, which
        // counts two nulls as equal; the first mismatch decides the result.
        if (!Intrinsics.areEqual(this.countryList, loginPageState.countryList) || this.isLoading != loginPageState.isLoading || !Intrinsics.areEqual(this.authErrorMessage, loginPageState.authErrorMessage) || !Intrinsics.areEqual(this.apiError, loginPageState.apiError) || this.isLoginSuccessfully != loginPageState.isLoginSuccessfully || !Intrinsics.areEqual(this.mobileNumber, loginPageState.mobileNumber) || !Intrinsics.areEqual(this.mobileNumberError, loginPageState.mobileNumberError) || !Intrinsics.areEqual(this.phoneCode, loginPageState.phoneCode) || !Intrinsics.areEqual(this.password, loginPageState.password) || !Intrinsics.areEqual(this.passwordError, loginPageState.passwordError) || !Intrinsics.areEqual(this.authResult, loginPageState.authResult) || this.isLoginWithMobileSelected != loginPageState.isLoginWithMobileSelected) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, with 31 as the factor between steps;
        // nullable fields add 0 when null, so states that are equal under equals hash alike.
        int loadingHash = HashUtils.mixBoolean(this.isLoading, this.countryList.hashCode() * 31, 31);
        String authErrorMessage = this.authErrorMessage;
        int authResultHash = 0;
        int errorMessageHash = (loadingHash + (authErrorMessage == null ? 0 : authErrorMessage.hashCode())) * 31;
        AppError apiError = this.apiError;
        int successHash = HashUtils.mixBoolean(this.isLoginSuccessfully, (errorMessageHash + (apiError == null ? 0 : apiError.hashCode())) * 31, 31);
        String mobileNumber = this.mobileNumber;
        int mobileNumberHash = HashUtils.mixString(mobileNumber, successHash, 31);
        Integer mobileNumberError = this.mobileNumberError;
        int passwordHash = HashUtils.mixString(this.password, HashUtils.mixString(this.phoneCode, (mobileNumberHash + (mobileNumberError == null ? 0 : mobileNumberError.hashCode())) * 31, 31), 31);
        Integer passwordError = this.passwordError;
        int passwordErrorHash = (passwordHash + (passwordError == null ? 0 : passwordError.hashCode())) * 31;
        AuthResult authResult = this.authResult;
        if (authResult != null) {
            authResultHash = authResult.hashCode();
        }
        // The last field is added without a further multiply, which closes the chain.
        return Boolean.hashCode(this.isLoginWithMobileSelected) + ((passwordErrorHash + authResultHash) * 31);
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in constructor order and closes with a parenthesis.
        StringBuilder sb = new StringBuilder("LoginPageState(countryList=");
        sb.append(this.countryList);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", authErrorMessage=");
        sb.append(this.authErrorMessage);
        sb.append(", apiError=");
        sb.append(this.apiError);
        sb.append(", isLoginSuccessfully=");
        sb.append(this.isLoginSuccessfully);
        sb.append(", mobileNumber=");
        sb.append(this.mobileNumber);
        sb.append(", mobileNumberError=");
        sb.append(this.mobileNumberError);
        sb.append(", phoneCode=");
        sb.append(this.phoneCode);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(", passwordError=");
        sb.append(this.passwordError);
        sb.append(", authResult=");
        sb.append(this.authResult);
        sb.append(", isLoginWithMobileSelected=");
        return StringBuilderSupport.appendAndClose(sb, this.isLoginWithMobileSelected, ")");
    }
}

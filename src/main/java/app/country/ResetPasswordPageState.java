/*
 * An immutable snapshot of the reset password screen: loading flag, API error, success flag,
 * entered number and phone code, the number's error, country list, auth messages, countdown text
 * and the mobile or email choice. Changes are made by copy, which builds a new instance from a
 * source state, explicit arguments and a bit mask, and the view model stores the result in its
 * MutableState. equals and hashCode cover all thirteen fields, and the structural equality policy
 * on that state relies on equals to tell whether a new state differs.
 */
package app.country;

import app.channels.f0_2;

import com.cyvoro.vod.domain.models.AuthResult;

import java.util.List;

import app.result.AppError;

public final class ResetPasswordPageState {
    public final boolean isLoading;
    public final AppError apiError;
    public final boolean isRegisterSuccessfully;
    public final String mobileNumber;
    /**
     * Nullable so that null means no error; the collectors' success branch sets it back to null.
     */
    public final Integer mobileNumberError;
    public final String phoneCode;
    public final AuthResult authResult;
    /**
     * A raw List; it starts as EmptyLists.INSTANCE in the view model.
     */
    public final List countryList;
    /**
     * Object because the collectors store either an Integer string resource id or a raw error
     * String here.
     */
    public final Object authErrorMessage;
    /**
     * Starts as "02.00" in the view model.
     */
    public final String timerString;
    public final boolean isTimerRunning;
    /**
     * copy sets this to null unless mask bit 2048 is set, because copy has no parameter for it.
     */
    public final Object toastMessage;
    /**
     * Starts true; the navigation effect writes it as the last route segment.
     */
    public final boolean isLoginWithMobileSelected;

    public ResetPasswordPageState(boolean isLoading,
                                  AppError apiError,
                                  boolean isRegisterSuccessfully,
                                  String mobileNumber,
                                  Integer mobileNumberError,
                                  String phoneCode,
                                  AuthResult authResult,
                                  List countryList,
                                  Object authErrorMessage,
                                  String timerString,
                                  boolean isTimerRunning,
                                  Object toastMessage,
                                  boolean isLoginWithMobileSelected) {
        // These four fields are the ones hashCode uses without a null guard.
        f0_2.N(mobileNumber, "mobileNumber");
        f0_2.N(phoneCode, "phoneCode");
        f0_2.N(countryList, "countryList");
        f0_2.N(timerString, "timerString");
        this.isLoading = isLoading;
        this.apiError = apiError;
        this.isRegisterSuccessfully = isRegisterSuccessfully;
        this.mobileNumber = mobileNumber;
        this.mobileNumberError = mobileNumberError;
        this.phoneCode = phoneCode;
        this.authResult = authResult;
        this.countryList = countryList;
        this.authErrorMessage = authErrorMessage;
        this.timerString = timerString;
        this.isTimerRunning = isTimerRunning;
        this.toastMessage = toastMessage;
        this.isLoginWithMobileSelected = isLoginWithMobileSelected;
    }

    // Each set bit in mask keeps the source's value for that field; authResult and toastMessage are otherwise cleared
    public static ResetPasswordPageState copy(ResetPasswordPageState source,
                                              boolean isLoading,
                                              AppError apiError,
                                              boolean isRegisterSuccessfully,
                                              String mobileNumber,
                                              Integer mobileNumberError,
                                              String phoneCode,
                                              List countryList,
                                              Object authErrorMessage,
                                              String timerString,
                                              boolean isTimerRunning,
                                              boolean isLoginWithMobileSelected,
                                              int mask) {
        // Bits follow field order from 1 (isLoading) up to 4096 (isLoginWithMobileSelected), so
        // 8191 keeps everything. For example, 8190 keeps all but bit 1 and applies only the
        // isLoading argument, while 8188 also applies apiError.
        boolean isLoadingVal = (mask & 1) != 0 ? source.isLoading : isLoading;
        AppError apiErrorVal = (mask & 2) != 0 ? source.apiError : apiError;
        boolean isRegisterVal = (mask & 4) != 0 ? source.isRegisterSuccessfully : isRegisterSuccessfully;
        String mobileNumberVal = (mask & 8) != 0 ? source.mobileNumber : mobileNumber;
        Integer mobileNumberErrorVal = (mask & 16) != 0 ? source.mobileNumberError : mobileNumberError;
        String phoneCodeVal = (mask & 32) != 0 ? source.phoneCode : phoneCode;
        // With no authResult parameter, leaving out bit 64 clears the field; copy cannot put a new
        // AuthResult in.
        AuthResult authResultVal = (mask & 64) != 0 ? source.authResult : null;
        List countryListVal = (mask & 128) != 0 ? source.countryList : countryList;
        Object authErrorVal = (mask & 256) != 0 ? source.authErrorMessage : authErrorMessage;
        String timerStringVal = (mask & 512) != 0 ? source.timerString : timerString;
        boolean isTimerRunningVal = (mask & 1024) != 0 ? source.isTimerRunning : isTimerRunning;
        // Likewise, leaving out bit 2048 drops the toast message, so callers that pass 8191 minus
        // a few low bits keep it.
        Object toastMessageVal = (mask & 2048) != 0 ? source.toastMessage : null;
        boolean isLoginVal = (mask & 4096) != 0 ? source.isLoginWithMobileSelected : isLoginWithMobileSelected;
        // These checks run after masking, so a null argument is allowed wherever its bit takes the
        // source value. The collectors rely on this when they pass null mobileNumber with bit 8
        // set.
        f0_2.N(mobileNumberVal, "mobileNumber");
        f0_2.N(phoneCodeVal, "phoneCode");
        f0_2.N(countryListVal, "countryList");
        f0_2.N(timerStringVal, "timerString");
        return new ResetPasswordPageState(
                isLoadingVal,
                apiErrorVal,
                isRegisterVal,
                mobileNumberVal,
                mobileNumberErrorVal,
                phoneCodeVal,
                authResultVal,
                countryListVal,
                authErrorVal,
                timerStringVal,
                isTimerRunningVal,
                toastMessageVal,
                isLoginVal
        );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResetPasswordPageState)) return false;

        ResetPasswordPageState that = (ResetPasswordPageState) other;
        // Every comparison is computed before the early returns, so the order of the checks below
        // does not affect the result.
        boolean isLoadingEqual = this.isLoading == that.isLoading;
        boolean apiErrorEqual = f0_2.G(this.apiError, that.apiError);
        boolean isRegisterEqual = this.isRegisterSuccessfully == that.isRegisterSuccessfully;
        boolean mobileNumberEqual = f0_2.G(this.mobileNumber, that.mobileNumber);
        boolean mobileNumberErrorEqual = f0_2.G(this.mobileNumberError, that.mobileNumberError);
        boolean phoneCodeEqual = f0_2.G(this.phoneCode, that.phoneCode);
        boolean authResultEqual = f0_2.G(this.authResult, that.authResult);
        boolean countryListEqual = f0_2.G(this.countryList, that.countryList);
        boolean authErrorEqual = f0_2.G(this.authErrorMessage, that.authErrorMessage);
        boolean timerStringEqual = f0_2.G(this.timerString, that.timerString);
        boolean isTimerEqual = this.isTimerRunning == that.isTimerRunning;
        boolean toastMessageEqual = f0_2.G(this.toastMessage, that.toastMessage);
        boolean isLoginEqual = this.isLoginWithMobileSelected == that.isLoginWithMobileSelected;
        if (!isLoadingEqual) return false;
        if (!apiErrorEqual) return false;
        if (!isRegisterEqual) return false;
        if (!mobileNumberEqual) return false;
        if (!mobileNumberErrorEqual) return false;
        if (!phoneCodeEqual) return false;
        if (!authResultEqual) return false;
        if (!countryListEqual) return false;
        if (!authErrorEqual) return false;
        if (!timerStringEqual) return false;
        if (!isTimerEqual) return false;
        if (!toastMessageEqual) return false;
        if (!isLoginEqual) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. Null nullable fields add 0,
        // and the four non-null fields hash directly, so states equal under equals get equal
        // hashes.
        int result = Boolean.hashCode(isLoading);
        result = 31 * result + (apiError == null ? 0 : apiError.hashCode());
        result = 31 * result + Boolean.hashCode(isRegisterSuccessfully);
        result = 31 * result + mobileNumber.hashCode();
        result = 31 * result + (mobileNumberError == null ? 0 : mobileNumberError.hashCode());
        result = 31 * result + phoneCode.hashCode();
        result = 31 * result + (authResult == null ? 0 : authResult.hashCode());
        result = 31 * result + countryList.hashCode();
        result = 31 * result + (authErrorMessage == null ? 0 : authErrorMessage.hashCode());
        result = 31 * result + timerString.hashCode();
        result = 31 * result + Boolean.hashCode(isTimerRunning);
        result = 31 * result + (toastMessage == null ? 0 : toastMessage.hashCode());
        result = 31 * result + Boolean.hashCode(isLoginWithMobileSelected);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field as name=value in declaration order, e.g.
        // "ResetPasswordPageState(isLoading=false, apiError=null, ...)".
        StringBuilder sb = new StringBuilder();
        sb.append("ResetPasswordPageState(");
        sb.append("isLoading=").append(isLoading);
        sb.append(", apiError=").append(apiError);
        sb.append(", isRegisterSuccessfully=").append(isRegisterSuccessfully);
        sb.append(", mobileNumber=").append(mobileNumber);
        sb.append(", mobileNumberError=").append(mobileNumberError);
        sb.append(", phoneCode=").append(phoneCode);
        sb.append(", authResult=").append(authResult);
        sb.append(", countryList=").append(countryList);
        sb.append(", authErrorMessage=").append(authErrorMessage);
        sb.append(", timerString=").append(timerString);
        sb.append(", isTimerRunning=").append(isTimerRunning);
        sb.append(", toastMessage=").append(toastMessage);
        sb.append(", isLoginWithMobileSelected=").append(isLoginWithMobileSelected);
        sb.append(")");
        return sb.toString();
    }
}

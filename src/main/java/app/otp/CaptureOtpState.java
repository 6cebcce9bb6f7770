/*
 * Immutable snapshot of everything the OTP capture screen shows: loading flags, the entered OTP
 * and its error, contact details, timer text, the last auth result and a pending toast. Collectors
 * never mutate it; they read the current value from a MutableState, build a changed copy through
 * copy's keep-mask and store it back, so each update replaces the whole object. equals and
 * hashCode cover all fifteen fields.
 */
package app.otp;

import kotlin.jvm.internal.Intrinsics;

import app.result.AppError;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.AuthResult;

import state.HashUtils;

public final class CaptureOtpState {
    /**
     * Null when there is no error; filled from a FailureResult's error.
     */
    public final AppError apiError;
    public final AuthResult authResult;
    public final String authErrorMessage;
    public final String email;
    /**
     * isLoading follows the auth call and isLoadingForResendOtp the send call; each collector
     * touches only its own flag.
     */
    public final boolean isLoading;
    public final boolean isLoadingForResendOtp;
    public final boolean isLoginWithMobileSelected;
    /**
     * Set true only when an AuthResult comes back successful.
     */
    public final boolean isRegisterSuccessfully;
    public final boolean isTimerRunning;
    public final String mobileNumber;
    public final String otp;
    public final Integer otpError;
    public final String phoneCode;
    public final String timerString;
    /**
     * Holds either an Integer string-resource id or a raw String message, as the collectors store
     * both; null means no toast.
     */
    public final Object toastMessage;

    /**
     * phoneCode, mobileNumber, email, otp and timerString must be non-null or the checks throw;
     * apiError, otpError, authResult, authErrorMessage and toastMessage may be null.
     */
    public CaptureOtpState(boolean isLoading, boolean isLoadingForResendOtp, AppError appError, boolean isRegisterSuccessfully, String phoneCode, String mobileNumber, String email, String otp, Integer otpError, AuthResult authResult, String authErrorMessage, String timerString, boolean isTimerRunning, Object toastMessage, boolean isLoginWithMobileSelected) {
        super();
        Intrinsics.checkNotNullParameter(phoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(timerString, "timerString");
        this.isLoading = isLoading;
        this.isLoadingForResendOtp = isLoadingForResendOtp;
        this.apiError = appError;
        this.isRegisterSuccessfully = isRegisterSuccessfully;
        this.phoneCode = phoneCode;
        this.mobileNumber = mobileNumber;
        this.email = email;
        this.otp = otp;
        this.otpError = otpError;
        this.authResult = authResult;
        this.authErrorMessage = authErrorMessage;
        this.timerString = timerString;
        this.isTimerRunning = isTimerRunning;
        this.toastMessage = toastMessage;
        this.isLoginWithMobileSelected = isLoginWithMobileSelected;
    }

    // A set bit in mask keeps the current value of the matching field instead of the given one.
    public static CaptureOtpState copy(CaptureOtpState that, boolean loading, boolean loadingForResendOtp, AppError error, boolean registerSuccessfully, String otpValue, Integer otpErrorValue, AuthResult authResultValue, String errorMessage, String timer, boolean timerRunning, Object toast, boolean loginWithMobileSelected, int mask) {
        // Bits: 1 isLoading, 2 isLoadingForResendOtp, 4 apiError, 8 isRegisterSuccessfully, 16
        // phoneCode, 32 mobileNumber, 64 email, 128 otp, 256 otpError, 512 authResult, 1024
        // authErrorMessage, 2048 timerString, 4096 isTimerRunning, 8192 toastMessage, 16384
        // isLoginWithMobileSelected; 32767 keeps everything. Example: mask 32766 clears only bit
        // 1, so the result equals that except for isLoading, which takes loading.
        boolean isLoading = (mask & 1) != 0 ? that.isLoading : loading;
        boolean isLoadingForResendOtp = (mask & 2) != 0 ? that.isLoadingForResendOtp : loadingForResendOtp;
        AppError apiError = (mask & 4) != 0 ? that.apiError : error;
        boolean isRegisterSuccessfully = (mask & 8) != 0 ? that.isRegisterSuccessfully : registerSuccessfully;
        // phoneCode, mobileNumber and email have no parameter, so a clear bit 16, 32 or 64 yields
        // null and the not-null checks below throw; callers must keep these three bits set.
        String phoneCode = (mask & 16) != 0 ? that.phoneCode : null;
        String mobileNumber = (mask & 32) != 0 ? that.mobileNumber : null;
        String email = (mask & 64) != 0 ? that.email : null;
        // otp and timerString are also required: a clear bit 128 or 2048 with a null argument
        // throws as well, and every mask in the collectors keeps both bits set.
        String otp = (mask & 128) != 0 ? that.otp : otpValue;
        Integer otpError = (mask & 256) != 0 ? that.otpError : otpErrorValue;
        AuthResult authResult2 = (mask & 512) != 0 ? that.authResult : authResultValue;
        String authErrorMessage = (mask & 1024) != 0 ? that.authErrorMessage : errorMessage;
        String timerString = (mask & 2048) != 0 ? that.timerString : timer;
        boolean isTimerRunning = (mask & 4096) != 0 ? that.isTimerRunning : timerRunning;
        Object toastMessage = (mask & 8192) != 0 ? that.toastMessage : toast;
        boolean isLoginWithMobileSelected = (mask & 16384) != 0 ? that.isLoginWithMobileSelected : loginWithMobileSelected;
        Intrinsics.checkNotNullParameter(phoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(timerString, "timerString");
        // Builds through the constructor, which repeats the same five null checks.
        return new CaptureOtpState(isLoading, isLoadingForResendOtp, apiError, isRegisterSuccessfully, phoneCode, mobileNumber, email, otp, otpError, authResult2, authErrorMessage, timerString, isTimerRunning, toastMessage, isLoginWithMobileSelected);
    }

    @Override
    public final boolean equals(Object object) {
        // Compares every field, with Intrinsics.areEqual handling nulls on the nullable ones; the
        // same reference goes straight to true.
        if (this != object) {
            if (!(object instanceof CaptureOtpState)) {
                return false;
            }
            CaptureOtpState captureOTPState = (CaptureOtpState) object;
            if (this.isLoading != captureOTPState.isLoading) {
                return false;
            }
            if (this.isLoadingForResendOtp != captureOTPState.isLoadingForResendOtp) {
                return false;
            }
            if (!Intrinsics.areEqual(this.apiError, captureOTPState.apiError)) {
                return false;
            }
            if (this.isRegisterSuccessfully != captureOTPState.isRegisterSuccessfully) {
                return false;
            }
            if (!Intrinsics.areEqual(this.phoneCode, captureOTPState.phoneCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mobileNumber, captureOTPState.mobileNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.email, captureOTPState.email)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.otp, captureOTPState.otp)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.otpError, captureOTPState.otpError)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.authResult, captureOTPState.authResult)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.authErrorMessage, captureOTPState.authErrorMessage)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.timerString, captureOTPState.timerString)) {
                return false;
            }
            if (this.isTimerRunning != captureOTPState.isTimerRunning) {
                return false;
            }
            if (!Intrinsics.areEqual(this.toastMessage, captureOTPState.toastMessage)) {
                return false;
            }
            if (this.isLoginWithMobileSelected != captureOTPState.isLoginWithMobileSelected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals with a multiplier of 31, adding 0 for a
        // null nullable field, so equal states hash alike.
        int hash = Boolean.hashCode(this.isLoading) * 31;
        hash = HashUtils.hashBoolean(this.isLoadingForResendOtp, hash, 31);
        hash = (hash + (this.apiError == null ? 0 : this.apiError.hashCode())) * 31;
        hash = HashUtils.hashBoolean(this.isRegisterSuccessfully, hash, 31);
        hash = HashUtils.hashString(this.phoneCode, hash, 31);
        hash = HashUtils.hashString(this.mobileNumber, hash, 31);
        hash = HashUtils.hashString(this.email, hash, 31);
        hash = HashUtils.hashString(this.otp, hash, 31);
        hash = (hash + (this.otpError == null ? 0 : this.otpError.hashCode())) * 31;
        hash = (hash + (this.authResult == null ? 0 : this.authResult.hashCode())) * 31;
        hash = (hash + (this.authErrorMessage == null ? 0 : this.authErrorMessage.hashCode())) * 31;
        hash = HashUtils.hashString(this.timerString, hash, 31);
        hash = HashUtils.hashBoolean(this.isTimerRunning, hash, 31);
        hash = (hash + (this.toastMessage == null ? 0 : this.toastMessage.hashCode())) * 31;
        return Boolean.hashCode(this.isLoginWithMobileSelected) + hash;
    }

    @Override
    public final String toString() {
        // The text uses the CaptureOTPState and isLoadingForResendOTP spellings; the last boolean
        // and the closing bracket are passed to e2_2.n rather than appended here.
        return e2_2.n(new StringBuilder("CaptureOTPState(isLoading=").append(this.isLoading).append(", isLoadingForResendOTP=").append(this.isLoadingForResendOtp).append(", apiError=").append(this.apiError).append(", isRegisterSuccessfully=").append(this.isRegisterSuccessfully).append(", phoneCode=").append(this.phoneCode).append(", mobileNumber=").append(this.mobileNumber).append(", email=").append(this.email).append(", otp=").append(this.otp).append(", otpError=").append(this.otpError).append(", authResult=").append(this.authResult).append(", authErrorMessage=").append(this.authErrorMessage).append(", timerString=").append(this.timerString).append(", isTimerRunning=").append(this.isTimerRunning).append(", toastMessage=").append(this.toastMessage).append(", isLoginWithMobileSelected="), this.isLoginWithMobileSelected, ")");
    }
}

/*
 * Immutable snapshot of the reset-password screen: loading flags, entered contact details, the
 * code and passwords with their error ids, the last AuthResult and AppError, a toast, timer text
 * and the mobile-login flag. Holders of the state never change it in place. They build a
 * replacement with copy$default, whose bitmask picks which fields keep their current value, and
 * write that back. equals and hashCode cover all nineteen fields, so two snapshots are equal only
 * when every field matches.
 */
package resetpassword;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.AuthResult;

import app.result.AppError;

import state.HashUtils;

public final class ResetPasswordOTPState {
    public final AppError apiError;
    public final String confirmPassword;
    public final Integer confirmPasswordError;
    public final String email;
    public final boolean isLoading;
    public final boolean isLoadingForResendOTP;
    public final boolean isLoginWithMobileSelected;
    /**
     * Becomes true through a copy that clears bit 8 with a true argument, as mask 393206 does when
     * a code is accepted.
     */
    public final boolean isRegisterSuccessfully;
    public final boolean isTimerRunning;
    public final String mobileNumber;
    public final String otp;
    public final Integer otpError;
    public final String password;
    public final Integer passwordError;
    public final String phoneCode;
    public final AuthResult authResult;
    /**
     * Only the constructor sets this to a value directly. copy$default has no parameter for it, so
     * any copy whose mask lacks bit 131072 resets it to null.
     */
    public final String authErrorMessage;
    /**
     * Holds either an Integer string resource id or a raw String error text, as the result
     * handlers set it. It compares through equals, so two separately boxed Integers with the same
     * id are equal.
     */
    public final Object toastMessage;
    /**
     * Must not be null; both the constructor and copy$default check it.
     */
    public final String timerString;

    /**
     * The seven String fields phoneCode, mobileNumber, email, otp, password, confirmPassword and
     * timerString are checked non-null before any field is set, so a null among them fails
     * construction. The error ids, apiError, authResult, toastMessage and authErrorMessage may be
     * null.
     */
    public ResetPasswordOTPState(boolean isLoading, boolean isLoadingForResendOTP, AppError apiError, boolean isRegisterSuccessfully, String phoneCode, String mobileNumber, String email, String otp, Integer otpError, String password, Integer passwordError, String confirmPassword, Integer confirmPasswordError, AuthResult authResult, Object toastMessage, String timerString, boolean isTimerRunning, String authErrorMessage, boolean isLoginWithMobileSelected) {
        Intrinsics.checkNotNullParameter(phoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(timerString, "timerString");
        this.isLoading = isLoading;
        this.isLoadingForResendOTP = isLoadingForResendOTP;
        this.apiError = apiError;
        this.isRegisterSuccessfully = isRegisterSuccessfully;
        this.phoneCode = phoneCode;
        this.mobileNumber = mobileNumber;
        this.email = email;
        this.otp = otp;
        this.otpError = otpError;
        this.password = password;
        this.passwordError = passwordError;
        this.confirmPassword = confirmPassword;
        this.confirmPasswordError = confirmPasswordError;
        this.authResult = authResult;
        this.toastMessage = toastMessage;
        this.timerString = timerString;
        this.isTimerRunning = isTimerRunning;
        this.authErrorMessage = authErrorMessage;
        this.isLoginWithMobileSelected = isLoginWithMobileSelected;
    }

    // Each set bit in mask keeps the current value of the matching field; fields without a parameter become null otherwise.
    public static ResetPasswordOTPState copy$default(ResetPasswordOTPState state, boolean isLoading, boolean isLoadingForResendOTP, AppError apiError, boolean isRegisterSuccessfully, String otp, Integer otpError, String password, Integer passwordError, String confirmPassword, Integer confirmPasswordError, AuthResult authResult, Object toastMessage, String timerString, boolean isTimerRunning, boolean isLoginWithMobileSelected, int mask) {
        String newPhoneCode;
        String newMobileNumber;
        String newEmail;
        String newOtp;
        String newPassword;
        String newConfirmPassword;
        // Bit values follow constructor order: 1 isLoading, 2 isLoadingForResendOTP, 4 apiError, 8
        // isRegisterSuccessfully, 16 phoneCode, 32 mobileNumber, 64 email, 128 otp, 256 otpError,
        // 512 password, 1024 passwordError, 2048 confirmPassword, 4096 confirmPasswordError, 8192
        // authResult, 16384 toastMessage, 32768 timerString, 65536 isTimerRunning, 131072
        // authErrorMessage, 262144 isLoginWithMobileSelected. All nineteen set is 524287. For
        // example, mask 524285 lacks only bit 2, so only isLoadingForResendOTP takes the argument.
        boolean newIsLoading = (mask & 1) != 0 ? state.isLoading : isLoading;
        boolean newIsLoadingForResendOTP = (mask & 2) != 0 ? state.isLoadingForResendOTP : isLoadingForResendOTP;
        AppError newApiError = (mask & 4) != 0 ? state.apiError : apiError;
        boolean newIsRegisterSuccessfully = (mask & 8) != 0 ? state.isRegisterSuccessfully : isRegisterSuccessfully;
        // phoneCode, mobileNumber and email have no parameter, so a mask missing 16, 32 or 64
        // yields null and the checks below reject the copy. Every mask used by the result handlers
        // keeps those three bits set.
        if ((mask & 16) != 0) {
            newPhoneCode = state.phoneCode;
        } else {
            newPhoneCode = null;
        }
        if ((mask & 32) != 0) {
            newMobileNumber = state.mobileNumber;
        } else {
            newMobileNumber = null;
        }
        if ((mask & 64) != 0) {
            newEmail = state.email;
        } else {
            newEmail = null;
        }
        // otp, password, confirmPassword and timerString take the argument when their bit is
        // clear, so a caller clearing 128, 512, 2048 or 32768 must pass a non-null string.
        if ((mask & 128) != 0) {
            newOtp = state.otp;
        } else {
            newOtp = otp;
        }
        Integer newOtpError = (mask & 256) != 0 ? state.otpError : otpError;
        if ((mask & 512) != 0) {
            newPassword = state.password;
        } else {
            newPassword = password;
        }
        Integer newPasswordError = (mask & 1024) != 0 ? state.passwordError : passwordError;
        if ((mask & 2048) != 0) {
            newConfirmPassword = state.confirmPassword;
        } else {
            newConfirmPassword = confirmPassword;
        }
        Integer newConfirmPasswordError = (mask & 4096) != 0
                ? state.confirmPasswordError : confirmPasswordError;
        AuthResult newAuthResult = (mask & 8192) != 0 ? state.authResult : authResult;
        // Clearing bit 16384 installs the toastMessage argument even when it is null. Mask 507901
        // clears it to set a new toast, while 524285 keeps the old one.
        Object newToastMessage = (mask & 16384) != 0 ? state.toastMessage : toastMessage;
        String newTimerString;
        if ((mask & 32768) != 0) {
            newTimerString = state.timerString;
        } else {
            newTimerString = timerString;
        }
        boolean newIsTimerRunning = (65536 & mask) != 0 ? state.isTimerRunning : isTimerRunning;
        // No parameter exists for authErrorMessage, so clearing bit 131072 always resets it to
        // null; mask 393206 does this.
        String authErrorMessage = (131072 & mask) != 0 ? state.authErrorMessage : null;
        boolean newIsLoginWithMobileSelected = (mask & 262144) != 0 ? state.isLoginWithMobileSelected : isLoginWithMobileSelected;
        // Dereferences state, so a null state fails here at the latest, even when the mask read
        // nothing from it.
        state.getClass();
        Intrinsics.checkNotNullParameter(newPhoneCode, "phoneCode");
        Intrinsics.checkNotNullParameter(newMobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(newEmail, "email");
        Intrinsics.checkNotNullParameter(newOtp, "otp");
        Intrinsics.checkNotNullParameter(newPassword, "password");
        Intrinsics.checkNotNullParameter(newConfirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(newTimerString, "timerString");
        return new ResetPasswordOTPState(newIsLoading, newIsLoadingForResendOTP, newApiError, newIsRegisterSuccessfully, newPhoneCode, newMobileNumber, newEmail, newOtp, newOtpError, newPassword, newPasswordError, newConfirmPassword, newConfirmPasswordError, newAuthResult, newToastMessage, newTimerString, newIsTimerRunning, authErrorMessage, newIsLoginWithMobileSelected);
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares all nineteen fields, booleans by value and the rest through null-safe equals.
        // Two copies that differ only in toastMessage, say an Integer id against a String, are
        // unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetPasswordOTPState)) {
            return false;
        }
        ResetPasswordOTPState resetPasswordOTPState = (ResetPasswordOTPState) obj;
        if (this.isLoading != resetPasswordOTPState.isLoading || this.isLoadingForResendOTP != resetPasswordOTPState.isLoadingForResendOTP || !Intrinsics.areEqual(this.apiError, resetPasswordOTPState.apiError) || this.isRegisterSuccessfully != resetPasswordOTPState.isRegisterSuccessfully || !Intrinsics.areEqual(this.phoneCode, resetPasswordOTPState.phoneCode) || !Intrinsics.areEqual(this.mobileNumber, resetPasswordOTPState.mobileNumber) || !Intrinsics.areEqual(this.email, resetPasswordOTPState.email) || !Intrinsics.areEqual(this.otp, resetPasswordOTPState.otp) || !Intrinsics.areEqual(this.otpError, resetPasswordOTPState.otpError) || !Intrinsics.areEqual(this.password, resetPasswordOTPState.password) || !Intrinsics.areEqual(this.passwordError, resetPasswordOTPState.passwordError) || !Intrinsics.areEqual(this.confirmPassword, resetPasswordOTPState.confirmPassword) || !Intrinsics.areEqual(this.confirmPasswordError, resetPasswordOTPState.confirmPasswordError) || !Intrinsics.areEqual(this.authResult, resetPasswordOTPState.authResult) || !Intrinsics.areEqual(this.toastMessage, resetPasswordOTPState.toastMessage) || !Intrinsics.areEqual(this.timerString, resetPasswordOTPState.timerString) || this.isTimerRunning != resetPasswordOTPState.isTimerRunning || !Intrinsics.areEqual(this.authErrorMessage, resetPasswordOTPState.authErrorMessage) || this.isLoginWithMobileSelected != resetPasswordOTPState.isLoginWithMobileSelected) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, passing 31 as the multiplier to the
        // HashUtils helpers too. Nullable fields add 0 when null, and the final
        // isLoginWithMobileSelected hash is added without a further multiply, so equal states
        // produce equal hashes.
        int hash = Boolean.hashCode(this.isLoading) * 31;
        hash = HashUtils.combineBoolean(this.isLoadingForResendOTP, hash, 31);
        AppError appError = this.apiError;
        hash = (hash + (appError == null ? 0 : appError.hashCode())) * 31;
        hash = HashUtils.combineBoolean(this.isRegisterSuccessfully, hash, 31);
        hash = HashUtils.combineString(this.phoneCode, hash, 31);
        hash = HashUtils.combineString(this.mobileNumber, hash, 31);
        hash = HashUtils.combineString(this.email, hash, 31);
        hash = HashUtils.combineString(this.otp, hash, 31);
        Integer otpErrorValue = this.otpError;
        hash = (hash + (otpErrorValue == null ? 0 : otpErrorValue.hashCode())) * 31;
        hash = HashUtils.combineString(this.password, hash, 31);
        Integer passwordErrorValue = this.passwordError;
        hash = (hash + (passwordErrorValue == null ? 0 : passwordErrorValue.hashCode())) * 31;
        hash = HashUtils.combineString(this.confirmPassword, hash, 31);
        Integer confirmPasswordErrorValue = this.confirmPasswordError;
        hash = (hash + (confirmPasswordErrorValue == null ? 0 : confirmPasswordErrorValue.hashCode())) * 31;
        AuthResult authResultValue = this.authResult;
        hash = (hash + (authResultValue == null ? 0 : authResultValue.hashCode())) * 31;
        Object toastMessageValue = this.toastMessage;
        hash = (hash + (toastMessageValue == null ? 0 : toastMessageValue.hashCode())) * 31;
        hash = HashUtils.combineString(this.timerString, hash, 31);
        hash = HashUtils.combineBoolean(this.isTimerRunning, hash, 31);
        String authErrorMessageValue = this.authErrorMessage;
        hash = (hash + (authErrorMessageValue != null ? authErrorMessageValue.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.isLoginWithMobileSelected) + hash;
    }

    @Override
    public final String toString() {
        // Prints every field in constructor order as name=value, including otp, password and
        // confirmPassword exactly as stored.
        StringBuilder sb = new StringBuilder("ResetPasswordOTPState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", isLoadingForResendOTP=");
        sb.append(this.isLoadingForResendOTP);
        sb.append(", apiError=");
        sb.append(this.apiError);
        sb.append(", isRegisterSuccessfully=");
        sb.append(this.isRegisterSuccessfully);
        sb.append(", phoneCode=");
        sb.append(this.phoneCode);
        sb.append(", mobileNumber=");
        sb.append(this.mobileNumber);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", otp=");
        sb.append(this.otp);
        sb.append(", otpError=");
        sb.append(this.otpError);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(", passwordError=");
        sb.append(this.passwordError);
        sb.append(", confirmPassword=");
        sb.append(this.confirmPassword);
        sb.append(", confirmPasswordError=");
        sb.append(this.confirmPasswordError);
        sb.append(", authResult=");
        sb.append(this.authResult);
        sb.append(", toastMessage=");
        sb.append(this.toastMessage);
        sb.append(", timerString=");
        sb.append(this.timerString);
        sb.append(", isTimerRunning=");
        sb.append(this.isTimerRunning);
        sb.append(", authErrorMessage=");
        sb.append(this.authErrorMessage);
        sb.append(", isLoginWithMobileSelected=");
        return e2_2.n(sb, this.isLoginWithMobileSelected, ")");
    }
}

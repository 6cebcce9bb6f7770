/*
 * Immutable snapshot of the registration screen: inputs, validation and server errors, loading
 * flag, countdown text and flags. Updates never change an instance; callers build a new one
 * through copy$default with a bit mask naming the fields to keep. The view model stores the result
 * in a Compose state that compares values with equals, so equals and hashCode cover all fourteen
 * fields and a copy with identical values counts as no change.
 */
package app.register;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.StringBuilderUtils;
import com.cyvoro.vod.domain.models.AuthResult;

import java.util.List;

import state.HashUtils;

import app.result.AppError;

public final class RegisterMobileState {
    /**
     * copy$default has no parameter for this field: it can only keep it (bit 128 set) or reset it
     * to null.
     */
    public final AuthResult authResult;
    public final String mobileNumber;
    public final List countryList;
    /**
     * Holds either an Integer string resource id or a raw String from the server, as set by the
     * register collectors; null means no message.
     */
    public final Object authErrorMessage;
    public final String timerString;
    public final boolean isTimerRunning;
    /**
     * Like authResult, copy$default can only keep this (bit 4096 set) or reset it to null.
     */
    public final Object toastMessage;
    public final String selectedCountryCode;
    public final boolean isRegisterSuccessfully;
    public final Integer mobileNumberError;
    public final String phoneCode;
    public final boolean isLoading;
    public final boolean isLoginWithMobileSelected;
    public final AppError apiError;

    /**
     * Five fields must be non-null: mobileNumber, phoneCode, selectedCountryCode, countryList and
     * timerString. apiError, mobileNumberError, authResult, authErrorMessage and toastMessage may
     * be null.
     */
    public RegisterMobileState(boolean isLoading, AppError apiError, boolean isRegisterSuccessfully, String mobileNumber, Integer mobileNumberError, String phoneCode, String selectedCountryCode, AuthResult authResult, List countryList, Object authErrorMessage, String timerString, boolean isTimerRunning, Object toastMessage, boolean isLoginWithMobileSelected) {
        Intrinsics.checkNotNull(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNull(phoneCode, "phoneCode");
        Intrinsics.checkNotNull(selectedCountryCode, "selectedCountryCode");
        Intrinsics.checkNotNull(countryList, "countryList");
        Intrinsics.checkNotNull(timerString, "timerString");
        this.isLoading = isLoading;
        this.apiError = apiError;
        this.isRegisterSuccessfully = isRegisterSuccessfully;
        this.mobileNumber = mobileNumber;
        this.mobileNumberError = mobileNumberError;
        this.phoneCode = phoneCode;
        this.selectedCountryCode = selectedCountryCode;
        this.authResult = authResult;
        this.countryList = countryList;
        this.authErrorMessage = authErrorMessage;
        this.timerString = timerString;
        this.isTimerRunning = isTimerRunning;
        this.toastMessage = toastMessage;
        this.isLoginWithMobileSelected = isLoginWithMobileSelected;
    }

    // Each set bit of mask keeps the current value of the matching field.
    public static RegisterMobileState copy$default(RegisterMobileState state, boolean isLoading, AppError apiError, boolean isRegisterSuccessfully, String mobileNumber, Integer mobileNumberError, String phoneCode, String selectedCountryCode, List countryList, Object authErrorMessage, String timerString, boolean isTimerRunning, boolean isLoginWithMobileSelected, int mask) {
        // Bits follow field order: 1 isLoading, 2 apiError, 4 isRegisterSuccessfully, 8
        // mobileNumber, 16 mobileNumberError, 32 phoneCode, 64 selectedCountryCode, 128
        // authResult, 256 countryList, 512 authErrorMessage, 1024 timerString, 2048
        // isTimerRunning, 4096 toastMessage, 8192 isLoginWithMobileSelected, and 16383 keeps
        // everything. Example: mask 16382 clears only bit 1, so the result equals state except for
        // the passed isLoading.
        boolean newIsLoading;
        AppError newApiError;
        boolean newIsRegisterSuccessfully;
        String newMobileNumber;
        Integer newMobileNumberError;
        String newPhoneCode;
        String newSelectedCountryCode;
        AuthResult newAuthResult;
        List newCountryList;
        Object newAuthErrorMessage;
        String newTimerString;
        boolean newIsTimerRunning;
        Object newToastMessage;
        boolean newIsLoginWithMobileSelected;
        if ((mask & 1) != 0) {
            newIsLoading = state.isLoading;
        } else {
            newIsLoading = isLoading;
        }
        if ((mask & 2) != 0) {
            newApiError = state.apiError;
        } else {
            newApiError = apiError;
        }
        if ((mask & 4) != 0) {
            newIsRegisterSuccessfully = state.isRegisterSuccessfully;
        } else {
            newIsRegisterSuccessfully = isRegisterSuccessfully;
        }
        if ((mask & 8) != 0) {
            newMobileNumber = state.mobileNumber;
        } else {
            // A clear bit takes the argument as given, so passing null for a field that must be
            // non-null fails at the checks below.
            newMobileNumber = mobileNumber;
        }
        if ((mask & 16) != 0) {
            newMobileNumberError = state.mobileNumberError;
        } else {
            newMobileNumberError = mobileNumberError;
        }
        if ((mask & 32) != 0) {
            newPhoneCode = state.phoneCode;
        } else {
            newPhoneCode = phoneCode;
        }
        if ((mask & 64) != 0) {
            newSelectedCountryCode = state.selectedCountryCode;
        } else {
            newSelectedCountryCode = selectedCountryCode;
        }
        if ((mask & 128) != 0) {
            newAuthResult = state.authResult;
        } else {
            // No argument exists for this field, so a clear bit 128 always yields null.
            newAuthResult = null;
        }
        if ((mask & 256) != 0) {
            newCountryList = state.countryList;
        } else {
            newCountryList = countryList;
        }
        if ((mask & 512) != 0) {
            newAuthErrorMessage = state.authErrorMessage;
        } else {
            newAuthErrorMessage = authErrorMessage;
        }
        if ((mask & 1024) != 0) {
            newTimerString = state.timerString;
        } else {
            newTimerString = timerString;
        }
        if ((mask & 2048) != 0) {
            newIsTimerRunning = state.isTimerRunning;
        } else {
            newIsTimerRunning = isTimerRunning;
        }
        if ((mask & 4096) != 0) {
            newToastMessage = state.toastMessage;
        } else {
            // Same rule for toastMessage: a clear bit 4096 drops any pending message.
            newToastMessage = null;
        }
        if ((mask & 8192) != 0) {
            newIsLoginWithMobileSelected = state.isLoginWithMobileSelected;
        } else {
            newIsLoginWithMobileSelected = isLoginWithMobileSelected;
        }
        // Makes a null state fail even when mask is 0 and no field of state was read above.
        state.getClass();
        // Repeats the constructor's non-null checks on the chosen values before building the new
        // instance.
        Intrinsics.checkNotNull(newMobileNumber, "mobileNumber");
        Intrinsics.checkNotNull(newPhoneCode, "phoneCode");
        Intrinsics.checkNotNull(newSelectedCountryCode, "selectedCountryCode");
        Intrinsics.checkNotNull(newCountryList, "countryList");
        Intrinsics.checkNotNull(newTimerString, "timerString");
        return new RegisterMobileState(newIsLoading, newApiError, newIsRegisterSuccessfully, newMobileNumber, newMobileNumberError, newPhoneCode, newSelectedCountryCode, newAuthResult, newCountryList, newAuthErrorMessage, newTimerString, newIsTimerRunning, newToastMessage, newIsLoginWithMobileSelected);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterMobileState)) {
            return false;
        }
        RegisterMobileState registerMobileState = (RegisterMobileState) obj;
        // Compares every field; the nullable ones go through areEqual, which treats two nulls as
        // equal.
        if (this.isLoading != registerMobileState.isLoading || !Intrinsics.areEqual(this.apiError, registerMobileState.apiError) || this.isRegisterSuccessfully != registerMobileState.isRegisterSuccessfully || !Intrinsics.areEqual(this.mobileNumber, registerMobileState.mobileNumber) || !Intrinsics.areEqual(this.mobileNumberError, registerMobileState.mobileNumberError) || !Intrinsics.areEqual(this.phoneCode, registerMobileState.phoneCode) || !Intrinsics.areEqual(this.selectedCountryCode, registerMobileState.selectedCountryCode) || !Intrinsics.areEqual(this.authResult, registerMobileState.authResult) || !Intrinsics.areEqual(this.countryList, registerMobileState.countryList) || !Intrinsics.areEqual(this.authErrorMessage, registerMobileState.authErrorMessage) || !Intrinsics.areEqual(this.timerString, registerMobileState.timerString) || this.isTimerRunning != registerMobileState.isTimerRunning || !Intrinsics.areEqual(this.toastMessage, registerMobileState.toastMessage) || this.isLoginWithMobileSelected != registerMobileState.isLoginWithMobileSelected) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int toastHash = 0;
        // Builds the usual 31-multiplier chain in field order, with null fields adding 0. The last
        // boolean is added without a further multiply.
        int hash = Boolean.hashCode(this.isLoading) * 31;
        AppError apiError = this.apiError;
        hash = (hash + (apiError == null ? 0 : apiError.hashCode())) * 31;
        hash = HashUtils.hashBoolean(this.isRegisterSuccessfully, hash, 31);
        hash = HashUtils.hashString(this.mobileNumber, hash, 31);
        Integer mobileNumberError = this.mobileNumberError;
        hash = (hash + (mobileNumberError == null ? 0 : mobileNumberError.hashCode())) * 31;
        hash = HashUtils.hashString(this.phoneCode, hash, 31);
        hash = HashUtils.hashString(this.selectedCountryCode, hash, 31);
        AuthResult authResult = this.authResult;
        hash = (hash + (authResult == null ? 0 : authResult.hashCode())) * 31;
        hash = HashUtils.hashList(this.countryList, hash, 31);
        Object authErrorMessage = this.authErrorMessage;
        hash = (hash + (authErrorMessage == null ? 0 : authErrorMessage.hashCode())) * 31;
        hash = HashUtils.hashString(this.timerString, hash, 31);
        hash = HashUtils.hashBoolean(this.isTimerRunning, hash, 31);
        Object toastMessage = this.toastMessage;
        if (toastMessage != null) {
            toastHash = toastMessage.hashCode();
        }
        return Boolean.hashCode(this.isLoginWithMobileSelected) + ((hash + toastHash) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Lists every field in constructor order as RegisterMobileState(name=value, ...).
        return StringBuilderUtils.appendWithSuffix(new StringBuilder("RegisterMobileState(isLoading=").append(this.isLoading).append(", apiError=").append(this.apiError)
                .append(", isRegisterSuccessfully=").append(this.isRegisterSuccessfully).append(", mobileNumber=").append(this.mobileNumber)
                .append(", mobileNumberError=").append(this.mobileNumberError).append(", phoneCode=").append(this.phoneCode)
                .append(", selectedCountryCode=").append(this.selectedCountryCode).append(", authResult=").append(this.authResult).append(", countryList=")
                .append(this.countryList).append(", authErrorMessage=").append(this.authErrorMessage).append(", timerString=").append(this.timerString)
                .append(", isTimerRunning=").append(this.isTimerRunning).append(", toastMessage=").append(this.toastMessage)
                .append(", isLoginWithMobileSelected="), this.isLoginWithMobileSelected, ")");
    }
}

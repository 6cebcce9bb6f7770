/*
 * Holds one immutable snapshot of the OTP verification screen: loading flags, the phone code,
 * number and email, the typed code, the last auth outcome, countdown text and a pending toast. The
 * view model keeps the current snapshot in a Compose state holder. Each result collector builds
 * the next snapshot with copy, using a bit mask to say which fields to keep. Value equality over
 * all fields lets a structural equality policy skip writes that change nothing.
 */
package app.userstate;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.AuthResult;

import app.result.AppError;

import state.HashUtils;

public final class EditMobileVerifyOTPState {

    public final boolean isLoading;
    public final boolean isLoadingForResendOTP;
    /**
     * Replaced only by the verify collectors when they get a FailureResult; every other copy mask
     * used in the collectors keeps it.
     */
    public final AppError apiError;
    /**
     * Becomes true when a verify collector receives a successful AuthResult.
     */
    public final boolean isRegisterSuccessfully;
    public final String phoneCode;
    public final String mobileNumber;
    public final String email;
    public final String otp;
    public final Integer otpError;
    public final AuthResult authResult;
    public final String authErrorMessage;
    /**
     * Countdown text, never null; it starts as "02.00", and the view model counts down from 120000
     * ms.
     */
    public final String timerString;
    public final boolean isTimerRunning;
    /**
     * Holds an Integer string resource id (such as otp_sent_successfully), a raw error String from
     * an AuthResult, or null, so readers must check the type before showing it.
     */
    public final Object toastMessage;
    public final boolean isLoginWithMobileSelected;

    // Each set bit in the mask replaces the matching argument with its default value.
    public EditMobileVerifyOTPState(String str, String str2, String str3, boolean z, int i) {
        // Only bits 16, 32, 64, 128, 2048 and 16384 are tested. Bits 128 and 2048 must be set, or
        // otp or timerString reaches the full constructor as null and its not-null check throws.
        // The view model passes 32655, which is every bit from 0 to 14 except 16, 32 and 64. So
        // the three contact strings are used as given, otp becomes "", timerString becomes
        // "02.00", and isLoginWithMobileSelected becomes true whatever z is.
        this(false, false, null, false, (i & 16) != 0 ? "" : str, (i & 32) != 0 ? "" : str2, (i & 64) != 0 ? "" : str3,
                (i & 128) != 0 ? "" : null, null, null, null, (i & 2048) != 0 ? "02.00" : null, false, null,
                (i & 16384) != 0 ? true : z);
    }

    /**
     * Rejects a null phoneCode, mobileNumber, email, otp or timerString; the other reference
     * fields may be null.
     */
    public EditMobileVerifyOTPState(boolean z, boolean z2, AppError appError, boolean z3, String str, String str2, String str3, String str4, Integer num, AuthResult authResult, String str5, String str6, boolean z4, Object obj, boolean z5) {
        Intrinsics.checkNotNullParameter(str, "phoneCode");
        Intrinsics.checkNotNullParameter(str2, "mobileNumber");
        Intrinsics.checkNotNullParameter(str3, "email");
        Intrinsics.checkNotNullParameter(str4, "otp");
        Intrinsics.checkNotNullParameter(str6, "timerString");
        this.isLoading = z;
        this.isLoadingForResendOTP = z2;
        this.apiError = appError;
        this.isRegisterSuccessfully = z3;
        this.phoneCode = str;
        this.mobileNumber = str2;
        this.email = str3;
        this.otp = str4;
        this.otpError = num;
        this.authResult = authResult;
        this.authErrorMessage = str5;
        this.timerString = str6;
        this.isTimerRunning = z4;
        this.toastMessage = obj;
        this.isLoginWithMobileSelected = z5;
    }

    // Each set bit in the mask keeps the current value of the matching field.
    public static EditMobileVerifyOTPState copy(EditMobileVerifyOTPState editMobileVerifyOTPState, boolean z, boolean z2, AppError appError, boolean z3, String str, Integer num, AuthResult authResult, String str2, String str3, boolean z4, Object obj, int i) {
        // Arguments map to bits as follows: z isLoading (1), z2 isLoadingForResendOTP (2),
        // appError (4), z3 isRegisterSuccessfully (8), str otp (128), num otpError (256),
        // authResult (512), str2 authErrorMessage (1024), str3 timerString (2048), z4
        // isTimerRunning (4096), obj toastMessage (8192). For example, mask 32765 clears only bit
        // 2, so only isLoadingForResendOTP takes its argument.
        boolean z6 = (i & 1) != 0 ? editMobileVerifyOTPState.isLoading : z;
        boolean z7 = (i & 2) != 0 ? editMobileVerifyOTPState.isLoadingForResendOTP : z2;
        AppError appError2 = (i & 4) != 0 ? editMobileVerifyOTPState.apiError : appError;
        boolean z8 = (i & 8) != 0 ? editMobileVerifyOTPState.isRegisterSuccessfully : z3;
        // phoneCode, mobileNumber and email have no argument: with their bit clear they become
        // null and the checks below throw. Callers must therefore keep bits 16, 32 and 64 set, and
        // every mask the collectors use does.
        String str6 = (i & 16) != 0 ? editMobileVerifyOTPState.phoneCode : null;
        String str7 = (i & 32) != 0 ? editMobileVerifyOTPState.mobileNumber : null;
        String str8 = (i & 64) != 0 ? editMobileVerifyOTPState.email : null;
        String str9 = (i & 128) != 0 ? editMobileVerifyOTPState.otp : str;
        Integer num2 = (i & 256) != 0 ? editMobileVerifyOTPState.otpError : num;
        AuthResult authResult2 = (i & 512) != 0 ? editMobileVerifyOTPState.authResult : authResult;
        String str10 = (i & 1024) != 0 ? editMobileVerifyOTPState.authErrorMessage : str2;
        String str11 = (i & 2048) != 0 ? editMobileVerifyOTPState.timerString : str3;
        boolean z9 = (i & 4096) != 0 ? editMobileVerifyOTPState.isTimerRunning : z4;
        Object obj2 = (i & 8192) != 0 ? editMobileVerifyOTPState.toastMessage : obj;
        // With bit 16384 clear, this flag is reset to false rather than taken from an argument.
        boolean z10 = (i & 16384) != 0 ? editMobileVerifyOTPState.isLoginWithMobileSelected : false;
        // A clear bit 128 or 2048 paired with a null otp or timerString argument throws here,
        // before any state is built.
        Intrinsics.checkNotNullParameter(str6, "phoneCode");
        Intrinsics.checkNotNullParameter(str7, "mobileNumber");
        Intrinsics.checkNotNullParameter(str8, "email");
        Intrinsics.checkNotNullParameter(str9, "otp");
        Intrinsics.checkNotNullParameter(str11, "timerString");
        return new EditMobileVerifyOTPState(z6, z7, appError2, z8, str6, str7, str8, str9, num2, authResult2, str10, str11, z9, obj2, z10);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditMobileVerifyOTPState)) {
            return false;
        }
        EditMobileVerifyOTPState editMobileVerifyOTPState = (EditMobileVerifyOTPState) obj;
        // Compares all fifteen fields. Intrinsics.areEqual treats two nulls as equal, so unset
        // optional fields still compare equal.
        return this.isLoading == editMobileVerifyOTPState.isLoading && this.isLoadingForResendOTP == editMobileVerifyOTPState.isLoadingForResendOTP && Intrinsics.areEqual(this.apiError, editMobileVerifyOTPState.apiError) && this.isRegisterSuccessfully == editMobileVerifyOTPState.isRegisterSuccessfully && Intrinsics.areEqual(this.phoneCode, editMobileVerifyOTPState.phoneCode) && Intrinsics.areEqual(this.mobileNumber, editMobileVerifyOTPState.mobileNumber) && Intrinsics.areEqual(this.email, editMobileVerifyOTPState.email) && Intrinsics.areEqual(this.otp, editMobileVerifyOTPState.otp) && Intrinsics.areEqual(this.otpError, editMobileVerifyOTPState.otpError) && Intrinsics.areEqual(this.authResult, editMobileVerifyOTPState.authResult) && Intrinsics.areEqual(this.authErrorMessage, editMobileVerifyOTPState.authErrorMessage) && Intrinsics.areEqual(this.timerString, editMobileVerifyOTPState.timerString) && this.isTimerRunning == editMobileVerifyOTPState.isTimerRunning && Intrinsics.areEqual(this.toastMessage, editMobileVerifyOTPState.toastMessage) && this.isLoginWithMobileSelected == editMobileVerifyOTPState.isLoginWithMobileSelected;
    }

    @Override
    public final int hashCode() {
        // Folds the fields together in the same order equals lists them, with 31 as the
        // multiplier. Each nullable field adds 0 when it is null.
        int g10 = HashUtils.hashBoolean(this.isLoadingForResendOTP, Boolean.hashCode(this.isLoading) * 31, 31);
        AppError appError = this.apiError;
        int e10 = HashUtils.hashString(this.otp, HashUtils.hashString(this.email, HashUtils.hashString(this.mobileNumber, HashUtils.hashString(this.phoneCode, HashUtils.hashBoolean(this.isRegisterSuccessfully, (g10 + (appError == null ? 0 : appError.hashCode())) * 31, 31), 31), 31), 31), 31);
        Integer num = this.otpError;
        int hashCode = (e10 + (num == null ? 0 : num.hashCode())) * 31;
        AuthResult authResult = this.authResult;
        int hashCode2 = (hashCode + (authResult == null ? 0 : authResult.hashCode())) * 31;
        String str = this.authErrorMessage;
        int e11 = HashUtils.hashString(this.timerString, (hashCode2 + (str == null ? 0 : str.hashCode())) * 31, 31);
        int i11 = HashUtils.hashBoolean(this.isTimerRunning, e11, 31);
        Object obj = this.toastMessage;
        return Boolean.hashCode(this.isLoginWithMobileSelected) + ((i11 + (obj != null ? obj.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Renders every field as name=value in declaration order inside
        // EditMobileVerifyOTPState(...), including the typed otp.
        boolean z = this.isLoading;
        boolean z2 = this.isLoadingForResendOTP;
        AppError appError = this.apiError;
        boolean z3 = this.isRegisterSuccessfully;
        String str = this.phoneCode;
        String str2 = this.mobileNumber;
        String str3 = this.email;
        String str4 = this.otp;
        Integer num = this.otpError;
        AuthResult authResult = this.authResult;
        String str5 = this.authErrorMessage;
        String str6 = this.timerString;
        boolean z4 = this.isTimerRunning;
        Object obj = this.toastMessage;
        boolean z5 = this.isLoginWithMobileSelected;
        StringBuilder sb2 = new StringBuilder("EditMobileVerifyOTPState(isLoading=");
        sb2.append(z);
        sb2.append(", isLoadingForResendOTP=");
        sb2.append(z2);
        sb2.append(", apiError=");
        sb2.append(appError);
        sb2.append(", isRegisterSuccessfully=");
        sb2.append(z3);
        sb2.append(", phoneCode=");
        sb2.append(str);
        sb2.append(", mobileNumber=");
        sb2.append(str2);
        sb2.append(", email=");
        sb2.append(str3);
        sb2.append(", otp=");
        sb2.append(str4);
        sb2.append(", otpError=");
        sb2.append(num);
        sb2.append(", authResult=");
        sb2.append(authResult);
        sb2.append(", authErrorMessage=");
        sb2.append(str5);
        sb2.append(", timerString=");
        sb2.append(str6);
        sb2.append(", isTimerRunning=");
        sb2.append(z4);
        sb2.append(", toastMessage=");
        sb2.append(obj);
        sb2.append(", isLoginWithMobileSelected=");
        return e2_2.n(sb2, z5, ")");
    }
}

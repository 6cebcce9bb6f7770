/*
 * Defers building one of three OTP-related view models until invoke is called, with the branch
 * fixed at construction deciding which one. The three strings and the flag captured at
 * construction become the first four constructor arguments of whichever view model is built. The
 * use cases are fetched from MyApplication.appModule at each invoke, not at construction.
 */
package app.factory;

import app.otp.OtpViewModel;
import app.userstate.EditMobileVerifyOTPViewModel;

import com.cyvoro.vod.MyApplication;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import resetpassword.ResetPasswordViewModel;

public final class OtpFlowProvider extends Lambda implements Function0 {
    public final int branch;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final boolean isEnabled;

    /**
     * branch is the last parameter even though it is the first field, so positional calls must put
     * it after isEnabled.
     */
    public OtpFlowProvider(final String firstValue, final String secondValue, final String thirdValue, final boolean isEnabled, final int branch) {
        super(0);
        this.branch = branch;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke() {
        // Branch 0 builds ResetPasswordViewModel and 1 builds OtpViewModel; any other value falls
        // to the default and builds EditMobileVerifyOTPViewModel. The default branch's view model
        // is the only one of the three that also receives the user-data use case.
        switch (this.branch) {
            default: {
                MyApplication.Companion.getClass();
                return new EditMobileVerifyOTPViewModel(this.firstValue, this.secondValue, this.thirdValue, this.isEnabled, MyApplication.appModule.provideValidateOTPUseCase(), MyApplication.appModule.provideGetUserDataUseCase(), MyApplication.appModule.provideCheckOTPUseCase(), MyApplication.appModule.provideCheckOTPEmailUseCase(), MyApplication.appModule.provideSendOTPUseCase(), MyApplication.appModule.provideSendOTPEmailUseCase());
            }
            case 1: {
                MyApplication.Companion.getClass();
                return new OtpViewModel(this.firstValue, this.secondValue, this.thirdValue, this.isEnabled, MyApplication.appModule.provideValidateOTPUseCase(), MyApplication.appModule.provideCheckOTPUseCase(), MyApplication.appModule.provideCheckOTPEmailUseCase(), MyApplication.appModule.provideSendOTPUseCase(), MyApplication.appModule.provideSendOTPEmailUseCase());
            }
            case 0: {
                MyApplication.Companion.getClass();
                // Only this branch takes the password, confirm-password and forgot-password use
                // cases instead of the check and send OTP ones.
                return new ResetPasswordViewModel(this.firstValue, this.secondValue, this.thirdValue, this.isEnabled, MyApplication.appModule.provideValidateOTPUseCase(), MyApplication.appModule.providePasswordUseCase(), MyApplication.appModule.provideConfirmPasswordUseCase(), MyApplication.appModule.provideForgotPasswordUseCase(), MyApplication.appModule.provideResetPasswordUseCase(), MyApplication.appModule.provideForgotPasswordSendCodeUseCase());
            }
        }
    }
}

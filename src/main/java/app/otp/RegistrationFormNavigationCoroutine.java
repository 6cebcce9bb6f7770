/*
 * One-shot coroutine that leaves the OTP capture screen for the registration form once a boolean
 * state flag reads true. It captures the NavController, a CaptureOtpState snapshot and the flag
 * when constructed, and create copies all three into a fresh instance. The route carries the
 * snapshot's mobile number, phone code, OTP, email and mobile-login choice.
 */
package app.otp;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import text.BuilderUtils;

import ui.dialog.confirm.ConfigurationProvider;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class RegistrationFormNavigationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavController navigator;
    public final CaptureOtpState state;
    public final MutableState stateFlow;

    public RegistrationFormNavigationCoroutine(NavController navigator, CaptureOtpState captureOTPState, MutableState stateFlow, Continuation continuation) {
        super(2, continuation);
        this.navigator = navigator;
        this.state = captureOTPState;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // The first argument, the coroutine scope, is ignored.
        return new RegistrationFormNavigationCoroutine(this.navigator, this.state, this.stateFlow, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Object coroutine = this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        ((RegistrationFormNavigationCoroutine) coroutine).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // Only a Boolean true passes; false or a null value skips navigation entirely, as does a
        // null NavController.
        boolean shouldNavigate = Intrinsics.areEqual((Boolean) this.stateFlow.getValue(), (Object) (true));
        if (shouldNavigate) {
            NavController navController = this.navigator;
            if (navController != null) {
                CaptureOtpState captureOTPState = this.state;
                String email = null;
                String mobileNumber;
                // Empty strings become null, so an empty mobile number is passed on the same as a
                // missing one; a null snapshot leaves mobileNumber, phoneCode and email null.
                if (captureOTPState == null || (mobileNumber = captureOTPState.mobileNumber) == null || mobileNumber.length() <= 0) {
                    mobileNumber = null;
                }
                String phoneCode;
                if (captureOTPState == null || (phoneCode = captureOTPState.phoneCode) == null || phoneCode.length() <= 0) {
                    phoneCode = null;
                }
                String otp = captureOTPState != null ? captureOTPState.otp : null;
                // otp is handled differently: null or empty becomes "". For example, a null
                // snapshot yields otp "" and loginWithMobileSelected false.
                if (otp == null || otp.length() <= 0) {
                    otp = "";
                }
                if (captureOTPState != null) {
                    String stateEmail = captureOTPState.email;
                    if (stateEmail != null && stateEmail.length() > 0) {
                        email = stateEmail;
                    }
                }
                boolean loginWithMobileSelected = captureOTPState != null && captureOTPState.isLoginWithMobileSelected;
                // The pieces are passed in route order: prefix, mobile number, phone code, OTP and
                // email, separated by "/", with the boolean appended last.
                StringBuilder stringBuilder = ConfigurationProvider.startRoute("RegistrationWithFormScreen/", mobileNumber, "/", phoneCode, "/");
                BuilderUtils.appendPart(stringBuilder, otp, "/", email, "/");
                // NAVIGATE_CAPTURE pops the OTP capture route inclusively while navigating.
                navController.navigate(stringBuilder.append(loginWithMobileSelected).toString(), CaptureOtpNavigation.NAVIGATE_CAPTURE);
            }
        }
        return Unit.INSTANCE;
    }
}

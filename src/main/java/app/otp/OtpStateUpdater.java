/*
 * Coroutine body launched from the OtpViewModel constructor that writes the view model's
 * isEmailVerification flag into the UI state. It reads the current CaptureOtpState, writes a copy
 * that carries the flag, and returns without suspending.
 */
package app.otp;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class OtpStateUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OtpViewModel viewModel;

    public OtpStateUpdater(OtpViewModel otpViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = otpViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // create ignores its first argument, so the value given to invoke is dropped.
        return ((OtpStateUpdater) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new OtpStateUpdater(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        boolean emailVerification = this.viewModel.isEmailVerification;
        MutableState mutableState = this.viewModel.uiState;
        // Reads the state at run time rather than at launch, so any change made since construction
        // is kept in the copy, apart from the fields rewritten here.
        mutableState.setValue(CaptureOtpState.copy((CaptureOtpState) mutableState.getValue(), false, false, null, false, null, null, null, null, null, false, null, this.viewModel.isEmailVerification, 16383));
        return Unit.INSTANCE;
    }
}

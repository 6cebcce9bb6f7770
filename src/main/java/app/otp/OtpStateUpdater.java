package app.otp;

import androidx.compose.runtime.MutableState;

import zh.q_2;

/**
 * Copies isEmailVerification into the UI state once, just after the view model starts.
 */
public final class OtpStateUpdater extends fi.i_2 implements li.n_2 {
    public final OtpViewModel viewModel;

    public OtpStateUpdater(OtpViewModel otpViewModel, di.e_2 continuation) {
        super(2, continuation);
        this.viewModel = otpViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((OtpStateUpdater) create(obj, (di.e_2) continuation)).invokeSuspend(q_2.a);
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        return new OtpStateUpdater(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        boolean emailVerification = this.viewModel.isEmailVerification;
        MutableState mutableState = this.viewModel.uiState;
        // Copying from getValue keeps every field the mask leaves out; only the email-verification
        // flag comes from the view model.
        mutableState.setValue(CaptureOtpState.copy$default((CaptureOtpState) mutableState.getValue(), false, false, null, false, null, null, null, null, null, false, null, this.viewModel.isEmailVerification, 16383));
        return q_2.a;
    }
}

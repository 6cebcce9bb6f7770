/*
 * Maps each ResultWrapper emitted for an email reset request onto the view model's page state.
 * create builds a fresh collector for the same view model and stores the emitted value in
 * authResponse; invoke then runs invokeSuspend on it, which picks a copy mask by result type. Only
 * a successful AuthResult starts the countdown, and result types other than the three checked
 * leave the state unchanged.
 */
package app.country;

import app.channels.f0_2;

import com.cyvoro.vod.domain.models.AuthResult;

import app.result.AppError;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import tv.cyvoro.vod.R;

import x7.g0_2;

import kotlin.Unit;

public final class EmailAuthResultCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object authResponse;
    public final ResetPasswordViewModel viewModel;

     public EmailAuthResultCollector(ResetPasswordViewModel resetPasswordViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = resetPasswordViewModel;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EmailAuthResultCollector emailAuthResultCollector = new EmailAuthResultCollector(viewModel, continuation);
        emailAuthResultCollector.authResponse = obj;
        return emailAuthResultCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast makes a value that is not a ResultWrapper fail here; invokeSuspend reads
        // authResponse, not its Unit argument.
        return ((EmailAuthResultCollector) create((ResultWrapper) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE); //  call the function on the created instance
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            g0_2.z1(obj);
            ResultWrapper resultWrapper = (ResultWrapper) authResponse;
            if (resultWrapper instanceof SuccessResult) {

                AuthResult authResult = (AuthResult) resultWrapper.data;
                // A SuccessResult whose data is null or reports getSuccessful() false is handled
                // as an error below.
                if (authResult != null && authResult.getSuccessful()) {
                    MutableState stateHolder = viewModel.mutableState;
                    // Mask 8170 is 8191 minus bits 1, 4 and 16, so isLoading becomes false,
                    // isRegisterSuccessfully true and mobileNumberError null, and every other
                    // field is kept.
                    stateHolder.setValue(ResetPasswordPageState.copy((ResetPasswordPageState) stateHolder.getValue(), false, (AppError) null, true, null, (Integer) null, null, null, null, null, false, false, 8170)); // success

                    // Any countdown already running is cancelled and restarted from two minutes.
                    ResetPasswordViewModel.startCountdown(viewModel);
                } else {

                    MutableState stateHolder = viewModel.mutableState;
                    ResetPasswordPageState resetPasswordPageState2 = (ResetPasswordPageState) stateHolder.getValue();
            
                    String errorMessage = authResult != null ? authResult.getErrorMessage() : null;

                    int i = R.string.error_email_exist;
                    // If f0_2.G(errorMessage, "EMAIL_EXIST") is true, the value is the Integer id
                    // R.string.error_email_exist; otherwise it is the raw error text, or null when
                    // authResult is null.
                    Object toastMessage2 = f0_2.G(errorMessage , "EMAIL_EXIST") ? Integer.valueOf(i) : authResult != null ? authResult.getErrorMessage() : null;
                    // Mask 7934 is 8191 minus bits 1 and 256, so only isLoading (false) and
                    // authErrorMessage (the value above) change; the toastMessage field keeps its
                    // current value.
                    stateHolder.setValue(ResetPasswordPageState.copy(resetPasswordPageState2, false, (AppError) null, false, null, (Integer) null, null, null, toastMessage2, null, false, false, 7934));
                }
            } else if (resultWrapper instanceof FailureResult) {

                MutableState stateHolder = viewModel.mutableState;

                ResetPasswordPageState resetPasswordPageState3 = (ResetPasswordPageState) stateHolder.getValue();
                // Mask 8188 clears bits 1 and 2, so loading stops and apiError takes the failure's
                // error.
                stateHolder.setValue(ResetPasswordPageState.copy(resetPasswordPageState3, false, resultWrapper.error, false, null, (Integer) null, null, null, null, null, false, false, 8188));
            } else if (resultWrapper instanceof LoadingResult) {

                MutableState stateHolder = viewModel.mutableState;
                ResetPasswordPageState resetPasswordPageState4 = (ResetPasswordPageState) stateHolder.getValue();
                // Mask 8190 clears only bit 1, so the one change is isLoading set to true.
                stateHolder.setValue(ResetPasswordPageState.copy(resetPasswordPageState4, true, (AppError) null, false, null, (Integer) null, null, null, null, null, false, false, 8190));
            }

        return Unit.INSTANCE;
    }
}

/*
 * Applies each ResultWrapper produced by the change-password request to the view model's
 * mutableState. create binds a fresh handler to the same view model and stores the emitted value
 * in result. invokeSuspend then maps Success, Failure and Loading to a new ChangePasswordPageState
 * through copy$default and writes it back with setValue. A success whose AuthResult reports
 * failure is split further: a message containing INVALID_TOKEN raises the invalid-token dialog,
 * and any other message goes into apiError.
 */
package app.account;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import app.result.UnknownError;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.text.StringsKt;
import com.cyvoro.vod.domain.models.AuthResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ChangePasswordResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the value given to create, which is later cast to ResultWrapper; it is distinct from
     * the resume value that invokeSuspend receives as its own parameter.
     */
    public Object result;
    public final ChangePasswordViewModel viewModel;


    public ChangePasswordResultHandler(ChangePasswordViewModel viewModel, Continuation continuation){
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ChangePasswordResultHandler handler = new ChangePasswordResultHandler(viewModel, completion);
        handler.result = value;
        return (Continuation)handler;
    }

    /**
     * Runs the whole body at once on a new handler and returns Unit whatever invokeSuspend
     * returns; nothing in the body suspends.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        ((ChangePasswordResultHandler) this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value is a failed Result; when called from invoke it is Unit, so
        // it passes.
        ResultKt.throwOnFailure(result);
        // A value that is not a ResultWrapper throws ClassCastException here.
        ResultWrapper wrapper = (ResultWrapper) this.result;
        Object newState;
        if(wrapper instanceof SuccessResult){

            AuthResult authResult = (AuthResult) wrapper.data;
            // A success that carries null data leaves the state unchanged.
            if (authResult != null) {
                boolean isFailed = !authResult.getSuccessful();
                MutableState uiState = null;
                if (isFailed) {
                    this.viewModel.getClass();
                    String errorMessage = authResult.getErrorMessage();
                    // The match is case-sensitive because ignoreCase is false; a null message
                    // never counts as an invalid token and falls through to the UnknownError
                    // branch.
                    boolean isInvalidToken = (errorMessage != null && StringsKt.contains(errorMessage, "INVALID_TOKEN", false));
                    if(isInvalidToken){
                        uiState = viewModel.mutableState;
                        Object currentState = uiState.getValue();

                        // Mask 15358 clears only bits 1 and 1024: loading stops,
                        // showInvalidTokenDialog becomes true, and apiError and authResult keep
                        // their current values.
                        newState = ChangePasswordPageState.copy$default(
                                (ChangePasswordPageState) currentState,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                true,
                                null,
                                15358
                        );

                    }else {
                        uiState = viewModel.mutableState;
                        Object currentState = uiState.getValue();
                        // Mask 16380 clears bits 1 and 2: loading stops and the server message,
                        // wrapped in UnknownError, becomes apiError, while the dialog flag is
                        // kept.
                        newState = ChangePasswordPageState.copy$default(
                                (ChangePasswordPageState) currentState,
                                false,
                                new UnknownError(0,
                                        errorMessage,
                                        1),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                false,
                                null,
                                16380
                        );

                    }

                } else {
                    uiState = this.viewModel.mutableState;
                    Object currentState = uiState.getValue();

                    // Mask 14332 clears bits 1, 2 and 2048: loading stops, apiError is cleared to
                    // null and the successful authResult is stored.
                    newState = ChangePasswordPageState.copy$default(
                            (ChangePasswordPageState) currentState,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            false,
                            false,
                            authResult,
                            14332
                    );

                }

                // A single write after the branches, so all three AuthResult cases update the
                // state in the same way.
                uiState.setValue(newState);

            }
        } else {
            MutableState uiState = null;
            if (wrapper instanceof FailureResult) {
                uiState = this.viewModel.mutableState;
                Object currentState = uiState.getValue();

                // Uses the same mask as the success path, but apiError takes the wrapper's error
                // and authResult is cleared to null.
                newState = ChangePasswordPageState.copy$default(
                        (ChangePasswordPageState) currentState,
                        false,
                        wrapper.error,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        false,
                        null,
                        14332
                );

                uiState.setValue(newState);

            } else if (wrapper instanceof LoadingResult) {
                uiState = this.viewModel.mutableState;
                Object currentState = uiState.getValue();

                // Sets isLoading to true and clears apiError and authResult, so the previous
                // outcome is not shown while the request runs.
                newState = ChangePasswordPageState.copy$default(
                        (ChangePasswordPageState) currentState,
                        true,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        false,
                        null,
                        14332
                );

                uiState.setValue(newState);
            }
        }

        // Any other ResultWrapper type matches no branch and leaves the state as it was.
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that applies one emitted ResultWrapper from an auth call to the screen state held
 * by ProfileViewModel. create stores the emitted value in result, and invokeSuspend maps it: a
 * successful AuthResult hides the progress dialog and sets hasSuccessfullyLogout, an unsuccessful
 * one goes to ProfileViewModel.handleAuthFailure, a failure stores its error, and loading shows
 * the progress dialog while hiding the logout dialog. Each update copies the current state, so
 * fields outside the mask keep their values.
 */
package app.selectprofile;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import com.cyvoro.vod.domain.models.AuthResult;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;

import androidx.compose.runtime.MutableState;

public final class AuthStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ResultWrapper being handled, filled in only by create; when it is null or of another
     * type, no branch matches and the state is left alone.
     */
    public Object result;
    public final ProfileViewModel this$0;

    public AuthStateCollector(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = profileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AuthStateCollector authStateCollector = new AuthStateCollector(this.this$0, continuation);
        authStateCollector.result = obj;
        return authStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AuthStateCollector authStateCollector = (AuthStateCollector) create(obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        // The body never suspends, so it runs to completion inside this call and the returned Unit
        // is final.
        authStateCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        if (resultWrapper instanceof SuccessResult) {
            AuthResult authResult = (AuthResult) resultWrapper.data;
            // A success whose data is null leaves the state unchanged.
            if (authResult != null) {
                if (!authResult.getSuccessful()) {
                    ProfileViewModel.handleAuthFailure(this.this$0, authResult);
                } else {
                    MutableState mutableState = this.this$0.mutableState;
                    // Mask 2015 keeps every field except showProgressDialog, set to false, and
                    // hasSuccessfullyLogout, set to true.
                    mutableState.setValue(SelectSubProfileState.copy$default((SelectSubProfileState) mutableState.getValue(), false, false, null, null, null, false, false, false, false, false, false, true, 2015));
                }
            }
        } else if (resultWrapper instanceof FailureResult) {
            // Mask 4059 takes only apiError, from the failure, and showProgressDialog, as false.
            this.this$0.mutableState.setValue(SelectSubProfileState.copy$default((SelectSubProfileState) this.this$0.mutableState.getValue(), false, false, resultWrapper.error, null, null, false, false, false, false, false, false, false, 4059));
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState mutableState2 = this.this$0.mutableState;
            // Mask 3039 sets showProgressDialog to true and showLogoutDialog to false, keeping the
            // other ten fields.
            mutableState2.setValue(SelectSubProfileState.copy$default((SelectSubProfileState) mutableState2.getValue(), false, false, null, null, null, true, false, false, false, false, false, false, 3039));
        }
        return Unit.INSTANCE;
    }
}

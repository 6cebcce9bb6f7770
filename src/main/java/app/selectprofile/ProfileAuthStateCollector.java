/*
 * Coroutine body that maps one emitted ResultWrapper from an auth call onto the screen state held
 * by ProfileViewModel. A successful AuthResult hides the progress dialog and sets
 * hasProfileSelectedSuccessfully, an unsuccessful one is handed to
 * ProfileViewModel.handleAuthFailure, a failure stores its error and hides the progress dialog,
 * and loading shows the progress dialog. Other ResultWrapper types and a success with null data
 * leave the state as it is.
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

public final class ProfileAuthStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted ResultWrapper, filled in by create; when null, no branch matches and nothing
     * changes.
     */
    public Object result;
    public final ProfileViewModel this$0;

    public ProfileAuthStateCollector(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = profileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProfileAuthStateCollector profileAuthStateCollector = new ProfileAuthStateCollector(this.this$0, continuation);
        profileAuthStateCollector.result = obj;
        return profileAuthStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProfileAuthStateCollector profileAuthStateCollector = (ProfileAuthStateCollector) create(obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        profileAuthStateCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        if (resultWrapper instanceof SuccessResult) {
            AuthResult authResult = (AuthResult) resultWrapper.data;
            if (authResult != null) {
                // Equivalent to a plain !getSuccessful() test: the expression is non-null exactly
                // when the call was unsuccessful.
                if ((authResult.getSuccessful() ^ true ? this : null) != null) {
                    ProfileViewModel.handleAuthFailure(this.this$0, authResult);
                } else {
                    MutableState mutableState = this.this$0.mutableState;
                    // Mask 3551 replaces only showProgressDialog, with false, and
                    // hasProfileSelectedSuccessfully, with true, which NavigateToMainSuspend
                    // treats as a reason to navigate.
                    mutableState.setValue(SelectSubProfileState.copy$default((SelectSubProfileState) mutableState.getValue(), false, false, null, null, null, false, false, false, false, true, false, false, 3551));
                }
            }
        } else if (resultWrapper instanceof FailureResult) {
            this.this$0.mutableState.setValue(SelectSubProfileState.copy$default((SelectSubProfileState) this.this$0.mutableState.getValue(), false, false, resultWrapper.error, null, null, false, false, false, false, false, false, false, 4059));
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState mutableState2 = this.this$0.mutableState;
            // Mask 4063 replaces only showProgressDialog, so unlike AuthStateCollector the logout
            // dialog flag is left as it was.
            mutableState2.setValue(SelectSubProfileState.copy$default((SelectSubProfileState) mutableState2.getValue(), false, false, null, null, null, true, false, false, false, false, false, false, 4063));
        }
        return Unit.INSTANCE;
    }
}

/*
 * Folds each ResultWrapper emitted by an email authentication step into the PersonalInfoPageState
 * held in the edit-profile view model's mutableState. For each emission, create builds a fresh
 * handler and stores the wrapper in authResult, and invoke then runs invokeSuspend once. That body
 * has no suspension point and writes back one copy of the current page state. A success with a
 * successful AuthResult, a success without one, a FailureResult and a LoadingResult each write a
 * different copy. Any other wrapper, including null, leaves the state as it was.
 */
package app.account;

import com.cyvoro.vod.domain.models.AuthResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import androidx.compose.runtime.snapshots.SnapshotMutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import tv.cyvoro.vod.R;

public final class EmailAuthResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create, not by the constructor, so it stays null on a handler built directly.
     */
    public Object authResult;
    public final EditProfileViewModel viewModel;

    public EmailAuthResultHandler(EditProfileViewModel personalInfoViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = personalInfoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per emission keeps each wrapper in its own handler instead of overwriting
        // a shared field.
        EmailAuthResultHandler emailAuthResultHandler = new EmailAuthResultHandler(this.viewModel, continuation);
        emailAuthResultHandler.authResult = obj;
        return emailAuthResultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to ResultWrapper, so any other type fails with
        // ClassCastException before the state is touched.
        EmailAuthResultHandler emailAuthResultHandler = (EmailAuthResultHandler) create((ResultWrapper) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        // The body never suspends, so it completes inside this call and Unit is returned directly.
        emailAuthResultHandler.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String errorMessage;
        Object num;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the handler was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper2 = (ResultWrapper) this.authResult;
        // The two trailing masks mark which fields of the copy keep their current values.
        if (resultWrapper2 instanceof SuccessResult) {
            AuthResult authResult = (AuthResult) resultWrapper2.data;
            // Only a non-null AuthResult whose getSuccessful() is true takes this path. A null
            // data value falls through to the error path with a null message.
            if (authResult != null && authResult.getSuccessful()) {
                SnapshotMutableState mutableState = this.viewModel.mutableState;
                mutableState.setValue(PersonalInfoPageState.copy((PersonalInfoPageState) mutableState.getValue(), false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, true, false, false, null, null, null, null, null, false, false, false, false, null, false, 536870911, 16382));
                return Unit.INSTANCE;
            }
            SnapshotMutableState mutableState2 = this.viewModel.mutableState;
            PersonalInfoPageState personalInfoPageState = (PersonalInfoPageState) mutableState2.getValue();
            if (authResult != null) {
                errorMessage = authResult.getErrorMessage();
            } else {
                errorMessage = null;
            }
            // Known codes become string resource ids. For example, "EMAIL_EXIST" gives an Integer
            // holding R.string.error_email_exist, and "NOT_VALID_EMAIL" gives
            // R.string.error_email_not_found.
            if (Intrinsics.areEqual(errorMessage, "EMAIL_EXIST")) {
                num = new Integer(R.string.error_email_exist);
            } else if (Intrinsics.areEqual(errorMessage, "NOT_VALID_EMAIL")) {
                num = new Integer(R.string.error_email_not_found);
            } else {
                // Any other code is passed on as the raw String, so num is an Integer, a String,
                // or null when authResult is null; this is why it is typed Object.
                num = authResult != null ? authResult.getErrorMessage() : null;
            }
            // The mapped num goes into the copy. The other fields either keep their current values
            // or take the arguments shown, as the masks decide.
            mutableState2.setValue(PersonalInfoPageState.copy(personalInfoPageState, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, num, false, false, false, false, null, false, -1073741825, 16255));
            return Unit.INSTANCE;
        } else if (resultWrapper2 instanceof FailureResult) {
            SnapshotMutableState mutableState3 = this.viewModel.mutableState;
            PersonalInfoPageState personalInfoPageState2 = (PersonalInfoPageState) mutableState3.getValue();
            // A FailureResult carries its own error, which is written into the copy in place of a
            // mapped code.
            mutableState3.setValue(PersonalInfoPageState.copy(personalInfoPageState2, false, false, resultWrapper2.error, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, false, false, false, null, false, -1073741829, 16383));
            return Unit.INSTANCE;
        } else if (resultWrapper2 instanceof LoadingResult) {
            SnapshotMutableState mutableState4 = this.viewModel.mutableState;
            // The loading copy passes true in the first boolean after the run of nulls and in the
            // last boolean, where the other branches here pass false.
            mutableState4.setValue(PersonalInfoPageState.copy((PersonalInfoPageState) mutableState4.getValue(), false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, true, false, false, false, false, null, null, null, null, null, false, false, false, false, null, true, -1073741825, 16383));
        }
        // Reached when the wrapper is null or is not one of the three checked types.
        return Unit.INSTANCE;
    }
}

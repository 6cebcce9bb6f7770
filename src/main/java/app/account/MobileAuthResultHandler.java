/*
 * Applies each ResultWrapper emitted by a mobile-number authentication step to the
 * PersonalInfoPageState in the edit-profile view model's mutableState. create makes one handler
 * per emission and stores the wrapper in authResult. invoke runs invokeSuspend straight away, and
 * because that body contains no suspension point, it completes before invoke returns. Each outcome
 * (a successful AuthResult, an unsuccessful or null one, a FailureResult, a LoadingResult) writes
 * back its own copy of the current state. Anything else leaves the state untouched.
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

public final class MobileAuthResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Filled in only by create; a handler built through the constructor alone has a null wrapper
     * and so matches no branch.
     */
    public Object authResult;
    public final EditProfileViewModel viewModel;

    public MobileAuthResultHandler(EditProfileViewModel personalInfoViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = personalInfoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance, so one emission's wrapper is never seen by another
        // handler.
        MobileAuthResultHandler mobileAuthResultHandler = new MobileAuthResultHandler(this.viewModel, continuation);
        mobileAuthResultHandler.authResult = obj;
        return mobileAuthResultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-ResultWrapper first argument throws ClassCastException here, before any state
        // change.
        MobileAuthResultHandler mobileAuthResultHandler = (MobileAuthResultHandler) create((ResultWrapper) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        // The return of invokeSuspend is discarded; the state has already been written by the time
        // Unit is returned.
        mobileAuthResultHandler.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String errorMessage;
        Object num;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown before the view model's state is read.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper2 = (ResultWrapper) this.authResult;
        // The two trailing masks mark which fields of the copy keep their current values.
        if (resultWrapper2 instanceof SuccessResult) {
            AuthResult authResult = (AuthResult) resultWrapper2.data;
            // Requires both a non-null data value and getSuccessful() true; a success wrapper with
            // null data goes to the error branch below.
            if (authResult != null && authResult.getSuccessful()) {
                SnapshotMutableState mutableState = this.viewModel.mutableState;
                mutableState.setValue(PersonalInfoPageState.copy((PersonalInfoPageState) mutableState.getValue(), false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, true, false, false, null, null, null, null, null, false, false, false, false, null, false, 536870911, 32766));
                return Unit.INSTANCE;
            }
            SnapshotMutableState mutableState2 = this.viewModel.mutableState;
            PersonalInfoPageState personalInfoPageState = (PersonalInfoPageState) mutableState2.getValue();
            if (authResult != null) {
                errorMessage = authResult.getErrorMessage();
            } else {
                errorMessage = null;
            }
            // Two known codes map to resource ids. For example, "MOBILE_EXIST" gives an Integer
            // holding R.string.error_mobile_exist, and "NOT_VALID_MOBILE" gives
            // R.string.error_mobile_not_found.
            if (Intrinsics.areEqual(errorMessage, "MOBILE_EXIST")) {
                num = new Integer(R.string.error_mobile_exist);
            } else if (Intrinsics.areEqual(errorMessage, "NOT_VALID_MOBILE")) {
                num = new Integer(R.string.error_mobile_not_found);
            } else {
                // Unrecognised codes stay as the raw String, so the value placed in the state may
                // be an Integer id, a String or null.
                num = authResult != null ? authResult.getErrorMessage() : null;
            }
            // num is written into the copy; the masks decide which of the remaining fields are
            // kept from the current state.
            mutableState2.setValue(PersonalInfoPageState.copy(personalInfoPageState, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, num, false, false, false, false, null, false, -1073741825, 32639));
            return Unit.INSTANCE;
        } else if (resultWrapper2 instanceof FailureResult) {
            SnapshotMutableState mutableState3 = this.viewModel.mutableState;
            PersonalInfoPageState personalInfoPageState2 = (PersonalInfoPageState) mutableState3.getValue();
            // The error carried by the FailureResult itself is stored, with no code mapping.
            mutableState3.setValue(PersonalInfoPageState.copy(personalInfoPageState2, false, false, resultWrapper2.error, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, false, false, false, null, false, -1073741829, 32767));
            return Unit.INSTANCE;
        } else if (resultWrapper2 instanceof LoadingResult) {
            SnapshotMutableState mutableState4 = this.viewModel.mutableState;
            // While loading, the first boolean after the run of nulls is true and the others are
            // false.
            mutableState4.setValue(PersonalInfoPageState.copy((PersonalInfoPageState) mutableState4.getValue(), false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, true, false, false, false, false, null, null, null, null, null, false, false, false, false, null, false, -1073741825, 32767));
        }
        // A null wrapper or any unchecked subtype ends here with no state change.
        return Unit.INSTANCE;
    }
}

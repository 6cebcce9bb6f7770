/*
 * Keeps the delete-reasons part of the view model's state in step with each ResultWrapper emitted
 * for the reasons request. As in the auth collector, invoke makes a fresh instance per value
 * through create, stores the value in L$0 and runs invokeSuspend at once without suspending. Each
 * branch copies the current DeleteAccountPageState and changes only the reasons list and the
 * boolean just before it.
 */
package app.account2;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import kotlin.ResultKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

// Applies the loaded list of delete reasons to the screen state.
public final class AccountDeleteReasonCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted ResultWrapper, set by create and read in invokeSuspend.
     */
    public Object L$0;
    public final AccountDeleteViewModel viewModel;

    public AccountDeleteReasonCollector(AccountDeleteViewModel accountDeleteViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = accountDeleteViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AccountDeleteReasonCollector accountDeleteReasonCollector = new AccountDeleteReasonCollector(this.viewModel, continuation);
        accountDeleteReasonCollector.L$0 = obj;
        return accountDeleteReasonCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AccountDeleteReasonCollector accountDeleteReasonCollector = (AccountDeleteReasonCollector) create((ResultWrapper) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        accountDeleteReasonCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final ResultWrapper resultWrapper = (ResultWrapper) this.L$0;
        if (resultWrapper instanceof SuccessResult) {
            // Null data is treated as an empty list. Otherwise toMutableList copies the list into
            // a new mutable list, so later changes to the source list do not reach the state.
            final List list = (List) resultWrapper.data;
            final MutableState mutableState = this.viewModel.state;
            mutableState.setValue(DeleteAccountPageState.copy((DeleteAccountPageState) mutableState.getValue(), false, null, null, null, false, false, null, null, false, false, false, list != null ? CollectionsKt.toMutableList((Collection) list) : new ArrayList(), 8191));
        } else if (!(resultWrapper instanceof FailureResult) && resultWrapper instanceof LoadingResult) {
            final MutableState mutableState2 = this.viewModel.state;
            mutableState2.setValue(DeleteAccountPageState.copy((DeleteAccountPageState) mutableState2.getValue(), false, null, null, null, false, false, null, null, false, false, true, new ArrayList(), 8191));
        } else if (resultWrapper instanceof FailureResult) {
            final MutableState mutableState3 = this.viewModel.state;
            // On failure the loading flag is cleared and the reasons list stays empty.
            mutableState3.setValue(DeleteAccountPageState.copy((DeleteAccountPageState) mutableState3.getValue(), false, null, null, null, false, false, null, null, false, false, false, new ArrayList(), 8191));
        }
        return Unit.INSTANCE;
    }
}

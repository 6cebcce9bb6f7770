/*
 * Coroutine body that stamps the view model's page state with the current wall-clock time and
 * leaves every other field as it was. create builds a fresh instance bound to the same view model,
 * invoke runs that instance once, and invokeSuspend finishes in a single step without suspending.
 */
package app.showdetail;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import support.ComposeUtilsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class CurrentTimeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShowDetailViewModel viewModel;

    public CurrentTimeUpdater(ShowDetailViewModel showDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = showDetailViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CurrentTimeUpdater(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((CurrentTimeUpdater) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(resumeValue);
        MutableState mutableState = this.viewModel.mutableState;
        ShowDetailPageState showDetailPageState = (ShowDetailPageState) mutableState.getValue();
        // Mask 4128767 is all 22 keep bits except 0x10000. Only currentTime takes the new value,
        // System.currentTimeMillis(), and every other field, isLoading included, comes from the
        // old state.
        mutableState.setValue(ShowDetailPageState.copy(showDetailPageState, false, false, null, false, false, false, false, false, false, false, null, null, System.currentTimeMillis(), null, null, false, false, false, 4128767));
        return Unit.INSTANCE;
    }
}

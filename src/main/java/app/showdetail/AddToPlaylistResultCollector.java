/*
 * Collects each ResultWrapper emitted for an add-to-playlist request and mirrors it into the view
 * model's MutableState by storing a copy of the current ShowDetailPageState. invoke wraps the
 * emitted value in a fresh instance through create, then runs invokeSuspend at once, which
 * branches on success, failure or loading. Only a success carrying a non-null AuthResult calls
 * reloadData after the state write.
 */
package app.showdetail;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.cyvoro.vod.domain.models.AuthResult;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import androidx.compose.runtime.MutableState;
import tv.cyvoro.vod.R;

public final class AddToPlaylistResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the emitted ResultWrapper. create fills it in, so invokeSuspend must run on an
     * instance returned by create.
     */
    public Object resource;
    public final ShowDetailViewModel viewModel;

    public AddToPlaylistResultCollector(ShowDetailViewModel showDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = showDetailViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        AddToPlaylistResultCollector addToPlaylistResultCollector = new AddToPlaylistResultCollector(this.viewModel, continuation);
        addToPlaylistResultCollector.resource = object;
        return addToPlaylistResultCollector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A new instance per emission keeps one value's resource apart from the next. The result
        // of invokeSuspend is ignored and Unit is returned.
        AddToPlaylistResultCollector addToPlaylistResultCollector = (AddToPlaylistResultCollector)this.create((ResultWrapper)object, (Continuation)object2);
        Unit unitValue = Unit.INSTANCE;
        addToPlaylistResultCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(object);
        ResultWrapper resultWrapper = (ResultWrapper)this.resource;
        if (resultWrapper instanceof SuccessResult) {
            AuthResult authResult = (AuthResult)resultWrapper.data;
            // A success with null data falls through to return Unit with no state write and no
            // reload.
            if (authResult != null) {
                if (authResult.getSuccessful()) {
                    MutableState mutableState = this.viewModel.mutableState;
                    // A successful add puts the added_to_playlist resource id, boxed as Integer,
                    // in the eleventh argument after the state. The rejected branch below puts the
                    // error text in that same argument, so one Object-typed position takes either
                    // form.
                    mutableState.setValue(ShowDetailPageState.copy((ShowDetailPageState)mutableState.getValue(), false, false, null, false, false, false, false, false, false, false, new Integer(R.string.added_to_playlist), null, 0L, null, null, false, false, false, 3128831));
                } else {
                    MutableState mutableState = this.viewModel.mutableState;
                    mutableState.setValue(ShowDetailPageState.copy((ShowDetailPageState)mutableState.getValue(), false, false, null, false, false, false, false, false, false, false, authResult.getErrorMessage(), null, 0L, null, null, false, false, false, 3128831));
                }
                // Runs after either outcome, so the page is reloaded whether the add was accepted
                // or rejected.
                ShowDetailViewModel.reloadData(this.viewModel);
            }
            return Unit.INSTANCE;
        }
        if (resultWrapper instanceof FailureResult) {
            MutableState mutableState = this.viewModel.mutableState;
            // Failure passes null as the message argument and, unlike success, does not reload.
            mutableState.setValue(ShowDetailPageState.copy((ShowDetailPageState)mutableState.getValue(), false, false, null, false, false, false, false, false, false, false, null, null, 0L, null, null, false, false, false, 4193791));
            return Unit.INSTANCE;
        }
        if (resultWrapper instanceof LoadingResult) {
            MutableState mutableState = this.viewModel.mutableState;
            // Loading matches the failure copy except for the seventh argument after the state,
            // which is true here.
            mutableState.setValue(ShowDetailPageState.copy((ShowDetailPageState)mutableState.getValue(), false, false, null, false, false, false, true, false, false, false, null, null, 0L, null, null, false, false, false, 4193791));
        }
        return Unit.INSTANCE;
    }
}

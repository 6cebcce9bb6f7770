/*
 * Turns each ResultWrapper emitted for a download request into a new ShowDetailPageState copy in
 * the view model's MutableState. invoke builds a fresh instance through create holding the emitted
 * value and runs invokeSuspend at once. If a success's DownloadModel has an empty error message, a
 * ShowDetailDownloadCoroutine is passed with the view model scope to nc.b_2.i0. A non-empty
 * message, a failure or a null payload lands in the state's message argument instead, and the
 * first two of these also call reloadData.
 */
package app.showdetail;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.cyvoro.vod.domain.models.DownloadModel;

import app.result.AppError;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import androidx.compose.runtime.MutableState;
import tv.cyvoro.vod.R;

public final class DownloadResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before invokeSuspend reads it.
     */
    public Object resource;
    public final ShowDetailViewModel viewModel;

    public DownloadResultCollector(ShowDetailViewModel showDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = showDetailViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        DownloadResultCollector downloadResultCollector = new DownloadResultCollector(this.viewModel, continuation);
        downloadResultCollector.resource = object;
        return downloadResultCollector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // One instance per emitted value, so resource is never shared between emissions.
        DownloadResultCollector downloadResultCollector = (DownloadResultCollector)this.create((ResultWrapper)object, (Continuation)object2);
        Unit unitValue = Unit.INSTANCE;
        downloadResultCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(object);
        ResultWrapper resultWrapper = (ResultWrapper)this.resource;
        if (resultWrapper instanceof SuccessResult) {
            DownloadModel downloadModel = (DownloadModel)resultWrapper.data;
            // Stays null only when the payload is null, and null selects the error_unknown message
            // below.
            Unit unitValue = null;
            if (downloadModel != null) {
                // An empty string counts as no error: "" takes the download branch, while any text
                // such as "x" is copied into the message argument and the page reloads.
                if (downloadModel.getErrorMessage().length() > 0) {
                    MutableState mutableState = this.viewModel.mutableState;
                    mutableState.setValue(ShowDetailPageState.copy((ShowDetailPageState)mutableState.getValue(), false, false, null, false, false, false, false, false, false, false, downloadModel.getErrorMessage(), null, 0L, null, null, false, false, false, 4177407));
                    ShowDetailViewModel.reloadData(this.viewModel);
                } else {
                    MutableState mutableState = this.viewModel.mutableState;
                    // Passes null as the message argument before the download coroutine is built
                    // from the view model and the model, then hands that coroutine and
                    // viewModelScope to i0.
                    mutableState.setValue(ShowDetailPageState.copy((ShowDetailPageState)mutableState.getValue(), false, false, null, false, false, false, false, false, false, false, null, null, 0L, null, null, false, false, false, 4193791));
                    ShowDetailDownloadCoroutine showDetailDownloadCoroutine = new ShowDetailDownloadCoroutine(this.viewModel, downloadModel, null);
                    nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), null, 0, showDetailDownloadCoroutine, 3);
                }
                unitValue = Unit.INSTANCE;
            }
            if (unitValue == null) {
                MutableState mutableState = this.viewModel.mutableState;
                // Boxes the error_unknown resource id as Integer, so it fits the same Object-typed
                // message argument that takes plain error text.
                mutableState.setValue(ShowDetailPageState.copy((ShowDetailPageState)mutableState.getValue(), false, false, null, false, false, false, false, false, false, false, new Integer(R.string.error_unknown), null, 0L, null, null, false, false, false, 4177407));
            }
        } else if (resultWrapper instanceof FailureResult) {
            MutableState mutableState = this.viewModel.mutableState;
            ShowDetailPageState value = (ShowDetailPageState)mutableState.getValue();
            AppError appError = resultWrapper.error;
            // A failure without an AppError gives a null message instead of throwing, and
            // reloadData still runs.
            Object message = appError != null ? appError.message : null;
            mutableState.setValue(ShowDetailPageState.copy(value, false, false, null, false, false, false, false, false, false, false, message, null, 0L, null, null, false, false, false, 4177407));
            ShowDetailViewModel.reloadData(this.viewModel);
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState mutableState = this.viewModel.mutableState;
            // Loading sets the seventh argument after the state to true and passes a null message.
            mutableState.setValue(ShowDetailPageState.copy((ShowDetailPageState)mutableState.getValue(), false, false, null, false, false, false, true, false, false, false, null, null, 0L, null, null, false, false, false, 4193791));
        }
        return Unit.INSTANCE;
    }
}

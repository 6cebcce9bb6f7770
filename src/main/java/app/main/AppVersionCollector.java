/*
 * Coroutine body that takes one result of an app-version load and writes it into the main screen
 * state held by AnalyticsViewModel. invoke builds a fresh instance through create, which stores
 * the incoming ResultWrapper in result, and then runs invokeSuspend, which reads it back. Only a
 * SuccessResult changes uiState. The body never suspends and always returns Unit.
 */
package app.main;

import kotlin.Unit;

import com.cyvoro.vod.domain.models.AppVersionModel;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import util.ComposeUtilsKt;

public final class AppVersionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final AnalyticsViewModel viewModel;

    public AppVersionCollector(AnalyticsViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AppVersionCollector collector = new AppVersionCollector(this.viewModel, continuation);
        // invokeSuspend reads this field and never receives the value as an argument, so it must
        // be stored here before the body runs.
        collector.result = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((AppVersionCollector)this.create((ResultWrapper)value1, (Continuation)value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(outcome);

        ResultWrapper wrapper = (ResultWrapper)this.result;
        if (wrapper instanceof SuccessResult) {
            // data may be null. A null model is stored as it is and leaves the update flag false.
            AppVersionModel appVersionModel = (AppVersionModel)wrapper.data;
            // An update is needed when the published Android version code is above 164.
            boolean versionCompared = appVersionModel != null && appVersionModel.getAndroidCode() > 164;

            // Mask 12 sets bits 4 and 8, so copy keeps the current route and channel-end error
            // flag and takes the new model and update flag. The false passed for the error flag is
            // therefore ignored. Example: a model with code 170 and an existing route "x" gives a
            // state with route "x", that model and isUpdateNeeded true.
            this.viewModel.uiState.setValue(MainActivityState.copy((MainActivityState) viewModel.uiState.getValue(), appVersionModel, versionCompared, false, 12));
        } else if (!(wrapper instanceof FailureResult)) {
            boolean isLoading = wrapper instanceof LoadingResult;
        }

        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that publishes a loaded download model into the download view model's page state.
 * invoke builds a fresh instance for the continuation, and invokeSuspend writes the new state and
 * returns Unit without suspending.
 */
package app.download.ui;

import com.cyvoro.vod.domain.models.DownloadModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

public final class LoadDownloadStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadViewModel viewModel;
    public final DownloadModel downloadModel;

    public LoadDownloadStateCoroutine(DownloadViewModel downloadViewModel, DownloadModel downloadModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = downloadViewModel;
        this.downloadModel = downloadModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDownloadStateCoroutine(this.viewModel, this.downloadModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDownloadStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        // Mask 5 forces isLoading to false and keeps the given model, so the page leaves its
        // loading state. A null model still ends loading, leaving a page with no model and
        // shouldExitScreen false.
        this.viewModel.mutableState.setValue(new FullDownloadedVideoPageState(false, this.downloadModel, 5));
        return Unit.INSTANCE;
    }
}

/*
 * Loads a fresh list of downloads into the download manager's page state. create copies the
 * captured manager, list and two models into a new instance, invoke runs it once, and
 * invokeSuspend writes a new MyDownloadVideosPageState to the manager's mutableState. The current
 * value is read from the manager's state field rather than from mutableState, and the body never
 * suspends.
 */
package app.download3;

import collections.CollectionUtils;

import com.cyvoro.vod.domain.models.DownloadModel;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdateDownloadsState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadManager viewModel;
    public final List videos;
    /**
     * Used together with runningVideo only to decide isDownloadRunning; neither model is stored in
     * the state.
     */
    public final DownloadModel selectedVideo;
    public final DownloadModel runningVideo;

    public UpdateDownloadsState(DownloadManager downloadManager, List list, DownloadModel downloadModel, DownloadModel downloadModel2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = downloadManager;
        this.videos = list;
        this.selectedVideo = downloadModel;
        this.runningVideo = downloadModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateDownloadsState(this.viewModel, this.videos, this.selectedVideo, this.runningVideo, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        UpdateDownloadsState updateDownloadsState = (UpdateDownloadsState) create((CoroutineScope) p0, (Continuation) p1);
        Unit unitValue = Unit.INSTANCE;
        updateDownloadsState.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the state is read.
        ResultKt.throwOnFailure(obj);
        DownloadManager downloadManager = this.viewModel;
        MutableState mutableState = downloadManager.mutableState;
        MyDownloadVideosPageState value = (MyDownloadVideosPageState) downloadManager.state.getValue();
        List list = this.videos;
        // Converted with toArrayList because copy takes an ArrayList for the new list.
        ArrayList arrayList = CollectionUtils.toArrayList(list);
        DownloadModel downloadModel = (DownloadModel) CollectionUtils.firstOrNull(list);
        // The title is the first entry's show name. An empty list or a null name gives an empty
        // title.
        String showName = downloadModel != null ? downloadModel.getShowName() : null;
        if (showName == null) {
            showName = "";
        }
        // Mask 74 keeps showProgressDialog, the selection and the error. It sets isLoading to
        // false and replaces the list and the title. isDownloadRunning becomes true when either
        // model is non-null, so it is false only when both are null.
        mutableState.setValue(MyDownloadVideosPageState.copy(value, false, false, arrayList, showName, (this.selectedVideo == null && this.runningVideo == null) ? false : true, 74));
        return Unit.INSTANCE;
    }
}

/*
 * Writes a given video list and group map into the page state in one step. The list and map are
 * captured at construction. When the coroutine runs, it copies the list, reads the current state
 * and stores a new one with those values and loading cleared, keeping the episode strings and the
 * error.
 */
package app.download;

import collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class VideoListUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Map groupMap;
   public final List videoList;
   public final DownloadShowPageViewModel viewModel;

   public VideoListUpdateCoroutine(DownloadShowPageViewModel viewModel, List videoList, Map groupMap, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.videoList = videoList;
      this.groupMap = groupMap;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The input value is ignored; each run uses the captured list and map.
      return new VideoListUpdateCoroutine(this.viewModel, this.videoList, this.groupMap, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      VideoListUpdateCoroutine coroutine = (VideoListUpdateCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      MutableState target = this.viewModel.state;
      // Reading through stateFlow gives the same value as reading state, since both fields hold
      // one object.
      DownloadShowPageState current = (DownloadShowPageState)this.viewModel.stateFlow.getValue();
      // The copy keeps later changes to the caller's list out of the stored state.
      ArrayList videos = CollectionsKt.toMutableList((Collection)this.videoList);
      Map groups = this.groupMap;
      boolean loading = false;
      // Mask 28 is 4+8+16: it keeps totalEpisodes, downloadedEpisode and the error, and takes the
      // new list, the map and isLoading false.
      target.setValue(DownloadShowPageState.copy$default(current, videos, groups, null, null, loading, 28));
      return Unit.INSTANCE;
   }
}

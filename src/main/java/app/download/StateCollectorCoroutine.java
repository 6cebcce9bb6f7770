/*
 * Reacts to one ResultWrapper per invocation for DownloadShowPageViewModel. A success or a failure
 * triggers a quota fetch, whose results QuotaFetchCoroutine then handles, while a loading result
 * only raises the loading flag. The wrapper's data is never read here.
 */
package app.download;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class StateCollectorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * The emitted wrapper, stored by create for invokeSuspend to read.
    */
   public Object L$0;
   public final DownloadShowPageViewModel viewModel;

   public StateCollectorCoroutine(DownloadShowPageViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      StateCollectorCoroutine coroutine = new StateCollectorCoroutine(this.viewModel, continuation);
      coroutine.L$0 = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // Builds a new instance for each value and runs it at once, returning Unit.
      StateCollectorCoroutine coroutine = (StateCollectorCoroutine)this.create((ResultWrapper)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ResultWrapper wrapper = (ResultWrapper)this.L$0;
      // Success and failure share one branch, so the quota is fetched whatever the outcome; with
      // no profile set, that fetch does nothing.
      if(!(wrapper instanceof FailureResult) && !(wrapper instanceof SuccessResult)) {
         if(wrapper instanceof LoadingResult) {
            MutableState stateFlow = this.viewModel.state;
            DownloadShowPageState current = (DownloadShowPageState)stateFlow.getValue();
            boolean loading = true;
            // Mask 31 keeps every field but isLoading, which becomes true.
            stateFlow.setValue(DownloadShowPageState.copy$default(current, null, null, null, null, loading, 31));
         }
      } else {
         DownloadShowPageViewModel.fetchDownloadQuota(this.viewModel);
      }

      return Unit.INSTANCE;
   }
}

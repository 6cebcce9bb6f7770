/*
 * Handles one emitted quota result per invocation for DownloadShowPageViewModel. A success copies
 * the quota's maximum and used values into the page state and then restarts the active-download
 * job; a failure only restarts the job; a loading result sets the loading flag. Each restart
 * cancels the job held in the view model's activeJob and then launches a new
 * ActiveDownloadCoroutine on the IO dispatcher, so the field always names the newest job.
 */
package app.download;

import builders.CoroutineBuilders;

import androidx.lifecycle.ViewModelKt;
import com.cyvoro.vod.domain.models.DownloadModel;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import coroutines.CoroutineDispatchers;
import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class QuotaFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Holds the emitted ResultWrapper, set in create before invokeSuspend reads it.
    */
   public Object L$0;
   public final DownloadShowPageViewModel viewModel;

   public QuotaFetchCoroutine(DownloadShowPageViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      QuotaFetchCoroutine coroutine = new QuotaFetchCoroutine(this.viewModel, continuation);
      coroutine.L$0 = value;
      return coroutine;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // A fresh instance is made for each value and run at once; the cast throws if the value is
      // not a ResultWrapper.
      QuotaFetchCoroutine coroutine = (QuotaFetchCoroutine)this.create((ResultWrapper)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ResultWrapper wrapper = (ResultWrapper)this.L$0;
      if(wrapper instanceof SuccessResult) {
         DownloadModel quota = (DownloadModel)wrapper.data;
         // A success with null data skips the state update but still restarts the job.
         if(quota != null) {
            MutableState stateFlow = this.viewModel.state;
            String maxQuota = quota.getMaxQuota();
            String usedQuota = quota.getUsedQuota();
            boolean loading = false;
            // Mask 51 takes the two quota strings and keeps the list, map, error and current
            // loading flag, so the existing loading flag stays as it was.
            stateFlow.setValue(DownloadShowPageState.copy$default((DownloadShowPageState)stateFlow.getValue(), null, null, maxQuota, usedQuota, loading, 51));
         }

         Job previousJob = this.viewModel.activeJob;
         if(previousJob != null) {
            previousJob.cancel(null);
         }

         this.viewModel.activeJob = CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this.viewModel), CoroutineDispatchers.IO, 0, new ActiveDownloadCoroutine(this.viewModel, null), 2);
      } else if(wrapper instanceof FailureResult) {
         Job previousJob = this.viewModel.activeJob;
         if(previousJob != null) {
            previousJob.cancel(null);
         }

         this.viewModel.activeJob = CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this.viewModel), CoroutineDispatchers.IO, 0, new ActiveDownloadCoroutine(this.viewModel, null), 2);
      } else if(wrapper instanceof LoadingResult) {
         MutableState stateFlow = this.viewModel.state;
         DownloadShowPageState current = (DownloadShowPageState)stateFlow.getValue();
         boolean loading = true;
         // Mask 31 keeps every other field and sets isLoading to true.
         stateFlow.setValue(DownloadShowPageState.copy$default(current, null, null, null, null, loading, 31));
      }

      // Other kinds of ResultWrapper change nothing.
      return Unit.INSTANCE;
   }
}

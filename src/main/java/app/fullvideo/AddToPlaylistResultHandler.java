/*
 * Turns each ResultWrapper emission into an update of the FullVideoViewModel's mutable page state,
 * built with copy$default. A SuccessResult whose AuthResult is successful stores the
 * playlist_added string resource id as the message. An unsuccessful one stores its error message
 * instead, and either outcome then launches DelayedStateReset in the view model's scope.
 * FailureResult and LoadingResult only set a loading flag. create builds a fresh instance holding
 * the emitted value, and invoke runs it at once.
 */
package app.fullvideo;

import com.cyvoro.vod.domain.models.AuthResult;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import builders.CoroutineBuilders;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;

import tv.cyvoro.vod.R;

public final class AddToPlaylistResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * The ResultWrapper passed to create; invokeSuspend reads it once and casts it, so a value of
    * another type fails with ClassCastException.
    */
   public Object value;
   /**
    * View model whose state is rewritten and whose viewModelScope runs the reset job.
    */
   public final FullVideoViewModel this$0;

   public AddToPlaylistResultHandler(FullVideoViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.this$0 = viewModel;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // invoke passes Unit, which is not a failed Result, so this returns normally; a failed
      // Result would be rethrown here before any state is touched.
      ResultKt.throwOnFailure(result);
      ResultWrapper resultWrapper = (ResultWrapper)this.value;
      FullVideoViewModel viewModel = this.this$0;
      // The SuccessResult branch carries the AuthResult payload; a null payload leaves the state
      // untouched and schedules no reset.
      if (resultWrapper instanceof SuccessResult) {
         AuthResult authResult = (AuthResult)resultWrapper.data;
         if (authResult != null) {
            if (authResult.getSuccessful()) {
               MutableState mutableState = viewModel.getMutableState();
               // The message slot takes a boxed Integer resource id here but a String from
               // getErrorMessage() in the else branch, so whatever reads that field must accept
               // both.
               mutableState.setValue(FullVideoPageState.copy$default((FullVideoPageState)mutableState.getValue(), false, false, null, null, null, null, false, false, false, false, null, false, false, null, new Integer(R.string.playlist_added), null, false, 536150015));
            } else {
               MutableState mutableState = viewModel.getMutableState();
               mutableState.setValue(FullVideoPageState.copy$default((FullVideoPageState)mutableState.getValue(), false, false, null, null, null, null, false, false, false, false, null, false, false, null, authResult.getErrorMessage(), null, false, 536150015));
            }

            // Runs after either message is written, but not when the payload is null; the job
            // belongs to viewModelScope, which cancels it when the view model is cleared.
            CoroutineBuilders.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new DelayedStateReset(viewModel), 3);
         }
      } else {
         MutableState mutableState;
         FullVideoPageState currentState;
         boolean loading;
         if (resultWrapper instanceof FailureResult) {
            mutableState = viewModel.getMutableState();
            currentState = (FullVideoPageState)mutableState.getValue();
            loading = false;
         } else {
            if (!(resultWrapper instanceof LoadingResult)) {
               // Any other ResultWrapper subtype changes nothing.
               return Unit.INSTANCE;
            }

            mutableState = viewModel.getMutableState();
            currentState = (FullVideoPageState)mutableState.getValue();
            loading = true;
         }

         // FailureResult clears the flag and LoadingResult sets it; the failure's error is not
         // written into the state.
         mutableState.setValue(FullVideoPageState.copy$default(currentState, false, false, null, null, null, null, false, false, false, false, null, loading, false, null, null, null, false, 536805375));
      }

      return Unit.INSTANCE;
   }

   public final Continuation create(Object value, Continuation continuation) {
      // Each emission gets its own instance, so value is not shared between two runs.
      AddToPlaylistResultHandler handler = new AddToPlaylistResultHandler(this.this$0, continuation);
      handler.value = value;
      return handler;
   }

   public final Object invoke(Object value, Object continuation) {
      AddToPlaylistResultHandler handler = (AddToPlaylistResultHandler)this.create((ResultWrapper)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      // The body has no suspension point, so running it directly finishes all state writes before
      // invoke returns Unit.
      handler.invokeSuspend(unit);
      return unit;
   }
}

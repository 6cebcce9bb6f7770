/*
 * Turns each ResultWrapper emission into one write of the FullVideoViewModel's page state.
 * SuccessResult stores its list and sets a boolean in a neighbouring slot to true. FailureResult
 * and LoadingResult write false or true into a separate flag, and any other subtype returns
 * without writing. create builds a new instance holding the emission, and invoke runs it at once.
 */
package app.fullvideo;

import java.util.List;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import kotlin.Unit;

public final class PlaylistsLoadedHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Emission passed to create and cast back to ResultWrapper in invokeSuspend.
    */
   public Object value;
   public final FullVideoViewModel this$0;

   public PlaylistsLoadedHandler(FullVideoViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.this$0 = viewModel;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ResultWrapper resultWrapper = (ResultWrapper)this.value;
      FullVideoViewModel viewModel = this.this$0;
      MutableState mutableState;
      FullVideoPageState newState;
      // The SuccessResult branch carries the playlist list; it is stored along with the true flag
      // at that position, and the list may be null.
      if (resultWrapper instanceof SuccessResult) {
         // Cast of the payload; a non-null payload that is not a List fails here with
         // ClassCastException before the state is read.
         List playlists = (List)resultWrapper.data;
         mutableState = viewModel.getMutableState();
         newState = FullVideoPageState.copy$default((FullVideoPageState)mutableState.getValue(), false, false, null, null, null, null, false, false, false, false, playlists, false, true, null, null, null, false, 536705023);
      } else {
         FullVideoPageState currentState;
         boolean loading;
         if (resultWrapper instanceof FailureResult) {
            mutableState = viewModel.getMutableState();
            currentState = (FullVideoPageState)mutableState.getValue();
            // A failure records no error in the state; it only clears the flag.
            loading = false;
         } else {
            if (!(resultWrapper instanceof LoadingResult)) {
               // Other subtypes skip the write below.
               return Unit.INSTANCE;
            }

            mutableState = viewModel.getMutableState();
            currentState = (FullVideoPageState)mutableState.getValue();
            loading = true;
         }

         // FailureResult clears the loading flag and LoadingResult sets it; the mask keeps every
         // other field of the current state.
         newState = FullVideoPageState.copy$default(currentState, false, false, null, null, null, null, false, false, loading, false, null, false, false, null, null, null, false, 536868863);
      }

      // One setValue per emission, reached by the success, failure and loading paths alike.
      mutableState.setValue(newState);
      return Unit.INSTANCE;
   }

   public final Continuation create(Object value, Continuation continuation) {
      PlaylistsLoadedHandler handler = new PlaylistsLoadedHandler(this.this$0, continuation);
      handler.value = value;
      return handler;
   }

   public final Object invoke(Object value, Object continuation) {
      PlaylistsLoadedHandler handler = (PlaylistsLoadedHandler)this.create((ResultWrapper)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      handler.invokeSuspend(unit);
      return unit;
   }
}

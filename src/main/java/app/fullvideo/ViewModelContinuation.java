/*
 * Resumption object for FullVideoViewModel.updateAccessState: invokeSuspend stores the result,
 * sets the top bit of label, and calls updateAccessState again with itself and a null model.
 */
package app.fullvideo;

import com.cyvoro.vod.domain.models.FullVideoModel;

import coroutines.Continuation;
import internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
   public FullVideoViewModel savedViewModel;
   public FullVideoModel L$0;
   public Object result;
   public int label;
   public final FullVideoViewModel this$0;

   public ViewModelContinuation(FullVideoViewModel viewModel, Continuation continuation) {
      super(continuation);
      this.this$0 = viewModel;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing in Integer.MIN_VALUE sets the sign bit and keeps the lower bits of label unchanged.
      this.label |= Integer.MIN_VALUE;
      return FullVideoViewModel.updateAccessState(this.this$0, (FullVideoModel)null, this);
   }
}

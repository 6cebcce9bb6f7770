/*
 * Holds a suspended emit call of BlockListCollector. On resume it stores the result, sets the sign
 * bit of label to mark the call as a resumption, and calls emit again with a null value and
 * itself.
 */
package app.home;

import com.cyvoro.vod.domain.models.BlockListModel;

import continuation.Continuation;
import coroutines.ContinuationBase;

public final class BlockListContinuation extends ContinuationBase {
    public BlockListCollector owner;
    public BlockListModel blockList;
    public Object result;
    public int label;
    public final BlockListCollector loader;

    public BlockListContinuation(BlockListCollector loader, Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.emit(null, this);
    }
}

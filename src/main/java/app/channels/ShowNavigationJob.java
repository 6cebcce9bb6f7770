/*
 * Coroutine body that starts LiveRetryJob for a list index and LazyListState inside the captured
 * scope. create and invoke both build a fresh copy holding the same index, scope and list state;
 * invoke then runs invokeSuspend at once with Unit. The body has no suspending call of its own, so
 * it returns Unit right after launching the child job.
 */
package app.channels;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import x7.ComposeUtilsKt;
import kotlin.Unit;
import nc.BuildersKt;

public final class ShowNavigationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LazyListState listState;
    public final int index;
    public final CoroutineScope scope;

    public ShowNavigationJob(int index, CoroutineScope scope, LazyListState listState, Continuation completion) {
        super(2, completion);
        this.index = index;
        this.scope = scope;
        this.listState = listState;
    }

    public final Continuation create(Object value, Continuation lambda) {
        return new ShowNavigationJob(this.index, this.scope, this.listState, lambda);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value1, Object value2) {
        Continuation lambda = (Continuation) value2;
        ShowNavigationJob job = new ShowNavigationJob(this.index, this.scope, this.listState, lambda);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object raw) {
        CoroutineSingletons future = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(raw);
        int i = this.index;
        // An index of -1 is treated as no target and starts nothing; any other index, for example
        // 5, launches LiveRetryJob with 5.
        if (i != -1) {
            LiveRetryJob retry = new LiveRetryJob(this.listState, i, null);
            BuildersKt.launch(this.scope, null, 0, retry, 3);
        }
        return Unit.INSTANCE;
    }
}

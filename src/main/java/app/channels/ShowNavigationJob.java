package app.channels;

import app.actions.Navigator;
import fi.SuspendLambdaBase;
import li.ComposableTwoArgContent;
import di.Continuation;
import sk.CoroutineScopeHolder;
import ei.CoroutineSingletons;
import x7.ComposeUtilsKt;
import zh.UnitValue;
import nc.BuildersKt;

/**
 * Coroutine that starts a retry job for an item index.
 */
public final class ShowNavigationJob extends SuspendLambdaBase implements ComposableTwoArgContent {
    public final Navigator navigator;
    public final int index;
    public final CoroutineScopeHolder scope;

    public ShowNavigationJob(int index, CoroutineScopeHolder scope, Navigator navigator, Continuation completion) {
        super(2, completion);
        this.index = index;
        this.scope = scope;
        this.navigator = navigator;
    }

    public final Continuation create(Object value, Continuation lambda) {
        return new ShowNavigationJob(this.index, this.scope, this.navigator, lambda);
    }

    @Override // li.ComposableTwoArgContent
    public final Object invoke(Object value1, Object value2) {
        Continuation lambda = (Continuation) value2;
        // Runs a new instance straight away with the given continuation and returns Unit.
        ShowNavigationJob job = new ShowNavigationJob(this.index, this.scope, this.navigator, lambda);
        UnitValue unit = UnitValue.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object raw) {
        CoroutineSingletons future = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(raw);
        int i = this.index;
        // An index of -1 means no item, so nothing is launched. Any other value, including other
        // negative values, starts a retry job in the scope.
        if (i != -1) {
            LiveRetryJob retry = new LiveRetryJob(this.navigator, i, null);
            BuildersKt.launch(this.scope, null, 0, retry, 3);
        }
        return UnitValue.INSTANCE;
    }
}

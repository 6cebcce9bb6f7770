/*
 * Wraps an optional action that runs at most once, on the first unsubscribe. A shared sentinel
 * action marks the unsubscribed state.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

public final class BooleanSubscription implements Subscription {

    final AtomicReference<Action0> actionRef;

    private BooleanSubscription(Action0 action) {
        this.actionRef = new AtomicReference<Action0>(action);
    }

    @Override
    public boolean isUnsubscribed() {
        return  actionRef.get() == unsubscribedAction;
    }

    static final Action0 unsubscribedAction = new Action0() {
        @Override public void call() { }
    };

    public static BooleanSubscription create(Action0 onUnsubscribe) {
        return new BooleanSubscription(onUnsubscribe);
    }

    @Override
    public void unsubscribe() {
        Action0 action = actionRef.get();

        // The plain read skips the atomic swap once already unsubscribed. getAndSet then lets only
        // one of several racing callers receive the original action, and a null action is swapped
        // out without being called.
        if (action != unsubscribedAction) {
            action = actionRef.getAndSet(unsubscribedAction);
            if (action != null && action != unsubscribedAction) {
                action.call();
            }
        }
    }
}

package app.events;

import java.util.ArrayList;
import java.util.List;

import app.ui.runtime.MutableStateHolder;

import coroutines.Continuation;

import flows.FlowCollector;

import unit.UnitValue;

/**
 * Tracks live subscriptions from an event stream and publishes whether any remain. kind selects
 * which event types count as add and remove.
 */
public final class SubscriptionCountCollector implements FlowCollector {
    public final int kind;
    public final List<SubscriptionEvent> subscriptions;
    public final MutableStateHolder state;

    @Override // flows.FlowCollector
    public final Object emit(Object SubscriptionEvent, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return updateSubscriptions((SubscriptionEvent) SubscriptionEvent);
            case 1:
                return updateSubscriptions((SubscriptionEvent) SubscriptionEvent);
            default:
                return updateSubscriptions((SubscriptionEvent) SubscriptionEvent);

        }
    }

    /**
     * An add-type event is stored itself, while a remove-type event removes the object it
     * references. That means equality decides the match and only the first match goes. Duplicate
     * adds need as many removes. Removing something absent is a no-op.
     */
    public final Object updateSubscriptions(SubscriptionEvent SubscriptionEvent) {

        switch (this.kind) {
            case 0:
                if (SubscriptionEvent instanceof ObserverAdded) {
                    this.subscriptions.add(SubscriptionEvent);
                } else if (SubscriptionEvent instanceof ObserverRemoved) {
                    this.subscriptions.remove(((ObserverRemoved) SubscriptionEvent).subscriber);
                }
                // This is true while at least one entry remains. It is republished on every event,
                // including unrelated event types.
                this.state.setValue(!this.subscriptions.isEmpty());
                break;
            case 1:
                if (SubscriptionEvent instanceof Subscribe) {
                    this.subscriptions.add(SubscriptionEvent);
                } else if (SubscriptionEvent instanceof Unsubscribe) {
                    this.subscriptions.remove(((Unsubscribe) SubscriptionEvent).subscriber);
                }
                this.state.setValue(!this.subscriptions.isEmpty());
                break;
            default:
                // Every kind other than 0 and 1 lands here. Both cancel types remove by their
                // collect field.
                if (SubscriptionEvent instanceof Collect) {
                    this.subscriptions.add(SubscriptionEvent);
                } else if (SubscriptionEvent instanceof CancelCollect) {
                    this.subscriptions.remove(((CancelCollect) SubscriptionEvent).collect);
                } else if (SubscriptionEvent instanceof CancelOther) {
                    this.subscriptions.remove(((CancelOther) SubscriptionEvent).collect);
                }
                this.state.setValue(!this.subscriptions.isEmpty());
                break;
        }

        // Always completes immediately, so emit never suspends.
        return UnitValue.INSTANCE;
    }

    public SubscriptionCountCollector(ArrayList<SubscriptionEvent> list, MutableStateHolder stateHolder, int i) {
        this.kind = i;
        this.subscriptions = list;
        this.state = stateHolder;
    }
}

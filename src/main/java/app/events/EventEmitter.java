package app.events;

import flows.MutableSharedFlow;
import flows.SharedFlows;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import unit.UnitValue;

public final class EventEmitter implements EventSink {
    public final MutableSharedFlow flow;

    public final void offerEvent(SubscriptionEvent event) {
        // The tryEmit result is ignored, so an event the flow does not accept is dropped without
        // notice.
        this.flow.tryEmit(event);
    }

    public final Object emitEvent(SubscriptionEvent event, Continuation continuation) {
        Object emitValue = this.flow.emit(event, continuation);
        // The suspension marker is passed through so the caller suspends. Otherwise emission
        // finished, and Unit is returned.
        return emitValue == CoroutineSingletons.COROUTINE_SUSPENDED ? emitValue : UnitValue.INSTANCE;
    }

    public EventEmitter() {
        this.flow = SharedFlows.create(0, 16, 1);
    }
}

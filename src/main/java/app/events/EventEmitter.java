/*
 * Wraps a mutable shared flow as an interaction source: the constructor creates the flow, tryEmit
 * offers an interaction without suspending, emit may suspend until the flow accepts it, and
 * getInteractions hands the same flow to collectors.
 */
package app.events;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import kotlinx.coroutines.flow.MutableSharedFlow;
import flows.SharedFlows;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class EventEmitter implements MutableInteractionSource {
    public final MutableSharedFlow flow;

    public final boolean tryEmit(Interaction event) {
        // An event the flow does not accept is dropped, and false is returned.
        return this.flow.tryEmit(event);
    }

    public final Object emit(Interaction event, Continuation continuation) {
        Object emitValue = this.flow.emit(event, continuation);
        // When the flow's emit suspends, the suspension marker is passed up so the caller suspends
        // too; otherwise the call completed and Unit is returned.
        return emitValue == CoroutineSingletons.COROUTINE_SUSPENDED ? emitValue : Unit.INSTANCE;
    }

    public EventEmitter() {
        this.flow = SharedFlows.create(0, 16, 1);
    }

    public final MutableSharedFlow getInteractions() { return this.flow; }
}

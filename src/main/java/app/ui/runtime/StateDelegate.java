/*
 * Adapts a Compose derivedStateOf state, built once from the constructor's factory, to
 * ObservedState; getValue reads it through that state.
 */
package app.ui.runtime;

import androidx.compose.runtime.SnapshotStateKt;
import functions.Factory;
import androidx.compose.runtime.State;

public final class StateDelegate implements ObservedState {

    public final State delegate;

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }

    public StateDelegate(Factory function) {
        this.delegate = SnapshotStateKt.derivedStateOf(function);
    }
}

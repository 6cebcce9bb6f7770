package app.ui.runtime;

import composables.SwitchComposables;
import functions.Factory;
import holders.State;

public final class StateDelegate implements ObservedState {

    public final State delegate;

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }

    public StateDelegate(Factory function) {
        this.delegate = SwitchComposables.createState(function);
    }
}

package app.player3;

import mi.StateValue;

/**
 * Holds one state value; the field is final and set once.
 */
public final class StateHolder {
    public final StateValue state;

    public StateHolder(StateValue stateValue) {
        this.state = stateValue;
    }
}

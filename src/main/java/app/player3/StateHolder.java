/*
 * Immutable wrapper holding one Compose State reference.
 */
package app.player3;

import androidx.compose.runtime.State;

public final class StateHolder {
    public final State state;

    public StateHolder(State stateValue) {
        this.state = stateValue;
    }
}

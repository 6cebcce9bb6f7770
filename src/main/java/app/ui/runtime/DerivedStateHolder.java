/*
 * Base for holders that keep a derived state built from a factory and define how an observed state
 * is transformed.
 */
package app.ui.runtime;

import functions.Factory;

public abstract class DerivedStateHolder {

    public final StateDelegate delegate;
    public abstract ObservedState transform(ObservedState observedState, Object obj);

    public DerivedStateHolder(Factory function) {
        this.delegate = new StateDelegate(function);
    }

}

/*
 * Declares writing a value, applying against a recompose scope with an int result, and resetting.
 */
package app.ui.runtime;

public interface StateWriter {
    void setValue(Object o);

    int apply(RecomposeScope2 recomposeScope, Object obj);

    void reset();
}

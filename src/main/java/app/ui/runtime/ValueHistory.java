/*
 * Keeps a current value with a stack of earlier values. push saves current and replaces it, pop
 * restores the last saved value, and clear returns to the constructor's initial value and calls
 * the subclass hook onReset.
 */
package app.ui.runtime;

import java.util.ArrayList;

public abstract class ValueHistory implements ComposeNodeType {

    public final Object initialValue;
    public final ArrayList history;
    public Object current;

    /**
     * Example: starting from A, push B then C leaves history [A, B] with current C; one pop brings
     * back B.
     */
    @Override
    public final void push(Object newValue) {
        this.history.add(this.current);
        this.current = newValue;
    }

    @Override
    public final Object peek() {
        return this.current;
    }

    public abstract void onReset();

    @Override
    public final void clear() {
        this.history.clear();
        this.current = this.initialValue;
        onReset();
    }

    @Override
    public final void pop() {
        ArrayList stack = this.history;
        // Pop is allowed only after a matching push, and an empty history throws
        // IllegalStateException.
        if (!(!stack.isEmpty())) {
            throw new IllegalStateException("empty stack".toString());
        }
        this.current = stack.remove(stack.size() - 1);
    }

    public ValueHistory(Object initialValue) {
        this.initialValue = initialValue;
        this.history = new ArrayList();
        this.current = initialValue;
    }
}

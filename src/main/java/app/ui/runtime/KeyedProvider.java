/*
 * Declares a coroutine context element whose key is always ComposableKeys.KEY, with one operation
 * that computes a result from a function and a continuation.
 */
package app.ui.runtime;

import coroutines.Continuation;
import coroutines.Element;
import coroutines.Key;
import functions.Function1Type;

public interface KeyedProvider extends Element {
    public static final int DEFAULT_FLAG = 0;

    @Override
    default Key getKey() {
        return ComposableKeys.KEY;
    }

    Object compute(Function1Type function1, Continuation continuation);
}

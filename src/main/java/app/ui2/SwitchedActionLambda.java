/*
 * Wraps a zero-argument callback and an int index as a Function0. invoke calls invokeAction, which
 * runs the stored action once if it is not null, and then returns Unit.INSTANCE. Every index,
 * whether 0 to 28, negative or above 28, leads to the same behavior: the index selects a switch
 * branch but never changes what runs.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SwitchedActionLambda extends Lambda implements Function0 {
    /**
     * The action may be null, in which case every invoke does nothing and still returns
     * Unit.INSTANCE.
     */
    public final Function0 action;
    /**
     * The index is only read by the two switches. It is not passed to the action and does not
     * affect the outcome.
     */
    public final int index;

    public SwitchedActionLambda(Function0 action, int index) {
        // Arity 0, passed to the Kotlin Lambda base, matches the no-argument invoke below.
        super(0);
        this.index = index;
        this.action = action;
    }

    /**
     * Reads action once into a local and calls it at most once per call, discarding whatever
     * action.invoke returns.
     */
    public final void invokeAction() {
        var factory = action;
        // Cases 0 through 28 are written out separately, but each holds the same null check and
        // call, so adding or removing a case leaves the behavior unchanged.
        switch (index) {
            case 0:
                // The null check appears in every branch, so no index can reach invoke on a null
                // action.
                if (factory != null) {
                    factory.invoke();
                }
                // Each branch ends in return, so there is no fall-through and the action never
                // runs twice in one call.
                return;
            case 1:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 2:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 3:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            // Example: index 4 lands here and, with a non-null action, calls it exactly once, the
            // same as index 0.
            case 4:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 5:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 6:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 7:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 8:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 9:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 10:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 11:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 12:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 13:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 14:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 15:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 16:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 17:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 18:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 19:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 20:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 21:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 22:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 23:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 24:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 25:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 26:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 27:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            case 28:
                if (factory != null) {
                    factory.invoke();
                }
                return;
            // Indices outside 0 to 28, such as -1 or 100, come here and behave like the listed
            // cases.
            default:
                // The default branch has no return, but it is the last statement, so the method
                // ends here anyway.
                if (factory != null) {
                    factory.invoke();
                }
        }
    }

    @Override
    public final Object invoke() {
        var unitValue = Unit.INSTANCE;
        // Every branch, including default, makes the identical call, so the index has no effect on
        // the result of invoke.
        switch (index) {
            case 0:
                invokeAction();
                return unitValue;
            case 1:
                invokeAction();
                return unitValue;
            case 2:
                invokeAction();
                return unitValue;
            case 3:
                invokeAction();
                return unitValue;
            case 4:
                invokeAction();
                return unitValue;
            case 5:
                invokeAction();
                return unitValue;
            case 6:
                invokeAction();
                return unitValue;
            case 7:
                invokeAction();
                return unitValue;
            case 8:
                invokeAction();
                return unitValue;
            case 9:
                invokeAction();
                return unitValue;
            case 10:
                invokeAction();
                return unitValue;
            case 11:
                invokeAction();
                return unitValue;
            case 12:
                invokeAction();
                return unitValue;
            case 13:
                invokeAction();
                return unitValue;
            case 14:
                invokeAction();
                return unitValue;
            case 15:
                invokeAction();
                return unitValue;
            case 16:
                invokeAction();
                return unitValue;
            case 17:
                invokeAction();
                return unitValue;
            case 18:
                invokeAction();
                return unitValue;
            case 19:
                invokeAction();
                return unitValue;
            case 20:
                invokeAction();
                return unitValue;
            case 21:
                invokeAction();
                return unitValue;
            case 22:
                invokeAction();
                return unitValue;
            case 23:
                invokeAction();
                return unitValue;
            case 24:
                invokeAction();
                return unitValue;
            case 25:
                invokeAction();
                return unitValue;
            case 26:
                invokeAction();
                return unitValue;
            case 27:
                invokeAction();
                return unitValue;
            case 28:
                invokeAction();
                return unitValue;
            // Example: index 29 falls to default here, calls invokeAction, which also takes its
            // default branch, and returns Unit.INSTANCE.
            default:
                invokeAction();
                return unitValue;
        }
    }
}

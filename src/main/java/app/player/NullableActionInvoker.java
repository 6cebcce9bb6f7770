/*
 * Wraps an optional no-argument action so it can be passed where a Function0 returning Unit is
 * expected. invoke sends every kind to invokeAction and returns Unit, and invokeAction reads kind
 * again to decide whether a null action is tolerated. For the kinds that check, a null action
 * turns the call into a no-op; for the rest, the unguarded fn.invoke() throws
 * NullPointerException. Whatever the action returns is discarded.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullableActionInvoker extends Lambda implements Function0 {
    public final int kind;
    public final Function0 action;

    /**
     * kind is stored without a range check; a value outside 0 to 28 reaches the default branch in
     * both methods, and that branch guards against null.
     */
    public NullableActionInvoker(Function0 action, int kind) {
        super(0);
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 28 and the default all make the same call, so the result never depends on
        // kind at this level; the distinction lives only in invokeAction.
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        switch (kind) {
            case 0: invokeAction(); return unit;
            case 1: invokeAction(); return unit;
            case 2: invokeAction(); return unit;
            case 3: invokeAction(); return unit;
            case 4: invokeAction(); return unit;
            case 5: invokeAction(); return unit;
            case 6: invokeAction(); return unit;
            case 7: invokeAction(); return unit;
            case 8: invokeAction(); return unit;
            case 9: invokeAction(); return unit;
            case 10: invokeAction(); return unit;
            case 11: invokeAction(); return unit;
            case 12: invokeAction(); return unit;
            case 13: invokeAction(); return unit;
            case 14: invokeAction(); return unit;
            case 15: invokeAction(); return unit;
            case 16: invokeAction(); return unit;
            case 17: invokeAction(); return unit;
            case 18: invokeAction(); return unit;
            case 19: invokeAction(); return unit;
            case 20: invokeAction(); return unit;
            case 21: invokeAction(); return unit;
            case 22: invokeAction(); return unit;
            case 23: invokeAction(); return unit;
            case 24: invokeAction(); return unit;
            case 25: invokeAction(); return unit;
            case 26: invokeAction(); return unit;
            case 27: invokeAction(); return unit;
            case 28: invokeAction(); return unit;
            default: invokeAction(); return unit;
        }
    }

    // kinds 12, 15, 18 and 21 expect a non-null action; all others skip a null one
    public final void invokeAction() {
        int k = this.kind;
        Function0 fn = this.action;
        // Cases appear out of numeric order, and default sits between 16 and 24. A switch matches
        // by value, so this order has no effect, and default still catches only values with no
        // case label.
        switch (k) {
            // With a null fn, this unguarded call throws NullPointerException before reaching
            // break, and the exception propagates out of invoke.
            case 18:
                fn.invoke();
                break;
            case 11:
                // Kind 11 shows the shape most cases share: a null action is skipped and the
                // method returns normally.
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 4:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 17:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 25:
                {
                    if (fn != null) {
                        fn.invoke();
                    }
                    break;
                }
            case 10:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 3:
                {
                    if (fn != null) {
                        fn.invoke();
                    }
                    break;
                }
            case 12:
                // Like kind 18, this kind calls the action with no null guard.
                fn.invoke();
                break;
            case 28:
                {
                    if (fn != null) {
                        fn.invoke();
                    }
                    break;
                }
            case 19:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 5:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 27:
                {
                    if (fn != null) {
                        fn.invoke();
                    }
                    break;
                }
            case 13:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 6:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 26:
                {
                    if (fn != null) {
                        fn.invoke();
                    }
                    break;
                }
            case 0:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 20:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 7:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 21:
                {
                    fn.invoke();
                    break;
                }
            case 8:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 22:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 23:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 1:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 9:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 2:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 15:
                {
                    fn.invoke();
                    break;
                }
            case 14:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 16:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            // Catches any kind without its own label, such as 29 or -1; like most cases, it skips
            // a null action.
            default:
                if (fn != null) {
                    fn.invoke();
                }
                break;
            case 24:
                if (fn != null) {
                    fn.invoke();
                }
                break;
        }
    }
}

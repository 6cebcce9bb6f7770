/*
 * Wraps one no-argument callback so it can be handed to code that expects a Function0: invoking it
 * runs the callback once and returns Unit. The variant number picks a switch branch in both invoke
 * and runCallback, but every branch ends in the same call, so variants differ only in how a null
 * callback is treated. The callback is invoked on the caller's thread with no caching or
 * deduplication, so two invocations produce two calls.
 */
package app.player;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClickHandler extends Lambda implements Function0 {
    /**
     * Selects the branch in runCallback; values outside 0..28 land in the default branch, which
     * behaves like the guarded cases.
     */
    public final int variant;
    /**
     * May be null for every variant except 2, and in those variants a null callback makes the call
     * a no-op.
     */
    public final Function0 callback;

    /**
     * super(0) records an arity of zero for the Lambda base, matching Function0.
     */
    public ClickHandler(Function0 callback, int variant) {
        super(0);
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // All three branches delegate to runCallback, so variant 0, variant 1 and every other
        // value reach the same code, and the switch here does not change the result.
        switch (this.variant) {
            case 0:
                runCallback();
                return Unit.INSTANCE;
            case 1:
                runCallback();
                return Unit.INSTANCE;
            default:
                runCallback();
                return Unit.INSTANCE;
        }
    }

    /**
     * Reads the field once into a local and invokes it if present; for example, variant 7 with a
     * null callback returns without doing anything.
     */
    public final void runCallback() {
        Function0 callback = this.callback;
        switch (this.variant) {
            case 0:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 1:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 2:
                // Variant 2 is the only branch that calls the callback without a null guard, so
                // constructing it with null makes each invocation throw NullPointerException.
                callback.invoke();
                break;
            case 3:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 4:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 5:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 6:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 7:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 8:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 9:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 10:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 11:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 12:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 13:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 14:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 15:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 16:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 17:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 18:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 19:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 20:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 21:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 22:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 23:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 24:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 25:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 26:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 27:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            case 28:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            // Covers negative variants and anything above 28, with the same guarded call as the
            // numbered cases.
            default:
                if (callback != null) {
                    callback.invoke();
                }
                break;
        }
    }
}

/*
 * A no-argument callback that, when invoked, passes the stored value to onValue, then calls
 * onDone, skips whichever of the two is null, and returns Unit. Both variant branches run the same
 * steps, so variant never changes the outcome.
 */
package app.player;

public final class ChainedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 onValue;
    public final Object value;
    public final kotlin.jvm.functions.Function0 onDone;

    public ChainedCallback(kotlin.jvm.functions.Function1 onValue, Object value, kotlin.jvm.functions.Function0 onDone, int variant) {
        super(0);
        this.variant = variant;
        this.onValue = onValue;
        this.value = value;
        this.onDone = onDone;
    }

    /**
     * onValue always runs before onDone, and if onValue throws, onDone is not reached.
     */
    public final void runCallbacks() {
        switch (this.variant) {
            case 0:
                if (this.onValue != null) {
                    this.onValue.invoke(this.value);
                }
                if (this.onDone != null) {
                    this.onDone.invoke();
                }
                break;
            default:
                if (this.onValue != null) {
                    this.onValue.invoke(this.value);
                }
                if (this.onDone != null) {
                    this.onDone.invoke();
                }
                break;
        }
    }

    @Override
    public final Object invoke() {
        // Every variant delegates to runCallbacks, so Unit is returned only after the callbacks
        // have run.
        switch (this.variant) {
            case 0:
                runCallbacks();
                return kotlin.Unit.INSTANCE;
            default:
                runCallbacks();
                return kotlin.Unit.INSTANCE;
        }
    }
}

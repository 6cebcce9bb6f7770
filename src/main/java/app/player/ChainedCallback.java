package app.player;

/**
 * No-argument action that first passes value to onValue and then calls onDone. Either callback may
 * be null and is then skipped.
 */
public final class ChainedCallback extends mi.k_2 implements li.a_2 {
    public final int variant;
    public final li.k_2 onValue;
    public final Object value;
    public final li.a_2 onDone;

    public ChainedCallback(li.k_2 onValue, Object value, li.a_2 onDone, int variant) {
        super(0);
        this.variant = variant;
        this.onValue = onValue;
        this.value = value;
        this.onDone = onDone;
    }

    /**
     * Order matters. The value is delivered before onDone runs, so a dismiss in onDone cannot come
     * before the selection.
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
        switch (this.variant) {
            case 0:
                runCallbacks();
                return zh.q_2.a;
            default:
                runCallbacks();
                return zh.q_2.a;
        }
    }
}

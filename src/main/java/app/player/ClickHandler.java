package app.player;

/**
 * No-argument click wrapper. Every variant invokes the callback.
 */
public final class ClickHandler extends mi.k_2 implements li.a_2 {
    public final int variant;
    public final li.a_2 callback;

    public ClickHandler(li.a_2 callback, int variant) {
        super(0);
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                runCallback();
                return zh.q_2.a;
            case 1:
                runCallback();
                return zh.q_2.a;
            default:
                runCallback();
                return zh.q_2.a;
        }
    }

    /**
     * All variants skip a null callback except variant 2, which calls it unconditionally and so
     * requires a non-null callback.
     */
    public final void runCallback() {
        li.a_2 callback = this.callback;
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
            default:
                if (callback != null) {
                    callback.invoke();
                }
                break;
        }
    }
}

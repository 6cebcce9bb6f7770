package tv.zenmetor.motorjs;

public class QuickJS extends com.hippo.quickjs.android.QuickJS {
    static {
        try {
            // A failed load is only printed, so later native calls may fail instead.
            System.loadLibrary("zenmetor-motorjs");
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    protected QuickJS(Builder builder) {
        super(builder, false);
    }

    public static class Builder extends com.hippo.quickjs.android.QuickJS.Builder {
        @Override
        public QuickJS build() {
            return new QuickJS(this);
        }
    }

    /**
     * Create a JSRuntime instance
     *
     * @return A new created JSRuntime
     */
    @Override
    public JSRuntime createJSRuntime() {
        // A zero native handle means the runtime could not be created.
        long runtimePointer = com.hippo.quickjs.android.QuickJS.createRuntime();
        if (runtimePointer == 0) {
            throw new IllegalStateException("Cannot create JSRuntime instance");
        }
        // Returns this package's JSRuntime so setMaxStackSize is available.
        return new JSRuntime(runtimePointer, this);
    }
    native static void setMaxStackSize(long runtimePointer, int size);
}

package tv.zenmetor.motorjs;

public class JSRuntime extends com.hippo.quickjs.android.JSRuntime {
    protected JSRuntime(long l, QuickJS qjs) {
        super(l, qjs);
    }

    /**
     * Set the runtime's stack size limit.
     * Only positive number and -1 are accepted.
     */
    public synchronized void setMaxStackSize(int acceptedSize) {
        checkClosed();
        // Rejects 0 and anything below -1, so only -1 or a positive size reaches native code.
        if (acceptedSize == 0 || acceptedSize < -1) {
            throw new IllegalArgumentException("Only positive number and -1 are accepted as malloc limit");
        }
        QuickJS.setMaxStackSize(pointer, acceptedSize);
    }
    /**
     * Create a JSContext instance
     *
     * @return a new created JSContext
     */
    @Override
    public synchronized JSContext createJSContext() {
        checkClosed();
        // A zero native handle means the context could not be created.
        long contextPointer = com.hippo.quickjs.android.QuickJS.createContext(pointer);
        if (contextPointer == 0) {
            throw new IllegalStateException("Cannot create JSContext instance");
        }
        // Returns this package's JSContext subclass, bound to this runtime.
        return new JSContext(contextPointer, quickJS, this);
    }
}

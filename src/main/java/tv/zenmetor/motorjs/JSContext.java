/*
 * Subclasses the QuickJS context without adding behaviour; only this package and subclasses can
 * call the constructor.
 */
package tv.zenmetor.motorjs;

/**
 * The SmartLib engine's script context, made by {@link JSRuntime#createJSContext()}.
 */
public class JSContext extends com.hippo.quickjs.android.JSContext {
    protected JSContext(long pointer, com.hippo.quickjs.android.QuickJS quickJS, com.hippo.quickjs.android.JSRuntime runtime) {
        super(pointer, quickJS, runtime);
    }
}

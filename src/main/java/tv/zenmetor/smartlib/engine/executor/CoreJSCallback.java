/*
 * A single-method interface, so a lambda can supply the code run with the object.
 */
package tv.zenmetor.smartlib.engine.executor;

import com.hippo.quickjs.android.JSObject;

/**
 * Code run on the engine's executor with a script object.
 */
public interface CoreJSCallback {
    void run(JSObject jsObject);
}

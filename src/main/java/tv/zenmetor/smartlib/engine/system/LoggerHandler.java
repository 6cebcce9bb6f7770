/*
 * Sends log lines to the Android log at a level given as a number. createJSObject gives the script
 * an object whose log function calls the three-argument overload on this handler.
 */
package tv.zenmetor.smartlib.engine.system;

import android.util.Log;

import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.Method;

import tv.zenmetor.motorjs.JSContext;

/**
 * Writes the engine's and the script's log lines to the Android log. Levels: 0 debug, 1 info,
 * 2 verbose, 3 error, 4 warning.
 */
public class LoggerHandler {

    public void log(int level, String tag, String text, Throwable throwable) {
        // Level 1 and any number outside 0 to 4 are logged as info.
        switch (level) {
            case 0:
                Log.d(tag, text, throwable);
                break;
            case 3:
                Log.e(tag, text, throwable);
                break;
            case 4:
                Log.w(tag, text, throwable);
                break;
            case 2:
                Log.v(tag, text, throwable);
                break;
            default:
                Log.i(tag, text, throwable);
                break;
        }
    }

    /**
     * The script side logger: log(level, tag, text).
     */
    public void log(int level, String tag, String text) {
        // A null throwable adds no stack trace to the line.
        log(level, tag, text, null);
    }

    public JSObject createJSObject(JSContext jsContext) {
        JSObject jsNativeObject = jsContext.createJSObject();
        try {
            // The method is looked up by name and parameter types at run time, so renaming or
            // changing the signature of log breaks this only when it runs.
            jsNativeObject.setProperty("log", jsContext.createJSFunction(this,
                    Method.create(Void.class, LoggerHandler.class.getMethod("log", int.class, String.class, String.class))));
        } catch (NoSuchMethodException e) {
            // If the lookup fails, the object is still returned, without a log property.
            e.printStackTrace();
        }
        return jsNativeObject;
    }
}

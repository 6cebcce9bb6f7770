/*
 * Converts values between Java and a QuickJS context. Java maps and lists are turned into script
 * objects and arrays, and converted back again by recursion. executePendingJobs runs queued jobs,
 * and create builds script objects by evaluating an expression.
 */
package tv.zenmetor.motorjs;

import com.hippo.quickjs.android.JSArray;
import com.hippo.quickjs.android.JSBoolean;
import com.hippo.quickjs.android.JSNumber;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSString;
import com.hippo.quickjs.android.JSValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversions between Java values and script values, and the script job queue.
 */
public class QuickJSUtils {

    /**
     * Converts a Java value: null gives null, strings, numbers and booleans their script type,
     * maps objects and lists arrays; a JSValue is passed as is.
     */
    public static JSValue toJS(com.hippo.quickjs.android.JSContext jsContext, Object value) {
        if (value == null) {
            return jsContext.createJSNull();
        } else if (value instanceof JSValue) {
            return (JSValue) value;
        } else if (value instanceof String) {
            return jsContext.createJSString((String) value);
        } else if (value instanceof Boolean) {
            return jsContext.createJSBoolean((Boolean) value);
        } else if (value instanceof Integer) {
            return jsContext.createJSNumber((Integer) value);
        } else if (value instanceof Number) {
            return jsContext.createJSNumber(((Number) value).doubleValue());
        } else if (value instanceof Map) {
            JSObject object = jsContext.createJSObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf, so key 1 becomes "1" and a null key becomes
                // "null".
                object.setProperty(String.valueOf(entry.getKey()), toJS(jsContext, entry.getValue()));
            }
            return object;
        } else if (value instanceof List) {
            JSArray array = jsContext.createJSArray();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                array.setProperty(i, toJS(jsContext, list.get(i)));
            }
            return array;
        }
        // Anything else, such as a Java array, a Set or a Character, is rejected here.
        throw new IllegalArgumentException("Unsupported type " + value.getClass().getName());
    }

    /**
     * Converts each argument with toJS; the arguments are taken from the engine's context.
     */
    public static JSValue[] toJSValueArray(Object[] args) {
        // The context comes from the CoreEngine instance, not from a parameter.
        com.hippo.quickjs.android.JSContext jsContext = tv.zenmetor.smartlib.engine.CoreEngine.getInstance().getJSContext();
        JSValue[] values = new JSValue[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = toJS(jsContext, args[i]);
        }
        return values;
    }

    /**
     * Converts an object's properties: whole numbers become Long, other numbers Double, objects
     * maps and arrays lists; undefined and null entries are left out.
     */
    public static Map<String, Object> toMap(com.hippo.quickjs.android.JSContext jsContext, JSObject object) {
        Map<String, Object> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        for (String key : object.keys()) {
            Object value = toJava(jsContext, object.getProperty(key));
            // undefined, null and unhandled script types all convert to null and are skipped, so
            // the key is missing from the map.
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    private static Object toJava(com.hippo.quickjs.android.JSContext jsContext, JSValue value) {
        if (value instanceof JSString) {
            return ((JSString) value).getString();
        } else if (value instanceof JSBoolean) {
            return ((JSBoolean) value).getBoolean();
        } else if (value instanceof JSNumber) {
            double number = ((JSNumber) value).getDouble();
            // A whole value such as 3.0 becomes 3L, while 2.5 stays a Double. Infinity is excluded
            // because rint leaves it unchanged, and NaN fails the equality, so it stays a Double.
            // A whole number beyond the long range, such as 1e20, is cast to Long.MAX_VALUE.
            if (number == Math.rint(number) && !Double.isInfinite(number)) {
                return (long) number;
            }
            return number;
        } else if (value instanceof JSArray) {
            JSArray array = (JSArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.getLength(); i++) {
                // Unlike map entries, null elements stay in the list, so indices still match the
                // script array.
                list.add(toJava(jsContext, array.getProperty(i)));
            }
            return list;
        } else if (value instanceof JSObject) {
            // Only objects that are not arrays get here, since arrays matched the branch above.
            return toMap(jsContext, (JSObject) value);
        }
        return null;
    }

    /**
     * Runs the queued script jobs (promise reactions) until none is left.
     */
    public static void executePendingJobs(com.hippo.quickjs.android.JSContext jsContext) {
        // Jobs queued by running jobs are picked up too, because the loop stops only when the
        // queue is empty.
        while (jsContext.executePendingJob()) {
            // run the next job
        }
    }

    /**
     * Creates an instance of the script class at the given dotted path (`new path()`).
     */
    public static JSObject create(com.hippo.quickjs.android.JSContext jsContext, String path) {
        // The text is evaluated as script, so a path such as a.b.C gives new a.b.C(), and it must
        // name a reachable constructor. "create.js" is the file name script errors will show.
        return jsContext.evaluate("new " + path + "()", "create.js", JSObject.class);
    }
}

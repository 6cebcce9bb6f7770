/*
 * Builds a set of streaming-session options inside the shared JS context. The constructor queues
 * creation of a smartlib.StreamingSessionOptions JS object on the engine executor. Each option
 * call then queues a call to that object's option function, with the code as a number and the
 * value as a boolean, number or string. The option overloads return this, so calls can be chained,
 * and the set overloads make the same calls without returning anything. getJSObject exposes the JS
 * object so it can be passed to other JS calls.
 */
package tv.zenmetor.smartlib.session.streaming;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.executor.CoreExecutor;

public class StreamingSessionOptions
{
    /**
     * Several constants share a value: 0 for MULTICAST_ONLY, SESSION_ENABLED_IF_ZENMETOR_DOMAIN
     * and SESSION_REPORTING_MODE_DEFAULT, 1 for SESSION_ENABLED and ULTRA_LOW_LATENCY_SUPPORT, and
     * -1 for two constants. The meaning of a value depends on the option it is passed with.
     */
    public static final int SESSION_DISABLED = -1;
    public static final int MULTICAST_ONLY = 0;
    public static final int SESSION_ENABLED = 1;
    public static final int PIP_SESSION = 2;
    public static final int REQUEST_DIVERSITY = 101;
    public static final int REQUEST_NANO_CDN = 102;
    public static final int REQUEST_ZENMETOR_CDN = 103;
    public static final int REQUEST_REDIRECT_THIRD_PARTY_CDN = 100;
    public static final int SESSION_ENABLED_IF_ZENMETOR_DOMAIN = 0;
    public static final int LEGACY_MULTICAST_ONLY = 1000;
    public static final int REQUEST_DIVERSITY_DYNAMIC_FAILOVER = 105;
    public static final int REQUEST_LOCAL_NANO_CDN_IF_CONNECTED_TO_WIFI = 104;
    public static final int ULTRA_LOW_LATENCY_SUPPORT = 1;
    public static final int SESSION_KEEPALIVE = 200;
    public static final int SESSION_TEARDOWN = 201;
    public static final int SESSION_REPORTING_MODE = 202;
    public static final int SESSION_REPORTING_MODE_DISABLED = -1;
    public static final int SESSION_REPORTING_MODE_DEFAULT = 0;
    public static final int SESSION_REPORTING_MODE_KEEPALIVE_TEARDOWN = 1;
    public static final int SESSION_REPORTING_MODE_METRICS_RECEIVER = 2;
    public static final int USERAGENT_AD_EVENT = 300;

    public CoreExecutor coreExecutor;
    public JSContext jsContext;
    /**
     * Assigned by initJsObject on the executor; null until that queued task has run.
     */
    public JSObject jsObject;

    public StreamingSessionOptions()
    {
        coreExecutor = CoreEngine.getInstance().getCoreExecutor();
        jsContext = CoreEngine.getInstance().getJSContext();

        // Queued before the constructor returns, so it is submitted ahead of any option call made
        // on this instance.
        coreExecutor.execute(() -> initJsObject());
    }

    public static StreamingSessionOptions create()
    {
        return new StreamingSessionOptions();
    }

    public void set(int option, boolean value) { option(option, value); }
    public void set(int option, int value) { option(option, value); }
    public void set(int option, String value) { option(option, value); }

    /**
     * Returns this before the value reaches JS; the option takes effect only when the executor
     * runs the queued task.
     */
    public StreamingSessionOptions option(int option, boolean value)
    {
        coreExecutor.execute(() -> setBooleanOption(option, value));
        return this;
    }
    public StreamingSessionOptions option(int option, int value)
    {
        coreExecutor.execute(() -> setIntOption(option, value));
        return this;
    }
    public StreamingSessionOptions option(int option, String value)
    {
        coreExecutor.execute(() -> setStringOption(option, value));
        return this;
    }

    public JSObject getJSObject() { return jsObject; }

    private void initJsObject()
    {
        jsObject = QuickJSUtils.create(jsContext, "smartlib.StreamingSessionOptions");
    }

    private void setBooleanOption(int option, boolean value)
    {
        // The option code always goes to JS as a number; the three setters differ only in the JS
        // type of the value.
        jsObject.getProperty("option").cast(JSFunction.class)
                .invoke(jsObject, jsContext.createJSNumber(option), jsContext.createJSBoolean(value));
    }
    private void setIntOption(int option, int value)
    {
        jsObject.getProperty("option").cast(JSFunction.class)
                .invoke(jsObject, jsContext.createJSNumber(option), jsContext.createJSNumber(value));
    }
    private void setStringOption(int option, String value)
    {
        jsObject.getProperty("option").cast(JSFunction.class)
                .invoke(jsObject, jsContext.createJSNumber(option), jsContext.createJSString(value));
    }
}

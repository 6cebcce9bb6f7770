/*
 * Holds the outcome of a getURL request as read from a JS result object. The constructor copies
 * url, errorCode, detailedErrorCode and detailedErrorMessage out of that object straight away, on
 * whichever thread builds it. The readable error message and the fallback URL list are fetched
 * later, through tasks queued on the engine executor. The JS object is kept for the fallback
 * query, and the constants name error codes grouped in blocks of hundreds.
 */
package tv.zenmetor.smartlib.session.streaming;

import com.hippo.quickjs.android.JSArray;
import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSNumber;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSString;
import com.hippo.quickjs.android.JSValue;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.smartlib.engine.CoreEngine;
import tv.zenmetor.smartlib.engine.executor.CoreExecutor;

public class StreamingSessionResult
{
    /**
     * RESULT_NO_ERROR and RESULT_NO_DETAILED_ERROR share the value 0, and
     * RESULT_DETAILED_ERROR_PARSING_ERROR is -1.
     */
    public static final int RESULT_NO_ERROR = 0;
    public static final int RESULT_DETAILED_ERROR_PARSING_ERROR = -1;

    public static final int RESULT_NO_DETAILED_ERROR = 0;

    public static final int RESULT_NO_STREAMING_URL_FOUND = 3100;
    public static final int RESULT_CDN_RESPONSE_UNREADABLE = 3101;
    public static final int RESULT_REQUESTED_URL_NOT_FOUND_ON_CDN = 3102;
    public static final int RESULT_REQUESTED_URL_NOT_FOUND_ON_NANOCDN = 3103;
    public static final int RESULT_REQUESTED_URL_CDN_ERROR = 3104;

    public static final int RESULT_NANOCDN_SESSION_LIMIT_REACHED = 3201;
    public static final int RESULT_NANOCDN_SESSION_LIMIT_REACHED_ON_REQUESTED_CHANNEL = 3202;
    public static final int RESULT_NANOCDN_SERVICE_UNAVAILABLE = 3203;
    public static final int RESULT_NANOCDN_CHANNEL_UNAVAILABLE = 3204;
    public static final int RESULT_NANOCDN_REQUEST_LOCAL_IF_CONNECTED_TO_WIFI_NOT_ALLOWED = 3205;
    public static final int RESULT_NANOCDN_RESPONSE_UNREADABLE = 3206;

    public static final int RESULT_API_PARAMETER_FORMAT_ERROR = 3400;
    public static final int RESULT_API_NOT_INITIALIZED = 3401;

    public static final int RESULT_SESSION_HAS_BEEN_STOPPED_DURING_REQUEST = 3500;
    public static final int RESULT_REQUEST_ALREADY_DONE = 3501;


    public String url;
    public int errorCode;

    public int detailedErrorCode;
    public String detailedErrorMessage;

    public CoreExecutor coreExecutor;
    public JSContext jsContext;

    public JSObject jsObject;

    public StreamingSessionResult(JSObject result)
    {
        coreExecutor = CoreEngine.getInstance().getCoreExecutor();
        jsContext = CoreEngine.getInstance().getJSContext();

        jsObject = result;

        // Each property is cast to a fixed JS type: url and detailedErrorMessage must be strings,
        // and the two codes must be numbers.
        url = result.getProperty("url").cast(JSString.class).getString();
        errorCode = result.getProperty("errorCode").cast(JSNumber.class).getInt();
        detailedErrorCode = result.getProperty("detailedErrorCode").cast(JSNumber.class).getInt();
        detailedErrorMessage = result.getProperty("detailedErrorMessage").cast(JSString.class).getString();
    }


    // ---------- Getters
    public int getErrorCode() { return errorCode; }
    public int getDetailedErrorCode() { return detailedErrorCode; }
    public String getDetailedErrorMessage() { return detailedErrorMessage; }
    /**
     * Returns the initial empty string unless the queued lookup has stored a message by the time
     * execute returns.
     */
    public String getErrorMessage()
    {
        AtomicReference<String> errorMessageRef = new AtomicReference<>("");
        coreExecutor.execute(() -> fetchErrorMessage(errorMessageRef));
        return errorMessageRef.get();
    }

    /**
     * Only errorCode decides; a result with errorCode 0 and detailedErrorCode -1 still reports no
     * error.
     */
    public boolean isError() { return errorCode != RESULT_NO_ERROR; }
    public String getURL() { return url; }

    /**
     * The list starts empty and is filled in place by the queued task, so it stays empty if that
     * task has not run by the time execute returns.
     */
    public ArrayList<String> getFallbackURLList()
    {
        AtomicReference<ArrayList<String>>   fallbackURLsRef = new AtomicReference<>(new ArrayList<>());
        coreExecutor.execute(() -> fetchFallbackUrls(fallbackURLsRef));

        return fallbackURLsRef.get();
    }

    // ----------- JS Motor Request
    private void fetchErrorMessage(AtomicReference<String> errorMessageRef)
    {
        // The message comes from a static JS function called with a null this and with errorCode;
        // detailedErrorCode plays no part in it.
        JSString jsErrorMessage = jsContext.getGlobalObject().getProperty("smartlib").cast(JSObject.class)
                .getProperty("StreamingSessionResult").cast(JSObject.class)
                .getProperty("getErrorMessage").cast(JSFunction.class)
                .invoke(null, jsContext.createJSNumber(errorCode)).cast(JSString.class);
        errorMessageRef.set(jsErrorMessage.getString());
    }

    private void fetchFallbackUrls(AtomicReference<ArrayList<String>> fallbackURLsRef)
    {
        JSArray fallbackUrlArray = jsObject.getProperty("getFallbackURLList").cast(JSFunction.class)
                .invoke(jsObject).cast(JSArray.class);
        // The length is re-read on every pass, and each element must be a JS string.
        for (int i = 0; i < fallbackUrlArray.getLength(); ++i)
            fallbackURLsRef.get().add(fallbackUrlArray.getProperty(i).cast(JSString.class).getString());
    }


    @Override
    public String toString()
    {
        // The labels carry an m prefix that the field names lack; jsObject and the executor fields
        // are left out of the output.
        return "StreamingSessionResult{" +
                "mURL='" + url + '\'' +
                ", mErrorCode=" + errorCode +
                ", mDetailedErrorCode=" + detailedErrorCode +
                ", mDetailedErrorMessage='" + detailedErrorMessage + '\'' +
                '}';
    }
}

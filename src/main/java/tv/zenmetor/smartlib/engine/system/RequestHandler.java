/*
 * Gives JavaScript blocking HTTP GET and POST through OkHttp. createJSObject binds get and post to
 * this handler. Each call converts the JS headers object to a string map, builds a Request and a
 * fresh OkHttpClient with the given timeout, runs the call synchronously through GetRequest or
 * PostRequest, and hands the RequestResult, converted to a JS object, to the JS callback. Failures
 * while the call runs do not reach JS as exceptions; the result then carries status -1 with an
 * empty body and message. All clients share one static connection pool.
 */
package tv.zenmetor.smartlib.engine.system;

import android.content.Context;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.engine.executor.CoreWorker;

public class RequestHandler {

    /**
     * Shared by every client from createClient, so connections are reused across requests even
     * though each request gets its own client; up to 15 idle connections are kept, each evicted
     * after 5 minutes idle.
     */
    public static final ConnectionPool connectionPool =
            new ConnectionPool(
                    15,
                    5,
                    TimeUnit.MINUTES);

    public JSContext jsContext;

    public RequestHandler(Context context, JSContext jsContext){
        this.jsContext = jsContext;
    }

    /**
     * Redirects are not followed, so a 3xx reaches JS with its own status and Location header. The
     * single timeout, in milliseconds, applies to connect, write and read alike: 3000 gives each
     * phase up to 3 s, and 0 means no timeout in OkHttp.
     */
    public final OkHttpClient createClient(int timeoutMS){
        OkHttpClient baseClient = new OkHttpClient();

        return baseClient.newBuilder()
                .followRedirects(false)
                .connectTimeout(timeoutMS, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMS, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMS, TimeUnit.MILLISECONDS)
                .connectionPool(connectionPool)
                .build();
    }

    /**
     * The source is a map, so each name is added once; OkHttp checks header names and values and
     * throws on illegal characters.
     */
    public final Headers buildHeaders(Map<String, String> headersMap) {
        Headers.Builder headersBuilder = new Headers.Builder();
        for(Map.Entry<String, String> header : headersMap.entrySet()) {
            headersBuilder.add(header.getKey(), header.getValue());
        }
        return headersBuilder.build();
    }

    public GetRequest createGetRequest(String url, Map<String, String> headersMap, int timeout) {
        Request request = new Request.Builder()
                .url(url)
                .headers(buildHeaders(headersMap))
                .build();

        OkHttpClient client = createClient(timeout);

        return new GetRequest(client.newCall(request));
    }

    /**
     * The body string is posted as given, with a client built the same way as for GET.
     */
    public PostRequest createPostRequest(String url, Map<String, String> headersMap, String body, int timeout) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("text"), body))
                .headers(buildHeaders(headersMap))
                .build();

        OkHttpClient client = createClient(timeout);

        return new PostRequest(client.newCall(request));
    }

    public JSObject createJSObject(){
        JSObject jsNativeObject = this.jsContext.createJSObject();
        try {
            jsNativeObject.setProperty(
                    "get",
                    jsContext.createJSFunction(
                            this,
                            Method.create(
                                    Void.class,
                                    RequestHandler.class.getMethod(
                                            "get",
                                            String.class,
                                            JSValue.class,
                                            int.class,
                                            JSValue.class))));
            jsNativeObject.setProperty(
                    "post",
                    jsContext.createJSFunction(
                            this,
                            Method.create(
                                    Void.class,
                                    RequestHandler.class.getMethod(
                                            "post",
                                            String.class,
                                            JSValue.class,
                                            String.class,
                                            int.class,
                                            JSValue.class))));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return jsNativeObject;
    }

    /**
     * Blocks the calling thread until the request finishes or times out, then calls the callback
     * with null as this and the result object as its only argument. A headers value that is not a
     * JS object fails before any request is made; a callback that is not a function fails only
     * after the request has run.
     */
    public void get(String url, JSValue headers, int timeout, JSValue callbackParam){
        Map<String, String> requestHeaders = parseHeaders(headers.cast(JSObject.class));
        GetRequest request = this.createGetRequest(url, requestHeaders, timeout);

        RequestResult result = request.execute();
        JSObject resultObject = result.toJSObject(this.jsContext);
        final JSFunction callbackFunc = callbackParam.cast(JSFunction.class);
        callbackFunc.invoke(null, new JSValue[]{resultObject});
    }

    /**
     * Same flow as get, with a request body; once the request is built, the callback is called
     * with the result whether or not the HTTP call succeeded.
     */
    public void post(String url, JSValue headers, String body, int timeout, JSValue callbackParam){
        Map<String, String> requestHeaders = parseHeaders(headers.cast(JSObject.class));

        PostRequest request = this.createPostRequest(url, requestHeaders, body, timeout);

        RequestResult result = request.execute();
        JSObject resultObject = result.toJSObject(this.jsContext);
        final JSFunction callbackFunc = callbackParam.cast(JSFunction.class);
        callbackFunc.invoke(null, new JSValue[]{resultObject});
    }

    /**
     * Entries whose converted value is not a Java String are dropped, so JS must pass header
     * values as strings.
     */
    public final Map<String, String> parseHeaders(JSObject headers){
        Map<String, Object> headersObject = QuickJSUtils.toMap(jsContext, headers);
        Map<String, String> finalHeaders = new HashMap<String, String>();
        for (String key: headersObject.keySet()){
            Object valuesRaw = headersObject.get(key);
            if (valuesRaw instanceof String){
                finalHeaders.put(key, (String)valuesRaw);
            }
        }
        return finalHeaders;
    }

    public static class GetRequest implements CoreWorker.WorkerTask {
        public Call call;
        public GetRequest(Call call) {
            this.call = call;
        }

        /**
         * Never throws: any exception from executing or reading is printed and the defaults stand,
         * so statusCode -1 marks a request that got no response. A Call runs only once, so a
         * second execute on the same object also ends in the -1 result. Header names are
         * lower-cased and only the first value of each name is kept, so two Set-Cookie lines yield
         * just the first under set-cookie.
         */
        public RequestResult execute() {
            String responseBody = "";
            Map<String, String> headers = new HashMap<String, String>();
            int statusCode = -1;
            String message = "";

            Response response = null;
            okhttp3.ResponseBody responseBodyObj = null;
            try {
                response = call.execute();
                Headers responseHeaders = response.headers();
                for (String header : responseHeaders.names()) {
                    headers.put(header.toLowerCase(), response.headers(header).get(0));
                }
                statusCode = response.code();
                message = response.message();
                responseBodyObj = response.body();
                if (responseBodyObj != null){
                    responseBody = responseBodyObj.string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body and response are closed outside the try so that they are released even when
            // reading the body failed.
            if (responseBodyObj!=null){
                try {
                    responseBodyObj.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (response!=null){
                try {
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new RequestResult(responseBody, headers, statusCode, message);
        }

        @Override
        public void cancel() {
            if (call!=null){
                try {
                    call.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static class PostRequest implements CoreWorker.WorkerTask {
        public Call call;
        public PostRequest(Call call) {

            this.call = call;
        }

        /**
         * Behaves like GetRequest.execute: it never throws, keeps one lower-cased value per header
         * name, and reports -1 when no response arrives.
         */
        public RequestResult execute() {
            String responseBody = "";
            Map<String, String> headers = new HashMap<String, String>();
            int statusCode = -1;
            String message = "";

            Response response = null;
            okhttp3.ResponseBody responseBodyObj = null;
            try {
                response = call.execute();
                Headers responseHeaders = response.headers();
                for (String header : responseHeaders.names()) {
                    headers.put(header.toLowerCase(), response.headers(header).get(0));
                }
                statusCode = response.code();
                message = response.message();
                responseBodyObj = response.body();
                if (responseBodyObj != null){
                    responseBody = responseBodyObj.string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (responseBodyObj!=null){
                try {
                    responseBodyObj.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (response!=null){
                try {
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new RequestResult(responseBody, headers, statusCode, message);
        }

        @Override
        public void cancel() {
            if (call!=null){
                try {
                    call.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holder handed to JS; toJSObject builds an object with body, headers, statusCode and message,
     * with each header as a string property and an empty headers object when mHeaders is null.
     */
    public static class RequestResult implements CoreWorker.WorkerResult {

        public String mBody;
        public Map<String, String> mHeaders;
        public int mStatusCode;
        public String mMessage;

        public RequestResult(String body, Map<String, String> headers, int statusCode, String message) {
            this.mBody = body;
            this.mHeaders = headers;
            this.mStatusCode = statusCode;
            this.mMessage = message;
        }

        @Override
        public JSObject toJSObject(JSContext jsContext) {
            JSObject result = jsContext.createJSObject();
            JSObject headersObject = jsContext.createJSObject();
            if (mHeaders != null) {
                for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                    headersObject.setProperty(header.getKey(), jsContext.createJSString(header.getValue()));
                }
            }
            result.setProperty("body", QuickJSUtils.toJS(jsContext, mBody));
            result.setProperty("headers", headersObject);
            result.setProperty("statusCode", jsContext.createJSNumber(mStatusCode));
            result.setProperty("message", jsContext.createJSString(mMessage));

            return result;
        }

        @Override
        public String toString() {
            return "RequestResult{" +
                    "mBody='" + mBody + '\'' +
                    ", mHeaders=" + mHeaders +
                    ", mStatusCode=" + mStatusCode +
                    ", mMessage='" + mMessage + '\'' +
                    '}';
        }
    }
}

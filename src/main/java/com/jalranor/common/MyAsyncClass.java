/*
 * Runs one HTTP request per task with OkHttp and reports back through an AsyncInterface listener.
 * onPreExecute shows the progress view and notifies the listener; doInBackground may answer from a
 * cached response stored through DatabaseRoom, otherwise it sends a GET or POST built from the
 * listener's body and headers; onPostExecute hides the progress view and calls onSuccess or
 * onError. doInBackground passes its outcome to onPostExecute through the result and error_msg
 * fields, not through its return value. Bodies that reach the listener are written back to the URL
 * store for later cache checks.
 */
package com.jalranor.common;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.jalranor.R;
import com.jalranor.database.DatabaseRoom;
import com.jalranor.models.UrlModel;
import com.jalranor.utils.Config;
import com.jalranor.utils.UtilMethods;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Each instance runs once, as AsyncTask allows.
 */
public class MyAsyncClass extends AsyncTask<Void, Void, Integer> {

    /**
     * Request type codes: POST sends a body, any other value except -1 is sent as GET, and -1
     * skips the request entirely.
     */
    public final static int GET = 11011;
    public final static int POST = 11111;
    /**
     * Maximum age in milliseconds for a stored response to be reused; an entry counts as fresh
     * only while its age is strictly below this.
     */
    private final long CATCHUP_INTERVAL = 0;
    private final Context mContext;
    private final int requestType;
    private final String requestUrl;
    private final View progressBar;
    RequestBody requestBody;
    HashMap<String, String> requestHeaders;
    /**
     * Message passed to onError; set next to result = 0 at each failure point.
     */
    String error_msg = "";
    /**
     * Lets onPostExecute skip all UI work and callbacks once the context has been collected.
     */
    private WeakReference<Context> weakReference;
    private final AsyncInterface listener;
    /**
     * 1 on success, 0 on failure; it keeps the int default 0 when the request is skipped, which
     * onPostExecute reports through onError with an empty message.
     */
    private int result;
    private onCancelAsyncTask onCancelAsyncTask;

    /**
     * The context serves resource strings, the database and the liveness check; listener and
     * progressBar may be null, and each use is guarded.
     */
    public MyAsyncClass(Context context, int requestType, String requestUrl, View progressBar, AsyncInterface listener) {
        this.mContext = context;
        this.requestType = requestType;
        this.requestUrl = requestUrl;
        this.progressBar = progressBar;
        this.listener = listener;

        weakReference = new WeakReference<Context>(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Runs on the UI thread before doInBackground, so the progress view shows before any
        // network work.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onPreExecute();
        }
    }


    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            // Only URLs containing "http" with a type other than -1 are handled; otherwise nothing
            // runs and result stays 0.
            if (requestUrl != null && requestType != -1 && requestUrl.contains("http")) {
                UtilMethods.LogMethod("response_requestUrl", String.valueOf(requestUrl));
                UrlModel slots = DatabaseRoom.with(mContext).getUrlModel(requestUrl);
                UtilMethods.LogMethod("response_res_catch", String.valueOf(slots));
                // Cached responses are only considered for GET requests outside these endpoints
                if (slots != null && requestType == GET && !requestUrl.contains("search_result")
                        && !requestUrl.contains("plus/getchanneldetails")
                        && !requestUrl.contains("endpoint/dynamic_content/home_banner")
                        && !requestUrl.contains("endpoint/channel_users/favorite_shows")
                        && !requestUrl.contains("nand/getResumeVideos")
                        && !requestUrl.contains("endpoint/channel_users/resume_watching_grouped")
                        && !requestUrl.contains("plus/show")
                        && !requestUrl.contains("plus/getchanneldetails")
                        && !requestUrl.contains("api/auth/profile")
                        && !requestUrl.contains("nand/fullVideo")
                        && !requestUrl.contains("endpoint/general_settings/apps_version")
                        && !requestUrl.contains("endpoint/shorten_url/generate")
                ) {
                    // A timestamp of -1 marks an entry with no usable time and always forces a
                    // network fetch.
                    long last_update_time = slots.getLast_updated_time();


                    UtilMethods.LogMethod("response_res_currentTimeMillis", String.valueOf(System.currentTimeMillis()));
                    UtilMethods.LogMethod("response_res_difference", String.valueOf(System.currentTimeMillis() - last_update_time));

                    String json_response = slots.getResponse();
                    // Fresh hit: an entry stored at 1000 and read at 1500 is 500 ms old and is
                    // used only if CATCHUP_INTERVAL exceeds 500. The listener then parses the
                    // stored body on this background thread, result becomes 1 and no request is
                    // sent.
                    if (last_update_time != -1 && System.currentTimeMillis() - last_update_time < CATCHUP_INTERVAL && json_response != null) {
                        if (listener != null) {
                            listener.parseJson(json_response);
                        }
                        result = 1;
                        return null;
                    }
                }
                UtilMethods.LogMethod("response_res_further", "response_res_further");

                // Body and headers are asked from the listener here, on the background thread,
                // only when no cached response was used.
                if (listener != null) {
                    requestBody = listener.setParams();
                }

                if (listener != null) {
                    requestHeaders = listener.setHeaders();
                }

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(Config.serverUrl(requestUrl));

                if (requestType == POST) {
                    // POST sends the listener's body as given; if it is null the builder throws
                    // and the catch below reports an internal server error.
                    requestBuilder.post(requestBody);
                    UtilMethods.LogMethod("response_requestBody", String.valueOf(requestBody));
                } else {
                    requestBuilder.get();
                }

                if (requestHeaders != null) {
                    for (String key : requestHeaders.keySet()) {
                        String value = requestHeaders.get(key);
                        // Headers with null values are skipped; header() replaces an earlier value
                        // for the same name.
                        if (value != null) {
                            requestBuilder.header(key, value);
                        }

                    }
                }


                Request request = requestBuilder.build();

                // A new client with three-minute connect, read and write timeouts and basic
                // logging is built for every request.
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);

                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(3, TimeUnit.MINUTES)
                        .readTimeout(3, TimeUnit.MINUTES)
                        .writeTimeout(3, TimeUnit.MINUTES)
                        .addInterceptor(loggingInterceptor)
                        .build();

                Response response = okHttpClient.newCall(request).execute();

                // OkHttp leaves networkResponse() null when no network response took place; that,
                // or a missing body, counts as an unknown error.
                if (response.networkResponse() != null && response.body() != null) {


                    int status = response.networkResponse().code();
                    UtilMethods.LogMethod("response_status", String.valueOf(status));
                    // 200, 403 and 422 all pass their bodies to the listener, count as success and
                    // get stored, so the listener must tell error payloads apart; any other status
                    // fails with the no-internet message.
                    if (status == 200 || status == 403 || status == 422) {
                        String body = response.body().string();
                        // An empty body is a failure with the null-JSON message and is neither
                        // parsed nor stored.
                        if (!body.equalsIgnoreCase("")) {
                            UtilMethods.LogMethod("response_res", body);
                            if (listener != null) {
                                listener.parseJson(body);
                            }


                            // Stored after parseJson succeeds, for POST responses as well as GET;
                            // a throwing listener skips the store.
                            insertInToCatchup(requestUrl, body);
                            response.body().close();
                            result = 1;
                        } else {
                            result = 0;
                            error_msg = mContext.getString(R.string.str_error_json_null);
                        }

                    } else {
                        result = 0;
                        error_msg = mContext.getString(R.string.str_error_no_internet);
                    }
                } else {
                    result = 0;
                    error_msg = mContext.getString(R.string.str_error_unknown);
                }
            }
        } catch (Exception e) {
            // Any exception, including timeouts, I/O errors and exceptions thrown by the listener,
            // maps to the internal-server-error message.
            result = 0;
            e.printStackTrace();
            UtilMethods.LogMethod("response_eeeee", String.valueOf(e));
            error_msg = mContext.getString(R.string.str_error_internal_server_error);
        }
        return -1;
    }

    @Override
    protected void onCancelled() {
        UtilMethods.LogMethod("response_onCancelled", "onCancelled");
        if (onCancelAsyncTask != null) {
            onCancelAsyncTask.onCancel();
        }
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Integer data) {
        super.onPostExecute(data);
        UtilMethods.LogMethod("response_onPostExecute", "onPostExecute");
        // Once the context has been collected, the progress view stays visible and the listener is
        // not called.
        if (weakReference.get() != null) {

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (listener != null) {
                // Decides by the result field; the Integer passed in is not read.
                if (result == 1) {
                    listener.onSuccess();
                } else if (result == 0) {
                    listener.onError(error_msg);
                } else {
                    error_msg = mContext.getString(R.string.str_error_unknown);
                    listener.onError(error_msg);
                }
            }
        }
    }

    public void setOnCancelListener(onCancelAsyncTask onCancelAsyncTask) {
        this.onCancelAsyncTask = onCancelAsyncTask;
    }

    /**
     * Call order: onPreExecute on the UI thread, then setParams and setHeaders on the background
     * thread and parseJson there too, then onSuccess or onError on the UI thread.
     */
    public interface AsyncInterface {

        void onPreExecute();

        void parseJson(String json);

        RequestBody setParams();

        HashMap<String, String> setHeaders();

        void onSuccess();

        void onError(String msg);
    }


    /**
     * Notified from onCancelled when the task is cancelled.
     */
    public interface onCancelAsyncTask {
        void onCancel();
    }


    /**
     * Writes the body for requestUrl with the current time as its timestamp through
     * updateUrlModel; URLs containing "1000" are never stored.
     */
    private void insertInToCatchup(String requestUrl, String json_response) {


        if (requestUrl.contains("1000")) {
            return;
        }


        UrlModel slots = new UrlModel();
        slots.setUrl(requestUrl);
        slots.setResponse(json_response);
        slots.setLast_updated_time(System.currentTimeMillis());


        DatabaseRoom.with(mContext)
                .updateUrlModel(slots);
    }

}

/*
 * Runs one of three background jobs, chosen by the constructor used: an HTTP fetch with no request
 * body (type 0), a gzip-compressed HTTP upload with extra headers (type 1), or a remote-service
 * lookup of conditional properties (type 2). The constructors reuse the same untyped fields for
 * different values, and run() casts them back according to type. HTTP outcomes are not returned to
 * the caller. Types 0 and 1 package the code, error, body and headers and post them to a
 * dispatcher, while type 2 stores a list in a shared AtomicReference and notifies its monitor.
 */
package app.analytics;

import android.os.RemoteException;
import android.text.TextUtils;

import g4.UploadResult;
import x5.AnalyticsService;
import app.cast.session.Checks;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class UploadTask implements Runnable {

    /**
     * Selects the branch in run(): 0 comes from the ServiceHolder constructor, 1 from the
     * AnalyticsImpl constructor, and 2, taken as the default, from the MeasurementManager
     * constructor.
     */
    public final int type;

    public final AnalyticsService target;

    /**
     * The URL for types 0 and 1. For type 2 it is the AtomicReference that receives the result and
     * whose monitor is locked and notified.
     */
    public final Serializable payload;

    /**
     * Raw request bytes for type 1, where null means no body is sent. It is null for type 0 and
     * the first query string for type 2.
     */
    public final Serializable body;

    /**
     * A ResponseCallback for type 1, the second query string for type 2, and the constructor's
     * last argument for type 0.
     */
    public final Object callback;

    /**
     * Checked non-empty at construction for types 0 and 1, and set to null for type 2.
     */
    public final String appId;

    /**
     * Extra request headers as a String-to-String Map for type 1, a RequestInfo for type 2, and
     * null for type 0.
     */
    public final Object headers;

    /**
     * Builds the type-2 lookup. The two strings become body and callback and are passed to the
     * service in that order.
     */
    public UploadTask(MeasurementManager measurementManager, AtomicReference atomicReference, String str, String str2, RequestInfo requestInfo) {
        this.type = 2;
        this.target = measurementManager;
        this.payload = atomicReference;
        this.appId = null;
        this.body = str;
        this.callback = str2;
        this.headers = requestInfo;
    }

    /**
     * Builds the type-1 upload. checkNotEmpty runs before the URL, body, callback and headers are
     * stored.
     */
    public UploadTask(AnalyticsImpl analyticsImpl, String str, URL url, byte[] bArr, Map map, ResponseCallback responseCallback) {
        this.type = 1;
        this.target = analyticsImpl;
        Checks.checkNotEmpty(str);
        this.payload = url;
        this.body = bArr;
        this.callback = responseCallback;
        this.appId = str;
        this.headers = map;
    }

    /**
     * Builds the type-0 fetch, which has no body and no extra headers.
     */
    public UploadTask(ServiceHolder serviceHolder, String str, URL url, com.bumptech.glide.c_2 c_2) {
        this.type = 0;
        this.target = serviceHolder;
        Checks.checkNotEmpty(str);
        this.payload = url;
        this.body = null;
        this.callback = c_2;
        this.appId = str;
        this.headers = null;
    }

    /**
     * Hands the outcome on instead of handling it here: copies code, error, body and headers into
     * a DeliverResultTask and posts it. The target is cast to ServiceHolder, which matches the
     * type-0 constructor's target.
     */
    public final void deliverResult(final int responseCode, final IOException error, final byte[] data, final Map headers) {
        TaskScheduler scheduler = ((ServiceHolder) this.target).getDispatcher();
        DeliverResultTask task = new DeliverResultTask();
        task.uploadTask = this;
        task.responseCode = responseCode;
        task.error = error;
        task.data = data;
        task.headers = headers;
        scheduler.post(task);
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                TaskScheduler scheduler = ((ServiceHub) ((ServiceHolder) this.target).hub).scheduler;
                // The hub's scheduler must be initialized and must pass its checkThread guard
                // before any connection is opened.
                ServiceHub.checkInitialized(scheduler);
                scheduler.checkThread();
                // responseCode stays 0 and headers stay null if failure comes before the response
                // is read; for example, a connect timeout delivers code 0 together with the
                // IOException.
                int responseCode = 0;
                Map<String, List<String>> headers = null;
                HttpURLConnection httpURLConnection = null;
                byte[] data;
                try {
                    URL url = (URL) this.payload;
                    // briefly takes the class lock
                    synchronized (com.google.android.gms.internal.measurement.p0_2.class) {
                    }
                    URLConnection openConnection = url.openConnection();
                    if (!(openConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    HttpURLConnection connection = (HttpURLConnection) openConnection;
                    // setDefaultUseCaches changes the default for URLConnections created
                    // afterwards, not only for this one.
                    connection.setDefaultUseCaches(false);
                    // Connecting waits up to 60 s and each read up to 61 s. A stall during
                    // getResponseCode delivers code 0, while a stall while reading the body
                    // delivers the code already read.
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(61000);
                    // Redirects are not followed, so a 3xx response is delivered with its own code
                    // and body.
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    // only a fully configured connection is disconnected on failure
                    httpURLConnection = connection;
                    // The code, then the headers, then the body are read, and each later value
                    // stays unset if an earlier step throws.
                    responseCode = httpURLConnection.getResponseCode();
                    headers = httpURLConnection.getHeaderFields();
                    data = ServiceHolder.readResponse(httpURLConnection);
                } catch (IOException e) {
                    // On IOException the error is delivered with no data and whatever code and
                    // headers were read so far, and run() then ends normally.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    deliverResult(responseCode, e, null, headers);
                    return;
                } catch (Throwable th) {
                    // Any other failure is still delivered, with neither error nor data, before
                    // the throwable propagates to whoever runs the task.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    deliverResult(responseCode, null, null, headers);
                    throw th;
                }
                // On success the connection is released first, then the code, body and headers are
                // delivered.
                httpURLConnection.disconnect();
                deliverResult(responseCode, null, data, headers);
                return;
            }

            case 1: {
                AnalyticsImpl analyticsImpl = (AnalyticsImpl) this.target;
                // Same scheduler precondition as type 0; results are later posted through
                // analyticsImpl's getDispatcher() instead.
                TaskScheduler scheduler = ((ServiceHub) analyticsImpl.hub).scheduler;
                ServiceHub.checkInitialized(scheduler);
                scheduler.checkThread();
                int responseCode = 0;
                Map<String, List<String>> headers = null;
                HttpURLConnection httpURLConnection = null;
                // set only when writing or closing the request body failed
                OutputStream openStream = null;
                byte[] data;
                try {
                    URL url = (URL) this.payload;
                    // briefly takes the class lock
                    synchronized (com.google.android.gms.internal.measurement.p0_2.class) {
                    }
                    URLConnection openConnection = url.openConnection();
                    if (!(openConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    HttpURLConnection connection = (HttpURLConnection) openConnection;
                    connection.setDefaultUseCaches(false);
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(61000);
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    // only a fully configured connection is disconnected on failure
                    httpURLConnection = connection;
                    // Uses addRequestProperty, so a key that is already present gains a second
                    // value instead of being replaced.
                    if ((Map) this.headers != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.headers).entrySet()) {
                            httpURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                        }
                    }
                    // Without a body nothing is written, and the request behaves like the type-0
                    // fetch plus the extra headers.
                    if ((byte[]) this.body != null) {
                        // The body is gzipped first, so the logged size, the fixed length and the
                        // bytes written all use the compressed size; for example, 1000 raw bytes
                        // that compress to 300 stream exactly 300 bytes.
                        byte[] compressed = analyticsImpl.getUtils().gzip((byte[]) this.body);
                        analyticsImpl.getLogger().verbose.logValue(compressed.length, "Uploading data. size");
                        // Enabling output makes HttpURLConnection switch its default method from
                        // GET to POST.
                        httpURLConnection.setDoOutput(true);
                        httpURLConnection.addRequestProperty("Content-Encoding", "gzip");
                        // Fixed-length mode has to be set before connect(), and it requires
                        // exactly compressed.length bytes to be written before the stream closes
                        // cleanly.
                        httpURLConnection.setFixedLengthStreamingMode(compressed.length);
                        httpURLConnection.connect();
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            outputStream.write(compressed);
                            outputStream.close();
                        } catch (Throwable th) {
                            // Keeping the stream lets the catch blocks try to close it once more
                            // before they disconnect.
                            openStream = outputStream;
                            throw th;
                        }
                    }
                    responseCode = httpURLConnection.getResponseCode();
                    headers = httpURLConnection.getHeaderFields();
                    data = AnalyticsImpl.readResponse(httpURLConnection);
                } catch (IOException e) {
                    // If the second close also fails, that failure is only logged with the appId,
                    // and the original IOException is still the one reported in the result.
                    if (openStream != null) {
                        try {
                            openStream.close();
                        } catch (IOException e2) {
                            AppLogger logger = analyticsImpl.getLogger();
                            LoggableId loggableId = AppLogger.forLog(this.appId);
                            logger.error.logValues(loggableId, e2, "Error closing HTTP compressed POST connection output stream. appId");
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    // The failure result carries appId, callback, the code read so far, the error
                    // and the headers, and no data.
                    TaskScheduler resultScheduler = analyticsImpl.getDispatcher();
                    UploadResult uploadResult = new UploadResult(this.appId, (ResponseCallback) this.callback, responseCode, e, null, headers);
                    resultScheduler.post(uploadResult);
                    return;
                } catch (Throwable th) {
                    // Non-IO failures get the same cleanup and post a result with no error and no
                    // data before the throwable is rethrown.
                    if (openStream != null) {
                        try {
                            openStream.close();
                        } catch (IOException e2) {
                            AppLogger logger = analyticsImpl.getLogger();
                            LoggableId loggableId = AppLogger.forLog(this.appId);
                            logger.error.logValues(loggableId, e2, "Error closing HTTP compressed POST connection output stream. appId");
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    analyticsImpl.getDispatcher().post(new UploadResult(this.appId, (ResponseCallback) this.callback, responseCode, null, null, headers));
                    throw th;
                }
                // On success the connection is released, then the data is posted with appId and
                // callback as an UploadResult.
                httpURLConnection.disconnect();
                TaskScheduler resultScheduler = analyticsImpl.getDispatcher();
                UploadResult uploadResult = new UploadResult(this.appId, (ResponseCallback) this.callback, responseCode, null, data, headers);
                resultScheduler.post(uploadResult);
                return;
            }

            default:
                // The whole lookup holds the AtomicReference's monitor, which the notify in
                // finally requires, so a thread waiting on that monitor can only proceed once the
                // result is set. A RemoteException also yields an empty list, and onServiceUsed is
                // reached only after a query succeeds.
                synchronized ((AtomicReference) this.payload) {
                    try {
                        MeasurementService measurementService = ((MeasurementManager) this.target).service;
                        // With no connected service the result is an empty list, and the early
                        // return still passes through finally, so the monitor is notified.
                        if (measurementService == null) {
                            ((MeasurementManager) this.target).getLogger().error.logFormat("(legacy) Failed to get conditional properties; not connected to service", AppLogger.forLog(this.appId), (String) this.body, (String) this.callback);
                            ((AtomicReference) this.payload).set(Collections.emptyList());
                            return;
                        }
                        // TextUtils.isEmpty treats null and "" alike. In that case the RequestInfo
                        // query is used and the RequestInfo must be non-null; otherwise the
                        // per-app query is given the appId.
                        if (TextUtils.isEmpty(this.appId)) {
                            Checks.checkNotNull((RequestInfo) this.headers);
                            ((AtomicReference) this.payload).set(measurementService.getConditionalProperties((String) this.body, (String) this.callback, (RequestInfo) this.headers));
                        } else {
                            ((AtomicReference) this.payload).set(measurementService.getConditionalPropertiesForApp(this.appId, (String) this.body, (String) this.callback));
                        }
                        ((MeasurementManager) this.target).onServiceUsed();
                    } catch (RemoteException e9) {
                        ((MeasurementManager) this.target).getLogger().error.logFormat("(legacy) Failed to get conditional properties; remote exception", AppLogger.forLog(this.appId), (String) this.body, e9);
                        ((AtomicReference) this.payload).set(Collections.emptyList());
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                }
        }
    }
}

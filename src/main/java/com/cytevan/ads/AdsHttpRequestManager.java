/*
 * Runs AdsRequests with OkHttp, either on a four-thread pool or on the calling thread. Each
 * request gets a client derived from the shared one, with its own redirect setting and call
 * timeout. The calls map holds every running request until it finishes or is cancelled. execute
 * writes the response code, final URL, body, error and time into the request, and tells the
 * listeners only if the request was still in the map and its call was not cancelled. After release
 * has cancelled every call and shut down the pool, submit refuses everything.
 */
package com.cytevan.ads;

import com.cytavex.tools.requests.handlers.RequestErrors;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs ads requests over HTTP with OkHttp, each with its own options (timeout, redirects, headers,
 * languages), and reports every outcome to all listeners.
 */
public final class AdsHttpRequestManager implements AdsRequestManager {
	private final OkHttpClient client = new OkHttpClient();
	private final CopyOnWriteArraySet<AdsRequestListener> listeners = new CopyOnWriteArraySet<>();
	/**
	 * An entry is removed on finish or on cancel; execute uses that removal to tell a cancelled
	 * request from one that completed.
	 */
	private final Map<AdsRequest, Call> calls = new ConcurrentHashMap<>();
	private ExecutorService executor = Executors.newFixedThreadPool(4);

	@Override
	public void addListener(AdsRequestListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(AdsRequestListener listener) {
		listeners.remove(listener);
	}

	/**
	 * A request already running is refused unless forced. A blocking submit runs on the calling
	 * thread and has its result set when this returns.
	 */
	@Override
	public boolean submit(final AdsRequest request, boolean force, boolean blocking) {
		final Call call;
		synchronized (this) {
			// A null request, a shut-down pool, or a request already running without force gives
			// false and makes no call.
			if (request == null || executor.isShutdown() || (calls.containsKey(request) && !force)) {
				return false;
			}
			// newBuilder shares the connection pool and dispatcher of the base client and changes
			// only the redirect setting and the call timeout of this request.
			call = client.newBuilder()
					.followRedirects(request.getOptions().getFollowRedirects())
					.callTimeout(request.getOptions().getTimeout(), TimeUnit.MILLISECONDS)
					.build()
					.newCall(build(request));
			calls.put(request, call);
			if (!blocking) {
				executor.execute(new Runnable() {
					@Override
					public void run() {
						execute(request, call);
					}
				});
				return true;
			}
		}
		// A blocking call runs outside the lock, so a slow response does not hold up other
		// submits.
		execute(request, call);
		return true;
	}

	@Override
	public boolean cancel(AdsRequest request, boolean blocking) {
		// Removing the entry before cancelling means execute finds no entry when the call ends, so
		// no listener is told.
		Call call = request != null ? calls.remove(request) : null;
		if (call == null) {
			return false;
		}
		request.setError(RequestErrors.CANCELLED);
		call.cancel();
		return true;
	}

	@Override
	public synchronized void release() {
		for (Call call : calls.values()) {
			call.cancel();
		}
		calls.clear();
		listeners.clear();
		executor.shutdownNow();
	}

	private static Request build(AdsRequest request) {
		Request.Builder builder = new Request.Builder().url(request.getUrl());
		AdsRequestOptions options = request.getOptions();
		if (options.getHeaders() != null) {
			for (Map.Entry<String, String> header : options.getHeaders().entrySet()) {
				builder.header(header.getKey(), header.getValue());
			}
		}
		if (options.getLanguages() != null && !options.getLanguages().isEmpty()) {
			// A language list of "en" and "fr" gives the header value "en,fr".
			builder.header("Accept-Language", String.join(",", options.getLanguages()));
		}
		return builder.build();
	}

	private void execute(AdsRequest request, Call call) {
		long start = System.currentTimeMillis();
		boolean success = false;
		// The try-with-resources closes the response and its body on every path.
		try (Response response = call.execute()) {
			request.setResponseCode(response.code());
			request.setFinalUrl(response.request().url().toString());
			ResponseBody body = response.body();
			request.setBody(body != null ? body.bytes() : null);
			success = response.isSuccessful();
			// A response outside the 2xx range still keeps its code and body, but is marked
			// HTTP_ERROR_CODE.
			request.setError(success ? RequestErrors.NO_ERROR : RequestErrors.HTTP_ERROR_CODE);
		} catch (InterruptedIOException e) {
			// Timeouts arrive as InterruptedIOException, and isCanceled tells them apart from a
			// cancel.
			request.setError(call.isCanceled() ? RequestErrors.CANCELLED : RequestErrors.TIMEOUT_ERROR);
		} catch (UnknownHostException e) {
			request.setError(RequestErrors.UNKNOWN_HOST_ERROR);
		} catch (IOException | IllegalArgumentException e) {
			request.setError(call.isCanceled() ? RequestErrors.CANCELLED : RequestErrors.IO_ERROR);
		}
		// The time and the finished flag are set on every path, a cancelled one included.
		request.setResponseTime(System.currentTimeMillis() - start);
		request.setFinished(true);
		// a cancelled request reports nothing
		if (calls.remove(request) == null || call.isCanceled()) {
			return;
		}
		for (AdsRequestListener listener : listeners) {
			if (success) {
				listener.onRequestComplete(request);
			} else {
				listener.onRequestFailed(request);
			}
		}
	}
}

/*
 * Runs one HTTP request on a worker thread and saves the response body either to a file in the
 * settings' download directory or in memory. It reports every status change to a listener. run()
 * sets the status to 1, sets up the HTTP client from the shared settings, then calls
 * executeRequest() while the status stays 1 and retries remain. Each attempt builds and sends the
 * request, then sorts the outcome into success, redirect, HTTP error or a caught exception kept in
 * error and errorMessage. File downloads continue from the existing file length through a Range
 * header, and readResponse() copies the body with optional gunzipping, progress reports and
 * throttling.
 */
package com.cytavex.tools.requests;

import android.net.Uri;
import android.os.StatFs;

import com.cytavex.hss.HSSLog;
import com.cytavex.tools.requests.exceptions.FileIOException;
import com.cytavex.tools.requests.exceptions.NotEnoughSpaceException;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.handlers.RequestFilePolicies;
import com.cytavex.tools.requests.handlers.RequestSettingsHandler;
import com.cytavex.tools.requests.listeners.IRequestListener;
import com.cytavex.tools.requests.listeners.IRequestProgressListener;
import com.cytavex.tools.requests.listeners.IRequestRedirectionListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.util.EntityUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.RedirectException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Only one run() does any work, because run() returns unless the status is still 0; a cancelled or
 * finished instance cannot be started again.
 */
public class Request implements Runnable {

	/**
	 * Each instance takes the next value of the static counter, so the first request gets 100 and
	 * the next gets 101; listeners receive this id.
	 */
	private int id = requestCounter++;
	/**
	 * When null or empty, getFilePath() takes the name from the last segment of the URL instead.
	 */
	private String fileName;
	private String url;
	/**
	 * Read by the switch in executeRequest: 0 GET, 1 POST, 2 HEAD, 3 PUT, 4 DELETE.
	 */
	private int requestMethod;
	/**
	 * Attached only when requestMethod is 1.
	 */
	private byte[] body;

	// request settings
	private RequestCategory category;
	/**
	 * Supplies the client, cookie store, user agent, download directory, file policy, retry limit,
	 * buffer size and the memory-only flag.
	 */
	private RequestSettingsHandler settings;
	private IRequestListener listener;
	/**
	 * Consulted on each redirect response; a false answer ends the request with
	 * REDIRECTION_CANCELLED.
	 */
	private IRequestRedirectionListener redirectionListener;

	// client/request
	private DefaultHttpClient httpClient;
	private CredentialsProvider credentialsProvider;
	/**
	 * Replaced on every attempt; cancel() aborts whichever attempt is current.
	 */
	private HttpRequestBase request;

	// state of request
	private RequestErrors error = RequestErrors.NO_ERROR;
	private String errorMessage = ""; // more exact error message than the enum.

	private int status = 0; // 0 initialised, 1 running, 2 done ok, 3 done with error, 4 cancelled by user

	/**
	 * Counts attempts that ended with an error and were not redirects; run() stops looping once it
	 * reaches settings.getMaxRetries().
	 */
	private int retryCount = 0;
	private int redirectCount = 0;
	/**
	 * Set by a redirect attempt so that the bookkeeping at the end of executeRequest skips the
	 * retry increment, then cleared there.
	 */
	private boolean redirected = false;
	/**
	 * Absolute target of the latest redirect; once non-null it replaces url for every later
	 * attempt.
	 */
	private String redirectUrl = null;

	// result
	private byte[] responseBytes = null; // filled when the response was read into memory
	/**
	 * When resuming, prepareFileAndHeaders seeds this with the existing file length, so it counts
	 * the whole file and not just this session; for gzip bodies it counts compressed bytes.
	 */
	private long downloadedBytes = 0; // bytes downloaded from input stream
	private InputStream inputStream = null; // stream read from
	private OutputStream outputStream = null; // stream written to
	private IRequestProgressListener progressListener = null;
	private HashMap<String, String> extraHeaders = null;
	private ArrayList<String> headerFilter = null;

	private static int requestCounter = 100; // request id counter
	/**
	 * Static, so setBandwidthLimit changes the limit for every request at once.
	 */
	private static int bandwidthLimit; // bandwidth limit shared by all requests, 0 for no limit

	private HttpResponse response = null; // HttpResponse response from http request
	private int statusCode = 0; // http response status code
	/**
	 * Compressed bytes pulled from the entity by the counting filter in readResponse; the
	 * difference between reads turns into downloadedBytes so the count follows Content-Length.
	 */
	private long gzipBytesRead = 0;
	/**
	 * True only when the constructor's preparation succeeded; otherwise executeRequest prepares
	 * again with the real request.
	 */
	private boolean prepared = false;

	/**
	 * Under RESUME the file is opened for appending, so new bytes follow the prefix whose length
	 * went into the Range header; other policies truncate it.
	 */
	public Request(String fileName, String url, int requestMethod, byte[] body, RequestCategory category, RequestSettingsHandler settings, IRequestListener listener, IRequestRedirectionListener redirectionListener, IRequestProgressListener progressListener, HashMap<String, String> extraHeaders) {
		super();

		this.fileName = fileName;
		this.url = url;
		this.requestMethod = requestMethod;
		this.body = body;
		this.category = category;
		this.settings = settings;
		this.listener = listener;
		this.redirectionListener = redirectionListener;

		// Without a progress listener readResponse can use its plain copy loop, unless a bandwidth
		// limit is set.
		if (settings.isProgressEnabled())
			this.progressListener = progressListener;
		this.extraHeaders = extraHeaders;

		// start a download?
		if (!settings.isMemoryOnly()) { // to a file

			try {
				// request is still null at this point, so when an existing file gives
				// downloadedBytes > 0 the Range step throws; the exception is swallowed and
				// prepared stays false.
				prepareFileAndHeaders(request);
				prepared = true;
			} catch (Exception fioEx) {
				// retried when the request is executed
			}

			// open output stream if not to memory and not kept in memory for this file name
			if (!settings.isMemoryOnly() && !settings.isInMemoryFile(this.fileName)) {

				// Parent directories are created here because the stream is opened before any
				// request runs.
				File f = new File(getFilePath());
				if (!f.getParentFile().exists())
					f.getParentFile().mkdirs();
				FileOutputStream fos;
				try {
					fos = new FileOutputStream(getFilePath(), settings.getFilePolicy().equals(RequestFilePolicies.RESUME) ? true : false);
					this.outputStream = new BufferedOutputStream(fos);
				} catch (FileNotFoundException e) {
					// On failure outputStream stays null and readResponse opens the file itself.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns at once when a client already exists, so run() can call it twice. If
	 * settings.getHttpClient() throws, httpClient stays null and the next use throws out to run().
	 * A filtered "Cookie" header clears the client's cookie store, and a filtered "User-Agent"
	 * removes the agent parameter.
	 */
	private void initHttpClient() {
		// prepare httpclient (cookies, useragent...)
		if (httpClient != null) { // allocated already
			return;
		}

		try {
			httpClient = settings.getHttpClient();
		} catch (Exception t) {
			RQMLog.error("Request", "got http client with exception:" + t);
		}

		// if cookies filtered
		if (!isHeaderAllowed("Cookie")) {
			httpClient.setCookieStore(null);
		} else
			httpClient.setCookieStore(settings.getCookieStore());

		// if UA filtered
		if (!isHeaderAllowed("User-Agent")) {
			// remove UA
			httpClient.getParams().removeParameter("http.useragent");
		} else
			// add UA
			httpClient.getParams().setParameter("http.useragent", settings.getUserAgent());

		// Applied only when set before run(), since the client is configured only once.
		if (credentialsProvider != null) {
			httpClient.setCredentialsProvider(credentialsProvider);
		}
	}

	/**
	 * Makes one attempt and leaves its outcome in status, error and errorMessage. Status 2 or 3
	 * ends the loop in run(). A redirect or a retryable failure leaves status at 1, so run() calls
	 * this again.
	 */
	private void executeRequest() { // this is the core task of this class. launch a request, whether GET, POST..
		try {
			// with which method execute request ? (based on input param)
			switch (requestMethod) {
			case 0:
				RQMLog.debug("Request", "launching request GET for url : " + (redirectUrl == null ? url : redirectUrl));
				request = new HttpGet();
				break;
			case 1:
				RQMLog.debug("Request", "launching request POST for url : " + (redirectUrl == null ? url : redirectUrl));
				request = new HttpPost();
				break;
			case 2:
				RQMLog.debug("Request", "launching request HEAD for url : " + (redirectUrl == null ? url : redirectUrl));
				request = new HttpHead();
				break;
			case 3:
				RQMLog.debug("Request", "launching request PUT for url : " + (redirectUrl == null ? url : redirectUrl));
				request = new HttpPut();
				break;
			case 4:
				RQMLog.debug("Request", "launching request DELETE for url : " + (redirectUrl == null ? url : redirectUrl));
				request = new HttpDelete();
				break;
			}

			// A malformed URL makes URI.create throw IllegalArgumentException, recorded as
			// ILLEGAL_ARGUMENT_ERROR and counted as a retry.
			request.setURI(URI.create(redirectUrl == null ? url : redirectUrl));

			// set default headers
			HashMap<String, String> settingHeaders = settings.getExtraHeaders();
			if (settingHeaders != null) {
				for (Map.Entry<String, String> header : settingHeaders.entrySet()) {
					if (isHeaderAllowed(header.getKey())) {
						request.setHeader(header.getKey(), header.getValue());
						RQMLog.debug("Request", "one header is " + header.getKey() + " : " + header.getValue());
					} else {
						RQMLog.debug("Request", "filtering header " + header.getKey() + " : " + header.getValue());
					}
				}
			}

			// set extra headers ?
			if (extraHeaders != null) {
				for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
					// if header is allowed
					if (isHeaderAllowed(header.getKey())) {
						request.setHeader(header.getKey(), header.getValue());
						RQMLog.debug("Request", "one header is " + header.getKey() + " : " + header.getValue());
					} else {
						RQMLog.debug("Request", "filtering header " + header.getKey() + " : " + header.getValue());
					}
				}
			}

			// file and range header not prepared yet?
			if ((!prepared || settings.getFilePolicy().equals(RequestFilePolicies.RESUME)) && !settings.isMemoryOnly()) {
				prepareFileAndHeaders(request);
			}

			// Only POST carries the body; a PUT is sent without one.
			if (requestMethod == 1 && body != null) {
				((HttpPost) request).setEntity(new ByteArrayEntity(body));
			}

			RQMLog.debug("Request", "request host: " + request.getURI().getHost());

			// do request
			response = httpClient.execute(request);

			// get status code
			statusCode = response.getStatusLine().getStatusCode();

			RQMLog.debug("Request", "request status code: " + statusCode);

			// notify settings handler
			if (response != null && settings != null && settings.hasResponseCallback()) {
				try {
					settings.onResponse();
				} catch (Exception ex) {

				}
			}

			// is it ok?
			switch (statusCode) {
			case 200:
			case 206:

				try { // get file info from response
					// -1 means no entity or an unknown length, which never matches the
					// completeness check below.
					long toDownload = response.getEntity() != null ? response.getEntity().getContentLength() : -1;

					// check if file already downloaded (e.g. when resuming a complete file)
					if (statusCode == 200 && toDownload >= 0 && toDownload == downloadedBytes) {
						// ok file already downloaded
						if (progressListener != null) {
							progressListener.onProgress(id, toDownload, toDownload);
						}

						// display headers
						Header[] headers = response.getAllHeaders();
						if (headers != null)
							for (int i = 0; i < headers.length; i++) {
								RQMLog.debug("Request", "response header : " + headers[i].getName() + " : " + headers[i].getValue());
							}

						changeStatus(2);

						// abort request cause we're done.
						request.abort();
						response = null;
						return;
					} else {
						readResponse(response);
						RQMLog.debug("Request", "readResponse complete, mRequestStatus: " + status);
						// Status 4 means cancel() was called while reading; changeStatus would
						// ignore the change anyway.
						if (status != 4)
							changeStatus(2);
					}
				} catch (SocketTimeoutException st) {
					// Failures while reading map to the same errors as the outer handlers. Most
					// leave status at 1 so run() retries, while FileIOException and
					// NotEnoughSpaceException end with status 3.
					error = RequestErrors.IO_ERROR;
					errorMessage = st.getMessage();

					if (request != null)
						request.abort();
					response = null;

					st.printStackTrace();

				} catch (SocketException e1) {
					if (outputStream != null) {
						try {
							outputStream.close();
							outputStream = null;
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (request != null)
						request.abort();
					response = null;

					error = RequestErrors.IO_ERROR;
					errorMessage = e1.getMessage();
					e1.printStackTrace();
				} catch (UnknownHostException e2) {
					if (request != null)
						request.abort();
					response = null;
					try {
						InetAddress.getByName(Uri.parse(url).getHost());
					} catch (UnknownHostException err) {
						err.printStackTrace();
					} catch (Exception err) {
						err.printStackTrace();
					}

					error = RequestErrors.UNKNOWN_HOST_ERROR;
					errorMessage = e2.getMessage();
					e2.printStackTrace();
				} catch (ClientProtocolException e3) {
					error = RequestErrors.CLIENT_PROTOCOL_ERROR;
					errorMessage = e3.getMessage();

					if (request != null)
						request.abort();
					response = null;

					e3.printStackTrace();
				} catch (FileIOException fex) {
					// tell the listener we have an error and let the user restart the operation.
					error = RequestErrors.FILE_IO_ERROR;
					errorMessage = fex.getMessage();

					fex.printStackTrace();

					if (request != null)
						request.abort();
					response = null;

					changeStatus(3);
				} catch (IOException e4) {
					error = RequestErrors.IO_ERROR;
					// Example: a message such as "Read timed out" contains "time" and becomes
					// TIMEOUT_ERROR.
					if (e4.getMessage() != null && e4.getMessage().toLowerCase().contains("time"))
						error = RequestErrors.TIMEOUT_ERROR;
					else if (e4 instanceof FileNotFoundException)
						error = RequestErrors.FILE_IO_ERROR;
					errorMessage = e4.getMessage();

					if (request != null)
						request.abort();
					response = null;

					e4.printStackTrace();
				} catch (IllegalArgumentException e6) {
					error = RequestErrors.ILLEGAL_ARGUMENT_ERROR;
					errorMessage = e6.getMessage();

					e6.printStackTrace();

					if (request != null)
						request.abort();
					response = null;
				} catch (NotEnoughSpaceException ensex) {
					error = RequestErrors.NOT_ENOUGH_SPACE_ERROR;
					errorMessage = ensex.getMessage();
					if (request != null)
						request.abort();
					response = null;

					changeStatus(3);
					ensex.printStackTrace();

				} catch (IllegalStateException ilse) {
					// httpclient has been shut down?
					if (request != null)
						request.abort();
					response = null;

					ilse.printStackTrace();

					error = RequestErrors.ILLEGAL_ARGUMENT_ERROR;
					errorMessage = ilse.getMessage();
				} catch (Exception t) {
					t.printStackTrace();
					if (request != null) {
						request.abort();
					}
					response = null;

					error = RequestErrors.ILLEGAL_ARGUMENT_ERROR;
					errorMessage = t.getMessage();
				}
				break;
			case 301:
			case 302:
			case 303:
			case 307:
				// The status stays 1 and the loop in run() issues the next attempt to redirectUrl;
				// redirects never count as retries, up to the client's redirect limit, past which
				// the answer is a protocol error as in the client's own redirect handling.
				if (redirectCount >= httpClient.getParams().getIntParameter(ClientPNames.MAX_REDIRECTS, 100))
					throw new RedirectException("Maximum redirects (" + redirectCount + ") exceeded");
				redirected = true;
				redirectUrl = request.getURI().resolve(getRedirectLocation(response)).toString();
				// Apache's client keeps the connection of a response until its body is consumed.
				EntityUtils.consume(response.getEntity());

				RQMLog.debug("Request", "request redirected");

				if (redirectionListener != null) { // do we need to wait for approval from a listener?
					RQMLog.debug("Request", "request redirected, ask listener");

					// On a refusal redirectCount is not incremented and status 3 stops the loop.
					if (!redirectionListener.onRedirection(id, redirectCount, redirectUrl)) { // will cancel redirect
						error = RequestErrors.REDIRECTION_CANCELLED;
						errorMessage = "Redirection cancelled by listener";

						changeStatus(3); // don't retry
						break;
					}
				}

				redirectCount++;
				break;

			case 416: // requested range not satisfiable
				// A range past the end of a file that already has bytes is taken as a finished
				// download; with no bytes the case falls through to default.
				if (downloadedBytes > 0) { // likely already downloaded
					changeStatus(2);
					break;
				}
			default:
				// The error body is read only when the settings ask for it or the request is
				// memory-only.
				if (settings.readsErrorResponses() || settings.isMemoryOnly()) { // we are expecting an answer no matter the http code
					readResponse(response);
				}

				// Example: a 404 gives errorMessage "404:Not Found" and status 3, so no retry
				// follows.
				error = RequestErrors.HTTP_ERROR_CODE;
				errorMessage = statusCode + ":" + response.getStatusLine().getReasonPhrase();
				if (status != 4)
					changeStatus(3);
				break;
			}

		} catch (SocketTimeoutException st) {
			// The outer handlers cover failures before the body is read: building the request,
			// sending it and handling redirects.
			error = RequestErrors.IO_ERROR;
			errorMessage = st.getMessage();

			if (request != null)
				request.abort();
			response = null;

			st.printStackTrace();

		} catch (SocketException e1) {
			if (outputStream != null) {
				try {
					outputStream.close();
					outputStream = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (request != null)
				request.abort();
			response = null;

			error = RequestErrors.IO_ERROR;
			errorMessage = e1.getMessage();
			e1.printStackTrace();
		} catch (UnknownHostException e2) {
			if (request != null)
				request.abort();
			response = null;
			try {
				InetAddress.getByName(Uri.parse(url).getHost());
			} catch (UnknownHostException err) {
				err.printStackTrace();
			} catch (Exception err) {
				err.printStackTrace();
			}

			error = RequestErrors.UNKNOWN_HOST_ERROR;
			errorMessage = e2.getMessage();
			e2.printStackTrace();
		} catch (ClientProtocolException e3) {
			error = RequestErrors.CLIENT_PROTOCOL_ERROR;
			errorMessage = e3.getMessage();

			if (request != null)
				request.abort();
			response = null;

			e3.printStackTrace();
		} catch (FileIOException fex) {
			// tell the listener we have an error and let the user restart the operation.
			error = RequestErrors.FILE_IO_ERROR;
			errorMessage = fex.getMessage();

			fex.printStackTrace();

			if (request != null)
				request.abort();
			response = null;

			changeStatus(3);
		} catch (IOException e4) {
			error = RequestErrors.IO_ERROR;
			if (e4.getMessage() != null && e4.getMessage().toLowerCase().contains("time"))
				error = RequestErrors.TIMEOUT_ERROR;
			else if (e4 instanceof FileNotFoundException)
				error = RequestErrors.FILE_IO_ERROR;
			errorMessage = e4.getMessage();

			if (request != null)
				request.abort();
			response = null;

			e4.printStackTrace();
		} catch (ProtocolException e) {
			// Reached by a redirect without a Location header or past the redirect limit; status
			// stays 1 and the attempt counts as a retry.
			error = RequestErrors.SERVER_PROTOCOL_ERROR;
			errorMessage = e.getMessage();

			if (request != null)
				request.abort();
			response = null;

			// failure in HTTP execution
			e.printStackTrace();
		} catch (IllegalArgumentException e6) {
			error = RequestErrors.ILLEGAL_ARGUMENT_ERROR;
			errorMessage = e6.getMessage();

			e6.printStackTrace();

			if (request != null)
				request.abort();
			response = null;
		} catch (NotEnoughSpaceException ensex) {
			error = RequestErrors.NOT_ENOUGH_SPACE_ERROR;
			errorMessage = ensex.getMessage();
			if (request != null)
				request.abort();
			response = null;

			changeStatus(3);
			ensex.printStackTrace();

		} catch (IllegalStateException ilse) {
			// httpclient has been shut down?
			if (request != null)
				request.abort();
			response = null;

			ilse.printStackTrace();

			error = RequestErrors.ILLEGAL_ARGUMENT_ERROR;
			errorMessage = ilse.getMessage();
		} catch (Exception t) {
			t.printStackTrace();
			if (request != null) {
				request.abort();
			}
			response = null;

			error = RequestErrors.ILLEGAL_ARGUMENT_ERROR;
			errorMessage = t.getMessage();
		} finally {
			// Streams are closed after every attempt, so the next attempt's readResponse opens the
			// file again, in append mode under RESUME.
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (Exception ex) {
			}

			try {
				if (outputStream != null)
					outputStream.close();
			} catch (Exception ex) {
			}
			outputStream = null;

			if (response != null)
				try {
					response = null;
				} catch (Exception t) {
					t.printStackTrace();
				}
		}

		// A redirect never uses up a retry; any other attempt that left an error set uses one.
		if (redirected) {
			redirected = false;
		} else if (error != RequestErrors.NO_ERROR)
			retryCount++;

		// something went wrong, show stuff
		if (status != 2)
			RQMLog.debug("Request", "an error occured?, mRequestStatus:" + status);

		// At log level 4 or higher an unsuccessful body held in memory is dumped as text.
		if (status != 2 && getResponseBytes() != null && RQMLog.getLevel() >= 4)
			try {
				RQMLog.debug("Request", "we have response bytes:");
				RQMLog.debug("Request", new String(getResponseBytes()));
			} catch (Exception ex) {
			}

		// do we have to mark it as done with error?
		if (retryCount >= settings.getMaxRetries()) { // no retries left?
			if (status != 2 && status != 4) { // did not succeed and was not cancelled
				changeStatus(3);
			}
		}
	}

	/**
	 * Ensures the target directory exists and picks the start offset by file policy: OVERRIDE
	 * deletes an existing file, and other policies start from its length. A Range header is added
	 * only when none is set, e.g. an existing 2048-byte file gives "bytes=2048-".
	 */
	private void prepareFileAndHeaders(HttpRequestBase request) throws FileIOException {
		RQMLog.debug("Request", "prepareFileAndHeaders - start");

		// create the directory receiving the file
		String directory = getDirectory();
		File dirFile = new File(directory);

		// mkdirs() returns false when the directory appeared meanwhile, so exists() is checked
		// once more before failing.
		if (!dirFile.exists() && !dirFile.mkdirs() && !dirFile.exists()) {
			throw new FileIOException("Could not create directory receiving the file: " + directory);
		}

		File f = new File(getFilePath());
		RQMLog.debug("Request", "name of the file : " + f.getAbsolutePath());

		// determine starting file position
		if (f.exists() && settings.getFilePolicy() == RequestFilePolicies.OVERRIDE) {
			try {
				f.delete();
			} catch (Exception e) {
			}
		} else if (f.exists()) {
			// determine starting position.
			downloadedBytes = f.length();
		} else {
			// Reset so that a missing file starts from zero even after earlier attempts counted
			// bytes.
			downloadedBytes = 0;
		}

		// if range download is requested add a Range header.
		if (downloadedBytes > 0 && request.getFirstHeader("Range") == null) {
			request.setHeader("Range", "bytes=" + downloadedBytes + "-");
		}

		// display what we found
		if (downloadedBytes > 0) {
			RQMLog.debug("Request", "will ask a start range of " + downloadedBytes);
		}

		RQMLog.debug("Request", "prepareFileAndHeaders - done");
	}

	/**
	 * Keeps the streams in fields so cancel() and the finally block of executeRequest can close
	 * them. Output goes to a growable memory buffer when memory-only, otherwise to the file.
	 * Copying stops at the end of the stream or when the status becomes 4.
	 */
	private void readResponse(HttpResponse response) throws IOException, FileIOException, NotEnoughSpaceException {

		// process headers for debug
		Header[] headers = response.getAllHeaders();
		if (headers != null)
			for (int i = 0; i < headers.length; i++) {
				RQMLog.debug("Request", "response header : " + headers[i].getName() + " : " + headers[i].getValue());
			}

		// get file info from response
		long toDownload = response.getEntity() != null ? response.getEntity().getContentLength() : 0;
		RQMLog.debug("Request", "to download for request is " + toDownload);

		// Reset per attempt, because lastRead in the copy loops also starts at 0.
		gzipBytesRead = 0;

		// is it gzip encoded?
		final HttpEntity entity = response.getEntity();
		boolean isGzip = false;
		Header header = response.getFirstHeader("Content-Encoding");
		if (header != null && header.getValue().equalsIgnoreCase("gzip")) {
			RQMLog.debug("Request", "response is gzip encoded, using a gzipinputstream");
			isGzip = true;
			// counts the compressed bytes read from the entity
			inputStream = new GZIPInputStream(new FilterInputStream(entity.getContent()) {
				@Override
				public synchronized int read() throws IOException {
					gzipBytesRead++;
					return super.read();
				}

				@Override
				public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
					int r = super.read(buffer, byteOffset, byteCount);
					gzipBytesRead += r;
					return r;
				}
			});
		} else {
			inputStream = entity != null ? new BufferedInputStream(entity.getContent()) : null;
		}

		if (inputStream != null && settings.isInMemoryFile(fileName)) {
			settings.getInMemoryFile(fileName);
			throw null;
		}

		// prepare output stream
		if (settings.isMemoryOnly()) {
			RQMLog.debug("Request", "creating memory output stream with size : " + (toDownload > 0 ? toDownload : 100));
			// Starts at the announced length, e.g. 4096 for Content-Length 4096, and grows as
			// needed; the result also becomes responseBytes.
			outputStream = new ByteArrayOutputStream((int) (toDownload > 0 ? toDownload : 100)); // need it for result too...
		} else if (outputStream == null) {
			FileOutputStream fos;
			fos = new FileOutputStream(getFilePath(), settings.getFilePolicy().equals(RequestFilePolicies.RESUME) ? true : false);

			this.outputStream = new BufferedOutputStream(fos);
		}

		// reading/writing file part
		if (inputStream != null) {

			int bufferSize = settings.getBufferSize();
			byte[] buffer = new byte[bufferSize];
			int read = 0;

			// a different mode if limiting rate - or giving progress
			if (bandwidthLimit <= 0 && progressListener == null) {
				RQMLog.debug("Request", "will start reading from input stream");
				long lastRead = 0;
				while ((read = inputStream.read(buffer, 0, buffer.length)) > -1 && status != 4) {
					try {
						outputStream.write(buffer, 0, read);
						// With gzip, decompressed bytes are written but compressed bytes are
						// counted; if gzipBytesRead went from 1000 to 3500 during a read, 2500 is
						// added whatever the decompressed size.
						if (isGzip) {
							long temp = gzipBytesRead;
							read = (int) (temp - lastRead);
							lastRead = temp;
						}
						downloadedBytes += read;
					} catch (IOException ioe) {
						request.abort();
						RQMLog.debug("Request", "exception when reading input stream: " + ioe.getMessage());

						if (outputStream != null) {
							outputStream.close();
							outputStream = null;
						}

						// check available space.
						if (!settings.isMemoryOnly()) {
							StatFs stat = new StatFs(settings.getDownloadDirectory());
							// The long cast keeps blocks times block size from overflowing int on
							// large volumes.
							if ((long) stat.getAvailableBlocks() * stat.getBlockSize() < buffer.length) {
								throw new NotEnoughSpaceException("There is not enough space left to finish the download");
							} else
								throw new FileIOException("An error occured while writting data on file");
						} else
							throw ioe;
					}
				}
			} else {
				long previousMillis = System.currentTimeMillis();
				long now = System.currentTimeMillis();
				RQMLog.debug("Request", "will start reading from input stream method 2");
				float rate;
				int lastNotifyRead = 0;
				int notify = 0;
				long lastRead = 0;

				while ((read = inputStream.read(buffer, 0, buffer.length)) > -1 && status != 4) {
					now = System.currentTimeMillis();
					// Rate is the full buffer length per millisecond since the previous chunk,
					// e.g. 8192 bytes after 4 ms gives 2048.
					rate = buffer.length / (float) (now - previousMillis);

					try {
						outputStream.write(buffer, 0, read);

						if (isGzip) {
							long temp = gzipBytesRead;
							read = (int) (temp - lastRead);
							lastRead = temp;
						}

						downloadedBytes += read;
						toDownload -= read;
						lastNotifyRead += read;

						// do progress?
						if (progressListener != null && (lastNotifyRead > notify || toDownload == 0)) {
							notify = progressListener.onProgress(id, downloadedBytes, downloadedBytes + toDownload);
							// A listener may cancel; aborting the request makes the next read
							// fail, and that exception leaves readResponse.
							if (getStatus() != 1)
								request.abort(); // stop reading when the request is no longer running

							lastNotifyRead = 0;
						}

						// limit rate
						if (bandwidthLimit > 0 && rate > bandwidthLimit) {
							// Example: rate 2048 and limit 1024 give 1024 / 300 = 3 by integer
							// division; times the 4 ms interval that is a 12 ms sleep.
							long breakLength = (long) (rate - bandwidthLimit);
							try {
								long breakTime = breakLength / 300;
								breakTime = breakTime * (now - previousMillis);
								Thread.sleep(breakTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

						// Taken after the sleep, so the next interval does not include the pause.
						previousMillis = System.currentTimeMillis();
					} catch (IOException ioe) {
						request.abort();
						RQMLog.debug("Request", "exception when reading input stream: " + ioe.getMessage());

						if (outputStream != null) {
							outputStream.close();
							outputStream = null;
						}

						// check available space.
						if (!settings.isMemoryOnly()) {
							StatFs stat = new StatFs(settings.getDownloadDirectory());
							if ((long) stat.getAvailableBlocks() * stat.getBlockSize() < buffer.length) {
								throw new NotEnoughSpaceException("There is not enough space left to finish the download");
							} else
								throw new FileIOException("An error occured while writting data on file");
						} else
							throw ioe;
					}
				}
			}
			RQMLog.debug("Request", "done reading input stream, downloaded= " + downloadedBytes);
			inputStream.close();
		}
		// Cleared so that the finally block and cancel() do not close it again.
		inputStream = null;
		RQMLog.debug("Request", "done reading input stream, input stream closed");

		if (status != 4) {
			RQMLog.debug("Request", "done reading input stream, entity consummed");
		}

		if (outputStream != null) {
			if (outputStream instanceof ByteArrayOutputStream) {
				// Memory results are copied out before the buffer is closed; file output is
				// flushed and closed, and the field is cleared for the same reason as inputStream.
				responseBytes = ((ByteArrayOutputStream) outputStream).toByteArray();
			} else
				outputStream.flush();

			outputStream.close();
			outputStream = null;
		}

		RQMLog.debug("Request", "done reading input stream, output closed");
	}

	/**
	 * Sets status 4 first, so the copy loops and the loop in run() stop at their next check; a
	 * later run() returns at once. With abortRequest the connection is also aborted and file
	 * output closed.
	 */
	public void cancel(boolean abortRequest) {
		changeStatus(4);

		if (abortRequest) {
			// cancelling can occur at startup, where request is not yet allocated
			if (request != null) {
				request.abort();

				// we still have the outputstream, close it now.
				if (outputStream != null) {
					try {
						outputStream.close();
						outputStream = null;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Ignores repeats and any change after 4, so cancellation is final. Example: after cancel(), a
	 * later changeStatus(2) from the worker is dropped and the listener only sees 4. The listener
	 * is called on the calling thread while the lock is held.
	 */
	public synchronized void changeStatus(int status) {
		if (this.status != status && this.status != 4) {
			RQMLog.debug("Request", "changeStatus: " + status);
			this.status = status;
			listener.onRequestFinished(this, status);
		}
	}

	/**
	 * Returns null for memory-only requests; otherwise the download directory with a trailing
	 * slash added.
	 */
	public String getDirectory() {
		if (settings.isMemoryOnly()) {
			return null;
		}
		String folder = settings.getDownloadDirectory();
		if (!folder.endsWith("/")) {
			folder += "/";
		}
		return folder;
	}

	public String getFilePath() {

		if (settings.isMemoryOnly()) {
			return null;
		}
		String path = settings.getDownloadDirectory();
		if (!path.endsWith("/")) {
			path += "/";
		}

		String fullPath = null;

		if (fileName == null || fileName.length() < 1) {
			if (url.endsWith("/")) {
				String temp = url.substring(0, url.length() - 1);
				fullPath = path + temp.substring(temp.lastIndexOf("/") + 1);
			} else {
				fullPath = path + url.substring(url.lastIndexOf("/") + 1);
			}
		} else {
			fullPath = path + fileName;
		}

		return fullPath;
	}

	/**
	 * The ProtocolException for a missing header ends the attempt as SERVER_PROTOCOL_ERROR, which
	 * counts as a retry.
	 */
	public String getRedirectLocation(HttpResponse response) throws ProtocolException {
		if (response == null) {
			throw new IllegalArgumentException("HTTP response may not be null");
		}
		// get the location header to find out where to redirect to
		Header locationHeader = response.getFirstHeader("location");
		if (locationHeader == null) {
			// got a redirect response, but no location header
			throw new ProtocolException("Received redirect response " + response.getStatusLine() + " but no location header");
		}
		return locationHeader.getValue();

	}

	@Override
	public void run() {
		try {
			// is the request already running?
			synchronized (this) {
				if (status != 0) {
					return;
				}
			}

			try {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			} catch (Exception ex) {
			}

			// first time we start, thus we're downloading
			changeStatus(1);

			// The second call returns at once if the first one created the client; otherwise it
			// tries again, and a failure then ends the request with HTTPCLIENT_ERROR.
			try {
				initHttpClient();
			} catch (Exception t) {
				HSSLog.error("Request", "### Exception when creating http client ###, try again");
			}

			try {
				initHttpClient();
			} catch (Exception t) {
				HSSLog.error("Request", "### Exception when creating http client ###, abort\t");

				error = RequestErrors.HTTPCLIENT_ERROR;
				errorMessage = "An error with the Apache HttpClient occurred";

				changeStatus(3);
				return;
			}

			// let's start the main loop; the status may be changed from another thread to cancel
			while (status == 1 && retryCount < settings.getMaxRetries())
			{
				executeRequest();
			}

		} catch (Exception ex) {
			HSSLog.error("Request", "### unhandled exception ###");
		}
	}

	/**
	 * executeRequest clears response after every attempt, so headers are only available during an
	 * attempt, such as inside the listener call for status 2.
	 */
	public Header[] getResponseHeaders() {
		if (response != null)
			return response.getAllHeaders();

		return null;
	}

	/**
	 * readResponse reads the limit on every chunk, so a change also affects downloads already in
	 * progress.
	 */
	public static void setBandwidthLimit(int bandwidthLimit) {
		Request.bandwidthLimit = bandwidthLimit;
	}

	public void setCredentialsProvider(CredentialsProvider credentialsProvider) {
		this.credentialsProvider = credentialsProvider;
	}

	/**
	 * Names are compared ignoring case; the filter also decides cookie and user-agent setup, which
	 * happens once at the start of run().
	 */
	public void setHeaderFilter(ArrayList<String> headerFilter) {
		this.headerFilter = headerFilter;
	}

	private boolean isHeaderAllowed(String header) {
		if (headerFilter == null)
			return true;

		for (String h : headerFilter) {
			if (h.equalsIgnoreCase(header))
				return false;
		}

		return true;
	}

	public RequestCategory getCategory() {
		return category;
	}

	/**
	 * Includes the prefix already on disk when resuming; for gzip bodies it counts compressed
	 * bytes.
	 */
	public long getDownloadedBytes() {
		return downloadedBytes;
	}

	public int getId() {
		return id;
	}

	public String getFileName() {
		return fileName;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public RequestErrors getError() {
		return error;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public synchronized int getStatus() {
		return status;
	}

	/**
	 * Only filled for memory-only requests whose body was read.
	 */
	public byte[] getResponseBytes() {
		return responseBytes;
	}

	/**
	 * Status code of the latest attempt, 0 before any response arrived.
	 */
	public int getStatusCode2() {
		return statusCode;
	}

	public String getUrl() {
		return url;
	}

}

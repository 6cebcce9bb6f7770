/*
 * Queues caller requests and sends them one at a time through the shared RequestManager. Before
 * that, it runs an HSS device request whenever the authentication manager is not authenticated or
 * no hostname is known. Callers enqueue with request or enqueueRequest; a main-looper handler then
 * runs dispatchPending or processQueue, which check security state, the A token, update status and
 * the error count before sendNextRequest or sendHssRequest builds headers, encrypts and signs the
 * payload and records the in-flight token. The RequestManager callbacks match that token, decrypt
 * the body, apply status headers, notify listeners and schedule the next pass, while hostname,
 * first-run flag and HSS URL persist through CryptoManager.
 */
package com.cytavex.hss;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cytavex.hss.data.HSSRequest;
import com.cytavex.hss.data.HSSUpdate;
import com.cytavex.hss.exceptions.DeviceIdUnavailableException;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.hss.listeners.HSSRequestListener2;
import com.cytavex.hss.utils.HSSUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;
import com.cytavex.tools.security.CryptoManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.Header;

/**
 * Acts as the state listener for its own RequestManager requests; only one request, HSS or
 * service, is in flight at a time because each send path returns early while isBusy reports a
 * stored token.
 */
public class HSSRequestManager implements IRequestStateChangeListener2 {
	
	/**
	 * Shared instance handed out by getInstance.
	 */
	protected static HSSRequestManager instance;

	
	/**
	 * Supplies tokens, password, signatures and the crypt routine used both to encrypt outgoing
	 * payloads and to decode responses, always with saltValue as the extra input.
	 */
	protected HSSAuthentManager authManager = null;
	private RequestManager requestManager = null;
	private HSSAgent agent = null;
	
	// requests
	private int nextRequestId = 0;
	// lower 32 bits: request id, bit 61: HSS request, bit 60: service request, bit 59: unencrypted request
	private long pendingRequestToken = -1;
	/**
	 * FIFO of caller requests; the head stays queued while it is in flight, since sendNextRequest
	 * only peeks, and is removed on success or by notifyListeners.
	 */
	private LinkedBlockingQueue<PendingRequest> pendingRequests = null;

	
	/**
	 * Keyed by the listener itself, so registering the same listener twice keeps one entry;
	 * notification iterates over a copied list, so a listener may unregister during a callback.
	 */
	private HashMap<HSSRequestListener, HSSRequestListener> requestListeners = new HashMap<HSSRequestListener, HSSRequestListener>();
	private HashMap<HSSRequestListener2, HSSRequestListener2> requestListeners2 = new HashMap<HSSRequestListener2, HSSRequestListener2>();
	
	// error handling
	private int errorCount= 0;
	/**
	 * Error reported to every queued request once errorCount reaches 3; set by the response
	 * callbacks for the in-flight request.
	 */
	private HSSRequestError lastError = null;
	
	
	// update management
	private boolean updateRequired = false;
	
	
	// hss communication stuff
	private boolean firstTime = true;
	/**
	 * Persisted with the preferences; savePreferences writes a one-entry placeholder map when this
	 * is null so the stored record keeps its shape.
	 */
	protected HashMap<String, String> customParams = null;

	/**
	 * Host for service requests, learned from a 'Hostname: value' line in a device or error reply;
	 * null means a device request must run first.
	 */
	protected String hssHostname = null;
	
	
	/**
	 * Update state from the status header; a status code of 1 (required) makes dispatchPending
	 * fail queued requests instead of sending them.
	 */
	private HSSUpdate pendingUpdate = null;
	
	// salt
	private String saltValue = null;

    // security helper
    private DeviceCapabilityChecker securityManager = null;
    
    // clock manager to obtain secure time
    private HSSClockManager clockManager = HSSClockManager.getInstance();
    
    // http settings for easy https
    private HSSDefaultRequestSettings requestSettings = null;
    
    // processing is held back while a security action is pending
    // this value is incremented at each try, and a failure is triggered at 10
    private int contactAttempts = 0;
    
    /**
     * Last response body, replaced by its decrypted form when that succeeds, handed to
     * HSSRequestListener2.onFailure.
     */
    private byte[] lastResponseBody = null;
    
    /**
     * Set to 200 on success and taken from the Request on failure.
     */
    private int lastResponseStatus = 0;
    
    private Map<String, String> lastResponseHeaders = null;
    
    /**
     * Its URL is kept in lastRequestTag, and both are passed to HSSRequestListener2 callbacks.
     */
    private Request lastRequest = null;
    
    private String lastRequestTag = null;

	
	/**
	 * Registers as a state listener on the shared RequestManager before anything can be queued, so
	 * each completion reaches onRequestSucceeded or onRequestFailed; loadPreferences runs last
	 * because it needs agent for the HSS URL and security handler.
	 */
	protected HSSRequestManager(HSSAgent parent) {
		authManager = HSSAuthentManager.instance;
        securityManager = DeviceCapabilityChecker.getInstance();
		requestManager = RequestManager.getInstance();
		requestManager.addStateListener2(this);
		
		pendingRequests = new LinkedBlockingQueue<PendingRequest>();
		
        requestSettings = new HSSDefaultRequestSettings(parent.getContext(), parent.getParams().certStoreResource);
		
		this.agent = parent;
		loadPreferences();
	}
	
	/**
	 * Runs processQueue and dispatchPending on the main looper, so scheduled passes never overlap
	 * each other; the message codes are the two constants in this class.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case WHAT_PROCESS_QUEUE:
				processQueue();
				break;
				
			case WHAT_DISPATCH_PENDING_REQUESTS:
				dispatchPending();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Message code for a processQueue pass, posted after an HSS request fails; it only has to
	 * differ from the dispatch code.
	 */
	private static final int WHAT_PROCESS_QUEUE = 229401;

	/**
	 * A repeated header name keeps only its last value, and null input gives an empty map.
	 */
	private HashMap<String, String> parseHeaders(Header[] headers) {
		HashMap<String, String> res = new HashMap<String, String>();
		if (headers != null) {
			for (Header h : headers) {
				res.put(h.getName(), h.getValue());
			}
		}
		return res;
	}
	
	/**
	 * Adds locale, encoding, token, aid and service headers and refreshes saltValue, which each
	 * later crypt and sign call of the same send relies on.
	 */
	private void addCommonHeaders(HashMap<String, String> headers) throws DeviceIdUnavailableException {
		headers.put("X-Lgy-Hss-Lang", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
		headers.put("Accept-Encoding", "gzip;q=1.0, identity; q=0.5, *;q=0.2");
		headers.put("X-Lgy-Hss-A", authManager.getAToken());
    	headers.put("X-Lgy-Hss-Aid", authManager.getAid());
    	headers.put("X-Lgy-Hss-Service-Id", agent.getServiceId());
		
		// add sdk version
		headers.put("X-Lgy-Hss-Sdk-Version", "5.3.5(2079a36)");
		
		// The salt is the current time in whole seconds, from the clock manager when one exists:
		// 5999 ms gives salt "5".
		long currentTime = HSSClockManager.getInstance() == null ? System.currentTimeMillis() : HSSClockManager.getInstance().getCurrentTime();
    	saltValue = String.valueOf(currentTime/1000);
    	headers.put("X-Lgy-Hss-Salt", saltValue);
	}

	protected HSSRequestError handleResponseHeaders(Header[] headers, byte[] bytes) {
		boolean hasStatus = false;
		HSSRequestError error = null;
		
		if (headers != null) {
			try {
				for (Header header : headers) {
					if (header.getName().equalsIgnoreCase("X-Lgy-Hss-Nonce")) {
						authManager.store.putString("Nonce", header.getValue());
						authManager.save();
					} else if (header.getName().equalsIgnoreCase("X-Lgy-Hss-Status")) {
						// Long.valueOf parses a decimal string; a malformed value throws, the
						// catch stops the loop so later headers are skipped, and because hasStatus
						// stays false the result becomes the type 8 missing-status error.
						error = handleStatusFlags(Long.valueOf(header.getValue()));
						hasStatus = true;
					} else if (header.getName().equalsIgnoreCase("Date")) {
						clockManager.setSecureDateFromHSS(header.getValue());
					} else if (header.getName().equalsIgnoreCase("X-Lgy-Hss-I")) {
						authManager.store.putString("I", header.getValue());
						authManager.save();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// status is required
		if (!hasStatus)
			error = new HSSRequestError(8, -1, "No response status");
		
		return error;
	}
	
	/**
	 * Sends the head of the queue as a service request, doing nothing while busy or with an empty
	 * queue; the request stays at the head until a callback removes it.
	 */
	protected void sendNextRequest() {
		if (isBusy())
			return;
		
        if (pendingRequests.isEmpty())
            return;
        
        PendingRequest req = pendingRequests.peek();
        
        String url = req.getUrl();
        
        // encrypt what needs to be encrypted
        byte[] requestBytes = null;
        String signatureString = "";
        
        if (hssHostname == null) {
            url = null;
        } else {
            // Hosts starting with 192.168 get the http scheme, all others https.
            if (hssHostname.startsWith("192.168")) {
                if (url == null || !url.startsWith("http")) {
                    if (hssHostname.endsWith("/"))
                        url = String.format("http://%s%s", hssHostname, url == null || "".equals(url) ? "device" : url);
                    else
                        url = String.format("http://%s/%s", hssHostname, url == null || "".equals(url) ? "device" : url);
                }
            } else {
                if (url == null || !url.startsWith("http")) {
                    if (hssHostname.endsWith("/"))
                        url = String.format("https://%s%s", hssHostname, url == null || "".equals(url) ? "device" : url);
                    else {
                        url = String.format("https://%s/%s", hssHostname, url == null || "".equals(url) ? "device" : url);
                    }
                }
            }
        }
        if (url == null) {
            url = "";
        }
	        
        // limit tries
        if (errorCount >= 3) {
            // After three counted errors every queued request is failed with lastError and the
            // count returns to zero, so a later enqueue gets fresh tries.
            HSSLog.error("HSSRequestManager", "too many HSS errors");
            notifyListeners(false, this.lastError);
            resetErrorCount();
            return;
        }
        
        // Password and common headers go in first, so a request's own headers with the same name
        // replace them.
        HashMap<String, String> headers = new HashMap<String, String>();
        
        try {
        	
            // add password headers
            addPasswordHeader(headers);
        } catch (DeviceIdUnavailableException e) {
        	// A missing device id fails every queued request with error type 7.
        	notifyListeners(false, new HSSRequestError(7, 0, null));
        	return;
        }
        
        // Caller headers are merged after the common ones; cookies are then turned on only when
        // the request carries no custom tag.
        if (req.getHeaders() != null) {
            headers.putAll(req.getHeaders());
        }
        
        // cookies
        if (req.getCustomTag() == null)
            requestSettings.setCookiesEnabled(true);
        else
            requestSettings.setCookiesEnabled(false);
        
        HSSLog.verbose("HSSRequestManager", "Sending request " + req.getTag() + " to url " + url);
        HSSLog.verbose("HSSRequestManager", "content : ");
        
        if (req.getData() != null)
	        HSSLog.verbose("HSSRequestManager", new String(req.getData()));
        
        // append the parameters to the url
        if (req.getParams() != null) {
        	// Parameters become 'key=value' pairs joined by '&' in key-set order, each part
        	// URL-encoded: {a=1, b=x y} gives 'a=1&b=x+y'. Entries with a null value add no pair.
        	StringBuilder args = new StringBuilder ();
        	
        	Set<String> keys = req.getParams().keySet();
        	for (String key : keys) {
                if (args.length() > 0)
                	args.append("&");
        		String value = req.getParams().get(key);
        		if (value != null)
        			args.append(String.format("%s=%s",  URLEncoder.encode(key), URLEncoder.encode(value)));
        	}

        	// encrypt the request parameters
        	if (req.getMethod() != 2) {
        		// For any method but 2 the whole query string is encrypted with the current salt
        		// and Base64-encoded; the URL ends in '?' plus that text, which is also the first
        		// part of the signed bytes.
        		byte[] data = authManager.crypt(args.toString().getBytes(), saltValue);
        		
            	HSSLog.verbose("HSSRequestManager", "added get params : " + args.toString());
            	
            	// base64 encode
            	signatureString = HSSUtils.encodeBase64(data);
            	
                url += "?" + signatureString;
        	} else {
        		// Method 2 requests carry the plain query string and are never signed.
        		url += "?" + args.toString();
        	}


        	HSSLog.verbose("HSSRequestManager", "url will be : " + url);
        }
        
        // encryption here and composite signature of the encoded parameters and the encoded data
        if (req.getMethod() != 2 && req.getData() != null) {

        	// base64 encode
        	requestBytes = HSSUtils.encodeBase64(HSSAuthentManager.instance.crypt(req.getData(), saltValue)).getBytes();

        	// composite signature
        	ByteArrayOutputStream composite = new ByteArrayOutputStream(signatureString.length() + requestBytes.length);
        	// The signed bytes are the encoded query text followed by the encoded body, in that
        	// order, so changing either part changes the signature.
        	try {
            	composite.write(signatureString.getBytes());
            	composite.write(requestBytes);
			} catch (IOException e) {
				e.printStackTrace();
			}
        	
            headers.put("X-Lgy-Hss-Signature", authManager.sign(saltValue, composite.toByteArray()));
        } else if (req.getMethod() != 2) {
        	// Without a body only the encoded query text is signed; with no parameters that is the
        	// empty string.
        	headers.put("X-Lgy-Hss-Signature", authManager.sign(saltValue, signatureString.getBytes()));
        }
        
        HSSLog.verbose("HSSRequestManager", "headers are : ");
        Set<String> keys = headers.keySet();
        for (String key : keys) {
        	// The password header value is masked before logging.
        	String value = "X-Lgy-Hss-Password".equalsIgnoreCase(key) ? "***" : headers.get(key);
        	HSSLog.verbose("HSSRequestManager", key + " : " + value);
        }
        
        // Stores the in-flight token: the RequestManager id in the low bits, bit 60 for a service
        // request and bit 59 when method 2 skipped encryption, which tells onRequestSucceeded not
        // to decode the reply. A custom tag, when set, replaces the request tag.
        pendingRequestToken = requestManager
                .addRequestWithHandler(req.getCustomTag() == null ? req.getTag() : req.getCustomTag(), url, req.getData() == null ? 0 : 1, 
                		req.getMethod() != 2 ? requestBytes : req.getData(), 
                		0, requestSettings, true, headers) | (1l << 60)  | (req.getMethod() == 2 ? (1l << 59) : 0);
	}
	
	/**
	 * Bit 31 marks a fatal status: bit 30 then means update required, bit 29 token expired,
	 * otherwise a type 4 error with the low 16 bits, and each case fails every queued request.
	 * Example: 0xC0000000 fails the queue with type 1 and records a required update.
	 */
	protected HSSRequestError handleStatusFlags(long flags) {
		if (((flags >>> 31) & 1) == 1) {
			HSSRequestError error = null;
			if (((flags >>> 30) & 1) == 1) {
				error = new HSSRequestError(1, 0, null);
				notifyListeners(false, error);
				onUpdateRequired(true);
			} else if (((flags >>> 29) & 1) == 1) {
				error = new HSSRequestError(2, 0, null);
				notifyListeners(false, error);
				onTokenExpired();
			} else {
				error = new HSSRequestError(4, (int)(flags & 0xFFFF), null);
				notifyListeners(false, error);
			}
			return error;
		}
		
		// Non-fatal flags: bit 30 records an optional update, bit 29 calls onTokenExpired, bit 28
		// calls onActivationRequired and sets a type 5 error.
		if (((flags >>> 30) & 1) == 1) 
			onUpdateRequired(false);

		if (((flags >>> 29) & 1) == 1) 
			onTokenExpired();
		
		HSSRequestError error = null;
		if (((flags >>> 28) & 1) == 1) {
			onActivationRequired();
			error = new HSSRequestError(5, 0, "activation required");
		}
		
		// The low 16 bits are a code: 2 and 3 reset authentication, 4 and 5 map to type 12 with
		// detail 0 or 1, and 6 and 8 push errorCount to 4 so the next limit check already trips.
		// Example: 0x10000003 resets authentication and returns the activation error.
		int code = (int) (flags & 0xFFFF);
		switch (code) {
		case 0:
			// nothing
			break;
		case 2:
			authManager.resetAuthentication();
			break;
		case 3:
	        authManager.resetAuthentication();
			break;
		case 4:
			error = new HSSRequestError(12, 0, null);
			break;
		case 5:
			error = new HSSRequestError(12, 1, null);
			break;
		case 6:
			error = new HSSRequestError(3, 0, null);
	        // stop further tries
			errorCount = 4;
			break;
		case 7:
			error = new HSSRequestError(10, 0, null);
			break;
		case 8:
			error = new HSSRequestError(11, 0, null);
	        // stop further tries
	        errorCount = 4;
            // Code 8 is also logged by the capability checker and reported to the agent's security
            // handler.
            securityManager.log(12, "Server refused the app");
            agent.securityHandler.reportSecurityInfo(5242887, null);
			break;
		default:
			break;
		}
		// Any other non-zero code still without an error becomes type 4 with that code: 0x00000009
		// gives type 4, detail 9, and codes 2 and 3 alone end here too.
		if (code != 0 && error == null) {
			error = new HSSRequestError(4, code, null);
		}
		return error;
	}

	/**
	 * Updates are flagged and recorded here, status 1 when required (a fatal status). Dispatch then
	 * waits or fails according to pendingUpdate.
	 */
	protected void onUpdateRequired(boolean required) {
		// updateRequired stays true once set, while pendingUpdate is replaced on each call; the
		// posted dispatch pass checks the new state at once.
		updateRequired = true;
		pendingUpdate = new HSSUpdate(required ? 1 : 0);
		scheduleProcessing();
	}

	/**
	 * Records the failed response for listener callbacks, then acts only when the token's low 32
	 * bits match requestId. While idle the token is -1, whose masked value 0xFFFFFFFF equals no
	 * widened int, so stray callbacks are ignored.
	 */
	@Override
	public void onRequestFailed(int requestId, RequestErrors error,
			String description, byte[] data, Header[] headers, Request request) {
		lastResponseBody = data;
		lastResponseHeaders = parseHeaders(headers);
		lastRequest = request;
		lastRequestTag = request.getUrl();
		lastError = null;
		lastResponseStatus = request.getStatusCode2();
		
    	if ((pendingRequestToken & 0xFFFFFFFFl) == requestId) {
			
    		HSSLog.warning("HSSRequestManager", "new hss request received, but in error :\n");
    		
    		byte[] buf = null;
    		if (data != null) {
    			
    			String str = new String(data);
    			
    			HSSLog.warning("HSSRequestManager", "data as is: " + str);
    			byte[] bin = HSSUtils.decodeBase64(str);
                
                // The body is Base64-decoded and passed through crypt with the salt of the send,
                // which still holds because only one request is in flight; the decoded bytes
                // replace lastResponseBody when crypt returns data.
                buf = authManager.crypt(bin, saltValue);
                if (buf != null) {
            		try {
            			HSSLog.debug("HSSRequestManager",  "" + new String(buf));
            			lastResponseBody = buf;
                        HSSLog.warning("HSSRequestManager", "decoded data: " + buf);
            		} catch (Exception e) {}
                }
    		}
			// Status, nonce and clock headers are applied even on failure; the returned error is
			// not used here.
			if (headers != null) {
	    		HSSLog.verbose("HSSRequestManager", "headers for this request were :");
	    		for (Header h : headers) {
	    			HSSLog.verbose("HSSRequestManager", "nname : " + h.getName() + " : " + h.getValue());
	    		}
				// might fail if no a was available
				handleResponseHeaders(headers, buf);
			}
        	
        	
			// sub request
            if ((pendingRequestToken & 0x2000000000000000l) == 2305843009213693952l) {
            	// Bit 61 marks an HSS request: the failure is counted and a processQueue pass is
            	// posted, which resends the device request or, at three errors, fails the queue.
            	HSSLog.verbose("HSSRequestManager", "this was a HSS request - error");
            		
				new HSSRequest((int)((pendingRequestToken & 0xFF00000000l) >>> 32));
                
        		incrementErrorCount();
        		
        		// The transport error's ordinal becomes the detail of a type 0 error.
        		lastError = new HSSRequestError(0, error.ordinal(), description);
				
				pendingRequestToken = -1;
				
                handler.sendEmptyMessage(WHAT_PROCESS_QUEUE);
            } else {
            	// user request
            	
            	PendingRequest nextReq = pendingRequests.peek();

	            // Clearing the token first lets the dispatch pass scheduled below send again.
	            pendingRequestToken = -1;
	        	HSSLog.verbose("HSSRequestManager", "this was a service request in error");
                // A failed service reply may name a new hostname; when it does not, or there is no
                // body, the hostname is dropped and authentication reset so the next pass runs a
                // device request first. A null decoded body makes parseHostname return false.
                if (data != null) {
                    // parse hostname
                    if (!parseHostname(buf)) {
                    	hssHostname = null;
                    	authManager.resetAuthentication();
                    }
            	} else {
                	// no data, reauth
                	hssHostname = null;
                	authManager.resetAuthentication();
            	}
                    
            	lastError = new HSSRequestError(0, error.ordinal(), description);
                // trigger next request
            	incrementErrorCount();
                scheduleProcessing();
            }
		}
	}
	
	
	/**
	 * Unless bit 59 is set the body is Base64-decoded and decrypted, headers are applied, and bit
	 * 61 routes the reply either to HSS handling or to the head of the queue.
	 */
	@Override
	public void onRequestSucceeded(int requestId, byte[] data,
			String requestTag, Header[] headers, Request httpRequest) {

		// is this request HSS specific
    	if ((pendingRequestToken & 0xFFFFFFFFl) == requestId) {
    		
    		HSSLog.debug("HSSRequestManager", "new hss request received with content :\n");
    		
    		lastResponseBody = data;
    		lastResponseHeaders = parseHeaders(headers);
    		lastRequest = httpRequest;
    		lastRequestTag = httpRequest.getUrl();
    		lastError = null; // success
    		lastResponseStatus = 200;
    		
    		if (data != null && ((pendingRequestToken & (1l << 59)) == 0)) {
    			
    			String str = new String(data);
    			
    			byte[] bin = HSSUtils.decodeBase64(str);
                
                byte[] buf = authManager.crypt(bin, saltValue);
                if (buf != null) {
            		try {
            			HSSLog.debug("HSSRequestManager",  "" + new String(buf));
            		} catch (Exception e) {}
                }
    			// When crypt returns null the data passed on is null too.
    			data = buf;
    			lastResponseBody = data;
    		}
    		if (headers != null) {
	    		HSSLog.verbose("HSSRequestManager", "headers for this request were :");
	    		for (Header h : headers) {
	    			HSSLog.verbose("HSSRequestManager", "nname : " + h.getName() + " : " + h.getValue());
	    		}
    		}
    		
    		HSSRequestError error = handleResponseHeaders(headers, data);
    		
    		if ((pendingRequestToken & 0x2000000000000000l) == 0x2000000000000000l) {
		    	HSSLog.verbose("HSSRequestManager", "this was a HSS request");
		    	
    			// The request type comes back from bits 32 to 39 of the token; a device request
    			// has type 0.
    			HSSRequest r = new HSSRequest((int)((pendingRequestToken & 0xFF00000000l) >>> 32));

    			// The body is handled only when the headers produced no error.
    			if (error == null) {
    				error = handleHssResponse(r, data, headers, httpRequest);
    			}

                // Errors are counted, and the scheduled dispatch pass checks the limit of 3 before
                // anything is sent again.
                if (error != null) {
					this.lastError = error;
                    incrementErrorCount();
                }
                pendingRequestToken = -1l;
                scheduleProcessing();
    		} else {

		    	HSSLog.verbose("HSSRequestManager", "this was a service request");
	            
	            // With updateRequired set and no pendingUpdate the reply is not delivered; the
	            // head request is dispatched again after 500 ms.
	            if (updateRequired && pendingUpdate == null) {
	                pendingRequestToken = -1l;
	                HSSLog.verbose("HSSRequestManager", "should send update, try again");
	                handler.removeMessages(WHAT_DISPATCH_PENDING_REQUESTS);
	                handler.sendEmptyMessageDelayed(WHAT_DISPATCH_PENDING_REQUESTS, 500);
	                return;
	            }
	            
	            ArrayList<HSSRequestListener> listeners = new ArrayList<HSSRequestListener>(requestListeners.values());
	            ArrayList<HSSRequestListener2> listeners2 = new ArrayList<HSSRequestListener2>(requestListeners2.values());
	            
	            // A missing status header (type 8) is not treated as a failure here, so service
	            // replies without status still reach listeners.
	            if (error != null && error.type != 8) {
	            	HSSLog.verbose("HSSRequestManager", "service request failed: " + error);
	            	this.lastError = error;
	            	incrementErrorCount();
	            } else {
	            	HSSLog.verbose("HSSRequestManager", "service request succeeded");
	            	// Success clears the error count and removes the head request, whose id and
	            	// custom tag identify the reply to each listener; listener exceptions are
	            	// swallowed so one listener cannot stop the rest.
	            	resetErrorCount();
	            	
	            	PendingRequest finished = pendingRequests.poll();
	            	if (finished == null)
	            		return;

	            	for (HSSRequestListener listener : listeners) {
	                    try{
	                    	listener.onResponse(finished.getId(), data, finished.getCustomTag());
	                    } catch (Exception e) {}
	                }
	            	
	            	for (HSSRequestListener2 listener : listeners2) {
						try{
							listener.onSuccess(finished.getId(), data, finished.getCustomTag(), lastRequestTag, lastResponseHeaders, lastRequest);
						} catch (Exception e) {}
					}
	            }
            	
	            // Cleared so the next queued request can go out.
	            pendingRequestToken = -1l;
	            scheduleProcessing();
    		}
    	}
	}
	
    /**
     * Adds common headers and, for device requests (type 0), the request type name; refreshes
     * saltValue as a side effect.
     */
    protected synchronized HashMap<String, String> addRequestHeaders(HSSRequest req, HashMap<String, String> headers) throws DeviceIdUnavailableException {
    	
        // add common headers
        addCommonHeaders(headers);

		// setup type
        if (req.type == 0)
        	headers.put("X-Lgy-Hss-Request", req.getTypeName());
        
        return headers;
    }

	/**
	 * The password is computed from the salt that addCommonHeaders has just set, so these two
	 * steps must keep this order.
	 */
	protected void addPasswordHeader(HashMap<String, String> headers) throws DeviceIdUnavailableException {
    	
        // add common headers
        addCommonHeaders(headers);
        
        // add password
        headers.put("X-Lgy-Hss-Password", authManager.computePassword(saltValue));
	}
	

	
    /**
     * Enqueues with no encrypted headers and no service id; the returned id is the one later
     * passed to listeners.
     */
    public synchronized int requestWithoutHeaders(String url, String requestTag, byte[] requestData, HashMap<String, String> params) {
    	return request(url, requestTag, requestData, params, null, null);
    }

    /**
     * serviceId becomes the custom tag, which replaces the tag sent to RequestManager and turns
     * cookies off for that request.
     */
    public synchronized int request(String url, String requestTag, byte[] requestData, HashMap<String, String> params, HashMap<String, String> encryptedHeaders, String serviceId) {
        return enqueueRequest(url, requestTag, requestData, params, encryptedHeaders, serviceId, 0);
    }
	
    /**
     * Returns the id of this request, starting at 0 and rising by one per call under the object
     * lock. The queue is unbounded, so put does not wait; when idle the error count is reset so
     * the new request gets fresh tries.
     */
    public synchronized int enqueueRequest(String url, String requestTag, byte[] requestData, HashMap<String, String> params, HashMap<String, String> encryptedHeaders, String customTag, int context) {
    	PendingRequest req = new PendingRequest(nextRequestId, url, requestTag, requestData, encryptedHeaders, customTag, params, context);
    	
        try {
            pendingRequests.put(req);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        if (!isBusy()) {
        	resetErrorCount();
		}
        scheduleProcessing();
        
        return nextRequestId++;
    }
	
	/**
	 * With contentOk true only the head request is removed and failed; with false every queued
	 * request is failed and the queue emptied. Listeners get the error in its public form, and
	 * HSSRequestListener2 also gets the last response details.
	 */
	protected void notifyListeners(boolean contentOk, HSSRequestError error) {
		PendingRequest r = null;
		
		if (contentOk) {
        	r = pendingRequests.poll();
            if (r == null)
                return;
            
            for (HSSRequestListener listener : new ArrayList<HSSRequestListener>(requestListeners.values())) {
                listener.onRequestError(r.getId(), HSSRequestError.toPublicError(error));
            }
            
            for (HSSRequestListener2 listener : new ArrayList<HSSRequestListener2>(requestListeners2.values())) {
				listener.onFailure(r.getId(), HSSRequestError.toPublicError(error), lastResponseBody, lastRequestTag, lastResponseStatus, lastResponseHeaders, lastRequest);
			}
		} else {
			ArrayList<HSSRequestListener> list = new ArrayList<HSSRequestListener>(requestListeners.values());
			ArrayList<HSSRequestListener2> list2 = new ArrayList<HSSRequestListener2>(requestListeners2.values());
			for (PendingRequest pendingRequest : pendingRequests) {
                for (HSSRequestListener listener : list) {
                    listener.onRequestError(pendingRequest.getId(), HSSRequestError.toPublicError(error));
                }
                
                for (HSSRequestListener2 listener : list2) {
					listener.onFailure(pendingRequest.getId(), HSSRequestError.toPublicError(error), lastResponseBody, lastRequestTag, lastResponseStatus, lastResponseHeaders, lastRequest);
				}
			}
			pendingRequests.clear();
		}
	}
	
	
	/**
	 * Returns true only when already authenticated; otherwise, if requests are waiting, runs
	 * processQueue, which may send a device request, and returns false so the caller does not
	 * send.
	 */
	protected boolean ensureAuthenticated() {
        if (authManager.isAuthenticated())
            return true;
        
        // get a
        if (hasPendingRequests())
            processQueue();
        return false;
	}

	/**
	 * Device requests (type 0) send 'Name: value' lines with device id, first-run flag, ROM id and
	 * protocol version; other types send an empty body.
	 */
	protected synchronized byte[] buildRequestBody(HSSRequest subRequest) throws DeviceIdUnavailableException {
		if (subRequest.type != 0) {
			return "".getBytes();
        } else {
            return new StringBuffer()
                .append("X-Lgy-Hss-Device-Id: " + authManager.getDeviceId()).append('\n')
                .append("X-Lgy-Hss-Initial: " + firstTime).append('\n')
                .append("X-Lgy-Hss-Rom-Id: " + authManager.getRomId()).append('\n')
                .append("X-Lgy-Hss-Version: 4").append('\n')
                .append("X-Lgy-Hss-Sdk-Version: 5.3.5(2079a36)").toString().getBytes();
		}
	}
	
	/**
	 * Null means authenticated with a known hostname, so queued requests can go straight out;
	 * otherwise a device request (type 0) is needed.
	 */
	protected HSSRequest createHssRequest() {
        if (authManager.isAuthenticated() && !TextUtils.isEmpty(hssHostname))
            return null;
        return new HSSRequest(0);
	}
	

	/**
	 * Only device requests get a URL: the agent's HSS URL plus '/device'.
	 */
	protected synchronized String buildRequestUrl(HSSRequest subRequest) {
		if (subRequest.type == 0)
			return agent.getHssUrl() + "/device";
		return null;
	}

	/**
	 * Waits while busy or without an A token, resets authentication and fails the queue after
	 * three errors, then sends a device request if one is needed or hands over to dispatchPending.
	 */
	protected synchronized void processQueue() {
        if (isBusy())
            return;
        
        // if no a available, wait for it before anything
		if (!authManager.hasAToken()) {
			return;
		}
		
		// limit tries
		if (errorCount >= 3) {
			authManager.resetAuthentication();
			notifyListeners(false, lastError);
			resetErrorCount();
			return;
		}
		
		HSSRequest nextRequest = createHssRequest();
		
		if (nextRequest == null)
			dispatchPending();
		else
			sendHssRequest(nextRequest);
	}

	protected void resetErrorCount() {
		errorCount = 0;
	}
	
	protected void incrementErrorCount() {
		errorCount++;
	}

	/**
	 * The body is encrypted, Base64-encoded and signed with the salt set by addRequestHeaders; the
	 * token gets bit 61 and the type shifted to bit 32 so onRequestSucceeded can rebuild the
	 * request. Cookies are always on here.
	 */
	protected synchronized void sendHssRequest(HSSRequest req) {
	    
		if (isBusy())
			return;
		
		HashMap<String, String> headers = new HashMap<String, String>();
		try {
			headers = addRequestHeaders(req, headers);
		} catch (DeviceIdUnavailableException e) {
			HSSLog.error("HSSRequestManager", "device id unavailable");
			notifyListeners(false, new HSSRequestError(7, 0, null));
			return;
		}
		
        try {
        	
        	byte[] data = buildRequestBody(req);
        	String url = buildRequestUrl(req);
        	
            HSSLog.verbose("HSSRequestManager", "Sending request " + req.getTypeName() + " to url " + url);
            HSSLog.verbose("HSSRequestManager", "content : ");
            if (data != null)
    	        HSSLog.verbose("HSSRequestManager", new String(data));
            
            // encrypt and base64 encode
            byte[] encodedData = HSSUtils.encodeBase64(HSSAuthentManager.instance.crypt(data, saltValue)).getBytes();
        	
            headers.put("X-Lgy-Hss-Signature", authManager.sign(saltValue, encodedData));
            
            HSSLog.verbose("HSSRequestManager", "headers are : ");
            Set<String> keys = headers.keySet();
            for (String key : keys) {
            	HSSLog.verbose("HSSRequestManager", key + " : " + headers.get(key));
            }

            requestSettings.setCookiesEnabled(true);
            
            pendingRequestToken = requestManager.addRequestWithHandler(req.getTypeName(), url, data == null ? 0 : 1, encodedData, 0, requestSettings, true, headers)
                    | 0x2000000000000000l | ((long)req.type << 32);
            
        } catch (DeviceIdUnavailableException e) {
			e.printStackTrace();
			HSSLog.error("HSSRequestManager", "device id unavailable");
			notifyListeners(false, new HSSRequestError(7, 0, null));
		}
        
	}
	
	/**
	 * Registering the same listener again leaves one entry.
	 */
	public void addListener(HSSRequestListener listener) {
		requestListeners.put(listener, listener);
	}
	
	public void removeListener(HSSRequestListener listener) {
		requestListeners.remove(listener);
	}


	
	
	
	/**
	 * While a security action is pending this pass re-posts itself every 500 ms for up to 10
	 * tries, about five seconds, then fails the queue. It also fails the queue when the security
	 * manager is not initialized, when no A token exists (after asking for one), and when a
	 * required update is pending.
	 */
	protected void dispatchPending() {
		
		if (isBusy())
			return;
		
		if (securityManager.isActionPending()) {
			// a security action is still pending, retry later
			if (contactAttempts++ < 10) {
				handler.removeMessages(WHAT_DISPATCH_PENDING_REQUESTS);
				handler.sendEmptyMessageDelayed(WHAT_DISPATCH_PENDING_REQUESTS, 500);
			} else {
				HSSLog.error("HSSRequestManager", "Security action pending");
				notifyListeners(false, new HSSRequestError(2, 0, null));
			}
			return;
		}
		
		if (!securityManager.isInitialized()) {
			HSSLog.error("HSSRequestManager", "Security manager not initialized");
			notifyListeners(false, new HSSRequestError(2, 0, null));
			return;
		}
			
		// no a available yet, ask for one
		if (!authManager.hasAToken()) {
			HSSLog.error("HSSRequestManager", "no A available");
			HSSAuthentManager.instance.obtainAToken();
			notifyListeners(false, new HSSRequestError(7, 0, null));
			return;
		}
		
		if (pendingUpdate != null && pendingUpdate.getStatusCode() == 1) {
			HSSLog.error("HSSRequestManager", "update pending");
			if (pendingRequests.size() > 0)
				notifyListeners(false, new HSSRequestError(1, 0, null));
			return;
		}

		// Sends only when authenticated; otherwise ensureAuthenticated may start a device request
		// whose success schedules another pass.
		if (ensureAuthenticated())
			sendNextRequest();
	}

	/**
	 * Reads the record in the layout savePreferences writes: version int, hostname, custom params,
	 * first-run flag, then from version 5 the HSS URL it was saved for. Any read error is logged
	 * and leaves the current values.
	 */
	protected void loadPreferences() {
        final String filename = "hssReqManData";
        
        CryptoManager cryptoManager = CryptoManager.getInstance();
        if (cryptoManager == null) {
        	return;
        } else {
        	try {
        		if (!cryptoManager.hasEntry(filename))
        			return;
			} catch (Exception e) {
				e.printStackTrace();
			}
        }

        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            byte[] readData = cryptoManager.readEntry(filename, false);
            if (readData == null) {
            	// The second readEntry call passes true; if that also yields nothing, the failure
            	// is logged and reported to the agent's security handler.
            	readData = cryptoManager.readEntry(filename, true);
            	if (readData == null) {
                	DeviceCapabilityChecker sm = DeviceCapabilityChecker.getInstance();
                	if (sm != null)
                		sm.log(3, "HSSRequestManager could not load its preferences");
                	
                	HashMap<String, Object> fields = new HashMap<String, Object>();
                	fields.put("details", "HSSRequestManager could not load its preferences");
                	agent.securityHandler.reportSecurityInfo(5242884, fields);
            	}
            }
            bais = new ByteArrayInputStream(readData);
            ois = new ObjectInputStream(bais);
            int version = ois.readInt();

            // Version 4 or later holds hostname, custom params and first-run flag; a failed read
            // of the last two keeps their current values.
            if (version >= 4) {
            	hssHostname = (String)ois.readObject();
                HSSLog.debug("HSSRequestManager", "loaded cu name");
            	
            	try {
            		customParams = (HashMap<String, String>)ois.readObject();
            	} catch (Exception e) {
                    HSSLog.error("HSSRequestManager", "could not load customs");
            	}

            	try {
            		firstTime = ois.readBoolean();
            	} catch (Exception e) {
                    HSSLog.error("HSSRequestManager", "could not load first time");
            	}
            }
            if (version >= 5) {
            	String prevHssUrl = null;
            	try {
					prevHssUrl = (String) ois.readObject();
				} catch (Exception e) {
                    HSSLog.error("HSSRequestManager", "could not load old hss url");
				}

				// force reauth if hss set has changed
				if (prevHssUrl == null || !prevHssUrl.equalsIgnoreCase(agent.getHssUrl())) {
					HSSLog.debug("HSSRequestManager", "new HSS url, will need to do connect again");
	                hssHostname = null;
	                authManager.resetAuthentication();
				}
            } else {
            	HSSLog.debug("HSSRequestManager", "old version, will need to do connect again");
                hssHostname = null;
                authManager.resetAuthentication();
            }
            ois.close();
        } catch (Exception e) {
            HSSLog.error("HSSRequestManager", "error loading preferences");
        }
    }

    /**
     * Writes version 5 in the field order loadPreferences reads, so both methods must change
     * together; a null hostname is stored as an empty string and a null params map as the
     * placeholder.
     */
    protected void savePreferences() {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            // dummy customs to avoid exception
        	final HashMap<String, String> dCold = new HashMap<String, String>();
        	dCold.put("empty", "empty");
            oos = new ObjectOutputStream(bos);
            oos.writeInt(5); // version
            
            // An empty hostname read back later still counts as missing, since createHssRequest
            // tests it with TextUtils.isEmpty.
            oos.writeObject(hssHostname == null ? new String() : hssHostname);
            oos.writeObject(customParams == null || dCold.size() == 0 ? dCold : customParams);
            oos.writeBoolean(firstTime);
            oos.writeObject(agent.getHssUrl() != null ? agent.getHssUrl() : "");

            oos.flush();
            
            CryptoManager cryptoManager = CryptoManager.getInstance();

            final String filename = "hssReqManData";
            cryptoManager.writeEntry(bos.toByteArray(), filename);

            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * For device requests the reply must hold a hostname line: success clears firstTime and saves
	 * preferences, no hostname gives a type 4 error, and an exception gives type 6 and drops
	 * hostname and authentication. Other types return null.
	 */
	protected HSSRequestError handleHssResponse(HSSRequest nextReq, byte[] data, Header[] headers, Request httpRequest) {
        HSSXmlFactoryProvider.getFactory();
        
    	HSSRequestError error = null;
    	
        try {
        	// retrieve host name
        	if (nextReq.type == 0) {
        		
            	if (!parseHostname(data)) {
                    error = new HSSRequestError(4, 0, "No Hostname received from proxy");
                } else {
                    if (firstTime)
                        firstTime = false;
                    // save preferences
                    savePreferences();
        		}
        	}
        } catch (Exception e) {
            e.printStackTrace();
            error = new HSSRequestError(6, 0, e.getMessage());
        	if (nextReq.type == 0) {
                hssHostname = null;
                authManager.resetAuthentication();
        	}
        }
        
		return error;
	}

	/**
	 * Reads lines until the first empty one or the end, looking for 'Hostname: value'. The value
	 * starts two characters after the colon: 'Hostname: abc' stores 'abc'. Null data or any
	 * exception gives false.
	 */
	private boolean parseHostname(byte[] data) {
		try {
			// parse host name
        	BufferedReader reader  = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data)));
			String str;
        	while (true) {
        		str = reader.readLine();
        		if (!TextUtils.isEmpty(str)) {
        			int colonPos = str.indexOf(':');
        			if (colonPos >= 0 && colonPos + 2 < str.length()) {
        				String name = str.substring(0, colonPos);
        				String value= str.substring(colonPos + 2);
        				if (name.equalsIgnoreCase("Hostname")) {
        					if (value != null && value.length() > 0){
        						hssHostname = value;
        						return true;
        					}
        				}
        			}
        		} else {
        			return false;
        		}
        	}
		} catch (Exception e) {}
		return false;
	}

	/**
	 * Hook called when status bit 29 is set; empty here.
	 */
	protected void onTokenExpired() {
	}
	
	/**
	 * Hook called when status bit 28 is set; empty here.
	 */
	protected void onActivationRequired() {
	}

    @Override
    public void onRequestStarted(int requestId, String requestTag) {

    }
    
	static HSSRequestManager getInstance() {
		return instance;
	}
	
	private synchronized boolean hasPendingRequests() {
        return !pendingRequests.isEmpty();
    }
	
	/**
	 * Busy means a request token is stored; the response callbacks set it back to -1 when they
	 * finish with the request.
	 */
	private synchronized boolean isBusy() {
	    return pendingRequestToken != -1;
	}
	
	/**
	 * Posts a dispatchPending pass to the main looper instead of running it inline.
	 */
	private void scheduleProcessing() {
	    handler.sendEmptyMessage(WHAT_DISPATCH_PENDING_REQUESTS);
	}

    /**
     * Message code for a dispatchPending pass, also used for the delayed 500 ms retries.
     */
    private static final int WHAT_DISPATCH_PENDING_REQUESTS = 228400;

	public void addListener2(HSSRequestListener2 listener) {
		requestListeners2.put(listener, listener);
	}

}

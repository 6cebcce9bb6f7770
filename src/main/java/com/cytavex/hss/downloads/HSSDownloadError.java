/*
 * Holds one download failure as an int type code, an optional extra object and a string-keyed
 * infos map of diagnostic values. The add methods fill infos under the key constants below, each
 * copying data from a payload, a plain value or a Request. toString turns the type code into a
 * name and appends infos rendered as JSON. A String extra given to the constructor is also copied
 * into infos under details.
 */
package com.cytavex.hss.downloads;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.utils.JSONUtils;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.security.utils.Base64;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.http.Header;

public class HSSDownloadError implements Serializable
{
	public final static int HSS_DOWNLOAD_ERROR_NETWORK = 1;
	public final static int HSS_DOWNLOAD_ERROR_MEMORY = 2;
	public final static int HSS_DOWNLOAD_ERROR_FILE_ACCESS = 3;
	public final static int HSS_DOWNLOAD_ERROR_FILE_MISSING = 4;
	public final static int HSS_DOWNLOAD_ERROR_OTHER = 5;
	public final static int HSS_DOWNLOAD_ERROR_PLAY_CODE = 6;
	public final static int HSS_DOWNLOAD_ERROR_PLAY_MESSAGE = 7;
	public final static int HSS_DOWNLOAD_ERROR_WRONG_PARAMETERS = 8;
	public final static int HSS_DOWNLOAD_ERROR_SLICE = 9;
	public final static int HSS_DOWNLOAD_ERROR_MAIN = 10;
	public final static int HSS_DOWNLOAD_ERROR_DRM_INFO_NOT_FOUND = 11;
	public final static int HSS_DOWNLOAD_ERROR_LICENSE_INSTALL_FAILED = 12;
	public final static int HSS_DOWNLOAD_ERROR_LICENSE_EXPIRED = 13;
	public final static int HSS_DOWNLOAD_ERROR_DRM_AGENT = 14;
	public final static int HSS_DOWNLOAD_ERROR_DRM_CERTIFICATES = 15;
	public final static int HSS_DOWNLOAD_ERROR_FINGERPRINT = 16;
	public final static int HSS_DOWNLOAD_ERROR_PUBLIC_KEY_MISSING = 17;
	public final static int HSS_DOWNLOAD_ERROR_DRM_NOT_SUPPORTED = 18;

	public final static int HSS_DOWNLOAD_ERROR_DEVICE_BLOCKED = 19;
	public final static int HSS_DOWNLOAD_ERROR_LICENSE_REQUEST_FAILED = 20;
	public final static int HSS_DOWNLOAD_ERROR_DRM_KID_MISMATCH = 21;
	public final static int HSS_DOWNLOAD_ERROR_LICENSE_FORMAT_INVALID = 22;
	/**
	 * Zero is a real code here, so an error built with type 0 prints as DATA_CORRUPTED.
	 */
	public final static int HSS_DOWNLOAD_ERROR_DATA_CORRUPTED = 0;
	
	/**
	 * Any value without a case in toString prints as OTHER, and that includes
	 * HSS_DOWNLOAD_ERROR_OTHER (5), which has no case of its own.
	 */
	public int type;

	private static final long serialVersionUID = 4160060971707578940L;
	/**
	 * Kept as given; only a String extra also reaches infos and so shows up in toString.
	 */
	public Object extra;
	
	/**
	 * Values are Strings, Booleans, Integers, Longs or a header map, depending on which method
	 * wrote them; writing a key again replaces the earlier value.
	 */
	public HashMap<String, Object> infos = new HashMap<>();
	
	public final static String HSS_DOWNLOAD_ERROR_STEP_MANIFEST = "manifest";
	public final static String HSS_DOWNLOAD_ERROR_STEP_SEGMENTS = "segments";
	public final static String HSS_DOWNLOAD_ERROR_STEP_MAIN = "mainFile";
	public final static String HSS_DOWNLOAD_ERROR_STEP_SLICE = "sliceFile";
	public final static String HSS_DOWNLOAD_ERROR_STEP_EXTRA_FILE = "extraFile";
	public final static String HSS_DOWNLOAD_ERROR_STEP_LICENSE = "license";
	public final static String HSS_DOWNLOAD_ERROR_STEP_PLAY_TOKEN = "token";
	
	public final static String HSS_DOWNLOAD_ERROR_DRM_MARLIN = "marlin";
	public final static String HSS_DOWNLOAD_ERROR_DRM_WIDEVINE = "widevine";
	public final static String HSS_DOWNLOAD_ERROR_DRM_PLAYREADY = "playready";
	public final static String HSS_DOWNLOAD_ERROR_DRM_AES = "aes";
	public final static String HSS_DOWNLOAD_ERROR_DRM_FAIRPLAY = "fairplay";
	public final static String HSS_DOWNLOAD_ERROR_DRM_VERIMATRIX = "verimatrix";
	
	/**
	 * Keys into infos; addPayload, addRequest and the constructor write some of them, and any key
	 * can be set through addString or addNumber.
	 */
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_FILE_PATH = "file_path";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_FOLDER_PATH = "folder_path";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_URL = "url";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_REDIRECTED_URL = "redirected_url";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD = "payload";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_LENGTH = "payload_length";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_IS_BASE64_ENCODED = "payload_b64";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_PLAYCODE_ERROR = "playcode";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_DRM = "drm";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_AVAILABLE_SPACE = "available_space";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_DETAILS = "details";
	
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_RESPONSE_HEADERS = "response_headers";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_REQUEST_HEADERS = "request_headers";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_STATUS_CODE = "status_code";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_NSERROR_DESCRIPTION = "nserror_description";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_NSERROR_DOMAIN = "nserror_domain";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_NSERROR_CODE = "nserror_code";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_DRM_CUSTOM_DATA = "drm_custom_data";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_DRM_CHALLENGE = "drm_challenge";
	
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_STEP = "step";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_CONTENT_URL = "content_url";
	public static final String HSS_DOWNLOAD_ERROR_EXTRA_DOWNLOAD_ID = "download_id";

	public HSSDownloadError(int type)
	{
		this.type = type;
	}
	
	public HSSDownloadError(int type, Object extra)
	{
		this.type = type;
		this.extra = extra;
		// Non-String extras are not copied, so they appear only in the extra field.
		if(extra != null && extra instanceof String)
			infos.put(HSS_DOWNLOAD_ERROR_EXTRA_DETAILS, (String) extra);
	}
	
	public void addPayload(byte[] payload)
	{
		if(payload != null)
		{
			String res;
			try
			{
				// Only the first maxPayloadSizeForStats bytes are kept, decoded with the platform
				// default charset; with a 10,000-byte payload and a limit of 4096, 4096 bytes are
				// stored while payload_length records 10,000.
				res = new String(payload, 0, Math.min(payload.length, HSSAgent.getAgent().getParams().maxPayloadSizeForStats));
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD, res);
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_IS_BASE64_ENCODED, false);
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_LENGTH, payload.length);
			}
			catch(Exception e)
			{
				// If decoding throws, the same capped prefix is stored as Base64 instead and the
				// flag is set to true.
				res = Base64.encode(payload, 0, Math.min(payload.length, HSSAgent.getAgent().getParams().maxPayloadSizeForStats));
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD, res);
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_IS_BASE64_ENCODED, true);
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_LENGTH, payload.length);
			}
		}
		else
		{
			// A null payload still writes all three keys, with "<nil>" and length 0, so readers
			// can rely on them being present after any call.
			infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD, "<nil>");
			infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_IS_BASE64_ENCODED, false);
			infos.put(HSS_DOWNLOAD_ERROR_EXTRA_PAYLOAD_LENGTH, 0);
		}
	}
	
	public void addString(String key, String value)
	{
		// Null is stored as "<nil>", the same placeholder addPayload uses, so a key that was set
		// never holds a null value.
		if(value == null)
			value = "<nil>";
		infos.put(key, value);
	}
	
	public void addNumber(String key, long value)
	{
		// Stored boxed as a Long, whereas addPayload stores its length as an Integer.
		infos.put(key, value);
	}
	
	public void addRequest(Request req)
	{
		// A null request adds nothing at all.
		if(req == null)
			return;
		// An exception from any getter stops the filling and is swallowed, so keys put before it
		// stay in infos.
		try
		{
			infos.put(HSS_DOWNLOAD_ERROR_EXTRA_URL, req.getUrl());
			
			if(req.getRedirectUrl() != null)
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_REDIRECTED_URL, req.getRedirectUrl());
			// A status code of 0 is left out of infos.
			if(req.getStatusCode2() != 0)
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_STATUS_CODE, req.getStatusCode2());
			
			if(req.getResponseHeaders() != null)
			{
				// Failures while copying headers are caught here, so the error-message step below
				// still runs.
				try {
					Header[] headers = req.getResponseHeaders();
					HashMap<String, String> map = new HashMap<>();
					for(Header header : headers)
					{
						// When a header name repeats, the later value overwrites the earlier one.
						map.put(header.getName(), header.getValue());
					}
					
					infos.put(HSS_DOWNLOAD_ERROR_EXTRA_RESPONSE_HEADERS, map);
				} catch (Exception e) {
				}
			}
			
			// status 3: the request failed
			if(req.getStatus() == 3 && req.getErrorMessage() != null)
			{
				infos.put(HSS_DOWNLOAD_ERROR_EXTRA_NSERROR_DESCRIPTION, req.getErrorMessage());
			}
		}
		catch (Exception e)
		{
		}
	}
	
	@Override
	public String toString()
	{
		String s = "";
		String t = "OTHER";
		
		switch(type)
		{
			case HSS_DOWNLOAD_ERROR_NETWORK:
				t = "NETWORK";
				break;
			case HSS_DOWNLOAD_ERROR_MEMORY:
				t = "MEMORY";
				break;
			case HSS_DOWNLOAD_ERROR_FILE_ACCESS:
				t = "FILE_ACCESS";
				break;
			case HSS_DOWNLOAD_ERROR_FILE_MISSING:
				t = "FILE_MISSING";
				break;
			case HSS_DOWNLOAD_ERROR_PLAY_CODE:
				t = "PLAY_CODE";
				break;
			case HSS_DOWNLOAD_ERROR_PLAY_MESSAGE:
				t = "PLAY_MESSAGE";
				break;
			case HSS_DOWNLOAD_ERROR_WRONG_PARAMETERS:
				t = "WRONG_PARAMETER";
				break;
			case HSS_DOWNLOAD_ERROR_SLICE:
				t = "SLICE";
				break;
			case HSS_DOWNLOAD_ERROR_MAIN:
				t = "MAIN";
				break;
			case HSS_DOWNLOAD_ERROR_DRM_INFO_NOT_FOUND:
				t = "DRM_INFO_NOT_FOUND";
				break;
			case HSS_DOWNLOAD_ERROR_LICENSE_INSTALL_FAILED:
				t = "LICENSE_INSTALL_FAILED";
				break;
			case HSS_DOWNLOAD_ERROR_LICENSE_EXPIRED:
				t = "LICENSE_EXPIRED";
				break;
			case HSS_DOWNLOAD_ERROR_DRM_AGENT:
				t = "DRM_AGENT";
				break;
			case HSS_DOWNLOAD_ERROR_DRM_CERTIFICATES:
				t = "DRM_CERTIFICATES";
				break;
			case HSS_DOWNLOAD_ERROR_FINGERPRINT:
				t = "FINGERPRINT";
				break;
			case HSS_DOWNLOAD_ERROR_PUBLIC_KEY_MISSING:
				t = "PUBLIC_KEY_MISSING";
				break;
			case HSS_DOWNLOAD_ERROR_DRM_NOT_SUPPORTED:
				t = "DRM_NOT_SUPPORTED";
				break;
			case HSS_DOWNLOAD_ERROR_DEVICE_BLOCKED:
				t = "DEVICE_BLOCKED";
				break;
			case HSS_DOWNLOAD_ERROR_LICENSE_REQUEST_FAILED:
				t = "LICENSE_REQUEST_FAILED";
				break;
			case HSS_DOWNLOAD_ERROR_DRM_KID_MISMATCH:
				t = "DRM_KID_MISMATCH";
				break;
			case HSS_DOWNLOAD_ERROR_LICENSE_FORMAT_INVALID:
				t = "LICENSE_FORMAT_INVALID";
				break;
			// Falls into default, which only breaks, so t stays DATA_CORRUPTED.
			case HSS_DOWNLOAD_ERROR_DATA_CORRUPTED:
				t = "DATA_CORRUPTED";
			default:
				break;
		}
		
		// If the JSON conversion throws, s stays empty and the summary is still returned.
		try {
			s = JSONUtils.mapToJson(infos).toString();
		} catch (Exception e) {
		}
		
		// For example, type 1 gives "HSSDownloadError NETWORK(1) - " followed by the JSON of
		// infos.
		return "HSSDownloadError "+t+"("+type+") - "+s;
	}
}

/*
 * Holds one handle to a native DRM context and forwards every DRM operation to static native
 * functions, with that handle always passed as the first argument. The native library loads when
 * the class is first used. The constructor must succeed before any other call, and release() frees
 * the handle afterwards. Private helpers fetch certificate and key blobs from encrypted storage or
 * APK assets, store blobs, and supply the device id. getTime() supplies the clock value.
 */
package com.cytavex.hss;

import android.content.Context;
import android.content.res.AssetManager;

import com.cytavex.drm.Constraints;
import com.cytavex.hss.exceptions.DeviceIdUnavailableException;
import com.cytavex.tools.security.CryptoManager;
import com.cytavex.tools.security.utils.CUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * Wrapper around the native DRM context of the lgymsdrm library
 *
 */
public class PK12Wrapper {

	static{
		// Runs once when the class loads, so the native functions below are bound before any
		// instance exists; a missing library fails here.
		System.loadLibrary("lgymsdrm");
	}

	/**
	 * Native handle; 0 means no context is held, as after release().
	 */
	private long nativeContext = 0;
	private Context context;
	
	/**
	 * Constructor for PK12Wrapper, opens the native DRM context
	 * @param context : a context
	 */
	public PK12Wrapper(Context context){
		// Keeps the application context rather than the caller's, so the wrapper does not pin a
		// short-lived context; readAsset() later uses it for the AssetManager.
		this.context = context.getApplicationContext();
		DrmContextOpenResult res = open_context(this.context);
		// Stays 0 when open_context returns null, so the exception then carries 0 as its code.
		int drmError = 0;
		
		if(res != null) {
			nativeContext = res.drmContext;
			drmError = res.drmError;
		}
		
		// A zero handle, from a null result or a native failure, aborts construction with an
		// unchecked exception carrying the native error code.
		if (nativeContext == 0) {
			throw new OpenDrmContextException("Could not create native context", drmError);
		}
	}
	
	/**
	 * Get data from either assets or CryptoManager
	 * @param asset_name : the asset name to fetch
	 * @return data
	 */
	private byte[] getData(String asset_name) {

		byte[] data = null;

		HSSLog.debug("PK12Wrapper", "getting certs though HSS : "+asset_name);
		
		// Without local certificates every name is read from CryptoManager storage. With them,
		// bgroupcert.dat, devcerttemplate.dat, priv.dat and zgpriv.dat come only from APK assets,
		// and any other name comes only from storage.
		if (!HSSAgent.hasLocalCertificates()) {
			data = CryptoManager.getInstance().readEntry(asset_name, false);
		
			if (data == null) {
				// try with encr extension
				HSSLog.debug("PK12Wrapper", "trying with encr extension");
				// After a first miss, the four certificate names switch from .dat to .encr, so
				// priv.dat is retried as priv.encr; any other name is retried unchanged.
				if(asset_name.equals("bgroupcert.dat")){
					asset_name = asset_name.replace(".dat", ".encr");
				}else if(asset_name.equals("devcerttemplate.dat")){
					asset_name = asset_name.replace(".dat", ".encr");
				} else if(asset_name.equals("priv.dat")){
					asset_name = asset_name.replace(".dat", ".encr");
				} else if(asset_name.equals("zgpriv.dat")){
					asset_name = asset_name.replace(".dat", ".encr");
				}
				data = CryptoManager.getInstance().readEntry(asset_name, false);
			}			
		} else {
			// get files from cert storage
			boolean isCertFile = false;
			if(asset_name.equals("bgroupcert.dat")){
				isCertFile = true;
			}else if(asset_name.equals("devcerttemplate.dat")){
				isCertFile = true;
			} else if(asset_name.equals("priv.dat")){
				isCertFile = true;
			} else if(asset_name.equals("zgpriv.dat")){
				isCertFile = true;
			}
			
			// A non-certificate name is read only if storage has it, first with the flag false and
			// then with true if that gave null; a name absent from storage leaves data null.
			if (!isCertFile && CryptoManager.getInstance().hasEntry(asset_name)) {
				HSSLog.debug("PK12Wrapper", "getting certs (from storage) though HSS : "+asset_name);
				data = CryptoManager.getInstance().readEntry(asset_name, false);
				if (data == null) {
					data = CryptoManager.getInstance().readEntry(asset_name, true);
				}
			} else {
				// get files from assets
				if (isCertFile) {
					HSSLog.debug("PK12Wrapper", "getting certs (from assets) though HSS : "+asset_name);
					data = readAsset(asset_name);
				}
			}
		}
		
		// null when no source produced data.
		return data;
	}

	/**
	 * Fetch the device id
	 * @return device id, or null if unavailable
	 */
	private byte[] getDeviceID(){
		String deviceId = null;
		try {
			deviceId = HSSAuthentManager.instance.getDeviceId();
		}
		catch (DeviceIdUnavailableException e) {
			// An unavailable device id maps to null instead of propagating the exception.
			return null;
		}
		return CUtils.stringToBytes(deviceId);
	}

	/**
	 * Save relevant data
	 * @param asset_name : the asset name to save on storage
	 * @param data : the data to save
	 */
	private void saveData(String asset_name, byte[] data){

		HSSLog.debug("PK12Wrapper", "saving certs though HSS : "+asset_name);
		
		// Writes under the exact name given, with no .dat to .encr change.
		CryptoManager.getInstance().writeEntry(data, asset_name);
		
	}
	
	/**
	 * Read an asset
	 * @param asset_name : the asset name to fetch
	 * @return data, or null on read error
	 */
	public byte[] readAsset(String asset_name){

		AssetManager assetManager = this.context.getAssets();

		// Copies the asset in 64-byte reads until read returns -1 at end of stream.
		byte[] buffer = new byte[64];
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		InputStream i;
		try {
			i = assetManager.open(asset_name);
			int bc = i.read(buffer, 0, 64);			
			while(bc > 0){
				baos.write(buffer,0,bc);
				bc = i.read(buffer, 0, 64);						
			}
			return baos.toByteArray();
		} catch (IOException e) {	
			// Any IOException, including a name not present in the assets, returns null instead of
			// propagating.
			return null;
		}
	}
	
	/**
	 * Releases the native context associated with this object.
	 */
	public void release() {
		// The guard plus the reset make release() idempotent: a second call sees 0 and skips the
		// native release.
		if (nativeContext != 0) {
			release_context(nativeContext);
		}
		nativeContext = 0;
	}

	/*
	 * Releases resources associated with the native context.
	 */
	private static native void release_context(long native_context);

	private native DrmContextOpenResult open_context(Context context);

	/**
	 * Non-static inner class whose fields the native open_context fills: drmContext is the handle
	 * and drmError the native error code.
	 */
	private class DrmContextOpenResult {
		long drmContext;
		int drmError;
	}

	/*
	 * Current time as given by the HSS clock manager
	 */
	public long getTime() {
		// Time comes from HSSClockManager, not the system clock.
		return HSSClockManager.getInstance().getCurrentTime(); 

	}

	/*
	 * Opens the header chunk data only.
	 */
	public int openHeader(byte[] header_obj) {
		// Returns the native status unchanged; like every wrapper below, it passes the current
		// nativeContext, so it needs a context opened by the constructor and not yet released.
		return open_header(nativeContext, header_obj);
	}
	private static native int open_header(long native_context, byte[] header_obj);

	/*
	 * Outputs the keyid that was opened
	 */
	public String getKid() {
		return get_kid(nativeContext);
	}
	private static native String get_kid(long native_context);

	private static native String get_client_info(long native_context);

	/**
	 * Package-private, so only com.cytavex.hss code can release or prepare handles; the int is the
	 * native status.
	 */
	int releaseHandle(long handle) {
		return release_handle(nativeContext, handle);
	}
	private static native int release_handle(long native_context, long handle);

	int prepareHandle(long[] handles) {
		return prepare_handle(nativeContext, handles);
	}
	private static native int prepare_handle(long native_context, long[] gdie_handle);

	public int checkRights(Constraints playto) {
		return check_rights(nativeContext, playto);
	}
	private static native int check_rights(long native_context, Constraints playto);

	public void close2() {
		// Unlike release(), this leaves nativeContext set, so release() still has a nonzero handle
		// to free afterwards.
		close(nativeContext);
	}
	private static native void close(long native_context);

	public int deleteLicenses(String dest_file_path) {
		return delete_licenses(nativeContext, dest_file_path);
	}
	private static native int delete_licenses(long native_context, String dest_file_path);

	public int installLicense(byte[] license_blob, StringBuffer challenge) {
		return install_license(nativeContext, license_blob, challenge);
	}
	private static native int install_license(long native_context, byte[] license_blob, StringBuffer challenge);

	private static native int install_license_ack(long native_context, byte[] license);
    
	public int generateChallenge(byte[] toDecrypt, StringBuffer cid, StringBuffer challenge, StringBuffer kid) {
		return generate_challenge(nativeContext, toDecrypt, cid, challenge, kid);
	}
	private static native int generate_challenge(long native_context, byte[] toDecrypt, StringBuffer cid, StringBuffer challenge, StringBuffer kid);

	private static native int open_file(long native_context, String file_path);
    
}

/*
 * Turns a product key read from a stream into a device-bound key file through native calls: the
 * key is loaded into a native handle, rejected unless its type is 1, given the device model under
 * the name model, switched to type 2, and saved as lgyproduct.key in the app's files directory.
 * The handle is destroyed in the finally block whenever loading produced a nonzero one.
 */
package com.cytavex.tools.key;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class LgyKeyTool {

	static {
		try {
			System.loadLibrary("lgykeytool"); 
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}

	private native static long load_key(byte[] product_key);
	private native static boolean save(long keyHandle, String filePath);
	private native static int get_type(long keyHandle);
	private native static String get_string(long keyHandle, String name);
	private native static void add_string(long keyHandle, String name, String value);
	private native static void change_type(long keyHandle, int i);
	private native static void destroy_key(long keyHandle);


	/**
	 * Returns true only when save succeeds; a wrong key type or any Exception yields false, and
	 * the input stream is left open for the caller.
	 */
	public static boolean installKey(Context context, InputStream inputStream){
		
		boolean r = false;
		long keyHandle = 0;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try {
			byte chunk[] = new byte[128];
			int len;
			while (true) {
				len = inputStream.read(chunk);
				if (len > 0){
					bout.write(chunk, 0, len);
				}
				else {
					break;
				}
			}
			Log.e("LgyKeyTool", "will load key");
			keyHandle = load_key(bout.toByteArray());
			Log.e("LgyKeyTool", "will get type");
			int keyType = get_type(keyHandle);
			if( keyType != 1 ) {
				Log.e("LgyKeyTool", "key is not of application type");
				return false;
			}
			add_string(keyHandle, "model", Build.MODEL);
			Log.e("LgyKeyTool", "will add model");
			change_type(keyHandle, 2);
			r = save(keyHandle, context.getFilesDir().getAbsolutePath() + File.separator + "lgyproduct.key");
		}
		catch(Exception e) {
			e.printStackTrace();
		} finally {
			if( keyHandle != 0 ) {
				destroy_key(keyHandle);
			}
		}

		return r;
	}
}

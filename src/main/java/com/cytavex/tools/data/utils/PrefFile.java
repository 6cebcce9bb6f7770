/*
 * Keeps string-keyed preferences in an org.json JSONObject that toBytes serializes and the
 * byte-array constructor rebuilds. Every method is synchronized on the instance, and the typed
 * getters return the caller's default whenever the key is absent or its value cannot be read as
 * that type, because JSONException is swallowed.
 */
package com.cytavex.tools.data.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefFile {
	JSONObject json = null;

	public PrefFile() {
		json = new JSONObject();
	}
	
	public PrefFile(byte[] data) throws JSONException {
		// Decodes with the platform default charset, the same one toBytes uses, so bytes
		// round-trip on one device.
		json = new JSONObject(new String(data));
	}

	public synchronized void putBoolean(String k, boolean v) {
		json.remove(k);
		try {
			json.put(k, v);
		} catch (JSONException e) {
		}
	}

	public synchronized void putInt(String k, int v) {
		json.remove(k);
		try {
			json.put(k, v);
		} catch (JSONException e) {
		}
	}

	public synchronized void putLong(String k, long v) {
		json.remove(k);
		try {
			json.put(k, v);
		} catch (JSONException e) {
		}
	}

	public synchronized byte[] toBytes() {
		return json.toString().getBytes();
	}

	public synchronized boolean getBoolean(String k, boolean v) {
		boolean ret = v;
		try {
			ret = json.getBoolean(k);
		} catch (JSONException e) {
		}
		return ret;
	}

	public synchronized int getInt(String k, int v) {
		int ret = v;
		try {
			ret = json.getInt(k);
		} catch (JSONException e) {
		}
		return ret;
	}

	public synchronized long getLong(String k, long v) {
		long ret = v;
		try {
			ret = json.getLong(k);
		} catch (JSONException e) {
		}
		return ret;
	}
	
	public synchronized boolean hasKey(String k) {
		return json.has(k);
	}

	/**
	 * Returns null rather than a default when the key is missing or unreadable.
	 */
	public synchronized String getValueString(String k) {
		String ret = null;
		try {
			ret = json.getString(k);
		} catch (JSONException e) {
		}
		
		return ret;
		
	}

	public synchronized void putString(String k, String v) {
		json.remove(k);
		try {
			json.put(k, v);
		} catch (JSONException e) {
		}
	}

	public synchronized void remove(String k) {
		json.remove(k);
	}
}

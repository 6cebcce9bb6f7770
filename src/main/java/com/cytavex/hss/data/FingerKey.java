/*
 * A serializable record of a name, a hash value and a size, which toJSON() exports under the keys
 * name, md5 and size.
 */
package com.cytavex.hss.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Fingerprinting key (used as a data structure)
 *
 */
public class FingerKey implements Serializable {

	/**
	 * Serial params
	 */
	private static final long serialVersionUID = -4829054848773884377L;
	
	/**
	 * Key of fingerkey
	 */
	private String mKey;
	/**
	 * Value of fingerkey
	 */
	private String mValue;
	/**
	 * Size of fingerkey
	 */
	private long mSize;

	/**
	 * Constructor given a key, a value and size
	 * @param key key
	 * @param value value
	 * @param size size
	 */
	public FingerKey(String key, String value, long size) {
		super();
		mKey=key;
		mValue=value;
		mSize=size;
	}

	/**
	 * Convert to JSON
	 * @return JSONObject converted data
	 */
	public JSONObject toJSON() {
		JSONObject jObject  = new JSONObject();
		// Exceptions from put are ignored, and the object built so far is returned.
		try {
			jObject.put("name", getKey());
			jObject.put("md5", getValue());
			jObject.put("size", getSize());
		} catch (Exception e) {
			
		}
        return jObject;		
	}
	
	/**
	 * Get the key
	 * @return key
	 */
	public String getKey() {
		return mKey;
	}

	/**
	 * Get the size
	 * @return size
	 */
	public long getSize() {
		return mSize;
	}

	/**
	 * Get the value
	 * @return value
	 */
	public String getValue() {
		return mValue;
	}
}

/*
 * Converts a map into an org.json object in a single call.
 */
package com.cytavex.hss.utils;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON helpers of the library.
 */
public class JSONUtils {

	/** A JSON object with the map's entries (nested maps become objects). */
	public static JSONObject mapToJson(Map<String, ?> map) {
		return new JSONObject(map);
	}
}

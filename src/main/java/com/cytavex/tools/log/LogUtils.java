/*
 * Provides a static request-logging hook whose body is empty, so calls have no effect.
 */
package com.cytavex.tools.log;

import android.content.Context;

import java.util.HashMap;

import org.apache.http.Header;

public class LogUtils {
	
	public static final void logRequest( Context c, final String method, final String url, final String filePath, final HashMap<String, String> reqHeaders, final Header[] respHeaders, final byte postData[], final byte respData[] ) {
	}

}

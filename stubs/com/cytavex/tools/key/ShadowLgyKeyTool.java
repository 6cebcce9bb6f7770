// Stand-in for the native key tool (liblgykeytool) behind LgyKeyTool's native methods, installed
// under Robolectric as a shadow. It knows no product key format, so every key it is given loads as
// an unknown type (0) and is never installed.
package com.cytavex.tools.key;

import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = LgyKeyTool.class, isInAndroidSdk = false)
public class ShadowLgyKeyTool {

	private static final HashMap<Long, byte[]> keys = new HashMap<>();
	private static long nextHandle = 1;

	@Implementation
	protected static synchronized long load_key(byte[] productKey) {
		long handle = nextHandle++;
		keys.put(handle, productKey);
		return handle;
	}

	@Implementation
	protected static int get_type(long keyHandle) {
		return 0;
	}

	@Implementation
	protected static synchronized void destroy_key(long keyHandle) {
		keys.remove(keyHandle);
	}
}

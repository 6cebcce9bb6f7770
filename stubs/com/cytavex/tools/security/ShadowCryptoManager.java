// Stand-in for the native data library (liblgys) behind CryptoManager's native check, installed
// under Robolectric as a shadow: the library is usable once loaded with a context.
package com.cytavex.tools.security;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = CryptoManager.class, isInAndroidSdk = false)
public class ShadowCryptoManager {

	@Implementation
	protected static boolean va(Context appCont) {
		return appCont != null;
	}
}

// Stand-in for the native engine's keystore password (DefaultRequestSettingsHandler.get_hash),
// installed under Robolectric as a shadow. It knows no password, so the bundled CA keystore stays
// unloaded and the platform's trust applies.
package com.cytavex.tools.requests.handlers;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = DefaultRequestSettingsHandler.class, isInAndroidSdk = false)
public class ShadowDefaultRequestSettingsHandler {

	@Implementation
	protected static String get_hash() {
		return "";
	}
}

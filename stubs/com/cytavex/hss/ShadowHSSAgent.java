// Stand-in for the HSS native engine (liblgyhss) behind HSSAgent's native methods, installed
// under Robolectric (the host here) as a shadow. Its license check (check_context) refuses, as the
// real one does without a valid key: 1 when no product key was installed, 2 when one was (this
// stand-in can validate none). The server URLs come from the settings hss.checkin_url,
// hss.hss_url and hss.time_server_url (system properties); the other values are the engine's
// "not set" answers.
package com.cytavex.hss;

import com.cytavex.hss.handlers.HSSSecurityHandler;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = HSSAgent.class, isInAndroidSdk = false)
public class ShadowHSSAgent {

	@Implementation
	protected static int check_context(String packageName, String model, String filesDir, HSSSecurityHandler securityHandler) {
		return new File(filesDir, "lgyproduct.key").exists() ? 2 : 1;
	}

	@Implementation
	protected static String checkin_url() {
		return System.getProperty("hss.checkin_url");
	}

	@Implementation
	protected static String hss_url() {
		return System.getProperty("hss.hss_url");
	}

	@Implementation
	protected static String time_server_url() {
		return System.getProperty("hss.time_server_url");
	}
}

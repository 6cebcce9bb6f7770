/*
 * Initialises CryptoManager on a folder under the app's files dir and runs one entry through
 * write, read, overwrite and delete, checking the bytes at each step.
 */
package com.cytavex.tools.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Secure storage: entries written encrypted, read back, replaced and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoManagerTest {

	@Test
	public void writeReadReplaceAndDeleteAnEntry() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File dir = new File(app.getFilesDir(), "hss");
		CryptoManager.init(app, dir.getAbsolutePath());
		CryptoManager crypto = CryptoManager.getInstance();
		byte[] secret = "user token 42".getBytes(StandardCharsets.UTF_8);

		assertTrue(crypto.writeEntry(secret, "token"));
		assertTrue(crypto.hasEntry("token"));
		assertArrayEquals(secret, crypto.readEntry("token", false));
		// Both values of readEntry's second argument are expected to return the same stored bytes.
		assertArrayEquals(secret, crypto.readEntry("token", true));

		byte[] replaced = "user token 43".getBytes(StandardCharsets.UTF_8);
		// Writing under an existing name replaces the entry and still returns true.
		assertTrue(crypto.writeEntry(replaced, "token"));
		assertArrayEquals(replaced, crypto.readEntry("token", false));

		crypto.deleteEntry("token");
		assertFalse(crypto.hasEntry("token"));
		// After deletion a read returns null, the same as for a name that was never written.
		assertNull(crypto.readEntry("token", false));
		assertNull(crypto.readEntry("never written", false));
	}
}

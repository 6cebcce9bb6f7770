/*
 * Loads a native library by name from the usual library path and, if that fails, from lib<name>.so
 * in the app's files directory (name "x" gives filesDir/libx.so); if that file is absent too, the
 * original UnsatisfiedLinkError is rethrown.
 */
package com.cytavex.hss;

import android.content.Context;

import java.io.File;

/**
 * Loads a native library of the library by name, or from the copy the HSSLibraryManager keeps in
 * the application's files directory when the APK does not hold it.
 */
class NativeLibLoader {

	static void loadLibrary(Context context, String name) {
		try {
			System.loadLibrary(name);
		} catch (UnsatisfiedLinkError e) {
			File local = new File(context.getFilesDir(), "lib" + name + ".so");
			if (!local.exists()) {
				throw e;
			}
			System.load(local.getAbsolutePath());
		}
	}
}

/*
 * Callback interface the library manager uses to report whether its native libraries are ready.
 */
package com.cytavex.hss;

/**
 * Told by the HSSLibraryManager when its libraries are ready (status 3) or failed (status 4).
 */
public interface LibraryStatusListener {
	void onLibrariesReady(int status, Object extra);
}

package com.cytavex.hss;

import android.content.Context;

import java.io.File;

/**
 * Request settings of the library downloads: the HSS settings, with the files written to the
 * application's "hsslibs" folder.
 */
class HSSLibraryRequestSettings extends HSSDefaultRequestSettings {

	private final String directory;

	HSSLibraryRequestSettings(Context context, int certStoreResource) {
		super(context, certStoreResource);
		directory = new File(context.getFilesDir(), "hsslibs").getAbsolutePath();
	}

	/**
	 * Downloads are written to the download directory.
	 */
	@Override
	public boolean isMemoryOnly() {
		return false;
	}

	@Override
	public String getDownloadDirectory() {
		return directory;
	}
}

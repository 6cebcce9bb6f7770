package com.cytavex.hss;

import android.content.Context;

import com.cytavex.tools.requests.handlers.DefaultRequestSettingsHandler;
import com.cytavex.tools.requests.handlers.RequestFilePolicies;

/**
 * Specific RequestSettingsHandler implementation for downloads.
 */
public class HSSDownloadRequestSettings extends DefaultRequestSettingsHandler {

	private String destinationPath;
	private boolean overrideExisting;
	private boolean allowCellular;
	private boolean allowBackground;
	
	/**
	 * Construct a new settings object
	 * @param context the android application context
	 * @param poolSize value passed to the parent handler
	 * @param destinationPath the path returned as download directory
	 * @param overrideExisting true if existing files should be overridden instead of resumed
	 * @param allowCellular flag returned by isLoggingEnabled
	 * @param allowBackground flag returned by isCacheEnabled
	 */
	public HSSDownloadRequestSettings(Context context, int poolSize,
			String destinationPath, boolean overrideExisting,
			boolean allowCellular, boolean allowBackground) {
		super(context, poolSize);
		
		this.destinationPath = destinationPath;
		this.overrideExisting = overrideExisting;
		this.allowCellular = allowCellular;
		this.allowBackground= allowBackground;
		
	}
	
	/**
	 * Downloads are written to the download directory.
	 */
	@Override
	public boolean isMemoryOnly() {
		return false;
	}

	@Override
	public boolean isResumeSupported() {
		return true;
	}
	
	@Override
	public String getDownloadDirectory() {
		// A null destination path is returned as an empty string.
		return (destinationPath == null ? "" : destinationPath);
	}
	
	@Override
	public RequestFilePolicies getFilePolicy() {
		// Existing files are resumed unless overriding was asked for, in line with
		// isResumeSupported always being true.
		return (overrideExisting ? RequestFilePolicies.OVERRIDE : RequestFilePolicies.RESUME);
	}
	
	@Override
	public boolean isLoggingEnabled() {
		// returns the cellular flag given to the constructor
		return allowCellular;
	}
	
	@Override
	public boolean isCacheEnabled() {
		// returns the background flag given to the constructor
		return allowBackground;
	}

	@Override
	public boolean isKeepAliveEnabled() {
		// true when no destination path was given
		return destinationPath == null;
	}
}

package com.cytavex.hss.listeners;

import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;

/**
 * Callback to monitor a Download progression.
 */
public interface HSSDownloadListener
{
	/**
	 * Progress event.
	 * 
	 * @param download The HSSDownload object the event refers to.
	 * @param current Number of bytes downloaded.
	 * @param total Total number of bytes to download.
	 * @param progress Overall download progression.
	 */
	public void onProgress(HSSDownload download, long current, long total, double progress);
	
	/**
	 * Download State changed event.
	 * 
	 * @param download The HSSDownload object the event refers to.
	 * @param state The new state of the download process.
	 */
	public void onStateChanged(HSSDownload download, HSSDownloadState state);
	
	/**
	 * Download Status changed event.
	 * 
	 * @param download The HSSDownload object the event refers to.
	 * @param status The new status of the download process.
	 */
	public void onStatusChanged(HSSDownload download, HSSDownloadStatus status);
	
	/**
	 * Error event.
	 * 
	 * @param download The HSSDownload object the event refers to.
	 * @param errorCode The download error.
	 */
	public void onError2(HSSDownload download, HSSDownloadError errorCode);
}

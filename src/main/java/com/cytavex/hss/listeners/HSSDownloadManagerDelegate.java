/*
 * Notified with the HSSDownload each time a download is started or removed.
 */
package com.cytavex.hss.listeners;

import com.cytavex.hss.HSSDownload;

public interface HSSDownloadManagerDelegate
{
	public void onDownloadStarted(HSSDownload download);
	public void onDownloadRemoved(HSSDownload download);
}

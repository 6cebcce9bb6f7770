/*
 * Download phases, from STATUS_INIT to STATUS_FINISHED, reported through onStatusChanged.
 */
package com.cytavex.hss.downloads;

public enum HSSDownloadStatus {
	STATUS_INIT,
	STATUS_RETRIEVING_INFOS,
	STATUS_PREPARING,
	STATUS_DOWNLOADING,
	STATUS_FINISHING,
	STATUS_FINISHED
}

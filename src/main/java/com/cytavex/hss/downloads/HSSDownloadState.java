/*
 * Download lifecycle states, delivered to listeners through onStateChanged.
 */
package com.cytavex.hss.downloads;

public enum HSSDownloadState {
	WAITING,
	RUNNING,
	PAUSED,
	DONE,
	REMOVING,
	REMOVED
}

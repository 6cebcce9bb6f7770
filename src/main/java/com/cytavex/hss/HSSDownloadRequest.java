/*
 * Holds one license request of a download and the handler that receives its response; all three
 * fields are set once in the constructor and never change.
 */
package com.cytavex.hss;

/**
 * A request of the HSSDownloadManager in flight: its type, the download it is for, and the
 * handler of its response.
 */
class HSSDownloadRequest {

	enum RequestType {
		RequestTypeLicense
	}

	final RequestType type;
	final HSSDownload download;
	final ParameterRunnable responseHandler;

	HSSDownloadRequest(RequestType type, HSSDownload download, ParameterRunnable responseHandler) {
		this.type = type;
		this.download = download;
		this.responseHandler = responseHandler;
	}
}

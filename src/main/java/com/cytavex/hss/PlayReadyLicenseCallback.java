/*
 * Handles the reply to a PlayReady license request: a usable reply goes to the manager's
 * handlePlayreadyLicenseResponse, and any other outcome sets the download to state 8 with an
 * HSSDownloadError carrying the URL, challenge, reply, request and custom data. In both failure
 * paths the download's license completion handler is called with false and cleared before the
 * state change.
 */
package com.cytavex.hss;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.tools.requests.Request;

class PlayReadyLicenseCallback implements ParameterRunnable {
	final LicenseRequestTask licenseRequestTask;
	final String defaultUrl;
	final String challenge;
	
	@Override
	public void run2(Object o) {
		HSSLog.info("HSSDownloadManager", "got PR response");
		
		// The parameter must be an Object array of at least two slots, holding the response bytes
		// and a Request that may be null.
		Object[] params = (Object[]) o;
		byte[] response = (byte[]) params[0];
		Request request = (Request) params[1];

        // A reply is usable when bytes are present and either no request is given or its status is
        // below 400; a status of 404 or a null response takes the failure branch.
        if (response != null
                && (request == null || request.getStatusCode2() < 400)) {
            try {
            	licenseRequestTask.downloadManager.handlePlayreadyLicenseResponse(licenseRequestTask.download, response,
                        request);
            } catch (Exception e) {
            	HSSLog.error("HSSDownloadManager",
                        "exception in process PR license for download");
                e.printStackTrace();
                // Code 12 marks an exception thrown while processing a reply that passed the
                // checks above, and the exception message is attached.
                HSSDownloadError downloadError = new HSSDownloadError(
                        12, "an exception occurred");
                if (licenseRequestTask.download.getPlayreadyLicenseUrl() != null)
                	downloadError.addString("url",
                			licenseRequestTask.download.getPlayreadyLicenseUrl());
                else if (licenseRequestTask.download.getLicenseUrl() != null)
                	downloadError.addString("url", licenseRequestTask.download.getLicenseUrl());
                else
                    downloadError.addString("url", defaultUrl);
                downloadError.addString("drm_challenge", challenge);
                downloadError.addPayload(response);
                downloadError.addRequest(request);
                downloadError.addString("nserror_description",
                        e.getMessage());
                downloadError.addString("drm", "playready");
                if (licenseRequestTask.download.getPlayreadyCustomData() != null)
                    downloadError.addString("drm_custom_data", licenseRequestTask.download.getPlayreadyCustomData());
                else if (licenseRequestTask.download.getLicenseCustomData() != null)
                	downloadError.addString("drm_custom_data", licenseRequestTask.download.getLicenseCustomData());

                // Runs before setDownloadState, so the handler learns of the failure before the
                // state changes.
                if (licenseRequestTask.download.licenseCompletionHandler != null) {
                	licenseRequestTask.download.licenseCompletionHandler.run(false);
                	licenseRequestTask.download.licenseCompletionHandler = null;
                }

                licenseRequestTask.downloadManager
                        .setDownloadState(licenseRequestTask.download,
                                8L,
                                downloadError);
            }
        } else {
            if (licenseRequestTask.download.licenseCompletionHandler != null) {
            	licenseRequestTask.download.licenseCompletionHandler.run(false);
            	licenseRequestTask.download.licenseCompletionHandler = null;
            }

            // Code 20 covers a missing reply or a status of 400 or more, the same code the task
            // uses for a canceled request.
            HSSDownloadError error = new HSSDownloadError(
            		20, "license request failed");
            if (licenseRequestTask.download.getPlayreadyLicenseUrl() != null)
            	error.addString("url",
            			licenseRequestTask.download.getPlayreadyLicenseUrl());
            else if (licenseRequestTask.download.getLicenseUrl() != null)
            	error.addString("url", licenseRequestTask.download.getLicenseUrl());
            else
                error.addString("url", defaultUrl);
            error.addString("drm_challenge", challenge);
            error.addPayload(response);
            error.addRequest(request);
            error.addString("drm", "playready");
            if (licenseRequestTask.download.getPlayreadyCustomData() != null)
                error.addString("drm_custom_data", licenseRequestTask.download.getPlayreadyCustomData());
            else if (licenseRequestTask.download.getLicenseCustomData() != null)
            	error.addString("drm_custom_data", licenseRequestTask.download.getLicenseCustomData());

            licenseRequestTask.downloadManager.setDownloadState(licenseRequestTask.download,
                    8L, error);
        }
	}

	PlayReadyLicenseCallback(LicenseRequestTask parent, String defaultUrl, String challenge) {
		this.licenseRequestTask = parent;
		this.defaultUrl = defaultUrl;
		this.challenge = challenge;
	}
}

/*
 * Runs PlayReady license acquisition for one download. It builds a license challenge from the DRM
 * header and custom data, picks the license URL, and offers the SOAP request to HSSAgent,
 * registering it with the manager's request manager only when sendRequest returns true. The reply
 * reaches PlayReadyLicenseCallback through LicenseResponseForwarder, and both reach the download
 * and manager through this task's fields. Cancellation and challenge errors end with
 * setDownloadState on the manager carrying an HSSDownloadError.
 */
package com.cytavex.hss;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.tools.log.LogUtils;
import com.cytavex.tools.security.utils.Base64;

import java.util.HashMap;

class LicenseRequestTask implements ParameterRunnable {
	final HSSDownloadManager downloadManager;
    final byte[] drmData;
    final HSSDownload download;
	private byte[] wmdrmHeader;

    LicenseRequestTask(HSSDownloadManager downloadManager,
    		byte[] drmData, HSSDownload download) {
    	this.downloadManager = downloadManager;
    	this.drmData = drmData;
    	this.download = download;
    	// wmdrmHeader starts as the same array as drmData and is the input the challenge is built
    	// from.
    	wmdrmHeader = drmData;
    }

	@Override
	public void run2(Object param) {
        if (param != null) {
            // a non-null parameter means the license request was canceled
            HSSDownloadError downloadError = new HSSDownloadError(
                        20,
                        "license request canceled by onDownloadLicenseChallengeReady");
            // PlayReady-specific URL and custom data win over the generic ones; these checks test
            // only for null, so an empty PlayReady value is still the one reported.
            if (download.getPlayreadyLicenseUrl() != null)
                downloadError.addString("url", download.getPlayreadyLicenseUrl());
            else if (download.getLicenseUrl() != null)
                downloadError.addString("url", download.getLicenseUrl());
            downloadError.addString("drm", "playready");
            if (download.getPlayreadyCustomData() != null)
                downloadError.addString("drm_custom_data", download.getPlayreadyCustomData());
            else if (download.getLicenseCustomData() != null)
            	downloadError.addString("drm_custom_data", download.getLicenseCustomData());
            downloadManager.setDownloadState(download, 8L, downloadError);
            return;
        }
        if (wmdrmHeader != null)
            HSSLog.debug("HSSDownloadManager",
                    "retrieveLicense runnable, has drm data");
        else
            HSSLog.warning("HSSDownloadManager",
                    "retrieveLicense runnable, no drm data available");
        try {
            StringBuffer redirectUrl = new StringBuffer();
            String customData = null;
            // Custom data must be non-empty to be used: an empty PlayReady value falls through to
            // the generic one, and if both are empty or null the challenge gets null.
            if (download.getPlayreadyCustomData() != null &&
                download.getPlayreadyCustomData().length() > 0)
                customData = download.getPlayreadyCustomData();
            else if (download.getLicenseCustomData() != null &&
                download.getLicenseCustomData().length() > 0)
                customData = download.getLicenseCustomData();
            PK12DRMHandler handler = PK12DRMHandler.getInstance();
            // redirectUrl is passed in here and read afterwards as the last fallback license URL
            // when neither download URL is set.
            String challenge = handler
                    .generateChallenge(wmdrmHeader,
                            customData != null ? customData.getBytes() : null,
                            redirectUrl);

            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "text/xml; charset=utf-8");
            headers.put("SOAPAction",
                    "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");

            // Custom headers are added after the two defaults, so they can replace Content-Type or
            // SOAPAction; the user agent is set last and overrides any custom User-Agent.
            if (download.getCustomHTTPHeaders() != null)
                headers.putAll(download.getCustomHTTPHeaders());

            if (download.getUserAgent() != null)
                headers.put("User-Agent", download.getUserAgent());

            String licenceUrl = download.getPlayreadyLicenseUrl();
            // Example: an empty PlayReady URL and a null license URL lead to the URL taken from
            // redirectUrl.
            if (licenceUrl == null || licenceUrl.length() == 0)
                licenceUrl = download.getLicenseUrl();
            if (licenceUrl == null || licenceUrl.length() == 0)
                licenceUrl = redirectUrl.toString();

            // The challenge and the chosen URL are kept in the callback so its error reports can
            // include them.
            final ParameterRunnable processLicense = new PlayReadyLicenseCallback(this, licenceUrl, challenge);
            HSSLog.debug("HSSDownloadManager", "challenge is: " + challenge);
            if (wmdrmHeader == null)
                HSSLog.warning("HSSDownloadManager", "WMDRM header null");
            else
                HSSLog.debug("HSSDownloadManager",
                        "WMDRM header: " + Base64.encode(wmdrmHeader));

            final ParameterRunnable callback = new LicenseResponseForwarder(this, processLicense);

            LogUtils.logRequest(downloadManager.context,
                "PlayReady license request", download.getMainUrl(),
                licenceUrl, headers, null, null, challenge.getBytes());

            // sendRequest gets the forwarder as callback; when it returns true the request is
            // registered with the manager's request manager below, and when it returns false the
            // application handles it and nothing is registered here.
            if (HSSAgent.sendRequest(0, challenge.getBytes(),
                    null, download.getMainUrl(), licenceUrl, headers, callback)) {
                // send request
                HSSDownloadRequest request = new HSSDownloadRequest(
                        HSSDownloadRequest.RequestType.RequestTypeLicense, download, null);

                // The new request ID and its HSSDownloadRequest entry are stored while holding the
                // lock on the shared requests map.
                synchronized (downloadManager.requests) {
                    int key = downloadManager.requestManager
                            .addRequestWithHeaders("license", licenceUrl,
                                    1,
                                    challenge.getBytes(), 0, headers);
                    downloadManager.requests.put(key, request);
                    HSSLog.debug("HSSDownloadManager",
                            "launchLicenseForDownload " + download.getId()
                                    + ", license sent with request ID "
                                    + key);
                }
            }
            else {
                 HSSLog.debug("HSSDownloadManager",
                 "license request handled by the application");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The completion handler is told of the failure and then cleared, so it runs at most
            // once for this download.
            if (download.licenseCompletionHandler != null) {
                download.licenseCompletionHandler.run(false);
                download.licenseCompletionHandler = null;
            }
            HSSDownloadError downloadError = new HSSDownloadError(
                            11,
                            "could not generate challenge");
            if (download.getPlayreadyLicenseUrl() != null)
                downloadError.addString("url", download.getPlayreadyLicenseUrl());
            else if (download.getLicenseUrl() != null)
                downloadError.addString("url", download.getLicenseUrl());
            downloadError.addString("nserror_description", e.getMessage());
            downloadError.addString("drm", "playready");
            if (download.getPlayreadyCustomData() != null)
                downloadError.addString("drm_custom_data", download.getPlayreadyCustomData());
            else if (download.getLicenseCustomData() != null)
            	downloadError.addString("drm_custom_data", download.getLicenseCustomData());
            downloadManager.setDownloadState(download,
                    8L, downloadError);
        }
    }
}

/*
 * Starts a Widevine license exchange for a download. A null argument to run2 gets a MediaDrm on
 * the main thread, opens a session and builds an offline key request for the stored pssh. If the
 * device is not provisioned, a provisioning request is built instead. The request goes first to
 * HSSAgent and, if that does not take it, to the manager's request manager. Either way the reply
 * reaches a WidevineLicenseResponseHandler that shares this request's session and MediaDrm. Any
 * failure fires the download's completion handler with false and sets state 8 with an error.
 */
package com.cytavex.hss;

import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.os.Build;
import android.os.Looper;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.tools.log.LogUtils;
import com.cytavex.tools.security.utils.Base64;

import java.util.HashMap;

class WidevineLicenseRequest implements ParameterRunnable {
    final HSSDownloadManager manager;
    final HSSDownload download;
    final byte[] pssh;

    @Override
    public void run2(Object obj) {
        try {
            // A non-null argument cancels retrieval. The completion handler gets false and is
            // cleared so it can't fire twice. The download goes to state 8 with error 20, and
            // obj's text is the description.
            if (obj != null) {
                if (this.download.licenseCompletionHandler != null) {
                    this.download.licenseCompletionHandler.run(false);
                    this.download.licenseCompletionHandler = null;
                }
                HSSDownloadError error = new HSSDownloadError(20, "license retrieval canceled in onDownloadLicenseChallengeReady");
                error.addString("drm", "widevine");
                // Widevine-specific URL and custom data take precedence over the generic license
                // values. Neither key is added when both are null.
                if (this.download.getWidevineLicenseUrl() != null) {
                    error.addString("url", this.download.getWidevineLicenseUrl());
                } else if (this.download.getLicenseUrl() != null) {
                    error.addString("url", this.download.getLicenseUrl());
                }
                if (this.download.getWidevineCustomData() != null) {
                    error.addString("drm_custom_data", this.download.getWidevineCustomData());
                } else if (this.download.getLicenseCustomData() != null) {
                    error.addString("drm_custom_data", this.download.getLicenseCustomData());
                }
                error.addString("nserror_description", obj.toString());
                this.manager.setDownloadState(this.download, 8L, error);
                return;
            }
            final MediaDrm[] drmHolder = new MediaDrm[1];
            // On the main thread the MediaDrm is created directly. Any other thread posts the
            // creation to mainHandler and blocks until it is done.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                drmHolder[0] = WidevineHelper.getInstance().createMediaDrm();
            } else {
                // the DRM instance is obtained on the main thread; wait until it is available
                final Object lock = new Object();
                // The lock is held while posting, so the posted runnable cannot enter its
                // synchronized block and call notifyAll until wait() has released the lock. This
                // means the wake-up cannot be lost.
                synchronized (lock) {
                    this.manager.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            drmHolder[0] = WidevineHelper.getInstance().createMediaDrm();
                            synchronized (lock) {
                                lock.notifyAll();
                            }
                        }
                    });
                    try {
                        lock.wait();
                    } catch (Exception ignored) {
                    }
                }
            }
            MediaDrm mediaDrm = drmHolder[0];
            HSSLog.debug("HSSDownloadManager", "widevine_deviceModel: " + Build.MODEL);
            HSSDownloadManager.KeyStatusListener keyStatusListener;
            // The key status listener exists only on API 23 and above, and its callbacks run on
            // manager.handler. Below 23 it stays null, and the handler then skips the key id
            // check.
            if (Build.VERSION.SDK_INT >= 23) {
                HSSLog.debug("HSSDownloadManager", "widevine: setOnKeyStatusChangeListener");
                keyStatusListener = new HSSDownloadManager.KeyStatusListener(this.download);
                mediaDrm.setOnKeyStatusChangeListener(keyStatusListener, this.manager.handler);
            } else {
                keyStatusListener = null;
            }
            byte[] sessionId = null;
            boolean provisioning = false;
            byte[] bytes = null;
            String licenseUrl = null;
            try {
                try {
                    sessionId = mediaDrm.openSession();
                    // Key type 2 is MediaDrm's offline type, which yields a keySetId that can be
                    // kept for later playback.
                    bytes = mediaDrm.getKeyRequest(sessionId, this.pssh, "video/avc", 2, null).getData();
                    licenseUrl = this.download.getWidevineLicenseUrl();
                    if (licenseUrl == null) {
                        licenseUrl = this.download.getLicenseUrl();
                    }
                } catch (NotProvisionedException ignored) {
                    provisioning = true;
                }
            } catch (Exception e) {
                HSSLog.error("HSSDownloadManager", "widevine: could not generate key request, headerData: " + (this.pssh != null ? Base64.encode(this.pssh) : "null"));
                throw e;
            }
            if (provisioning) {
                HSSLog.error("HSSDownloadManager", "widevine: must provision device");
                MediaDrm.ProvisionRequest provisionRequest = mediaDrm.getProvisionRequest();
                bytes = "".getBytes();
                // The provisioning request travels in the URL's signedRequest parameter rather
                // than in the body, which matches the form-urlencoded content type set below.
                licenseUrl = provisionRequest.getDefaultUrl() + "&signedRequest=" + new String(provisionRequest.getData());
            }
            // Custom headers are copied first, so User-Agent and Content-Type set afterwards
            // replace any same-named custom entries.
            HashMap map = new HashMap();
            if (this.download.getCustomHTTPHeaders() != null) {
                map.putAll(this.download.getCustomHTTPHeaders());
            }
            if (this.download.getUserAgent() != null) {
                map.put("User-Agent", this.download.getUserAgent());
            }
            if (provisioning) {
                map.put("Content-Type", "application/x-www-form-urlencoded");
            } else {
                map.put("Content-Type", "application/octet-stream");
            }
            // customdata is only sent when the Widevine value is non-empty. The generic license
            // custom data is never sent as a header.
            if (this.download.getWidevineCustomData() != null && this.download.getWidevineCustomData().length() > 0) {
                map.put("customdata", this.download.getWidevineCustomData());
            }
            // The same handler serves a reply that comes from the application through the relay
            // and one that comes from the internal request below.
            WidevineLicenseResponseHandler widevineLicenseResponseHandler = new WidevineLicenseResponseHandler(this, sessionId, mediaDrm, keyStatusListener);
            LicenseResponseRelay licenseResponseRelay = new LicenseResponseRelay(this, widevineLicenseResponseHandler);
            if (!provisioning) {
                LogUtils.logRequest(this.manager.context, "Widevine license request", this.download.getMainUrl(), licenseUrl, map, null, null, bytes);
            }
            // HSSAgent is only consulted when a session exists, with 1 for provisioning and 2 for
            // license and the relay as callback. A false return ends processing here. A true
            // return, or a null session, falls through to the internal request.
            if (sessionId != null && !HSSAgent.sendRequest(provisioning ? 1 : 2, bytes, null, this.download.getMainUrl(), licenseUrl, map, licenseResponseRelay)) {
                HSSLog.debug("HSSDownloadManager", "license request handled by the application");
                return;
            }
            HSSDownloadRequest hSSDownloadRequest = new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypeLicense, this.download, widevineLicenseResponseHandler);
            HSSLog.debug("HSSDownloadManager", "launch widevine request ourselves to url: " + licenseUrl + ", with data size " + (bytes != null ? Integer.valueOf(bytes.length) : "null"));
            // Adding the request and registering its id happen under the requests lock, so the id
            // is mapped to its HSSDownloadRequest before other code holding the lock can look it
            // up.
            synchronized (this.manager.requests) {
                int requestId = this.manager.requestManager.addRequestWithHeaders(provisioning ? "provision" : "license", licenseUrl, 1, bytes, 0, map);
                this.manager.requests.put(requestId, hSSDownloadRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.download.licenseCompletionHandler != null) {
                this.download.licenseCompletionHandler.run(false);
                this.download.licenseCompletionHandler = null;
            }
            HSSDownloadError error = new HSSDownloadError(11, "could not generate challenge: " + e.getMessage());
            error.addString("drm", "widevine");
            if (this.download.getWidevineLicenseUrl() != null) {
                error.addString("url", this.download.getWidevineLicenseUrl());
            } else if (this.download.getLicenseUrl() != null) {
                error.addString("url", this.download.getLicenseUrl());
            }
            if (this.download.getWidevineCustomData() != null) {
                error.addString("drm_custom_data", this.download.getWidevineCustomData());
            } else if (this.download.getLicenseCustomData() != null) {
                error.addString("drm_custom_data", this.download.getLicenseCustomData());
            }
            error.addString("nserror_description", e.getMessage());
            this.manager.setDownloadState(this.download, 8L, error);
        }
    }

    WidevineLicenseRequest(HSSDownloadManager hSSDownloadManager, HSSDownload hSSDownload, byte[] pssh) {
        this.manager = hSSDownloadManager;
        this.download = hSSDownload;
        this.pssh = pssh;
    }
}

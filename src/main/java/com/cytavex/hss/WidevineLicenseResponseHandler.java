/*
 * Handles the reply to a Widevine provisioning or license request. A null sessionId marks a
 * provisioning exchange. In that case the response is given to MediaDrm and the download step is
 * launched again. Otherwise the key response is installed, the key ids reported on API 23+ are
 * checked against the pssh, and the key status must allow play and persistence. On success the
 * rights, license store entry and download flags are saved, the completion handler gets true and
 * the next step is launched. Every failure gives the completion handler false and sets state 8
 * with an error code. Every path ends by closing the session and releasing the MediaDrm.
 */
package com.cytavex.hss;

import android.media.MediaDrm;
import android.os.Build;

import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.security.utils.Base64;

import java.util.HashMap;

class WidevineLicenseResponseHandler implements ParameterRunnable {
    final WidevineLicenseRequest licenseRequest;
    /**
     * Null when the exchange is provisioning, because the session could not be opened. Later
     * branches use this to choose which path to take.
     */
    final byte[] sessionId;
    final MediaDrm drm;
    /**
     * Typed as Object and cast to HSSDownloadManager.KeyStatusListener only on API 23 and above.
     */
    final Object keyStatusListener;

    WidevineLicenseResponseHandler(WidevineLicenseRequest widevineLicenseRequest, byte[] sessionId, MediaDrm mediaDrm, Object keyStatusListener) {
        this.licenseRequest = widevineLicenseRequest;
        this.sessionId = sessionId;
        this.drm = mediaDrm;
        this.keyStatusListener = keyStatusListener;
    }

    @Override
    public void run2(Object obj) {
        // obj must be an Object[] holding the response bytes and the Request. The relay passes a
        // null Request.
        byte[] response = (byte[]) ((Object[]) obj)[0];
        Request request = (Request) ((Object[]) obj)[1];
        // A missing body fails. So does any status of 300 or more, which is only checked when a
        // Request exists.
        if (response == null || (request != null && request.getStatusCode2() >= 300)) {
            // With no Request, no file name, or file name "license", the failure counts as a
            // license failure (error 20). Any other file name counts as provisioning (error 15).
            String str = (request == null || request.getFileName() == null || request.getFileName().equals("license")) ? "license" : "provisioning";
            HSSLog.error("HSSDownloadManager", "no response or error when retrieving a widevine " + str + " for download " + this.licenseRequest.download.getId());
            // A provisioning exchange that got a 4xx or 5xx status marks the device as not
            // provisioned and forces L3 before the error is reported.
            if (this.sessionId == null && request != null && request.getStatusCode2() >= 400) {
                WidevineHelper.getInstance().setProvisioned(false);
                WidevineHelper.getInstance().forceL3(true);
            }
            if (this.licenseRequest.download.licenseCompletionHandler != null) {
                this.licenseRequest.download.licenseCompletionHandler.run(false);
                this.licenseRequest.download.licenseCompletionHandler = null;
            }
            HSSDownloadError error = new HSSDownloadError(str.equals("provisioning") ? 15 : 20);
            error.addString("drm", "widevine");
            if (this.licenseRequest.download.getWidevineLicenseUrl() != null) {
                error.addString("url", this.licenseRequest.download.getWidevineLicenseUrl());
            } else if (this.licenseRequest.download.getLicenseUrl() != null) {
                error.addString("url", this.licenseRequest.download.getLicenseUrl());
            }
            if (this.licenseRequest.download.getWidevineCustomData() != null) {
                error.addString("drm_custom_data", this.licenseRequest.download.getWidevineCustomData());
            } else if (this.licenseRequest.download.getLicenseCustomData() != null) {
                error.addString("drm_custom_data", this.licenseRequest.download.getLicenseCustomData());
            }
            error.addPayload(response);
            error.addRequest(request);
            this.licenseRequest.manager.setDownloadState(this.licenseRequest.download, 8L, error);
        } else {
            try {
                // For provisioning, the MediaDrm is released here. The early return skips the
                // shared close and release at the end, so the MediaDrm is not released twice.
                // Clearing 64 and calling launchStep runs the download's step again.
                if (this.sessionId == null) {
                    HSSLog.debug("HSSDownloadManager", "widevine, received provision response");
                    this.drm.provideProvisionResponse(response);
                    WidevineHelper.getInstance().releaseMediaDrm(this.drm);
                    this.licenseRequest.download.clearCurrent(64L);
                    this.licenseRequest.manager.launchStep(this.licenseRequest.download);
                    return;
                }
                HSSLog.debug("HSSDownloadManager", "got license for download " + this.licenseRequest.download.getId() + " with widevine session: " + Base64.encode(this.sessionId));
                // keySetId identifies the installed offline keys. It becomes the rights id and the
                // key saved in LicenseStore.
                byte[] keySetId = this.drm.provideKeyResponse(this.sessionId, response);
                // Encoding keySetId for the log is in its own try, so a failure there cannot abort
                // an installed license.
                try {
                    HSSLog.debug("HSSDownloadManager", "result of widevine provideKeyResponse: " + Base64.encode(keySetId) + " for download " + this.licenseRequest.download.getId());
                } catch (Exception ignored) {
                }
                if (Build.VERSION.SDK_INT >= 23 && this.keyStatusListener != null) {
                    HSSDownloadManager.KeyStatusListener listener = (HSSDownloadManager.KeyStatusListener) this.keyStatusListener;
                    HSSLog.debug("HSSDownloadManager", "widevine: wait for KID");
                    // This is called before keyIds is read. The loop below iterates keyIds without
                    // a null check.
                    listener.waitForKeyIds();
                    HSSLog.debug("HSSDownloadManager", "widevine: got KID(s): " + (listener.keyIds != null ? Integer.valueOf(listener.keyIds.size()) : "none"));
                    HSSLog.debug("HSSDownloadManager", "widevine: pssh is: " + Base64.encode(this.licenseRequest.pssh));
                    boolean keyFound = false;
                    for (Object item : listener.keyIds) {
                        byte[] keyId = (byte[]) item;
                        HSSLog.debug("HSSDownloadManager", "widevine: one KID is: " + Base64.encode(keyId));
                        try {
                            // A key id matches when its bytes appear anywhere inside the pssh. A
                            // result of -1 means it is absent.
                            if (this.licenseRequest.manager.indexOfBytes(this.licenseRequest.pssh, keyId) == -1) {
                                continue;
                            }
                            HSSLog.debug("HSSDownloadManager", "widevine: found kid in license inside PSSH");
                        } catch (Exception e) {
                            e.printStackTrace();
                            HSSLog.error("HSSDownloadManager", "exception when processing kid");
                        }
                        // a key id that could not be checked counts as found
                        keyFound = true;
                    }
                    // The license is rejected only when at least one key id was reported and none
                    // matched. An empty list passes.
                    if (!keyFound && listener.keyIds.size() > 0) {
                        HSSLog.debug("HSSDownloadManager", "widevine: KID not found in license");
                        if (this.licenseRequest.download.licenseCompletionHandler != null) {
                            this.licenseRequest.download.licenseCompletionHandler.run(false);
                            this.licenseRequest.download.licenseCompletionHandler = null;
                        }
                        HSSDownloadError error = new HSSDownloadError(21, "received widevine license is for a different content");
                        error.addString("drm", "widevine");
                        if (this.licenseRequest.download.getWidevineLicenseUrl() != null) {
                            error.addString("url", this.licenseRequest.download.getWidevineLicenseUrl());
                        } else if (this.licenseRequest.download.getLicenseUrl() != null) {
                            error.addString("url", this.licenseRequest.download.getLicenseUrl());
                        }
                        if (this.licenseRequest.download.getWidevineCustomData() != null) {
                            error.addString("drm_custom_data", this.licenseRequest.download.getWidevineCustomData());
                        } else if (this.licenseRequest.download.getLicenseCustomData() != null) {
                            error.addString("drm_custom_data", this.licenseRequest.download.getLicenseCustomData());
                        }
                        error.addPayload(response);
                        error.addRequest(request);
                        this.licenseRequest.manager.setDownloadState(this.licenseRequest.download, 8L, error);
                        // The session is closed and the MediaDrm released here. The return then
                        // skips the shared cleanup at the end.
                        if (this.sessionId != null) {
                            try {
                                HSSLog.debug("HSSDownloadManager", "close widevine session for download " + this.licenseRequest.download.getId());
                                this.drm.closeSession(this.sessionId);
                            } catch (Exception ignored) {
                            }
                        }
                        WidevineHelper.getInstance().releaseMediaDrm(this.drm);
                        return;
                    }
                }
                // These MediaDrm key status values are strings. A missing entry reads as null.
                HashMap<String, String> keyStatus = this.drm.queryKeyStatus(this.sessionId);
                String playbackDurationRemaining = keyStatus.get("PlaybackDurationRemaining");
                String playAllowed = keyStatus.get("PlayAllowed");
                String renewAllowed = keyStatus.get("RenewAllowed");
                String licenseDurationRemaining = keyStatus.get("LicenseDurationRemaining");
                String licenseType = keyStatus.get("LicenseType");
                String persistAllowed = keyStatus.get("PersistAllowed");
                String renewalServerUrl = keyStatus.get("RenewalServerUrl");
                for (String key : keyStatus.keySet()) {
                    HSSLog.debug("HSSDownloadManager", "widevine_" + key + ": " + keyStatus.get(key));
                }
                // Both PlayAllowed and PersistAllowed must be "true" in any case, and keySetId
                // must be present. Otherwise the branch below reports error 12.
                if (keySetId != null && playAllowed != null && playAllowed.equalsIgnoreCase("true") && persistAllowed != null && persistAllowed.equalsIgnoreCase("true")) {
                    // throws if the playback duration is malformed
                    if (playbackDurationRemaining != null) {
                        Long.parseLong(playbackDurationRemaining);
                    }
                    long licenseDuration;
                    // A null, negative or Long.MAX_VALUE duration becomes -1. A malformed value
                    // throws into the catch with error 12.
                    if (licenseDurationRemaining == null || (licenseDuration = Long.parseLong(licenseDurationRemaining)) < 0L || licenseDuration == Long.MAX_VALUE) {
                        licenseDuration = -1L;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // The duration is in seconds. For example, 3600 gives expiration = now +
                    // 3,600,000 ms. A duration of 0 or -1 gives -1.
                    long expiration = licenseDuration <= 0L ? -1L : licenseDuration * 1000L + currentTimeMillis;
                    // The last argument is true only when PlaybackDurationRemaining was reported.
                    HSSDownloadRights hSSDownloadRights = new HSSDownloadRights(-1, -1L, expiration, Base64.encode(keySetId), playbackDurationRemaining != null);
                    this.licenseRequest.download.setRights(hSSDownloadRights);
                    HSSLog.debug("HSSDownloadManager", "widevine license retrieved:\n" + hSSDownloadRights.toString());
                    this.licenseRequest.manager.saveDownloads();
                    // The pssh is stored with keySetId, the current time and the computed
                    // expiration, after the download list has been saved.
                    LicenseStore.save(this.licenseRequest.pssh, keySetId, currentTimeMillis, expiration);
                    this.licenseRequest.download.setInstalledProtectionType(5);
                    this.licenseRequest.download.setProperty(8192L);
                    this.licenseRequest.download.clearCurrent(64L);
                    // The success callback runs inside a try, so an exception from it cannot turn
                    // a stored license into a failure. It is cleared either way.
                    if (this.licenseRequest.download.licenseCompletionHandler != null) {
                        try {
                            this.licenseRequest.download.licenseCompletionHandler.run(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            HSSLog.error("HSSDownloadManager", "exception in download.licenseCompletionHandler: " + e.getMessage());
                        }
                        this.licenseRequest.download.licenseCompletionHandler = null;
                    }
                    this.licenseRequest.manager.launchStep(this.licenseRequest.download);
                } else {
                    HSSLog.warning("HSSDownloadManager", "invalid widevine license retrieved");
                    if (this.licenseRequest.download.licenseCompletionHandler != null) {
                        this.licenseRequest.download.licenseCompletionHandler.run(false);
                        this.licenseRequest.download.licenseCompletionHandler = null;
                    }
                    HSSDownloadError error = new HSSDownloadError(12, "license is not valid or not persistent");
                    error.addString("drm", "widevine");
                    if (this.licenseRequest.download.getWidevineLicenseUrl() != null) {
                        error.addString("url", this.licenseRequest.download.getWidevineLicenseUrl());
                    } else if (this.licenseRequest.download.getLicenseUrl() != null) {
                        error.addString("url", this.licenseRequest.download.getLicenseUrl());
                    }
                    if (this.licenseRequest.download.getWidevineCustomData() != null) {
                        error.addString("drm_custom_data", this.licenseRequest.download.getWidevineCustomData());
                    } else if (this.licenseRequest.download.getLicenseCustomData() != null) {
                        error.addString("drm_custom_data", this.licenseRequest.download.getLicenseCustomData());
                    }
                    error.addPayload(response);
                    error.addRequest(request);
                    this.licenseRequest.manager.setDownloadState(this.licenseRequest.download, 8L, error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                HSSLog.error("HSSDownloadManager", "invalid widevine license received for download " + this.licenseRequest.download.getId());
                try {
                    HSSLog.error("HSSDownloadManager", "received license was: " + Base64.encode(response));
                } catch (Exception ignored) {
                    HSSLog.error("HSSDownloadManager", "received license was (base64 encoded): " + Base64.encode(response));
                }
                if (this.licenseRequest.download.licenseCompletionHandler != null) {
                    this.licenseRequest.download.licenseCompletionHandler.run(false);
                    this.licenseRequest.download.licenseCompletionHandler = null;
                }
                HSSDownloadError error = new HSSDownloadError(12, "an exception occurred: " + e.getMessage());
                error.addString("drm", "widevine");
                if (this.licenseRequest.download.getWidevineLicenseUrl() != null) {
                    error.addString("url", this.licenseRequest.download.getWidevineLicenseUrl());
                } else if (this.licenseRequest.download.getLicenseUrl() != null) {
                    error.addString("url", this.licenseRequest.download.getLicenseUrl());
                }
                if (this.licenseRequest.download.getWidevineCustomData() != null) {
                    error.addString("drm_custom_data", this.licenseRequest.download.getWidevineCustomData());
                } else if (this.licenseRequest.download.getLicenseCustomData() != null) {
                    error.addString("drm_custom_data", this.licenseRequest.download.getLicenseCustomData());
                }
                error.addString("nserror_description", e.getMessage());
                error.addPayload(Base64.encodeToBytes(response));
                error.addRequest(request);
                this.licenseRequest.manager.setDownloadState(this.licenseRequest.download, 8L, error);
            }
        }
        // This cleanup runs after every failure, success and error branch that did not return
        // early. Errors from closing the session are ignored so that the MediaDrm is still
        // released.
        if (this.sessionId != null) {
            try {
                HSSLog.debug("HSSDownloadManager", "close widevine session for download " + this.licenseRequest.download.getId());
                this.drm.closeSession(this.sessionId);
            } catch (Exception ignored) {
            }
        }
        WidevineHelper.getInstance().releaseMediaDrm(this.drm);
    }
}

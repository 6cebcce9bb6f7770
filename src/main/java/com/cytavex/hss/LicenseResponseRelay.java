/*
 * Receives the reply to a Widevine license or provisioning request, logs its bytes, and passes
 * them to the response handler on a new daemon thread so the caller's thread is not blocked.
 */
package com.cytavex.hss;

import com.cytavex.tools.log.LogUtils;

/**
 * Bridges a reply delivered through run2 to the WidevineLicenseResponseHandler held in
 * responseHandler.
 */
class LicenseResponseRelay implements ParameterRunnable {
    final WidevineLicenseRequest licenseRequest;
    final ParameterRunnable responseHandler;

    LicenseResponseRelay(WidevineLicenseRequest widevineLicenseRequest, ParameterRunnable parameterRunnable) {
        this.licenseRequest = widevineLicenseRequest;
        this.responseHandler = parameterRunnable;
    }

    @Override
    public void run2(Object obj) {
        // The raw reply is cast to byte[] here, so run2 must only be given a byte array or null.
        LogUtils.logRequest(this.licenseRequest.manager.context, "Widevine process license response", null, null, null, null, null, (byte[]) obj);
        // The second slot is null because no Request exists for this path, so the handler only
        // checks whether the bytes are null and never checks a status code.
        LicenseResponseThread licenseResponseThread = new LicenseResponseThread(this, new Object[]{obj, null});
        // As a daemon thread it does not keep the process alive while the key response is
        // processed.
        licenseResponseThread.setDaemon(true);
        licenseResponseThread.start();
    }
}

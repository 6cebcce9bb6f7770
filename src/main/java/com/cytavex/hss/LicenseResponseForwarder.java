/*
 * Logs a raw license response and hands it to the response handler as a two-slot array whose
 * second slot, the request, is left null.
 */
package com.cytavex.hss;

import com.cytavex.tools.log.LogUtils;

class LicenseResponseForwarder implements ParameterRunnable {
	final ParameterRunnable responseHandler;
	final LicenseRequestTask licenseRequestTask;

	@Override
	public void run2(Object param) {
		byte[] response = (byte[]) param;
		LogUtils
				.logRequest(licenseRequestTask.downloadManager.context,
						"PlayReady process license response", null, null,
						null, null, null, response);

		// With slot 1 null, PlayReadyLicenseCallback skips its status code check.
		Object[] params = new Object[2];
		params[0] = response;

		responseHandler.run2(params);
	}
	
	LicenseResponseForwarder(LicenseRequestTask parent, ParameterRunnable responseHandler) {
		this.licenseRequestTask = parent;
		this.responseHandler = responseHandler;
	}
}

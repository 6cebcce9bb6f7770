/*
 * Callback interface through which a caller acquires a license itself, receiving the DRM and HTTP
 * request type codes, optional default parameter, body, server URL and MIME type, and the headers,
 * and returning a boolean.
 */
package com.cytavex.hss;

import java.util.Map;

public interface HSSLicenseAcquisitionDelegate {
		/**
		 * @param drm  drm type
		 * @param type http request type
		 * @param defaultP0 if not null, param0 for the license request
		 * @param defaultContent if not null, content for the license request
		 * @param defaultServerUrl default license server url, if not null
		 * @param defaultMimetype if not null, mime type for the license server
		 * @param headers HTTP headers for the license request
		 */
		boolean acquireLicense(int drm, int type, byte[] defaultP0, byte[] defaultContent, String defaultServerUrl, String defaultMimetype, Map<String, String> headers);
 }

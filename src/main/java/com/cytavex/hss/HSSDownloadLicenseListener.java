package com.cytavex.hss;

/**
 * Callbacks a download uses to obtain licenses from the application.
 */
public interface HSSDownloadLicenseListener {
    /** Indicates that the download requests a license.
     *
     * The callback is given to answer the request.
     */
    boolean onLicenseRequested(HSSDownload dl, int type, ParameterRunnable licence_callback);

    /** Indicates that the licence of the provided download is now available.
     */
    void onLicenseReceived(HSSDownload download, byte[] contentKey);

}

/*
 * Checked exception that AdsDocumentBuilderFactory.build uses to wrap any failure to turn response
 * bytes into a document.
 */
package com.cytevan.ads;

public class AdsDocumentBuildException extends AdsException {

    public AdsDocumentBuildException() {
    }

    public AdsDocumentBuildException(String message) {
        super(message);
    }

    public AdsDocumentBuildException(String message, Throwable ex) {
        super(message, ex);
    }

    public AdsDocumentBuildException(Throwable ex) {
        super(ex);
    }

}

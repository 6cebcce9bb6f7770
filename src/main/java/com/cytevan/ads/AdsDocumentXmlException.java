/*
 * Package-private AdsException subtype for XML errors. Each constructor forwards its message or
 * cause unchanged.
 */
package com.cytevan.ads;

class AdsDocumentXmlException extends AdsException {

    public AdsDocumentXmlException() {
    }

    public AdsDocumentXmlException(String message) {
        super(message);
    }

    public AdsDocumentXmlException(String message, Throwable cause) {
        super(message, cause);
    }

    public AdsDocumentXmlException(Throwable cause) {
        super(cause);
    }

}

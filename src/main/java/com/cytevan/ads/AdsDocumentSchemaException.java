/*
 * Package-private checked exception for ads document schema errors. Its four constructors pass
 * straight through to AdsException.
 */
package com.cytevan.ads;

class AdsDocumentSchemaException extends AdsException {

    public AdsDocumentSchemaException() {
    }

    public AdsDocumentSchemaException(String message) {
        super(message);
    }

    public AdsDocumentSchemaException(String message, Throwable cause) {
        super(message, cause);
    }

    public AdsDocumentSchemaException(Throwable cause) {
        super(cause);
    }

}

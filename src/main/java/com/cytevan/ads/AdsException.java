/*
 * Checked base exception for the ads package. The document build, schema, version and XML
 * exceptions all extend it.
 */
package com.cytevan.ads;

public class AdsException extends Exception {

    public AdsException() {
    }

    public AdsException(String message) {
        super(message);
    }

    public AdsException(String message, Throwable cause) {
        super(message, cause);
    }

    public AdsException(Throwable cause) {
        super(cause);
    }

}

/*
 * Callbacks that end the loading of one ads document, after a success or a failure.
 */
package com.cytevan.ads;

/**
 * Told when an ads document has loaded with all its children (onSuccess) or has failed
 * (onComplete).
 */
public interface AdsDocumentListener {
    void onSuccess(AdsDocument document);

    void onComplete(AdsDocument document);
}

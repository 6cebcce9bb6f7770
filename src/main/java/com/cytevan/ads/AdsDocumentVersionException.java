/*
 * Package-private AdsException subtype with only the default constructor.
 */
package com.cytevan.ads;

class AdsDocumentVersionException extends AdsException {

}

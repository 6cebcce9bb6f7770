/*
 * Empty interface with no methods, used as the callback type for
 * HSSPlayerLicenseRenewal.renewLicense.
 */
package com.cytavex.hss;

public interface HSSPlayerLicenseRenewalCallback {

}

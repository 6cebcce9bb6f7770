/*
 * Hook asked to renew a player's license for an integer reason, given a callback object to report
 * through.
 */
package com.cytavex.hss;

public interface HSSPlayerLicenseRenewal {
    boolean renewLicense(HSSPlayer player, int reason, HSSPlayerLicenseRenewalCallback callback);
}

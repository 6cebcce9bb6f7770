/*
 * Decides whether the current bearer from HSSConnectionManager satisfies a bitmask of allowed
 * bearer kinds.
 */
package com.cytavex.hss;

public class HSSConstraintsChecker {


    static boolean meetsConstraints(int constraints)
    {
        int connectionType = HSSConnectionManager.getInstance().getBearer( null);

        // Constraint values 0 and 8 accept any bearer but still fail when there is no connection
        // (bearer 0).
        if (constraints == 0 || constraints == 8) {

            // a bearer of 0 means no connection, so constraints are not met then
            HSSLog.debug("HSSDownloadManager", "allow all or none constraints, so met");

            return connectionType != 0;
        }
        else {
            HSSLog.debug("HSSDownloadManager", "check constraints, bearer is " + connectionType + " and constraints " + constraints);

            // Each other bearer needs its own bit: 1 for Wi-Fi (6), 2 for bearers 3 and 5, 4 for
            // LTE (4) and 0x10 for bearer 11. For example, constraints 3 on Wi-Fi gives 3 & 1 = 1,
            // so they are met.
            switch (connectionType) {
                case 3: // tProper3G
                case 5: // tProper3_5G:
                    return (constraints & 2) != 0;

                case 4: // tProperLTE
                    return (constraints & 4) != 0;

                case 6: // tProperWiFi
                    return (constraints & 1) != 0;

                case 11:
                    return (constraints & 0x10) != 0;

                // Bearers that have no bit, such as 0, 1, 2 and 10, fail for any constraints other
                // than 0 and 8.
                case 0: // tProperNone
                case 1: // tProper2G
                case 10: // tProperOther
                default:
                    return false;
            }
        }
    }
}

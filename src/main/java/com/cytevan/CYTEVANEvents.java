/*
 * Static lookup that maps a numeric event or error code to its EventType constant name by scanning
 * all constants.
 */
package com.cytevan;

import com.cytevan.ads.event.EventType;

/**
 * Names of the ads events and errors by their numeric value.
 */
public final class CYTEVANEvents {

    private CYTEVANEvents() {
    }

    /**
     * The name of the event type with this value, "UNKNOWN_ERROR" for any other code.
     */
    public static String getErrorName(int code) {
        // Linear scan in declaration order; when two constants share a value, the first declared
        // wins.
        for (EventType type : EventType.values()) {
            if (type.getValue() == code) {
                return type.name();
            }
        }
        return EventType.UNKNOWN_ERROR.name();
    }
}

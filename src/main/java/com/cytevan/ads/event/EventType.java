/*
 * Event types, each with a fixed numeric value that AdsEvent exposes through getTypeValue.
 */
package com.cytevan.ads.event;

/**
 * Event types
 */
public enum EventType {
    UNSET(                       0x00000000),
    UNKNOWN_ERROR(               0x10000300),
    VAST_ERROR(                  0x10000301),
    VMAP_ERROR(                  0x10000302),
    FILE_ERROR(                  0x10000303),
    COULD_NOT_LOAD_FILE_ERROR(   0x10000304),
    PLAYER_ERROR(                0x10000305),
    CLICKTHROUGH_AVAILABLE(      0x10000400),
    START_AD(                    0x10000401),
    END_AD(                      0x1000040A),
    PRELOAD_AD(                  0x10000407),
    START_AD_TUNNEL(             0x10000402),
    END_AD_TUNNEL(               0x1000040B),
    PRELOAD_AD_TUNNEL(           0x10000406),
    RESUME_STREAM(               0x10000404),
    INTERRUPT_STREAM(            0x10000409),
    STREAM_LOADED(               0x10000405),
    ADS_DESCRIPTION(             0x10000410),
    ADS_LOADED(                  0x10000408),
    TRACKING_IMPRESSION(         0x10000500),
    TRACKING_CREATIVE_VIEW(      0x10000501),
    TRACKING_START(              0x10000502),
    TRACKING_FIRST_QUARTILE(     0x10000503),
    TRACKING_MIDPOINT(           0x10000504),
    TRACKING_THIRD_QUARTILE(     0x10000505),
    TRACKING_COMPLETE(           0x10000506),
    TRACKING_PAUSE(              0x10000507),
    TRACKING_RESUME(             0x10000508),
    TRACKING_VAST_ERROR(         0x10000509),
    TRACKING_VMAP_ERROR(         0x10000510);

    EventType(int value) {
        this.value = value;
    }

    /**
     * Get the numeric value of this event type
     */
    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Integer.toHexString gives lowercase digits without padding, so END_AD prints as "END_AD
        // [0x1000040a]" and UNSET as "UNSET [0x0]".
        return this.name() + " [0x" + Integer.toHexString(value) + "]";
    }

    /**
     * Set only by the constructor, so each constant keeps the value given in its declaration.
     */
    private int value;
}

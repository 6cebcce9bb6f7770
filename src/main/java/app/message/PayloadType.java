/*
 * Enumerates message payload kinds, each with a fixed integer code from 0 to 3 that getCode
 * returns.
 */
package app.message;

import app.encoding.CodedEnum;

public enum PayloadType implements CodedEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);


    public final int code;

    private PayloadType(int value) {
        this.code = value;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}

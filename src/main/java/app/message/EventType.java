/*
 * Enumerates message event kinds, each carrying a fixed integer code that getCode returns.
 */
package app.message;

import app.encoding.CodedEnum;

public enum EventType implements CodedEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);


    public final int code;

    private EventType(int value) {
        this.code = value;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}

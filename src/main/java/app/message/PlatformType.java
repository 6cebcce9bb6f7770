/*
 * Enumerates client platforms, each paired with a fixed integer code that getCode returns.
 */
package app.message;

import app.encoding.CodedEnum;

public enum PlatformType implements CodedEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);


    public final int code;

    private PlatformType(int value) {
        this.code = value;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}

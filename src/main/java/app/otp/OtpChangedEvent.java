/*
 * Event carrying the OTP text the user typed. Two events are equal exactly when their strings are
 * equal, and the hash is that string's hash.
 */
package app.otp;

import kotlin.jvm.internal.Intrinsics;

import text.BuilderUtils;

public final class OtpChangedEvent extends OtpEvent {
    public final String value;

    /**
     * Rejects a null value, so equals, hashCode and toString can use it directly.
     */
    public OtpChangedEvent(String s) {
        super();
        Intrinsics.checkNotNullParameter(s, "value");
        this.value = s;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof OtpChangedEvent)) {
                return false;
            }
            OtpChangedEvent otpChangedEvent = (OtpChangedEvent) object;
            if (!Intrinsics.areEqual(this.value, otpChangedEvent.value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendAndBuild(new StringBuilder("OnOTPChanged(value="), this.value, ")");
    }
}

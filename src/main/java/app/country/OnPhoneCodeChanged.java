/*
 * A screen event carrying the newly chosen phone code. equals and hashCode use only that string,
 * so events with the same code compare equal.
 */
package app.country;

import app.channels.f0_2;

public final class OnPhoneCodeChanged extends ResetPasswordEvent {
    public final String phoneCode;

    public OnPhoneCodeChanged(String value) {
        super();
        f0_2.N(value, "value");
        this.phoneCode = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnPhoneCodeChanged)) return false;

        OnPhoneCodeChanged that = (OnPhoneCodeChanged) other;
        if (!f0_2.G(phoneCode, that.phoneCode)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return phoneCode.hashCode();
    }

    @Override
    public String toString() {
        // Uses the parameter name, e.g. OnPhoneCodeChanged(value=961).
        return new StringBuilder("OnPhoneCodeChanged(value=").append(phoneCode).append(")").toString();
    }
}

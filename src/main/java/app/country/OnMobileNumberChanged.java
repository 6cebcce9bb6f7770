/*
 * A screen event carrying a newly entered mobile number. Equality and hashCode depend only on that
 * string, so two events with the same number are equal.
 */
package app.country;

import app.channels.f0_2;

public final class OnMobileNumberChanged extends ResetPasswordEvent {
    public final String mobileNumber;

    public OnMobileNumberChanged(String value) {
        super();
        f0_2.N(value, "value");
        this.mobileNumber = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnMobileNumberChanged)) return false;

        OnMobileNumberChanged that = (OnMobileNumberChanged) other;
        if (!f0_2.G(mobileNumber, that.mobileNumber)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return mobileNumber.hashCode();
    }

    @Override
    public String toString() {
        // Labels the value with the constructor parameter name, e.g.
        // OnMobileNumberChanged(value=5551234).
        return new StringBuilder("OnMobileNumberChanged(value=").append(mobileNumber).append(")").toString();
    }
}

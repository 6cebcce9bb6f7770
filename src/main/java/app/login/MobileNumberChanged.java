/*
 * Screen event carrying the mobile number as typed. It equals another MobileNumberChanged when the
 * strings match, uses the string's hash, and prints as OnMobileNumberChanged(value=...).
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import app.text.BuilderUtils;

public final class MobileNumberChanged extends LoginPageEvent {
    public final String mobileNumber;

    public MobileNumberChanged(String value) {
        // Null is rejected, but an empty string is accepted.
        Intrinsics.checkNotNullParameter(value, "value");
        this.mobileNumber = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MobileNumberChanged)) {
            return false;
        }
        MobileNumberChanged mobileNumberChanged = (MobileNumberChanged) obj;
        if (Intrinsics.areEqual(this.mobileNumber, mobileNumberChanged.mobileNumber)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.mobileNumber.hashCode();
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendAndClose(new StringBuilder("OnMobileNumberChanged(value="), this.mobileNumber, ")");
    }
}

/*
 * Screen event carrying the chosen phone code. Two PhoneCodeChanged instances are equal when their
 * strings match, the hash is the string's hash, and toString gives OnPhoneCodeChanged(value=...).
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import app.text.BuilderUtils;

public final class PhoneCodeChanged extends LoginPageEvent {
    public final String phoneCode;

    public PhoneCodeChanged(String value) {
        // A null code throws here; an empty string is kept as is.
        Intrinsics.checkNotNullParameter(value, "value");
        this.phoneCode = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneCodeChanged)) {
            return false;
        }
        PhoneCodeChanged phoneCodeChanged = (PhoneCodeChanged) obj;
        if (Intrinsics.areEqual(this.phoneCode, phoneCodeChanged.phoneCode)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.phoneCode.hashCode();
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendAndClose(new StringBuilder("OnPhoneCodeChanged(value="), this.phoneCode, ")");
    }
}

/*
 * Event carrying the chosen phone code. Equality and hashing both use the string, so two events
 * with the same code are interchangeable.
 */
package app.register;

import kotlin.jvm.internal.Intrinsics;

import text.BuilderUtils;

public final class PhoneCodeChanged extends RegisterEvent {
    public final String phoneCode;

    public PhoneCodeChanged(String value) {
        // A null value fails here, so hashCode never meets null.
        Intrinsics.checkNotNull(value, "value");
        this.phoneCode = value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneCodeChanged)) {
            return false;
        }
        PhoneCodeChanged phoneCodeChanged = (PhoneCodeChanged) obj;
        return Intrinsics.areEqual(this.phoneCode, phoneCodeChanged.phoneCode);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.phoneCode.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints as OnPhoneCodeChanged(value=...).
        return BuilderUtils.appendWithSuffix(new StringBuilder("OnPhoneCodeChanged(value="), this.phoneCode, ")");
    }
}

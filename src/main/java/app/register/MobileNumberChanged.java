/*
 * Event carrying the text entered as the mobile number. It compares by value, so two events with
 * the same string are equal and hash alike.
 */
package app.register;

import kotlin.jvm.internal.Intrinsics;

import text.BuilderUtils;

public final class MobileNumberChanged extends RegisterEvent {
    public final String mobileNumber;

    public MobileNumberChanged(String value) {
        // Rejecting null here lets hashCode call the string without a null check.
        Intrinsics.checkNotNull(value, "value");
        this.mobileNumber = value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MobileNumberChanged)) {
            return false;
        }
        MobileNumberChanged mobileNumberChanged = (MobileNumberChanged) obj;
        return Intrinsics.areEqual(this.mobileNumber, mobileNumberChanged.mobileNumber);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.mobileNumber.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints as OnMobileNumberChanged(value=...).
        return BuilderUtils.appendWithSuffix(new StringBuilder("OnMobileNumberChanged(value="), this.mobileNumber, ")");
    }
}

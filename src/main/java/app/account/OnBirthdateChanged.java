/*
 * An event that carries a birthdate string in value, with equality, hashing and toString all based
 * on that value.
 */
package app.account;

import app.builders.BuilderUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OnBirthdateChanged extends ChangePasswordEvent {

    public final String value;

    public OnBirthdateChanged(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBirthdateChanged)) {
            return false;
        }
        OnBirthdateChanged onBirthdateChanged = (OnBirthdateChanged) obj;
        // Two instances are equal only when their values are equal; Intrinsics.areEqual also
        // treats two nulls as equal.
        if (!Intrinsics.areEqual(this.value, onBirthdateChanged.value)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        // For value "x", this gives OnBirthdateChanged(value=x).
        return BuilderUtils.append(new StringBuilder("OnBirthdateChanged(value="), this.value, ")");
    }
}

/*
 * Confirm-password event holding one non-null string; two instances are equal exactly when their
 * strings are equal.
 */
package app.account;

import app.utils.BuilderUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OnConfirmPasswordChanged extends ChangePasswordInputEvent {

    public final String value;

    public OnConfirmPasswordChanged(String value) {
        super();
        // A null value throws here, so equals and hashCode never need a null check.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof OnConfirmPasswordChanged)) {
                return false;
            } else {
                OnConfirmPasswordChanged that = (OnConfirmPasswordChanged)other;
                if (!Intrinsics.areEqual(this.value, that.value)) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the string's own hash; for example, two events holding "abc" hash the same and
        // compare equal.
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return BuilderUtils.appendToString(new StringBuilder("OnConfirmPasswordChanged(value="), this.value, ")");
    }
}

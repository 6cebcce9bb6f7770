/*
 * Immutable action carrying the latest confirm-password text. Two instances are equal exactly when
 * their non-null value strings are equal, and the hash code is the string's own hash, so equal
 * actions hash alike.
 */
package resetpassword;

import kotlin.jvm.internal.Intrinsics;

import text.BuilderUtils;

public final class OnConfirmPasswordChanged extends ResetPasswordAction {
    public final String value;

    public OnConfirmPasswordChanged(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OnConfirmPasswordChanged) && Intrinsics.areEqual(value, ((OnConfirmPasswordChanged) obj).value);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendValue(new StringBuilder("OnConfirmPasswordChanged(value="), value, ")");
    }
}

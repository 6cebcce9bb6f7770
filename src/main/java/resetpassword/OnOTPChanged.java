/*
 * Immutable action carrying the latest one-time code text, checked non-null on construction.
 * Equality and hashing depend only on that string, so two actions with the same text compare equal
 * and hash alike.
 */
package resetpassword;

import kotlin.jvm.internal.Intrinsics;

import text.BuilderUtils;

public final class OnOTPChanged extends ResetPasswordAction {
    public final String value;

    public OnOTPChanged(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OnOTPChanged) && Intrinsics.areEqual(value, ((OnOTPChanged) obj).value);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendValue(new StringBuilder("OnOTPChanged(value="), value, ")");
    }
}

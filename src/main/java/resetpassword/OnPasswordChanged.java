/*
 * Immutable action carrying the latest new-password text, rejected if null at construction. equals
 * compares only the stored string and hashCode returns that string's hash, which keeps the two
 * consistent.
 */
package resetpassword;

import kotlin.jvm.internal.Intrinsics;

import text.BuilderUtils;

public final class OnPasswordChanged extends ResetPasswordAction {
    public final String value;

    public OnPasswordChanged(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OnPasswordChanged) && Intrinsics.areEqual(value, ((OnPasswordChanged) obj).value);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendValue(new StringBuilder("OnPasswordChanged(value="), value, ")");
    }
}

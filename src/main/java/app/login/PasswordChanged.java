/*
 * Screen event carrying the password as typed. It equals another PasswordChanged when the strings
 * match, hashes as that string, and prints as OnPasswordChanged(value=...).
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import app.text.BuilderUtils;

public final class PasswordChanged extends LoginPageEvent {
    public final String password;

    public PasswordChanged(String value) {
        // Null is rejected, while an empty string is a valid value.
        Intrinsics.checkNotNullParameter(value, "value");
        this.password = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PasswordChanged)) {
            return false;
        }
        PasswordChanged passwordChanged = (PasswordChanged) obj;
        if (Intrinsics.areEqual(this.password, passwordChanged.password)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.password.hashCode();
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendAndClose(new StringBuilder("OnPasswordChanged(value="), this.password, ")");
    }
}

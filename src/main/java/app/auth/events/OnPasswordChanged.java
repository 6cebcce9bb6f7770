/*
 * Carries a password string as an auth event, with equality, hashing and text form all taken from
 * that one value.
 */
package app.auth.events;

import kotlin.jvm.internal.Intrinsics;

import app.builder.BuilderUtils;

public final class OnPasswordChanged extends AuthEvent {
    public final String value;

    public OnPasswordChanged(String str) {
        // A null value throws here, so hashCode never sees null.
        Intrinsics.checkNotNullParameter(str, "value");
        this.value = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnPasswordChanged)) {
            return false;
        }
        // Two events are equal when their strings are equal, matching hashCode.
        return Intrinsics.areEqual(this.value, ((OnPasswordChanged) obj).value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        // Produces OnPasswordChanged(value=...), with the stored string written out in full.
        return BuilderUtils.appendAndBuild(new StringBuilder("OnPasswordChanged(value="), this.value, ")");
    }
}

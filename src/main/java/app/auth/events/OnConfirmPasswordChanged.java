/*
 * Carries the confirm-password string as an auth event, with equality, hashing and text form all
 * taken from that one value.
 */
package app.auth.events;

import kotlin.jvm.internal.Intrinsics;

import app.builder.BuilderUtils;

public final class OnConfirmPasswordChanged extends AuthEvent {
    public final String value;

    public OnConfirmPasswordChanged(String str) {
        // A null value throws here, so hashCode can rely on value being non-null.
        Intrinsics.checkNotNullParameter(str, "value");
        this.value = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnConfirmPasswordChanged)) {
            return false;
        }
        // Two events are equal when their strings are equal, matching hashCode.
        return Intrinsics.areEqual(this.value, ((OnConfirmPasswordChanged) obj).value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        // Produces OnConfirmPasswordChanged(value=...), with the stored string written out in
        // full.
        return BuilderUtils.appendAndBuild(new StringBuilder("OnConfirmPasswordChanged(value="), this.value, ")");
    }
}

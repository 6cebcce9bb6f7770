/*
 * Carries one birthdate string as an auth event, with equality, hashing and text form all taken
 * from that value.
 */
package app.auth.events;

import kotlin.jvm.internal.Intrinsics;

import app.builder.BuilderUtils;

public final class OnBirthdateChanged extends AuthEvent {
    public final String value;

    public OnBirthdateChanged(String str) {
        this.value = str;
    }

    /**
     * Equal only to another OnBirthdateChanged holding an equal value, which keeps it consistent
     * with hashCode below.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBirthdateChanged)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((OnBirthdateChanged) obj).value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Produces OnBirthdateChanged(value=...), with the stored string written out in full.
     */
    public final String toString() {
        return BuilderUtils.appendAndBuild(new StringBuilder("OnBirthdateChanged(value="), this.value, ")");
    }
}

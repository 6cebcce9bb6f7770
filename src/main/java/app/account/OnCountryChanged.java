/*
 * An event that carries a country string in value. The constructor rejects null, so equals,
 * hashCode and toString work on a non-null value.
 */
package app.account;

import app.builders.BuilderUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OnCountryChanged extends ChangePasswordEvent {

    public final String value;

    public OnCountryChanged(String str) {
        super();
        // Rejecting null here is what lets hashCode call value.hashCode() with no guard.
        Intrinsics.checkNotNullParameter(str, "value");
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnCountryChanged)) {
            return false;
        }
        OnCountryChanged onCountryChanged = (OnCountryChanged) obj;
        // Equality depends only on value, so two events for the same country compare equal.
        if (!Intrinsics.areEqual(this.value, onCountryChanged.value)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        // For value "DE", this gives OnCountryChanged(value=DE).
        return BuilderUtils.append(new StringBuilder("OnCountryChanged(value="), this.value, ")");
    }
}

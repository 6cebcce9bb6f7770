/*
 * Event carrying the new name text, rejected at construction if null. Two events are equal when
 * their strings are equal, and hashCode uses String.hashCode, so equal texts hash alike.
 */
package app.nordelor;

import kotlin.jvm.internal.Intrinsics;

import builders.BuilderUtils;

public final class OnNameChanged extends AudioPlayerViewModel {
    public final String value;

    public OnNameChanged(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnNameChanged)) {
            return false;
        }
        OnNameChanged this_ = (OnNameChanged) other;
        if (!Intrinsics.areEqual(this.value, this_.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        // Builds the text by passing the prefix, value and closing parenthesis to
        // BuilderUtils.append.
        return BuilderUtils.append(new StringBuilder("OnNameChanged(value="), this.value, ")");
    }
}

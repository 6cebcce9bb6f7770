/*
 * Search event that holds the new search text as a non-null String. Equality and hash follow the
 * text alone, so events with the same text compare equal, and toString renders it as
 * OnSearchTextChanged(value=...).
 */
package search.state;

import kotlin.jvm.internal.Intrinsics;

import text.BuilderUtils;

public final class OnSearchTextChanged extends SearchEvent {
    public final String value;

    public OnSearchTextChanged(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OnSearchTextChanged) {
            return Intrinsics.areEqual(this.value, ((OnSearchTextChanged) obj).value);
        }
        return false;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return BuilderUtils.finish(new StringBuilder("OnSearchTextChanged(value="), this.value, ")");
    }
}

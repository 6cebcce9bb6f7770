/*
 * Event carrying search text as a non-null string; equality and hash follow that string alone.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class OnSearchTextChanged extends CatchupEvent {
    public final String value;

    public OnSearchTextChanged(String value) {
        // Rejects null up front, so hashCode can use value.hashCode unguarded; an empty string is
        // still accepted.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        else if (other instanceof OnSearchTextChanged) {
            return Intrinsics.areEqual(this.value, ((OnSearchTextChanged) other).value);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "OnSearchTextChanged(value=" + this.value + ")";
    }
}

/*
 * Event carrying an index and a non-null string value, with equality based on both fields.
 */
package app.livechannel;

import kotlin.jvm.internal.Intrinsics;

public final class OnDayChanged extends IndexProvider {
    public final int index;
    public final String value;

    public OnDayChanged(int index, String value) {
        // A null value is rejected here with an exception, so equals, hashCode and toString can
        // read it without a check.
        Intrinsics.checkNotNullParameter(value, "value");
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnDayChanged)) {
            return false;
        }
        OnDayChanged onDayChanged = (OnDayChanged) other;
        if (this.index != onDayChanged.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, onDayChanged.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: index 2 contributes 62 before the string's hash is added. Two events whose
        // indexes differ by one differ in hash by 31 when their values match.
        return (Integer.hashCode(this.index) * 31) + this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "OnDayChanged(index=" + this.index + ", value=" + this.value + ")";
    }
}

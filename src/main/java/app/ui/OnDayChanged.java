/*
 * Carries a day selection as an index and a non-null value string; two events are equal only when
 * both index and value match, and the hash folds the index's hash with the value's.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class OnDayChanged extends CatchupEvent {
    public final int index;
    public final String value;

    public OnDayChanged(int index, String value) {
        // A null value throws here, which lets hashCode call value.hashCode without a guard.
        Intrinsics.checkNotNullParameter(value, "value");
        this.index = index;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        else if (other instanceof OnDayChanged) {
            if (this.index != ((OnDayChanged) other).index) {
                return false;
            } else {
                return Intrinsics.areEqual(this.value, ((OnDayChanged) other).value);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        var result = Integer.hashCode(this.index);
        return result * 31 + this.value.hashCode();
    }

    @Override
    public String toString() {
        return "OnDayChanged(index=" + this.index + ", value=" + this.value + ")";
    }
}

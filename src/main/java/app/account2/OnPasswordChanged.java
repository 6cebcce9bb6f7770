/*
 * An action carrying the new password text; it compares and hashes by the string's content.
 */
package app.account2;

import strings.BuilderUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OnPasswordChanged extends DeleteAccountAction {

    public final String value;

    public OnPasswordChanged(String value) {
        super();
        // Null text is rejected, so hashCode and equals can rely on a non-null value.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OnPasswordChanged(value=");
        return BuilderUtils.appendValue(builder, this.value, ")");
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OnPasswordChanged) {
                OnPasswordChanged action = (OnPasswordChanged)other;
                // Two actions whose strings are equal are equal even when they hold different
                // String objects.
                if (Intrinsics.areEqual(this.value, action.value)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}

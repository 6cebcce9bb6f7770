/*
 * Carries a new gender string as a ChangePasswordEvent; two events are equal when ag.f0_2.G
 * accepts their values, and the hash code comes from the string alone.
 */
package app.account;

public final class GenderChanged extends ChangePasswordEvent {
    public final String value;

    public GenderChanged(String value) {
        // The value goes to ag.f0_2.N with its name before it is stored.
        ag.f0_2.N(value, "value");
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenderChanged)) {
            return false;
        }
        return ag.f0_2.G(this.value, ((GenderChanged) obj).value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return a3.f_2.k(new StringBuilder("OnGenderChanged(value="), this.value, ")");
    }
}

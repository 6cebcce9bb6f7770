/*
 * Carries a changed ethnic group string as a ChangePasswordEvent; equality is decided by ag.f0_2.G
 * on the two values, and hashing uses the string's own hash code.
 */
package app.account;

public final class EthnicGroupChanged extends ChangePasswordEvent {
    public final String value;

    public EthnicGroupChanged(String value) {
        // The value is passed to ag.f0_2.N with its name before it is assigned.
        ag.f0_2.N(value, "value");
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EthnicGroupChanged)) {
            return false;
        }
        return ag.f0_2.G(this.value, ((EthnicGroupChanged) obj).value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return a3.f_2.k(new StringBuilder("OnEthnicGroupChanged(value="), this.value, ")");
    }
}

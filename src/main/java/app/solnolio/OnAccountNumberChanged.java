/*
 * Event carrying the account number entered on the page. The value goes through f0_2.N with its
 * name at construction. equals, hashCode and toString all derive from that one string, so two
 * events with the same number are equal.
 */
package app.solnolio;

import app.channels.f0_2;

public final class OnAccountNumberChanged extends SolnoLioEvent {
    public final String accountNumber;

    public OnAccountNumberChanged(String value) {
        f0_2.N(value, "value");
        this.accountNumber = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnAccountNumberChanged)) {
            return false;
        }
        return f0_2.G(this.accountNumber, ((OnAccountNumberChanged) obj).accountNumber);
    }

    @Override
    public int hashCode() {
        return this.accountNumber.hashCode();
    }

    @Override
    public String toString() {
        return "OnAccountNumberChanged(value=" + this.accountNumber + ")";
    }
}

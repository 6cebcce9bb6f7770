/*
 * Event carrying a new passport number. Construction passes the value through f0_2.N. Equality
 * uses f0_2.G on the stored strings and the hash is the string's own, so events holding the same
 * number share a hash.
 */
package app.solnolio;

import app.channels.f0_2;

public final class OnPassportNumberChanged extends SolnoLioEvent {
    public final String passportNumber;

    public OnPassportNumberChanged(String value) {
        f0_2.N(value, "value");
        this.passportNumber = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnPassportNumberChanged)) {
            return false;
        }
        return f0_2.G(this.passportNumber, ((OnPassportNumberChanged) obj).passportNumber);
    }

    @Override
    public int hashCode() {
        return this.passportNumber.hashCode();
    }

    @Override
    public String toString() {
        return "OnPassportNumberChanged(value=" + this.passportNumber + ")";
    }
}

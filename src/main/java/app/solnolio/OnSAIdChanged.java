/*
 * Event carrying a new SA ID string, passed through f0_2.N when built. equals compares the strings
 * with f0_2.G, and hashCode and toString use the string alone.
 */
package app.solnolio;

import app.channels.f0_2;

public final class OnSAIdChanged extends SolnoLioEvent {
    public final String saId;

    public OnSAIdChanged(String value) {
        f0_2.N(value, "value");
        this.saId = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSAIdChanged)) {
            return false;
        }
        return f0_2.G(this.saId, ((OnSAIdChanged) obj).saId);
    }

    @Override
    public int hashCode() {
        return this.saId.hashCode();
    }

    @Override
    public String toString() {
        return "OnSAIdChanged(value=" + this.saId + ")";
    }
}

/*
 * Value wrapper around a list of rollout assignments. Two states are equal when their lists are
 * equal, and the hash is the list's hash XOR 1000003.
 */
package app.session;

import java.util.List;

public final class RolloutsState extends RolloutsStateBase {
    /**
     * Must be non-null, since equals, hashCode and toString all read it.
     */
    public final List rolloutAssignments;

    public RolloutsState(List rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RolloutsStateBase) {
            return this.rolloutAssignments.equals(((RolloutsState) o).rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }
}

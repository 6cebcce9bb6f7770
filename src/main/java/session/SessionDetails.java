/*
 * Value object wrapping one session id string: the constructor rejects a null id, and equals,
 * hashCode and toString are all derived from that id alone.
 */
package session;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionId, ((SessionDetails) other).sessionId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // No null check is needed here, because the constructor already refused a null sessionId.
        return this.sessionId.hashCode();
    }

    public final String toString() {
        return new StringBuilder("SessionDetails(sessionId=").append(this.sessionId).append(')').toString();
    }
}

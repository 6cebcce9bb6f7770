/*
 * Map key that pairs an owner, compared by identity, with a name, compared by value. It indexes
 * the registrations of an ApiConnection.
 */
package app.signin;

public final class ClientKey {
    public final Object owner;
    public final String name;
    public ClientKey(Object owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClientKey)) {
            return false;
        }
        ClientKey listenerKey = (ClientKey) other;
        // Comparing owners by identity matches the identityHashCode used in hashCode, so equal
        // keys always hash alike.
        return this.owner == listenerKey.owner && this.name.equals(listenerKey.name);
    }

    @Override
    public final int hashCode() {
        return (System.identityHashCode(this.owner) * 31) + this.name.hashCode();
    }
}

/*
 * Stateless singleton event in the IndexProvider family, equal only by type and hashed to a fixed
 * constant.
 */
package app.livechannel;

public final class OnActivityPaused extends IndexProvider {
    public static final OnActivityPaused INSTANCE = new OnActivityPaused();

    @Override
    public final boolean equals(Object other) {
        // Any OnActivityPaused equals INSTANCE, even one made through the implicit public
        // constructor.
        if (this == other) return true;
        if (!(other instanceof OnActivityPaused)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 741550922;
    }

    @Override
    public final String toString() {
        return "OnActivityPaused";
    }
}

/*
 * A stateless profile event kept as one shared instance; equals checks only the type, and toString
 * yields OnLogoutClicked.
 */
package app.profile2;

public final class LogoutClicked extends ProfileEvent {
    public static final LogoutClicked instance = new LogoutClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LogoutClicked) && true;
    }

    @Override
    public final int hashCode() {
        return -373959300;
    }

    @Override
    public final String toString() {
        return "OnLogoutClicked";
    }
}

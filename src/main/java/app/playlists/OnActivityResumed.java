/*
 * Argument-free playlist action shared through INSTANCE. equals accepts any OnActivityResumed,
 * hashCode is a fixed constant and toString returns the class name.
 */
package app.playlists;

public final class OnActivityResumed extends PlaylistAction {
    public static final OnActivityResumed INSTANCE = new OnActivityResumed();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnActivityResumed)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -795537672;
    }

    public String toString() {
        return "OnActivityResumed";
    }
}

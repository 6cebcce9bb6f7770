/*
 * Singleton ShowEvent that LifecycleEffectObserver variant 0 sends on ON_STOP; every instance
 * compares equal and hashes to one fixed constant, so it carries no data.
 */
package app.fullvideo;

public final class OnActivityStop extends ShowEvent {
    public static final OnActivityStop INSTANCE = new OnActivityStop();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnActivityStop)) {
            return false;
        }
        OnActivityStop onActivityStop = (OnActivityStop) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 268371366;
    }

    @Override
    public final String toString() {
        return "OnActivityStop";
    }
}

/*
 * Singleton ShowEvent that LifecycleEffectObserver variant 0 sends on ON_PAUSE; any two instances
 * compare equal and share one fixed hash code, so it carries nothing beyond its type.
 */
package app.fullvideo;

public final class OnActivityPause extends ShowEvent {
    public static final OnActivityPause INSTANCE = new OnActivityPause();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnActivityPause)) {
            return false;
        }
        OnActivityPause onActivityPause = (OnActivityPause) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -273752878;
    }

    @Override
    public final String toString() {
        return "OnActivityPause";
    }
}

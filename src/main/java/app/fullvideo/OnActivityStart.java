/*
 * Singleton ShowEvent that LifecycleEffectObserver variant 0 sends on ON_START; any two instances
 * compare equal and share one fixed hash code, so it carries no data.
 */
package app.fullvideo;

public final class OnActivityStart extends ShowEvent {
    public static final OnActivityStart INSTANCE = new OnActivityStart();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnActivityStart)) {
            return false;
        }
        OnActivityStart onActivityStart = (OnActivityStart) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -270435522;
    }

    @Override
    public final String toString() {
        return "OnActivityStart";
    }
}

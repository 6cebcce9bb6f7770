/*
 * Singleton ShowEvent that LifecycleEffectObserver variant 0 sends on ON_RESUME; all instances
 * compare equal and share one fixed hash code, so only its type carries meaning.
 */
package app.fullvideo;

public final class OnActivityResume extends ShowEvent {
    public static final OnActivityResume INSTANCE = new OnActivityResume();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnActivityResume)) {
            return false;
        }
        OnActivityResume onActivityResume = (OnActivityResume) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 164490449;
    }

    @Override
    public final String toString() {
        return "OnActivityResume";
    }
}

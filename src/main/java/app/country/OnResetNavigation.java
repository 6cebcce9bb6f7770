/*
 * A stateless event used through its shared instance, which the navigation effect passes to
 * onDone. Every OnResetNavigation is equal to every other and shares one fixed hash.
 */
package app.country;

public final class OnResetNavigation extends ResetPasswordEvent {
    public static final OnResetNavigation instance = new OnResetNavigation();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnResetNavigation)) return false;

        OnResetNavigation that = (OnResetNavigation) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -876259386;
    }

    @Override
    public String toString() {
        return "OnResetNavigation";
    }
}

/*
 * Singleton SplashEvent that SplashNavigationHandler passes to its onFinished callback before
 * navigating. Every instance compares equal and hashes to one constant, and its toString text is
 * OnApiCalledFinished.
 */
package app.profile;

public final class ApiCallFinished extends SplashEvent {
    public static final ApiCallFinished INSTANCE = new ApiCallFinished();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ApiCallFinished) && true;
    }

    @Override
    public final int hashCode() {
        return -472373412;
    }

    @Override
    public final String toString() {
        return "OnApiCalledFinished";
    }
}

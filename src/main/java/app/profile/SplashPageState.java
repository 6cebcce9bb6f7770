/*
 * Immutable snapshot of the splash screen: loading and finished flags, the profile-selection
 * choice, an optional security error and an optional update version. The first constructor takes a
 * mask whose bits force an argument back to its default. The second builds the update-dialog state
 * and leaves every other field at its default. Equality compares all five fields.
 */
package app.profile;

public final class SplashPageState {
    public final boolean apiCallFinished;
    public final boolean isLoading;
    /**
     * When set, holds an Integer string resource id, although the field is declared as Object.
     */
    public final Object securityError;
    public final boolean shouldGoProfileSelectionPage;
    /**
     * The version the server asks for when it is newer than this build (the update dialog shows);
     * null otherwise.
     */
    public final com.cyvoro.vod.domain.models.AppVersionModel updateVersion;

    public SplashPageState(boolean isLoading, boolean apiCallFinished, boolean shouldGoProfileSelectionPage, Integer securityError, int mask) {
        // The mask bits are 1 for isLoading, 2 for apiCallFinished, 4 for
        // shouldGoProfileSelectionPage and 8 for securityError. For example, SplashSecurityCheck
        // passes mask 6: bits 2 and 4 are reset, so apiCallFinished and
        // shouldGoProfileSelectionPage become false, while isLoading and securityError keep their
        // arguments.
        isLoading = (mask & 1) != 0 ? false : isLoading;
        apiCallFinished = (mask & 2) != 0 ? false : apiCallFinished;
        shouldGoProfileSelectionPage = (mask & 4) != 0 ? false : shouldGoProfileSelectionPage;
        securityError = (mask & 8) != 0 ? null : securityError;
        this.isLoading = isLoading;
        this.apiCallFinished = apiCallFinished;
        this.shouldGoProfileSelectionPage = shouldGoProfileSelectionPage;
        this.securityError = securityError;
        // This constructor never sets an update version.
        this.updateVersion = null;
    }

    /** The start-up stopped at the update dialog for [updateVersion]. */
    public SplashPageState(boolean isLoading, com.cyvoro.vod.domain.models.AppVersionModel updateVersion) {
        this.isLoading = isLoading;
        this.apiCallFinished = false;
        this.shouldGoProfileSelectionPage = false;
        this.securityError = null;
        this.updateVersion = updateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SplashPageState)) {
            return false;
        }
        SplashPageState splashPageState = (SplashPageState) obj;
        return this.isLoading == splashPageState.isLoading && this.apiCallFinished == splashPageState.apiCallFinished && this.shouldGoProfileSelectionPage == splashPageState.shouldGoProfileSelectionPage && ag.f0_2.G(this.securityError, splashPageState.securityError) && ag.f0_2.G(this.updateVersion, splashPageState.updateVersion);
    }

    @Override
    public final int hashCode() {
        Object securityError = this.securityError;
        // updateVersion is not an input to this hash. States that differ only in that field
        // therefore hash alike, which still agrees with equals.
        return (securityError == null ? 0 : securityError.hashCode()) + s0.o_2.g(this.shouldGoProfileSelectionPage, s0.o_2.g(this.apiCallFinished, Boolean.hashCode(this.isLoading) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // updateVersion does not appear in this text.
        return "SplashPageState(isLoading=" + this.isLoading + ", apiCallFinished=" + this.apiCallFinished + ", shouldGoProfileSelectionPage=" + this.shouldGoProfileSelectionPage + ", securityError=" + this.securityError + ")";
    }
}

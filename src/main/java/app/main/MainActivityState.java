/*
 * Immutable snapshot of the main screen: the fetched app version, whether an update is needed, a
 * pending sub-navigation route and whether the channel-end error is shown. Changes go through the
 * static copy, whose bit mask decides which fields carry over from the old state. equals and
 * hashCode cover all four fields and accept a null model or route.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.AppVersionModel;

import runtime.HashUtils;

public final class MainActivityState {
    public final AppVersionModel appVersionModel;
    public final boolean isUpdateNeeded;
    public final String subNavigationRoute;
    public final boolean showChannelEndError;

    public MainActivityState(AppVersionModel appVersionModel, boolean isUpdateNeeded, String subNavigationRoute, boolean showChannelEndError) {
        super();
        this.appVersionModel = appVersionModel;
        this.isUpdateNeeded = isUpdateNeeded;
        this.subNavigationRoute = subNavigationRoute;
        this.showChannelEndError = showChannelEndError;
    }

    /**
     * Each set bit in mask keeps the old field and each clear bit takes the argument: 1 is the
     * model, 2 the update flag, 4 the route and 8 the error flag. Mask 12 keeps the route and
     * error flag and replaces the other two. Mask 0 replaces everything and clears the route,
     * because no route argument exists.
     */
    public static MainActivityState copy(MainActivityState state, AppVersionModel appVersionModel, boolean isUpdateNeeded, boolean showChannelEndError, int mask) {
        AppVersionModel newAppVersionModel = (mask & 1) != 0 ? state.appVersionModel : appVersionModel;
        boolean newIsUpdateNeeded = (mask & 2) != 0 ? state.isUpdateNeeded : isUpdateNeeded;
        // The route is kept only when its mask bit is set; otherwise it is cleared.
        String newSubNavigationRoute = (mask & 4) != 0 ? state.subNavigationRoute : null;
        boolean newShowChannelEndError = (mask & 8) != 0 ? state.showChannelEndError : showChannelEndError;

        return new MainActivityState(newAppVersionModel, newIsUpdateNeeded, newSubNavigationRoute, newShowChannelEndError);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MainActivityState)) {
                return false;
            }

            MainActivityState state = (MainActivityState)other;

            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
            if (!Intrinsics.areEqual(this.appVersionModel, state.appVersionModel))
                return false;

            if (this.isUpdateNeeded != state.isUpdateNeeded)
                return false;

            if(!Intrinsics.areEqual(this.subNavigationRoute, state.subNavigationRoute))
                return false;

            if (this.showChannelEndError != state.showChannelEndError)
                return false;

            return true;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        AppVersionModel model = this.appVersionModel;

        // A null model or route adds 0. Each step multiplies by 31 before the next field is added,
        // so field order changes the hash.
        int result = (model != null ? model.hashCode() : 0) * 31;

        int withUpdateNeeded = HashUtils.addBooleanHash(this.isUpdateNeeded, result, 31);

        String route = this.subNavigationRoute;
        int withRoute = (withUpdateNeeded + (route != null ? route.hashCode() : 0)) * 31;

        return Boolean.hashCode(this.showChannelEndError) + withRoute;
    }

    @Override
    public final String toString() {
        return "MainActivityState(appVersionModel=" + this.appVersionModel + ", isUpdateNeeded=" + this.isUpdateNeeded + ", subNavigationRoute=" + this.subNavigationRoute + ", showChannelEndError=" + this.showChannelEndError + ")";
    }
}

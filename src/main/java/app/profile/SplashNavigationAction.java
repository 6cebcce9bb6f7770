/*
 * Supplies the option blocks that the splash code passes to navigation and Remote Config builders.
 * Kinds 1 and 3 pop the back stack up to the SplashScreen route and hand kinds 0 and 2 to popUpTo.
 * Those two make the pop inclusive, so the splash itself is removed. Kind 4, and any value above
 * 3, sets the Remote Config fetch interval.
 */
package app.profile;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;

// One class serves several small lambdas; kind selects the body.
public final class SplashNavigationAction extends Lambda implements Function1 {
    /**
     * Used only as the nested popUpTo block of NAVIGATE_FROM_LOGIN. POP_UP_INCLUSIVE_FOR_MAIN has
     * the same body for the main route.
     */
    public static final SplashNavigationAction POP_UP_INCLUSIVE_FOR_LOGIN = new SplashNavigationAction(0);
    public static final SplashNavigationAction NAVIGATE_FROM_LOGIN = new SplashNavigationAction(1);
    public static final SplashNavigationAction POP_UP_INCLUSIVE_FOR_MAIN = new SplashNavigationAction(2);
    public static final SplashNavigationAction NAVIGATE_FROM_MAIN = new SplashNavigationAction(3);
    /**
     * Given to the Remote Config settings builder by SplashSecurityCheck.
     */
    public static final SplashNavigationAction REMOTE_CONFIG_SETTINGS = new SplashNavigationAction(4);
    public final int kind;

    public SplashNavigationAction(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // obj must have the builder type of its kind, or the cast throws
                // ClassCastException.
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder) obj;
                popUpToBuilder.setInclusive(true);
                return Unit.INSTANCE;
            case 1:
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                // Because the pop is inclusive, SplashScreen is removed as well, so going back
                // from the next screen does not return to the splash.
                navOptionsBuilder.popUpTo("SplashScreen", SplashNavigationAction.POP_UP_INCLUSIVE_FOR_LOGIN);
                return Unit.INSTANCE;
            case 2:
                PopUpToBuilder popUpToBuilder2 = (PopUpToBuilder) obj;
                popUpToBuilder2.setInclusive(true);
                return Unit.INSTANCE;
            case 3:
                NavOptionsBuilder navOptionsBuilder2 = (NavOptionsBuilder) obj;
                navOptionsBuilder2.popUpTo("SplashScreen", SplashNavigationAction.POP_UP_INCLUSIVE_FOR_MAIN);
                return Unit.INSTANCE;
            // Catches kind 4 and any unknown kind. With a 3600-second minimum interval, a fetch
            // within an hour of the last successful one is answered from the cache.
            default:
                com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder settingsBuilder = (com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder) obj;
                settingsBuilder.minimumFetchIntervalInSeconds = 3600L;
                return Unit.INSTANCE;
        }
    }
}

package app.profile;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import zh.q_2;

// One class serves several small lambdas; kind selects the body.
public final class SplashNavigationAction extends mi.k_2 implements li.k_2 {
    /**
     * Kinds 0 and 2 set the same pop-up flag; each is referenced by its own navigate action.
     */
    public static final SplashNavigationAction POP_UP_INCLUSIVE_FOR_LOGIN = new SplashNavigationAction(0);
    public static final SplashNavigationAction NAVIGATE_FROM_LOGIN = new SplashNavigationAction(1);
    public static final SplashNavigationAction POP_UP_INCLUSIVE_FOR_MAIN = new SplashNavigationAction(2);
    public static final SplashNavigationAction NAVIGATE_FROM_MAIN = new SplashNavigationAction(3);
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
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder) obj;
                popUpToBuilder.setInclusive(true);
                return q_2.a;
            case 1:
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                // Pops back to SplashScreen inclusively, so the splash screen leaves the back
                // stack.
                navOptionsBuilder.popUpTo("SplashScreen", SplashNavigationAction.POP_UP_INCLUSIVE_FOR_LOGIN);
                return q_2.a;
            case 2:
                PopUpToBuilder popUpToBuilder2 = (PopUpToBuilder) obj;
                popUpToBuilder2.setInclusive(true);
                return q_2.a;
            case 3:
                NavOptionsBuilder navOptionsBuilder2 = (NavOptionsBuilder) obj;
                navOptionsBuilder2.popUpTo("SplashScreen", SplashNavigationAction.POP_UP_INCLUSIVE_FOR_MAIN);
                return q_2.a;
            default:
                ae.g_2 settingsBuilder = (ae.g_2) obj;
                // Sets the settings value to 3600 seconds, which is one hour.
                settingsBuilder.a = 3600L;
                return q_2.a;
        }
    }
}

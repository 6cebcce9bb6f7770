/*
 * Six shared lambda instances configure navigation back through the route
 * NavigationStartFromLogin, each selected by its fixed index. Odd instances (1, 3, 5) receive a
 * NavOptionsBuilder and call popUpTo on that route, passing their paired even instance (1 with 0,
 * 3 with 2, 5 with 4). The even instance then receives the PopUpToBuilder and sets inclusive, so
 * the start destination itself is popped as well. All three pairs end with the same options.
 */
package resetpassword;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class LoginNavigation extends Lambda implements Function1 {
    public static final LoginNavigation popUpToStart = new LoginNavigation(0);
    public static final LoginNavigation navigateStart = new LoginNavigation(1);
    public static final LoginNavigation popUpToLogin = new LoginNavigation(2);
    public static final LoginNavigation navigateLogin = new LoginNavigation(3);
    public static final LoginNavigation popUpToAuth = new LoginNavigation(4);
    public static final LoginNavigation navigateAuth = new LoginNavigation(5);
    /**
     * Fixed per instance. It picks the branch in invoke and in the helpers, and any value outside
     * 0 to 5 falls into the default branches.
     */
    public final int index;

    public LoginNavigation(int index) {
        super(1);
        this.index = index;
    }

    public final void applyNavigate(NavOptionsBuilder navigationBuilder) {
        // Index 5 and any unlisted index reach the default branch and pair with popUpToAuth.
        switch (index) {
            case 1:
                Intrinsics.checkNotNullParameter(navigationBuilder, "$this$navigate");
                navigationBuilder.popUpTo("NavigationStartFromLogin", popUpToStart);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(navigationBuilder, "$this$navigate");
                navigationBuilder.popUpTo("NavigationStartFromLogin", popUpToLogin);
                return;
            default:
                Intrinsics.checkNotNullParameter(navigationBuilder, "$this$navigate");
                navigationBuilder.popUpTo("NavigationStartFromLogin", popUpToAuth);
                return;
        }
    }

    public final void applyPopUpTo(PopUpToBuilder popUpToBuilder) {
        // All three branches set inclusive to true, so the choice of even instance does not change
        // the result.
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return;
            default:
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast without a check, so an even instance handed a NavOptionsBuilder, or
        // an odd one handed a PopUpToBuilder, fails with ClassCastException.
        Unit unitValue = Unit.INSTANCE;
        // Even indices configure popUpTo, odd indices configure navigate.
        switch (index) {
            case 0:
                applyPopUpTo((PopUpToBuilder) obj);
                return unitValue;
            case 1:
                applyNavigate((NavOptionsBuilder) obj);
                return unitValue;
            case 2:
                applyPopUpTo((PopUpToBuilder) obj);
                return unitValue;
            case 3:
                applyNavigate((NavOptionsBuilder) obj);
                return unitValue;
            case 4:
                applyPopUpTo((PopUpToBuilder) obj);
                return unitValue;
            default:
                applyNavigate((NavOptionsBuilder) obj);
                return unitValue;
        }
    }
}

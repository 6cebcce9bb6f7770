/*
 * Supplies the builder blocks passed to NavController.navigate and popUpTo, as four shared
 * instances told apart by variant. The two navigation blocks, navigateToMain and
 * navigateToSubProfile, each call popUpTo with one of the pop blocks, popUpToStart or
 * popUpToSelect. Those pop blocks mark the pop as inclusive, so the target route itself is removed
 * from the back stack too. NavigateMainOnStartCoroutine and NavigateSubProfileCoroutine pass these
 * instances directly.
 */
package app.nordelor;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class NavigationConfig extends Lambda implements Function1 {
    /**
     * Each constant holds nothing beyond variant, so the same instances are reused for every
     * navigation.
     */
    public static final NavigationConfig popUpToStart = new NavigationConfig(0);
    public static final NavigationConfig navigateToMain = new NavigationConfig(1);
    public static final NavigationConfig popUpToSelect = new NavigationConfig(2);
    public static final NavigationConfig navigateToSubProfile = new NavigationConfig(3);
    // 0 and 2 configure popUpTo as inclusive, 1 and 3 configure a navigation with popUpTo
    public final int variant;

    public NavigationConfig(int i) {
        super(1);
        this.variant = i;
    }

    /**
     * The argument type depends on variant: 0 and 2 expect a PopUpToBuilder, and 1 and 3 a
     * NavOptionsBuilder. A mismatched builder throws ClassCastException. checkNotNullParameter
     * rejects a null builder with an exception before anything is set.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unitValue = Unit.INSTANCE;
        switch (i) {
            case 0:
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder) obj;
                switch (i) {
                    case 0:
                        Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                        popUpToBuilder.setInclusive(true);
                        break;
                    default:
                        Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                        popUpToBuilder.setInclusive(true);
                        break;
                }
                return unitValue;
            // Variant 1 pops up to NavigationStartFromLogin inclusively, so after a navigation
            // with navigateToMain that start destination is no longer on the back stack.
            case 1:
                NavOptionsBuilder navigationBuilder = (NavOptionsBuilder) obj;
                switch (i) {
                    case 1:
                        Intrinsics.checkNotNullParameter(navigationBuilder, "$this$navigate");
                        navigationBuilder.popUpTo("NavigationStartFromLogin", popUpToStart);
                        break;
                    default:
                        Intrinsics.checkNotNullParameter(navigationBuilder, "$this$navigate");
                        navigationBuilder.popUpTo("SelectSubProfile/{isEditModeOn}", popUpToSelect);
                        break;
                }
                return unitValue;
            case 2:
                PopUpToBuilder popUpToBuilder2 = (PopUpToBuilder) obj;
                switch (i) {
                    case 0:
                        Intrinsics.checkNotNullParameter(popUpToBuilder2, "$this$popUpTo");
                        popUpToBuilder2.setInclusive(true);
                        break;
                    default:
                        Intrinsics.checkNotNullParameter(popUpToBuilder2, "$this$popUpTo");
                        popUpToBuilder2.setInclusive(true);
                        break;
                }
                return unitValue;
            // Any variant other than 0, 1 or 2 arrives here and, through the inner default, pops
            // up to SelectSubProfile/{isEditModeOn}. For example, variant 3 and an out-of-range 4
            // behave the same.
            default:
                NavOptionsBuilder navigationBuilder2 = (NavOptionsBuilder) obj;
                switch (i) {
                    case 1:
                        Intrinsics.checkNotNullParameter(navigationBuilder2, "$this$navigate");
                        navigationBuilder2.popUpTo("NavigationStartFromLogin", popUpToStart);
                        break;
                    default:
                        Intrinsics.checkNotNullParameter(navigationBuilder2, "$this$navigate");
                        navigationBuilder2.popUpTo("SelectSubProfile/{isEditModeOn}", popUpToSelect);
                        break;
                }
                return unitValue;
        }
    }
}

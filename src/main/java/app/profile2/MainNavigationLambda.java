/*
 * Supplies the option blocks for navigating to the NavigationStartFromMain route. navigateAction
 * asks to pop the back stack up to that route, and popUpToAction marks that pop as inclusive, so
 * the route's existing entry is removed too.
 */
package app.profile2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.channels.f0_2;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

public final class MainNavigationLambda extends Lambda implements Function1 {
    public static final MainNavigationLambda popUpToAction = new MainNavigationLambda(0);
    public static final MainNavigationLambda navigateAction = new MainNavigationLambda(1);
    public final int kind;

    public MainNavigationLambda(int i) {
        super(1);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                PopUpToBuilder popUpTo = (PopUpToBuilder) obj;
                f0_2.N(popUpTo, "$this$popUpTo");
                popUpTo.setInclusive(true);
                return unitValue;
            }
            default: {
                NavOptionsBuilder navigate = (NavOptionsBuilder) obj;
                f0_2.N(navigate, "$this$navigate");
                // popUpToAction is read when this runs, after class loading has finished, so the
                // order of the two static fields does not matter here.
                navigate.popUpTo("NavigationStartFromMain", popUpToAction);
                return unitValue;
            }
        }
    }
}

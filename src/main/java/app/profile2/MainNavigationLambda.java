package app.profile2;

import app.channels.f0_2;

import app.navigation.j0_2;
import app.navigation.v0_2;

/**
 * Navigation option lambdas; kind 0 sets the pop-up-to flag, any other kind navigates.
 */
public final class MainNavigationLambda extends mi.k_2 implements li.k_2 {
    public static final MainNavigationLambda popUpToAction = new MainNavigationLambda(0);
    public static final MainNavigationLambda navigateAction = new MainNavigationLambda(1);
    public final int kind;

    public MainNavigationLambda(int i) {
        super(1);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        zh.q_2 unitValue = zh.q_2.a;
        switch (this.kind) {
            case 0: {
                v0_2 popUpTo = (v0_2) obj;
                f0_2.N(popUpTo, "$this$popUpTo");
                // Also removes the target destination itself from the back stack.
                popUpTo.a = true;
                return unitValue;
            }
            default: {
                j0_2 navigate = (j0_2) obj;
                f0_2.N(navigate, "$this$navigate");
                // Pops back to the main navigation start, reusing the shared pop-up-to lambda.
                navigate.a("NavigationStartFromMain", popUpToAction);
                return unitValue;
            }
        }
    }
}

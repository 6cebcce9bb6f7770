/*
 * Two shared navigation-option blocks, chosen by $r8$classId: 0 marks a popUpTo as inclusive, and
 * any other value makes navigate pop up to NavigationStartFromLogin using the 0 block. Together,
 * navigating with navigateOptions removes that route and everything above it from the back stack.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class NavigationFromLogin extends Lambda implements Function1 {
    public static final NavigationFromLogin navigateOptions = new NavigationFromLogin(1);
    /**
     * This field is read only when invoke runs, not during class setup, so declaring
     * navigateOptions first leaves nothing null.
     */
    public static final NavigationFromLogin popUpToOptions = new NavigationFromLogin(0);
    public final int $r8$classId;

    public NavigationFromLogin(int classId) {
        super(1);
        this.$r8$classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                PopUpToBuilder popUpToConfig = (PopUpToBuilder) obj;
                Intrinsics.checkNotNullParameter(popUpToConfig, "$this$popUpTo");
                popUpToConfig.setInclusive(true);
                return unit;
            default:
                NavOptionsBuilder navOptionsConfig = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(navOptionsConfig, "$this$navigate");
                navOptionsConfig.popUpTo("NavigationStartFromLogin", popUpToOptions);
                return unit;
        }
    }
}

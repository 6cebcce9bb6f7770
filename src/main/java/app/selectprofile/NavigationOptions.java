/*
 * Navigation option blocks kept as two shared instances: NAVIGATE makes a navigate call pop the
 * back stack up to "NavigationStartFromLogin", and POP_UP_TO, which NAVIGATE passes along, makes
 * that pop inclusive.
 */
package app.selectprofile;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationOptions extends Lambda implements Function1 {

    public static final NavigationOptions NAVIGATE = new NavigationOptions(1);

    public static final NavigationOptions POP_UP_TO = new NavigationOptions(0);

    // 0 configures the pop-up-to options, any other value the navigation itself
    public final int kind;

    public NavigationOptions(int i) {
        super(1);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.kind;
        switch (i) {
            case 0:
                PopUpToBuilder popUpOptions = (PopUpToBuilder) obj;
                // Throws if the builder receiver is null.
                Intrinsics.checkNotNullParameter(popUpOptions, "$this$popUpTo");
                // Inclusive means the "NavigationStartFromLogin" entry itself is removed too, not
                // only the entries above it.
                popUpOptions.setInclusive(true);
                return unitValue;
            default:
                NavOptionsBuilder navigateBuilder = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(navigateBuilder, "$this$navigate");
                navigateBuilder.popUpTo("NavigationStartFromLogin", POP_UP_TO);
                return unitValue;
        }
    }
}

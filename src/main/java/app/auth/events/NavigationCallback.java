/*
 * Supplies eight shared function objects for navigation options, each choosing its behaviour from
 * a fixed classId. Through invoke, ids 3, 5 and 7 configure a NavOptionsBuilder to pop back to the
 * NavigationStartFromLogin route, passing the id 2, 4 and 6 instances as the pop-up settings, and
 * those in turn mark the pop as inclusive on a PopUpToBuilder. Ids 0 and 1 accept a string and
 * only check that it is non-null.
 */
package app.auth.events;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;
import kotlin.Unit;

public final class NavigationCallback extends Lambda implements Function1 {
    /**
     * The navigation instances refer to each other through these fields, so the id each field is
     * built with must stay in step with the switch cases below.
     */
    public static final NavigationCallback passwordStepNav = new NavigationCallback(0);
    public static final NavigationCallback otpStepNav = new NavigationCallback(1);
    public static final NavigationCallback loginStepNav = new NavigationCallback(2);
    public static final NavigationCallback signupStepNav = new NavigationCallback(3);
    public static final NavigationCallback homeStepNav = new NavigationCallback(4);
    public static final NavigationCallback profileStepNav = new NavigationCallback(5);
    public static final NavigationCallback fallbackStepNav = new NavigationCallback(6);
    public static final NavigationCallback resetStepNav = new NavigationCallback(7);
    /**
     * Selects the branch in every switch; an id outside 0 to 7 falls into each default branch, so
     * in invoke it behaves like id 7.
     */
    public final int classId;

    public NavigationCallback(int classId) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
        this.classId = classId;
    }

    /**
     * For id 3 the pop is configured by loginStepNav, for id 5 by homeStepNav, and for any other
     * id by fallbackStepNav; all three set inclusive, so the NavigationStartFromLogin entry is
     * popped as well. A null builder throws, naming the receiver $this$navigate.
     */
    public final void applyNavigation(NavOptionsBuilder navigationBuilder) {
        switch (this.classId) {
            case 3:
                Intrinsics.checkNotNullParameter(navigationBuilder, "$this$navigate");
                navigationBuilder.popUpTo("NavigationStartFromLogin", loginStepNav);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(navigationBuilder, "$this$navigate");
                navigationBuilder.popUpTo("NavigationStartFromLogin", homeStepNav);
                return;
            default:
                Intrinsics.checkNotNullParameter(navigationBuilder, "$this$navigate");
                navigationBuilder.popUpTo("NavigationStartFromLogin", fallbackStepNav);
                return;
        }
    }

    /**
     * Every id sets inclusive to true, so the branches differ only in which id reached them.
     */
    public final void applyPopUpTo(PopUpToBuilder popUpToBuilder) {
        switch (this.classId) {
            case 2:
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return;
            default:
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return;
        }
    }

    /**
     * The argument type depends on the id: a String for 0 and 1, a PopUpToBuilder for 2, 4 and 6,
     * and a NavOptionsBuilder for 3, 5 and any other id, so any other type throws
     * ClassCastException. Example: signupStepNav.invoke(builder) pops to NavigationStartFromLogin
     * through loginStepNav, which makes the pop inclusive, then returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                return Unit.INSTANCE;
            case 2:
                applyPopUpTo((PopUpToBuilder) obj);
                return Unit.INSTANCE;
            case 3:
                applyNavigation((NavOptionsBuilder) obj);
                return Unit.INSTANCE;
            case 4:
                applyPopUpTo((PopUpToBuilder) obj);
                return Unit.INSTANCE;
            case 5:
                applyNavigation((NavOptionsBuilder) obj);
                return Unit.INSTANCE;
            case 6:
                applyPopUpTo((PopUpToBuilder) obj);
                return Unit.INSTANCE;
            default:
                applyNavigation((NavOptionsBuilder) obj);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Holds twelve shared option lambdas that serve as the builder argument of NavController.navigate
 * and NavOptionsBuilder.popUpTo. invoke splits on variant: even variants 0 to 8 receive a
 * PopUpToBuilder and make the pop inclusive, odd variants 1 to 9 receive a NavOptionsBuilder and
 * pop up to a route, and 10 and every other value receive a String that is only null-checked. Each
 * odd navigate variant n uses variant n - 1 as its popUpTo block, so they work in pairs; for
 * example, startMainNavSecond (1) pops to NavigationStartFromMain configured by startMainNavFirst
 * (0), which sets inclusive. The argument type must match the variant, or the cast in invoke
 * throws ClassCastException.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NavigationActions extends Lambda implements Function1 {
    public static final NavigationActions startMainNavFirst = new NavigationActions(0);
    public static final NavigationActions startMainNavSecond = new NavigationActions(1);
    public static final NavigationActions myAccountNavFirst = new NavigationActions(2);
    public static final NavigationActions myAccountNavSecond = new NavigationActions(3);
    public static final NavigationActions myAccountNavThird = new NavigationActions(4);
    public static final NavigationActions myAccountNavFourth = new NavigationActions(5);
    public static final NavigationActions myAccountNavFifth = new NavigationActions(6);
    public static final NavigationActions myAccountNavSixth = new NavigationActions(7);
    public static final NavigationActions startMainNavThird = new NavigationActions(8);
    public static final NavigationActions startMainNavFourth = new NavigationActions(9);
    public static final NavigationActions ignoreTextFirst = new NavigationActions(10);
    public static final NavigationActions ignoreTextSecond = new NavigationActions(11);
    /**
     * Fixes which builder type invoke expects and which branch runs; set once in the constructor.
     */
    public final int variant;

    public NavigationActions(int variant) {
        super(1);
        this.variant = variant;
    }

    // Odd variants configure navigation options by popping up to the given route
    public final void configureNavigate(NavOptionsBuilder builder) {
        switch (variant) {
            case 1:
                // Throws if the builder is null, before popUpTo is reached.
                Intrinsics.checkNotNullParameter(builder, "$this$navigate");
                builder.popUpTo("NavigationStartFromMain", startMainNavFirst);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(builder, "$this$navigate");
                builder.popUpTo("MyAccountScreen", myAccountNavFirst);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(builder, "$this$navigate");
                builder.popUpTo("MyAccountScreen", myAccountNavThird);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(builder, "$this$navigate");
                builder.popUpTo("MyAccountScreen", myAccountNavFifth);
                return;
            default:
                Intrinsics.checkNotNullParameter(builder, "$this$navigate");
                builder.popUpTo("NavigationStartFromMain", startMainNavThird);
                return;
        }
    }

    // Even variants make the pop-up-to target inclusive
    public final void configurePopUpTo(PopUpToBuilder builder) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
                builder.setInclusive(true);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
                builder.setInclusive(true);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
                builder.setInclusive(true);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
                builder.setInclusive(true);
                return;
            default:
                Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
                builder.setInclusive(true);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch returns Unit; the work is the side effect on the builder passed in.
        Unit unit = Unit.INSTANCE;
        int id = variant;
        switch (id) {
            case 0:
                configurePopUpTo((PopUpToBuilder) obj);
                return unit;
            case 1:
                configureNavigate((NavOptionsBuilder) obj);
                return unit;
            case 2:
                configurePopUpTo((PopUpToBuilder) obj);
                return unit;
            case 3:
                configureNavigate((NavOptionsBuilder) obj);
                return unit;
            case 4:
                configurePopUpTo((PopUpToBuilder) obj);
                return unit;
            case 5:
                configureNavigate((NavOptionsBuilder) obj);
                return unit;
            case 6:
                configurePopUpTo((PopUpToBuilder) obj);
                return unit;
            case 7:
                configureNavigate((NavOptionsBuilder) obj);
                return unit;
            case 8:
                configurePopUpTo((PopUpToBuilder) obj);
                return unit;
            case 9:
                configureNavigate((NavOptionsBuilder) obj);
                return unit;
            // Variant 10 takes a String and only checks it for null before returning Unit.
            case 10:
                {
                    String it = (String) obj;
                    switch (id) {
                        case 10:
                            Intrinsics.checkNotNullParameter(it, "it");
                            break;
                        default:
                            Intrinsics.checkNotNullParameter(it, "it");
                            break;
                    }
                    return unit;
                }
            // Covers 11 and any value above 11 or below 0, with the same null check as variant 10.
            default:
                {
                    String it = (String) obj;
                    switch (id) {
                        case 10:
                            Intrinsics.checkNotNullParameter(it, "it");
                            break;
                        default:
                            Intrinsics.checkNotNullParameter(it, "it");
                            break;
                    }
                    return unit;
                }
        }
    }
}

/*
 * Configures navigation arguments and deep links from a single Function1 class, where each
 * instance carries only an int index fixed at construction. invoke switches on that index, casts
 * its argument to either a NavArgumentBuilder or a NavDeepLinkDslBuilder, and passes it to the
 * matching configure method. The argument path sets a NavType and, for some indices, a default
 * value and nullability. The deep-link path sets a URI pattern under NavigationStartFromLogin.
 * Nothing changes after construction, so the static instances can be handed to any number of graph
 * builds, but each caller must pass the builder type that invoke expects for that index.
 */
package app.factory;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavDeepLinkDslBuilder;
import androidx.navigation.NavType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Shared builder lambda for navigation arguments and deep links; the index picks which configuration is applied.
public final class NavRouteBuilder extends Lambda implements Function1 {
    /**
     * There is one shared instance for each index from 0 to 29, and the number in the field name
     * is the index it was built with; every method reads only index, so two instances with the
     * same index behave identically.
     */
    public static final NavRouteBuilder ROUTE_0;
    public static final NavRouteBuilder ROUTE_1;
    public static final NavRouteBuilder ROUTE_10;
    public static final NavRouteBuilder ROUTE_11;
    public static final NavRouteBuilder ROUTE_12;
    public static final NavRouteBuilder ROUTE_13;
    public static final NavRouteBuilder ROUTE_14;
    public static final NavRouteBuilder ROUTE_15;
    public static final NavRouteBuilder ROUTE_16;
    public static final NavRouteBuilder ROUTE_17;
    public static final NavRouteBuilder ROUTE_18;
    public static final NavRouteBuilder ROUTE_19;
    public static final NavRouteBuilder ROUTE_2;
    public static final NavRouteBuilder ROUTE_20;
    public static final NavRouteBuilder ROUTE_21;
    public static final NavRouteBuilder ROUTE_22;
    public static final NavRouteBuilder ROUTE_23;
    public static final NavRouteBuilder ROUTE_24;
    public static final NavRouteBuilder ROUTE_25;
    public static final NavRouteBuilder ROUTE_26;
    public static final NavRouteBuilder ROUTE_27;
    public static final NavRouteBuilder ROUTE_28;
    public static final NavRouteBuilder ROUTE_29;
    public static final NavRouteBuilder ROUTE_3;
    public static final NavRouteBuilder ROUTE_4;
    public static final NavRouteBuilder ROUTE_5;
    public static final NavRouteBuilder ROUTE_6;
    public static final NavRouteBuilder ROUTE_7;
    public static final NavRouteBuilder ROUTE_8;
    public static final NavRouteBuilder ROUTE_9;
    /**
     * There is no range check. In invoke, a value outside 0 to 29 goes to the argument path and
     * then to the default branch there. In a direct call to invoke$configureDeepLink, any value
     * other than 8 or 13 gets the RegistrationWithMobileScreen pattern.
     */
    public final int index;

    /** The main graph's arguments as NavHostLambda names them, in its order of registration (20 to 29). */
    public static final NavRouteBuilder DOWNLOAD_SHOW_ID_ARG_BUILDER = new NavRouteBuilder(20);
    /**
     * These named builders are separate objects from ROUTE_20 to ROUTE_29 but use the same
     * indices, so each pair configures an argument the same way while not being the same object.
     */
    public static final NavRouteBuilder DOWNLOAD_ID_ARG_BUILDER = new NavRouteBuilder(21);
    public static final NavRouteBuilder PLAYLIST_ID_ARG_BUILDER = new NavRouteBuilder(22);
    public static final NavRouteBuilder IS_CATCHUP_ARG_BUILDER = new NavRouteBuilder(23);
    public static final NavRouteBuilder SHOW_DETAIL_SHOW_ID_ARG_BUILDER = new NavRouteBuilder(24);
    public static final NavRouteBuilder SHOW_DETAIL_SEASON_ID_ARG_BUILDER = new NavRouteBuilder(25);
    public static final NavRouteBuilder VIDEO_ID_ARG_BUILDER = new NavRouteBuilder(26);
    public static final NavRouteBuilder RADIO_DETAIL_SHOW_ID_ARG_BUILDER = new NavRouteBuilder(27);
    public static final NavRouteBuilder RADIO_DETAIL_SEASON_ID_ARG_BUILDER = new NavRouteBuilder(28);
    /**
     * Index 29 has no case in invoke$configureArgument, so this builder takes the default branch
     * there and produces a nullable string whose default is the empty string.
     */
    public static final NavRouteBuilder CAST_ID_ARG_BUILDER = new NavRouteBuilder(29);

    static {
        final int n = 0;
        ROUTE_0 = new NavRouteBuilder(n);
        ROUTE_1 = new NavRouteBuilder(1);
        ROUTE_2 = new NavRouteBuilder(2);
        ROUTE_3 = new NavRouteBuilder(3);
        ROUTE_4 = new NavRouteBuilder(4);
        ROUTE_5 = new NavRouteBuilder(5);
        ROUTE_6 = new NavRouteBuilder(6);
        ROUTE_7 = new NavRouteBuilder(7);
        ROUTE_8 = new NavRouteBuilder(8);
        ROUTE_9 = new NavRouteBuilder(9);
        ROUTE_10 = new NavRouteBuilder(10);
        ROUTE_11 = new NavRouteBuilder(11);
        ROUTE_12 = new NavRouteBuilder(12);
        ROUTE_13 = new NavRouteBuilder(13);
        ROUTE_14 = new NavRouteBuilder(14);
        ROUTE_15 = new NavRouteBuilder(15);
        ROUTE_16 = new NavRouteBuilder(16);
        ROUTE_17 = new NavRouteBuilder(17);
        ROUTE_18 = new NavRouteBuilder(18);
        ROUTE_19 = new NavRouteBuilder(19);
        ROUTE_20 = new NavRouteBuilder(20);
        ROUTE_21 = new NavRouteBuilder(21);
        ROUTE_22 = new NavRouteBuilder(22);
        ROUTE_23 = new NavRouteBuilder(23);
        ROUTE_24 = new NavRouteBuilder(24);
        ROUTE_25 = new NavRouteBuilder(25);
        ROUTE_26 = new NavRouteBuilder(26);
        ROUTE_27 = new NavRouteBuilder(27);
        ROUTE_28 = new NavRouteBuilder(28);
        ROUTE_29 = new NavRouteBuilder(29);
    }

    public NavRouteBuilder(final int index) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument, which matches
        // Function1.
        super(1);
        this.index = index;
    }

    /**
     * invoke calls this for every index except 8, 13 and 14. It only sets fields on the builder
     * and builds nothing itself; the navArgument DSL turns the builder into the argument after
     * this lambda returns.
     */
    public final void invoke$configureArgument(final NavArgumentBuilder navArgumentBuilder) {
        // Both types are fetched before the switch so each case just picks one; StringType and
        // BoolType are the only NavTypes this method assigns.
        final NavType bool_TYPE = NavType.BoolType;
        final NavType string_TYPE = NavType.StringType;
        switch (this.index) {
            // This branch is reached by index 29 and by any index without its own case, including
            // 8, 13 and 14 when the method is called directly. It gives a nullable string with an
            // empty-string default.
            default: {
                // A null builder throws here before any setter runs, so no case ever leaves a
                // half-configured builder behind.
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setDefaultValue("");
                // StringType allows nullable values, so this argument accepts null and also has
                // the empty default to fall back on.
                navArgumentBuilder.setNullable(true);
                return;
            }
            case 28: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setDefaultValue("");
                navArgumentBuilder.setNullable(true);
                return;
            }
            // Unlike 28, index 27 keeps the empty-string default but leaves nullability unset, so
            // the argument is not nullable.
            case 27: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setDefaultValue("");
                return;
            }
            case 26: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setDefaultValue("");
                navArgumentBuilder.setNullable(true);
                return;
            }
            case 25: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setDefaultValue("");
                navArgumentBuilder.setNullable(true);
                return;
            }
            // Index 24 has the same shape as 27: an empty-string default with nullability left
            // unset.
            case 24: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setDefaultValue("");
                return;
            }
            // This is a boolean whose default is false. BoolType does not allow nullable values,
            // which is why no boolean branch in this switch calls setNullable(true).
            case 23: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(bool_TYPE);
                navArgumentBuilder.setDefaultValue(false);
                return;
            }
            case 22: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setDefaultValue("");
                navArgumentBuilder.setNullable(true);
                return;
            }
            case 21: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setDefaultValue("");
                navArgumentBuilder.setNullable(true);
                return;
            }
            case 20: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setDefaultValue("");
                navArgumentBuilder.setNullable(true);
                return;
            }
            // A nullable string with no default set; indices 17, 16, 15, 10, 6, 5, 4, 2, 1 and 0
            // get the same setup.
            case 19: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setNullable(true);
                return;
            }
            // Index 18 matches 23, 7 and 3: a boolean with a false default.
            case 18: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(bool_TYPE);
                navArgumentBuilder.setDefaultValue(false);
                return;
            }
            case 17: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setNullable(true);
                return;
            }
            case 16: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setNullable(true);
                return;
            }
            case 15: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setNullable(true);
                return;
            }
            // Indices 11 and 12 share this branch: a boolean with neither a default nor
            // nullability set, so nothing in this builder supplies a value when a route leaves it
            // out.
            case 12:
            case 11: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(bool_TYPE);
                return;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setNullable(true);
                return;
            }
            // Index 9 is configured like 11 and 12. Index 8 has no case, so a direct call with 8
            // falls to the default branch.
            case 9: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(bool_TYPE);
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(bool_TYPE);
                navArgumentBuilder.setDefaultValue(false);
                return;
            }
            // Indices 5 and 6 share one branch, giving a nullable string with no default.
            case 6:
            case 5: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setNullable(true);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(bool_TYPE);
                navArgumentBuilder.setDefaultValue(false);
                return;
            }
            // Indices 0, 1, 2 and 4 share this branch; index 3, which sits among them, has its own
            // boolean branch above.
            case 4:
            case 2:
            case 0:
            case 1: {
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                navArgumentBuilder.setType(string_TYPE);
                navArgumentBuilder.setNullable(true);
                return;
            }
        }
    }

    /**
     * Index 8 maps to SelectSubProfile and 13 to NordeLor. Every other index maps to
     * RegistrationWithMobileScreen, and that is how 14 gets its pattern. The names in braces must
     * match arguments declared on the same destination for the values to be extracted.
     */
    public final void invoke$configureDeepLink(final NavDeepLinkDslBuilder navDeepLinkBuilder) {
        // The pattern is chosen by comparing the index against 8 and then 13.
        final int index = this.index;
        if (index != 8) {
            if (index == 13) {
                Intrinsics.checkNotNullParameter(navDeepLinkBuilder, "$this$navDeepLink");
                navDeepLinkBuilder.setUriPattern("android-app://androidx.navigation/".concat("NavigationStartFromLogin/NordeLor/{isEditModeOn}/{fromRegistration}/{selectedSubProfileStr}"));
            } else {
                Intrinsics.checkNotNullParameter(navDeepLinkBuilder, "$this$navDeepLink");
                // This pattern has no placeholders, so links that match it pass no values through
                // their path.
                navDeepLinkBuilder.setUriPattern("android-app://androidx.navigation/".concat("NavigationStartFromLogin/RegistrationWithMobileScreen"));
            }
        }
        else {
            Intrinsics.checkNotNullParameter(navDeepLinkBuilder, "$this$navDeepLink");
            // There is one placeholder: in a link ending SelectSubProfile/true, the segment true
            // is taken as isEditModeOn.
            navDeepLinkBuilder.setUriPattern("android-app://androidx.navigation/".concat("NavigationStartFromLogin/SelectSubProfile/{isEditModeOn}"));
        }
    }

    // Indices 8, 13 and 14 build deep links; every other index configures an argument.
    @Override
    public final Object invoke(final Object o) {
        // Each case casts o to the builder its path needs. For example, handing ROUTE_8 a
        // NavArgumentBuilder throws ClassCastException at the cast. A null o passes the cast and
        // then fails the null check inside the configure method.
        switch (this.index) {
            default: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                // Function1.invoke must return an Object, so the Kotlin Unit singleton is returned
                // after the builder has been configured.
                return Unit.INSTANCE;
            }
            case 28: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 27: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 26: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 25: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 24: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 23: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 22: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 21: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 20: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 19: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 18: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 17: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 16: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 15: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            // Index 14 is cast to NavDeepLinkDslBuilder here and has no argument case, so it
            // belongs with navDeepLink. Given a NavArgumentBuilder, the cast throws.
            case 14: {
                this.invoke$configureDeepLink((NavDeepLinkDslBuilder)o);
                return Unit.INSTANCE;
            }
            case 13: {
                this.invoke$configureDeepLink((NavDeepLinkDslBuilder)o);
                return Unit.INSTANCE;
            }
            case 12: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 11: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 10: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 9: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 8: {
                this.invoke$configureDeepLink((NavDeepLinkDslBuilder)o);
                return Unit.INSTANCE;
            }
            case 7: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 6: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 5: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 4: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 3: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 2: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            case 1: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
            // A new argument index needs no case here, because the default already takes the
            // argument path. A new deep-link index must be listed here and also given a pattern in
            // invoke$configureDeepLink.
            case 0: {
                this.invoke$configureArgument((NavArgumentBuilder)o);
                return Unit.INSTANCE;
            }
        }
    }
}

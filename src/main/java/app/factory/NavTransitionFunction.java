/*
 * Serves as both a navigation-argument builder callback and an animated-content transition
 * callback, picked by caseIndex. For indexes 0 through 8, invoke casts its argument to
 * NavArgumentBuilder, configures it through configureNavArgument and returns Unit. For 9 and
 * above, it casts the argument to AnimatedContentTransitionScope and returns the result of
 * NavTransitions.enter or exit. Shared static instances cover indexes 0 to 10, and the named
 * aliases point at the first nine. Because the cast depends on the index, passing the other
 * argument type makes invoke throw ClassCastException.
 */
package app.factory;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.compose.animation.AnimatedContentTransitionScope;

public final class NavTransitionFunction extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Each instance holds only its final index, so one shared instance per index can be reused for
     * every graph build.
     */
    public static final NavTransitionFunction NAV_ARG_0 = new NavTransitionFunction(0);
    public static final NavTransitionFunction NAV_ARG_1 = new NavTransitionFunction(1);
    public static final NavTransitionFunction NAV_ARG_2 = new NavTransitionFunction(2);
    public static final NavTransitionFunction NAV_ARG_3 = new NavTransitionFunction(3);
    public static final NavTransitionFunction NAV_ARG_4 = new NavTransitionFunction(4);
    public static final NavTransitionFunction NAV_ARG_5 = new NavTransitionFunction(5);
    public static final NavTransitionFunction NAV_ARG_6 = new NavTransitionFunction(6);
    public static final NavTransitionFunction NAV_ARG_7 = new NavTransitionFunction(7);
    public static final NavTransitionFunction NAV_ARG_8 = new NavTransitionFunction(8);
    /**
     * NAV_ARG_9 and NAV_ARG_10 have no alias below; they are the enter and exit transition
     * instances.
     */
    public static final NavTransitionFunction NAV_ARG_9 = new NavTransitionFunction(9);
    public static final NavTransitionFunction NAV_ARG_10= new NavTransitionFunction(10);
    /** The main graph's arguments as NavHostLambda names them: the load-more screen's five, then the live, web and game ones. */
    public static final NavTransitionFunction BLOCK_ID_ARG_BUILDER = NAV_ARG_0;
    public static final NavTransitionFunction API_ARG_BUILDER = NAV_ARG_1;
    public static final NavTransitionFunction TITLE_ARG_BUILDER = NAV_ARG_2;
    public static final NavTransitionFunction CAROUSEL_TYPE_ARG_BUILDER = NAV_ARG_3;
    public static final NavTransitionFunction IMAGE_RATIO_ARG_BUILDER = NAV_ARG_4;
    public static final NavTransitionFunction IS_RADIO_ARG_BUILDER = NAV_ARG_5;
    public static final NavTransitionFunction CHANNEL_ID_ARG_BUILDER = NAV_ARG_6;
    public static final NavTransitionFunction WEB_VIEW_URL_ARG_BUILDER = NAV_ARG_7;
    public static final NavTransitionFunction GAME_URL_ARG_BUILDER = NAV_ARG_8;
    /**
     * Read by both invoke and configureNavArgument; it never changes after construction.
     */
    public final int caseIndex;

    public NavTransitionFunction(int i1) {
        // Arity 1 matches Function1: invoke receives exactly one argument.
        super(1);
        this.caseIndex = i1;
    }

    // Nullable string argument defaulting to ""; case 5 is a boolean defaulting to false.
    public final void configureNavArgument(NavArgumentBuilder builder) {
        // Hoisted so every case but 5 shares the same string type; only case 5 swaps in BoolType.
        NavType navType = NavType.StringType;
        switch (this.caseIndex) {
            case 0:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
            case 1:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
            case 2:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
            case 3:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
            case 4:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;

            case 5:
                // No setNullable call follows, so unlike the string cases this argument is not
                // marked nullable here.
                builder.setType(NavType.BoolType);
                builder.setDefaultValue(Boolean.FALSE);
                return;
            case 6:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
            case 7:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
            // Covers index 8 in normal use, but since this method is public, calling it on
            // instance 9 or 10 also configures a nullable string.
            default:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // The configuring cases return Kotlin's Unit singleton as their no-value result.
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            // Cases 0 to 8 all make the same call; configureNavArgument switches on caseIndex
            // again to decide the type and default.
            case 0:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 1:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 2:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 3:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 4:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 5:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 6:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 7:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 8:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            // Enter: a fade in with a slide into the container from its start, both over tween(0).
            case 9:
                return NavTransitions.enter((AnimatedContentTransitionScope) obj);
            // Exit (caseIndex 10 and every other value above 9): a fade out with a slide out of the
            // container towards its end.
            default:
                return NavTransitions.exit((AnimatedContentTransitionScope) obj);
        }
    }
}

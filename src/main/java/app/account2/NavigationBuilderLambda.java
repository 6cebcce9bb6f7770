/*
 * Four shared option callbacks for Navigation, chosen by a variant number. Variants 1 and 3
 * receive a NavOptionsBuilder and call popUpTo on a fixed route, passing variant 0 or 2 as the
 * nested callback. Variants 0 and 2 receive a PopUpToBuilder and mark the pop as inclusive. So
 * variant 1 clears the stack through "NavigationStartFromMain" and variant 3 clears it through
 * "HomeScreen", each removing that entry too.
 */
package app.account2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationBuilderLambda extends Lambda implements Function1 {

    public static final NavigationBuilderLambda POP_UP_TO_CLEAR = new NavigationBuilderLambda(0);
    public static final NavigationBuilderLambda NAVIGATE_START_FROM_MAIN = new NavigationBuilderLambda(1);
    public static final NavigationBuilderLambda NAVIGATE_HOME = new NavigationBuilderLambda(2);
    public static final NavigationBuilderLambda NAVIGATE_HOME_IF_ENABLED = new NavigationBuilderLambda(3);

    // Variants 0 and 2 configure popUpTo options, variants 1 and 3 configure navigation.
    public final int variant;

    /**
     * The variant is fixed at construction; any value other than 0, 1 and 2 behaves like 3.
     */
    public NavigationBuilderLambda(int variant) {
        super(1);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        NavigationBuilderLambda popUpToClear = POP_UP_TO_CLEAR;
        NavigationBuilderLambda navigateHome = NAVIGATE_HOME;
        int id = variant;
        // The argument is cast to the builder type the variant expects, so passing the other
        // builder type throws ClassCastException.
        switch (id) {
            case 0:
                {
                    PopUpToBuilder options = (PopUpToBuilder) value;
                    switch (id) {
                        case 0:
                            Intrinsics.checkNotNullParameter(options, "$this$popUpTo");
                            // An inclusive pop also removes the target destination itself, not
                            // just the entries above it.
                            options.setInclusive(true);
                            break;
                        default:
                            Intrinsics.checkNotNullParameter(options, "$this$popUpTo");
                            options.setInclusive(true);
                            break;
                    }
                    return unit;
                }
            case 1:
                {
                    NavOptionsBuilder builder = (NavOptionsBuilder) value;
                    switch (id) {
                        case 1:
                            Intrinsics.checkNotNullParameter(builder, "$this$navigate");
                            // Nested variant 0 makes the pop inclusive, so the
                            // NavigationStartFromMain entry itself is removed as well.
                            builder.popUpTo("NavigationStartFromMain", popUpToClear);
                            break;
                        default:
                            Intrinsics.checkNotNullParameter(builder, "$this$navigate");
                            builder.popUpTo("HomeScreen", navigateHome);
                            break;
                    }
                    return unit;
                }
            case 2:
                {
                    PopUpToBuilder options = (PopUpToBuilder) value;
                    switch (id) {
                        case 0:
                            Intrinsics.checkNotNullParameter(options, "$this$popUpTo");
                            options.setInclusive(true);
                            break;
                        default:
                            Intrinsics.checkNotNullParameter(options, "$this$popUpTo");
                            options.setInclusive(true);
                            break;
                    }
                    return unit;
                }
            default:
                {
                    // Reached for variant 3 and for any unknown variant; since those ids are not
                    // 1, the inner switch takes the HomeScreen branch.
                    NavOptionsBuilder builder = (NavOptionsBuilder) value;
                    switch (id) {
                        case 1:
                            Intrinsics.checkNotNullParameter(builder, "$this$navigate");
                            builder.popUpTo("NavigationStartFromMain", popUpToClear);
                            break;
                        default:
                            Intrinsics.checkNotNullParameter(builder, "$this$navigate");
                            // Pops up to HomeScreen with variant 2, which sets inclusive, so the
                            // old HomeScreen entry is popped before the navigation adds the new
                            // one.
                            builder.popUpTo("HomeScreen", navigateHome);
                            break;
                    }
                    return unit;
                }
        }
    }

}

/*
 * Keeps one composable lambda wrapping TabContentLambda.INSTANCE in a static field, built once at
 * class load.
 */
package app.ui.layout;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public static final androidx.compose.runtime.internal.ComposableLambda cachedLambda =
            ComposableLambdaKt.composableLambdaInstance(818736383, false, TabContentLambda.INSTANCE);
}

/*
 * Holds two composable lambdas created once, at class initialization, by wrapping the content and
 * decoration bodies from TextFieldLambdaBodies with fixed keys and with tracking off (the false
 * argument).
 */
package app.presentation.dispatch;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TextFieldComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda content;
    public static final androidx.compose.runtime.internal.ComposableLambda decoration;

    static {
        androidx.compose.runtime.internal.ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(997835932, false, TextFieldLambdaBodies.content);
        content = lambda;
        androidx.compose.runtime.internal.ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(2105616367, false, TextFieldLambdaBodies.decoration);
        decoration = lambda2;
    }
}

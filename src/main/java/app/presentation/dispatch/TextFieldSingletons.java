package app.presentation.dispatch;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TextFieldSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambda content;

    static {
        // Wraps TextFieldLambdaBodies.singletonContent with its own fixed integer.
        androidx.compose.runtime.internal.ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(671295101, false, TextFieldLambdaBodies.singletonContent);
        content = lambda;
    }
}

/*
 * Builds, once when the class loads, a composable lambda around the shared LiveLabelContent
 * instance, keyed by a fixed composition key, and exposes it as LiveLabelComposable.
 */
package app.channels;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LiveLabelHolder {
    public static final ComposableLambda LiveLabelComposable;

    static {
        LiveLabelContent labelContent = LiveLabelContent.INSTANCE;
        int compositionKey = 518665040;
        ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(compositionKey, false, labelContent);
        LiveLabelComposable = lambda;
    }
}

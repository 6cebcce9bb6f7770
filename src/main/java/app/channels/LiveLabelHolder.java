package app.channels;

import a1.ComposableLambda;

/**
 * Holds the live label as a single ComposableLambda, built once when the class loads.
 */
public abstract class LiveLabelHolder {
    public static final ComposableLambda LiveLabelComposable;

    static {
        LiveLabelContent labelContent = LiveLabelContent.INSTANCE;
        // Fixed composition key for this lambda; changing it changes how composition identifies
        // the group.
        int compositionKey = 518665040;
        ComposableLambda lambda = new ComposableLambda(compositionKey, labelContent, false);
        LiveLabelComposable = lambda;
    }
}

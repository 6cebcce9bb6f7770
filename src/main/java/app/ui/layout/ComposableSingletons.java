package app.ui.layout;

public abstract class ComposableSingletons {

    /**
     * One shared instance built at class load, keyed by a fixed integer and wrapping
     * TabContentLambda.INSTANCE.
     */
    public static final a1.a_2 cachedLambda =
            new a1.a_2(818736383, TabContentLambda.INSTANCE, false);
}

package app.presentation.dispatch;

public abstract class TextFieldSingletons {
    public static final a1.a_2 content;

    static {
        // Wraps TextFieldLambdaBodies.singletonContent with its own fixed integer.
        a1.a_2 lambda = new a1.a_2(671295101, TextFieldLambdaBodies.singletonContent, false);
        content = lambda;
    }
}

package app.presentation.dispatch;

public abstract class TextFieldComposables {
    public static final a1.a_2 content;
    public static final a1.a_2 decoration;

    static {
        // Each a1.a_2 pairs a fixed integer with a body from TextFieldLambdaBodies. The two
        // integers differ.
        a1.a_2 lambda = new a1.a_2(997835932, TextFieldLambdaBodies.content, false);
        content = lambda;
        a1.a_2 lambda2 = new a1.a_2(2105616367, TextFieldLambdaBodies.decoration, false);
        decoration = lambda2;
    }
}

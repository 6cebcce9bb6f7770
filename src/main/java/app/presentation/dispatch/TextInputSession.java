/*
 * Operations on a text input session; moveCursor and selectAt take a position packed into a long.
 */
package app.presentation.dispatch;

public interface TextInputSession {
    void copy();

    void hideKeyboard();

    void moveCursor(long position);

    void selectAll();

    void showKeyboard();

    void selectAt(long position);
}

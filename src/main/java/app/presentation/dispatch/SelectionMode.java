/*
 * Three modes in declaration order, giving the ordinals None 0, Selection 1, Cursor 2.
 */
package app.presentation.dispatch;

public enum SelectionMode {
    None,
    Selection,
    Cursor
}

/*
 * Three handle kinds whose declaration order fixes the ordinals Cursor 0, SelectionStart 1,
 * SelectionEnd 2.
 */
package app.presentation.dispatch;

public enum HandleType {
    Cursor,
    SelectionStart,
    SelectionEnd
}

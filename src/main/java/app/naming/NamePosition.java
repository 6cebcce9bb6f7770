/*
 * A plain enum with three constants and no fields or methods.
 */
package app.naming;

public enum NamePosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT;

    private NamePosition() {
    }
}

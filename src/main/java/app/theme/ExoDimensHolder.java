/*
 * Keeps one shared default ExoDimens, created when the class initializes.
 */
package app.theme;

public abstract class ExoDimensHolder {
    public static final ExoDimens defaultDimens = new ExoDimens();

    static {
        new ExoDimens();
        new ExoDimens();
    }
}

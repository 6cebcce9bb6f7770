/*
 * Provides one shared Object that is distinct by identity from every other object.
 */
package app.ui.runtime;

public abstract class StateSentinel {

    public static final Object SENTINEL = new Object();
}

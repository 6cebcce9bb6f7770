/*
 * Holds a value and a ClientKey in volatile fields, so writes are visible across threads.
 */
package app.signin;

public final class ResultSlot {
    public volatile Object value;
    public volatile ClientKey key;
}

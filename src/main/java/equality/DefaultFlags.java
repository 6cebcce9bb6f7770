/*
 * Holds one shared int constant, DEFAULT, set to zero.
 */
package equality;

public interface DefaultFlags {
    public static final int DEFAULT = 0;
}

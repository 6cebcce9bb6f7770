package app.base;

/**
 * Every subclass constructor chains to this one, so no subclass can be instantiated.
 */
public abstract class BaseUtil {

    // Not meant to be instantiated: construction always fails.
    public BaseUtil() {
        throw null;
    }
}

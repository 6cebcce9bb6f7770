/*
 * Abstract Serializable base on BaseUtil with a shared zero DEFAULT_VALUE.
 */
package app.base;

import java.io.Serializable;

public abstract class BaseSerializable extends BaseUtil implements Serializable {

    public static final int DEFAULT_VALUE = 0;

}

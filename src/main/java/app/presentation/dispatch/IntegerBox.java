/*
 * Mutable holder for a nullable Integer, shared by reference so every holder sees the others'
 * writes; value starts null.
 */
package app.presentation.dispatch;

public final class IntegerBox {
    public Integer value;
}

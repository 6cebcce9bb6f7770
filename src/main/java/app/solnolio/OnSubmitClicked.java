/*
 * Stateless submit event: any two instances are equal and share a fixed hash, so the single
 * INSTANCE can stand for all.
 */
package app.solnolio;

public final class OnSubmitClicked extends SolnoLioEvent {
    public static final OnSubmitClicked INSTANCE = new OnSubmitClicked();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof OnSubmitClicked);
    }

    @Override
    public int hashCode() {
        return 60842394;
    }

    @Override
    public String toString() {
        return "OnSubmitClicked";
    }
}

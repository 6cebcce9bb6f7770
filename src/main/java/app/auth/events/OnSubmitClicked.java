/*
 * Signals a submit that carries no data, as a shared singleton auth event.
 */
package app.auth.events;

public final class OnSubmitClicked extends AuthEvent {
    public static final OnSubmitClicked INSTANCE = new OnSubmitClicked();

    public OnSubmitClicked() {
    }

    /**
     * Any OnSubmitClicked equals any other, so a new instance still matches INSTANCE, and hashCode
     * is a fixed constant to match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnSubmitClicked;
    }

    public final int hashCode() {
        return -1944769367;
    }

    public final String toString() {
        return "OnSubmitClicked";
    }
}

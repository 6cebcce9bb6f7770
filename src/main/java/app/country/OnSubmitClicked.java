/*
 * A stateless submit event used through the shared instance. equals accepts any OnSubmitClicked
 * and hashCode is constant, so all instances compare and hash alike.
 */
package app.country;

public final class OnSubmitClicked extends ResetPasswordEvent {
    public static final OnSubmitClicked instance = new OnSubmitClicked();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnSubmitClicked)) return false;

        OnSubmitClicked that = (OnSubmitClicked) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -1380684622;
    }

    @Override
    public String toString() {
        return "OnSubmitClicked";
    }
}

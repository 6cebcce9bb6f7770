/*
 * Singleton event with no payload. Any SubmitClicked equals any other, hashCode is a single fixed
 * constant, and toString prints OnSubmitClicked.
 */
package app.login;

public final class SubmitClicked extends LoginPageEvent {
    public static final SubmitClicked INSTANCE = new SubmitClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubmitClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1930683758;
    }

    @Override
    public final String toString() {
        return "OnSubmitClicked";
    }
}

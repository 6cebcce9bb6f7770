/*
 * Data-free action exposed as the single INSTANCE. Equality only checks the type and hashCode
 * returns one constant, so all instances behave alike.
 */
package resetpassword;

public final class OnSubmitClicked extends ResetPasswordAction {
    public static final OnSubmitClicked INSTANCE = new OnSubmitClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof OnSubmitClicked;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1294457961;
    }

    @Override
    public final String toString() {
        return "OnSubmitClicked";
    }
}

/*
 * Stateless event; INSTANCE is the shared instance, and any separately created instance still
 * equals it because equals checks only the class.
 */
package app.account;

public final class OnInvalidDialogClicked extends ChangePasswordInputEvent {
    public static final OnInvalidDialogClicked INSTANCE = new OnInvalidDialogClicked();

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof OnInvalidDialogClicked)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, which stays consistent with equals treating every instance as equal.
        return 1742034325;
    }

    @Override
    public String toString() {
        return "OnInvalidDialogCLicked";
    }
}

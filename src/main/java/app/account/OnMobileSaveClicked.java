/*
 * Stateless event; INSTANCE is the shared instance, and equals compares by class alone, so every
 * instance is equal to every other.
 */
package app.account;

public final class OnMobileSaveClicked extends ChangePasswordEvent {
    public static final OnMobileSaveClicked INSTANCE = new OnMobileSaveClicked();

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof OnMobileSaveClicked)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, which stays consistent with equals treating every instance as equal.
        return -1532088002;
    }

    @Override
    public String toString() {
        return "OnMobileSaveClicked";
    }
}

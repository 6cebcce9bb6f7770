/*
 * Stateless ChangePasswordEvent shared through INSTANCE; equals accepts any EditEmailClicked, so
 * every instance is equal and the fixed hash code agrees with that.
 */
package app.account;

public final class EditEmailClicked extends ChangePasswordEvent {
    public static final EditEmailClicked INSTANCE = new EditEmailClicked();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof EditEmailClicked;
    }

    public int hashCode() {
        return -1451442657;
    }

    public String toString() {
        return "OnEditEmailCLicked";
    }
}

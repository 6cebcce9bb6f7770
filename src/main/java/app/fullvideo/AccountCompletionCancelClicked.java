/*
 * Singleton ShowEvent for the account-completion cancel button, carrying no data: any two
 * instances compare equal and share one fixed hash code, so handlers can match it by equality or
 * by type.
 */
package app.fullvideo;

public final class AccountCompletionCancelClicked extends ShowEvent {
    public static final AccountCompletionCancelClicked INSTANCE = new AccountCompletionCancelClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountCompletionCancelClicked)) {
            return false;
        }
        AccountCompletionCancelClicked accountCompletionCancelClicked = (AccountCompletionCancelClicked) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 67613319;
    }

    @Override
    public final String toString() {
        return "OnAccountCompletionCancelButtonClicked";
    }
}

/*
 * An action carrying the delete reason the user picked; its equality and hash come from the
 * model's own equals and hashCode.
 */
package app.account2;

import com.cyvoro.vod.domain.models.AccountDeleteReasonModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnDeleteReasonSelected extends DeleteAccountAction {

    public final AccountDeleteReasonModel model;

    public OnDeleteReasonSelected(AccountDeleteReasonModel model) {
        super();
        // A null model is rejected here, which lets hashCode call model.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(model, "model");
        this.model = model;
    }

    @Override
    public String toString() {
        return "OnDeleteReasonSelected(model=" + this.model + ")";
    }

    @Override
    public int hashCode() {
        return this.model.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OnDeleteReasonSelected) {
                OnDeleteReasonSelected action = (OnDeleteReasonSelected)other;
                // areEqual delegates to the model's equals, so two distinct but equal models make
                // equal actions.
                if (Intrinsics.areEqual(this.model, action.model)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}

/*
 * Action without payload, published as INSTANCE. Equality is by type alone and the hash code is a
 * fixed constant, which matches that equality.
 */
package resetpassword;

public final class ResetAuthResult extends ResetPasswordAction {
    public static final ResetAuthResult INSTANCE = new ResetAuthResult();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ResetAuthResult;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1500089939;
    }

    @Override
    public final String toString() {
        return "ResetAuthResult";
    }
}

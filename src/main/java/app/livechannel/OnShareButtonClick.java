/*
 * Data-less singleton event whose equality test is a plain type check.
 */
package app.livechannel;

public final class OnShareButtonClick extends IndexProvider {
    public static final OnShareButtonClick INSTANCE = new OnShareButtonClick();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnShareButtonClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // One fixed hash for every instance keeps hash-based collections consistent with the
        // type-only equals.
        return 2009335556;
    }

    @Override
    public final String toString() {
        return "OnShareButtonClick";
    }
}

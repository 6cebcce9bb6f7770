/*
 * Stateless search event marking that the minimum-character toast was shown. All instances are
 * interchangeable, because equals accepts any object of this class and hashCode and toString are
 * constants.
 */
package search.state;

public final class AfterMinimumCharacterToastShown extends SearchEvent {
    public static final AfterMinimumCharacterToastShown INSTANCE = new AfterMinimumCharacterToastShown();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof AfterMinimumCharacterToastShown);
    }

    public final int hashCode() {
        return 987617065;
    }

    public final String toString() {
        return "AfterMinimumCharacterToastShown";
    }
}

/*
 * Defines a stateless catchup event with one shared INSTANCE; every instance of the class equals
 * any other, shares one constant hash and prints as the bare class name.
 */
package app.ui;

public final class AfterMinimumCharacterToastShown extends CatchupEvent {
    public static final AfterMinimumCharacterToastShown INSTANCE = new AfterMinimumCharacterToastShown();

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof AfterMinimumCharacterToastShown;
    }

    @Override
    public int hashCode() {
        return -675136768;
    }

    @Override
    public String toString() {
        return "AfterMinimumCharacterToastShown";
    }

}

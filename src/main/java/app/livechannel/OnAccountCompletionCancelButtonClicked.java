/*
 * Stateless IndexProvider subtype used through its single INSTANCE, created in the static
 * initializer. equals accepts any instance of the class, hashCode is a fixed constant and toString
 * returns the class name.
 */
package app.livechannel;

public final class OnAccountCompletionCancelButtonClicked extends IndexProvider
{
    public static final OnAccountCompletionCancelButtonClicked INSTANCE;
    
    @Override
    public boolean equals(final Object o) {
        return this == o || (o instanceof OnAccountCompletionCancelButtonClicked && true);
    }
    
    @Override
    public int hashCode() {
        return 655242751;
    }
    
    @Override
    public String toString() {
        return "OnAccountCompletionCancelButtonClicked";
    }
    
    static {
        INSTANCE = new OnAccountCompletionCancelButtonClicked();
    }
}

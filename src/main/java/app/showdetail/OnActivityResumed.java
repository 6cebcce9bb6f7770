/*
 * Stateless action with one shared INSTANCE; equals accepts any OnActivityResumed object.
 */
package app.showdetail;

public final class OnActivityResumed extends ShowDetailAction {

    public static final OnActivityResumed INSTANCE = new OnActivityResumed();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OnActivityResumed) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns the same constant for every instance, which matches equals treating all
        // instances as equal.
        return 218675448;
    }

    @Override
    public String toString() {
        return "OnActivityResumed";
    }
}

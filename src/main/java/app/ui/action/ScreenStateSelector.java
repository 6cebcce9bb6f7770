/*
 * A shared one-argument function that casts its input to NavBackStackEntry and returns its id. Any
 * other input type throws ClassCastException.
 */
package app.ui.action;

import androidx.navigation.NavBackStackEntry;
import functions.Function1;
import internal.Lambda;

public final class ScreenStateSelector extends Lambda implements Function1 {
    public static final ScreenStateSelector INSTANCE = new ScreenStateSelector(1);

    public ScreenStateSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        return ((NavBackStackEntry) o).getId();
    }
}

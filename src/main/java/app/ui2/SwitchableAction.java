/*
 * Wraps a zero-argument action and, depending on kind, either runs it for its side effect or
 * returns what it produces. Kinds 0 to 4 run the action and return Unit. Kind 5 turns the Iterable
 * it returns into a list. Any other kind returns the List it produces, or an empty list when the
 * action throws SSLPeerUnverifiedException.
 */
package app.ui2;

import ai.CollectionUtils;
import kotlin.collections.EmptyList;
import java.util.List;
import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SwitchableAction extends Lambda implements Function0 {
    public final int kind;
    public final Function0 action;

    public SwitchableAction(Function0 action, int n) {
        super(0);
        this.kind = n;
        this.action = action;
    }

    public final void runAction() {
        int n = this.kind;
        Function0 factory = this.action;
        switch (n) {
            // Kind 4, and any kind outside 0 to 3, calls the action with no null check, so those
            // kinds need a non-null action.
            default: {
                factory.invoke();
                return;
            }
            // Kinds 0 to 3 skip a null action and do nothing.
            case 3: {
                if (factory != null) {
                    factory.invoke();
                }
                return;
            }
            case 2: {
                if (factory != null) {
                    factory.invoke();
                }
                return;
            }
            case 1: {
                if (factory != null) {
                    factory.invoke();
                }
                return;
            }
            case 0: 
        }
        if (factory != null) {
            factory.invoke();
        }
    }

    @Override
    public final Object invoke() {
        List list;
        Unit unitValue = Unit.INSTANCE;
        int n = this.kind;
        Function0 factory = this.action;
        switch (n) {
            default: {
                try {
                    // Lets the compiler accept the catch of a checked exception the Kotlin lambda may throw.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // Only SSLPeerUnverifiedException is caught; any other exception from the
                    // action propagates to the caller.
                    list = (List)factory.invoke();
                }
                catch (SSLPeerUnverifiedException sSLPeerUnverifiedException) {
                    list = EmptyList.INSTANCE;
                }
                return list;
            }
            case 5: {
                // The action's result must be an Iterable; a null result or a value of another
                // type fails here.
                return CollectionUtils.toList((Iterable)factory.invoke());
            }
            case 4: {
                this.runAction();
                return unitValue;
            }
            case 3: {
                this.runAction();
                return unitValue;
            }
            case 2: {
                this.runAction();
                return unitValue;
            }
            case 1: {
                this.runAction();
                return unitValue;
            }
            case 0: 
        }
        this.runAction();
        return unitValue;
    }
}

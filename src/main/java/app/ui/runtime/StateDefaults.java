/*
 * Exposes EqualityPolicy.DEFAULT as the shared default policy, set once when the class loads.
 */
package app.ui.runtime;

import policies.EqualityPolicy;

public final class StateDefaults {
    public static final StateDefaults INSTANCE = new StateDefaults();
    
    public static final EqualityPolicy DEFAULT_POLICY;
    
    static {
        DEFAULT_POLICY = EqualityPolicy.DEFAULT;
    }
}

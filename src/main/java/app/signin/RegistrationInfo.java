/*
 * Base registration data: a result slot, features and a request code. allowAutoResolve is always
 * true here, unlike MethodDescriptor, which also requires non-null features.
 */
package app.signin;

import app.common.Feature;

public abstract class RegistrationInfo {
    public final ResultSlot key;
    public final Feature[] features;
    public final boolean allowAutoResolve;
    public final int requestCode;

    public RegistrationInfo(ResultSlot key, Feature[] features, int requestCode) {
        this.key = key;
        this.features = features;
        this.allowAutoResolve = true;
        this.requestCode = requestCode;
    }
}

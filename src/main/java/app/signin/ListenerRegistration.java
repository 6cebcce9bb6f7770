/*
 * RegistrationInfo that keeps its RegistrationBuilder, whose registerMethod
 * ListenerRegistrationCall calls to register.
 */
package app.signin;

import app.common.Feature;

public final class ListenerRegistration extends RegistrationInfo {
    public final RegistrationBuilder owner;

    public ListenerRegistration(RegistrationBuilder owner, ResultSlot key, Feature[] features, int requestCode) {
        super(key, features, requestCode);
        this.owner = owner;
    }
}

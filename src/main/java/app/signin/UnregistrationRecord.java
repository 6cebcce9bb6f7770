/*
 * Unregistration half of a listener registration, keeping the RegistrationBuilder whose
 * unregisterMethod ListenerRegistrationCall calls.
 */
package app.signin;

public final class UnregistrationRecord extends KeyedRegistration {
    public final RegistrationBuilder owner;

    public UnregistrationRecord(RegistrationBuilder owner, ClientKey key) {
        super(key);
        this.owner = owner;
    }
}

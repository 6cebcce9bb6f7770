/*
 * Couples a registration with its matching unregistration. The constructor accepts only
 * ListenerRegistration and UnregistrationRecord.
 */
package app.signin;

public final class RegistrationPair {
    public final RegistrationInfo registration;
    public final KeyedRegistration unregistration;

    public RegistrationPair(ListenerRegistration registrationHolder, UnregistrationRecord unregistrationHolder) {
        this.registration = registrationHolder;
        this.unregistration = unregistrationHolder;
    }
}

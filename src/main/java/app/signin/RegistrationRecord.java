/*
 * Stored per ClientKey in an ApiConnection's registrations. ListenerRegistrationCall casts the two
 * parts to ListenerRegistration and UnregistrationRecord; a Runnable is kept alongside them.
 */
package app.signin;

public final class RegistrationRecord {
    public final RegistrationInfo registration;
    public final KeyedRegistration unregistration;
    public final Runnable unregisterRunnable;

    public RegistrationRecord(RegistrationInfo registration, KeyedRegistration unregistration, Runnable unregisterRunnable) {
        this.registration = registration;
        this.unregistration = unregistration;
        this.unregisterRunnable = unregisterRunnable;
    }
}

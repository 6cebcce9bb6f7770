/*
 * Base for registration parts identified by a ClientKey, such as UnregistrationRecord.
 */
package app.signin;

public abstract class KeyedRegistration {
    public final ClientKey key;

    public KeyedRegistration(ClientKey key) {
        this.key = key;
    }
}

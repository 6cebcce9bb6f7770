/*
 * Mutable settings for a listener registration. ListenerRegistrationCall later calls
 * registerMethod and unregisterMethod.
 */
package app.signin;

import app.common.Feature;

public final class RegistrationBuilder {
    public ResultSlot key;

    public Feature[] features;

    public ResultAcceptor registerMethod;

    public ResultAcceptor unregisterMethod;

    public int requestCode;
}

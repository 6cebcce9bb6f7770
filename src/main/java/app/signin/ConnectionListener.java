/*
 * Callback contract for a connection that is established or suspended with an integer cause.
 */
package app.signin;

public interface ConnectionListener {
    public void onConnected();

    void onConnectionSuspended(int cause);
}

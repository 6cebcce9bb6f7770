/*
 * Callback that receives the ConnectionResult when a connection fails.
 */
package app.signin;

import app.common.ConnectionResult;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult connectionResult);
}

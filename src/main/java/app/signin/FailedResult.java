/*
 * Pairs a ConnectionResult with a status code. Checks.checkNotNull rejects a null result at
 * construction.
 */
package app.signin;

import app.cast.session.Checks;
import app.common.ConnectionResult;

public final class FailedResult {
    public final ConnectionResult connectionResult;
    public final int statusCode;

    public FailedResult(ConnectionResult connectionResult, int statusCode) {
        Checks.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.statusCode = statusCode;
    }
}

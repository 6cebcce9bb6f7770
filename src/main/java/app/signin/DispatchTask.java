/*
 * Runnable whose action depends on type. Type 0 delivers ConnectionResult(4) through a
 * SignInClient's callbacks. Type 1 resumes an ApiConnection. Any other value disconnects a
 * ClientHolder's client with a message saying it was signed out.
 */
package app.signin;

import app.common.ConnectionResult;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;

    public DispatchTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public final void run() {
        // target must be the class expected for the type, or the cast throws a ClassCastException.
        switch (this.type) {
            case 0:
                SignInClient signInClient = (SignInClient) this.target;
                signInClient.callbacks.deliverResult(new ConnectionResult(4));
                break;
            case 1:
                ApiConnection connection = (ApiConnection) this.target;
                connection.resume();
                break;
            default:
                ClientHolder client = (ClientHolder) this.target;
                com.google.android.gms.common.api.e_2 apiClient = client.connection.client;
                apiClient.disconnect(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                break;
        }
    }
}

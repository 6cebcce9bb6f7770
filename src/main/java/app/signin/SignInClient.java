/*
 * Sign-in callback stub bound to a context, a handler and settings. It forwards sign-in completion
 * to its AuthClient and sends connection events to a TopicOperationQueue. The client and callbacks
 * fields are not set in the constructor, so they must be assigned before these callbacks run. A
 * suspension looks up the ApiConnection for the queue's ApiKey in its GoogleApiManager, then
 * either fails or suspends it.
 */
package app.signin;

import android.content.Context;
import android.os.Handler;

import app.auth.AuthApi;
import app.auth.AuthClient;
import app.binder.SignInCallbacksStub;
import app.common.ConnectionResult;
import app.core.ClientBuilder;

import java.util.Set;

public final class SignInClient extends SignInCallbacksStub implements com.google.android.gms.common.api.k_2,
        com.google.android.gms.common.api.l_2 {
    public final Context context;
    public final Handler handler;
    public final Set scopes;
    public AuthClient client;
    public final com.google.android.gms.common.internal.h_2 settings;
    public TopicOperationQueue callbacks;
    public final ClientBuilder clientFactory;

    public static final ClientBuilder DEFAULT_CLIENT_FACTORY;

    static {
        DEFAULT_CLIENT_FACTORY = AuthApi.CLIENT_BUILDER;
    }

    public SignInClient(Context context, Handler handler, com.google.android.gms.common.internal.h_2 settings) {
        // Registers this object under the ISignInCallbacks descriptor, so a local
        // queryLocalInterface returns it directly.
        this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
        this.context = context;
        this.handler = handler;
        this.settings = settings;
        this.scopes = settings.b;
        this.clientFactory = DEFAULT_CLIENT_FACTORY;
    }

    @Override
    public final void notifySignInComplete() {
        AuthClient signInClient2 = this.client;
        signInClient2.signIn(this);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        this.callbacks.deliverResult(result);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        TopicOperationQueue callbacks = this.callbacks;
        ApiConnection connection = (ApiConnection) ((GoogleApiManager) callbacks.manager).connections.get((ApiKey) callbacks.apiKey);
        if (connection != null) {
            // With failOnSuspend set, a suspension becomes a failure with ConnectionResult(17); a
            // missing connection is ignored.
            if (connection.failOnSuspend) {
                connection.failConnection(new ConnectionResult(17));
            } else {
                connection.onConnectionSuspended(i);
            }
        }
    }
}

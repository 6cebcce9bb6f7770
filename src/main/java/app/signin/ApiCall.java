/*
 * Base for a queued call that carries a status code. Subclasses complete the call with a Status or
 * a RuntimeException, run it against an ApiConnection, and record its result in a
 * ClientCallbackHolder. The static helper turns a RemoteException into a Status that subclasses
 * pass to completeWithStatus.
 */
package app.signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.client.ClientCallbackHolder;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    public final int statusCode;

    public ApiCall(int i) {
        this.statusCode = i;
    }

    public abstract void completeWithStatus(Status status);

    public abstract void failWith(RuntimeException runtimeException);

    public abstract void execute(ApiConnection apiConnection) throws DeadObjectException;

    public abstract void setResult(ClientCallbackHolder holder, boolean z);

    /**
     * Builds the message from the exception's simple class name, then ": ", then its localized
     * message. A null message appears as "null" in both the capacity estimate and the appended
     * text. The result is wrapped in a Status with code 19.
     */
    public static Status statusFromRemoteException(RemoteException e) {
        String simpleName = e.getClass().getSimpleName();
        String localizedMessage = e.getLocalizedMessage();
        String str = ": ";
        StringBuilder stringBuilder = new StringBuilder((simpleName.length() + str.length()) + String.valueOf(localizedMessage).length());
        stringBuilder.append(simpleName).append(str).append(localizedMessage);
        return new Status(19, stringBuilder.toString(), null, null);
    }
}

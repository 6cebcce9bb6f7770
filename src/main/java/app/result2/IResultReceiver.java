/*
 * Declares a binder interface that delivers a result code and an optional bundle.
 */
package app.result2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    /**
     * Both the stub and the proxy use this descriptor, so their interface tokens must match.
     */
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onResult(int i, Bundle bundle) throws RemoteException;
}

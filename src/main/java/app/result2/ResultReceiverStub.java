/*
 * Receives binder transactions for a ResultReceiver and forwards each decoded result to that
 * receiver's onReceiveResult. Being a Binder attached under the interface descriptor, it is
 * returned as the local interface when read in the same process, so such calls skip the proxy
 * entirely.
 */
package app.result2;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverStub extends Binder implements IResultReceiver {
    public static final int FLAG_NONE;
    public final ResultReceiver resultReceiver;

    static {
        FLAG_NONE = 0;
    }

    public ResultReceiverStub(ResultReceiver resultReceiver) {
        this.resultReceiver = resultReceiver;
        // Attaching under the descriptor makes queryLocalInterface return this object, which the
        // ResultReceiver parcel constructor relies on to avoid a proxy.
        attachInterface(this, IResultReceiver.DESCRIPTOR);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        return handleTransaction(i, parcel, parcel2, i2);
    }

    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String str = IResultReceiver.DESCRIPTOR;
        // Call codes from 1 through 16777215 must carry the matching interface token, otherwise
        // enforceInterface throws.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface(str);
        }
        // This is IBinder.INTERFACE_TRANSACTION; it is answered with the descriptor.
        if (i == 1598968902) {
            parcel2.writeString(str);
            return true;
        }
        // Codes other than 1 fall back to the default Binder handling.
        if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        }
        // Reads the code first, then the bundle flag, in the same order the proxy wrote them; a
        // nonzero flag means a bundle follows.
        onResult(parcel.readInt(), parcel.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(parcel) : null);
        return true;
    }

    @Override // app.result2.IResultReceiver
    public final void onResult(int i, Bundle bundle) {
        this.resultReceiver.onReceiveResult(i, bundle);
    }
}

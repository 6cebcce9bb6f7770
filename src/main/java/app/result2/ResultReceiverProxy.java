/*
 * Sends onResult across a binder by packing the interface token, the code and the optional bundle
 * into a parcel and making a one-way transaction with code 1, which the stub decodes.
 */
package app.result2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverProxy implements IResultReceiver {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override // app.result2.IResultReceiver
    public final void onResult(int i, Bundle bundle) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken(IResultReceiver.DESCRIPTOR);
            parcelObtain.writeInt(i);
            // A leading 1 marks that a bundle follows and 0 marks none; the stub reads this flag
            // before deciding whether to unpack a bundle.
            if (bundle != null) {
                parcelObtain.writeInt(1);
                bundle.writeToParcel(parcelObtain, 0);
            } else {
                parcelObtain.writeInt(0);
            }
            // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting, and no reply
            // parcel is used.
            this.remote.transact(1, parcelObtain, null, 1);
        } finally {
            parcelObtain.recycle();
        }
    }
}

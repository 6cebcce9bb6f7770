/*
 * Makes a result callback parcelable across processes. Writing it to a parcel creates a stub
 * around this object when no receiver exists yet. Reading it back wraps the binder as the local
 * object or as a proxy. Calling send on the copy then reaches onReceiveResult on the instance that
 * was written, whether in this process or another.
 */
package app.result2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new android.support.v4.media.a_2(4);
    
    public IResultReceiver receiver;

    public ResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        // Read only for its side effect of loading the stub class.
        int flagNone = ResultReceiverStub.FLAG_NONE;
        IResultReceiver iResultReceiver;
        if (binder == null) {
            iResultReceiver = null;
        } else {
            // Use the local implementation when the binder lives in this process, else a proxy.
            IInterface localInterface = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
            if (localInterface != null && localInterface instanceof IResultReceiver) {
                iResultReceiver = (IResultReceiver) localInterface;
            } else {
                ResultReceiverProxy proxy = new ResultReceiverProxy();
                proxy.remote = binder;
                iResultReceiver = proxy;
            }
        }
        this.receiver = iResultReceiver;
    }

    /**
     * Does nothing unless a subclass overrides it; the stub calls it for each result it receives.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {

    }

    public final void send(int resultCode, Bundle resultData) {
        // With no receiver, send does nothing; a RemoteException from the other side is swallowed,
        // so the caller never learns that delivery failed.
        if (this.receiver != null) {
            try {
                this.receiver.onResult(resultCode, resultData);
            } catch (RemoteException unused) {

            }
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // Synchronized so that concurrent writes create one stub and write the same binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ResultReceiverStub(this);
            }
            dest.writeStrongBinder(this.receiver.asBinder());
        }
    }
}

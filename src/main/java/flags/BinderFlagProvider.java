/*
 * Wraps a remote IBinder as a FlagProvider, and asBinder hands back that same binder.
 */
package flags;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderFlagProvider implements FlagProvider, IInterface {

    public final IBinder binder;

    public BinderFlagProvider(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}

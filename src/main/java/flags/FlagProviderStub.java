/*
 * Turns an IBinder into a FlagProvider. A null binder gives null, and a local object registered
 * under the flag-provider descriptor is returned directly. Any other binder gets a new
 * BinderFlagProvider wrapper.
 */
package flags;

import android.os.IBinder;
import android.os.IInterface;

import wb.a_2;

public abstract class FlagProviderStub extends a_2 implements FlagProvider {

    public static FlagProvider asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (localInterface instanceof FlagProvider) {
            return (FlagProvider) localInterface;
        }
        return new BinderFlagProvider(binder);
    }
}

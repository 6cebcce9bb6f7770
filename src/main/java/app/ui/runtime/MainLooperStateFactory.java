/*
 * A factory lambda that returns MainThreadState when Looper.getMainLooper() gives a looper and
 * BackgroundState when it returns null; the shared INSTANCE has arity 0.
 */
package app.ui.runtime;

import android.os.Looper;
import functions.Factory;
import lambdas.Lambda;

public final class MainLooperStateFactory extends Lambda implements Factory {
    public static final MainLooperStateFactory INSTANCE = new MainLooperStateFactory(0);

    @Override
    public final Object invoke() {
        if (Looper.getMainLooper() != null) {
            return MainThreadState.INSTANCE;
        }
        return BackgroundState.INSTANCE;
    }

    public MainLooperStateFactory(int arity) {
        super(arity);
    }
}

/*
 * Application subclass whose startup only defers to BaseApplication.
 */
package tv.cyvoro.vodView;

import app.BaseApplication;

public final class MainApp extends BaseApplication {
    @Override
    public final void onCreate() {
        super.onCreate();
    }
}

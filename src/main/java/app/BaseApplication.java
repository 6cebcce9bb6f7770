package app;

import android.app.Application;

/**
 * The Application the TV app's MainApp extends; MainApp's onCreate hands its start to this class.
 */
public class BaseApplication extends Application {
}

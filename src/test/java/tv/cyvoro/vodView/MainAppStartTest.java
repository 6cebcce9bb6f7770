/*
 * Builds the application that the @Config annotation names under Robolectric and checks that
 * RuntimeEnvironment hands back a MainApp, so the Application class can be created and started on
 * its own.
 */
package tv.cyvoro.vodView;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The TV app's start: its Application under Robolectric (its MainActivity is not in the build yet). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
public class MainAppStartTest {
    @Test
    public void mainAppStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
    }
}

/*
 * Checks that AdsPlayerLegacy cannot be built once HSSAgent has refused to initialise.
 * Initialising with bytes that are not a licence returns false and leaves a non-zero error code,
 * and the constructor then throws IllegalStateException with a fixed message. The agent's state is
 * read through static calls, so the constructor depends on that earlier initialisation having
 * succeeded.
 */
package com.cytevan.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSParams;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The legacy ads player plays on HSS, so it stops where the HSS licence is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.cytavex")
public class AdsPlayerLegacyTest {

    @Test
    public void playerIsNotBuiltOnceTheHssLicenceIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(HSSAgent.initialize(app, new HSSParams(), null, "no licence".getBytes(StandardCharsets.UTF_8)));
        assertNotEquals(0, HSSAgent.getErrorCode());

        try {
            new AdsPlayerLegacy(app);
            fail("an ads player was built on a refused HSS agent");
        } catch (IllegalStateException expected) {
            assertEquals("HSSAgent is not initialized", expected.getMessage());
        }
    }
}

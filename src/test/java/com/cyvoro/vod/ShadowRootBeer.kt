/*
 * Replaces RootBeer.isRooted with a read of a shared flag, so the root check under Robolectric
 * never looks at the host.
 */
package com.cyvoro.vod

import com.scottyab.rootbeer.RootBeer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * RootBeer's device check under Robolectric: its checks would read the host (an `su` on the host's
 * PATH), so the test device answers [rooted], a device that passes them unless a test says otherwise.
 * Used with `@Config(shadows = [ShadowRootBeer::class], instrumentedPackages = ["com.scottyab.rootbeer"])`.
 */
@Implements(RootBeer::class)
class ShadowRootBeer {
    @Implementation
    fun isRooted(): Boolean = rooted

    companion object {
        /**
         * This flag is static and shared by every test in the JVM. A test that sets it to true has
         * to set it back, or later tests also see a rooted device.
         */
        @JvmStatic var rooted = false
    }
}

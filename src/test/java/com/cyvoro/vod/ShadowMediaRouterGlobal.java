/*
 * Before the real MediaRouter.getInstance runs, this shadow drops a global router left from an
 * earlier test if the framework router's static state has been cleared since then. It reads and
 * clears the private static fields by reflection. It then calls the real getInstance through a
 * Robolectric reflector, which builds a new global router on the current test's framework router.
 */
package com.cyvoro.vod;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import androidx.mediarouter.media.MediaRouter;
import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * AndroidX's media router as a new process has it. Robolectric resets the framework's MediaRouter
 * between tests (its static state), while AndroidX's global router, made once by the first Cast
 * lookup in the JVM (the exoplayer module's player, the older app's service, the main program's
 * PlaybackManager), kept the framework router of that test: a lookup of a later test failed on it
 * (NullPointerException in SystemMediaRouteProvider), as in a suite run in reverse order. A global
 * router left from an earlier test goes before the lookup. Registered in robolectric.properties.
 */
@Implements(value = MediaRouter.class, isInAndroidSdk = false)
public class ShadowMediaRouterGlobal {
    @Implementation
    protected static MediaRouter getInstance(Context context) {
        try {
            Field global = MediaRouter.class.getDeclaredField("sGlobal");
            global.setAccessible(true);
            Field frameworkState = android.media.MediaRouter.class.getDeclaredField("sStatic");
            frameworkState.setAccessible(true);
            // The global router is cleared only when both conditions hold: a global router exists
            // and the framework's sStatic is null. On a run's first lookup, or while the framework
            // state is still present, the existing global router is kept.
            if (global.get(null) != null && frameworkState.get(null) == null) {
                global.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field is rethrown as an Error instead of a checked
            // exception, so the test stops rather than going on with the old router.
            throw new LinkageError("the media routers' state", e);
        }
        return reflector(MediaRouterReflector.class).getInstance(context);
    }

    @ForType(MediaRouter.class)
    interface MediaRouterReflector {
        @Static
        @Direct
        MediaRouter getInstance(Context context);
    }
}

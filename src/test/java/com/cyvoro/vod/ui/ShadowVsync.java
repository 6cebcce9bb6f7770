/*
 * Replaces Robolectric's vsync scheduling while frames are paused. Each display event receiver
 * gets its own Vsync runnable on the looper of the thread that asked, posted one frame delay
 * later, and the runnable calls doVsync for that receiver alone. When frames are not paused, or
 * the calling thread has no looper, scheduling falls through to Robolectric's shadow. Both the
 * receiver registry and doVsync are reached by reflection, and a failure there is rethrown as a
 * LinkageError.
 */
package com.cyvoro.vod.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.DisplayEventReceiver;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.res.android.NativeObjRegistry;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDisplayEventReceiver;

/**
 * The display's vsync as a device gives it: each receiver (one a Choreographer, so one a looper
 * thread) gets the vsync it asked for, one frame later, on its own looper, and a view's sync barrier
 * does not hold it back (an asynchronous message). Robolectric 4.18.1, with frames paused, holds one
 * vsync time for all receivers and, as the clock passes it, hands it to the first receiver made in
 * the sandbox, whether that one asked or not. Where Media3's frame-release thread made its
 * Choreographer before the main thread's (a player built before the first screen, as
 * MainActivityStartTest's audio service), it took the frames the main thread asked for, and the
 * composed screens stopped changing. Registered for all tests in robolectric.properties.
 */
@Implements(value = DisplayEventReceiver.class, isInAndroidSdk = false)
public class ShadowVsync extends ShadowDisplayEventReceiver {
    /**
     * Weak keys let an entry go once its receiver is collected. Access is synchronized because
     * receivers on different looper threads schedule at the same time.
     */
    private static final Map<Object, Vsync> VSYNCS = new WeakHashMap<>();

    @Implementation
    protected static void nativeScheduleVsync(long receiverPtr) {
        Looper looper = Looper.myLooper();
        if (!ShadowChoreographer.isPaused() || looper == null) {
            ShadowDisplayEventReceiver.nativeScheduleVsync(receiverPtr);
            return;
        }
        Vsync vsync;
        synchronized (VSYNCS) {
            // The looper is taken from a receiver's first call; later calls reuse the same Vsync
            // and its handler.
            vsync = VSYNCS.computeIfAbsent(registry().getNativeObject(receiverPtr), receiver -> new Vsync(receiver, looper));
        }
        // This keeps one pending delivery per receiver, so repeated requests within a frame delay
        // give one doVsync.
        if (!vsync.handler.hasCallbacks(vsync)) {
            // The delay is the shadow's frame delay, so the vsync arrives only as the test moves
            // the clock by that much.
            vsync.handler.postDelayed(vsync, ShadowChoreographer.getFrameDelay().toMillis());
        }
    }

    private static NativeObjRegistry<?> registry() {
        try {
            Field field = ShadowDisplayEventReceiver.class.getDeclaredField("nativeObjRegistry");
            field.setAccessible(true);
            return (NativeObjRegistry<?>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("Robolectric's display event receivers", e);
        }
    }

    /** One receiver's vsync: Robolectric's own delivery to that receiver. */
    private static final class Vsync implements Runnable {
        final Object receiver;
        final Handler handler;

        Vsync(Object receiver, Looper looper) {
            this.receiver = receiver;
            this.handler = Handler.createAsync(looper);
        }

        @Override
        public void run() {
            try {
                // The method is looked up on the receiver's runtime class on every run, and its
                // access is opened because it is private.
                Method doVsync = receiver.getClass().getDeclaredMethod("doVsync");
                doVsync.setAccessible(true);
                doVsync.invoke(receiver);
            } catch (ReflectiveOperationException e) {
                throw new LinkageError("Robolectric's vsync", e);
            }
        }
    }
}

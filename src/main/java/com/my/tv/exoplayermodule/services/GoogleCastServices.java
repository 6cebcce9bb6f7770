/*
 * Ends any live Cast session when the user removes the app's task, then stops itself. It returns
 * no binder, so it runs only when started.
 */
package com.my.tv.exoplayermodule.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;

public class GoogleCastServices extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        SessionManager sessionManager = CastContext.getSharedInstance(this).getSessionManager();
        if (sessionManager.getCurrentCastSession() != null) {
            // Passing true also stops playback on the receiver instead of only disconnecting from
            // it.
            sessionManager.endCurrentSession(true);
        }
        stopSelf();
    }

}

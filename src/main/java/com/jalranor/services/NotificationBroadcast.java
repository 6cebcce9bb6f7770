/*
 * onReceive checks the intent's action against SongService's three constants. Play and pause
 * become a message with what 0 and the action string as obj, queued on the static handler; any
 * other action is ignored.
 */
package com.jalranor.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * Receives the play, pause and close actions of the radio notification. Play and pause go to the
 * running SongService through its PlayerHandler; close stops the service.
 */
public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(SongService.NOTIFY_PLAY) || action.equals(SongService.NOTIFY_PAUSE)) {
            // The static handler is null until something sets it, and then the press is dropped
            // without any message.
            if (SongService.PlayerHandler != null) {
                SongService.PlayerHandler.sendMessage(SongService.PlayerHandler.obtainMessage(0, action));
            }
        } else if (action.equals(SongService.NOTIFY_DELETE)) {
            // Asking to stop a service that is not running returns false and does nothing more.
            context.stopService(new Intent(context, SongService.class));
        }
    }
}

/*
 * On any broadcast it is registered for, starts DeodService with an explicit intent and ignores
 * the received intent's action and extras.
 */
package tv.galderel.vod.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tv.galderel.vod.data.DeodService;

public class ReceiverCall extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent receivedIntent) {
        Intent intent = new Intent(context, DeodService.class);
        context.startService(intent);
    }
}

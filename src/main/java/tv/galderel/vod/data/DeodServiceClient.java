/*
 * Binds the activity to the in-process DeodService as soon as it is constructed, and exposes the
 * service once the binding callback fires. getService returns null until then, and again after a
 * disconnect. The most recently built client is kept in a static field for getInstance.
 */
package tv.galderel.vod.data;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public class DeodServiceClient {

    private static final String TAG = DeodServiceClient.class.getSimpleName();
    private static DeodServiceClient instance;

    private Activity activity;
    private boolean bound;
    private DeodService service;
    private OnConnectionListener listener;

    public interface OnConnectionListener {
        void onConnectionChanged(boolean connected);
    }

    /**
     * The service parameter hides the field, which is why the field is reached through
     * DeodServiceClient.this.service. The cast works only for a binder of type
     * DeodService.LocalBinder. Only a connection calls the listener; a disconnect just clears the
     * field.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(TAG, "Connected to DeodService.");
            bound = true;
            DeodService.LocalBinder binder = (DeodService.LocalBinder) service;
            DeodServiceClient.this.service = binder.getService();
            listener.onConnectionChanged(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.d(TAG, "Disconnected from DeodService.");
            bound = false;
            service = null;
        }
    };

    public DeodServiceClient(Activity activity, OnConnectionListener listener) {
        instance = this;
        this.activity = activity;
        this.listener = listener;
        this.activity.bindService(new Intent(this.activity, DeodService.class), this.connection, Context.BIND_AUTO_CREATE);
    }

    public static DeodServiceClient getInstance() {
        return instance;
    }

    public DeodService getService() {
        return service;
    }
}

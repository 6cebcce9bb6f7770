/*
 * Stand-in for Google Cast (play-services-cast / play-services-cast-framework), which is not served
 * here: only the members this tree calls. There is no cast device to find, so no session starts.
 */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CastSession extends Session {

    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private boolean connected = true;
    private final Map<String, Cast.MessageReceivedCallback> messageCallbacks = new HashMap<>();

    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    /**
     * Messages on a namespace go to the receiver application; with no receiver, none come back.
     */
    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) throws IOException {
        if (!connected) {
            throw new IOException("not connected");
        }
        messageCallbacks.put(namespace, callback);
    }

    /**
     * Drops the message; the library sends it to the receiver application.
     */
    public void sendMessage(String namespace, String message) {
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    void end() {
        connected = false;
    }
}

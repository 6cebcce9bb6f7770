/*
 * Stand-in for Google Cast (play-services-cast / play-services-cast-framework), which is not served
 * here: only the members this tree calls. There is no cast device to find, so no session starts.
 */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {

    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private boolean connected = true;

    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    void end() {
        connected = false;
    }
}

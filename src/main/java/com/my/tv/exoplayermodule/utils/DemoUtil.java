/*
 * Builds the pieces a player is assembled from: one data source factory shared by the whole
 * process, a renderers factory with a chosen extension mode, and a DRM scheme lookup. The shared
 * factory is created on the first call and reused afterwards.
 */
package com.my.tv.exoplayermodule.utils;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.UUID;

/**
 * The data source, renderers and DRM scheme the player is built with.
 */
public class DemoUtil {

    /**
     * The factory is cached in a static field, and the synchronized getter ensures that concurrent
     * first calls create only one.
     */
    private static DataSource.Factory dataSourceFactory;

    /**
     * One factory for the process: http(s) through DefaultHttpDataSource, other schemes (file,
     * asset, content) through DefaultDataSource.
     */
    public static synchronized DataSource.Factory getDataSourceFactory(Context context) {
        // The context is used only on the first call; later calls ignore whatever context they
        // receive.
        if (dataSourceFactory == null) {
            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(Util.getUserAgent(context, "mediaPlayerSample"))
                    .setAllowCrossProtocolRedirects(true);
            // The application context is used so the cached factory does not hold an Activity for
            // the rest of the process.
            dataSourceFactory = new DefaultDataSource.Factory(context.getApplicationContext(), httpFactory);
        }
        return dataSourceFactory;
    }

    /**
     * Extension decoders, when present, come before the platform ones if preferExtensionRenderer is
     * true, and after them otherwise.
     */
    public static RenderersFactory buildRenderersFactory(Context context, boolean preferExtensionRenderer) {
        // With PREFER, extension decoders are tried before the platform's decoders; with ON, they
        // are tried after them.
        int extensionRendererMode = preferExtensionRenderer
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(extensionRendererMode);
    }

    /**
     * "widevine", "playready" or "clearkey" (or a UUID string); null when the scheme is unknown.
     */
    public static UUID getDrmUuid(String drmScheme) {
        // Delegates to ExoPlayer's Util.getDrmUuid, which maps the scheme name or parses a UUID
        // string.
        return Util.getDrmUuid(drmScheme);
    }
}

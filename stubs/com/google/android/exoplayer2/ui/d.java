/*
 * Stand-in for the R8-made companion of ExoPlayer's PlayerNotificationManager.MediaDescriptionAdapter
 * that holds its default methods' bodies: the decompiled adapter of tv/galderel/vod/exoplayer calls
 * it where its override calls the default, which gives no sub-text.
 */
package com.google.android.exoplayer2.ui;

import com.google.android.exoplayer2.Player;

public final class d {

    public static CharSequence a(PlayerNotificationManager.MediaDescriptionAdapter adapter, Player player) {
        return null;
    }
}

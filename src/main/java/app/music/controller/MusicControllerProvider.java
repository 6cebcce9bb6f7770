/*
 * Keeps one MusicController in a public final field. Passing null to the constructor raises an
 * exception.
 */
package app.music.controller;

import kotlin.jvm.internal.Intrinsics;

import player.MusicController;

public final class MusicControllerProvider {
    public final MusicController musicController;
    public MusicControllerProvider(MusicController musicController) {
        Intrinsics.checkNotNullParameter(musicController, "musicController");
        this.musicController = musicController;
    }
}

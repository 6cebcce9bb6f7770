package app.music.controller;

import app.channels.Intrinsics;

import app.music.MusicController;

/**
 * Holds one non-null controller; the constructor rejects null before the field is set.
 */
public final class MusicControllerBridge {
    public final MusicController musicController;
    public MusicControllerBridge(MusicController musicController) {
        Intrinsics.checkNotNullParameter(musicController, "musicController");
        this.musicController = musicController;
    }
}

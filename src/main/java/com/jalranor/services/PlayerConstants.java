package com.jalranor.services;

/**
 * Playback state shared by SongService and the radio screen.
 */
public class PlayerConstants {

    // True while the radio stream is paused
    public static boolean SONG_PAUSED = false;
}

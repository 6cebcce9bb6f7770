package player;

/**
 * The main program's audio controller, as the app component hands it to the channel screen's
 * view model; {@link PlaybackHolder}, built for the audio player connection, implements it.
 */
public interface MusicController {
}

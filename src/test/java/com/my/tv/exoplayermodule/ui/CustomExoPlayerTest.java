/*
 * Exercises CustomExoPlayer hosted in a bare AppCompatActivity, with no app server. The media is a
 * one-second WAV built in memory: either encrypted with a fresh random key and IV through
 * ExoCryptoManager into a file, or served from a MockWebServer together with a WebVTT subtitle.
 * playEncrypted is the common path: initializePlayer, then setEncryptedIVString with the Base64 IV
 * and key, then setSource, then a wait until the ExoPlayer behind player_surface ends or fails.
 * Tests then click the view's buttons and popup rows and inspect that ExoPlayer and its
 * DefaultTrackSelector.
 */
package com.my.tv.exoplayermodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.util.Base64;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jalranor.RadioTestSupport;
import com.my.tv.exoplayermodule.R;
import com.my.tv.exoplayermodule.models.SubtitleModel;
import com.my.tv.exoplayermodule.security.ExoCryptoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.Collections;

import javax.crypto.Cipher;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The player module: a local file encrypted through ExoCryptoManager played by CustomExoPlayer,
 * and its controls.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomExoPlayerTest {

    private AppCompatActivity activity;
    private CustomExoPlayer customExoPlayer;
    /**
     * 16 random bytes each, drawn anew for every test, so no two tests share a key or IV.
     */
    private byte[] key;
    private byte[] iv;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The view is built in code, so Android never calls onFinishInflate on it; the test calls
        // it by hand before adding the view to the activity.
        customExoPlayer = new CustomExoPlayer(activity);
        customExoPlayer.onFinishInflate();
        activity.setContentView(customExoPlayer);
        key = new byte[16];
        iv = new byte[16];
        new SecureRandom().nextBytes(key);
        new SecureRandom().nextBytes(iv);
    }

    /** One second of an 8 kHz mono 16-bit tone as a WAV file. */
    private static byte[] wav() {
        // 8000 samples at 8000 Hz make exactly one second, which the duration check below relies
        // on.
        int samples = 8000;
        // The buffer holds a 44-byte header plus 2 bytes per sample: 44 + 16000 = 16044 bytes,
        // little-endian as RIFF requires.
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: 36 + 16000 = 16036 = 16044 - 8.
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        // The fmt chunk is size 16 and holds, in order: format 1 (PCM), 1 channel, 8000 Hz, byte
        // rate 16000 (8000 × 1 channel × 2 bytes), block align 2, and 16 bits per sample.
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16);
        // The data chunk length is 16000 bytes, the samples that follow.
        wav.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // A 440 Hz sine at amplitude 8000 stays well inside the signed 16-bit range, so
            // nothing wraps.
            wav.putShort((short) (Math.sin(i * 2 * Math.PI * 440 / 8000) * 8000));
        }
        return wav.array();
    }

    /** The WAV encrypted as the app stores downloads. */
    private File encryptedWav() throws Exception {
        ExoCryptoManager crypto = new ExoCryptoManager(activity);
        // The same key and IV bytes are later handed to the player in Base64, so decryption can
        // only succeed when both match.
        Cipher cipher = crypto.encryptCipher(crypto.getKey(key), crypto.getIvParameterSpec(iv));
        // The file name is fixed, so each call overwrites the previous encrypted file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "episode.enc");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // doFinal encrypts the whole WAV in one call, including any final padding the cipher
            // adds.
            out.write(cipher.doFinal(wav()));
        }
        return file;
    }

    private ExoPlayer exoPlayer() {
        PlayerView playerView = customExoPlayer.findViewById(R.id.player_surface);
        // This is null before initializePlayer and is replaced whenever the view builds a new
        // player, so the tests call it again each time instead of keeping the result.
        return (ExoPlayer) playerView.getPlayer();
    }

    private void playEncrypted(byte[] keyUsed) throws Exception {
        File file = encryptedWav();
        customExoPlayer.initializePlayer();
        // The key and IV are set before setSource, the order that every playback in this file
        // uses.
        customExoPlayer.setEncryptedIVString(Base64.encodeToString(iv, Base64.DEFAULT), Base64.encodeToString(keyUsed, Base64.DEFAULT));
        customExoPlayer.setSource(Uri.parse(file.getAbsolutePath()), null, "", "");
        assertNotNull(exoPlayer());
        // The wait stops on an error as well as on STATE_ENDED, so the failing-key test returns
        // quickly; each test then checks which of the two happened.
        RadioTestSupport.waitUntil(() -> exoPlayer().getPlaybackState() == Player.STATE_ENDED || exoPlayer().getPlayerError() != null);
    }

    @Test
    public void encryptedLocalFileIsDecryptedAndPlayed() throws Exception {
        playEncrypted(key);
        assertEquals(null, exoPlayer().getPlayerError());
        // 8000 samples at 8000 Hz give the 1000 ms duration.
        assertEquals(1000, exoPlayer().getDuration());
        // The WAV has a single track, so group 0 is its audio.
        Tracks.Group audio = exoPlayer().getCurrentTracks().getGroups().get(0);
        assertEquals(C.TRACK_TYPE_AUDIO, audio.getType());
        assertEquals(8000, audio.getTrackFormat(0).sampleRate);
    }

    @Test
    public void theNextSourceAfterResetMediaPlays() throws Exception {
        playEncrypted(key);
        ExoPlayer first = exoPlayer();
        customExoPlayer.resetMedia();
        // After resetMedia, setSource alone must build a new player, with no fresh
        // initializePlayer call; assertNotSame checks this.
        customExoPlayer.setSource(Uri.parse(encryptedWav().getAbsolutePath()), null, "", "");
        assertNotSame(first, exoPlayer());
        RadioTestSupport.waitUntil(() -> exoPlayer().getPlaybackState() == Player.STATE_ENDED || exoPlayer().getPlayerError() != null);
        assertEquals(null, exoPlayer().getPlayerError());
    }

    @Test
    public void fileEncryptedWithAnotherKeyFailsToPlay() throws Exception {
        byte[] otherKey = key.clone();
        // Flipping the lowest bit of the first key byte leaves the cipher valid, but the file must
        // no longer decode into playable audio.
        otherKey[0] ^= 1;
        playEncrypted(otherKey);
        assertNotNull(exoPlayer().getPlayerError());
    }

    @Test
    public void subtitlePopupTurnsTheSideLoadedSubtitleOnAndOff() throws Exception {
        MockWebServer media = new MockWebServer();
        media.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only /episode.wav returns audio. Every other path gets a VTT with one "Hello"
                // cue from 0 to 0.9 s, which covers the subtitle URL.
                if (request.getPath().equals("/episode.wav")) {
                    return new MockResponse().setBody(new Buffer().write(wav()));
                }
                return new MockResponse().setHeader("Content-Type", "text/vtt")
                        .setBody("WEBVTT\n\n00:00.000 --> 00:00.900\nHello\n");
            }
        });
        // Port 0 picks a free loopback port, so media.url supplies the real address afterwards.
        media.start(InetAddress.getLoopbackAddress(), 0);
        try {
            customExoPlayer.initializePlayer();
            // The subtitle is given the language code "en", and the popup is expected to label it
            // "English".
            customExoPlayer.setSubtitleList(Collections.singletonList(new SubtitleModel("en", media.url("/en.vtt").toString())));
            customExoPlayer.setSource(Uri.parse(media.url("/episode.wav").toString()), null, "", "");
            // The subtitle's text track has to appear among the current tracks before the popup
            // can offer it.
            RadioTestSupport.waitUntil(() -> exoPlayer().getCurrentTracks().containsType(C.TRACK_TYPE_TEXT));

            customExoPlayer.findViewById(R.id.btn_subtitle_track).performClick();
            // The popup is built on each click, and getLatestPopupWindow returns the one shown
            // last.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView rows = popup.getContentView().findViewById(R.id.recycler_popup);
            // measure(0, 0) means unspecified width and height. Layout at 1000×1000 then creates
            // the view holders for rows 0 and 1.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 1000);
            assertEquals("English", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_track_name)).getText().toString());
            rows.findViewHolderForAdapterPosition(1).itemView.performClick();
            DefaultTrackSelector selector = (DefaultTrackSelector) exoPlayer().getTrackSelector();
            int textRenderer = rendererOf(C.TRACK_TYPE_TEXT);
            // Choosing row 1 puts a selection override on the text renderer for its current track
            // groups.
            assertTrue(selector.getParameters().hasSelectionOverride(textRenderer,
                    selector.getCurrentMappedTrackInfo().getTrackGroups(textRenderer)));

            customExoPlayer.findViewById(R.id.btn_subtitle_track).performClick();
            // The second click opens a new popup, so its list is looked up again.
            rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_popup);
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 1000);
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Row 0 turns subtitles off by disabling the text renderer, not by clearing the
            // override.
            assertTrue(selector.getParameters().getRendererDisabled(textRenderer));
        } finally {
            // The server shuts down even when an assertion above fails.
            media.shutdown();
        }
    }

    /**
     * Returns the index of the first renderer of the given type, or -1 if there is none.
     */
    private int rendererOf(int trackType) {
        for (int i = 0; i < exoPlayer().getRendererCount(); i++) {
            if (exoPlayer().getRendererType(i) == trackType) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void controlsPauseSeekChangeSpeedAndPickTheAudioTrack() throws Exception {
        playEncrypted(key);

        // Playback has already ended, but each click still toggles playWhenReady: first to false,
        // then back to true.
        customExoPlayer.findViewById(R.id.btn_playPause).performClick();
        assertEquals(false, exoPlayer().getPlayWhenReady());
        customExoPlayer.findViewById(R.id.btn_playPause).performClick();
        assertEquals(true, exoPlayer().getPlayWhenReady());

        // 500 ms lies inside the one-second file, so the position reads back exactly.
        customExoPlayer.seekTo(500);
        assertEquals(500, exoPlayer().getCurrentPosition());

        customExoPlayer.findViewById(R.id.btn_video_speed).performClick();
        PopupWindow speedPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SeekBar speedBar = speedPopup.getContentView().findViewById(R.id.seekbar_popup);
        // The speed bar opens at progress 3, and moving it to progress 1 must give 0.5× speed.
        assertEquals(3, speedBar.getProgress());
        speedBar.setProgress(1);
        // setProgress alone does not fire onStopTrackingTouch, so the listener is called directly,
        // as if a drag had been released.
        shadowOf(speedBar).getOnSeekBarChangeListener().onStopTrackingTouch(speedBar);
        assertEquals(0.5f, exoPlayer().getPlaybackParameters().speed, 0.001f);
        // Choosing a speed also closes the popup.
        assertTrue(!speedPopup.isShowing());

        customExoPlayer.findViewById(R.id.btn_audio_track).performClick();
        PopupWindow trackPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = trackPopup.getContentView().findViewById(R.id.recycler_popup);
        // For a file with a single audio track, the popup lists two rows.
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // Row 1 must place a selection override on the audio renderer, checked the same way as for
        // subtitles.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        DefaultTrackSelector selector = (DefaultTrackSelector) exoPlayer().getTrackSelector();
        int audioRenderer = rendererOf(C.TRACK_TYPE_AUDIO);
        assertTrue(selector.getParameters().hasSelectionOverride(audioRenderer,
                selector.getCurrentMappedTrackInfo().getTrackGroups(audioRenderer)));
    }
}

/*
 * Records a 440 Hz tone, taps an effect button and checks the written voiceChange.wav: it keeps
 * the tone's length and carries its pitch scaled by that effect's ratio. It also checks that the
 * scene's player is playing, and that choosing another effect releases the first player.
 */
package com.brisalia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;

import com.brisalia.android.scene.MicrophoneScene;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class EffectTest extends AppTest {

    @Test
    public void effectButtonPlaysTheRecordingAtItsPitch() throws Exception {
        MicrophoneScene scene = startApp();
        record(new Tone(440, 44100));

        // Column 1, row 6: the sixth button made, whose choice is 5 (ratio 0.65).
        tap(90, 367);
        waitFor(() -> field(scene, "myPlayer") != null);

        File output = new File(Environment.getExternalStorageDirectory(), "voiceChange.wav");
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(output.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The data size at byte 40 equals the recorded tone, 44100 samples × 2 bytes, since
        // conversion keeps the length.
        assertEquals(2 * 44100, wav.getInt(40));
        wav.position(44);
        // Measures from sample 11025 to 44100 and allows 3% around 440 × 0.65 = 286 Hz.
        assertEquals(440 * 0.65, Tone.frequency(wav.slice().order(ByteOrder.LITTLE_ENDIAN), 11025, 44100), 440 * 0.65 * 0.03);
        MediaPlayer player = field(scene, "myPlayer");
        assertTrue(player.isPlaying());

        // The next effect replaces the player and releases the one before.
        tap(240, 367);
        waitFor(() -> field(scene, "myPlayer") != player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}

/*
 * Walks one recording end to end. A tap starts it, the on-screen timer counts seconds of
 * main-looper time, and a second tap stops it once the tone has been consumed. recordVoice.wav
 * must then hold the exact tone samples behind a consistent header. The test then checks that the
 * effect buttons appear with the microphone shrunk and moved up, and that tapping the microphone
 * there returns to the start state.
 */
package com.brisalia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.brisalia.android.scene.MicrophoneScene;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;

public class RecordTest extends AppTest {

    @Test
    public void recordsTheMicrophoneIntoAWavAndShowsTheEffects() throws Exception {
        MicrophoneScene scene = startApp();
        Tone tone = new Tone(440, 44100);
        ShadowAudioRecord.setSource(tone);
        Text touchText = field(scene, "touchText");
        Text scoreText = field(scene, "scoreText");

        tap(240, 400);
        assertEquals("Recording...Touch to Stop", touchText.getText().toString());
        idle(2050);
        // 2050 ms of looper time is just past two seconds, so the timer shows two.
        assertEquals("00:02", scoreText.getText().toString());
        // Waits for the reader thread to drain the whole tone before stopping, so the file must
        // hold every sample.
        waitFor(tone::isRead);
        tap(240, 400);
        idle(1100);

        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "recordVoice.wav").toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav.array(), 0, 4, "US-ASCII"));
        // The RIFF size is the file length less the 8 bytes of "RIFF" and the size field; this
        // also shows that stop rewrote the header.
        assertEquals(wav.limit() - 8, wav.getInt(4));
        assertEquals(44100, wav.getInt(24));
        assertEquals(2 * tone.samples.length, wav.getInt(40));
        for (int i = 0; i < tone.samples.length; i++) {
            assertEquals(tone.samples[i], wav.getShort(44 + 2 * i));
        }

        Entity buttons = field(scene, "mWrappermenu");
        Entity microphone = field(scene, "MicrophoneObject");
        assertTrue(buttons.isVisible());
        assertEquals(710, microphone.getY(), 0.01);
        assertEquals(0.5, microphone.getScale(), 0.01);

        // The microphone now sits at y 710, so the tap aims at its new place.
        tap(240, 710);
        idle(1100);
        assertFalse(buttons.isVisible());
        assertEquals(400, microphone.getY(), 0.01);
        assertEquals("Touch to Record", touchText.getText().toString());
    }
}

/*
 * Unit tests for the conversion side. PitchUpDown must give identical output whether a signal is
 * processed in one call or split across two, which relies on the shifter keeping its state between
 * calls. convertVoice must create no output file when the input is plain text or does not exist.
 */
package com.brisalia.android.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pitchShiftInTwoCallsEqualsOneCall() {
        double[] input = new double[6000];
        for (int i = 0; i < input.length; i++) {
            // A sine at half of full scale, well clear of clamping.
            input[i] = Math.sin(i * 0.05) * 0.5;
        }
        double[] once = new double[input.length];
        double[] twice = new double[input.length];
        PitchUpDown whole = new PitchUpDown(1024);
        whole.setPitchUpDown(1.5);
        whole.voicePitchUpDown(input, once, 0, input.length);
        PitchUpDown chunked = new PitchUpDown(1024);
        chunked.setPitchUpDown(1.5);
        chunked.voicePitchUpDown(input, twice, 0, 2500);
        // 2500 is not a multiple of the 1024 frame size, so the second call starts mid-frame.
        chunked.voicePitchUpDown(input, twice, 2500, input.length - 2500);
        // A tolerance of 0 demands exactly equal samples.
        assertArrayEquals(once, twice, 0);
    }

    @Test
    public void inputThatIsNotAWavWritesNothing() throws Exception {
        File text = folder.newFile("notes.wav");
        Files.write(text.toPath(), "not a recording".getBytes("US-ASCII"));
        File output = new File(folder.getRoot(), "voiceChange.wav");

        // The ratio of effect 3 is never used, since the RIFF check fails first and the error is
        // only logged.
        VoiceFile.convertVoice(text.getPath(), output.getPath(), 3);
        assertFalse(output.exists());
        VoiceFile.convertVoice(new File(folder.getRoot(), "missing.wav").getPath(), output.getPath(), 3);
        assertFalse(output.exists());
    }
}

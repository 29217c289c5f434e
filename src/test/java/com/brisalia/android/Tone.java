/*
 * Acts as the fake microphone for the app tests. The constructor precomputes a sine at amplitude
 * 12000 twice: as shorts, which tests compare against files, and as little-endian bytes, which
 * readInByteArray hands out until they run out. isRead tells tests when everything has been
 * consumed, and frequency estimates a pitch from zero crossings. The recorder reads on its own
 * thread while tests poll isRead on the main thread, so both methods are synchronized.
 */
package com.brisalia.android;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.shadows.ShadowAudioRecord;

/** A microphone that gives a sine tone as 16-bit mono PCM at 44100 Hz, then nothing. */
public class Tone implements ShadowAudioRecord.AudioRecordSource {
    final short[] samples;
    private final ByteBuffer pcm;

    public Tone(double frequency, int sampleCount) {
        samples = new short[sampleCount];
        pcm = ByteBuffer.allocate(sampleCount * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < sampleCount; i++) {
            samples[i] = (short) (12000 * Math.sin(2 * Math.PI * frequency * i / 44100));
            pcm.putShort(samples[i]);
        }
        // Flip makes the bytes just written readable from the start.
        pcm.flip();
    }

    @Override
    public synchronized int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        // Once the tone is used up each read returns 0, which the recorder skips.
        int size = Math.min(sizeInBytes, pcm.remaining());
        pcm.get(audioData, offsetInBytes, size);
        return size;
    }

    public synchronized boolean isRead() {
        return !pcm.hasRemaining();
    }

    /** Frequency from the zero crossings of 16-bit PCM samples between two indexes. */
    public static double frequency(ByteBuffer pcm, int from, int to) {
        int crossings = 0;
        for (int i = from + 1; i < to; i++) {
            if ((pcm.getShort(i * 2) >= 0) != (pcm.getShort(i * 2 - 2) >= 0)) {
                crossings++;
            }
        }
        // Each period has two crossings: 286 Hz over the 33075 samples from 11025 to 44100 gives
        // about 429 crossings, and 429 / 2 × 44100 / 33075 ≈ 286.
        return crossings / 2.0 * 44100 / (to - from);
    }
}

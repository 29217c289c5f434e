/*
 * Turns a recorded WAV into a pitch-shifted WAV. convertVoice reads the whole file into a
 * little-endian buffer and walks its RIFF chunks to find a 16-bit PCM format and the sample data.
 * For each channel in turn it converts the interleaved samples to doubles, runs them through a
 * fresh PitchUpDown and writes the clamped results back into the same slots of the output.
 * wavHeader is shared with VoiceChangerRecord, so recorded and converted files have the same
 * header layout. Failures become VoiceFileException inside the class and are only logged.
 */
package com.brisalia.android.resources;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Changes a recorded voice: reads a 16-bit PCM WAV, shifts its pitch with PitchUpDown by the ratio
 * of the chosen effect and writes a WAV of the same rate, channels and length.
 */
public class VoiceFile {

    private static final String TAG = "VoiceFile";
    private static final int HEADER_SIZE = 44;
    // PitchUpDown's default FFT frame size.
    private static final int FRAME_SIZE = 1024;

    /**
     * Pitch ratio of each effect choice 1..21 (index choice - 1), from the deepest voice to the
     * highest.
     */
    private static final double[] EFFECT_RATIOS = {
            0.45, 0.5, 0.55, 0.6, 0.65, 0.7, 0.75, 0.8, 0.85, 0.9,
            1.2, 1.3, 1.4, 1.5, 1.6, 1.7, 1.8, 1.9, 2.0, 2.1, 2.2};

    /**
     * Writes nothing when the input can't be read as a 16-bit PCM WAV; the error is logged.
     */
    public static void convertVoice(String inputPath, String outputPath, int effect) {
        try {
            ByteBuffer in = ByteBuffer.wrap(readFile(inputPath)).order(ByteOrder.LITTLE_ENDIAN);
            // The length check comes first so that chunkId never reads past the end of a file
            // shorter than the RIFF header.
            if (in.limit() < 12 || !chunkId(in, 0).equals("RIFF") || !chunkId(in, 8).equals("WAVE")) {
                throw new VoiceFileException("Not a WAV file: " + inputPath);
            }
            // Chunks follow the RIFF header: "fmt " describes the samples, "data" holds them.
            int channels = 0;
            int sampleRate = 0;
            int dataStart = -1;
            int dataSize = 0;
            int position = 12;
            // The loop stops at the first data chunk, so a fmt chunk placed after it is not seen;
            // it also stops once fewer than 8 bytes remain for a chunk header.
            while (dataStart < 0 && position + 8 <= in.limit()) {
                // The chunk size is unsigned 32-bit, masked into a long so that a size of 2^31 or
                // more does not turn negative and move position backwards.
                long size = in.getInt(position + 4) & 0xFFFFFFFFL;
                // Only format tag 1 (PCM) with 16 bits per sample is taken; any other fmt chunk
                // leaves channels and sampleRate at 0, which the check after the loop rejects.
                if (chunkId(in, position).equals("fmt ") && position + 24 <= in.limit()
                        && in.getShort(position + 8) == 1 && in.getShort(position + 22) == 16) {
                    channels = in.getShort(position + 10);
                    sampleRate = in.getInt(position + 12);
                } else if (chunkId(in, position).equals("data")) {
                    dataStart = position + 8;
                    // Clamped to the bytes present, so a truncated file is read up to its end
                    // instead of past it.
                    dataSize = (int) Math.min(size, in.limit() - dataStart);
                }
                // Chunks are padded to even length, so an odd size skips one more byte: a 7-byte
                // chunk at 12 moves position to 12 + 8 + 7 + 1 = 28. Clamping to the limit keeps
                // the int cast in range and ends the loop.
                position = (int) Math.min(in.limit(), position + 8 + size + (size & 1));
            }
            if (channels < 1 || sampleRate < 1 || dataStart < 0) {
                throw new VoiceFileException("No 16-bit PCM samples in " + inputPath);
            }

            // Only whole frames are kept: with 2 channels and 10 data bytes, frames = 10 / 2 / 2 =
            // 2, and the trailing sample is dropped.
            int frames = dataSize / 2 / channels;
            ByteBuffer out = ByteBuffer.allocate(HEADER_SIZE + frames * channels * 2).order(ByteOrder.LITTLE_ENDIAN);
            out.put(wavHeader(sampleRate, channels, frames * channels * 2));
            double[] samples = new double[frames];
            double[] shifted = new double[frames];
            for (int channel = 0; channel < channels; channel++) {
                for (int i = 0; i < frames; i++) {
                    // Sample i of channel c sits at byte dataStart + (i * channels + c) * 2;
                    // dividing by 32768 maps -32768..32767 onto -1 up to just under 1.
                    samples[i] = in.getShort(dataStart + (i * channels + channel) * 2) / 32768.0;
                }
                // A new shifter for each channel, since PitchUpDown keeps state between calls and
                // one channel must not feed the next.
                PitchUpDown pitch = new PitchUpDown(FRAME_SIZE);
                pitch.setSampleRate(sampleRate);
                // effect is expected in 1..21 and indexes the table at effect - 1; choice 5 gives
                // 0.65.
                pitch.setPitchUpDown(EFFECT_RATIOS[effect - 1]);
                pitch.voicePitchUpDown(samples, shifted, 0, frames);
                for (int i = 0; i < frames; i++) {
                    long sample = Math.round(shifted[i] * 32768);
                    // Scales back by 32768 and clamps, because the shift can push values past full
                    // scale: 1.01 rounds to 33096 and is stored as 32767.
                    out.putShort(HEADER_SIZE + (i * channels + channel) * 2, (short) Math.max(-32768, Math.min(32767, sample)));
                }
            }
            // The output file is created only after every channel has been converted, so input
            // that fails to read or parse leaves no file.
            try (FileOutputStream file = new FileOutputStream(outputPath)) {
                file.write(out.array());
            } catch (IOException e) {
                throw new VoiceFileException("Cannot write " + outputPath, e);
            }
        } catch (VoiceFileException e) {
            Log.e(TAG, "Voice not converted", e);
        }
    }

    /**
     * The 44-byte header of a 16-bit PCM WAV that holds dataSize bytes of samples.
     */
    static byte[] wavHeader(int sampleRate, int channels, int dataSize) {
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size 36 + dataSize counts everything after its own field: 4 bytes of "WAVE",
        // the 24-byte fmt chunk and the 8-byte data chunk header. The byte rate is sampleRate ×
        // channels × 2 and the block align is channels × 2, so 44100 Hz mono gives 88200 and 2.
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        return header.array();
    }

    private static String chunkId(ByteBuffer wav, int position) {
        // Reads the bytes straight from the backing array at an absolute position, ignoring the
        // buffer's own position.
        return new String(wav.array(), position, 4, StandardCharsets.US_ASCII);
    }

    private static byte[] readFile(String path) throws VoiceFileException {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            // The cast assumes the file fits in an int-sized array.
            byte[] content = new byte[(int) file.length()];
            file.readFully(content);
            return content;
        } catch (IOException e) {
            throw new VoiceFileException("Cannot read " + path, e);
        }
    }
}

/*
 * Captures microphone audio straight into a WAV file. Calls must come in the order setOutputFile,
 * prepare, start, stop, release. prepare opens the file and writes a header whose data size is
 * still zero. start launches a thread that appends each buffer read from AudioRecord and counts
 * the bytes in dataSize. stop ends that loop, waits for the thread, then rewrites the header with
 * the final count. The volatile recording flag lets the reader thread see the write made by stop.
 */
package com.brisalia.android.resources;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone as 16-bit mono PCM at 44100 Hz into a WAV file, read on a background
 * thread. The header's sizes are filled in when the recording stops.
 */
public class VoiceChangerRecord {

    private static final String TAG = "VoiceChangerRecord";
    private static final int SAMPLE_RATE = 44100;

    private String outputPath;
    private AudioRecord audioRecord;
    private byte[] buffer;
    private RandomAccessFile output;
    private Thread reader;
    private volatile boolean recording;
    /**
     * Written only by the reader thread; stop reads it after join, which makes the thread's writes
     * visible.
     */
    private int dataSize;

    /**
     * A new recorder each time. Only the uncompressed WAV recording (true), which VoiceFile reads,
     * is made.
     */
    public static VoiceChangerRecord getInstanse(boolean uncompressed) {
        return new VoiceChangerRecord();
    }

    public void setOutputFile(String path) {
        outputPath = path;
    }

    public void prepare() {
        // The smallest buffer AudioRecord accepts for this format; each read fills at most that
        // many bytes.
        buffer = new byte[AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)];
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, buffer.length);
        try {
            output = new RandomAccessFile(outputPath, "rw");
            // Truncates an older file at the path, so bytes from a longer earlier recording cannot
            // trail the new samples.
            output.setLength(0);
            output.write(VoiceFile.wavHeader(SAMPLE_RATE, 1, 0));
        } catch (IOException e) {
            Log.e(TAG, "Cannot write " + outputPath, e);
        }
    }

    public void start() {
        recording = true;
        audioRecord.startRecording();
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readAudio();
            }
        });
        reader.start();
    }

    private void readAudio() {
        try {
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // A zero count, or a negative error code from read, writes nothing and leaves
                // dataSize unchanged.
                if (read > 0) {
                    output.write(buffer, 0, read);
                    dataSize += read;
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot write " + outputPath, e);
        }
    }

    public void stop() {
        recording = false;
        audioRecord.stop();
        try {
            // Joining before the seek makes sure the last buffer has been appended and dataSize is
            // final; otherwise the reader could still be writing after the header is rewritten.
            reader.join();
            output.seek(0);
            output.write(VoiceFile.wavHeader(SAMPLE_RATE, 1, dataSize));
            output.close();
        } catch (IOException | InterruptedException e) {
            Log.e(TAG, "Cannot finish " + outputPath, e);
        }
    }

    public void release() {
        audioRecord.release();
    }
}

package com.brisalia.android.resources;

import java.util.Arrays;

/**
 * Phase-vocoder pitch shifter. All buffers are sized from maxFrameSize, so fftFrameSize must never
 * exceed it, and phase and overlap state carry over from one call to the next.
 */
public class PitchUpDown {
    private float sampleRate = 44100; // [Hz]
    private int fftFrameSize = 1024; // assumed to be a power of two
    private int oversampling = 32;   // assumed to be a power of two
    private float pitchShift = 1.0f;      // [ratio]
    private int gRover = 0;

    private int maxFrameLength;
    float[] inFifo;
    float[] outFifo;

    float[] fftWorkspace;

    float[] lastPhase;
    float[] sumPhase;
    float[] outputAccumulator;
    float[] analysisFrequency;
    float[] analysisMagnitude;
    float[] synthesisFrequency;
    float[] synthesisMagnitude;

    public PitchUpDown(int maxFrameSize) {
        maxFrameLength = maxFrameSize;
        inFifo = new float[maxFrameLength];

        outFifo = new float[maxFrameLength];

        // Interleaved re,im pairs, hence twice the frame length.
        fftWorkspace = new float[maxFrameLength * 2];

        lastPhase = new float[maxFrameLength / 2 + 1];
        sumPhase = new float[maxFrameLength / 2 + 1];

        // Twice the frame length because the shift after synthesis reads fftFrameSize values
        // starting stepSize in.
        outputAccumulator = new float[maxFrameLength * 2];

        analysisFrequency = new float[maxFrameLength];
        analysisMagnitude = new float[maxFrameLength];
        synthesisFrequency = new float[maxFrameLength];
        synthesisMagnitude = new float[maxFrameLength];

    }

    public int getMaxFrameLength() {
        return maxFrameLength;
    }

    public int getSampleRate() {
        return (int) sampleRate;
    }

    /**
     * The setters share the processing lock, so a new value takes effect between calls, never
     * partway through a frame.
     */
    public synchronized void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getFftFrameSize() {
        return fftFrameSize;
    }

    public synchronized void setFftFrameSize(int fftFrameSize) {
        this.fftFrameSize = fftFrameSize;
    }

    public int getOversampling() {
        return oversampling;
    }

    public synchronized void setOversampling(int oversampling) {
        this.oversampling = oversampling;
    }

    public double getPitchUpDown() {
        return pitchShift;
    }

    public void setPitchUpDown(double pitchShift) {
        this.pitchShift = (float) pitchShift;
    }

    public synchronized void voicePitchUpDown(double[] indata, double[] outdata, int offset, int numSampsToProcess) {
        // set up some handy variables
        int fftFrameSize2 = fftFrameSize / 2;
        // With the defaults: 1024 / 32 = 32-sample hop, 44100 / 1024 ≈ 43.07 Hz per bin, and expct
        // = 2π·32/1024 = π/16 rad per bin per hop.
        int stepSize = fftFrameSize / oversampling;
        double freqPerBin = sampleRate / (double) fftFrameSize;
        double expct = 2.0 * Math.PI * stepSize / fftFrameSize;
        // 1024 - 32 = 992: output lags input by this many samples.
        int inFifoLatency = fftFrameSize - stepSize;

        if (gRover == 0)
            gRover = inFifoLatency;

        // main processing loop
        for (int i = 0; i < numSampsToProcess; i++) {
            // As long as we have not yet collected enough data just read in
            inFifo[gRover] = (float) indata[i + offset];

            // Output is read from the synthesized FIFO at the same position, shifted back by the
            // latency.
            outdata[i + offset] = outFifo[gRover - inFifoLatency];
            gRover++;

            // now we have enough data for processing
            if (gRover >= fftFrameSize) {
                gRover = inFifoLatency;

                // do windowing and re,im interleave
                for (int k = 0; k < fftFrameSize; k++) {
                    // Hann window, 0 at k = 0 and 1 at mid-frame.
                    double window = -.5 * Math.cos(2.0 * Math.PI * k / fftFrameSize) + .5;
                    fftWorkspace[k * 2] = (float) (inFifo[k] * window);
                    fftWorkspace[k * 2 + 1] = 0.0f;
                }


                // ***************** ANALYSIS *******************
                // do transform
                fft(fftWorkspace, fftFrameSize, -1);

                // this is the analysis step
                for (int k = 0; k <= fftFrameSize2; k++) {
                    // de-interlace FFT buffer
                    double real = fftWorkspace[k * 2];
                    double imag = fftWorkspace[k * 2 + 1];

                    // compute magnitude and phase
                    double magn = 2.0 * Math.sqrt(real * real + imag * imag);
                    double phase = Math.atan2(imag, real);

                    // compute phase difference
                    double tmp = phase - lastPhase[k];
                    // Kept per bin so the next frame, even in a later call, can take the phase
                    // difference.
                    lastPhase[k] = (float) phase;

                    // subtract expected phase difference
                    tmp -= k * expct;

                    // map delta phase into +/- Pi interval
                    int qpd = (int) (tmp / Math.PI);
                    // Rounds qpd to an even multiple so subtracting π·qpd folds the phase into ±π.
                    if (qpd >= 0)
                        qpd += qpd & 1;
                    else
                        qpd -= qpd & 1;
                    tmp -= Math.PI * qpd;

                    // get deviation from bin frequency from the +/- Pi interval
                    tmp = oversampling * tmp / (2.0 * Math.PI);

                    // compute the k-th partials' true frequency
                    tmp = k * freqPerBin + tmp * freqPerBin;

                    // store magnitude and true frequency in analysis arrays
                    analysisMagnitude[k] = (float) magn;
                    analysisFrequency[k] = (float) tmp;

                }

                // ***************** PROCESSING *******************
                // this does the actual pitch shifting
                Arrays.fill(synthesisMagnitude, 0f);
                for (int k = 0; k <= fftFrameSize2; k++) {
                    // Bin k moves to floor(k·pitchShift); at 1.5, k = 3 lands on 4. Targets above
                    // Nyquist are dropped; when several bins collide their magnitudes add and the
                    // last frequency wins.
                    int index = (int) (k * pitchShift);
                    if (index <= fftFrameSize2) {
                        synthesisMagnitude[index] += analysisMagnitude[k];
                        synthesisFrequency[index] = analysisFrequency[k] * pitchShift;
                    }
                }
                // ***************** SYNTHESIS *******************
                // this is the synthesis step
                for (int k = 0; k <= fftFrameSize2; k++) {
                    // get magnitude and true frequency from synthesis arrays
                    double magn = synthesisMagnitude[k];
                    double tmp = synthesisFrequency[k];

                    // subtract bin mid frequency
                    tmp -= k * freqPerBin;

                    // get bin deviation from freq deviation
                    tmp /= freqPerBin;

                    // take osamp into account
                    tmp = 2.0 * Math.PI * tmp / oversampling;

                    // add the overlap phase advance back in
                    tmp += k * expct;

                    // accumulate delta phase to get bin phase
                    sumPhase[k] += tmp;
                    // Running phase, summed across all frames since construction.
                    double phase = sumPhase[k];

                    // get real and imag part and re-interleave
                    fftWorkspace[k * 2] = (float) (magn * Math.cos(phase));
                    fftWorkspace[k * 2 + 1] = (float) (magn * Math.sin(phase));
                }

                // zero negative frequencies
                for (int k = fftFrameSize + 2; k < 2 * fftFrameSize; k++)
                    fftWorkspace[k] = 0.0f;

                // do inverse transform
                fft(fftWorkspace, fftFrameSize, 1);

                // do windowing and add to output accumulator
                for (int k = 0; k < fftFrameSize; k++) {
                    double window = -.5 * Math.cos(2.0 * Math.PI * k / fftFrameSize) + .5;
                    // The FFT is unscaled, so 2 / (N/2 · oversampling) undoes transform gain and
                    // window overlap.
                    outputAccumulator[k] += 2.0 * window * fftWorkspace[k * 2] / (fftFrameSize2 * oversampling);
                }

                // shift accumulator
                for (int k = 0; k < stepSize; k++)
                    outFifo[k] = outputAccumulator[k];
                // Shifts the accumulator by one hop; the range past the frame is never added to,
                // so it brings zeros into the tail.
                System.arraycopy(outputAccumulator, stepSize, outputAccumulator, 0, fftFrameSize);

                // move input FIFO
                for (int k = 0; k < inFifoLatency; k++)
                    inFifo[k] = inFifo[k + stepSize];

            }
        }
    }

    /*
        FFT routine. Sign = -1 is FFT, 1 is iFFT
        (simplified: no scaling)
    */

    void fft(float[] fftBuffer, int fftFrameSize, int sign) {
        // bit-reversal reordering of the interleaved re,im data
        for (int i = 2; i < 2 * fftFrameSize - 2; i += 2) {
            // j becomes the bit-reversed index of pair i; this only pairs up correctly when the
            // frame size is a power of two.
            int j = 0;
            for (int bitm = 2; bitm < 2 * fftFrameSize; bitm <<= 1) {
                if ((i & bitm) != 0)
                    j++;
                j <<= 1;
            }
            if (i < j) {
                float temp = fftBuffer[i];
                fftBuffer[i] = fftBuffer[j];
                fftBuffer[j] = temp;
                temp = fftBuffer[i + 1];
                fftBuffer[i + 1] = fftBuffer[j + 1];
                fftBuffer[j + 1] = temp;
            }
        }
        // Number of butterfly stages, log2 of the frame size rounded (1024 → 10).
        int max = (int) (Math.log(fftFrameSize) / Math.log(2.0) + .5);
        for (int k = 0, le = 2; k < max; k++) {
            // le counts floats, so it doubles 4, 8, … up to 2·N.
            le <<= 1;
            int le2 = le >> 1;
            float ur = 1.0f;
            float ui = 0.0f;
            // Twiddle step π / (le2/2); the first stage uses π.
            float arg = (float) (Math.PI / (le2 >> 1));
            float wr = (float) Math.cos(arg);
            float wi = (float) (sign * Math.sin(arg));
            for (int j = 0; j < le2; j += 2) {
                int p1r = j;
                int p1i = p1r + 1;
                int p2r = p1r + le2;
                int p2i = p2r + 1;
                for (int i = j; i < 2 * fftFrameSize; i += le) {
                    float tr = fftBuffer[p2r] * ur - fftBuffer[p2i] * ui;
                    float ti = fftBuffer[p2r] * ui + fftBuffer[p2i] * ur;
                    fftBuffer[p2r] = fftBuffer[p1r] - tr;
                    fftBuffer[p2i] = fftBuffer[p1i] - ti;
                    fftBuffer[p1r] += tr;
                    fftBuffer[p1i] += ti;
                    p1r += le;
                    p1i += le;
                    p2r += le;
                    p2i += le;
                }
                float tr = ur * wr - ui * wi;
                ui = ur * wi + ui * wr;
                ur = tr;
            }
        }
    }

}

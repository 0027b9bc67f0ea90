/*
 * Extends Robolectric's MediaRecorder shadow. start() notes the uptime, and stop() writes a WAV
 * file to the output path, sized by the elapsed time with a floor of three seconds. The samples
 * are a 220 Hz sine wave whose amplitude follows voice(). getMaxAmplitude reads the same function,
 * so a level the app checks matches what the file contains. The recording state that stop() and
 * getMaxAmplitude test is kept by the superclass.
 */
package com.evsatia.client.testing;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Stand-in for the phone's microphone, which Robolectric does not have: a recording writes its
 * file on stop(), as a phone's recorder does, with the sound of a voice speaking in short bursts
 * (16-bit PCM in a WAV frame) for as long as it ran, at least three seconds. stop() without a running
 * recording throws as on a phone, and getMaxAmplitude() gives the level of the voice at that moment.
 */
@Implements(MediaRecorder.class)
public class ShadowPhoneMediaRecorder extends ShadowMediaRecorder {

    /**
     * Samples a second. It sets both the header's rate and the conversion between sample index and
     * milliseconds.
     */
    private static final int RATE = 16000;

    private long startedAt;

    @Implementation
    @Override
    protected void start() {
        super.start();
        // Read from the looper's uptime clock, so idling the looper lengthens the recording.
        startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        // Checked before the superclass stops, so a second stop, or one without a start, throws.
        if (getState() != STATE_RECORDING) throw new IllegalStateException("stop() called while not recording");
        super.stop();
        // The elapsed milliseconds, floored at 3000, times 16 samples a millisecond. So 1,200 ms
        // gives 48,000 samples, and 5,000 ms gives 80,000.
        int samples = (int) (Math.max(3000, SystemClock.uptimeMillis() - startedAt) * RATE / 1000);
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        // A 44-byte RIFF/WAVE header: format 1 (PCM), one channel, 16000 Hz, byte rate 32000,
        // block align 2 and 16 bits, then a data chunk of two bytes a sample. The RIFF size is 36
        // plus that data size.
        wav.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(2 * RATE).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        // Sample i falls at i*1000/16000 ms. For example, i=4000 is at 250 ms, where voice gives
        // 8000, so the wave swings up to about ±8000; between 300 and 499 ms it stays within ±40.
        for (int i = 0; i < samples; i++) wav.putShort((short) (voice(i * 1000L / RATE) * Math.sin(2 * Math.PI * 220 * i / RATE)));
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(wav.array());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Implementation
    protected int getMaxAmplitude() {
        // Zero unless recording. Otherwise the voice level at the current elapsed time, either
        // 8000 or 40.
        return getState() == STATE_RECORDING ? voice(SystemClock.uptimeMillis() - startedAt) : 0;
    }

    /** The voice's loudness at this many milliseconds in: a word every half second, a breath between. */
    private static int voice(long millis) {
        // For example, 650 ms gives 650 % 500 = 150, which is under 300, so 8000; 800 ms gives
        // 300, so 40.
        return millis % 500 < 300 ? 8000 : 40;
    }
}

/*
 * Replaces CameraView's open, record and close calls with a small state machine over three fields.
 * open() sets opened, and takeVideo(file) needs that, then keeps the file and the start time.
 * stopVideo() writes a file sized by the elapsed uptime, fills a VideoResult from the view's own
 * settings and reports it. close() stops any recording before it reports the close. Every report
 * reaches the app's listeners by calling, through reflection, the methods of the view's private
 * mCameraCallbacks object.
 */
package com.evsatia.client.testing;

import android.os.SystemClock;

import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the phone's camera behind CameraView, which Robolectric does not have: the camera
 * engine is never started. open() opens the camera once its permissions are granted, takeVideo(file)
 * starts a recording, and stopVideo(), or close() while recording, writes the file (a 1280x720
 * recording of 30 frames a second for as long as it ran) and reports it. Every report goes to the
 * app's CameraListeners through the view's own callbacks, on the main thread, as the library's do.
 */
@Implements(CameraView.class)
public class ShadowPhoneCameraView extends ShadowViewGroup {

    /**
     * Bytes written for each frame, so a file holds frames times 2048 bytes. One second at 30
     * frames gives 61,440 bytes.
     */
    private static final int FRAME_BYTES = 2048;

    /**
     * The real CameraView behind this shadow. Its getters supply the facing, audio and codecs of
     * the result, and its callbacks object receives every report.
     */
    @RealObject private CameraView view;

    private boolean opened;
    /**
     * Non-null exactly while a recording runs. It serves both as the isTakingVideo answer and as
     * the file that stopVideo writes.
     */
    private File recording;
    /**
     * Uptime in milliseconds when takeVideo began. stopVideo reads it to size the file.
     */
    private long startedAt;

    @Implementation
    protected void open() {
        // The library's own check: the manifest's permissions, and a request for those not granted.
        if (opened || !(boolean) ReflectionHelpers.callInstanceMethod(view, "checkPermissions", ClassParameter.from(Audio.class, view.getAudio()))) return;
        // Set before the dispatch, so a listener that calls takeVideo from its open callback is
        // not turned away.
        opened = true;
        // Listeners receive an anonymous CameraOptions subclass that overrides nothing.
        dispatch("dispatchOnCameraOpened", ClassParameter.from(CameraOptions.class, new CameraOptions() { }));
    }

    @Implementation
    protected boolean isOpened() {
        return opened;
    }

    @Implementation
    protected void takeVideo(File file) {
        // Before open, or during a recording, the call is ignored without a report. The first file
        // stays the target.
        if (!opened || recording != null) return;
        recording = file;
        // SystemClock uptime follows Robolectric's looper clock, so idling the main looper decides
        // how long the recording appears to run.
        startedAt = SystemClock.uptimeMillis();
        dispatch("dispatchOnVideoRecordingStart");
    }

    @Implementation
    protected boolean isTakingVideo() {
        return recording != null;
    }

    @Implementation
    protected void stopVideo() {
        // With no recording running, the method writes and reports nothing, so close may call it
        // unconditionally.
        if (recording == null) return;
        // Elapsed milliseconds times 30 frames a second, at least one frame. For example, 2,000 ms
        // gives 60 frames (122,880 bytes), and 10 ms gives 0, which is raised to 1.
        long frames = Math.max(1, (SystemClock.uptimeMillis() - startedAt) * 30 / 1000);
        byte[] video = new byte[(int) (frames * FRAME_BYTES)];
        // Each byte mixes its frame index with its position modulo 251, so the content varies
        // within and across frames.
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i / FRAME_BYTES + i % 251);
        try {
            // A write failure surfaces unchecked before recording is cleared, so isTakingVideo
            // then still answers true.
            Files.write(recording.toPath(), video);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Built through ReflectionHelpers, which reaches a constructor whatever its access, and
        // then filled field by field.
        VideoResult.Stub result = ReflectionHelpers.callConstructor(VideoResult.Stub.class);
        result.file = recording;
        result.size = new Size(1280, 720);
        result.facing = view.getFacing();
        result.audio = view.getAudio();
        result.videoCodec = view.getVideoCodec();
        result.audioCodec = view.getAudioCodec();
        result.endReason = VideoResult.REASON_USER;
        result.videoFrameRate = 30;
        // Cleared before the callbacks, so a listener sees isTakingVideo false and may start the
        // next recording from its video-taken callback.
        recording = null;
        dispatch("dispatchOnVideoRecordingEnd");
        // The end of recording is reported before the finished video, in that order.
        dispatch("dispatchOnVideoTaken", ClassParameter.from(VideoResult.Stub.class, result));
    }

    @Implementation
    protected void close() {
        // Stopping first means a running recording is written and reported before the close event.
        // When the camera was never opened, only this stop runs.
        stopVideo();
        if (opened) {
            opened = false;
            dispatch("dispatchOnCameraClosed");
        }
    }

    private void dispatch(String callback, ClassParameter<?>... arguments) {
        // Looked up on every dispatch, and each callback method is then called by its name with
        // the given typed arguments.
        Object callbacks = ReflectionHelpers.getField(view, "mCameraCallbacks");
        ReflectionHelpers.callInstanceMethod(callbacks, callback, arguments);
    }
}

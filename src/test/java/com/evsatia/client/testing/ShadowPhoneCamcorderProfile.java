/*
 * Replaces CamcorderProfile.get under Robolectric. Two quality constants map to one fixed
 * 1280x720, 30-frame profile built by the superclass's createProfile, and every other quality gets
 * null.
 */
package com.evsatia.client.testing;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamcorderProfile;

/**
 * Stand-in for the recording profiles of the phone's back camera, which Robolectric does not have:
 * its best quality records 1280x720 at 30 frames a second, as the camera stand-in does.
 */
@Implements(CamcorderProfile.class)
public class ShadowPhoneCamcorderProfile extends ShadowCamcorderProfile {

    @Implementation
    protected static CamcorderProfile get(int quality) {
        // QUALITY_HIGH and QUALITY_720P give the same profile: MPEG-4 with H.264 at 5,000,000 bits
        // a second and 30 frames a second, 1280x720, and AAC audio at 96,000 bits, 44,100 Hz and
        // one channel. Any other quality, 1080p for example, gets null, so a caller must handle
        // that.
        return quality == CamcorderProfile.QUALITY_HIGH || quality == CamcorderProfile.QUALITY_720P
                ? createProfile(30, CamcorderProfile.QUALITY_720P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                        5_000_000, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 96_000, 44_100, 1)
                : null;
    }
}

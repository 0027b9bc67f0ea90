/*
 * Recording lifecycle events; each constant carries a fixed label that spells its own name in
 * camel case, without underscores.
 */
package com.evsatia.client.recording

enum class RecordingEvent(val label: String) {
    START_RECORDING_VIDEO("StartRecordingVideo"),
    START_RECORDING_AUDIO("StartRecordingAudio"),
    VIDEO_FILE_SAVED("VideoFileSaved"),
    AUDIO_FILE_SAVED("AudioFileSaved"),
    SUBMIT_PRE_RECORDED_VIDEO("SubmitPreRecordedVideo"),
    SUBMIT_VIDEO("SubmitVideo"),
    RE_RECORD_QUESTION("ReRecordQuestion"),
    LEFT_QUESTION_WITHOUT_SAVING_VIDEO("LeftQuestionWithoutSavingVideo")
}

/*
 * getVideoFilePath builds paths and also records the folder in file-level state, so
 * clearVideoDirectory has an effect only after that function has run in the process. @file:JvmName
 * fixes the Java class name.
 */
@file:JvmName("VideoFileUtilsKt")

package com.evsatia.client.util

import android.content.Context
import com.evsatia.client.model.video.Question
import java.io.File

/**
 * The folder that holds the recorded answers, remembered by getVideoFilePath so that
 * clearVideoDirectory (called at logout, without a context) can empty it.
 */
private var videoDirectory: File? = null

/**
 * The file for a question's recorded answer: one file per question id in the app's external
 * "videos" folder. The file itself is not created here.
 */
fun getVideoFilePath(context: Context, question: Question): String {
    val directory = File(context.getExternalFilesDir(null), "videos")
    directory.mkdirs()
    videoDirectory = directory
    // A question with id 12 maps to videos/12.mp4, so a second recording of the same question
    // reuses that path.
    return File(directory, "${question.id}.mp4").absolutePath
}

fun deleteFile(path: String?): Boolean {
    // False for a null path, and also for a file that could not be deleted.
    return path != null && File(path).delete()
}

/**
 * Deletes every recorded answer. Does nothing while no path has been asked for in this process.
 */
fun clearVideoDirectory() {
    // Deletes the entries directly inside the folder but not the folder itself. listFiles gives
    // null if the folder is gone, and then nothing happens.
    videoDirectory?.listFiles()?.forEach { it.delete() }
}

/*
 * Streams a file as an OkHttp request body in 2048-byte chunks and reports the upload percentage.
 * writeTo posts one ProgressUpdater per chunk to a Handler on the main looper. The listener
 * therefore runs on the UI thread while the bytes are written on the caller's thread.
 */
package com.evsatia.client.presentation.video.cameraHelperClasses

import android.os.Handler
import android.os.Looper
import okhttp3.RequestBody
import okhttp3.MediaType
import java.io.File
import java.io.FileInputStream
import okio.BufferedSink

/**
 * Request body that reports upload progress to a [ProgressListener].
 */
class ProgressRequestBody(private val file : File, path: String, private val callback: ProgressListener, private val contentType: String) : RequestBody() {

    companion object {
        private val bufferSize = 2048
    }

    override fun contentLength() = file.length()

    override fun contentType(): MediaType? {
        return MediaType.parse(contentType)
    }

    override fun writeTo(sink: BufferedSink) {
        var uploaded: Long = 0
        val fileLength = file.length()
        val buffer: ByteArray = ByteArray(bufferSize)
        FileInputStream(file).use { inString ->
            var read = inString.read(buffer)

            val handler = Handler(Looper.getMainLooper())
            while (read != -1) {
                // Progress is posted before this chunk's bytes are counted, so a 4096-byte file
                // posts 0 and then 50.
                val progress = ProgressUpdater(uploaded, fileLength, callback)
                handler.post(progress)

                uploaded += read
                sink.write(buffer, 0, read)
                read = inString.read(buffer)
            }
        }
    }

    interface ProgressListener {
        fun onProgress(percentage: Int)
    }

    class ProgressUpdater(private val uploaded: Long, private val total: Long, private val listener: ProgressListener) : Runnable {
        override fun run() {
            // Multiplying by 100 before dividing keeps integer precision: 1000 of 3000 bytes gives
            // 100000 / 3000 = 33.
            listener.onProgress((100 * uploaded / total).toInt())
        }
    }
}

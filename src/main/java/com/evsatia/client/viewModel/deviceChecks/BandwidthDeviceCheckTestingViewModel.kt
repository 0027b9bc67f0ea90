/*
 * Measures upload bandwidth by writing a temporary filler file of about the session's buffer size
 * and posting it as a multipart part through the injected API. runBandwidthCheck drives
 * generateAndUploadJunk, stores PASS or FAIL as checkModel's status and then signals completion
 * through getPassed. filesDir must be assigned before a check runs, since the temporary file is
 * created there.
 */
package com.evsatia.client.viewModel.deviceChecks

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.Log
import com.evsatia.client.quiz.status.CheckStatus
import com.evsatia.client.quiz.status.LogoutApi
import com.evsatia.client.quiz.status.SessionState
import com.evsatia.client.util.RxUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.nio.charset.Charset
import javax.inject.Inject

class BandwidthDeviceCheckTestingViewModel @Inject internal constructor(var checkModel: SessionState, private var bandwidthApi: LogoutApi): ViewModel() {
    companion object {
        /**
         * Turns any error in the upload stream into a false result, so the check reports a failure
         * instead of ending with an error.
         */
        private object FalseOnError : Function<Throwable, Boolean> {
            override fun apply(t: Throwable): Boolean {
                return false
            }
        }
    }

    lateinit var filesDir: File

    private val tag = "BW_DC_TESTING_VIEWMODEL"

    /*
     * LiveData emits a notification whenever the bandwidth check has finished.
     */
    private var passed = MutableLiveData<Boolean>()
    val getPassed: LiveData<Boolean>
        get() = passed

    init {
        MutableLiveData<Boolean>()
    }


    /**
     * Method to create a junk file and upload the file for the bandwidth test
     *
     */
    private fun generateAndUploadJunk(): Observable<Boolean> {
        val userId = checkModel.getCurrentUserId()
        val questionSet = checkModel.sessionId

        Log.i(tag, "Generating junk file.")

        // Chunk length in characters, one per KiB of buffer; a bufferBytes of 1,048,576 gives
        // 1024.
        val kbSize = (checkModel.bufferBytes / 1024).toInt()
        val junkCharArray = CharArray(kbSize)

        run {
            var i = 0
            while (i < kbSize) {
                junkCharArray[i] = 'a'
                i++
            }
        }

        // createTempFile already creates the file; it is deleted and recreated empty before
        // filling.
        val file = File.createTempFile("upload", "", filesDir)
        val metFileSize = checkModel.bufferBytes / junkCharArray.size
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        file.deleteOnExit()

        // Each append writes contentToString's "[a, a, ...]" form, 3072 ASCII bytes for 1024
        // chars, so a 1,048,576-byte buffer takes 342 appends and ends at 1,050,624 bytes; the
        // file can exceed the buffer by up to one chunk.
        while (file.length() < checkModel.bufferBytes) {
            file.appendText(junkCharArray.contentToString(), Charset.defaultCharset())
        }

        Log.i(tag, "File created, starting request type creation. File size: ${(file.length() / 1024) / 1024}")
        val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.create(fileBody)

        Log.i(tag, "Making request with user ID: $userId and question set: $questionSet")
        // Each upload result with an error becomes false and each success becomes true.
        val response = RxUtils.fromRetrofitResult(bandwidthApi.logout(checkModel.deviceChecksUserConfig.buildUploadUrl(questionSet, userId), part)).
            //Flat map over result of HTTP request
            concatMap { it ->
                when(it.hasError()) {
                    true -> {
                        Log.e(tag, "Error during file upload: ${it.error.toString()}")
                        Observable.just(false)
                    }
                    false -> {
                        Observable.just(true)
                    }
            }
        }.
        //In case of exception, just return false
        onErrorReturn(FalseOnError)

        return response
    }

    /**
     * Runs the bandwidth check and updates the check status.
     */
    fun runBandwidthCheck() : Single<Boolean> {
        // Deferring means no file is written and no request is made until the Single is
        // subscribed.
        return Single.defer {
            generateAndUploadJunk().concatMap{it ->
                if(it) {
                    checkModel.status = CheckStatus.PASS
                    Log.i(tag, "PASSED")
                } else if (!it) {
                    checkModel.status = CheckStatus.FAIL
                    Log.i(tag, "FAILED")
                }

                // setValue must run on the main thread; it emits true after both a pass and a
                // fail, as a finished signal.
                this.passed.setValue(true)

                // single(false) gives false only when the upload stream completes without an item,
                // and fails if the stream emits more than one.
                Observable.just(true)
            }.single(false)
        }
    }
}

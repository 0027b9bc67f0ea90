/*
 * Retrofit endpoint that POSTs quiz answers as multipart to a full URL chosen by the caller. It
 * sends an API key header, user and question set ids as parts, and an answers file part. The
 * response is parsed into SnrResponse.
 */
package com.evsatia.client.auth

import com.evsatia.client.skills.SnrResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Url
import retrofit2.http.POST

interface SessionApi {
    @POST
    @Multipart
    fun postAnswers(
            @Header("x-api-key") key: String,
            @Url url: String,
            @Part("user_id") userId: RequestBody,
            @Part("question_set_id") questionSetId: RequestBody,
            @Part answers: MultipartBody.Part
    ): Call<SnrResponse>
}

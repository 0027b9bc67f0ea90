/*
 * Retrofit endpoint that PUTs one multipart part to a caller-given URL and discards any response
 * body.
 */
package com.evsatia.client.quiz.status

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Url
import retrofit2.http.PUT

interface LogoutApi {
    @PUT
    @Multipart
    fun logout(@Url url: String, @Part body: MultipartBody.Part): Call<Void>
}

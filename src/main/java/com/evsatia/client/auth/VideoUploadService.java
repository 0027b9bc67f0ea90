/*
 * Uploads a file with an HTTP PUT to an absolute URL given per call, which replaces the base URL.
 * The content type is fixed to video/mp4.
 */
package com.evsatia.client.auth;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface VideoUploadService {
    @Headers("Content-Type: video/mp4")
    @PUT
    Call<Void> uploadVideo(@Url String url, @Body RequestBody file);
}

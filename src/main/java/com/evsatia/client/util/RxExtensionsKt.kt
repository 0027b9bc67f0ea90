package com.evsatia.client.util

import io.reactivex.Observable
import retrofit2.Call

/**
 * RxUtils.fromRetrofitResult in extension form: failures arrive as failed Results, never as onError.
 */
fun <T> Call<T>.fromRetrofitResult(): Observable<Result<T>> = RxUtils.fromRetrofitResult(this)

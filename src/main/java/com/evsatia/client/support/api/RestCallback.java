/*
 * Splits Retrofit's onResponse by HTTP status: a 2xx response is logged and sent to onSuccess, and
 * any other status goes to onError. onFailure, which Retrofit calls for network or conversion
 * failures, is left to subclasses.
 */
package com.evsatia.client.support.api;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Generic implementation of Retrofit's Callback interface
 */
public abstract class RestCallback<T> implements Callback<T> {
  @Override
  public void onResponse(Call<T> call, Response<T> response) {
    if (response.isSuccessful()) {
      Log.i("[RESTCallback SUCCESS]", "SUCCESS");
      onSuccess(response);
    } else {
      Log.e("[RESTCallback ERROR]", "ERROR");
      onError(response);
    }
  }

  public abstract void onSuccess(Response<T> response);

  public abstract void onError(Response<T> response);

}

/*
 * Bridges a Retrofit Call to a Bolts Task: toTask enqueues the call with a fresh instance as the
 * callback and returns that instance's task. The task completes with the response body on 2xx and
 * with a RetroError carrying the HTTP status otherwise. It completes with an EvsatiaException of
 * code -1 when the call fails before any response arrives.
 */
package com.evsatia.client.support.api;

import android.util.Log;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.evsatia.client.exceptions.EvsatiaException;

import retrofit2.Call;
import retrofit2.Response;

public class RetrofitToTask<Type> extends RestCallback<Type> {

  private final TaskCompletionSource<Type> source = new TaskCompletionSource<>();

  public Task<Type> getTask() {
    return source.getTask();
  }

  @Override
  public void onSuccess(Response<Type> response) {
    source.setResult(response.body());
  }

  @Override
  public void onError(Response<Type> response) {
    source.setError(new RetroError(response));
  }

  @Override
  public void onFailure(Call<Type> call, Throwable t) {
    Log.e("RetrofitToTask", "error", t);
    source.setError(new EvsatiaException(-1));
  }

  public static <Type> Task<Type> toTask(Call<Type> call) {
    RetrofitToTask<Type> task = new RetrofitToTask<>();
    call.enqueue(task);
    return task.getTask();
  }

  public static class RetroError extends EvsatiaException {

    public RetroError(Response response) {
      super(response.code());
    }
  }

}

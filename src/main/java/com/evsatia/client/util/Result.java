package com.evsatia.client.util;

/**
 * Holds either a value or the error that kept it from being produced.
 */
public class Result<T> {
    public T value;
    public Throwable error;

    public Result(T value) {
        this.value = value;
    }

    public Result(Throwable error) {
        this.error = error;
    }

    public static <T> Result<T> success(T value) {
        return new Result<T>(value);
    }

    public static <T> Result<T> failure(Throwable error) {
        return new Result<T>(error);
    }

    /**
     * Only error decides the outcome, so a null value with no error still counts as success.
     */
    public boolean hasError() {
        return error != null;
    }

    public static boolean isSuccess(Result<?> result) {
        return !result.hasError();
    }
}

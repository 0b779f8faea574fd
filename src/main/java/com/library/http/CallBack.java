package com.library.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * success(data) for code 200; fail(code, msg) for another code, an HTTP error (its status) or a
 * network failure (-1).
 */
public abstract class CallBack<T> implements Callback<JsonResult<T>> {

    @Override
    public void onResponse(Call<JsonResult<T>> call, Response<JsonResult<T>> response) {
        JsonResult<T> result = response.body();
        if (!response.isSuccessful() || result == null) {
            fail(response.code(), response.message());
        } else if (result.code == 200) {
            success(result.data);
        } else {
            fail(result.code, result.msg);
        }
    }

    @Override
    public void onFailure(Call<JsonResult<T>> call, Throwable t) {
        fail(-1, t.getMessage());
    }

    public abstract void success(T data);

    public abstract void fail(int code, String msg);
}

/*
 * Reports the outcome of calls without a response body to a RequestCallback<Void>, judging them by
 * HTTP status alone.
 */
package gr.dorvovik.id.sdk.core.adapter.callback;

import gr.dorvovik.id.sdk.core.exception.RequestFailedException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * For calls without a response body: any 2xx is a success (with null), anything else an error.
 */
public class RetrofitCallbackNoResponse implements Callback<Void> {

    private final RequestCallback<Void> callback;

    public RetrofitCallbackNoResponse(RequestCallback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Without a callback, the response is dropped.
        if (callback == null) {
            return;
        }
        if (response.isSuccessful()) {
            callback.onSuccess(null);
        } else {
            // The error body is never read, so every non-2xx status, for example 404 or 500,
            // becomes the same GENERIC_ERROR.
            callback.onError(new RequestFailedException(RequestFailedException.Reason.GENERIC_ERROR));
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        if (callback != null) {
            // Network failures pass on only the throwable's message.
            callback.onError(new RequestFailedException(t.getMessage()));
        }
    }
}

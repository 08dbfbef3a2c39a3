/*
 * Receives Retrofit's result for a call and turns error responses into the declared body type. It
 * then hands the body, with its HTTP status, to a Transformer that decides between success and
 * failure. The outcome reaches a RequestCallback, which may be null when the caller only wants
 * side effects such as storing the token.
 */
package gr.dorvovik.id.sdk.core.adapter.callback;

import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse;
import gr.dorvovik.id.sdk.core.adapter.transformer.Transformer;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.service.SystemService;
import gr.dorvovik.id.sdk.core.util.LoggingHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bridges a Retrofit call to a {@link RequestCallback}: the body (or, on an HTTP error, the error
 * body parsed as the same type) goes through the transformer, which turns a non-zero response
 * code into a {@link RequestFailedException}. When built with a {@link SystemService}, a
 * transformed {@link YoloToken} is stored as the current token.
 */
public class RetrofitCallback<FROM extends StatusResponse, TO> implements Callback<FROM> {

    /**
     * Null when built with the two-argument constructor, which turns token storing off.
     */
    private final SystemService systemService;
    private final RequestCallback<TO> callback;
    private final Transformer<FROM, TO> transformer;

    public RetrofitCallback(RequestCallback<TO> callback, Transformer<FROM, TO> transformer) {
        this(null, callback, transformer);
    }

    public RetrofitCallback(SystemService systemService, RequestCallback<TO> callback, Transformer<FROM, TO> transformer) {
        this.systemService = systemService;
        this.callback = callback;
        this.transformer = transformer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call<FROM> call, Response<FROM> response) {
        FROM body = response.body();
        // The error stream is read only when Retrofit produced no body; if parsing fails, the
        // transformer receives null together with the status code.
        if (body == null && response.errorBody() != null) {
            body = (FROM) ErrorBodyParser.parse(call, response);
        }
        final TO result;
        try {
            result = transformer.transform(response.code(), body);
        } catch (RequestFailedException e) {
            if (callback != null) {
                callback.onError(e);
            }
            // Returning here keeps a failed transform from storing a token or reaching onSuccess.
            return;
        }
        // The token is saved before the callback is notified, so the store has already happened
        // when onSuccess runs.
        if (systemService != null && result instanceof YoloToken) {
            systemService.saveYoloToken((YoloToken) result);
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(Call<FROM> call, Throwable t) {
        LoggingHelper.e("Request failed", t);
        if (callback != null) {
            // Transport or conversion failures pass on only the throwable's message, which can be
            // null; the throwable itself is only logged.
            callback.onError(new RequestFailedException(t.getMessage()));
        }
    }
}

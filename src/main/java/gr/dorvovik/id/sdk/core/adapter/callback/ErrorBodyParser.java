/*
 * Turns the JSON error body of a failed HTTP call into a StatusResponse subtype and returns null
 * when that cannot be done. It picks the Gson target type from the service method that Retrofit
 * recorded on the request.
 */
package gr.dorvovik.id.sdk.core.adapter.callback;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import gr.dorvovik.id.sdk.core.adapter.entity.response.StatusResponse;
import retrofit2.Call;
import retrofit2.Invocation;
import retrofit2.Response;

/**
 * Reads the error body of an HTTP error response as the response type the service method
 * declares, so its response code and message reach the transformer.
 */
final class ErrorBodyParser {

    private ErrorBodyParser() {
    }

    static Object parse(Call<?> call, Response<?> response) {
        try {
            String json = response.errorBody().string();
            Type type = StatusResponse.class;
            // Retrofit tags each request it builds with an Invocation; without that tag the body
            // is read as a plain StatusResponse.
            Invocation invocation = call.request().tag(Invocation.class);
            if (invocation != null) {
                Method method = invocation.method();
                Type returnType = method.getGenericReturnType();
                if (returnType instanceof ParameterizedType) {
                    // For a service method returning Call<X>, the first type argument X becomes
                    // the Gson target type.
                    type = ((ParameterizedType) returnType).getActualTypeArguments()[0];
                }
            }
            Object parsed = new Gson().fromJson(json, type);
            // A parse result that is not a StatusResponse, including null, falls through to the
            // null return below.
            if (parsed instanceof StatusResponse) {
                return parsed;
            }
        } catch (Exception ignored) {
            // not JSON: the transformer reports a generic failure for the missing body
        }
        return null;
    }
}

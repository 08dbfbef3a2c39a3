/*
 * Extension helpers for chaining and consuming KmmResult values. One runs a side effect on success
 * and returns the same result, one maps only successes and turns thrown exceptions into a generic
 * Error, and one splits the result into callbacks. The response helpers unpack payload, extraInfo
 * and entity before calling the lambdas.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import java.util.concurrent.CancellationException

suspend fun <ApiPayload : ApiResponse, ApiExtraInfo : ApiResponse, Entity : EntityModel> KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>>.doOnSuccess(
    function: suspend (ApiPayload, ApiExtraInfo?, Entity) -> Unit
): KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>> {

    if (this is KmmResult.Success) {
        function(data.payload, data.extraInfo, data.entity)
    }

    // Returning the receiver lets an Error pass through untouched and lets calls be chained.
    return this
}


suspend fun <T, R> KmmResult<T>.mapOnSuccess(function: suspend (T) -> R): KmmResult<R> =
    try {
        // An Error is rebuilt under the new type parameter with the same error model.
        when (this) {

            is KmmResult.Error -> KmmResult.Error(error)

            is KmmResult.Success -> {
                KmmResult.Success(function(data))
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation does not become an Error result.
        if (e is CancellationException) throw e

        ILogger.e("mapOnSuccess", e)

        // Any other mapper failure is logged, then replaced by a default error model, so callers
        // lose the original cause.
        KmmResult.Error<R>(KmmErrorWrapperModel())
    }


suspend fun <ApiPayload : ApiResponse, ApiExtraInfo : ApiResponse, Entity : EntityModel> KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>>.withCallBack(
    onSuccess: suspend (payload: ApiPayload, extraInfo: ApiExtraInfo?, entity: Entity) -> Unit,
    onError: suspend (KmmErrorWrapperModel) -> Unit
) {
    // Exactly one callback runs, and exceptions they throw are not caught here.
    when (this) {
        is KmmResult.Success -> {
            onSuccess(data.payload, data.extraInfo, data.entity)
        }
        is KmmResult.Error -> {
            onError(error)
        }
    }
}

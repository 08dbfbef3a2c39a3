/*
 * Extension functions on KmmResult that branch on Success or Error. doOn, doOnSuccess and
 * withCallBack unpack a KmmBaseResponse's payload, extraInfo and entity into separate callback
 * arguments. Most of them suspend, so they must be called from a coroutine.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel

/**
 * The callback's returned result replaces the receiver. This lets onSuccess turn a success into an
 * Error, or onError recover. Any other subtype is returned unchanged.
 */
suspend fun <ApiPayload: ApiResponse, ApiExtraInfo: ApiResponse, Entity: EntityModel>KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>>.doOn(onSuccess: suspend (ApiPayload, ApiExtraInfo, Entity) -> KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>>, onError: suspend (KmmErrorWrapperModel) -> KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>>): KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>> {
    return if (this is KmmResult.Success) {
        val payload = this.data.payload
        val extraInfo = this.data.extraInfo
        val entity = this.data.entity
        onSuccess.invoke(payload, extraInfo, entity)
    } else if (this is KmmResult.Error) {
        onError.invoke(this.error)
    } else {
        this
    }
}

/**
 * Runs a side effect and returns the same receiver on both branches, so calls can be chained.
 * Errors pass through without the callback running.
 */
suspend fun <ApiPayload: ApiResponse, ApiExtraInfo: ApiResponse, Entity: EntityModel>KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>>.doOnSuccess(function:  suspend (ApiPayload, ApiExtraInfo, Entity) -> Unit): KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>> {
    return if (this is KmmResult.Success) {
        val payload = this.data.payload
        val extraInfo = this.data.extraInfo
        val entity = this.data.entity
        function.invoke(payload, extraInfo, entity)
        this
    } else {
        this
    }
}

/**
 * Yields null for Error. When T is nullable, a Success holding null gives the same result.
 */
fun <T> KmmResult<T>.getSuccessOrNull(): T? {
    return if (this is KmmResult.Success) {
        return this.data
    } else null
}

suspend fun<T, R> KmmResult<T>.mapOnSuccess(
    function: suspend (T) -> R
): KmmResult<R> {
    // Error is rebuilt with the same error only to change the type parameter from T to R. The
    // function runs only for Success.
    return when (this) {
        is KmmResult.Error -> KmmResult.Error(
            this.error
        )
        is KmmResult.Success -> KmmResult.Success(
            function.invoke(this.data)
        )
    }
}

/**
 * Terminal form of doOn: at most one callback runs, and nothing is returned.
 */
suspend fun <ApiPayload: ApiResponse, ApiExtraInfo: ApiResponse, Entity: EntityModel>KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>>.withCallBack(onSuccess: suspend (ApiPayload, ApiExtraInfo, Entity) -> Unit, onError: suspend (KmmErrorWrapperModel) -> Unit) {
    if (this is KmmResult.Success) {
        val payload = this.data.payload
        val extraInfo = this.data.extraInfo
        val entity = this.data.entity
        onSuccess.invoke(payload, extraInfo, entity)
    } else if (this is KmmResult.Error) {
        onError.invoke(this.error)
    }
}

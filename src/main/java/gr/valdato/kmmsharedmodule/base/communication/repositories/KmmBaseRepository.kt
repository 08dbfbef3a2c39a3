/*
 * Wraps API requests and local database work for subclass repositories into KmmResult values, so
 * callers receive Success or Error instead of exceptions. Each protected perform method passes a
 * suspend lambda to networkCall, localDB or localDBCallList. These catch exceptions and turn them
 * into a KmmErrorWrapperModel. An API response whose error field is non-null is thrown as
 * ApiClientRequestException inside the lambda, so one catch path handles both HTTP failures and
 * errors reported in the response body. Every wrapper rethrows CancellationException.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponseWithoutPayload
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.base.db.models.EntityModel
import gr.valdato.kmmsharedmodule.base.utils.ILogger
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import java.util.concurrent.CancellationException
import org.koin.core.component.KoinComponent

/**
 * Subclasses add their concrete calls on top of these wrappers; as a KoinComponent they can
 * resolve dependencies through Koin.
 */
open class KmmBaseRepository : KoinComponent {
    /**
     * Carries an already built error wrapper out of a request lambda; networkCall returns this
     * wrapper unchanged as the Error.
     */
    data class ApiClientRequestException(
        val error: KmmErrorWrapperModel = KmmErrorWrapperModel()
    ) : RuntimeException()

    /**
     * Lets a database lambda choose its own error wrapper; localDBCallList returns it as is
     * instead of wrapping the exception.
     */
    data class DBException(
        val error: KmmErrorWrapperModel
    ) : RuntimeException() {
        /**
         * Used when there is no specific error to report, giving a default wrapper.
         */
        constructor() : this(KmmErrorWrapperModel())
    }

    companion object{
        const val HTTP_STATUS_200 = 200
        const val HTTP_STATUS_401 = 401

        /**
         * A single shared instance with a fixed message; because it is a CancellationException,
         * each wrapper here rethrows it rather than reporting an error.
         */
        val intendedCancellationException = CancellationException("INTENDED_CANCELLATION")
    }

    //region - LOCAL DB -

    private suspend fun <T> localDB(
        function: suspend () -> T
    ): KmmResult<T> = try {
        KmmResult.Success(function.invoke())
    } catch (e: Exception) {
        // Rethrowing keeps cancellation propagating to the caller; otherwise a cancelled job would
        // show up as an ordinary Error result.
        if (e is CancellationException)
            throw e
        //error wrapper
        KmmResult.Error(KmmErrorWrapperModel(e, false))
    }

    /**
     * Differs from localDB only in unwrapping DBException, which lets a lambda signal failure with
     * a chosen wrapper.
     */
    private suspend fun <DBPayload: EntityModel> localDBCallList(
        function: suspend () -> ArrayList<DBPayload>
    ): KmmResult<ArrayList<DBPayload>> = try {
            KmmResult.Success(function.invoke())
        } catch (e: Exception) {
            if (e is DBException) {
            KmmResult.Error(e.error)
        } else {
                if (e is CancellationException)
                    throw e
            //error wrapper
            KmmResult.Error(KmmErrorWrapperModel(e, false))
        }
    }

    //endregion

    //region - NETWORK CALL -
    private suspend fun <ApiPayload : ApiResponse, ApiExtraInfo : ApiResponse, Entity : EntityModel> networkCall(
        function: suspend () -> KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>
    ): KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>> = try {
        KmmResult.Success(
            function.invoke()
        )
    } catch (e: Exception) {
        //creates error wrapper
        when (e) {
            is ClientRequestException -> {
                // For a ktor ClientRequestException, the error body is read as a
                // KmmApiBaseResponse so that its error field can be used.
                val responseBody = try {
                    e.response.call.body<KmmApiBaseResponse<ApiPayload, ApiEmptyData>>()
                } catch (e: Exception) {
                    // If the body cannot be parsed, the failure is only logged, and the Error
                    // below then carries a wrapper built from null.
                    ILogger.e("KmmBaseRepository ClientRequestException", e)
                    null
                }

                KmmResult.Error(
                    KmmErrorWrapperModel(
                        responseBody?.error?.transform()
                    )
                )
            }
            is ApiClientRequestException -> {
                return KmmResult.Error(
                    e.error
                )
            }
            else -> {
                // Any other exception becomes an Error built with true as the second argument,
                // where the local database wrappers pass false.
                if (e is CancellationException)
                    throw e

                return KmmResult.Error(KmmErrorWrapperModel(e, true))
            }
        }
    }

    /**
     * The entity is derived from the payload through toEntity and cast to the caller's Entity
     * type.
     */
    private fun <ApiPayload: ApiResponse, ApiExtraInfo: ApiResponse, Entity: EntityModel> transformApiResponseToDomain(
        apiResponse: KmmApiBaseResponse<ApiPayload, ApiExtraInfo>
    ): KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity> {
        return KmmBaseResponse(
            apiResponse.payload as ApiPayload,
            apiResponse.extraInfo,
            apiResponse.payload?.toEntity() as Entity
        )
    }
    //endregion

    //region - API CALLS -
    protected suspend fun <ApiPayload : ApiResponse, ApiExtraInfo : ApiResponse, Entity : EntityModel> performApiRequest(
        request: suspend () -> KmmApiBaseResponse<ApiPayload, ApiExtraInfo>
    ): KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>> {
        return networkCall<ApiPayload, ApiExtraInfo, Entity> {
            val apiResponse = request.invoke()

            // A response with an error is thrown rather than returned so that networkCall's
            // ApiClientRequestException branch produces the Error.
            return@networkCall if (apiResponse.error == null) {
                transformApiResponseToDomain(apiResponse)
            } else {
                throw ApiClientRequestException(KmmErrorWrapperModel(apiResponse.error!!.transform()))
            }
        }
    }

    /**
     * With no payload, the response object itself becomes the payload, with ApiEmptyData as extra
     * info and a blank EntityModel.
     */
    private fun <Response : KmmApiBaseResponseWithoutPayload> transformApiResponseToDomain(
        response: Response
    ): KmmBaseResponse<Response, ApiEmptyData, EntityModel> {
        return KmmBaseResponse(
            response,
            ApiEmptyData(),
            EntityModel()
        )
    }
    //endregion

    //region - API CALLS without body -
    protected suspend fun <Response : KmmApiBaseResponseWithoutPayload> performApiRequestWithEmptyResponse(
        request: suspend () -> Response
    ): KmmResult<KmmBaseResponse<ApiResponse, ApiResponse, EntityModel>> {
        // Like the payload-less variant below, a non-null error field in the response is returned
        // as an error result.
        return networkCall<ApiResponse, ApiResponse, EntityModel> {
            val response = request.invoke()

            if (response.error != null) {
                throw ApiClientRequestException(
                    KmmErrorWrapperModel(response.error!!.transform())
                )
            }

            return@networkCall KmmBaseResponse(
                response,
                ApiEmptyData(),
                EntityModel()
            )
        }
    }

    protected suspend fun <Response : KmmApiBaseResponseWithoutPayload> performApiRequestWithoutPayload(
        request: suspend () -> Response
    ): KmmResult<KmmBaseResponse<Response, ApiEmptyData, EntityModel>> {
        return networkCall {
            val response = request.invoke()

            if (response.error == null) {
                return@networkCall transformApiResponseToDomain(
                    response
                )
            } else {
                throw ApiClientRequestException(
                    KmmErrorWrapperModel(response.error!!.transform())
                )
            }
        }
    }
    //endregion

    //region - LOCAL DB TRANSACTIONS -
    protected suspend fun <DBPayload : EntityModel> performGetListTransaction(
        completionBlock: suspend () -> ArrayList<DBPayload>?
    ): KmmResult<ArrayList<DBPayload>> {
        return localDBCallList {
            // A null list counts as success with an empty list, unlike
            // performWriteListTransaction, where null is an error.
            val dbPayload = completionBlock() ?: arrayListOf()
            return@localDBCallList dbPayload
        }
    }

    protected suspend fun <DBPayload : EntityModel> performGetTransaction(
        completionBlock: suspend () -> DBPayload
    ): KmmResult<DBPayload> {
        return localDB {
            val dbPayload = completionBlock()
            return@localDB dbPayload
        }
    }

    /**
     * Same as performGetTransaction but without the EntityModel bound, so any result type,
     * including Unit, can be wrapped.
     */
    protected suspend fun <DBPayload> performTransaction(
        completionBlock: suspend () -> DBPayload
    ): KmmResult<DBPayload> {
        return localDB {
            val dbPayload = completionBlock()
            return@localDB dbPayload
        }
    }

    protected suspend fun <DBPayload : EntityModel> performWriteListTransaction(
        completionBlock: suspend () -> ArrayList<DBPayload>?
    ): KmmResult<ArrayList<DBPayload>> {
        return localDBCallList {
            val dbPayload = completionBlock()

            // A null from a write is turned into Error with a default wrapper: localDBCallList
            // catches the DBException and returns its error.
            if (dbPayload == null) throw DBException(KmmErrorWrapperModel())
            else return@localDBCallList dbPayload
        }
    }
    //endregion
}

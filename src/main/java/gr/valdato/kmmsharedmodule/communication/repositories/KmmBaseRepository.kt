package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponseWithoutPayload
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import java.util.concurrent.CancellationException
import org.koin.core.component.KoinComponent

/**
 * Base/Helper repository class to be extended to hold functions for base local and network helper functions
 *
 * @property koin KoinComponent
 */
open class KmmBaseRepository : KoinComponent {

    // **************************************************************
    // ** DB REQUESTS
    // **************************************************************

    /**
     * Performs db transaction and wraps its outcome
     *
     * @param function Function<T> Lambda that returns a response model
     * @return KmmResult<T> Response holding data or error message
     */
    private suspend fun <T> localDB(function: suspend () -> T): KmmResult<T> {
        try {
            return KmmResult.Success(
                function()
            )
        } catch (exception: Exception) {
            // CancellationException is rethrown so that coroutine cancellation reaches the caller
            // instead of being turned into an Error result.
            return when (exception) {
                is DBException -> KmmResult.Error(
                    exception.error
                )
                is CancellationException -> throw exception
                else -> KmmResult.Error(
                    KmmErrorWrapperModel(exception, false)
                )
            }
        }
    }

    /**
     * Performs db list transaction and wraps its outcome, using the error of a thrown DBException
     *
     * @param function Function<T> Lambda that returns a response model
     * @return KmmResult<T> Response holding a data list or error message
     */
    private suspend fun <DBPayload : EntityModel> localDBCallList(
        function: suspend () -> List<DBPayload>
    ): KmmResult<List<DBPayload>> {
        try {
            return KmmResult.Success(
                function()
            )
        } catch (exception: Exception) {
            // DBException is matched first so that the error model it carries reaches the caller
            // unchanged; any other exception is wrapped with the local flag set to false.
            return when (exception) {
                is DBException -> KmmResult.Error(
                    exception.error
                )
                is CancellationException -> throw exception
                else -> KmmResult.Error(
                    KmmErrorWrapperModel(exception, false)
                )
            }
        }
    }

    companion object {
        /**
         * This instance is never thrown or read anywhere in this class.
         */
        private val intendedCancellationException = CancellationException("INTENDED_CANCELLATION")
    }

    /**
     * Initiates performing lambda function using localDB function
     *
     * @param completionBlock (suspend () -> DBPayload) Function to be performed
     * @return KmmResult<DBPayload> Response holding data or error message
     */
    protected suspend fun <DBPayload> performTransaction(completionBlock: suspend () -> DBPayload): KmmResult<DBPayload> =
        localDB {
            // A null result of the block is a Success(null) and not an error; that differs from
            // the get variants, which throw on null.
            completionBlock()
        }

    /**
     * Initiates performing lambda function using localDB function and checks if an empty response is fetched
     *
     * @param completionBlock (suspend () -> List<DBPayload>?)? Function to be performed
     * @return KmmResult<List<DBPayload>> Response holding data or error message
     */
    @Suppress("unused")
    protected suspend fun <DBPayload : EntityModel> performGetListTransaction(completionBlock: (suspend () -> List<DBPayload>?)?): KmmResult<List<DBPayload>> =
        localDBCallList {
            // A null from the block, or a null block, becomes a LocalDatabaseFatal error with
            // status OK, so callers never get a Success that holds a null list.
            completionBlock?.invoke() ?: throw DBException(
                KmmErrorWrapperModel(
                    emptyErrorModel = true, apiKmmResponseStatus = KmmHttpStatus.OK,
                    errorEnumType = KmmErrorWrapperModel.KmmErrorEnumType.LocalDatabaseFatal
                )
            )
        }

    /**
     * Initiates performing lambda function using localDB function and checks if an empty response is fetched
     *
     * @param completionBlock (suspend () -> DBPayload?)? Function to be performed
     * @return KmmResult<DBPayload> Response holding data or error message
     */
    @Suppress("unused")
    protected suspend fun <DBPayload : EntityModel> performGetTransaction(completionBlock: (suspend () -> DBPayload?)?): KmmResult<DBPayload> =
        localDB {
            // A null result is turned into a LocalDatabaseFatal error, so a Success here always
            // holds a non-null entity.
            completionBlock?.invoke() ?: throw DBException(
                KmmErrorWrapperModel(
                    emptyErrorModel = true, apiKmmResponseStatus = KmmHttpStatus.OK,
                    errorEnumType = KmmErrorWrapperModel.KmmErrorEnumType.LocalDatabaseFatal
                )
            )
        }


    /**
     * Initiates performing lambda function using localDB function and checks if an empty response is fetched
     *
     * @param completionBlock (suspend () -> ArrayList<DBPayload>?)? To be performed
     * @return KmmResult<List<DBPayload>> Response holding data or error message
     */
    @Suppress("unused")
    protected suspend fun <DBPayload : EntityModel> performWriteListTransaction(completionBlock: (suspend () -> ArrayList<DBPayload>?)?): KmmResult<List<DBPayload>> =
        localDBCallList {
            // The ArrayList from the block is returned as a List; a null result becomes the same
            // LocalDatabaseFatal error as in the other list read.
            completionBlock?.invoke() ?: throw DBException(
                KmmErrorWrapperModel(
                    emptyErrorModel = true, apiKmmResponseStatus = KmmHttpStatus.OK,
                    errorEnumType = KmmErrorWrapperModel.KmmErrorEnumType.LocalDatabaseFatal
                )
            )
        }


    /**
     * Carries the error model out of the transaction lambda, so localDBCallList can return it in
     * place of a generic wrapper.
     */
    data class DBException(val error: KmmErrorWrapperModel) : RuntimeException() {
        constructor() : this(KmmErrorWrapperModel())
    }

    // **************************************************************
    // ** NETWORK REQUESTS
    // **************************************************************

    /**
     * Performs network transaction and wraps its outcome
     *
     * @param function Function<T> Functional network call with response model instance
     * @return KmmResult<T> Response holding data or error message
     */
    private suspend fun <ApiPayload : ApiResponse, ApiExtraInfo : ApiResponse, Entity : EntityModel> networkCall(
        function: suspend () -> KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>
    ): KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>> {
        try {
            return KmmResult.Success(
                function()
            )
        } catch (exception: Exception) {
            // ClientRequestException and ApiClientRequestException become Error results with their
            // server error model; other exceptions are wrapped with the network flag set to true.
            return when (exception) {
                is ClientRequestException -> {
                    var errorResponse: KmmApiBaseResponse<ApiPayload, ApiEmptyData>? = null

                    // The error body may not parse as KmmApiBaseResponse; a parse failure is only
                    // logged, and the result then carries an error model built from null.
                    try {
                        errorResponse =
                            exception.response.call.body<KmmApiBaseResponse<ApiPayload, ApiEmptyData>>()
                    } catch (e: Exception) {
                        ILogger.e("KmmBaseRepository ClientRequestException", e)
                    }

                    KmmResult.Error(
                        KmmErrorWrapperModel(
                            errorResponse?.error?.transform()
                        )
                    )
                }
                is ApiClientRequestException -> {
                    // This carries an error that came inside a successful HTTP response; it is
                    // thrown by the performApiRequest helpers.
                    KmmResult.Error(
                        exception.error
                    )
                }
                is CancellationException -> throw exception
                else -> KmmResult.Error(
                    KmmErrorWrapperModel(exception, true)
                )
            }
        }
    }

    /**
     * Initiates performing lambda function using network Call function and checks the response for an error
     *
     * @param request (suspend () -> KmmApiBaseResponse<ApiPayload, ApiExtraInfo>) Network request to be performed
     * @return KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>> Response holding data or error message
     */
    protected suspend fun <ApiPayload : ApiResponse, ApiExtraInfo : ApiResponse, Entity : EntityModel> performApiRequest(request: suspend () -> KmmApiBaseResponse<ApiPayload, ApiExtraInfo>): KmmResult<KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>> =
        networkCall {
            val response = request()

            // A response that decoded but has a non-null error field is turned into a failure, so
            // Success only holds responses with no error.
            if (response.error == null) {
                response.transformApiResponseToDomain<ApiPayload, ApiExtraInfo, Entity>()
            } else {
                throw ApiClientRequestException(
                    KmmErrorWrapperModel(response.error!!.transform())
                )
            }
        }

    /**
     * Initiates performing lambda function using network Call function and checks the response for an error
     *
     * @param request (suspend () -> ApiResponse?) Network call request to be performed
     * @return KmmResult<KmmBaseResponse<*, *, *>> Response holding data or error message
     */
    @Suppress("unused")
    protected suspend fun <ApiResponse : KmmApiBaseResponseWithoutPayload> performApiRequestWithEmptyResponse(request: suspend () -> ApiResponse?): KmmResult<KmmBaseResponse<*, *, *>> =
        networkCall {
            val response = request()
            // A null response counts as success with an empty KmmBaseResponse; only a non-null
            // error field makes it a failure.
            if (response?.error == null) {
                KmmBaseResponse<ApiEmptyData, ApiEmptyData, EntityModel>(ApiEmptyData(), null, EntityModel())
            } else {
                throw ApiClientRequestException(
                    KmmErrorWrapperModel(response.error?.transform())
                )
            }
        }

    /**
     * Lets the request lambdas end early with a ready error model, which networkCall passes
     * through unchanged.
     */
    data class ApiClientRequestException(
        val error: KmmErrorWrapperModel = KmmErrorWrapperModel()
    ) : RuntimeException()

    /**
     * Extension function to transform KmmApiBaseResponse to KmmBaseResponse
     *
     * @receiver KmmApiBaseResponse<ApiPayload, ApiExtraInfo>
     * @return KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity>
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <ApiPayload : ApiResponse, ApiExtraInfo : ApiResponse, Entity : EntityModel> KmmApiBaseResponse<ApiPayload, ApiExtraInfo>.transformApiResponseToDomain(): KmmBaseResponse<ApiPayload, ApiExtraInfo, Entity> {
        /**
         * Both casts are unchecked, so a payload or entity of the wrong type is not caught here;
         * it fails later, where the caller first uses the value as ApiPayload or Entity.
         */
        return KmmBaseResponse(
            payload = this.payload as ApiPayload,
            extraInfo = this.extraInfo,
            entity = this.payload?.toEntity() as Entity
        )
    }
}

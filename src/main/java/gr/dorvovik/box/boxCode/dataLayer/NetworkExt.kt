/*
 * Wraps Retrofit calls into NetworkResult values and reports failed or unreadable responses as
 * non-fatal issues. networkCall and networkCallWithoutPayload capture the caller's stack, run the
 * Call synchronously, and turn the Response into a RemoteResponse through handleApiFormat or
 * handleApiResponse before passing it to a caller-supplied mapper. An unsuccessful response or a
 * missing body throws ApiRequestException carrying the error built by getErrorResponseErrorBody;
 * the catch reports that through logBadResponseException and every other exception through
 * logMappingException. Each log helper builds a synthetic exception whose top stack frame names
 * the report category, hands it to DSQApplication.LogNonFatalIssue, and sends its own failures
 * only to Timber.
 */
package gr.dorvovik.box.boxCode.dataLayer

import com.google.gson.Gson
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseApiRemoteResponse
import gr.dorvovik.box.boxCode.baseComponents.services.responses.EmptyExtraInfo
import gr.dorvovik.box.boxCode.baseComponents.services.responses.RemoteResponse
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.BaseErrorModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.BaseErrorModelTransformer
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse
import gr.dorvovik.box.boxCode.exception.ApiRequestException
import gr.dorvovik.box.boxCode.exception.BadResponseException
import gr.dorvovik.box.boxCode.exception.GeneralException
import gr.dorvovik.box.boxCode.exception.MappingException
import gr.dorvovik.box.boxCode.exception.WaveResponseThrowable
import gr.valdato.kmmsharedmodule.base.randomUUID
import gr.valdato.kmmsharedmodule.communication.isNetworkAvailable
import okhttp3.Request
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

/**
 * Starts from a Throwable whose message is the HTTP status code and whose cause holds the HTTP
 * message. That default is replaced by the parsed API error when the error body parses, or by the
 * thrown exception itself when reading or parsing fails.
 */
internal fun <T> getErrorResponseErrorBody(response: Response<T>): ErrorWrapperModel {
    var errorWrapperModel: ErrorWrapperModel = ErrorWrapperModel(
        Throwable(
            "${response.raw().code}",
            Throwable("${response.raw().message}")
        )
    )
    if (response.errorBody() != null) {
        try {
            val gson = Gson()
            // string() reads and closes the OkHttp body, so the error body can be consumed only
            // once.
            val model =
                gson.fromJson(response.errorBody()!!.string(), ApiBaseResponse::class.java)
            // If Gson yields null or the transformer returns null, the code-and-message default is
            // kept.
            model?.let {
                BaseErrorModelTransformer.transform(it.error)?.let {
                    errorWrapperModel = ErrorWrapperModel(WaveResponseThrowable(it))
                }
            }
        } catch (e: Exception) {
            errorWrapperModel = ErrorWrapperModel(e)
        }
    }
    return errorWrapperModel
}

/**
 * A null payload counts as failure even on a successful HTTP status. For example, a 200 response
 * whose payload is null still throws ApiRequestException.
 */
private fun <P, T> Response<BaseApiRemoteResponse<P, T>>.handleApiFormat(): RemoteResponse<P, T> {
    val body = this.body()
    return if (!this.isSuccessful || body?.payload == null) {
        throw ApiRequestException(getErrorResponseErrorBody(this))
    } else {
        // The payload is non-null here because the condition above rejects null.
        RemoteResponse(body.payload!!, body.extraInfo)
    }
}

/**
 * The whole body becomes the payload, paired with a fresh EmptyExtraInfo.
 */
private fun <P> Response<P>.handleApiResponse(): RemoteResponse<P, EmptyExtraInfo> {
    val body = this.body()
    return if (!this.isSuccessful || body == null) {
        throw ApiRequestException(getErrorResponseErrorBody(this))
    } else {
        RemoteResponse(body, EmptyExtraInfo())
    }
}

/**
 * The status picks the category. 404 gives BadResponse4XX, while 500, or a null body with no
 * status, gives BadResponse5XX, because anything outside 400..499 falls to the else branch.
 */
internal fun logBadResponseException(
    trace: Array<StackTraceElement>,
    body: BaseErrorModel?,
    request: Request?
) {
    try {
        val headers = request?.headers?.toString() ?: ""
        val headersText = if (headers.isNotEmpty()) "headers : $headers " else ""
        val url = request?.url?.toString() ?: ""
        val details = "${headersText}url: $url body: $body"
        val status = body?.status
        val name = if (status in 400..499) "BadResponse4XX" else "BadResponse5XX"
        val e = BadResponseException("Details: $details")
        val file = "NetworkExt.kt"
        val line = 0
        // The synthetic frame goes first, so the report's top frame carries the category name, and
        // the caller's captured trace follows it.
        val list = mutableListOf<StackTraceElement>()
        list.add(
            StackTraceElement(
                "gr.dorvovik.box.boxCode.dataLayer",
                name,
                file,
                line
            )
        )
        list.addAll(trace)
        e.stackTrace = list.toTypedArray()
        DSQApplication.LogNonFatalIssue(name, e)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * Unlike the non-KMM variant, no caller trace is attached, so the stack holds only the single
 * synthetic frame.
 */
internal fun logBadResponseExceptionKmm(
    url: String, status: Int
) {
    try {
        val name = if (status in 400..499) "BadResponseKMM4XX" else "BadResponseKMM5XX"
        val details = "url: $url status: $status"
        val e = BadResponseException(details)
        val file = "NetworkExt.kt"
        val line = 0
        val list = mutableListOf<StackTraceElement>()
        list.add(
            StackTraceElement(
                "gr.dorvovik.box.boxCode.dataLayerKMM",
                name,
                file,
                line
            )
        )
        e.stackTrace = list.toTypedArray()
        DSQApplication.LogNonFatalIssue(name, e)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * Reports an error model under the fixed name GeneralError, with the caller's trace under a
 * synthetic frame.
 */
internal fun logGeneralError(
    trace: Array<StackTraceElement>,
    body: BaseErrorModel?
) {
    try {
        val details = "body: $body"
        val e = GeneralException("Details: $details")
        val file = "NetworkExt.kt"
        val line = 0
        val name = "GeneralError"
        val list = mutableListOf<StackTraceElement>()
        list.add(
            StackTraceElement(
                "gr.dorvovik.box.boxCode.dataLayer",
                name,
                file,
                line
            )
        )
        list.addAll(trace)
        e.stackTrace = list.toTypedArray()
        DSQApplication.LogNonFatalIssue(name, e)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

internal fun logMappingException(
    exception: Throwable,
    trace: Array<StackTraceElement>,
    request: Request?
) {
    try {
        // Reports go out only when the network is available and the exception class name contains
        // JsonSyntaxException or MalformedJsonException; every other exception returns here
        // unreported.
        if (!isNetworkAvailable()) return
        if (!(
                    exception.javaClass.name.contains("JsonSyntaxException") ||
                            exception.javaClass.name.contains("MalformedJsonException")
                    )
        ) return

        val headers = request?.headers?.toString() ?: ""
        val headersText = if (headers.isNotEmpty()) "headers : $headers," else ""
        val url = request?.url?.toString() ?: ""
        val details = "$headersText url: $url "
        val e = MappingException("$details. Details: ${exception.message ?: ""}")
        val file = "NetworkExt.kt"
        val line = 0
        val name = "MappingException"
        val list = mutableListOf<StackTraceElement>()
        // The random UUID in the class name gives each report a distinct top frame.
        list.add(
            StackTraceElement(
                "gr.dorvovik.box.boxCode.dataLayer.${randomUUID()}",
                "logMappingException",
                file,
                line
            )
        )
        list.addAll(trace)
        e.stackTrace = list.toTypedArray()
        DSQApplication.LogNonFatalIssue(name, e)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * The message uses the cause's message, which prints as null when there is no cause. The
 * exception's own stack trace is appended instead of a caller trace.
 */
internal fun logMappingExceptionKmm(
    url: String, exception: Throwable
) {
    try {
        val details = "url: $url "
        val e = MappingException("$details Details: ${exception.cause?.message}")
        val file = "NetworkExt.kt"
        val line = 0
        val name = "MappingException"
        val list = mutableListOf<StackTraceElement>()
        list.add(
            StackTraceElement(
                "gr.dorvovik.box.boxCode.dataLayerKMM.${randomUUID()}",
                "logMappingException",
                file,
                line
            )
        )
        list.addAll(exception.stackTrace)
        e.stackTrace = list.toTypedArray()
        DSQApplication.LogNonFatalIssue(name, e)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

suspend fun <P, T : Any, M : Any> networkCall(
    getApiResponse: suspend () -> Call<BaseApiRemoteResponse<P, T>>,
    fallback: suspend (RemoteResponse<P, T>) -> M
): NetworkResult<M> {
    // Captured before the call runs, so a later report shows where networkCall was invoked.
    val trace = Thread.currentThread().stackTrace
    // Stays null if getApiResponse() itself throws, so the log then carries empty headers and url.
    var request: Request? = null

    return try {
        val response = getApiResponse()
        request = response.request()
        // execute() runs the request synchronously on the current thread, and handleApiFormat
        // throws ApiRequestException on an error status or a null payload.
        val remoteResponse = response.execute().handleApiFormat()
        NetworkResult.Success(fallback(remoteResponse))
    } catch (e: Exception) {
        // ApiRequestException means the server answered with an error; anything else, including
        // exceptions thrown inside fallback, is logged as a mapping failure.
        when (e) {
            is ApiRequestException -> {
                logBadResponseException(
                    trace,
                    e.payload.waveResponseError,
                    request
                )
                // Returns the ErrorWrapperModel built by getErrorResponseErrorBody, whether that
                // is the parsed API error, the status-code default, or the parsing exception.
                NetworkResult.Error(e.payload)
            }

            else -> {
                logMappingException(e, trace, request)
                NetworkResult.Error(ErrorWrapperModel(e))
            }
        }
    }
}

/**
 * Follows the same flow as networkCall, but the whole response body is the payload. request stays
 * null if call() throws, so the log then has empty headers and url.
 */
suspend fun <P : Any, T : Any> networkCallWithoutPayload(
    call: suspend () -> Call<P>,
    onComplete: suspend (RemoteResponse<P, EmptyExtraInfo>) -> T
): NetworkResult<T> {
    val trace = Thread.currentThread().stackTrace
    var request: Request? = null

    return try {
        val response = call()
        request = response.request()
        // Throws ApiRequestException on an unsuccessful status or a null body.
        val remoteResponse = response.execute().handleApiResponse()
        NetworkResult.Success(onComplete(remoteResponse))
    } catch (e: Exception) {
        when (e) {
            is ApiRequestException -> {
                logBadResponseException(
                    trace,
                    e.payload.waveResponseError,
                    request
                )
                NetworkResult.Error(e.payload)
            }

            else -> {
                logMappingException(e, trace, request)
                NetworkResult.Error(ErrorWrapperModel(e))
            }
        }
    }
}

/**
 * Joins elements with commas and no spaces. For example, listOf(1, 2, 3) becomes "1,2,3" and an
 * empty list becomes an empty string.
 */
fun <T> List<T>.toQueryList(): String {
    return joinToString(",")
}

/**
 * An overload that takes a Throwable instead of an error model. The description uses the
 * throwable's toString, which reads null when errorThrowable is null.
 */
internal fun logGeneralError(
    trace: Array<StackTraceElement>,
    errorThrowable: Throwable?
) {
    try {
        val e = GeneralException("Description: $errorThrowable")
        val file = "NetworkExt.kt"
        val line = 0
        val name = "GeneralError"
        val list = mutableListOf<StackTraceElement>()
        list.add(
            StackTraceElement(
                "gr.dorvovik.box.boxCode.dataLayer",
                name,
                file,
                line
            )
        )
        list.addAll(trace)
        e.stackTrace = list.toTypedArray()
        DSQApplication.LogNonFatalIssue(name, e)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

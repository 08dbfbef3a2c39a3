/*
 * Turns a Retrofit response without a usable body into a failure on a BaseCallback. Gson parses
 * the error body as ApiBaseResponse, and BaseErrorModelTransformer maps its error. The outcome is
 * logged before onFailure is called.
 */
package gr.dorvovik.box.boxCode.baseComponents.services

import com.google.gson.Gson
import gr.dorvovik.box.boxCode.dataLayer.logBadResponseException
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.BaseErrorModelTransformer
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse
import gr.dorvovik.box.boxCode.exception.WaveResponseThrowable
import okhttp3.Request
import retrofit2.Response

fun <T1, T2> handleHttpError(callback: BaseCallback<T1, Throwable>, response: Response<T2>, request: Request?) {
    if (response.errorBody() != null) {
        try {
            val gson = Gson()
            // string() reads the error stream, so it is read only once here. Malformed JSON throws
            // and goes to the catch.
            val serverResponse = gson.fromJson(response.errorBody()!!.string(), ApiBaseResponse::class.java)
            if (serverResponse != null) {
                val error = BaseErrorModelTransformer.transform(serverResponse.error)
                if (error != null) {
                    logBadResponseException(Thread.currentThread().stackTrace, error, request)
                    callback.onFailure(WaveResponseThrowable(error))
                    return
                }
            }
            //if json error structure is not recognized send default error
        } catch (e: Exception) {
            // A parse error is logged with no error model, and the parse exception itself is
            // passed on instead of a status-code throwable.
            logBadResponseException(Thread.currentThread().stackTrace, null, request)
            callback.onFailure(e)
            return
        }
    }
    //if server return empty body send default error
	logBadResponseException(Thread.currentThread().stackTrace, null, request)
    // A 404 with the message Not Found becomes Throwable("404") with cause Throwable("Not Found").
    callback.onFailure(Throwable(response.raw().code.toString(), Throwable(response.raw().message)))
}

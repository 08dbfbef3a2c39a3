package gr.dorvovik.box.boxCode.baseComponents.services

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.dataLayer.logMappingException
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.BaseResponseTransformer
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for deleting a loyalty card; a non-null body is transformed and delivered
 * synchronously, with no async hop.
 */
class WebservicesDeleteSMCardClosure(
    private val callback: BaseCallback<BaseResponse?, Throwable>
) : Callback<ApiBaseResponse> {
    override fun onFailure(call: Call<ApiBaseResponse>, t: Throwable) {
        // The stack trace is logged with the request so the failure can be traced before the
        // callback is told.
        Thread.currentThread().stackTrace.also {
            logMappingException(t, it, call.request())
        }
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ApiBaseResponse>, response: Response<ApiBaseResponse>) {
        if (response.body() != null) {
            // The empty ApiBaseResponse fallback cannot be reached, because the body was already
            // checked to be non-null.
            callback.onResponse(
                BaseResponseTransformer.transform(response.body() ?: ApiBaseResponse())
            )
        } else {
            handleHttpError(callback, response, call.request())
        }
    }
}

/*
 * Runs the selection step's next action: it shows loading, then either hands control straight back
 * to the view or sends a validation request through NewAuthorization and passes the result on.
 * setContext must be called first, because the request is built from the stored context.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1_select

import android.content.Context

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.authorization.NewAuthorization
import gr.dorvovik.id.sdk.ui.base.BasePresenter

class AuthStep1SelectPresenter : BasePresenter<AuthStep1SelectView>() {

    private var context: Context? = null

    fun setContext(context: Context?) {
        this.context = context
    }


    fun onSelectAssetV2(
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    ) {
        view.showLoading()
        // With a null value the view proceeds at once and no request is sent; the validation
        // request is sent when a value is present.
        if (searchTerm == null) {
            view.proceedWithAsset(null, searchTerm, filterTerm, previousResponse, processType)
        } else NewAuthorization.getInstance(context).sendValidationV2(
            null, searchTerm, filterTerm, processType, previousResponse, object : RequestCallback<ApiAddAssetResponse> {
                override fun onError(error: RequestFailedException) {
                    view.hideLoading()
                    showError(error)
                }

                override fun onSuccess(message: ApiAddAssetResponse?) {
                    view.hideLoading()
                    message?.apply {
                        // When the new response carries no inner response, the previous one's is
                        // kept, so the next step still finds a form id.
                        message.response = message.response ?: previousResponse?.response
                    }

                    // The input argument is null on both paths.
                    view.proceedWithAsset(null, searchTerm, filterTerm, message, processType)
                }

            })
    }


}

/*
 * Validates the form with the picked contact. onContactSelected shows loading, writes the contact
 * into the form input and calls NewAuthorization.sendValidationV2. Both callbacks hide loading:
 * errors go to showError, and a success goes back to the view's proceedWithAsset. The context
 * field must be set first, which the fragment's setPresenterData does.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1_contact

import android.content.Context
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetMsisdnModel
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.authorization.NewAuthorization
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.ui.base.BasePresenter

/**
 * Sends the authorization form with the chosen contact for validation; the code then goes to
 * that contact.
 */
class AuthStep1ContactPresenter : BasePresenter<AuthStep1ContactView>() {

    /**
     * Read on each onContactSelected call to obtain the NewAuthorization instance.
     */
    var context: Context? = null

    fun onContactSelected(
        contact: ApiAddAssetMsisdnModel,
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    ) {
        view.showLoading()
        // A null input gets a fresh AuthorizeFormInput, so the view always receives a non-null
        // form.
        val formInput = input ?: AuthorizeFormInput()
        // The raw value becomes the authentication contact, and the masked form fills phoneNumber.
        formInput.authenticationContact = contact.value
        formInput.phoneNumber = contact.maskedValue
        NewAuthorization.getInstance(context).sendValidationV2(formInput, searchTerm, filterTerm, processType,
            previousResponse, object : RequestCallback<ApiAddAssetResponse> {
                override fun onError(error: RequestFailedException) {
                    view.hideLoading()
                    showError(error)
                }

                override fun onSuccess(message: ApiAddAssetResponse?) {
                    view.hideLoading()
                    // The reply keeps the earlier response body when it has none, so the next
                    // step still sees the form id.
                    message?.response = message?.response ?: previousResponse?.response
                    view.proceedWithAsset(formInput, searchTerm, filterTerm, message, processType)
                }
            })
    }
}

/*
 * Runs the extra-search step of an authorization flow. inputDataChanged enables the next button
 * once the input passes a mobile-phone, fixed-phone or AFM check. onSubmit searches through the
 * injected flow handler, then routes the reply by askMore, enableServiceUserAuth, the blacklist
 * flag, formId and the distinct asset values. Some routes hand the reply straight to the view;
 * others first call sendValidationV2 on the NewAuthorization instance for context and merge the
 * earlier response body into the new reply. Set context and the flow handler before submitting.
 * Failed requests hide loading and go to showError.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1_extra_search

import android.content.Context

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetMsisdnModel
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.authorization.AuthorizationForms
import gr.dorvovik.id.sdk.core.flow.authorization.NewAuthorization
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.core.util.CollectionUtils
import gr.dorvovik.id.sdk.core.util.DomainUtils
import gr.dorvovik.id.sdk.core.util.PhoneUtils
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.ui.base.BasePresenter

class AuthStep1ExtraSearchPresenter : BasePresenter<AuthStep1ExtraSearchView>() {

    /**
     * Used only by onSubmit, and set through setFlowHandler; while it is null the safe call skips
     * the search.
     */
    private var flowHandler: NewAuthorization? = null

    /**
     * Passed to NewAuthorization.getInstance on every validation request, so it must be set before
     * any request is made.
     */
    var context: Context? = null

    fun inputDataChanged(data: String?) {

        // One passing check is enough; for example, a valid AFM that is no phone number still
        // enables the button.
        val isValid = PhoneUtils.validMobilePhone(data)
                || PhoneUtils.validFixedPhone(data)
                || StringUtils.validAFM(data)

        view.setNextButtonEnabled(isValid)
    }

    /**
     * Handles one chosen asset. If the earlier reply carries no phone, the asset is validated with
     * its raw and masked values; otherwise the earlier reply is passed on unchanged, with no
     * request.
     */
    private fun proceedWithAsset(
      searchTerm: String?,
      filterTerm: String?,
      selectedMsisdn: ApiAddAssetMsisdnModel?,
      previousResponse: ApiAddAssetResponse?,
      processType: AuthorizationProcessType?
    ) {

        view.showLoading()

        // without a known phone the selected asset has to be validated first
        if (previousResponse?.response?.phone == null) {

            val input = AuthorizeFormInput().apply {

                // The raw value is the authentication contact and the masked value is shown as the
                // phone; both stay null when no msisdn is given.
                authenticationContact = selectedMsisdn?.value
                phoneNumber = selectedMsisdn?.maskedValue
            }

            // Falls back to LEGAL_REP_AUTHORIZATION only when the caller passes no process type.
            val type =
                processType ?:
                AuthorizationProcessType.LEGAL_REP_AUTHORIZATION

            NewAuthorization.getInstance(context)
                .sendValidationV2(input,
                    searchTerm,
                    filterTerm,
                    type,
                    previousResponse,
                    object : RequestCallback<ApiAddAssetResponse> {
                        override fun onSuccess(message: ApiAddAssetResponse?) {
                            view.hideLoading()

                            // Keeps the earlier body when the new reply has none, so the view
                            // still sees fields such as formId and askMore.
                            message?.response =
                                message?.response ?:
                                previousResponse?.response

                            view.proceedWithAsset(
                                input,
                                searchTerm,
                                filterTerm,
                                message,
                                type
                            )
                        }

                        override fun onError(error: RequestFailedException) {
                            view.hideLoading()

                            showError(error)
                        }
                    })
        } else {

            view.proceedWithAsset(
                null,
                searchTerm,
                filterTerm,
                previousResponse,
                processType
            )
        }
    }

    /**
     * Overload for a reply without a single chosen asset. It asks the view for more data or
     * validates with no form input.
     */
    private fun proceedWithAsset(
        searchTerm: String?,
        filterTerm: String?,
        processType: AuthorizationProcessType,
        previousResponse: ApiAddAssetResponse?
    ) {

        view.showLoading()

        if (previousResponse?.response == null) {
            return
        }

        // Only an explicit true counts here; a null or false askMore goes on to validation.
        if (
            previousResponse.response?.askMore != null &&
            previousResponse.response?.askMore == true
        ) {

            // asset needs more data to proceed.
            view.proceedWithAsset(
                null,
                searchTerm,
                filterTerm,
                previousResponse,
                processType
            )
        } else {

            // No form input is sent, so validation rests on the search and filter terms and the
            // earlier reply.
            NewAuthorization.getInstance(
                context
            ).sendValidationV2(
                null,
                searchTerm,
                filterTerm,
                processType,
                previousResponse,
                object : RequestCallback<ApiAddAssetResponse> {
                    override fun onSuccess(message: ApiAddAssetResponse?) {

                        view.hideLoading()

                        message?.response =
                            message?.response ?:
                            previousResponse.response

                        view.proceedWithAsset(
                            null,
                            searchTerm,
                            filterTerm,
                            message,
                            processType
                        )
                    }

                    override fun onError(error: RequestFailedException) {
                        view.hideLoading()

                        showError(error)
                    }
                })
        }
    }

    /**
     * Public entry for service-user authorization. It always uses SERVICE_USER_AUTHORIZATION and
     * reports through userCompletedData rather than proceedWithAsset.
     */
    fun authorizeServiceUser(
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?) {

        view.showLoading()

        NewAuthorization.getInstance(context)
            .sendValidationV2(
                null,
                searchTerm,
                filterTerm,
                AuthorizationProcessType.SERVICE_USER_AUTHORIZATION,
                data,
                object : RequestCallback<ApiAddAssetResponse> {
                    override fun onSuccess(message: ApiAddAssetResponse?) {

                        view.hideLoading()

                        // Same merge as in the other callbacks: a missing body is replaced by the
                        // one from data.
                        message?.response = message?.response ?: data?.response

                        view.userCompletedData(
                            null,
                            searchTerm,
                            filterTerm,
                            message,
                            AuthorizationProcessType.SERVICE_USER_AUTHORIZATION
                        )
                    }

                    override fun onError(error: RequestFailedException) {
                        view.hideLoading()

                        showError(error)
                    }
                })
    }

    /**
     * Entry point for the next button. The reply to searchAssetWithExtraFieldV2 decides which
     * route below is taken.
     */
    fun onSubmit(searchTerm: String?, filterTerm: String?, token: String?) {

        view.showLoading()

        flowHandler?.searchAssetWithExtraFieldV2(
            searchTerm,
            filterTerm,
            token,
            object : RequestCallback<ApiAddAssetResponse> {
                override fun onSuccess(data: ApiAddAssetResponse?) {

                    // An empty response is dropped with no error shown; loading is hidden.
                    if (data?.response == null) {
                        view.hideLoading()
                        return
                    }

                    // A missing askMore is read as false.
                    val askMore = data.response?.askMore ?: false

                    if (askMore) {

                        view.showExtraSearchTermInput(
                            searchTerm,
                            filterTerm,
                            data
                        )
                    } else {

                        // Missing flags get defaults: enableServiceUserAuth is false,
                        // isWhiteListed is true and isBlackListed is false.
                        val enableServiceUserAuth =
                            if (data.response != null &&
                                data.response!!.enableServiceUserAuth != null) {
                                data.response?.enableServiceUserAuth!!
                            } else {
                                false
                            }

                        val whiteListed =
                            if (data.response != null &&
                                data.response!!.isWhiteListed != null) {
                                data.response?.isWhiteListed!!
                            } else {
                                true
                            }

                        val blackListed =
                            if (data.response != null &&
                                data.response!!.isBlackListed != null) {
                                data.response?.isBlackListed!!
                            } else {
                                false
                            }

                        val formId = data.response?.formId
                        // Route example: with service-user auth enabled and not blacklisted, form4
                        // with one asset is validated directly; two or more open the asset
                        // selector.
                        val assets = DomainUtils.getDistinctAssetValues(data)

                        if (enableServiceUserAuth) {

                            if (blackListed) {

                                // With service-user auth enabled, a blacklisted result goes to
                                // service-user authorization instead of an error.
                                authorizeServiceUser(searchTerm, filterTerm, data)
                            } else {

                                if (formId == AuthorizationForms.form4) {

                                    val type =
                                        AuthorizationProcessType.SERVICE_USER_AUTHORIZATION

                                    if (assets != null) {

                                        if (assets.size == 1) {

                                            proceedWithAsset(
                                                searchTerm,
                                                filterTerm,
                                                assets[0],
                                                data,
                                                type
                                            )
                                        } else {

                                            view.showSelectAsset(
                                                searchTerm,
                                                filterTerm,
                                                data,
                                                type
                                            )
                                        }
                                    }
                                } else {

                                    // Any formId other than form4 opens the multiple-assets
                                    // chooser.
                                    val isForm4 = formId == AuthorizationForms.form4

                                    if (isForm4.not()) {
                                        view.showAuthorizationOfMultipleAssetsChooser(searchTerm, filterTerm, data)
                                    }
                                }

                            }

                            return
                        } else {

                            if (blackListed) {

                                // Without service-user auth, a blacklisted result ends here with a
                                // fixed message.
                                showError("Δεν έχεις δυνατότητα προσθήκης της συγκεκριμένης σύνδεσης")

                                view.hideLoading()
                            } else {

                                proceedWithFormChecks(searchTerm, filterTerm, data)
                            }

                            return
                        }
                    }
                }

                override fun onError(error: RequestFailedException) {

                    view.hideLoading()

                    showError(error)
                }
            }
        )
    }

    /**
     * Legal-representative routing by formId. form1 or form5 goes to the view with the reply's
     * phone. form2 validates a single asset or opens the chooser for several. form3 uses the
     * overload without assets when the list is empty, and opens the selector otherwise.
     */
    fun proceedWithFormChecks(
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?
    ) {

        view.showLoading()

        val type = AuthorizationProcessType.LEGAL_REP_AUTHORIZATION

        val id = data?.response?.formId
        val assets = DomainUtils.getDistinctAssetValues(data)

        val isForm1 = id == AuthorizationForms.form1
        val isForm5 = id == AuthorizationForms.form5

        val isForm2 = id == AuthorizationForms.form2
        val isForm3 = id == AuthorizationForms.form3

        if (isForm1 || isForm5) {

            val input = AuthorizeFormInput().apply {
                if (data != null) {
                    phoneNumber = data.response?.phone
                }
            }

            // This overload takes a leading Boolean and filterTerm last, unlike the one the
            // validation callbacks use.
            view.proceedWithAsset(
                false,
                input,
                searchTerm,
                data,
                type,
                filterTerm
            )
        } else if (isForm2) {

            if (assets != null) {
                if (assets.size == 1) {

                    proceedWithAsset(
                        searchTerm,
                        filterTerm,
                        assets[0],
                        data,
                        type
                    )
                } else {

                    view.showAuthorizationOfMultipleAssetsChooser(searchTerm, filterTerm, data)

                    view.hideLoading()
                }
            }
        } else {

            if (isForm3) {

                if (CollectionUtils.isEmpty(assets)) {

                    proceedWithAsset(
                        searchTerm,
                        filterTerm,
                        type,
                        data
                    )
                } else if (CollectionUtils.isNotEmpty(assets)) {

                    view.showSelectAsset(
                        searchTerm,
                        filterTerm,
                        data,
                        type
                    )
                }
            }
        }
    }

    /**
     * Must be called before onSubmit, since the search goes through this handler.
     */
    fun setFlowHandler(flowHandler: NewAuthorization?) {
        this.flowHandler = flowHandler
    }
}

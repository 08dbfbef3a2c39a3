/*
 * Drives the first step of an authorization flow. It checks typed input to enable the next button,
 * runs an asset search for the submitted term, and routes the reply either to a view screen or to
 * a validation request. onSubmit is the entry point, and its callback chooses among
 * authorizeServiceUser, the private proceedWithAsset and proceedWithFormChecks. The choice depends
 * on askMore, enableServiceUserAuth, the black-list flag, formId and the distinct asset values.
 * Searches go through flowHandler, while validations go through
 * NewAuthorization.getInstance(context), so both fields should be set first. Every network call
 * shows loading before it starts and hides it in its error callback.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1

import android.content.Context

import gr.dorvovik.id.sdk.R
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

class AuthStep1Presenter : BasePresenter<AuthStep1View>() {

    /**
     * Used only by onSubmit for searchAssetV2; when it is null, the safe call skips the search
     * after loading is already shown.
     */
    var flowHandler: NewAuthorization? = null

    /**
     * Passed to NewAuthorization.getInstance for every validation call, and used to read the
     * black-list error text.
     */
    var context: Context? = null

    /**
     * Go to next step with asset value
     */
    private fun proceedWithAsset(
        searchTerm: String?,
        selectedMsisdnModel: ApiAddAssetMsisdnModel?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    ) {
        view.showLoading()

        // Validation runs only when the search reply lacks a response or a phone; when a phone is
        // present, the reply goes straight to the view with no form input.
        if (data?.response == null || data.response?.phone == null) {
            val input = AuthorizeFormInput()
            // Without a selected asset there is no contact to validate, so the view gets the raw
            // search reply.
            if (selectedMsisdnModel != null) {
                input.authenticationContact = selectedMsisdnModel.value
                input.phoneNumber = selectedMsisdnModel.maskedValue

                // A null processType falls back to LEGAL_REP_AUTHORIZATION only on this branch;
                // the two branches without validation forward processType unchanged, null
                // included.
                val processTypeParam =
                    processType ?: AuthorizationProcessType.LEGAL_REP_AUTHORIZATION

                NewAuthorization.getInstance(context).sendValidationV2(
                    input,
                    searchTerm,
                    null,
                    processTypeParam,
                    data,
                    object : RequestCallback<ApiAddAssetResponse> {
                        override fun onSuccess(message: ApiAddAssetResponse?) {
                            view.hideLoading()

                            // The validation reply's response is overwritten with the search
                            // response, even when that is null, so the view gets the search body
                            // inside the validation reply object.
                            message?.response = data?.response

                            view.proceedWithAsset(
                                input,
                                searchTerm,
                                null,
                                message,
                                processTypeParam
                            )
                        }

                        override fun onError(error: RequestFailedException) {
                            view.hideLoading()
                            showError(error)
                        }
                    })
            } else {
                view.proceedWithAsset(null, searchTerm, null, data, processType)
            }
        } else {
            view.proceedWithAsset(null, searchTerm, null, data, processType)
        }
    }

    /**
     * Validates the raw search term as a service user. The term fills both contact and phone, the
     * process type is always SERVICE_USER_AUTHORIZATION, and the result goes to userCompletedData.
     */
    fun authorizeServiceUser(searchTerm: String?, data: ApiAddAssetResponse?) {
        view.showLoading()

        val input = AuthorizeFormInput()
        input.authenticationContact = searchTerm
        input.phoneNumber = searchTerm
        val processType = AuthorizationProcessType.SERVICE_USER_AUTHORIZATION

        NewAuthorization.getInstance(context).sendValidationV2(
            input,
            searchTerm,
            null,
            processType,
            data,
            object : RequestCallback<ApiAddAssetResponse> {
                override fun onSuccess(message: ApiAddAssetResponse?) {
                    view.hideLoading()
                    // Unlike the private proceedWithAsset, the validation reply's own response
                    // wins here; the search response is used only when it is null.
                    message?.response = message?.response ?: data?.response
                    view.userCompletedData(
                        input,
                        searchTerm,
                        null,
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

    /**
     * The button is enabled when the text passes any of the mobile, fixed-line or validAFM checks,
     * tried in that order until one passes.
     */
    fun inputDataChanged(data: String?) {
        view.setNextButtonEnabled(
            PhoneUtils.validMobilePhone(data)
                    || PhoneUtils.validFixedPhone(data)
                    || StringUtils.validAFM(data)
        )
    }

    fun onSubmit(searchTerm: String?) {
        view.showLoading()

        flowHandler?.searchAssetV2(searchTerm, object : RequestCallback<ApiAddAssetResponse> {
            override fun onSuccess(data: ApiAddAssetResponse?) {
                // A successful reply without a response body only hides the loading indicator.
                if (data?.response != null) {
                    // askMore takes precedence over every other flag: the view asks for an extra
                    // search term and no validation starts.
                    val askMore = data.response?.askMore ?: false
                    if (askMore) {
                        view.showExtraSearchTermInput(searchTerm, null, data)
                    } else {
                        // Missing flags count as false, so a reply without enableServiceUserAuth
                        // takes the legal-representative path below.
                        val enableServiceUserAuth =
                            data.response?.enableServiceUserAuth ?: false
                        val whiteListed = data.response?.isWhiteListed ?: false
                        val blackListed = data.response?.isBlackListed ?: false
                        val formId = data.response?.formId
                        val distinctAssetValues = DomainUtils.getDistinctAssetValues(data)

                        // Example: with enableServiceUserAuth true, no black-listing, formId form4
                        // and two distinct asset values, the flow calls showSelectAsset with
                        // SERVICE_USER_AUTHORIZATION. With one value it calls proceedWithAsset
                        // with that value, and with none it builds an asset from the search term.
                        if (enableServiceUserAuth) {
                            // With service-user auth enabled, a black-listed asset is not refused;
                            // it is validated directly as a service user from the search term.
                            if (blackListed) {
                                authorizeServiceUser(searchTerm, data)
                            } else {
                                if (formId == AuthorizationForms.form4) {
                                    val defaultProcessType =
                                        AuthorizationProcessType.SERVICE_USER_AUTHORIZATION
                                    if (CollectionUtils.isNotEmpty(distinctAssetValues)) {
                                        if (distinctAssetValues.size == 1) {
                                            val model = distinctAssetValues[0]
                                            proceedWithAsset(
                                                searchTerm,
                                                model,
                                                data,
                                                defaultProcessType
                                            )
                                        } else {
                                            view.showSelectAsset(
                                                searchTerm, data, defaultProcessType
                                            )
                                        }
                                    } else {
                                        // With no asset values, the search term is used as both
                                        // value and masked value, so proceedWithAsset still has a
                                        // contact to validate.
                                        val selectedMsisdnModel = ApiAddAssetMsisdnModel()
                                        selectedMsisdnModel.maskedValue = searchTerm
                                        selectedMsisdnModel.value = searchTerm
                                        proceedWithAsset(
                                            searchTerm,
                                            selectedMsisdnModel,
                                            data,
                                            defaultProcessType
                                        )
                                    }
                                } else if (formId != AuthorizationForms.form4) {
                                    // Any formId other than form4, null included, opens the
                                    // multiple-assets chooser.
                                    view.showAuthorizationOfMultipleAssetsChooser(
                                        searchTerm,
                                        null,
                                        data
                                    )
                                }
                            }
                        } else {
                            // Without service-user auth, a black-listed asset ends the step with
                            // the black-list message.
                            if (blackListed) {
                                val context1 = context
                                showError(context1?.getString(R.string.you_cant_add_this_asset_blacklisted))
                                view.hideLoading()
                            } else {
                                proceedWithFormChecks(searchTerm, data)
                            }
                        }
                    }
                } else {
                    view.hideLoading()
                }
            }

            override fun onError(error: RequestFailedException) {
                view.hideLoading()
                showError(error)
            }
        })
    }

    /**
     * Routes a search reply by formId using LEGAL_REP_AUTHORIZATION. onSubmit reaches it when
     * enableServiceUserAuth is false and the asset is not black-listed.
     */
    fun proceedWithFormChecks(searchTerm: String?, data: ApiAddAssetResponse?) {
        view.showLoading()
        val defaultProcessType = AuthorizationProcessType.LEGAL_REP_AUTHORIZATION

        val formId = data?.response?.formId
        val distinctAssetValues = DomainUtils.getDistinctAssetValues(data)

        // form1 and form5 skip asset selection and use the view overload whose first argument is
        // false, with no form input.
        if (formId == AuthorizationForms.form1 || formId == AuthorizationForms.form5) {
            view.proceedWithAsset(
                false, null, searchTerm, data,
                defaultProcessType
            )
        } else if (formId == AuthorizationForms.form2) {
            if (distinctAssetValues != null) {
                // For form2, a single value is validated directly; any other size, zero included,
                // opens asset selection.
                if (distinctAssetValues.size == 1) {
                    val selectedMsisdnModel = distinctAssetValues[0]
                    proceedWithAsset(searchTerm, selectedMsisdnModel, data, defaultProcessType)
                } else {
                    view.showSelectAsset(searchTerm, data, defaultProcessType)
                    view.hideLoading()
                }
            }
        } else if (formId == AuthorizationForms.form3) {
            // For form3, an empty list proceeds without selection, and a non-empty one always
            // opens selection, even when it holds a single value.
            if (CollectionUtils.isEmpty(distinctAssetValues)) {
                view.proceedWithAsset(
                    false, null, searchTerm, data,
                    defaultProcessType
                )
            } else if (CollectionUtils.isNotEmpty(distinctAssetValues)) {
                view.showSelectAsset(searchTerm, data, defaultProcessType)
            }
        }
    }
}

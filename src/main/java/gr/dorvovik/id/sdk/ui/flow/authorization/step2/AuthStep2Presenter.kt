/*
 * Drives the second authorization step. authoriseV2 chooses by searchTerm: a valid fixed phone
 * goes to sendAuthorizationFixedV2 and then doAuthorizeFixedAsset, and anything else goes to
 * submitV2, which calls sendValidationV2 and then doAuthorizeAsset. showOrSkipContractList makes
 * no request and only routes the view, and the inputDataChanged overloads enable or disable Next.
 * The request methods take the flow state as parameters. The exception is authoriseV2, which
 * forwards the stored isForm5AddContactNumberFlow, so its setter must run first.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step2

import android.content.Context
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.authorization.NewAuthorization
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.core.util.CollectionUtils
import gr.dorvovik.id.sdk.core.util.DomainUtils
import gr.dorvovik.id.sdk.core.util.PhoneUtils
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.ui.base.BasePresenter

/**
 * Presenter for the second authorization step: sends the account number (form1) or the legal
 * representative's data for validation, or for form5 shows the contracts to pick from.
 */
class AuthStep2Presenter : BasePresenter<AuthStep2View>() {

    /**
     * Needed before any request method, since each one fetches NewAuthorization with it.
     */
    var context: Context? = null
    /**
     * The methods below take searchTerm and filterTerm as parameters instead of reading these
     * fields.
     */
    var searchTerm: String? = null
    var filterTerm: String? = null
    private var input: AuthorizeFormInput? = null
    private var previousResponse: ApiAddAssetResponse? = null
    private var processType: AuthorizationProcessType? = null
    private var selectedNumber: String? = null
    /**
     * Read by authoriseV2 when it falls through to submitV2. It stays null unless the setter ran.
     */
    private var isForm5AddContactNumberFlow: Boolean? = null
    private var fixedBAInputFromFlow5AddContactNumberFlow: String? = null

    fun setAuthorizeFormInput(input: AuthorizeFormInput?) {
        this.input = input
    }

    fun setPreviousResponse(previousResponse: ApiAddAssetResponse?) {
        this.previousResponse = previousResponse
    }

    fun setProcessType(processType: AuthorizationProcessType?) {
        this.processType = processType
    }

    fun setSelectedNumber(selectedNumber: String?) {
        this.selectedNumber = selectedNumber
    }

    fun setIsForm5AddContactNumberFlow(isForm5AddContactNumberFlow: Boolean?) {
        this.isForm5AddContactNumberFlow = isForm5AddContactNumberFlow
    }

    fun setFixedBAInputFromFlow5AddContactNumberFlow(fixedBAInputFromFlow5AddContactNumberFlow: String?) {
        this.fixedBAInputFromFlow5AddContactNumberFlow = fixedBAInputFromFlow5AddContactNumberFlow
    }

    /**
     * form1: the account number authorizes the asset. A fixed line is authorized directly (the
     * code goes to the contact), a mobile asset is validated first.
     */
    fun authoriseV2(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    ) {
        view.showLoading()
        val newAuthorization = NewAuthorization.getInstance(context)
        // The branch follows searchTerm, not the form input, so whatever
        // PhoneUtils.validFixedPhone accepts takes the fixed path.
        if (PhoneUtils.validFixedPhone(searchTerm)) {
            // Marks the caller's form object itself. With a null input the flag is skipped, but
            // the request is still sent.
            input?.isFixed = true
            newAuthorization.sendAuthorizationFixedV2(input, searchTerm, filterTerm, processType, previousResponse,
                object : RequestCallback<ApiAddAssetResponse> {
                    override fun onSuccess(data: ApiAddAssetResponse?) {
                        view.hideLoading()
                        // The view gets this request's reply, not previousResponse.
                        view.doAuthorizeFixedAsset(input, searchTerm, filterTerm, data, processType)
                    }

                    override fun onError(error: RequestFailedException) {
                        view.hideLoading()
                        showError(error)
                    }
                })
        } else {
            // Passes the stored flag because authoriseV2 has no parameter for it.
            submitV2(input, searchTerm, filterTerm, previousResponse, processType, isForm5AddContactNumberFlow)
        }
    }

    /**
     * form5 with the account number given: the user picks one of the contracts found; with none
     * found the legal representative form follows.
     */
    fun showOrSkipContractList(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
        isForm5AddContactNumberFlow: Boolean?,
        fixedBAInputFromFlow5AddContactNumberFlow: String?
    ) {
        // Tests the same DomainUtils.getDistinctAssetValues result that the contact screen turns
        // into rows, and makes no request.
        if (CollectionUtils.isNotEmpty(DomainUtils.getDistinctAssetValues(previousResponse))) {
            view.showSelectAsset(input, searchTerm, previousResponse, processType)
        } else {
            // Only this route carries the two form5 values on, so the legal representative form
            // can continue that flow.
            view.showLegalRepForm(input, searchTerm, previousResponse, processType,
                isForm5AddContactNumberFlow, fixedBAInputFromFlow5AddContactNumberFlow)
        }
    }

    /**
     * Sends the form for validation; on success the code sent to the contact is asked next.
     */
    fun submitV2(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
        isForm5AddContactNumberFlow: Boolean?
    ) {
        view.showLoading()
        NewAuthorization.getInstance(context).sendValidationV2(input, searchTerm, filterTerm, processType,
            previousResponse, object : RequestCallback<ApiAddAssetResponse> {
                override fun onSuccess(data: ApiAddAssetResponse?) {
                    view.hideLoading()
                    // The flag is handed on unchanged, together with the new reply.
                    view.doAuthorizeAsset(input, searchTerm, filterTerm, data, processType, isForm5AddContactNumberFlow)
                }

                override fun onError(error: RequestFailedException) {
                    // Loading is hidden before the error is shown, as on the success path.
                    view.hideLoading()
                    showError(error)
                }
            })
    }

    /**
     * The legal representative form needs every field, and a valid phone number.
     */
    fun inputDataChanged(firstName: String?, lastName: String?, phone: String?, idNumber: String?, companyName: String?) {
        // All five checks must pass. For example, four filled fields with a phone that
        // validPhoneNumber rejects keep Next disabled.
        view.setNextButtonEnabled(
            StringUtils.isNotEmpty(firstName) && StringUtils.isNotEmpty(lastName)
                    && PhoneUtils.validPhoneNumber(phone) && StringUtils.isNotEmpty(idNumber)
                    && StringUtils.isNotEmpty(companyName)
        )
    }

    /**
     * Account-number form: any non-empty text enables Next, and no format check is made here.
     */
    fun inputDataChanged(accountNumber: String?) {
        view.setNextButtonEnabled(StringUtils.isNotEmpty(accountNumber))
    }
}

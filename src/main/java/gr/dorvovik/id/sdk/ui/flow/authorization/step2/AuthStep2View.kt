/*
 * Implemented by the second-step screen. AuthStep2Presenter calls doAuthorizeFixedAsset after a
 * fixed-line authorization, doAuthorizeAsset after validation, showSelectAsset or showLegalRepForm
 * from showOrSkipContractList, and setNextButtonEnabled as the inputs change.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step2

import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.ui.base.BaseView

/**
 * Screen contract for the second authorization step (account number or legal representative
 * data); the presenter calls these to move the user on.
 */
interface AuthStep2View : BaseView {

    /**
     * data is the reply just received, so later steps work from it rather than from the earlier
     * response.
     */
    fun doAuthorizeAsset(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
        isForm5AddContactNumberFlow: Boolean?
    )

    fun doAuthorizeFixedAsset(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    )

    /**
     * The only route that carries fixedBAInputFromFlow5AddContactNumberFlow onward.
     */
    fun showLegalRepForm(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
        isForm5AddContactNumberFlow: Boolean?,
        fixedBAInputFromFlow5AddContactNumberFlow: String?
    )

    /**
     * The presenter calls this when the response holds distinct asset values.
     */
    fun showSelectAsset(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    )

    fun setNextButtonEnabled(enabled: Boolean)
}

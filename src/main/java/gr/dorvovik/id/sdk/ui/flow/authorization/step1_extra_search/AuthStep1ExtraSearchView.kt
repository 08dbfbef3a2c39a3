/*
 * Lists the callbacks the extra-search presenter drives: moving to the next screen, asset and
 * contact choosers, extra search input, next-button state and service-user completion. The
 * presenter fills in every argument, so each value arrives already routed.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1_extra_search

import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.ui.base.BaseView

interface AuthStep1ExtraSearchView : BaseView {

    /**
     * Used for form1 and form5. Its Boolean comes first and filterTerm comes last.
     */
    fun proceedWithAsset(
        selectedMsisdn: Boolean?,
        input: AuthorizeFormInput?,
        searchTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?,
        filterTerm: String?)

    fun showAuthorizationOfMultipleAssetsChooser(
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?)

    fun proceedWithSelectedProcess(filterTerm: String?, processType: AuthorizationProcessType?)

    fun showSelectContact(searchTerm: String?, filterTerm: String?, previousResponse: ApiAddAssetResponse?)

    fun setNextButtonEnabled(enabled: Boolean)

    fun showSelectAsset(
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    )

    /**
     * Receives validated replies or unchanged earlier replies; the input is null unless a single
     * asset was validated.
     */
    fun proceedWithAsset(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    )

    fun showNotFoundAssets()

    fun showExtraSearchTermInput(
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?)

    /**
     * Called after service-user authorization, with SERVICE_USER_AUTHORIZATION and the merged
     * reply.
     */
    fun userCompletedData(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    )
}

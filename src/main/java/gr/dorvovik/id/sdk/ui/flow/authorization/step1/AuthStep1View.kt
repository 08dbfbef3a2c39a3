/*
 * Declares the screen operations that AuthStep1Presenter drives: enabling the next button, showing
 * asset pickers and choosers, and moving on with an asset or with completed service-user data.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1

import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.ui.base.BaseView

interface AuthStep1View : BaseView {

    fun setNextButtonEnabled(enabled: Boolean)

    /**
     * Called by proceedWithFormChecks with false and no form input, for forms that skip asset
     * selection.
     */
    fun proceedWithAsset(
        selectedMsisdn: Boolean?, input: AuthorizeFormInput?,
        searchTerm: String?, previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    )

    /**
     * Receives either a validated asset with its form input or an unvalidated search reply; the
     * presenter always passes null for filterTerm.
     */
    fun proceedWithAsset(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    )

    fun showExtraSearchTermInput(
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?
    )

    fun showSelectAsset(
        searchTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    )

    fun showNotFoundAssets()

    fun proceedWithSelectedProcess(processType: AuthorizationProcessType?)

    fun showAuthorizationOfMultipleAssetsChooser(
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?
    )

    fun showSelectContact(
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?
    )

    /**
     * Receives the service-user validation reply from authorizeServiceUser, with form input built
     * from the search term.
     */
    fun userCompletedData(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        data: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    )
}

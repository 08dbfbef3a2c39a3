/*
 * Implemented by AuthStep1ContactFragment. AuthStep1ContactPresenter calls proceedWithAsset after
 * a successful validation, passing the form with the chosen contact and the reply, whose body
 * falls back to the earlier one.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1_contact

import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.ui.base.BaseView

/**
 * Screen contract for picking the contact the authorization code is sent to.
 */
interface AuthStep1ContactView : BaseView {
    fun proceedWithAsset(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    )
}

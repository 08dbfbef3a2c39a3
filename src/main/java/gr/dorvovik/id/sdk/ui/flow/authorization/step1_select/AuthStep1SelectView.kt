/*
 * Callback the presenter uses to hand the chosen value and validation result back; the fragment
 * implements it and forwards the call to its host activity.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.step1_select

import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse
import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.core.models.AuthorizeFormInput
import gr.dorvovik.id.sdk.ui.base.BaseView

interface AuthStep1SelectView : BaseView {

    fun proceedWithAsset(
        input: AuthorizeFormInput?,
        searchTerm: String?,
        filterTerm: String?,
        previousResponse: ApiAddAssetResponse?,
        processType: AuthorizationProcessType?
    )
}

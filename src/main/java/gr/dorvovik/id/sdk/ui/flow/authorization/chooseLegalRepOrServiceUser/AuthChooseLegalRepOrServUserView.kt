/*
 * Lets the presenter switch the Next button without touching the fragment's widgets.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.chooseLegalRepOrServiceUser

import gr.dorvovik.id.sdk.ui.base.BaseView

/**
 * Screen contract for choosing between the legal representative's and the service user's
 * authorization.
 */
interface AuthChooseLegalRepOrServUserView : BaseView {
    fun setNextButtonEnabled(enabled: Boolean)
}

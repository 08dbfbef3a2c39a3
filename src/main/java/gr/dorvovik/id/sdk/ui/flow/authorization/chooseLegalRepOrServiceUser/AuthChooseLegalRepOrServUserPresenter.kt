/*
 * Presenter holding the screen's one piece of state, the chosen process; only onProcessChecked can
 * change it from outside.
 */
package gr.dorvovik.id.sdk.ui.flow.authorization.chooseLegalRepOrServiceUser

import gr.dorvovik.id.sdk.core.enumeration.AuthorizationProcessType
import gr.dorvovik.id.sdk.ui.base.BasePresenter

/**
 * Keeps the process the user picked; Next is enabled once one is picked.
 */
class AuthChooseLegalRepOrServUserPresenter : BasePresenter<AuthChooseLegalRepOrServUserView>() {

    var selectedProcess: AuthorizationProcessType? = null
        private set

    fun onProcessChecked(processType: AuthorizationProcessType?) {
        selectedProcess = processType
        // A null choice clears the selection and disables Next.
        view.setNextButtonEnabled(processType != null)
    }
}

/*
 * Screen state for the login web view: a localized title, a page URL that is empty by default, and
 * an override of BaseState's uuid.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.edenredDialog.login

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

data class KmmEdenredLoginState(
    val title: String = getStringRes(MR.strings.edenred_login_title),
    val url: String = "",
    override var uuid: String = ""
) : BaseState()

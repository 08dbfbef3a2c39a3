/*
 * Login screen state extending BaseState; title defaults to a localized resource, url to empty.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.edenredDialog.login

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes

/**
 * uuid is a mutable override of the BaseState property.
 */
data class KmmEdenredLoginState(
    val title: String = MR.strings.edenred_login_title.getStringRes(),
    val url: String = "",
    override var uuid: String = ""
) : BaseState()
